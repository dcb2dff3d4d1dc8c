/*
 * Services of the personal centre: the song host of the song-guessing game. Every song path
 * answers with a one-second tone (WAV) whose pitch is made from the path.
 */
package stubserver;

import java.io.IOException;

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
        return StubServer.tone(request.path);
    }
}
