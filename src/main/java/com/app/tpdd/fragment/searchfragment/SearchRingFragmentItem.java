/*
 * A Fragment that runs a ringtone search for the text passed to newInstance, fills a ListView page
 * by page, plays a tapped row through one shared MediaPlayer, and offers a download dialog on a
 * long press. onCreateView builds the UI once and loads page 1. A pull-up in onRefresh moves pager
 * forward and calls SearchData, whose response is appended to mlist, the list the adapter and both
 * click listeners read by row position. Playback state is spread over mediaPlayer, isPlaying,
 * isPreparing and currentSnackbar, which PlayMusic, stopMusic, onStop and onDestroy all update.
 */
package com.app.tpdd.fragment.searchfragment;

import android.net.Uri;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.beans.SearchringModel;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.DownloadManagerUtil;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.utils.TimeControlUtils;
import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchRingFragmentItem extends Fragment implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * The single player used for every row. It is created in onCreateView, recreated by PlayMusic
     * when null, and released and nulled in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * True from prepareAsync until onPrepared fires. stopMusic and the reset branch of PlayMusic
     * set it back to false.
     */
    private boolean isPreparing = false;
    /**
     * Set only in onPrepared and cleared only by stopMusic. PlayMusic reads it to decide whether
     * to stop the previous ringtone first.
     */
    private boolean isPlaying = false;

    private SwipyRefreshLayout srlForum;
    private ProgressBar mProgressBar;
    private Snackbar currentSnackbar; // 用于保持对当前Snackbar的引用
    /**
     * Kept across onCreateView calls so the layout is inflated and the first search sent only once
     * per fragment instance.
     */
    private View view;
    private myadapter myadapter;
    String url = "http://api.ring.kugou.com/ring/all_search?q=";

    /**
     * Grows by one page per successful response and is never cleared here. Row positions from the
     * ListView index straight into it.
     */
    List<SearchringModel.ResponseDTO.MusicInfoDTO> mlist = new ArrayList<>();
    /**
     * Holds the last parsed response. onRefresh reads its getNextPage to decide whether another
     * page exists.
     */
    private SearchringModel searchModle;
    private String title;
    /**
     * Starts at 1. onRefresh increments it before sending, and SearchData sets it back one when
     * the request is refused or fails.
     */
    int pager = 1;//当前页码

    /**
     * The query is stored under the "position" key, which onCreateView reads back as title. A
     * fragment built any other way has no arguments to read.
     */
    public static SearchRingFragmentItem newInstance(String content) {
        SearchRingFragmentItem fragment = new SearchRingFragmentItem();
        Bundle args = new Bundle();
        args.putString("position", content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The insert-ad check below still runs on every call, even when the cached view is
        // returned.
        if (view == null) {
            view = inflater.inflate(R.layout.ring_tab_search, container,
                    false);
            title = getArguments().getString("position");
            // iniUI has to run before SearchData, because SearchData uses mProgressBar and
            // srlForum straight away.
            iniUI();
            mediaPlayer = new MediaPlayer();
            SearchData(pager);
        }
        if (TimeControlUtils.LunchNumAD()) {
            TTInsertAD.loadInsertAD(getActivity());
        }
        return view;
    }

    /**
     * Picks an index with nextInt(2), which gives 0 or 1, so the method returns 1 or 2 with equal
     * odds.
     */
    public static int randNum() {
        int[] k = {1, 2};
        Random random = new Random();
        int index = 0;
        index = random.nextInt(k.length);
        return k[index];
    }


    private void iniUI() {
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);//隐藏标题栏
        mProgressBar = view.findViewById(R.id.progress);
        srlForum = view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        ListView left_listview = (ListView) view.findViewById(R.id.left_listview);
        myadapter = new myadapter();
        left_listview.setAdapter(myadapter);
        left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps directly to an mlist index, as the list has no header rows.
                String ringUrl = mlist.get(i).getUrl();
                if (ringUrl == null || ringUrl.isEmpty()) {
                    TToast.makeText(getActivity(), "抱歉该歌曲暂不支持播放");
                    return;
                }
                PlayMusic(ringUrl, i);
            }
        });

        left_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id) {
                String ringUrl = mlist.get(i).getUrl();
                if (ringUrl == null || ringUrl.isEmpty()) {
                    TToast.makeText(getActivity(), "抱歉该歌曲暂不支持下载");
                    // Returning false leaves the long press unconsumed; true marks it as handled
                    // once the dialog is shown.
                    return false;
                }
                Down(ringUrl, mlist.get(i).getRingName());
                return true;
            }
        });
    }


    /**
     * Builds a dialog with three choices: cancel, download through DownloadManagerUtil with the
     * "mp3" extension, or open the system sound settings.
     */
    private void Down(String downurl, String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("铃声下载")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (TimeControlUtils.LunchNumAD()) {
                            TTInsertAD.loadInsertAD(getActivity());
                        }
                        dialog.cancel();
                    }
                }).setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DownloadManagerUtil.DownloadManager(getActivity(), name, downurl, "mp3");
                    }
                }).setNeutralButton("去设置铃声", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);//打开系统声音设置
                        startActivity(intent);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);// 点击对话框的外部不会使对话框消失并且也不能通过点击回退键使其消失，除了关闭/取消按钮
        dialog.show();
        // getButton only returns the buttons once show() has created the dialog, so the colours
        // have to be set after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_seclet));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.text_seclet));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_seclet));

    }

    //播放音频
    private void PlayMusic(String url, int musicPosition) {
        // Playback is asynchronous. This method resets or creates the player, sets the source and
        // starts prepareAsync, and the sound starts later in onPrepared.
        if (TimeControlUtils.LunchNumAD()) {
            TTInsertAD.loadInsertAD(getActivity());
        }

        // stopMusic also resets the player and clears both flags, so the branch below always takes
        // the reset path.
        if (isPlaying) {
            stopMusic(); // 如果当前正在播放音乐，则停止
        }
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            currentSnackbar.dismiss(); // 如果Snackbar正在显示，则隐藏
        }
        // Hidden again in onPrepared, onError or the IOException handler, whichever runs.
        MyProgressDialog.dialogShow(getActivity());
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {// 如果已经存在，则重置以准备新的播放
            // reset() puts the player back in the Idle state. setDataSource is only legal from
            // Idle and throws IllegalStateException otherwise. It also cancels a prepare still
            // under way, so the new source is prepared below.
            mediaPlayer.reset();
            // Clearing the flag here means the guard below always passes when an existing player
            // was reset.
            isPreparing = false;
        }
        try {
            mediaPlayer.setDataSource(url); // 设置音频文件路径
            if (!isPreparing) {
                isPreparing = true;
                // 准备好后开始播放
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        MyProgressDialog.dialogHide();
                        // musicPosition is captured at tap time, and the name is looked up only
                        // once preparation finishes.
                        String name = mlist.get(musicPosition).getRingName();
                        // 显示Snackbar
                        currentSnackbar = Snackbar.make(srlForum, "正在播放--" + name, Snackbar.LENGTH_INDEFINITE).setAction("暂停", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TToast.makeText(getActivity(), "长按铃声可选择下载");
                                // 停止音频播放
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                }
                            }
                        });
                        currentSnackbar.show();
                        // The flags are updated after start, so isPlaying is true only once sound
                        // has begun.
                        mp.start();
                        isPlaying = true;
                        isPreparing = false;
                    }
                });

                mediaPlayer.setScreenOnWhilePlaying(true);

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        MyProgressDialog.dialogHide();
                        TToast.makeText(getActivity(), "抱歉!该歌曲播放失败！");
                        stopMusic(); // 发生错误时停止播放
                        // Returning false tells MediaPlayer that the error was not handled.
                        return false;
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyProgressDialog.dialogHide();
            TToast.makeText(getActivity(), "无法加载音频文件");
        }
    }

    /**
     * stop followed by reset returns the player to the Idle state, from which PlayMusic can set a
     * new source.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset(); // 重置MediaPlayer，准备下一次播放
            isPlaying = false;
            isPreparing = false;
        }
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            currentSnackbar.dismiss(); // 停止播放时隐藏Snackbar
        }
    }


    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // release frees the native player. Nulling the field makes a later PlayMusic call
            // build a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The player is stopped but kept, and isPlaying stays true, so the next PlayMusic call
        // resets it through stopMusic.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            currentSnackbar.dismiss(); // 停止播放时隐藏Snackbar
        }
        super.onStop();
    }

    /**
     * The page parameter shadows the pager field, which is why the rollbacks below write
     * this.pager or SearchRingFragmentItem.this.pager.
     */
    private void SearchData(int pager) {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            mProgressBar.setVisibility(View.GONE);
            // For example, a pull-up from page 1 has already set pager to 2. Refusing the request
            // puts it back to 1, so the next pull-up asks for page 2 again.
            this.pager = pager - 1;
            TToast.makeText(getActivity(), "当前网络异常！请检查网络！");
            return;
        }
        // The query text is encoded into the URL, and the page number goes last. For example,
        // page 2 ends in "&p=2".
        AsyncHttpClientUtil.getInstance().get(url + Uri.encode(title) + "&t=2&subtype=1&pn=30&plat=3&p=" + pager, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // The indicators are cleared before parsing, so they stop even when the body
                    // is empty or fails to parse.
                    srlForum.setRefreshing(false);
                    mProgressBar.setVisibility(View.GONE);
                    // new String(bytes) uses the platform default charset, which is UTF-8 on
                    // Android.
                    String result = new String(bytes);
                    if (!result.isEmpty()) {
                        // searchModle is overwritten even when the result turns out empty. A null
                        // result therefore makes the next pull-up report that there is no more
                        // data.
                        searchModle = GsonUtil.buildGson().fromJson(result, SearchringModel.class);
                        if (searchModle == null) return;
                        SearchringModel.ResponseDTO response = searchModle.getResponse();
                        if (response == null) return;
                        List<SearchringModel.ResponseDTO.MusicInfoDTO> musicInfo = response.getMusicInfo();
                        if (musicInfo != null && !musicInfo.isEmpty()) {
                            // Pages are appended, never replaced. An empty page adds nothing, and
                            // pager is not rolled back for it.
                            mlist.addAll(musicInfo);
                            myadapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception exception) {
                    // A malformed body lands here. mlist stays unchanged and a no-data toast is
                    // shown.
                    exception.printStackTrace();
                    TToast.makeText(getActivity(), "抱歉！暂无数据");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                srlForum.setRefreshing(false);
                mProgressBar.setVisibility(View.GONE);
                // The page is asked for again at the next pull-up.
                SearchRingFragmentItem.this.pager = pager - 1;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only a default branch exists, so clicks routed here change nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Integer division and remainder split the total; for example 125 gives 2 and 5, formatted
     * with the minute and second characters.
     */
    public static String formatSeconds(int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;

        return String.format("%d分%d秒", minutes, remainingSeconds);
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        //下拉刷新，上啦加载
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // Pulling down only clears the indicator and does not reload anything.
            srlForum.setRefreshing(false);
        } else {
            if (TimeControlUtils.LunchNumAD()) {
                TTInsertAD.loadInsertAD(getActivity());
            }
            // A missing or empty next-page value is taken to mean that the last page has been
            // reached.
            if (searchModle == null || searchModle.getNextPage() == null || searchModle.getNextPage().isEmpty()) {
                TToast.makeText(getActivity(), "无更多数据");
                srlForum.setRefreshing(false);
                return;
            }
            // pager is updated before the request is sent, and SearchData sets it back when the
            // page is refused or fails. The response arrives asynchronously after this method
            // returns.
            pager += 1;
            SearchData(pager);
            // The spinner is cleared at once. SearchData's own progress bar shows instead until
            // the response arrives.
            srlForum.setRefreshing(false);
        }
    }


    /**
     * Caches the row's views in the row's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_time1;
        private ImageView img;
    }


    /**
     * getItem returns null and getItemId returns 0, so callers read rows from mlist by position
     * instead.
     */
    private class myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the row root's layout_* attributes are not
                // applied.
                convertView = getLayoutInflater().inflate(R.layout.layout_ring_search, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_time1 = (TextView) convertView.findViewById(R.id.tv_time1);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.tv_title.setText(mlist.get(position).getRingName());
            // These lookups expect getSingerName, getRingDesc and getImage to be non-null. An
            // empty singer name falls back to the ring name.
            if (mlist.get(position).getSingerName().isEmpty()) {
                holder.tv_time.setText(mlist.get(position).getRingName() + "     " + mlist.get(position).getDuration() + "秒");
            } else {
                holder.tv_time.setText(mlist.get(position).getSingerName() + "     " + mlist.get(position).getDuration() + "秒");
            }
            if (!mlist.get(position).getRingDesc().isEmpty()) {
                // Visibility is set in both branches because a recycled row may still be GONE from
                // an earlier item.
                holder.tv_time1.setVisibility(View.VISIBLE);
                holder.tv_time1.setText(mlist.get(position).getRingDesc());
            } else {
                holder.tv_time1.setVisibility(View.GONE);
            }
            // With no head image URL a bundled drawable is shown. Otherwise ImageLoader fetches
            // the URL, using space_zhengfanxing as its placeholder.
            if (mlist.get(position).getImage().getHead() == null || mlist.get(position).getImage().getHead().isEmpty()) {
                holder.img.setImageResource(R.drawable.dyrg);
            } else {
                ImageLoader.LoaderNet(getActivity(), R.drawable.space_zhengfanxing, mlist.get(position).getImage().getHead(), holder.img);
            }
            return convertView;
        }
    }
}
