/*
 * Builds the search page. Sources are added as radio buttons, and a grid of suggested words is
 * loaded from the server. Changing the source, tapping a word or pressing the search button all go
 * through search. search reads the typed word and the checked button, and newFragment maps the
 * source key to a result fragment that replaces the container. The radio button ids encode the
 * source index, so KEYS and NAMES must stay in the same order.
 */
package com.app.tpdd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.fragment.searchfragment.MyTPWebFragment;
import com.app.tpdd.fragment.searchfragment.Search360BZHPFragment;
import com.app.tpdd.fragment.searchfragment.Search360ragment;
import com.app.tpdd.fragment.searchfragment.SearchHuaBanFragment;
import com.app.tpdd.fragment.searchfragment.SearchMeizuFragmentNative;
import com.app.tpdd.fragment.searchfragment.SearchRingFragmentItem;
import com.app.tpdd.fragment.searchfragment.SearchRingPicFragmentNative;
import com.app.tpdd.fragment.searchfragment.SearchSougouFragment;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.utils.DownloadGuolvData;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Arrays;

/**
 * 搜索页：输入关键词、选择来源，下方显示该来源的搜索结果。
 * 先选中的来源为 SplashModle.searchindex；搜索前显示搜索分类（searchflurl），点分类即搜索。
 */
public class SearchMeizuActivity extends AppCompatActivity implements View.OnClickListener {
    // 来源：searchindex 的取值（网页搜索为引擎代码）与名称
    private static final String[] KEYS = {"meizu", "360bz", "360", "huaban", "sougou", "ring", "ringpic", "8", "9", "10", "11", "12"};
    /**
     * Display names, parallel to KEYS by index.
     */
    private static final String[] NAMES = {"魅族壁纸", "360壁纸", "360图片", "花瓣", "搜狗图片", "铃声", "铃声图片", "搜狗", "百度", "花瓣网", "头条", "微信"};
    private EditText mEditText;
    private RadioGroup mRadioGroup;
    private GridView mFenlei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmz);
        // Started every time the page opens. Its result is not used here.
        DownloadGuolvData.download();
        mEditText = findViewById(R.id.editText);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        mRadioGroup = findViewById(R.id.radiogroup);
        for (int i = 0; i < KEYS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 because getCheckedRadioButtonId returns -1 when nothing is checked.
            // Index 3 ("huaban") gets id 4.
            button.setId(i + 1);// id 为来源下标 + 1
            button.setText(NAMES[i]);
            mRadioGroup.addView(button);
        }
        int first = Arrays.asList(KEYS).indexOf(SplashModle.getSplashModle().getSearchindex());
        // An unknown or missing searchindex gives -1 from indexOf, which becomes index 0, so
        // "meizu" is checked. "huaban" gives 3, so id 4 is checked.
        mRadioGroup.check(Math.max(first, 0) + 1);
        // Added after the initial check, so selecting the starting source does not run a search
        // with an empty field.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                search();
            }
        });
        mFenlei = findViewById(R.id.fenlei);
        mFenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped word replaces whatever was typed and searches at once under the
                // checked source.
                mEditText.setText((String) adapterView.getItemAtPosition(i));
                search();
            }
        });
        loadFenlei();
    }

    //搜索分类
    private void loadFenlei() {
        // The word list arrives as a JSON array of strings.
        AsyncHttpClientUtil.getInstance().get(SplashModle.getSplashModle().getSearchflurl(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // A body that is not a string array leaves the grid without an adapter. No
                    // error is shown, as with a failed request.
                    String[] words = GsonUtil.buildGson().fromJson(new String(bytes), String[].class);
                    mFenlei.setAdapter(new ArrayAdapter<>(SearchMeizuActivity.this, R.layout.tag_item, words));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    private void search() {
        String word = mEditText.getText().toString().trim();
        // Switching sources with an empty field also reaches this point, so the user sees this
        // toast.
        if (word.isEmpty()) {
            ToastUtil.toastShow(this, "请输入搜索内容");
            return;
        }
        // The suggested words are hidden for good once a search has run. They are not shown again
        // on this page.
        mFenlei.setVisibility(View.GONE);
        // Reverses the id encoding: id 4 gives KEYS[3], "huaban".
        String key = KEYS[mRadioGroup.getCheckedRadioButtonId() - 1];
        getSupportFragmentManager().beginTransaction().replace(R.id.container, newFragment(key, word)).commit();
    }

    /**
     * Named keys map to their own result fragments. Every other key, "8" to "12", is passed as the
     * engine code to the web search fragment.
     */
    private static Fragment newFragment(String key, String word) {
        switch (key) {
            case "meizu":
                return SearchMeizuFragmentNative.newInstance(word);
            case "360bz":
                return Search360BZHPFragment.newInstance(word);
            case "360":
                return Search360ragment.newInstance(word);
            case "huaban":
                return SearchHuaBanFragment.newInstance(word);
            case "sougou":
                return SearchSougouFragment.newInstance(word);
            case "ring":
                return SearchRingFragmentItem.newInstance(word);
            case "ringpic":
                return SearchRingPicFragmentNative.newInstance(word);
            default:
                return MyTPWebFragment.newInstance(word, key);
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the page. The share icon here starts a search with the current word and
        // source.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_share) {
            search();
        }
    }
}
