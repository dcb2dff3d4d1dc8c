/*
 * Robolectric tests of the song-guessing game. setUp starts the stub server, makes every media
 * source count as playable, records each media player created, and maps file-descriptor sources
 * back to the asset whose bytes they read, so tests can tell which song is playing. The tests find
 * the stage text and title buttons by position in the game's view tree. They check a right answer,
 * a wrong answer, progress surviving a restart through the saved data file, and a remote song
 * being downloaded before it plays.
 */
package com.app.mylibrary.caige.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.tpdd.TestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaigeActivityTest {
    /**
     * Kept in creation order; playing() looks only at the newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestUtil.serve();
        // the host's media player: any source it is given plays for one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // a source given as a file descriptor is named by the asset whose bytes it reads
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            for (File asset : new File("src/main/assets").listFiles()) {
                try {
                    byte[] bytes = new byte[(int) asset.length()];
                    // A positional channel read, so the descriptor's current position does not
                    // matter.
                    new FileInputStream(fd).getChannel().read(ByteBuffer.wrap(bytes), offset);
                    if (Arrays.equals(bytes, Files.readAllBytes(asset.toPath()))) {
                        return "asset:" + asset.getName();
                    }
                } catch (IOException e) {
                    // The transform lambda cannot throw checked exceptions, so I/O errors are
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
            return "fd:" + fd;
        });
    }

    @After
    public void tearDown() {
        // Clears the descriptor transform so it does not carry into other test classes.
        DataSource.reset();
    }

    /** The game's column: stage text, replay button, then the four titles. */
    private static ViewGroup column(CaigeActivity game) {
        // The first child of the content frame is the game's root column.
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static TextView stage(CaigeActivity game) {
        return (TextView) column(game).getChildAt(0);
    }

    /** The first title button whose text is (or, with right false, is not) title. */
    private static Button choice(CaigeActivity game, String title, boolean right) {
        // Index 2 skips the stage text and the replay button.
        for (int i = 2; i < column(game).getChildCount(); i++) {
            Button b = (Button) column(game).getChildAt(i);
            // With right true this finds the correct title; with right false it finds the first
            // button showing some other title, i.e. a wrong answer.
            if (b.getText().toString().equals(title) == right) {
                return b;
            }
        }
        return null;
    }

    private ShadowMediaPlayer playing() {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        // Fails unless the newest player has been started, so a player that was only created does
        // not count.
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
        return last;
    }

    @Test
    public void playsARoundAndKeepsStageAndCoinsAcrossARestart() throws Exception {
        ActivityController<CaigeActivity> first = Robolectric.buildActivity(CaigeActivity.class).setup();
        CaigeActivity game = first.get();
        // A fresh install starts at stage 1 with 99000 coins.
        assertEquals("第1关    金币：99000", stage(game).getText().toString());
        // the first song is the asset 一曲红尘.mp3
        assertEquals(DataSource.toDataSource("asset:一曲红尘.mp3"), playing().getDataSource());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A right answer moves to stage 2 and adds 3 coins, 99000 to 99003, and the next song's
        // title appears.
        choice(game, "一曲红尘", true).performClick();
        assertEquals("第2关    金币：99003", stage(game).getText().toString());
        assertNotNull(choice(game, "一纸枕上书", true));
        // Destroying and rebuilding the activity proves the stage and coins are read back from
        // storage.
        first.destroy();

        CaigeActivity again = Robolectric.buildActivity(CaigeActivity.class).setup().get();
        assertEquals("第2关    金币：99003", stage(again).getText().toString());
        assertEquals(DataSource.toDataSource("asset:一纸枕上书.mp3"), playing().getDataSource());
    }

    @Test
    public void aWrongTitleKeepsTheStage() {
        CaigeActivity game = Robolectric.buildActivity(CaigeActivity.class).setup().get();
        choice(game, "一曲红尘", false).performClick();
        assertEquals("答错了，再听听", ShadowToast.getTextOfLatestToast());
        assertEquals("第1关    金币：99000", stage(game).getText().toString());
        // A wrong answer must not write the data file.
        assertFalse(new File(game.getFilesDir(), Const.FILE_NAME_DATA).exists());
    }

    @Test
    public void aRemoteSongIsFetchedFromItsHostThenPlayed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = app.openFileOutput(Const.FILE_NAME_DATA, 0)) {
            // Seeds saved progress before launch; the stored 4 shows as stage 5, so the number
            // saved is one less than the stage shown.
            out.write("4:99012".getBytes());
        }
        CaigeActivity game = Robolectric.buildActivity(CaigeActivity.class).setup().get();
        assertEquals("第5关    金币：99012", stage(game).getText().toString());
        // The remote song must download before a player exists, so the test polls for one.
        TestUtil.await(() -> !players.isEmpty());
        File[] songs = game.getCacheDir().listFiles((dir, name) -> name.startsWith("caige_"));
        assertEquals(1, songs.length);
        // The saved file must begin with the RIFF header checked here.
        assertEquals("RIFF", new String(Files.readAllBytes(songs[0].toPath()), 0, 4));
        assertEquals(DataSource.toDataSource(songs[0].getPath()), playing().getDataSource());
        assertNotNull(choice(game, "画上句号", true));
    }
}
