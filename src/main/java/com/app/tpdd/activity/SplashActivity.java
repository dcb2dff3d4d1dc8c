/*
 * Runs the launch screen: it checks the network, gets privacy consent, downloads a JSON ad config,
 * and then either shows one splash ad or goes straight to MainActivity1. onCreate starts the flow,
 * and after consent iniData2 fetches the config into the shared SplashModle. The VPN check, the
 * istime flag, the optional IP-location lookup in getIPCity and the brand lists in ADControl then
 * choose iniAD (full-screen video), iniNativaAD (native express ad) or iniNOAD. The two ad paths
 * fall back to each other through the isTTspnoad and isTXspnoad flags, and the static istime and
 * isverson flags are left set for other code to read.
 */
package com.app.tpdd.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.tpdd.MainActivity1;
import com.app.tpdd.R;
import com.app.tpdd.modle.Constant;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.searchfenlei.fresco.FrescoInitUtil;
import com.app.tpdd.toutiaoad.GDTAdSdkUtil;
import com.app.tpdd.toutiaoad.TTAdManagerHolder;
import com.app.tpdd.toutiaoad.TToast;
import com.app.tpdd.utils.BarUtils;
import com.app.tpdd.utils.SharedPreUtils;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.NetworkStateUtil;
import com.mygeneral.utils.ToastUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.commonsdk.UMConfigure;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 开机页面
 */
