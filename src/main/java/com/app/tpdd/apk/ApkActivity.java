/*
 * Lists installed applications with icon, label and package name, and on tap copies that app's
 * installed package file into the folder from PathInfo.getRootPath(). The copy runs on a new
 * thread and reports the saved path or a failure through a toast posted back to the UI thread.
 */
package com.app.tpdd.apk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;
import com.app.tpdd.utils.htpp.PathInfo;
import com.mygeneral.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * APK 提取器：列出已安装的应用，点击一个就把它的安装包复制到应用的文件夹。
 */
public class ApkActivity extends AppCompatActivity {
    private PackageManager pm;
    private List<ApplicationInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk);
        pm = getPackageManager();
        // Fetched once with no extra flags. The click handler and the adapter share this list, so
        // a tapped position maps straight to its entry.
        apps = pm.getInstalledApplications(0);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new AppAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> extract(apps.get(position)));
    }

    //子线程复制，完成后提示保存位置
    private void extract(ApplicationInfo app) {
        // The file is named label_package.apk, for example Notes_com.example.notes.apk; extracting
        // the same app again overwrites it.
        File out = new File(PathInfo.getRootPath(), app.loadLabel(pm) + "_" + app.packageName + ".apk");
        new Thread(() -> {
            PathInfo.createAllPath();
            String msg = "已提取到 " + out.getPath();
            // Both streams close before the catch runs, so the partial file is no longer open when
            // it is deleted.
            try (InputStream in = new FileInputStream(app.sourceDir); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of file, which ends the 8 KB copy loop.
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                out.delete();
                msg = "提取失败";
            }
            // Copied into a final local because msg is reassigned and the lambda needs an
            // effectively final value.
            String result = msg;
            runOnUiThread(() -> ToastUtil.toastShow(ApkActivity.this, result));
        }).start();
    }

    class AppAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int i) {
            return apps.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled, so every field below is rewritten for each position.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_list_apk, viewGroup, false);
            }
            ApplicationInfo app = apps.get(i);
            ((ImageView) view.findViewById(R.id.img_icon)).setImageDrawable(app.loadIcon(pm));
            ((TextView) view.findViewById(R.id.name)).setText(app.loadLabel(pm));
            ((TextView) view.findViewById(R.id.pname)).setText(app.packageName);
            return view;
        }
    }
}
