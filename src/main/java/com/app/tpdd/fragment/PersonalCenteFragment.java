/*
 * Builds the personal-center screen: the layout is inflated once, and every registered view click
 * goes to one dispatcher, `onClick`. `TimeControlUtils` decides whether a native express ad and an
 * insert ad are loaded. The static flag `SplashActivity.istime` switches several entries between
 * two behaviours, such as the APK extractor versus the update check, and which rows are shown. The
 * update check fetches JSON and compares a remote version code with the installed one. It stores
 * `description` and `videoUrl` for `Notice` and reads `isview_jcgx` to choose between a toast and
 * a dialog. Cache clearing runs after a confirmation and a one-second delay, and a failed native
 * ad falls back to a banner in `ttcontainer`.
 */
package com.app.tpdd.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.activity.CameraWallpaperActivity;
import com.app.tpdd.activity.FaTeiActivity;
import com.app.tpdd.activity.MyADWebActivity;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.activity.XiaoYouXiActivity;
import com.app.tpdd.apk.ApkActivity;
import com.app.tpdd.beans.ModleJordan;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.toutiaoad.TTBannerAD;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.SharedPreUtils;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.utils.fielutil.DataCleanManager;
import com.app.tpdd.utils.fielutil.FileUtils;
import com.app.tpdd.utils.fielutil.GetFileSizeUtil;
import com.app.tpdd.utils.htpp.PathInfo;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.dialog.RemindDialogUtil;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener and native ad listener, so the clicks bound in `initUI`
 * and the callbacks requested by `iniNevAd` all land on methods of this same instance.
 */
