// Part of the backend stand-in (see BackendServer): baby-show posts (uploaded works), their likes,
// share counts and deletes, listed for everyone, one author, or one author's campus.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class BabyShow {

    private static final class Post {
        int id;
        int userId;
        String title;
        int tag;
        String cover;
        String videoUrl;
        int shares;
        long time;
        final Set<Integer> likes = new HashSet<>();
    }

    private final BackendServer s;
    private final List<Post> posts = new ArrayList<>();
    private int nextId = 1;

    BabyShow(BackendServer s, JsonObject seed) {
        this.s = s;
        for (JsonObject o : J.list(seed, "babyShows")) {
            Post p = new Post();
            p.id = J.i(o, "id", 0);
            p.userId = J.i(o, "userId", 0);
            p.title = J.s(o, "title");
            p.tag = J.i(o, "tag", 0);
            p.cover = J.s(o, "cover");
            p.videoUrl = J.s(o, "videoUrl");
            p.shares = J.i(o, "shareCount", 0);
            p.time = J.day(J.i(o, "day", 0)) + 12 * 3600_000L;
            p.likes.addAll(J.ints(o, "likes"));
            posts.add(p);
            nextId = Math.max(nextId, p.id + 1);
        }

        s.route("m/babyShow/list", r -> {
            User viewer = r.user();
            int author = "1".equals(r.str("oneSelf")) ? r.num("userId", viewer.id) : 0;
            return list(r, viewer, author, null);
        });
        s.route("m/v2/babyShow/list", r -> {
            User viewer = r.user();
            return list(r, viewer, r.has("oneSelf") ? r.num("oneSelf", viewer.id) : 0, null);
        });
        s.route("m/babyShow/xqList", r -> {
            User viewer = r.user();
            User author = s.accounts.byId(r.num("authorId", viewer.id));
            if (author == null) {
                throw new Refusal("用户不存在");
            }
            if (author.schoolId == null) {
                return new ArrayList<>();
            }
            return list(r, viewer, 0, author.schoolId);
        });
        s.route("m/babyShow/delete", this::delete);
        s.route("m/v2/babyShow/delete", this::delete);
        s.route("m/babyShow/shareCount", r -> {
            r.user();
            Post p = post(r.needNum("id"));
            p.shares++;
            return String.valueOf(p.shares);
        });
        s.route("m/babyShow/ranking", this::like);
        s.route("m/v2/babyShow/ranking", this::like);
        s.route("m/babyShow/save", this::save);
        s.route("m/v2/babyShow/save", this::save);
    }

    private Post post(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        throw new Refusal("作品不存在");
    }

    private Map<String, Object> share(Post p, User author) {
        return J.obj("shareTitle", (author == null ? "" : author.displayName()) + "的秀场作品：" + p.title,
                "shareContent", "快来看看宝贝的精彩表现吧！",
                "shareUrl", Files.url("web/share/babyshow?id=" + p.id));
    }

    private Map<String, Object> row(Post p, User viewer) {
        User author = s.accounts.byId(p.userId);
        School.Sch sch = author == null ? null : s.school.schoolOf(author);
        Map<String, Object> m = J.obj("id", p.id,
                "userId", String.valueOf(p.userId),
                "kidName", author == null ? null : author.displayName(),
                "userCover", author == null ? null : Files.url(author.headimg),
                "schoolName", sch == null ? null : sch.name,
                "title", p.title,
                "tag", p.tag,
                "cover", Files.url(p.cover),
                "videoUrl", Files.url(p.videoUrl),
                "fabulousCount", String.valueOf(p.likes.size()),
                "isApplaud", p.likes.contains(viewer.id) ? 1 : 0,
                "shareCount", p.shares,
                "createTime", String.valueOf(p.time));
        m.putAll(share(p, author));
        return m;
    }

    /** Newest first; author > 0 keeps one author's works, schoolId one campus's. */
    private Object list(Req r, User viewer, int author, Integer schoolId) {
        List<Post> in = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            User a = s.accounts.byId(p.userId);
            if (a == null || (author > 0 && p.userId != author) || (schoolId != null && !schoolId.equals(a.schoolId))) {
                continue;
            }
            in.add(p);
        }
        List<Object> out = new ArrayList<>();
        for (Post p : J.page(in, r.page(), r.rows(10))) {
            out.add(row(p, viewer));
        }
        return out;
    }

    private Object delete(Req r) {
        User u = r.user();
        Post p = post(r.needNum("id"));
        if (p.userId != u.id) {
            throw new Refusal("只能删除自己的作品");
        }
        posts.remove(p);
        return "1";
    }

    /** Likes or unlikes a work; "1" when done. */
    private Object like(Req r) {
        User u = r.user();
        Post p = post(r.needNum("id"));
        if (!p.likes.remove(u.id)) {
            p.likes.add(u.id);
        }
        return "1";
    }

    /** BabyshowSaveBean of the new work. */
    private Object save(Req r) {
        User u = r.user();
        String title = r.str("title", "").trim();
        if (title.isEmpty()) {
            throw new Refusal("请输入作品标题");
        }
        Req.Part media = r.file("audioFiles");
        if (media == null) {
            media = r.anyFile();
        }
        if (media == null || media.bytes.length == 0) {
            throw new Refusal("请选择要上传的作品");
        }
        Post p = new Post();
        p.id = nextId++;
        p.userId = u.id;
        p.title = title;
        List<String> tags = r.all("tag");
        p.tag = tags.isEmpty() ? 3 : Integer.parseInt(tags.get(0).trim());
        p.videoUrl = s.files.save(media);
        String type = media.contentType == null ? "" : media.contentType.toLowerCase(Locale.ROOT);
        p.cover = type.startsWith("image/") ? p.videoUrl : "seed/babyshow-cover-" + p.id + ".png";
        p.time = System.currentTimeMillis();
        posts.add(p);
        Map<String, Object> show = J.obj("id", p.id, "title", p.title, "cover", Files.url(p.cover),
                "videoUrl", Files.url(p.videoUrl));
        show.putAll(share(p, u));
        return J.obj("babyShow", show);
    }
}
