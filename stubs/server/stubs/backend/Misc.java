// Part of the backend stand-in (see BackendServer): the home pages (banners, resources, picture
// books, headlines), the splash advert and its on/off flag, the Android version record, resource
// details and articles, music, open-course videos with click counts, games, daily knowledge, app
// feedback and general uploads.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Misc {

    private final BackendServer s;
    private final JsonObject version;
    private final JsonObject advert;
    private final List<JsonObject> banners;
    private final Map<Integer, JsonObject> resources = new LinkedHashMap<>();
    private final List<JsonObject> infos;
    private final List<JsonObject> musicTypes;
    private final List<JsonObject> music;
    private final Map<Integer, JsonObject> openCourses = new LinkedHashMap<>();
    /** id -> clicks of resources and open courses. */
    private final Map<Integer, Integer> clicks = new LinkedHashMap<>();
    private final List<JsonObject> games;
    private final List<JsonObject> knowledge;
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    Misc(BackendServer s, JsonObject seed) {
        this.s = s;
        version = seed.getAsJsonObject("version");
        advert = seed.getAsJsonObject("advert");
        banners = J.list(seed, "banners");
        for (JsonObject o : J.list(seed, "resources")) {
            resources.put(J.i(o, "id", 0), o);
            clicks.put(J.i(o, "id", 0), J.i(o, "clickCount", 0));
        }
        infos = J.list(seed, "infos");
        musicTypes = J.list(seed, "musicTypes");
        music = J.list(seed, "music");
        for (JsonObject o : J.list(seed, "openCourses")) {
            openCourses.put(J.i(o, "ocId", 0), o);
            clicks.put(J.i(o, "ocId", 0), J.i(o, "clickCount", 0));
        }
        games = J.list(seed, "games");
        knowledge = J.list(seed, "knowledge");

        s.route("m/homepage/member", this::home);
        s.route("m/homepage/nonmember", this::home);
        s.route("m/advertisingMap/advertisingMapStatus", r -> J.b(advert, "on") ? "1" : "0");
        s.route("m/advertisingMap/advertisingMap", r -> {
            if (!J.b(advert, "on")) {
                throw new Refusal("暂无广告");
            }
            String pic = Files.url(J.s(advert, "picture"));
            return J.obj("id", J.i(advert, "id", 1), "androidPicture1", pic, "iosPicture1", pic);
        });
        s.route("m/version/android", r -> J.obj("app_version", J.s(version, "app_version"),
                "app_url", Files.url(J.s(version, "app_url")),
                "mandatory_update", J.i(version, "mandatory_update", 0)));
        s.route("m/common/detail", r -> {
            JsonObject o = resources.get(r.needNum("id"));
            if (o == null) {
                throw new Refusal("资源不存在");
            }
            return J.obj("resc", J.obj("id", String.valueOf(J.i(o, "id", 0)), "name", J.s(o, "name"),
                    "author", J.s(o, "author"), "cover", Files.url(J.s(o, "cover")),
                    "resourceFormat", J.i(o, "resourceFormat", 1), "resourceUrl", Files.url(J.s(o, "resourceUrl"))));
        });
        s.route("m/info/listForApp", r -> {
            int category = r.num("categoryId", 0);
            List<Object> all = new ArrayList<>();
            for (JsonObject o : infos) {
                if (category == 0 || J.i(o, "categoryId", 0) == category) {
                    all.add(info(o));
                }
            }
            return J.page(all, r.page(), r.rows(10));
        });
        s.route("m/mse/musicType", r -> musicTypes());
        s.route("m/v2/mse/musicType", r -> musicTypes());
        s.route("m/mse/musicList", this::musicList);
        s.route("m/v2/mse/musicList", this::musicList);
        s.route("m/v2/openCourse/openCourseList", r -> {
            int type = r.num("type", 0);
            List<Object> all = new ArrayList<>();
            for (JsonObject o : openCourses.values()) {
                if (J.i(o, "type", 0) == type) {
                    String url = Files.url(J.s(o, "resourceUrl"));
                    all.add(J.obj("ocId", J.i(o, "ocId", 0), "name", J.s(o, "title"),
                            "cover", Files.url(J.s(o, "cover")), "resourceUrl", url,
                            "chapterName", J.s(o, "title"), "chapterUrl", url));
                }
            }
            return J.page(all, r.page(), r.rows(20));
        });
        s.route("m/openCourse/openCourseList", r -> {
            List<Object> all = new ArrayList<>();
            for (JsonObject o : openCourses.values()) {
                if (J.b(o, "fun")) {
                    int id = J.i(o, "ocId", 0);
                    all.add(J.obj("ocId", id, "title", J.s(o, "title"), "cover", Files.url(J.s(o, "cover")),
                            "openDescribe", J.s(o, "openDescribe"), "openUrl", Files.url(J.s(o, "resourceUrl")),
                            "clickCount", String.valueOf(clicks.get(id))));
                }
            }
            return J.page(all, r.page(), r.rows(10));
        });
        s.route("m/openCourse/click", r -> {
            int id = r.needNum("id");
            Integer n = clicks.get(id);
            if (n == null) {
                throw new Refusal("资源不存在");
            }
            clicks.put(id, n + 1);
            return String.valueOf(n + 1);
        });
        s.route("m/game/getGameList", this::gameList);
        s.route("m/v2/game/getGameList", this::gameList);
        s.route("m/v2/dailyKnowledge/dailyKnowledgeList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject o : knowledge) {
                out.add(J.obj("dkId", J.i(o, "dkId", 0), "title", J.s(o, "title"),
                        "englishTitle", J.s(o, "englishTitle")));
            }
            return out;
        });
        s.route("m/v2/dailyKnowledge/dailyKnowledgeView", r -> {
            int parent = r.needNum("parentId");
            for (JsonObject o : knowledge) {
                if (J.i(o, "dkId", 0) == parent) {
                    List<Object> out = new ArrayList<>();
                    for (JsonObject item : J.list(o, "items")) {
                        out.add(J.obj("dkId", J.i(item, "dkId", 0), "parentId", parent,
                                "title", J.s(item, "title"), "contentTitle", J.s(item, "contentTitle"),
                                "contentEnglish", J.s(item, "contentEnglish"),
                                "pictureUrl", Files.url(J.s(item, "pictureUrl"))));
                    }
                    return out;
                }
            }
            throw new Refusal("分类不存在");
        });
        s.route("m/feedback/saveFeedback", this::saveFeedback);
        s.route("m/v2/feedback/saveFeedback", this::saveFeedback);
        s.route("m/upfiles/upload", this::upload);
    }

    // ---- home ----

    /** HomeInfoVoModel and HomeBean in one answer (both screens post to the same paths). */
    private Object home(Req r) {
        User u = r.userOrNull();
        int infoCount = r.num("infoCount", 6);
        int rescCount = r.num("rescCount", 3);
        List<Object> bannerRows = new ArrayList<>();
        for (JsonObject b : banners) {
            if (J.b(b, "members") && (u == null || !u.member())) {
                continue;
            }
            String content = J.s(b, "content");
            bannerRows.add(J.obj("id", String.valueOf(J.i(b, "id", 0)), "title", J.s(b, "title"),
                    "url", Files.url(J.s(b, "url")), "module", J.i(b, "module", 1),
                    "content", J.i(b, "module", 1) == 4 || content != null && content.startsWith("web/")
                            ? Files.url(content) : content));
        }
        List<Object> recommended = new ArrayList<>();
        List<Object> publicRes = new ArrayList<>();
        for (JsonObject o : resources.values()) {
            int id = J.i(o, "id", 0);
            Map<String, Object> row = J.obj("id", id, "name", J.s(o, "name"), "cover", Files.url(J.s(o, "cover")),
                    "resourceUrl", Files.url(J.s(o, "resourceUrl")), "resourceFormat", J.i(o, "resourceFormat", 1),
                    "clickCount", clicks.get(id));
            if (J.b(o, "recommend")) {
                if (recommended.size() < rescCount) {
                    recommended.add(row);
                }
            } else if (publicRes.size() < rescCount) {
                publicRes.add(row);
            }
        }
        List<Object> infoRows = new ArrayList<>();
        for (JsonObject o : infos) {
            if (infoRows.size() < infoCount) {
                infoRows.add(info(o));
            }
        }
        return J.obj("hasMessage", s.messages.hasUnread(u),
                "banners", bannerRows,
                "recommendResource", recommended,
                "recomands", recommended,
                "publicResource", publicRes,
                "pictureBook", s.reading.homeBooks(rescCount),
                "infos", infoRows);
    }

    private static Map<String, Object> info(JsonObject o) {
        return J.obj("id", String.valueOf(J.i(o, "id", 0)), "title", J.s(o, "title"),
                "descUrl", Files.url(J.s(o, "cover")), "cover", Files.url(J.s(o, "cover")),
                "updateTime", J.date(J.day(J.i(o, "day", 0))), "categoryId", J.i(o, "categoryId", 0),
                "url", Files.url("web/News?id=" + J.i(o, "id", 0)));
    }

    // ---- music ----

    private Object musicTypes() {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : musicTypes) {
            out.add(J.obj("name", J.s(o, "name"), "describe", J.s(o, "describe"),
                    "pictureUrl", Files.url(J.s(o, "pictureUrl"))));
        }
        return out;
    }

    private Object musicList(Req r) {
        String type = r.str("musicType", "");
        List<Object> out = new ArrayList<>();
        for (JsonObject o : music) {
            if (type.equalsIgnoreCase(J.s(o, "musicType", ""))) {
                out.add(J.obj("title", J.s(o, "title"), "cover", Files.url(J.s(o, "cover")),
                        "musicUrl", Files.url(J.s(o, "musicUrl")), "musicDuration", J.i(o, "seconds", 0),
                        "runTime", J.i(o, "seconds", 0), "musicType", J.s(o, "musicType")));
            }
        }
        return J.obj("musicResults", out);
    }

    // ---- games ----

    private static boolean matches(Req r, String key, JsonObject o) {
        String want = r.str(key);
        return want == null || want.isEmpty() || "null".equals(want) || want.equals(J.s(o, key));
    }

    private Object gameList(Req r) {
        List<Object> all = new ArrayList<>();
        for (JsonObject o : games) {
            if (matches(r, "categoryOne", o) && matches(r, "categoryTwo", o) && matches(r, "categoryThr", o)) {
                all.add(J.obj("title", J.s(o, "title"), "categoryOne", J.s(o, "categoryOne"),
                        "categoryTwo", J.s(o, "categoryTwo"), "categoryThr", J.s(o, "categoryThr"),
                        "courseUrl", Files.url(J.s(o, "courseUrl"))));
            }
        }
        return J.obj("rows", J.page(all, r.page(), r.rows(20)));
    }

    // ---- feedback and uploads ----

    private Object saveFeedback(Req r) {
        User u = r.userOrNull();
        String content = r.str("fdContent", "").trim();
        if (content.isEmpty()) {
            throw new Refusal("请输入反馈内容");
        }
        List<String> types = r.all("fdType");
        if (types.isEmpty()) {
            throw new Refusal("请选择问题类型");
        }
        List<String> pics = new ArrayList<>();
        for (Req.Part p : r.files("pictures")) {
            pics.add(s.files.save(p));
        }
        feedback.add(J.obj("userId", u == null ? null : u.id, "fdType", new ArrayList<>(types),
                "fdContent", content, "userName", r.str("userName"), "userPhone", r.str("userPhone"),
                "pictures", pics, "time", System.currentTimeMillis()));
        return "提交成功";
    }

    /** FileUpdateVoModel: the stored files' URLs. */
    private Object upload(Req r) {
        r.user();
        if (r.files.isEmpty()) {
            throw new Refusal("请选择文件");
        }
        List<Object> files = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (Req.Part p : r.files) {
            String url = Files.url(s.files.save(p));
            urls.add(url);
            files.add(J.obj("name", p.filename, "url", url, "size", p.bytes.length));
        }
        return J.obj("url", urls.get(0), "urls", urls, "files", files);
    }
}
