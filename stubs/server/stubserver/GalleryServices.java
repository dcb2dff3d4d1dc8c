/*
 * The gallery services of the replacement: the adesk album wallpapers and avatars
 * (service.picasso.adesk.com), the Meizu wallpaper search (api-theme.meizu.com) and the beauty
 * album lists and albums (beautyreport.file.alimmdn.com). Each pages its data set under
 * stubs/data/<host>/ by the request's parameters; the pictures are on pic.example.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GalleryServices {
    private static final Pattern BEAUTY = Pattern.compile("/v4/(?:list_5|album)/([a-z]+_)(\\d+)(?:-(\\d+))?");

    private GalleryServices() {
    }

    static void register() {
        StubServer.on("service.picasso.adesk.com", "/v1/wallpaper/album/", GalleryServices::album);
        StubServer.on("service.picasso.adesk.com", "/v1/avatar/avatar", GalleryServices::avatar);
        StubServer.on("beautyreport.file.alimmdn.com", "/v4/list_5/", GalleryServices::beautyList);
        StubServer.on("beautyreport.file.alimmdn.com", "/v4/album/", GalleryServices::beautyAlbum);
    }

    /** The fields of the line of a data-set file that starts with key, or null. */
    private static String[] line(String hostPath, String key) throws IOException {
        for (String line : StubServer.text(hostPath).split("\n")) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals(key)) {
                return f;
            }
        }
        return null;
    }

    private static int param(StubServer.Request r, String name, int fallback) {
        return Integer.parseInt(r.param(name, String.valueOf(fallback)));
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** /v1/wallpaper/album/<id>/wallpaper?limit&skip: res.album.lcover and a page of res.wallpaper. */
    private static byte[] album(StubServer.Request r) throws IOException {
        String id = r.path.split("/")[4];
        String[] f = line(r.host + "/albums.txt", id);
        int skip = param(r, "skip", 0);
        int end = f == null ? 0 : Math.min(Integer.parseInt(f[1]), skip + param(r, "limit", 30));
        String base = "http://pic.example/adesk/album/" + id + "/";
        StringBuilder items = new StringBuilder();
        for (int i = skip; i < end; i++) {
            items.append(i > skip ? "," : "").append("{\"thumb\":").append(StubServer.quote(base + i + "_thumb.jpg"))
                    .append(",\"wp\":").append(StubServer.quote(base + i + ".jpg")).append('}');
        }
        String album = f == null ? "" : "\"album\":{\"lcover\":" + StubServer.quote(base + "cover.jpg") + "},";
        return utf8("{\"res\":{" + album + "\"wallpaper\":[" + items + "]}}");
    }

    /** /v1/avatar/avatar?cid&limit&skip: a page of res.avatar for the category. */
    private static byte[] avatar(StubServer.Request r) throws IOException {
        String cid = r.param("cid", "");
        String[] f = line(r.host + "/avatars.txt", cid);
        int skip = param(r, "skip", 0);
        int end = f == null ? 0 : Math.min(Integer.parseInt(f[1]), skip + param(r, "limit", 30));
        StringBuilder items = new StringBuilder();
        for (int i = skip; i < end; i++) {
            items.append(i > skip ? "," : "").append("{\"thumb\":")
                    .append(StubServer.quote("http://pic.example/adesk/avatar/" + cid + "/" + i + ".jpg")).append('}');
        }
        return utf8("{\"res\":{\"avatar\":[" + items + "]}}");
    }

    /** /v4/list_5/<category><page>: the page's four albums, an empty array past the category's pages. */
    private static byte[] beautyList(StubServer.Request r) throws IOException {
        Matcher m = BEAUTY.matcher(r.path);
        String[] f = m.matches() && m.group(3) == null ? line(r.host + "/lists.txt", m.group(1)) : null;
        if (f == null) {
            return null;
        }
        int page = Integer.parseInt(m.group(2));
        StringBuilder albums = new StringBuilder();
        for (int i = 0; page <= Integer.parseInt(f[1]) && i < 4; i++) {
            String key = m.group(1) + page + "-" + i;
            albums.append(i > 0 ? "," : "").append("{\"album_name\":").append(StubServer.quote(f[2] + " " + page + "-" + i))
                    .append(",\"album_address\":").append(StubServer.quote("http://" + r.host + "/v4/album/" + key))
                    .append(",\"album_refer\":\"\",\"album_thumb\":").append(StubServer.quote("http://pic.example/meinv/" + key + "/0.jpg"))
                    .append(",\"album_pics\":").append(3 + i).append(",\"album_width\":600,\"album_height\":900}");
        }
        return utf8("[" + albums + "]");
    }

    /** /v4/album/<category><page>-<i>: the album's 3 + i pictures, one address a line. */
    private static byte[] beautyAlbum(StubServer.Request r) throws IOException {
        Matcher m = BEAUTY.matcher(r.path);
        if (!m.matches() || m.group(3) == null || line(r.host + "/lists.txt", m.group(1)) == null) {
            return null;
        }
        StringBuilder pictures = new StringBuilder();
        for (int k = 0; k < 3 + Integer.parseInt(m.group(3)); k++) {
            pictures.append("http://pic.example/meinv/").append(r.path.substring("/v4/album/".length())).append('/').append(k).append(".jpg\n");
        }
        return utf8(pictures.toString());
    }
}
