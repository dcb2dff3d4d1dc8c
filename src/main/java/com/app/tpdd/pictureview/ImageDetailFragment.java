/*
 * Shows one image from a URL in a zoomable view. When the static mNeedDownload is true, a long
 * press opens a dialog to save the image or set it as the wallpaper. newInstance puts the URL in
 * the arguments and onCreate reads it back. onCreateView wires the tap and long-press listeners
 * through PhotoViewAttacher, and onActivityCreated starts the Glide load whose callback fills
 * mBitmap for the wallpaper action. An interstitial ad keyed by SplashModle's getInteridQ is built
 * in getIAD, loaded by showAD and destroyed in onStop.
 */
package com.app.tpdd.pictureview;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.utils.DownloadTaskWeb;
import com.app.tpdd.utils.util.PermisstionUtil;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment which holds the detail image view with ImageView.
 *
 */
public class ImageDetailFragment extends Fragment {

	/**
	 * Static, so one value is shared by every instance; it must be true at the moment of a long
	 * press for the dialog to open.
	 */
	public static boolean mNeedDownload = false;

	private ImageView mImageView;
	private ProgressBar mProgressBar;
	private String mImageUrl;
	private Bitmap mBitmap;
	/**
	 * Static drawable resource id shown when the URL is null or empty.
	 */
	public static int mImageLoading;
	private PhotoViewAttacher mAttacher;

	private void requestPermission(){
		PermisstionUtil.requestPermission(getActivity());
	}