public class SplashActivity extends Activity implements
        NativeExpressAD.NativeExpressADListener {
    /**
     * Preference key under which getIPCity stores the location as "country/region/city".
     */
    public static final String CITY="CITY";
    /**
     * Preference key set to true when the user accepts the privacy dialog.
     */
    public static String UMENG="umeng";
    private ViewGroup container;
    private NativeExpressAD nativeExpressAD;
    /**
     * Countdown value shown on the skip label; task decrements it once per tick, and the timer
     * stops when it reaches 0.
     */
    int time =5;
    /**
     * Only started by onADLoaded. Once cancelled, a java.util.Timer cannot schedule again, so a
     * later schedule call throws IllegalStateException, which onADLoaded catches.
     */
    private Timer timer = new Timer ();
    //倒计时，结束后显示手动跳过
    TimerTask task = new TimerTask() {
        // Runs on the Timer thread, so all view work is posted to the UI thread. Ticks come 5 ms
        // after the ad loads and then each second, so time goes 4, 3, 2, 1, 0 and reaches 0 about
        // 4 seconds in.
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time--;
                    skipView.setText(time + "秒后跳过");
                    // The listener is set again on every tick. A tap sets iskipView, which stops
                    // the automatic jump below from starting MainActivity1 a second time.
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iskipView = true;
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                            startActivity(new Intent(SplashActivity.this,MainActivity1.class));
                            finish();
                        }
                    });
                    // At 0 the timer is cancelled, so this block runs once. It offers manual skip
                    // through both skipView and tv_run.
                    if (time <= 0) {
                        skipView.setEnabled(true);
                        timer.cancel();
                        skipView.setText("手动点击跳过");
                        tv_run.setVisibility(View.VISIBLE);
                        tv_run.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(SplashActivity.this,MainActivity1.class));
                                finish();
                            }
                        });
                        // Goes on by itself only when this device's brand appears,
                        // case-insensitively, in the splautorun config string and the user has
                        // neither clicked the ad nor skipped. For example, brand "Xiaomi" and
                        // splautorun "huawei,xiaomi" give a match.
                        if (open.getSplautorun().toLowerCase().contains(getDeviceBrand().toLowerCase())
                                & !isonADClicked && !iskipView) {
                            startActivity(new Intent(SplashActivity.this,MainActivity1.class));
                            finish();
                        }
                    }
                }
            });
        }
    };
    private Handler handler = new Handler(Looper.getMainLooper());
    //广点通开屏
    private NativeExpressADView nativeExpressADView;
    /**
     * Static, so it holds the last ad loader created by any instance of loadInsertAD.
     */
    public static TTAdNative mTTAdNative;
    private TextView skipView;
    private SplashModle open;
    public static final String sGetAddrUrl = "http://ip-api.com/json/";
    private String country;
    private String city;
    private String regionName;
    private boolean hasNetwork;
    /**
     * Shared flag for whether ads may run. onCreate seeds it from TimeControlUtils, and ADControl,
     * getIPCity and iniNOAD overwrite it.
     */
    public static boolean istime;
    /**
     * Set true when a version or brand branch in ADControl or getIPCity passes; iniNOAD clears it.
     */
    public static boolean isverson;
    private boolean iskipView;
    private boolean isonADClicked;
    private TextView tv_run;
    /**
     * Preference key marking that yinsiADinit has already run, so the SDKs are initialised once
     * across launches.
     */
    public static String TTAd = "ttad";
    public static int orientation =1;
    private CountDownTimer countDownTimer;
    private ImageView splashHolder;
    public static boolean isNOSPSHAD;
    private boolean ischeckAndRequestPermission1;
    /**
     * Config address passed to iniData2 from onCreate and from the consent dialog.
     */
    String u = "https://config.example/csjidnew/dtbzdq_131.txt";
    boolean onADClicked = true;

    /**
     * Loads one native express ad that fills the width, using the nativedtkpQ id from the
     * downloaded config. The result arrives in onADLoaded or onNoAD.
     */
    public void iniNevAd() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD=new NativeExpressAD(this,adSize, open.getNativedtkpQ(),this);
        nativeExpressAD.loadAD(1);
    }

    /**
     * Releases the ad view, pending handler work, the skip timer and the countdown, and records
     * FIRST1 as true in preferences on every destroy.
     */
    @Override
    public void onDestroy() {
        if(nativeExpressADView!=null){nativeExpressADView.destroy();}
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }

        SharedPreUtils.putBoolean("FIRST1",true);
        if (task != null) {
            // Cancelling the task stops further ticks, and cancelling the timer ends its thread.
            task.cancel();
        }
        timer.cancel();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Does not call the superclass, where Activity handles the Back key. Returning false reports
     * every key as unhandled, so keys do not close the splash screen from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Native ad failure. This only acts while istime is true; otherwise it just logs. If the
     * full-screen ad has already failed, it goes to the main screen. If not, it marks the native
     * ad as failed and tries the full-screen ad, so each type is tried at most once before giving
     * up.
     */
    @Override
    public void onNoAD(AdError adError) {
        if(istime){
            if(isTTspnoad){
                startActivity(new Intent(SplashActivity.this,MainActivity1.class));
                finish();
            }
            else{
                isTXspnoad=true;
                loadInsertAD(SplashActivity.this);
            }
        }
        Log.e("gdt", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
    }


    /**
     * Native ad success. It hides the placeholder image, starts the skip countdown, replaces any
     * earlier ad view in the container with the first ad in the list, and renders it.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        try {
            splashHolder.setVisibility(View.INVISIBLE);
            // The second argument is a delay in milliseconds, so with time at 5 the first tick
            // comes after 5 ms. The catch absorbs the exception from scheduling the same task
            // twice.
            timer.schedule(task, time, 1000);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        Log.e("原生广告","原生广告");
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Kept in a field so the next load and onDestroy can destroy it.
        nativeExpressADView = list.get(0);
        container.addView(nativeExpressADView);
        nativeExpressADView.render();
        // A custom download-confirm listener is attached only when DownloadConfirmHelper turns it
        // on.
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

    /**
     * Remembered so the countdown's automatic jump does not pull the user away after they tap the
     * ad.
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        isonADClicked=true;
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }


    private void initFrescoConfig() {
        FrescoInitUtil.initFrescoConfig();
    }

    /**
     * Entry point. It sets up the views and the 5-second tap timer, seeds istime, and then either
     * fetches the ad config at once, if consent was stored earlier, or shows the consent dialog
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash1);
        BarUtils.setStatusBar(this);
        //获取网络连接状态
        hasNetwork = NetworkStateUtil.checkNetworkState(this);
        // Without a network, a toast is shown and, after 5 seconds, a tap continues to the main
        // screen; onCreate returns before any other view or config work, so onDestroy must
        // tolerate the fields left null.
        if (hasNetwork) {
            if (!NetworkStateUtil.isWifi(SplashActivity.this))
            {
                ToastUtil.toastShow(SplashActivity.this,"您当前不是wifi网络,请谨慎使用流量,土豪随意~");
            }
        } else {
            Toast.makeText(SplashActivity.this,"抱歉~没有网络！请在设置中打开网络~",Toast.LENGTH_SHORT).show();
            DaoJiShiStart(findViewById(R.id.layout_view));
            return;
        }
        open = SplashModle.getSplashModle();
        container = (ViewGroup)this.findViewById(R.id.splash_container);
        DaoJiShiStart(findViewById(R.id.layout_view));
        //跳过按钮
        skipView=(TextView) findViewById(R.id.skip_view);
        tv_run=(TextView) findViewById(R.id.tv_run);
        splashHolder=findViewById(R.id.splash_holder);
        // TimeControlUtils decides the initial ad gate from these two arguments; ADControl may
        // change the result later.
        istime = TimeControlUtils.getTimes(1758591401, 7);
        // The YINSI flag is written only by the consent dialog's confirm button, so the dialog
        // shows on each launch until the user accepts.
        if(SharedPreUtils.getBoolean(YINSI))
        {
            iniData2(u);
        }
        else
        {
            YSDialog(this);
        }
    }

    /**
     * Starts a 5-second CountDownTimer that does nothing per tick. When it ends, it makes the
     * whole layout a tap target that opens MainActivity1, so the user can leave even if no ad or
     * config ever arrives.
     */
    private void DaoJiShiStart(View layout_view) {
        //创建 倒计时
        countDownTimer =  new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            //倒计时结束 回调
            @Override
            public void onFinish() {
                layout_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SplashActivity.this,MainActivity1.class));
                        finish();
                    }
                });
            }
        }.start(); //启动
    }

    /**
     * YINSI2 marks a pending READ_PHONE_STATE request. It is set on consent and cleared by the
     * first permission check, so the request can happen at most once after accepting.
     */
    private String YINSI2="yinsi2";
    private String YINSI="yinsi";
    /**
     * Shows the consent dialog with links to the privacy policy and user agreement. Declining
     * leads to Notice, and accepting stores the consent flags and continues to the config fetch.
     */
    public void YSDialog(Activity context) {
        final Dialog dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.layout_yinsi);
        TextView yinsi = (TextView) dia.findViewById(R.id.yinsi);
        TextView yonghu = (TextView) dia.findViewById(R.id.yhxy);
        Button cancer = (Button) dia.findViewById(R.id.cancer);
        Button sure = (Button) dia.findViewById(R.id.sure);
        dia.show();
        // Not cancelable, so Back or an outside tap cannot dismiss it; only the buttons end it.
        dia.setCancelable(false);
        // The window is shifted 40 px down from its default position.
        WindowManager.LayoutParams lp = dia.getWindow().getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 40; // 新位置Y坐标
        dia.onWindowAttributesChanged(lp);

        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MyADWebActivity.class);
                intent.putExtra("web","https://policy.example/dtbzdq/dtbzxc_qq_yinsi.txt");
                context.startActivity(intent);
            }
        });
        yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MyADWebActivity.class);
                intent.putExtra("web","https://policy.example/yonghuxieyi.txt");
                context.startActivity(intent);
            }
        });
        // Declining does not close the dialog; Notice asks again, and only its exit button ends
        // the app.
        cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Notice();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.cancel();
                // Saves consent and the pending permission flag before the config fetch so the
                // permission checks can see them.
                SharedPreUtils.putBoolean(YINSI,true);
                SharedPreUtils.putBoolean(YINSI2,true);
                SharedPreUtils.putBoolean(UMENG,true);
                initFrescoConfig();
                // The consent time is the start point for the timectl delay that ADControl
                // measures against.
                SharedPreUtils.putLong("time", TimeControlUtils.getCurrentTime());
                iniData2(u);
            }
        });

    }

    /**
     * Initialises analytics and both ad SDKs and records TTAd. Callers check TTAd first, so this
     * runs once per installation. It reads appidQ from SplashModle, which iniData2 fills in on
     * success.
     */
    private void yinsiADinit() {
        SharedPreUtils.putBoolean(TTAd,true);
        UMConfigure.init(this, Constant.UMENGKEY,"Other", UMConfigure.DEVICE_TYPE_PHONE, "Umeng");
        GDTAdSdkUtil.init(this, SplashModle.getSplashModle().getAppidQ());
        TTAdManagerHolder.init(this.getApplicationContext());
    }

    /**
     * Confirms the decline. "继续使用" has no listener and only dismisses this dialog, leaving the
     * consent dialog open.
     */
    private void Notice() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("用户须知")
                .setMessage("如果您选择不同意用户协议与隐私政策将退出应用回到桌面")
                .setPositiveButton("继续使用", null)
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is finished and the process ended at once, so nothing after
                        // this runs.
                        finish();
                        System.exit(0);
                    }
                }).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary1));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
    }

    /**
     * Chooses between two config addresses depending on istime.
     */
    private String getUrlString() {
        return istime ? "https://config.example/csjidnew/huawei/dtbzdq_131.txt"
                : "https://config.example/csjidnew/huawei/huawei_test/dtbzdq_131.txt";
    }

    //拉取广告配置
    private void iniData2(String url) {
        // Downloads the ad config JSON and copies every key into the shared SplashModle before
        // deciding anything. An empty body falls through both branches, so no navigation starts;
        // the screen then waits for the 5-second tap set up in onCreate.
        AsyncHttpClientUtil.getInstance().get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset.
                String response=new String(responseBody);
                if (!response.isEmpty()) {
                    try {
                        // getString throws on a missing key, so one absent field sends the whole
                        // response to the catch block below, which starts the full-screen ad path.
                        JSONObject jobject =new JSONObject(response);
                        String openall = jobject.getString("openall");
                        String openaddm = jobject.getString("openaddm");
                        String openadbb = jobject.getString("openadbb");
                        String openadurl = jobject.getString("openadurl");
                        String appid = jobject.getString("appid");
                        String bannerid = jobject.getString("bannerid");
                        String splashid = jobject.getString("splashid");
                        String interid = jobject.getString("interid");
                        String nativedtkp = jobject.getString("nativedtkp");
                        String nativedtnr = jobject.getString("nativedtnr");
                        String nativestxw = jobject.getString("nativestxw");
                        String appidQ = jobject.getString("appidQ");
                        String banneridQ = jobject.getString("banneridQ");
                        String splashidQ = jobject.getString("splashidQ");
                        String interidQ = jobject.getString("interidQ");
                        String nativedtkpQ = jobject.getString("nativedtkpQ");
                        String nativedtnrQ = jobject.getString("nativedtnrQ");
                        String nativestxwQ = jobject.getString("nativestxwQ");
                        String opena = jobject.getString("opena");
                        String openb = jobject.getString("openb");
                        String openc = jobject.getString("openc");
                        String opend = jobject.getString("opend");
                        String opene = jobject.getString("opene");
                        String openf = jobject.getString("openf");
                        String openi = jobject.getString("openi");
                        String adurldm = jobject.getString("adurldm");
                        String adurlbb = jobject.getString("adurlbb");
                        String adurl = jobject.getString("adurl");
                        String gzhurl = jobject.getString("gzhurl");
                        String downad = jobject.getString("downad");
                        String interidnum = jobject.getString("interidnum");
                        String nativeadnum = jobject.getString("nativeadnum");
                        String marketgood = jobject.getString("marketgood");
                        String closenativead = jobject.getString("closenativead");
                        String closebannerad = jobject.getString("closebannerad");
                        String splautorun = jobject.getString("splautorun");
                        String closespashad = jobject.getString("closespashad");
                        String closespashnativead = jobject.getString("closespashnativead");
                        String closes51bizhi = jobject.getString("closes51bizhi");
                        String searchindex = jobject.getString("searchindex");
                        String searchflurl = jobject.getString("searchflurl");
                        String csjappid = jobject.getString("csjappid");
                        String csjbannerid = jobject.getString("csjbannerid");
                        String csjbanneridp = jobject.getString("csjbanneridp");
                        String csjinterid = jobject.getString("csjinterid");
                        String csjinteridkp = jobject.getString("csjinteridkp");
                        String version = jobject.getString("version");
                        String timectl = jobject.getString("timectl");
                        String opencity = jobject.getString("opencity");
                        // All setters run before any decision, so later code such as ADControl,
                        // checkAndRequestPermission and loadInsertAD can read the new values from
                        // SplashModle.
                        open.setOpenall(openall);
                        open.setOpenaddm(openaddm);
                        open.setOpenadbb(openadbb);
                        open.setOpenadurl(openadurl);
                        open.setAppid(appid);
                        open.setBannerid(bannerid);
                        open.setSplashid(splashid);
                        open.setInterid(interid);
                        open.setNativedtkp(nativedtkp);
                        open.setNativedtnr(nativedtnr);
                        open.setNativestxw(nativestxw);
                        open.setAppidQ(appidQ);
                        open.setBanneridQ(banneridQ);
                        open.setSplashidQ(splashidQ);
                        open.setInteridQ(interidQ);
                        open.setNativedtkpQ(nativedtkpQ);
                        open.setNativedtnrQ(nativedtnrQ);
                        open.setNativestxwQ(nativestxwQ);
                        open.setVersion(version);
                        open.setTimectl(timectl);
                        open.setOpena(opena);
                        open.setOpenb(openb);
                        open.setOpenc(openc);
                        open.setOpend(opend);
                        open.setOpene(opene);
                        open.setOpenf(openf);
                        open.setOpeni(openi);
                        open.setAdurldm(adurldm);
                        open.setAdurlbb(adurlbb);
                        open.setAdurl(adurl);
                        open.setGzhurl(gzhurl);
                        open.setOpenDownad(downad);
                        open.setInteridnum(interidnum);
                        open.setNativeadnum(nativeadnum);
                        open.setMarketgood(marketgood);
                        open.setClosebannerad(closebannerad);
                        open.setClosenativead(closenativead);
                        open.setSplautorun(splautorun);
                        open.setClosespashnativead(closespashnativead);
                        open.setClosespashad(closespashad);
                        open.setCloses51bizhi(closes51bizhi);
                        open.setSearchindex(searchindex);
                        open.setSearchflurl(searchflurl);
                        open.setCsjappid(csjappid);
                        open.setCsjbannerid(csjbannerid);
                        open.setCsjbanneridp(csjbanneridp);
                        open.setCsjinterid(csjinterid);
                        open.setCsjinteridkp(csjinteridkp);
                        open.setOpencity(opencity);
                        //使用VPN时关闭广告
                        if (isVpnConnected()) {
                            iniNOAD();
                            return;
                        }
                        // While istime is false, an openadbb value of exactly "closee" turns ads
                        // off without any further checks.
                        if (!istime && open.getOpenadbb().equals("closee")) {
                            iniNOAD();
                            return;
                        }
                        // "0" skips the location lookup and goes straight to ADControl; any other
                        // value runs getIPCity, which ends in ADControl or its own choice.
                        if (!open.getOpenacity().equals("0")) {
                            getIPCity(SplashActivity.this);
                        } else {
                            ADControl();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a parse failure the full-screen ad is tried whatever istime is, after
                        // making sure the SDKs are initialised.
                        if (!SharedPreUtils.getBoolean(TTAd)) {
                            yinsiADinit();
                        }
                        iniAD();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a network failure, ads run only when istime is already true; otherwise the
                // app goes straight on.
                if (istime) {
                    if (!SharedPreUtils.getBoolean(TTAd)) {
                        yinsiADinit();
                    }
                    iniAD();
                } else {
                    iniNOAD();
                }
            }
        });
    }

    /**
     * Reports true if any current network offers a VPN transport. Networks whose capabilities come
     * back null are skipped.
     */
    public boolean isVpnConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] allNetworks = connectivityManager.getAllNetworks();
        for (Network network : allNetworks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every brand check in this class uses the form
     * list.toLowerCase().contains(brand.toLowerCase()). This is substring matching, so a short
     * brand like "mi" would match inside "xiaomi".
     */
    public static String getDeviceBrand(){
        return Build.BRAND;
    }
    /**
     * Marks the full-screen video as the chosen ad type before the permission check, which reads
     * isTTsp to decide what to load.
     */
    private void iniAD() {
        isTTsp=true;
        checkAndRequestPermission();
    }

    /**
     * Leaves isTTsp as it is, so the native ad loads unless an earlier iniAD set the flag.
     */
    private void iniNativaAD() {
        checkAndRequesNative();
    }



    /**
     * Decides the ad type after the config is loaded. When istime is false, ads start only if the
     * brand is in openb and enough time has passed since consent. When istime is true,
     * VersionControll decides: if it passes, the same time rule applies; if not, ads run at once.
     * An allowed case then picks full-screen if the brand is in closespashad, native if it is in
     * closespashnativead, and no ad otherwise.
     */
    private void ADControl() {
        if(!istime)
        {
            if(open.getOpenb().toLowerCase().contains(getDeviceBrand().toLowerCase()))
            {
                isverson=true;
                // A stored consent time of 1000 and timectl "500" allow ads once the current time
                // reaches 1500, in whatever unit TimeControlUtils returns. parseLong throws on a
                // non-numeric timectl.
                long oldTime = SharedPreUtils.getLong("time");
                long newTime = Long.parseLong(open.geTtimectl());
                if (TimeControlUtils.getCurrentTime() >= oldTime+newTime)
                {
                    // Setting istime here also turns on the fallback logic in onNoAD and
                    // onRequestPermissionsResult.
                    istime = true;
                    if(! SharedPreUtils.getBoolean(TTAd))
                    {
                        yinsiADinit();
                    }
                    if(open.getClosespashad().toLowerCase().contains(getDeviceBrand().toLowerCase())){
                        iniAD();
                    }else
                    {
                        if(open.getClosespashnativead().toLowerCase().contains(getDeviceBrand().toLowerCase())){
                            iniNativaAD();
                        }
                        else {
                            iniNOAD();
                        }
                    }
                }
                else {
                    iniNOAD();
                }
            }else {
                iniNOAD();
            }
        }
        else
        {
            // In this branch, not enough elapsed time turns istime back to false, which also stops
            // later fallbacks from loading ads.
            if (TimeControlUtils.VersionControll(this)) {
                isverson=true;
                long oldTime = SharedPreUtils.getLong("time");
                long newTime = Long.parseLong(open.geTtimectl());
                if (TimeControlUtils.getCurrentTime() >= oldTime+newTime)
                {
                    istime = true;
                    if(! SharedPreUtils.getBoolean(TTAd))
                    {
                        yinsiADinit();
                    }
                    if(open.getClosespashad().toLowerCase().contains(getDeviceBrand().toLowerCase())){
                        iniAD();
                    }else
                    {
                        if(open.getClosespashnativead().toLowerCase().contains(getDeviceBrand().toLowerCase())){
                            iniNativaAD();
                        }
                        else {
                            iniNOAD();
                        }
                    }
                }
                else {
                    istime = false;
                    iniNOAD();
                }
            }
            else {
                // When VersionControll fails, the elapsed-time rule is skipped and the brand lists
                // alone choose the ad.
                if (!SharedPreUtils.getBoolean(TTAd)) {
                    yinsiADinit();
                }
                if (open.getClosespashad().toLowerCase().contains(getDeviceBrand().toLowerCase())) {
                    iniAD();
                } else {
                    if (open.getClosespashnativead().toLowerCase().contains(getDeviceBrand().toLowerCase())) {
                        iniNativaAD();
                    } else {
                        iniNOAD();
                    }
                }
            }
        }
    }

    /**
     * Looks up the device's public IP location on ip-api.com. Countries other than China get no
     * ads. Cities or regions named in opencity go through ADControl, and every other place in
     * China gets ads chosen directly from the brand lists. A failed request, a non-success status
     * or bad JSON falls back to ADControl.
     */
    public void getIPCity(Context context) {
        AsyncHttpClientUtil.getInstance().get(sGetAddrUrl, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response=new String(responseBody);
                if (!response.isEmpty()) {
                    try {
                        JSONObject jobject =new JSONObject(response);
                        // ip-api.com reports "success" or "fail" in status; anything other than
                        // success is handed to ADControl without location data.
                        String isIPsuccess = jobject.getString("status");
                        if(!isIPsuccess.toLowerCase().equals("success"))
                        {
                            ADControl();
                            return;
                        }
                        country= jobject.getString ("country");
                        regionName = jobject.getString ("regionName");
                        city = jobject.getString ("city");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        ADControl();
                        return;
                    }
                    //如果不是中国 关闭广告
                    if(!country.toLowerCase().equals("china"))
                    {
                        //关闭广告
                        iniNOAD();
                        return;
                    }
                    // Saved only for locations in China, as in "China/Region/City".
                    SharedPreUtils.putString(CITY,country+"/"+regionName+"/"+city);
                    //指定城市按常规规则控制广告，其余城市直接开启广告
                    if(open.getOpenacity().toLowerCase().contains(city.toLowerCase()) || open.getOpenacity().toLowerCase().contains(regionName.toLowerCase()))
                    {
                        // The match is a case-insensitive substring test of the opencity string
                        // against the city or the region name.
                        ADControl();
                    }
                    else
                    {
                        // Unlisted locations skip the time and version checks by forcing both
                        // flags true.
                        istime = true;
                        isverson = true;
                        if (!SharedPreUtils.getBoolean(TTAd)) {
                            yinsiADinit();
                        }
                        if(open.getClosespashad().toLowerCase().contains(getDeviceBrand().toLowerCase())){
                            iniAD();
                        }else
                        {
                            if(open.getClosespashnativead().toLowerCase().contains(getDeviceBrand().toLowerCase())){
                                iniNativaAD();
                            }
                            else {
                                iniNOAD();
                            }
                        }
                    }

                } else {
                    // An empty body is treated like a failed lookup.
                    ADControl();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ADControl();
            }

        });
    }

    /**
     * Clears both ad flags so later screens see ads as off, then opens the main screen and closes
     * this one.
     */
    private void iniNOAD() {
        isverson=false;
        istime=false;
        startActivity(new Intent(SplashActivity.this,MainActivity1.class));
        finish();
    }

    /**
     * Loads and shows the full-screen video ad using the csjinteridkp code id. If the SDK failed
     * to initialise, it goes straight to the main screen. Closing, finishing or skipping the video
     * also opens the main screen. All navigation goes through the passed activity, not necessarily
     * this one.
     */
    public void loadInsertAD(Activity context){
        if( TTAdManagerHolder.isinitTTfail)
        {
            context.startActivity(new Intent(context, MainActivity1.class));
            context.finish();
            return;
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // A real-time load, so the request is not served from a preload.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD) //标注此次请求为实时加载
                .setCodeId(SplashModle.getSplashModle().getCsjinteridkp())
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            public boolean mIsLoaded;
            public TTFullScreenVideoAd mttFullVideoAd;

            // Marks the full-screen ad as failed. If the native ad already failed, it gives up and
            // opens the main screen; otherwise it tries the native ad once. The SDK error text is
            // shown as a toast.
            @Override
            public void onError(int code, String message) {
                isTTspnoad=true;
                if(isTXspnoad) {
                    context.startActivity(new Intent(context, MainActivity1.class));
                    context.finish();
                }else
                {
                    iniNevAd();
                }
                TToast.show(context, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // This only wires listeners; showing waits for onFullScreenVideoCached, so the
                // video is not played before it is ready.
                mttFullVideoAd = ad;
                mIsLoaded = false;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        TToast.show(context, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.show(context, "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        context.startActivity(new Intent(context, MainActivity1.class));
                        context.finish();
                        TToast.show(context, "FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        context.startActivity(new Intent(context, MainActivity1.class));
                        context.finish();
                        TToast.show(context, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        TToast.show(context, "FullVideoAd skipped");
                        context.startActivity(new Intent(context, MainActivity1.class));
                        context.finish();
                    }
                });
                // Reports ad-triggered app downloads through log lines and toasts.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    private boolean mHasShowDownloadActive = false;


                    @Override
                    public void onIdle() {
                        // Idle resets the flag, so a download that later becomes active again
                        // opens the main screen again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        // The first progress callback of a download also opens the main screen, so a
                        // download started from the ad moves the user on once.
                        if (!mHasShowDownloadActive) {
                            context.startActivity(new Intent(context, MainActivity1.class));
                            mHasShowDownloadActive = true;
                            TToast.show(context, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(context, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(context, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(context, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        TToast.show(context, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Shows the video as soon as it is cached, with the GAME_GIFT_BONUS scene and no
                // extra scene text.
                mIsLoaded = true;
                ad.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        });
    }

    /**
     * True after iniAD has run, choosing the full-screen video over the native ad in both
     * permission checks and the permission result.
     */
    private boolean isTTsp;
    /**
     * Failure marks for the full-screen and native ads. Each fallback reads the other's mark so
     * that two failures end at the main screen instead of looping.
     */
    private boolean isTTspnoad,isTXspnoad;
    /**
     * Asks for READ_PHONE_STATE only on the first check after consent, while istime is true, when
     * the brand is in openall and the permission is not yet granted. Otherwise it loads the chosen
     * ad straight away. A request hands off to onRequestPermissionsResult with code 1024.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (SharedPreUtils.getBoolean(YINSI2))
        {
            if(istime) {
                if (SplashModle.getSplashModle().getOpenall().toLowerCase().contains(getDeviceBrand().toLowerCase()))
                {
                    if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                        lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
                    }
                }
            }
        }

        // Cleared whether or not a request was made, so later checks never ask for the permission
        // again.
        SharedPreUtils.putBoolean(YINSI2,false);

//      如果需要的权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            if(isTTsp)
            {
                loadInsertAD(this);
            }
            else {
                iniNevAd();
            }
        } else {
            //请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Same steps as checkAndRequestPermission, including the isTTsp choice; it is reached through
     * iniNativaAD.
     */
    private void checkAndRequesNative() {
        List<String> lackedPermission = new ArrayList<String>();
        if (SharedPreUtils.getBoolean(YINSI2))
        {
            if(istime) {
                if (SplashModle.getSplashModle().getOpenall().toLowerCase().contains(getDeviceBrand().toLowerCase()))
                {
                    if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                        lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
                    }
                }
            }
        }

        SharedPreUtils.putBoolean(YINSI2,false);

//      如果需要的权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            if(isTTsp)
            {
                loadInsertAD(this);
            }
            else {
                iniNevAd();
            }
        } else {
            //请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Sets the flag that onRequestPermissionsResult checks. lackedPermission is never filled here,
     * so the call always goes straight to the main screen and clears YINSI2.
     */
    private void checkAndRequestPermission1() {
        ischeckAndRequestPermission1=true;
        List<String> lackedPermission = new ArrayList<String>();
        SharedPreUtils.getBoolean(YINSI2);

        SharedPreUtils.putBoolean(YINSI2,false);

//      如果需要的权限都已经有了，那么直接进入主页
        if (lackedPermission.size() == 0) {
            startActivity(new Intent(SplashActivity.this,MainActivity1.class));
            finish();
        } else {
            //请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }


    /**
     * Returns true unless some entry is PERMISSION_DENIED, so an empty array, as given for a
     * cancelled request, counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    //权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1024 with every permission granted loads the chosen ad, or opens the main screen
        // when checkAndRequestPermission1 started the request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if(ischeckAndRequestPermission1)
            {
                startActivity(new Intent(SplashActivity.this,MainActivity1.class));
                finish();
            }
            else {
                if(isTTsp)
                {
                    loadInsertAD(this);
                }
                else {
                    iniNevAd();
                }
            }
        }
        else {
            // After a denial or another request code, the ad still loads while istime is true;
            // otherwise the app goes to the main screen.
            if(istime) {
                if(isTTsp)
                {
                    loadInsertAD(this);
                }
                else {
                    iniNevAd();
                }
            }
            else {
                startActivity(new Intent(SplashActivity.this,MainActivity1.class));
                finish();
            }
        }
    }

}
