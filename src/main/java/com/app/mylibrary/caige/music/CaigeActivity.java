/*
 * Runs a song-guessing game. Each stage plays one song from SONGS_INFO and shows four title
 * buttons, one of them correct. showStage picks the song from the saved stage count and plays it
 * through play. answer moves to the next stage and saves progress through saveData. The data array
 * is shared state. loadData fills it once in onCreate before the first showStage, and every
 * correct answer writes it back. play keeps at most one MediaPlayer and uses source so that only
 * the latest requested song may start once its download finishes.
 */
package com.app.mylibrary.caige.music;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import cz.msebera.android.httpclient.Header;

/**
 * 猜歌名：每关播放 SONGS_INFO 里的一首歌，从四个歌名里选出它。答对进入下一关并得金币，
 * 关卡和金币存在 data.dat（"关卡:金币"），下次进入接着玩。
 */
public class CaigeActivity extends AppCompatActivity {
    /**
     * Coins added for each correct answer. For example, 10 coins become 13.
     */
    private static final int COINS_PER_SONG = 3;
    /**
     * Each row is read through Const.INDEX_SONG_NAME and Const.INDEX_FILE_NAME. Stages cycle
     * through the rows by index.
     */
    private final String[][] songs = Const.SONGS_INFO;
    // [INDEX_LOAD_DATA_STAGE] 已过的关数，[INDEX_LOAD_DATA_COINS] 金币
    private final int[] data = {0, Const.TOTAL_COINS};
    /**
     * The four answer buttons. Their count also sets how many titles showStage draws.
     */
    private final Button[] choices = new Button[4];
    private TextView tvStage;
    /**
     * The only live player. It is null before the first song, after release, and while a network
     * song is still downloading.
     */
    private MediaPlayer player;
    /**
     * Latest source passed to play. Download callbacks compare against it so that an older
     * download cannot start after the player has moved on. onDestroy sets it to null.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 48, 48, 48);
        tvStage = new TextView(this);
        tvStage.setTextSize(18);
        tvStage.setTextColor(Color.BLACK);
        root.addView(tvStage);
        Button replay = new Button(this);
        replay.setText("再听一遍");
        // Restarts the current song from the start. Does nothing while no player exists, for
        // example when loading failed or a download is still running.
        replay.setOnClickListener(v -> {
            if (player != null) {
                player.seekTo(0);
                player.start();
            }
        });
        root.addView(replay);
        for (int i = 0; i < choices.length; i++) {
            choices[i] = new Button(this);
            // A button's text is its answer, so answer compares the title shown, not the button's
            // position.
            choices[i].setOnClickListener(v -> answer(((Button) v).getText().toString()));
            root.addView(choices[i]);
        }
        setContentView(root);
        // Must run before showStage so the first stage shown is the saved one rather than stage 0.
        loadData();
        showStage();
    }

    private String[] song() {
        // Wraps the stage count around the song table. With 4 songs, stage 5 gives songs[1], so
        // the game never runs out of stages.
        return songs[data[Const.INDEX_LOAD_DATA_STAGE] % songs.length];
    }

    //本关：歌名和三个其他歌名打乱后放在按钮上，然后播放
    private void showStage() {
        // The stored value counts stages already passed, so one is added for display: 0 shows as
        // stage 1.
        tvStage.setText("第" + (data[Const.INDEX_LOAD_DATA_STAGE] + 1) + "关    金币：" + data[Const.INDEX_LOAD_DATA_COINS]);
        List<String> names = new ArrayList<>();
        names.add(song()[Const.INDEX_SONG_NAME]);
        Random random = new Random();
        // Keeps drawing random rows and skips titles already in the list. The loop ends only when
        // four distinct titles are present, so SONGS_INFO must hold at least four different names.
        while (names.size() < choices.length) {
            String name = songs[random.nextInt(songs.length)][Const.INDEX_SONG_NAME];
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        // Shuffled so that the correct title, added first, does not always land on the first
        // button.
        Collections.shuffle(names);
        for (int i = 0; i < choices.length; i++) {
            choices[i].setText(names.get(i));
        }
        play(song()[Const.INDEX_FILE_NAME]);
    }

    private void answer(String name) {
        // A wrong answer leaves the stage, coins and song unchanged, so the player can listen
        // again and retry.
        if (!name.equals(song()[Const.INDEX_SONG_NAME])) {
            ToastUtil.toastShow(this, "答错了，再听听");
            return;
        }
        data[Const.INDEX_LOAD_DATA_STAGE]++;
        data[Const.INDEX_LOAD_DATA_COINS] += COINS_PER_SONG;
        // Saved before showStage so progress is already on disk if the next song's loading fails.
        saveData();
        ToastUtil.toastShow(this, "答对了！金币+" + COINS_PER_SONG);
        showStage();
    }

    //本地歌曲在 assets 里；网络歌曲先下载到缓存目录再播放
    private void play(String src) {
        // Releases the previous song first, so starting a new stage or leaving never leaves two
        // players running.
        release();
        source = src;
        // Any source not starting with "http" (https included) is read as a path inside assets.
        if (!src.startsWith("http")) {
            // The asset descriptor is closed when this block exits, after setDataSource and
            // prepare have run. Any failure shows a toast and leaves player as created or null.
            try (AssetFileDescriptor fd = getAssets().openFd(src)) {
                player = new MediaPlayer();
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toastShow(this, "歌曲加载失败");
            }
            return;
        }
        // The file name is the hex of the URL's hash, so a given URL always writes to the same
        // cache file.
        File file = new File(getCacheDir(), "caige_" + Integer.toHexString(src.hashCode()));
        AsyncHttpClientUtil.getInstance().get(src, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File f) {
                // Ignores a download that finished after the player moved to another song or after
                // the activity began closing. onDestroy sets source to null for the same reason.
                if (!src.equals(source) || isFinishing()) {
                    return;
                }
                try {
                    player = new MediaPlayer();
                    player.setDataSource(f.getPath());
                    player.prepare();
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toastShow(CaigeActivity.this, "歌曲加载失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File f) {
                // Failures of superseded downloads stay silent. Only the song currently expected
                // reports an error.
                if (src.equals(source)) {
                    ToastUtil.toastShow(CaigeActivity.this, "歌曲加载失败");
                }
            }
        });
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void loadData() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(openFileInput(Const.FILE_NAME_DATA)))) {
            // The saved line has the form "stage:coins", for example "2:15". The same index
            // constants pick both the field in the line and the slot in data.
            String[] saved = in.readLine().split(":");
            data[Const.INDEX_LOAD_DATA_STAGE] = Integer.parseInt(saved[Const.INDEX_LOAD_DATA_STAGE]);
            // Any failure falls back to the initial values: a missing file, an empty file
            // (readLine returns null) or a bad number. If only the coins field fails, the stage
            // already parsed is kept.
            data[Const.INDEX_LOAD_DATA_COINS] = Integer.parseInt(saved[Const.INDEX_LOAD_DATA_COINS]);
        } catch (Exception e) {
            // 第一次玩：从第一关和初始金币开始
        }
    }

    private void saveData() {
        // MODE_PRIVATE overwrites the file, so it always holds exactly one line.
        try (FileOutputStream out = openFileOutput(Const.FILE_NAME_DATA, MODE_PRIVATE)) {
            out.write((data[Const.INDEX_LOAD_DATA_STAGE] + ":" + data[Const.INDEX_LOAD_DATA_COINS]).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before release so that a download still in flight finds no matching source and
        // does not create a new player.
        source = null;
        release();
        super.onDestroy();
    }
}
