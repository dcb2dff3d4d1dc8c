/*
 * Shows one image whose address arrives in the intent extra "picurl", loaded by Glide as a bitmap
 * while a ProgressManager listener keyed by that address drives the progress bar and percent text.
 * A successful load stores the full-size bitmap in mBitmap, which the long-press dialog's share,
 * save and set-wallpaper actions all read; a single tap closes the screen. initVariables reads
 * picURL, so initLoadData must have run before it. Alongside the image, an interstitial (chosen at
 * random between UnifiedInterstitialAD and TTInsertAD) and a UnifiedBannerView are loaded, and
 * each falls back to the TT path when it gets no ad.
 */
package com.app.tpdd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;
import com.app.tpdd.R;
import com.app.tpdd.activity.base.BaseActivity1;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.toutiaoad.TTBannerAD;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.BarUtils;
import com.app.tpdd.utils.DownloadManagerUtil;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.utils.progremanager.ProgressListener;
import com.app.tpdd.utils.progremanager.ProgressManager;
import com.app.tpdd.utils.progremanager.body.ProgressInfo;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**图片详情*/
public class PicActivity extends BaseActivity1 implements View.OnClickListener {
    /**
     * Image address taken from the intent. It is also the key for the progress listener and the
     * fallback source when the bitmap cannot be saved directly.
     */
    private String picURL;
    private ProgressBar mProgressBar;
    private TextView progresstext;
    private ZoomImageView img;
    /**
     * Full-resolution bitmap from the last successful Glide load; stays null until then, which the
     * dialog actions check before using it.
     */
    private Bitmap mBitmap;

    @Override
    protected void initLoadData() {
        // Null when the launching intent carries no "picurl" extra.
        picURL = getIntent().getStringExtra("picurl");
    }

    /**
     * The extra key written here must match the one read in initLoadData.
     */
    public static void StartActivity(Context context, String picurl) {
        Intent it = new Intent(context, PicActivity.class);
        it.putExtra("picurl", picurl);
        context.startActivity(it);
    }

