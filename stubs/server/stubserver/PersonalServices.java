/*
 * Services of the personal centre: the song host of the song-guessing game. Every song path
 * answers with a one-second tone (WAV) whose pitch is made from the path.
 */
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

final class PersonalServices {
    private PersonalServices() {
    }

    static void register() {
        StubServer.SERVICES.put("ring.bssdlbig.kugou.com", PersonalServices::song);
    }

    private static byte[] song(StubServer.Request request) throws IOException {
        if (!request.path.matches(".*\\.(mp3|wav)(%20)?")) {
            return null;
        }
        int rate = 8000;
        double hz = 300 + Math.floorMod(request.path.hashCode(), 600);
        byte[] pcm = new byte[rate * 2];
        for (int i = 0; i < rate; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * hz * i / rate));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        AudioFormat format = new AudioFormat(rate, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, rate), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }
}