	/**
	 * Factory method to generate a new instance of the fragment given an image
	 * url.
	 *
	 * @param imageUrl The image url to load
	 * @return A new instance of ImageDetailFragment with the url in its arguments
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		// Passing the URL through arguments rather than a constructor lets the framework restore
		// it when it recreates the fragment.
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}
	private UnifiedInterstitialAD iad;
	private String posId;
	/**
	 * Reuses the current ad only while the configured id still equals posId; otherwise it closes
	 * and destroys the old ad and builds a new one. For example, a first call stores the id and
	 * creates the ad, and a call after setInteridQ changed the id rebuilds it.
	 */
	private UnifiedInterstitialAD getIAD() {
		String interid =SplashModle.getSplashModle().getInteridQ();
		// posId is always assigned before iad is created, so when iad is non-null this equals call
		// has a posId to work on.
		if (iad != null  &&  posId.equals(interid)) {
			return iad;
		}
		posId=interid;
		if (iad != null) {
			iad.close();
			iad.destroy();
			iad = null;
		}
		// Always true here, because any earlier ad was set to null just above.
		if (iad == null) {
			// Fixed tag pairs passed as the extra map argument of the ad constructor.
			Map noExtra = new HashMap<>();
			noExtra.put("tag_i1", "value_i1");
			noExtra.put("tag_i2", "value_i2");
			iad = new UnifiedInterstitialAD(getActivity(), posId, new UnifiedInterstitialADListener() {
				@Override
				public void onNoAD(AdError error) {
				}
				@Override
				public void onADReceive() {
				}
				@Override
				public void onADOpened() {
				}
				@Override
				public void onADExposure() {
				}
				@Override
				public void onADClicked() {
				}
				@Override
				public void onADLeftApplication() {
				}
				@Override
				public void onADClosed() {
				}
				@Override
				public void onVideoCached() {
				}
				// The ad is shown from this render callback, so showAD only starts a load and
				// display happens later; iad is checked again because it may have been replaced or
				// cleared since the load began.
				@Override
				public void onRenderSuccess() {
					if (iad != null) {
						iad.show();
						if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
							iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
						}
					}
				}
				@Override
				public void onRenderFail() {
				}
			}, noExtra);
		}
		return iad;
	}

	@Override
	public void onStop() {
		// Releases the ad whenever the fragment stops.
		if (iad != null) {
			iad.destroy();
		}
		super.onStop();
	}

	private void showAD() {
		getIAD().loadAD();
	}

	/**
	 * Empty constructor as per the Fragment documentation
	 */
	public ImageDetailFragment() {}

	/**
	 * Populate image using a url from extras, use the convenience factory method
	 * {@link ImageDetailFragment#newInstance(String)} to create this fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the fragment was created without arguments; onActivityCreated then shows
		// mImageLoading instead.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	/**
	 * Inflate the layout containing the image and a progress bar
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		mProgressBar = (ProgressBar) v.findViewById(R.id.progress);

		// Wraps mImageView to add zooming and to deliver the tap and long-press callbacks set
		// below.
		mAttacher = new PhotoViewAttacher(mImageView);

		mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mNeedDownload) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(R.string.chose_dialog);
					builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});

					builder.setNeutralButton(R.string.dialog_save, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							requestPermission();
							// Requests permission, then starts the download task with the same URL
							// that is being displayed.
							new DownloadTaskWeb(getActivity()).execute(mImageUrl);
						}
					});

					builder.setPositiveButton(R.string.dialog_setwap, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// the image may not have finished loading yet
							if (mBitmap == null) {
								return;
							}
							WallpaperManager wallpapermanager = WallpaperManager.getInstance(getActivity());
							try {
								// Sets a bitmap built from mBitmap, the full-size loaded image,
								// not the screen-scaled copy shown in the view.
								wallpapermanager.setBitmap(Bitmap.createBitmap(mBitmap));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					});
					AlertDialog d= builder.create();
					d.show();
					// The buttons exist only after show(), so their colours are set afterwards;
					// getButton called before show would return null.
					d.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
					d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary1));
					d.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary1));

				}
				// Returning true consumes the long press, so it is not also taken as a tap.
				return true;
			}
		});

		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
						// Any tap on the photo closes the hosting activity.
						getActivity().finish();
			}
		});


		return v;
	}

	/**
	 * The image is loaded with Glide and scaled down to the screen size.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!TextUtils.isEmpty(mImageUrl)) {
			Glide.with(getActivity()).asBitmap().load(mImageUrl).listener(new RequestListener<Bitmap>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
					mProgressBar.setVisibility(View.GONE);
					// Returning false lets Glide also report the failure to its target as usual.
					return false;
				}

				@Override
				public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
					try {
						int widthPixels = getResources().getDisplayMetrics().widthPixels;
						int heightPixels = getResources().getDisplayMetrics().heightPixels;
						// Limits each side to the screen size on its own, so the aspect ratio can
						// change: a 4000x3000 image on a 1080x1920 screen becomes 1080x1920.
						Bitmap bitmap = Bitmap.createScaledBitmap(resource, Math.min(resource.getWidth(), widthPixels), Math.min(resource.getHeight(), heightPixels), true);
						// Keeps the unscaled resource for the wallpaper action while the view gets
						// the scaled copy.
						mBitmap = resource;
						mImageView.setImageBitmap(bitmap);
						mProgressBar.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Returning false lets the target given to into() also receive the image after
					// this callback.
					return false;
				}
			}).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(mImageView);
		} else {
			mImageView.setImageResource(mImageLoading);
		}
	}

	/**
	 * Finds setBitmapToLockWallpaper by reflection at run time; any failure, including a missing
	 * method or a null mBitmap, is caught and only printed, and then no toast appears.
	 */
	private void SetLockWallPaper() {
		try {
			WallpaperManager wallpapermanager = WallpaperManager.getInstance(getActivity());
			Method setBitmapToLockWallpaper = wallpapermanager.getClass().getMethod("setBitmapToLockWallpaper", Bitmap.class);
			setBitmapToLockWallpaper.invoke(wallpapermanager, Bitmap.createBitmap(mBitmap));
			Toast.makeText(getActivity(), "锁屏壁纸设置成功", Toast.LENGTH_SHORT).show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