    public int randNum() {
        int[] arr = {1, 2};
        // Math.random() is in [0, 1), so times 2 it lies in [0, 2) and the cast truncates to index
        // 0 or 1, returning 1 or 2 with roughly equal odds.
        int randIndex = (int) (Math.random() * arr.length);
        return arr[randIndex];
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pic);
        BarUtils.setStatusBar(this);
        // An interstitial is attempted only when LunchNumAD() allows it; randNum then picks the
        // provider, 1 for showAD and 2 for TTInsertAD.
        if (TimeControlUtils.LunchNumAD()) {
            if (randNum() == 1) {
                //广点通图片
                showAD();
            }else{
                //TT图片
                TTInsertAD.loadInsertAD(this);
            }
        }
        // Must be assigned before getBanner runs, because getBanner adds the banner view to this
        // container.
        bannerContainer = (ViewGroup) this.findViewById(R.id.container);
        if (SplashActivity.istime){
            //广点通banner
            getBanner().loadAD();
        }
    }

    @Override
    protected void initVariables() {
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        progresstext = (TextView) findViewById(R.id.progresstext);
        progresstext.setVisibility(View.VISIBLE);
        img = findViewById(R.id.pic_img);
        // Starts the download; by now picURL must hold the value read in initLoadData.
        LoaderNetn(this, picURL, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PicActivity.this);
                builder.setMessage(R.string.chose_dialog);

                // Sharing writes mBitmap to a file, so it is refused with a toast until the load
                // has produced a bitmap.
                builder.setNegativeButton("分享好友", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBitmap == null) {
                            Toast.makeText(PicActivity.this, "正在加载资源请稍后重试~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        shareBitmap(PicActivity.this, mBitmap);
                    }
                }).setNeutralButton(R.string.dialog_save, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving has two paths: with no bitmap, or when writing the bitmap to the
                        // gallery fails, the image is downloaded again from picURL into the
                        // Pictures directory as "jpg"; otherwise a success toast is shown.
                        if (mBitmap == null) {
                            DownloadManagerUtil.DownloadManager(PicActivity.this, Environment.DIRECTORY_PICTURES, picURL, "jpg");
                        } else if (DownloadManagerUtil.saveImageToGallery(PicActivity.this, mBitmap)) {
                            TToast.makeText(PicActivity.this, "保存成功");
                        } else {
                            DownloadManagerUtil.DownloadManager(PicActivity.this, Environment.DIRECTORY_PICTURES, picURL, "jpg");
                        }
                    }
                }).setPositiveButton(R.string.dialog_setwap, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (mBitmap == null) {
                                    Toast.makeText(PicActivity.this, "正在加载资源请稍后重试~", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Setting the wallpaper goes through a second confirmation dialog
                                // in Notice.
                                Notice(PicActivity.this, mBitmap);
                            }
                        }
                );
                AlertDialog mddialog = builder.create();
                mddialog.show();
                // getButton returns the dialog's buttons only once it has been shown, so the
                // colours are applied after show().
                mddialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
                mddialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary1));
                mddialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
                // Returning true consumes the long press, so releasing the finger does not also
                // count as the tap that closes the screen.
                return true;
            }
        });
    }

    /**
     * Asks for confirmation first; only the positive button replaces the wallpaper, and the
     * negative button has no listener, so it just dismisses.
     */
    public static void Notice(final Activity activity, final Bitmap bitmap) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("设置");
        alertDialogBuilder.setMessage("您确定将该图片设置成您的手机桌面,原壁纸将丢失,请谨慎操作");
        alertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Any exception from creating the bitmap or setting the wallpaper is caught
                    // and reported as a failure toast, not rethrown.
                    WallpaperManager.getInstance(activity).setBitmap(Bitmap.createBitmap(bitmap));
                    TToast.makeText(activity, "壁纸设置成功");
                } catch (Exception e) {
                    TToast.makeText(activity, "壁纸设置异常");
                    e.printStackTrace();
                }
            }
        });
        alertDialogBuilder.setNegativeButton("取消", null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * 保存 Bitmap 到文件
     */
    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        // The name comes from the current time in milliseconds, so two saves within the same
        // millisecond would write the same file.
        String fileName = System.currentTimeMillis() + ".png";
        File cacheDir = context.getCacheDir(); // 使用应用缓存目录
        File file = new File(cacheDir, fileName);
        // Try-with-resources closes the stream on success and on failure. Any exception returns
        // null, which tells shareBitmap to stop.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通过 FileProvider 分享图片
     */
    public void shareBitmap(Context context, Bitmap bitmap) {
        try {
            // 1. 保存 Bitmap 到文件
            File imageFile = saveBitmapToFile(context, bitmap);
            // A null file means the save failed; sharing is abandoned without any message.
            if (imageFile == null) {
                return;
            }
            // 2. 获取 FileProvider URI
            Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider", // 与 Manifest 中一致
                    imageFile
            );
            // 3. 创建分享 Intent
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "图片大师App:https://download.example/s/app");
            // Lets the receiving app read the content URI, which it could not open otherwise.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 4. 启动分享
            context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the progress callbacks registered in LoaderNetn: each update writes the percent to
     * both the bar and the text, and an error resets the bar to 0 and shows "error".
     */
    private ProgressListener getGlideListener() {
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                int percent = progressInfo.getPercent();
                mProgressBar.setProgress(percent);
                progresstext.setText(percent + "%");
                progressInfo.isFinish();
            }

            @Override
            public void onError(long id, Exception e) {
                // The reset is posted as a Runnable to the Handler's looper rather than done
                // directly inside the error callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setProgress(0);
                        progresstext.setText("error");
                    }
                });
            }
        };
    }

    /**
     * 展示图像
     *
     * @param context   上下文
     * @param url       图像地址
     * @param imageView 展示位置
     */

    public void LoaderNetn(
            Context context, String url, final ImageView imageView
    ) {
        // Registration happens before the null check, so the listener is added even when the
        // method returns early.
        ProgressManager.getInstance().addResponseListener(picURL, getGlideListener());

        // With no context or view there is nothing to load into, so the Glide request is skipped.
        if (context == null || imageView == null) {
            return;
        }

        try {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure only the percent text is hidden; returning false leaves
                            // Glide's own failure handling in place.
                            progresstext.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // The width and height are clamped to the screen separately, so
                                // the aspect ratio can change: a 3000x2000 image on a 1080x2340
                                // screen scales to 1080x2000, while a smaller image keeps its
                                // size.
                                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource,
                                        Math.min(resource.getWidth(), screenWidth),
                                        Math.min(resource.getHeight(), screenHeight),
                                        true);
                                // The unscaled resource is kept for sharing, saving and wallpaper,
                                // so those actions get the full resolution.
                                mBitmap = resource; // 保存原始分辨率
                                img.setImageBitmap(scaledBitmap);
                                mProgressBar.setVisibility(View.GONE);
                                progresstext.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false; // returning false 会让Glide继续设置BitMap，返回true则表示已处理
                        }
                    })
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void loadData() {

    }

    private UnifiedInterstitialAD iad;
    private String posId;

    /**
     * Returns the cached interstitial while the configured placement id is unchanged. If the id
     * differs, the old ad is closed and destroyed before a new one is built for the new id.
     */
    private UnifiedInterstitialAD getIAD() {
        String interid = SplashModle.getSplashModle().getInteridQ();
        // posId is only read here when iad is non-null, and iad is only set after posId has been
        // assigned below.
        if ((this.iad != null) && (posId.equals(interid))) {
            return this.iad;
        }
        this.posId = interid;
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }

        if (this.iad == null) {
            // A fixed key/value map is passed as the ad's extra parameters.
            HashMap<String, String> map = new HashMap();
            map.put("tag_i1", "value_i1");
            map.put("tag_i2", "value_i2");
            this.iad = new UnifiedInterstitialAD(this, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The ad is shown as soon as it is received. The custom download-confirm
                    // listener is attached only when DownloadConfirmHelper.USE_CUSTOM_DIALOG is
                    // set.
                    if (iad != null) {
                        iad.show();
                        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    //no广点通,TT广告
                    TTInsertAD.loadInsertAD(PicActivity.this);
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADClosed() {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onRenderFail() {
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onVideoCached() {
                }
            }, map);
        }
        return this.iad;
    }

    @Override
    protected void onStop() {
        // Releases the interstitial whenever the screen stops.
        if (iad != null) {
            iad.destroy();
        }
        super.onStop();
    }

    /*广点通插页*/
    private void showAD() {
        getIAD().loadAD();
    }

    @Override
    public void onDestroy() {
        // Releases both banner paths, the UnifiedBannerView and whatever TTBannerAD holds for this
        // activity.
        if (bv != null) {
            bv.destroy();
        }
        TTBannerAD.ADDestroy(this);
        super.onDestroy();
    }


    //banner
    ViewGroup bannerContainer;
    UnifiedBannerView bv;

    /**
     * Any previous banner is removed from the container and destroyed first, so repeated calls
     * leave at most one banner view from this method in the container. The banner id is re-read
     * from SplashModle each time.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        String bannerid = SplashModle.getSplashModle().getBannerid();
        this.bv = new UnifiedBannerView(this, bannerid, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // When there is no ad, a TT banner is loaded into the same container, using a
                // separate id and the size arguments 450 and 70.
                TTBannerAD.LoadBannerAD(PicActivity.this, SplashModle.getSplashModle().getCsjbannerid(), bannerContainer, 450, 70);
            }

            @Override
            public void onADReceive() {
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    bv.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
                if (bannerContainer != null) {
                    // Closing the ad hides the whole container, including anything the fallback
                    // put there.
                    bannerContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

        });
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * The banner spans the screen width with a height of width / 6.4, rounded: a 1080-pixel-wide
     * screen gives round(168.75) = 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }
}
