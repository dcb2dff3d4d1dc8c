/*
 * Shows a web search for a keyword inside a WebView, picking one of five search-page URL prefixes
 * by the position string given to newInstance. onCreateView inflates the layout and runs initView
 * only on its first call, so the same view and WebView are returned when the fragment's view is
 * created again. initView loads the page, sets up the WebView and wires its progress, Back-key,
 * link, download and long-press handlers. A pull from the top reloads the same URL through
 * onRefresh, and pull-to-refresh is enabled only while the page sits at its top. The pause, resume
 * and destroy lifecycle calls are forwarded to the WebView.
 */
package com.app.tpdd.fragment.searchfragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.DownloadManagerUtil;
import com.app.tpdd.utils.TimeControlUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Implements the refresh listener so that pulls on srlForum come back to onRefresh below.
 */
public class MyTPWebFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    private WebView webView;
    ProgressBar progressBar;
    private SwipyRefreshLayout srlForum;
    /**
     * Both come from the arguments; wordkey is appended to a prefix exactly as given, with no URL
     * encoding.
     */
    private String wordkey,postion;
    /**
     * Each prefix ends with its query parameter's "=", so the keyword is concatenated straight
     * after it; postion "8" to "12" decides which prefix is used.
     */
    String baiduurl="https://m.baidu.com/sf/vsearch?pd=image_content&from=844b&atn=page&fr=alawise_4&tn=vsearch&ss=100&sa=tb&rsv_sug4=2618&inputT=1392&word=",
            urlsougou="https://pic.sogou.com/pic/searchList.jsp?uID=&v=5&statref=index_form_1&mode=6&showMode=0&routeName=searchlist&spver=0&rcer=&keyword=",
            weixinurl="https://weixin.sogou.com/weixinwap?type=2&ie=utf8&_sug_=n&_sug_type_=&s_from=input&query=",huabanurl="https://m.huaban.com/search/?q=",
            toutiaourl="https://m.toutiao.com/search?pd=atlas&source=sug&original_source=&in_ogs=&keyword=";
    private View view;
    /**
     * Stores word under the key "url" and postion under "postion"; onCreateView reads them back
     * under those same keys, so both sides must change together.
     */
    public static final MyTPWebFragment newInstance(String word,String postion)
    {
        MyTPWebFragment fragment = new MyTPWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", word);
        bundle.putString("postion", postion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is cached in a field, so the arguments are read and initView runs once per fragment
        // instance, and later calls return the same view.
        if (view==null) {
            wordkey=getArguments().getString("url");
            postion=getArguments().getString("postion");
            view= inflater.inflate(R.layout.activity_web_ringvd, container, false);
            initView();
        }
      // Unlike the setup above, this check runs on every call, including calls that return the
      // cached view.
      if (TimeControlUtils.LunchNumAD()){
          TTInsertAD.loadInsertAD(getActivity());
      }
        return view;
    }

    private void initView() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        webView = (WebView) view.findViewById(R.id.webView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // A postion outside "8" to "12" loads nothing and leaves the WebView blank; onRefresh
        // repeats this same mapping, so both places must stay in step.
        if (postion.equals("8")) {
            webView.loadUrl(urlsougou+wordkey);
        }
        else if (postion.equals("9")){
            webView.loadUrl(baiduurl+wordkey);
        }
        else if (postion.equals("10")){
            webView.loadUrl(huabanurl+wordkey);
        }
        else if (postion.equals("11")){
            webView.loadUrl(toutiaourl+wordkey);
        }
        else if (postion.equals("12")){
            webView.loadUrl(weixinurl+wordkey);
        }
        // 只有网页滚动到顶部时才允许下拉刷新
        webView.getViewTreeObserver().addOnScrollChangedListener(()
                -> {
            // Reads the WebView's own offset each time any view in the tree scrolls; a value of 0
            // means the page is at its top.
            boolean isTop = webView.getScrollY() == 0;
            srlForum.setEnabled(isTop);
        });


        // JavaScript, DOM storage and database are enabled for the search pages, and LOAD_NO_CACHE
        // makes every load, including a refresh, come from the network.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides, and any lower value shows it again, so it comes back for
                // each new page load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // 返回键先在网页内后退
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and only while the WebView has history;
                // otherwise false lets the host handle Back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN ) {
                    if (keyCode == KeyEvent.KEYCODE_BACK ) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            if (TimeControlUtils.LunchNumAD()) {
                                TTInsertAD.loadInsertAD(getActivity());
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
              // The ad check runs for every link the page tries to open, before the link is
              // accepted or refused.
              if (TimeControlUtils.LunchNumAD()){
                  TTInsertAD.loadInsertAD(getActivity());
              }
                // 非http链接（如应用跳转协议）不加载
                if( !url.startsWith("http") ) {
                    return true;
                }
                // For http and https links the default returns false, so the WebView loads the URL
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载证书有误的页面
                super.onReceivedSslError(view, handler, error);
            }
        });

        // 非apk的下载询问是否交给浏览器打开
        webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                if (!url.contains(".apk")) {
                   Notice(url);
                }

            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    // getHitTestResult describes what was under the last touch; for an image its
                    // extra is the image URL, and for text or empty space it is null, which leads
                    // to the hint toast.
                    String imgUrl= webView.getHitTestResult().getExtra();
                    if (imgUrl == null||imgUrl.isEmpty()){
                        Toast.makeText(getActivity(),"请尝试点击进入详情",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Any URL containing "gif" in any case goes to the download helper instead of
                    // the viewer; for example ".../a.GIF?x=1" is downloaded.
                    if (imgUrl.toLowerCase().contains("gif")){
                        DownloadManagerUtil.DownloadManager(getActivity(),"",imgUrl,"gif");
                    }else {
                        PicActivity.StartActivity(getActivity(),imgUrl);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs.
                return false;
            }
        });
    }


    /**
     * Called only from the download listener; with setCancelable(false), tapping outside or
     * pressing Back can't close it, so one of the two buttons must be chosen.
     */
    private void Notice(String url) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle("跳转浏览器打开？")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialogInterface, int i) {
                     downloadByBrowser(url);
                 }
             })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialogInterface, int i) {
                     dialogInterface.dismiss();
                 }
             }).create();
        dialog.setCancelable(false);
        dialog.show();
        // The buttons can be fetched only once the dialog is shown, which is why the colouring
        // comes after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary1));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView ever ran.
        if (webView!=null){
            webView.destroy();
        }

        super.onDestroy();
    }
    @Override
    public void onResume() {
        if (webView!=null){
            webView.onResume();
        }

        super.onResume();
    }
    @Override
    public void onPause() {
        if (webView!=null){
            webView.onPause();
        }
        super.onPause();
    }
    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; if none does, startActivity
     * throws and the exception is only printed.
     */
    private void downloadByBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; a pull from the bottom just stops the spinner. In both
        // cases the spinner stops at once, not when the page finishes loading.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if (webView!=null){
                if (postion.equals("8")) {
                    webView.loadUrl(urlsougou+wordkey);
                }
                else if (postion.equals("9")){
                    webView.loadUrl(baiduurl+wordkey);
                }
                else if (postion.equals("10")){
                    webView.loadUrl(huabanurl+wordkey);
                }
                else if (postion.equals("11")){
                    webView.loadUrl(toutiaourl+wordkey);
                }
                else if (postion.equals("12")){
                    webView.loadUrl(weixinurl+wordkey);
                }
            }
            srlForum.setRefreshing(false);
        } else {
            srlForum.setRefreshing(false);
        }

    }
}
