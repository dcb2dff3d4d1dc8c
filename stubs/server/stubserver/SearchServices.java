/*
 * The picture and ringtone search APIs the search screens call (Meizu wallpapers, 360 wallpapers,
 * so.com images, Huaban, Sogou pictures, Kugou rings and ring pictures), each answering one page
 * in its own JSON shape. The results for a keyword come from stubs/data/search/keywords.txt
 * ("keyword count": that many results; any other keyword has none); result i of a source is the
 * picture http://pic.example/<source>/<keyword>/<i>.jpg, and ring i is a short tone (a WAV file)
 * served at api.ring.kugou.com/audio/<keyword>/<i>.wav.
 */
package stubserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.function.IntFunction;

final class SearchServices {
    private SearchServices() {
    }

    static void register() {
        add("api-theme.meizu.com", "/wallpapers/public/search", r -> {
            String kw = r.param("q", "");
            return "{\"value\":{\"data\":" + page(kw, r, "start", "max", 30, i -> "{\"small\":" + pic("meizu-s", kw, i)
                    + ",\"big\":" + pic("meizu", kw, i) + ",\"big_pap_address\":" + pic("meizu", kw, i) + "}") + "}}";
        });
        add("wallpaper.apc.360.cn", "/index.php", r -> {
            String kw = r.param("kw", "");
            return "{\"data\":" + page(kw, r, "start", "count", 99, i -> "{\"url\":" + pic("360bz", kw, i)
                    + ",\"img_1024_768\":" + pic("360bz-s", kw, i) + "}") + "}";
        });
        add("image.so.com", "/j", r -> {
            String kw = r.param("q", "");
            return "{\"list\":" + page(kw, r, "sn", "pn", 30, i -> "{\"img\":" + pic("so", kw, i) + "}") + "}";
        });
        add("api.huaban.com", "/search", r -> {
            String kw = r.param("q", "");
            int size = Integer.parseInt(r.param("per_page", "20"));
            int from = (Integer.parseInt(r.param("page", "1")) - 1) * size;
            return "{\"pins\":" + items(kw, from, size, i -> "{\"file\":{\"key\":" + StubServer.quote(encode(kw) + "-" + i) + "}}") + "}";
        });
        add("pic.sogou.com", "/pics", r -> {
            String kw = r.param("query", "");
            int from = Integer.parseInt(r.param("start", "0"));
            return "{\"items\":" + items(kw, from, 48, i -> "{\"pic_url\":" + pic("sogou", kw, i)
                    + ",\"page_url\":" + StubServer.quote("http://pic.sogou.com/d?query=" + encode(kw) + "&i=" + i) + "}") + "}";
        });
        add("api.ring.kugou.com", "/ring/all_search", r -> {
            String kw = r.param("q", "");
            int size = Integer.parseInt(r.param("pn", "30"));
            int p = Integer.parseInt(r.param("p", "1"));
            String next = p * size < count(kw) ? String.valueOf(p + 1) : "";
            return "{\"nextPage\":\"" + next + "\",\"response\":{\"musicInfo\":" + items(kw, (p - 1) * size, size, i ->
                    "{\"url\":" + StubServer.quote("http://api.ring.kugou.com/audio/" + encode(kw) + "/" + i + ".wav")
                            + ",\"ringName\":" + StubServer.quote(kw + "铃声" + (i + 1)) + ",\"singerName\":\"佚名\",\"duration\":1"
                            + ",\"ringDesc\":\"\",\"image\":{\"head\":" + pic("ring", kw, i) + "}}") + "}}";
        });
        add("api.ring.kugou.com", "/ring/image/search", r -> {
            String kw = r.param("q", "");
            int size = Integer.parseInt(r.param("page_size", "30"));
            int from = (Integer.parseInt(r.param("page_index", "1")) - 1) * size;
            return "{\"response\":{\"image_list\":" + items(kw, from, size, i -> "{\"cover_url\":" + pic("ringpic", kw, i) + "}") + "}}";
        });
        StubServer.on("api.ring.kugou.com", "/audio/", r -> StubServer.tone(r.path));
    }

    private static void add(String host, String path, Function<StubServer.Request, String> json) {
        StubServer.on(host, path, r -> json.apply(r).getBytes(StandardCharsets.UTF_8));
    }

    /** The keyword's number of results in the data set. */
    private static int count(String kw) {
        try {
            for (String line : StubServer.text("search/keywords.txt").split("\n")) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 2 && f[0].equals(kw)) {
                    return Integer.parseInt(f[1]);
                }
            }
            return 0;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** One page by offset: the offset and size parameters, the size defaulting to size. */
    private static String page(String kw, StubServer.Request r, String offset, String sizeParam, int size, IntFunction<String> item) {
        return items(kw, Integer.parseInt(r.param(offset, "0")), Integer.parseInt(r.param(sizeParam, String.valueOf(size))), item);
    }

    /** A JSON array of results from .. from + size of the keyword. */
    private static String items(String kw, int from, int size, IntFunction<String> item) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = Math.max(from, 0); i < Math.min(from + size, count(kw)); i++) {
            sb.append(sb.length() > 1 ? "," : "").append(item.apply(i));
        }
        return sb.append("]").toString();
    }

    private static String pic(String source, String kw, int i) {
        return StubServer.quote("http://pic.example/" + source + "/" + encode(kw) + "/" + i + ".jpg");
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
