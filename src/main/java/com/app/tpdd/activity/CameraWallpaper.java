/*
 * Provides a live wallpaper that shows the camera preview on the home screen. The engine opens the
 * camera when the wallpaper becomes visible and releases it when it is hidden or its surface is
 * destroyed. Because the camera field is the only state, the start and stop calls can arrive in
 * any order.
 */
package com.app.tpdd.activity;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * 相机动态壁纸：壁纸可见时在桌面上显示相机预览，不可见时释放相机。
 */
public class CameraWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine();
    }

    /**
     * Holds at most one open camera at a time.
     */
    class CameraEngine extends Engine {
        private Camera camera;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                startPreview();
            } else {
                stopPreview();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Released before the surface goes away, because the preview draws onto that surface.
            stopPreview();
            super.onSurfaceDestroyed(holder);
        }

        private void startPreview() {
            // Visibility can report true more than once, so an already open camera is not opened a
            // second time.
            if (camera != null) {
                return;
            }
            try {
                camera = Camera.open();
                // Rotates the preview by 90 degrees for the upright home screen.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(getSurfaceHolder());
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                // A failure part-way through, for example after open succeeded, still releases the
                // camera and resets the field, so a later visible event can try again.
                stopPreview();
            }
        }

        private void stopPreview() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }
}
