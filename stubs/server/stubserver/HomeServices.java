/*
 * The services of the home tab and its categories.
 * service.picasso.adesk.com (adesk wallpapers): /v1/vertical/category lists the categories of
 * stubs/data/service.picasso.adesk.com/categories.txt; /v1/vertical/category/<id>/vertical pages
 * through one category's wallpapers and /v1/vertical/vertical through all of them (limit, skip,
 * order = new | hot).
 * api-theme.meizu.com (Meizu themes): /wallpapers/public/collection/detail/<id> pages through one
 * collection of stubs/data/api-theme.meizu.com/collections.txt (max, start).
 * Pictures are on pic.example.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HomeServices {
    private static final Pattern CATEGORY = Pattern.compile("/v1/vertical/category/([^/]+)/vertical");
    private static final Pattern COLLECTION = Pattern.compile("/wallpapers/public/collection/detail/(\\d+)");

    private HomeServices() {
    }

    static void register() {
        StubServer.on("service.picasso.adesk.com", "/v1/vertical/", HomeServices::adesk);
        StubServer.on("api-theme.meizu.com", "/wallpapers/public/collection/detail/", HomeServices::meizu);
    }

    /** The non-comment lines of a data set table, split into fields. */
    private static List<String[]> table(String hostPath) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : StubServer.text(hostPath).split("\n")) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.trim().split("\\s+"));
            }
        }
        return rows;
    }

    private static byte[] json(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** One wallpaper: its category, its number there (the higher the newer) and its views. */
    private record Wallpaper(String category, int n) {
        int views() {
            return n * 37 % 101;
        }

        String json() {
            String base = "http://pic.example/adesk/" + category + "/" + n;
            return "{\"id\":" + StubServer.quote(category + "-" + n) + ",\"views\":" + views()
                    + ",\"thumb\":" + StubServer.quote(base + "/thumb.jpg") + ",\"wp\":" + StubServer.quote(base + "/wp.jpg") + "}";
        }
    }

    private static byte[] adesk(StubServer.Request r) throws IOException {
        List<String[]> categories = table("service.picasso.adesk.com/categories.txt");
        if (r.path.equals("/v1/vertical/category")) {
            List<String> items = new ArrayList<>();
            for (String[] c : categories) {
                items.add("{\"id\":" + StubServer.quote(c[0]) + ",\"name\":" + StubServer.quote(c[2])
                        + ",\"cover\":" + StubServer.quote("http://pic.example/adesk/" + c[0] + "/cover.jpg") + "}");
            }
            return json("{\"code\":0,\"res\":{\"category\":[" + String.join(",", items) + "]}}");
        }
        Matcher m = CATEGORY.matcher(r.path);
        boolean one = m.matches();
        if (one ? categories.stream().noneMatch(c -> c[0].equals(m.group(1))) : !r.path.equals("/v1/vertical/vertical")) {
            return null;
        }
        List<Wallpaper> all = new ArrayList<>();
        for (String[] c : categories) {
            if (!one || c[0].equals(m.group(1))) {
                for (int n = 1; n <= Integer.parseInt(c[1]); n++) {
                    all.add(new Wallpaper(c[0], n));
                }
            }
        }
        Comparator<Wallpaper> newest = Comparator.comparingInt(Wallpaper::n).reversed();
        all.sort(r.param("order", "new").equals("hot") ? Comparator.comparingInt(Wallpaper::views).reversed().thenComparing(newest) : newest);
        int skip = Integer.parseInt(r.param("skip", "0"));
        int limit = Integer.parseInt(r.param("limit", "30"));
        List<String> page = new ArrayList<>();
        for (int i = skip; i < Math.min(all.size(), skip + limit); i++) {
            page.add(all.get(i).json());
        }
        return json("{\"code\":0,\"res\":{\"vertical\":[" + String.join(",", page) + "]}}");
    }

    private static byte[] meizu(StubServer.Request r) throws IOException {
        Matcher m = COLLECTION.matcher(r.path);
        if (!m.matches()) {
            return null;
        }
        for (String[] c : table("api-theme.meizu.com/collections.txt")) {
            if (c[0].equals(m.group(1))) {
                int start = Integer.parseInt(r.param("start", "0"));
                int max = Integer.parseInt(r.param("max", "30"));
                List<String> page = new ArrayList<>();
                for (int n = start + 1; n <= Math.min(Integer.parseInt(c[1]), start + max); n++) {
                    String base = "http://pic.example/meizu/" + c[0] + "/" + n;
                    page.add("{\"id\":" + n + ",\"small_pap_address\":" + StubServer.quote(base + "/small.jpg")
                            + ",\"big_pap_address\":" + StubServer.quote(base + "/big.jpg") + "}");
                }
                return json("{\"code\":200,\"value\":{\"data\":[" + String.join(",", page) + "]}}");
            }
        }
        return null;
    }
}
