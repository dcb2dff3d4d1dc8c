/*
 * Asks for camera permission and then opens the system live-wallpaper picker with CameraWallpaper
 * preselected. If permission is already granted it goes straight to the picker; otherwise the
 * request result decides between the picker and a toast. Both paths finish the activity, so it
 * never stays on screen.
 */
package com.app.tpdd.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mygeneral.utils.ToastUtil;

/**
 * 相机壁纸：取得相机权限后请系统把 CameraWallpaper 设为动态壁纸。
 */
public class CameraWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setWallpaper();
        } else {
            // The request code 1 is not checked in the result callback; only the first result is
            // read.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length check treats
        // that case as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper();
        } else {
            ToastUtil.toastShow(this, "没有相机权限，无法设置相机壁纸");
            finish();
        }
    }

    private void setWallpaper() {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Names CameraWallpaper so the picker opens on this wallpaper instead of the full list.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, CameraWallpaper.class));
        startActivity(intent);
        // Finished right after the picker is started, so returning from the picker does not come
        // back here.
        finish();
    }
}