public class PersonalCenteFragment extends Fragment implements View.OnClickListener , NativeExpressAD.NativeExpressADListener {
    /**
     * Cached root view; once it is non-null, `initUI` has already run and its listeners are bound,
     * so later `onCreateView` calls reuse it as is.
     */
    private View view;
    /**
     * Cache size from `setBtnCache`; it stays null if the size lookup throws.
     */
    private String size;
    private View view_glyx;
    /**
     * Set to true only when the user taps the update entry, and nothing in this class resets it;
     * `upData` reads it to choose between a passive toast and the update dialog.
     */
    private boolean isview_jcgx;
    /**
     * Loader built in `iniNevAd`; its results arrive in `onADLoaded` or `onNoAD`.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * The native ad view now shown. It is destroyed before being replaced in `onADLoaded` and
     * again in `onDestroy`.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Holder for the native ad view, looked up in `initUI`. It is a field, separate from the
     * `container` parameter of `onCreateView`.
     */
    private ViewGroup container;
    /**
     * Message text for the dialog in cancelAd.
     */
    String stringad="1.首先我们并不是像其他流氓软件一样强制要求用户给出你们宝贵好评\n" +
            " 2.如果广告烦到你们了同时觉得应用不错,可以在市场给我们好评去除广告同时也是鼓励我们\n" +
            " 3.希望大家给好评的同时也可以给出你们宝贵意见,让我们不断改进应用,有动力去维护！！";
    /**
     * Source of the update JSON requested by `upData`.
     */
    private String updataurl="http://updates.example/allupdata.json";
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Update text taken from the remote entry in `upData`; `Notice` shows it, and is only called
     * after this field is set in the same callback.
     */
    private  String description;
    /**
     * Download link from the same remote entry; the positive button in `Notice` opens it.
     */
    private String videoUrl;
    /**
     * Target layout for the banner loaded when the native ad fails in `onNoAD`.
     */
    private ViewGroup ttcontainer;
    private LinearLayout ll_ad_fullscreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 避免重复创建
        if (view == null) {
            // `attachToRoot` is false because the fragment manager attaches the returned view
            // itself.
            view = inflater.inflate(R.layout.fragment_peoplecenter, container, false);
            initUI();
            // Both ads are gated by `TimeControlUtils`, and because they sit inside the null check
            // they are requested at most once per cached view.
            if (TimeControlUtils.getOpen()) {
                iniNevAd();
            }
            if(TimeControlUtils.LunchNumAD()){
                TTInsertAD.loadInsertAD(getActivity());
            }
        }
        return view;
    }
    /**
     * Requests a single full-width, auto-height native ad using the placement id held by
     * `SplashModle`; the outcome comes back through `onADLoaded` or `onNoAD`.
     */
    public void iniNevAd() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(getActivity(), adSize, SplashModle.getSplashModle().getNativestxwQ(), this);
        nativeExpressAD.loadAD(1);

    }
    /**
     * Shows the notice dialog. Its positive button hands off to `giveFavor`, and its negative
     * button has a null listener, so it only dismisses.
     */
    private void cancelAd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("用户须知")
                .setMessage(stringad)
                .setPositiveButton("好评鼓励", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        giveFavor();

                    }
                }).setNegativeButton("取消",null);
        // 创建AlertDialog
        AlertDialog alertDialog = builder.create();
        // The dialog must be shown before `getButton` is used, because the buttons are only
        // created when the dialog is shown.
        alertDialog.show();
        //定义好按钮的颜色
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary1));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Needs `view` to be inflated already; it looks up every child, binds clicks to this fragment
     * and then reads the cache size.
     */
    private void initUI() {
        this.container = this.view.findViewById(R.id.container);
        this.ttcontainer = this.view.findViewById(R.id.ttcontainer);
        this.ll_ad_fullscreen=this.view.findViewById(R.id.ll_ad_fullscreen);
        this.view.findViewById(R.id.btn_registered).setOnClickListener(this);
        this.view.findViewById(R.id.rl_fragment_mine_personal_info).setOnClickListener(this);
        this.view.findViewById(R.id.tv_fragment_mine_become_merchant).setOnClickListener(this);
        this.view.findViewById(R.id.iv_xiangjibizhi).setOnClickListener(this);
        this.view.findViewById(R.id.view_jcgx).setOnClickListener(this);
        this.view.findViewById(R.id.view_qchc).setOnClickListener(this);
        this.view.findViewById(R.id.tv_beian).setOnClickListener(this);
        TextView tv_jcgx_apk= view.findViewById(R.id.tv_jcgx_apk);
        // Same flag that `onClick` checks for this row, so the label always matches the action
        // that runs.
        if (SplashActivity.istime){ tv_jcgx_apk.setText("APK提取器");}else{tv_jcgx_apk.setText("检查更新");}
        view_glyx=this.view.findViewById(R.id.view_glyx);
        // When `istime` is set the row is hidden, though its listener is still bound below.
        if (SplashActivity.istime){view_glyx.setVisibility(View.GONE);}

        view_glyx.setOnClickListener(this);
        this.view.findViewById(R.id.view_tj).setOnClickListener(this);
        this.view.findViewById(R.id.view_xx).setOnClickListener(this);
        this.view.findViewById(R.id.qiandao).setOnClickListener(this);
        this.view.findViewById(R.id.tx_yhxy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyADWebActivity.class);
                intent.putExtra("web","https://docs.example/yonghuxieyi.txt");
                startActivity(intent);
            }
        });
        View notice = this.view.findViewById(R.id.tv_fragment_mine_notice_center);
        adclose=this.view.findViewById(R.id.adclose);
        // The notice entry is shown only when `istime` is set, while `adclose` is hidden in both
        // branches.
        if (SplashActivity.istime){
            notice.setVisibility(View.VISIBLE);
            adclose.setVisibility(View.GONE);
        } else{
            notice.setVisibility(View.GONE);
            adclose.setVisibility(View.GONE);
        }

        notice.setOnClickListener(this);
        TextView iv_back = (TextView) this.view.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        btn_login_login = this.view.findViewById(R.id.btn_login_login);
        btn_login_login.setOnClickListener(this);
        img_adclose = this.view.findViewById(R.id.img_adclose);
        img_adclose.setOnClickListener(this);
        // Restores the toggle icon from the stored preference, so the screen matches the state
        // saved by the `img_adclose` branch of `onClick`.
        if (SharedPreUtils.getBoolean("closead")){
            img_adclose.setImageResource(R.drawable.anniuk);
        }

        setBtnCache();

    }
    private ImageView img_adclose;

    /**
     * Any exception from the size lookup is printed and swallowed, leaving `size` as it was.
     */
    private void setBtnCache() {
        try {
            size = DataCleanManager.getFileSize(getActivity());// 获取文件大小
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
       // Dispatches on the clicked view's id; each branch handles one row bound in `initUI`.
       int id = v.getId();
      if (id == R.id.view_qchc) {
          clearCache();
        }else if (id == R.id.view_glyx) {
            cancelAd();

        }else if (id == R.id.tv_beian) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://beian.miit.gov.cn");
            intent.setData(content_url);
            startActivity(intent);
        }else if(id == R.id.view_jcgx){
            // Mirrors the label chosen in initUI: the extractor when istime is set, otherwise the
            // update check.
            if (SplashActivity.istime){
                startActivity(new Intent(getActivity(), ApkActivity.class));
            }else {
                // Marks the check as started by the user, so `upData` reports both outcomes
                // instead of staying silent when the app is already up to date.
                isview_jcgx=true;
                upData();

            }
        }else if(id == R.id.iv_xiangjibizhi) {
            startActivity((new Intent(getActivity(), CameraWallpaperActivity.class)));
        }else if(id == R.id.view_xx){
            Intent intent = new Intent(getActivity(), MyADWebActivity.class);
            intent.putExtra("web","https://docs.example/privacy.txt");
            startActivity(intent);
        } else if (id == R.id.tv_fragment_mine_notice_center) {
                startActivity(new Intent(getActivity(), XiaoYouXiActivity.class));

        } else if (id == R.id.iv_back) {
            // The back entry closes the whole host activity, not just this fragment.
            getActivity().finish();
        }else if(id == R.id.view_tj){
            // When `istime` is set, feedback opens a web page in `MyADWebActivity`; otherwise it
            // opens `FaTeiActivity`.
            if(SplashActivity.istime){
                startActivity(new Intent(getActivity(),MyADWebActivity.class).putExtra("web","https://survey.example/vm/feedback.aspx"));
            }else{
                startActivity(new Intent(getActivity(),FaTeiActivity.class));
            }
        }else if(id==R.id.img_adclose){
            // Flips the stored `closead` flag and its icon together; for example, stored false
            // becomes true and the icon changes to `anniuk`.
            if (SharedPreUtils.getBoolean("closead", false)) {

                img_adclose.setImageResource(R.drawable.anniug);
                SharedPreUtils.putBoolean("closead", false);
            } else {
                img_adclose.setImageResource(R.drawable.anniuk);
                SharedPreUtils.putBoolean("closead", true);
            }

        }
    }
    private View btn_login_login, adclose;

    /**
     * Opens the store page for this app's own package name. `cancelad` is written only after
     * `startActivityForResult` returns, because a missing store throws `ActivityNotFoundException`
     * first and goes to the toast instead.
     */
    private void giveFavor() {
        try {
            // 跳转到应用市场的详情页面
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 1002 gets no special handling, since `onActivityResult` only calls
            // `super`.
            startActivityForResult(intent, 1002);
            SharedPreUtils.putBoolean("cancelad",true);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastShow(getActivity(), "無法打開應用市場");
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation first. On yes, it hides the prompt, shows a progress dialog and runs
     * the clearing after 1000 ms on the looper of the thread that created the `Handler`.
     */
    private void clearCache() {
        RemindDialogUtil.showRemindDialog(getActivity(),"确定清除缓存吗？\n清除缓存成功后预防图片加载失败系统将退出请重新进入应用", new RemindDialogUtil.DialogCallBack() {
            @Override
            public void clickYes() {
                RemindDialogUtil.hideRemindDialog();
                MyProgressDialog.dialogShow(getActivity());
                //开线程删除数据,分2步删除
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //第一步删除glide磁盘缓存,需启动子线程执行
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(getContext()).clearDiskCache();
                            }
                        }).start();
                        //第二步删除glide内存缓存
                        Glide.get(getContext()).clearMemory();
                        try {
                            // The deletions run in order, so the first one that throws skips all
                            // later steps and shows the failure toast instead of the success
                            // toast.
                            FileUtils.delFilesFromPath(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
                            DataCleanManager.cleanInternalCache(getContext());
                            GetFileSizeUtil.deleteCache(getActivity().getApplication().getCacheDir());
                            DataCleanManager.cleanExternalCache(getContext());
                            DataCleanManager.cleanFiles(getContext());
                            DataCleanManager.cleanCustomCache(PathInfo.getRootPath());
                            // Recreates the directory tree under the root path that was just
                            // emptied, so later writes find their folders again.
                            PathInfo.createAllPath();
                            Toast.makeText(getContext(), "清除緩存成功,如图片加载不成功请退出关闭后台重新进入应用", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "缓存清除失败", Toast.LENGTH_SHORT).show();
                        }finally {
                            // The progress dialog is hidden whether the clearing succeeded or
                            // threw.
                            MyProgressDialog.dialogHide();

                        }
                    }

                }, 1000);
            }

            @Override
            public void clickCancel() {
                RemindDialogUtil.hideRemindDialog();
            }
        });
    }

    /**
     * Releases the native ad view if one was loaded and the banner fallback before the fragment
     * goes away.
     */
    @Override
    public void onDestroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        TTBannerAD.ADDestroy(getActivity());

        super.onDestroy();
    }
    private UnifiedInterstitialAD iad;

    /**
     * Returns the cached interstitial while the configured id is unchanged; otherwise it closes
     * and destroys the old one and builds a new one. On the first call `iad` is null, so `&&`
     * short-circuits and `posId.equals` never sees a null `posId`.
     */
    private UnifiedInterstitialAD getIAD() {
        String interid=SplashModle.getSplashModle().getInteridQ();
        if (this.iad != null &&posId.equals(interid) ) {
            return this.iad;
        }
        posId = interid;
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        if (this.iad == null) {
            // Extra key-value settings passed to the interstitial's constructor.
            Map<String, String> map = new HashMap<String, String>();
            map.put("tag_i1", "value_i1");
            map.put("tag_i2", "value_i2");
            this.iad = new UnifiedInterstitialAD(getActivity(), interid, new UnifiedInterstitialADListener() {
                /**
                 * 广告加载成功，可在此回调后进行广告展示
                 */
                @Override
                public void onADReceive() {
                    // The ad is shown as soon as it is received, so calling `loadAD` is enough to
                    // display it. The null check covers `iad` having been cleared in `getIAD`
                    // before this callback runs.
                    if (iad != null) {
                        iad.show();
                        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                    }
                }

                /**
                 * 视频素材广告缓存成功
                 */
                @Override
                public void onVideoCached() {
                }

                /**
                 * 广告曝光时回调
                 */
                @Override
                public void onADExposure() {

                }

                /**
                 * 广告关闭时回调
                 */
                @Override
                public void onADClosed() {
                }
                /**
                 * 广告点击时回调
                 */
                @Override
                public void onADClicked() {
                }

                /**
                 * 广告离开应用时回调
                 */
                @Override
                public void onADLeftApplication() {
                }

                /**
                 * 广告打开展示层时回调
                 */
                @Override
                public void onADOpened() {

                }

                /**
                 * 请求错误时回调
                 */
                @Override
                public void onNoAD(AdError adError) {
                }

                /**
                 * 渲染成功回调
                 */
                @Override
                public void onRenderSuccess() {

                }

                /**
                 * 渲染失败回调
                 */
                @Override
                public void onRenderFail() {
                }
            }, map);
        }
        return this.iad;
    }

    /**
     * Destroys the interstitial whenever the fragment stops.
     */
    @Override
    public void onStop() {
        if (this.iad != null) {
            this.iad.destroy();
        }
        super.onStop();
    }

    /**
     * Only loads the ad; showing it happens in the `onADReceive` callback of the listener built in
     * `getIAD`.
     */
    private void showAD(){
        getIAD().loadAD();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onPause() {
        super.onPause();

    }
    private String posId;

    /**
     * When no native ad is returned, it logs the error code and message and loads a 360×250 banner
     * into `ttcontainer` instead.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i("原生广告", String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        TTBannerAD.LoadBannerAD(getActivity(), SplashModle.getSplashModle().getCsjbanneridp(),ttcontainer,360,250);

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i("原生广告", "原生广告");
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView=list.get(0);
        container.addView(nativeExpressADView);
        nativeExpressADView.render();
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }


    /**
     * Fetches the update JSON, takes the sixth entry (index 5) of `result.aa` and saves its
     * `description` and `videoUrl`. It then compares the entry's version number with the installed
     * one; for example, installed 12 against remote "13" gives 13 > 12, so the user sees a toast
     * or, after a tap, the dialog.
     */
    private void upData(){
        AsyncHttpClientUtil.getInstance().get(updataurl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                ModleJordan model = GsonUtil.buildGson().fromJson(json, ModleJordan.class);
                ModleJordan.ResultBean result = model.getResult();
                List<ModleJordan.ResultBean.AaBean> aa = result.getAa();
                ModleJordan.ResultBean.AaBean aaBean = aa.get(5);
                description=aaBean.getDescription();
                videoUrl=aaBean.getVideoUrl();
                int appVersionCode = getAppVersionCode(getActivity());
                // The remote version code is carried as text in the entry's picture-URL field and
                // parsed as an int here.
                int remoteVersionCode = Integer.parseInt(aaBean.getPictureUrl());
                if (remoteVersionCode>appVersionCode){
                    // A newer version found without a user tap only shows a toast pointing the
                    // user to the update entry.
                    if (!isview_jcgx){
                        Toast.makeText(getActivity(),"已有新版本请点击检查更新查看",Toast.LENGTH_SHORT).show();
                    }else{
                        Notice();
                    }

                }else{
                    // Being up to date is reported only when the user asked; otherwise nothing is
                    // shown.
                    if (isview_jcgx){
                        Toast.makeText(getActivity(),"已是最新版本",Toast.LENGTH_SHORT).show();
                    }

                }


            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
    /**
     * Reads `versionCode` from the package manager and returns 0 if any exception occurs, in which
     * case any remote code above 0 counts as newer.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }
    /**
     * Shows `description` in a dialog. The positive button opens `videoUrl`, and the negative
     * button only shows a toast, leaving the dialog to close itself.
     */
    private void Notice(){
        final AlertDialog alertDialog=new AlertDialog.Builder(getActivity())
                .setTitle("应用更新")
                .setMessage(description)
                .setPositiveButton("更新下载",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(videoUrl));
                        // `setClassName` sends the view intent straight to this one browser
                        // activity rather than letting the system pick a handler.
                        intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                        startActivity(intent);
                    }
                }).setNegativeButton("拒绝",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getActivity(),"如果您不选择更新旧版本将影响您的体验，建议更新使用！",Toast.LENGTH_SHORT).show();

                    }
                }).create();
        // As in `cancelAd`, the dialog must be shown before `getButton` is used to colour the
        // buttons.
        alertDialog.show();
        //定义好按钮的颜色
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary1));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));

    }
}
