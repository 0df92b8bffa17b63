// Part of the backend stand-in (see BackendServer): picture books and their page readings (the
// recording and the score the app uploads), the happy-class courses built on them (picture book,
// cartoon, words, after-class quiz, with the stars and locks their progress implies), the daily
// follow-reading sentences with their readings, likes and rankings, and the dubbing clips of open
// courses.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Reading {

    private static final class Book {
        int pbId;
        String title;
        String cover;
        long time;
        int clicks;
        final List<Page> pages = new ArrayList<>();
    }

    private static final class Page {
        int id;
        Book book;
        String pictureUrl;
        String pictureContent;
        String musicUrl;
    }

    /** A stored reading: the recording's file key and the score. */
    private static final class Rec {
        int id;
        int userId;
        String file;
        String grade;
        long time;
        final Set<Integer> likes = new HashSet<>();
    }

    private static final class Course {
        int courseId;
        int level;
        String courseName;
        int pbId;
        int cartoonId;
        List<JsonObject> questions;
    }

    private static final class FollowItem {
        int id;
        String englishName;
        String chineseName;
        String cover;
        String resourceUrl;
        long date;
    }

    private static final class Dub {
        int ocId;
        String shareTitle;
        String shareContent;
        String shareCover;
        List<JsonObject> sentences;
    }

    private final BackendServer s;
    private final Map<Integer, Book> books = new LinkedHashMap<>();
    private final Map<Integer, Page> pages = new HashMap<>();
    /** "<userId>:<pageId>:<kind>" -> reading; kind "" for the book/course screens, "1"/"2" for the v2 ones. */
    private final Map<String, Rec> pageReadings = new HashMap<>();
    private final Map<Integer, Course> courses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> cartoons = new HashMap<>();
    /** "<userId>:<courseId>" of watched course cartoons. */
    private final Set<String> watched = new HashSet<>();
    /** "<userId>:<questionId>" -> the answer given. */
    private final Map<String, String> answers = new HashMap<>();
    private final Map<Integer, FollowItem> follow = new LinkedHashMap<>();
    /** follow item id -> readings of it. */
    private final Map<Integer, List<Rec>> followReadings = new HashMap<>();
    private final Map<Integer, Dub> dubs = new HashMap<>();
    /** "<userId>:<sentenceId>" -> dub reading. */
    private final Map<String, Rec> dubReadings = new HashMap<>();
    private int nextRec = 1;

    Reading(BackendServer s, JsonObject seed) {
        this.s = s;
        for (JsonObject o : J.list(seed, "pictureBooks")) {
            Book b = new Book();
            b.pbId = J.i(o, "pbId", 0);
            b.title = J.s(o, "title");
            b.cover = J.s(o, "cover");
            b.time = J.day(J.i(o, "day", 0));
            for (JsonObject p : J.list(o, "pages")) {
                Page pg = new Page();
                pg.id = J.i(p, "id", 0);
                pg.book = b;
                pg.pictureUrl = J.s(p, "pictureUrl");
                pg.pictureContent = J.s(p, "pictureContent");
                pg.musicUrl = J.s(p, "musicUrl");
                b.pages.add(pg);
                pages.put(pg.id, pg);
            }
            books.put(b.pbId, b);
        }
        for (JsonObject o : J.list(seed, "happyCourses")) {
            Course c = new Course();
            c.courseId = J.i(o, "courseId", 0);
            c.level = J.i(o, "level", 1);
            c.courseName = J.s(o, "courseName");
            c.pbId = J.i(o, "pbId", 0);
            c.cartoonId = J.i(o, "cartoonId", 0);
            c.questions = J.list(o, "questions");
            courses.put(c.courseId, c);
        }
        for (JsonObject o : J.list(seed, "cartoons")) {
            cartoons.put(J.i(o, "cartoonId", 0), o);
        }
        for (JsonObject o : J.list(seed, "followReading")) {
            FollowItem f = new FollowItem();
            f.id = J.i(o, "id", 0);
            f.englishName = J.s(o, "englishName");
            f.chineseName = J.s(o, "chineseName");
            f.cover = J.s(o, "cover");
            f.resourceUrl = J.s(o, "resourceUrl");
            f.date = J.day(J.i(o, "day", 0));
            follow.put(f.id, f);
            List<Rec> recs = new ArrayList<>();
            for (JsonObject rj : J.list(o, "readings")) {
                Rec r = rec(J.i(rj, "userId", 0), J.s(rj, "file"), J.s(rj, "grade"));
                r.likes.addAll(J.ints(rj, "likes"));
                recs.add(r);
            }
            followReadings.put(f.id, recs);
        }
        for (JsonObject o : J.list(seed, "dubbing")) {
            Dub d = new Dub();
            d.ocId = J.i(o, "ocId", 0);
            d.shareTitle = J.s(o, "shareTitle");
            d.shareContent = J.s(o, "shareContent");
            d.shareCover = J.s(o, "shareCover");
            d.sentences = J.list(o, "sentences");
            dubs.put(d.ocId, d);
        }

        // picture books
        s.route("m/pictureBook/pictureBookList", r -> bookList(r));
        s.route("m/v2/pictureBook/pictureBookList", r -> bookList(r));
        s.route("m/pictureBook/pictureBookView", r -> bookView(r.userOrNull(), book(r.needNum("id")), "", false));
        s.route("m/v2/pictureBook/pictureBookView",
                r -> bookView(r.userOrNull(), book(r.needNum("id")), r.str("type", "2"), true));
        s.route("m/pictureBook/updateRead", r -> {
            User u = r.user();
            Page p = page(r.needNum("pbId"));
            readPage(r, u, p, "");
            return J.obj("success", complete(u, p.book, "") ? "success" : "", "isRead", "1");
        });
        s.route("m/v2/pictureBook/updateRead", r -> {
            User u = r.user();
            Page p = page(r.needNum("pbId"));
            Rec x = readPage(r, u, p, r.str("type", "2"));
            return J.obj("success", complete(u, p.book, r.str("type", "2")) ? "success" : "", "isRead", "1",
                    "filePath", Files.url(x.file), "grade", x.grade);
        });

        // happy class
        s.route("m/v2/happyClass/getList", this::courseList);
        s.route("m/v2/happyClass/getdes", this::courseSteps);
        s.route("m/happyClass/getPb", r -> {
            User u = r.user();
            Course c = course(r.needNum("courseId"));
            List<Object> out = new ArrayList<>();
            for (Page p : book(c.pbId).pages) {
                out.add(pageRow(u, p, "", false));
            }
            return out;
        });
        s.route("m/v2/happyClass/getPb", r -> {
            User u = r.user();
            Course c = course(r.needNum("courseId"));
            Book b = book(c.pbId);
            List<Object> list = new ArrayList<>();
            for (Page p : b.pages) {
                Map<String, Object> m = pageRow(u, p, "", false);
                m.put("id", p.id);
                m.put("pbId", b.pbId);
                list.add(m);
            }
            return J.obj("success", complete(u, b, "") ? "success" : "", "list", list);
        });
        s.route("m/happyClass/picUpdateRead", this::coursePage);
        s.route("m/v2/happyClass/picUpdateRead", this::coursePage);
        s.route("m/happyClass/getCartoon", this::cartoon);
        s.route("m/v2/happyClass/getCartoon", this::cartoon);
        s.route("m/happyHomeworkApi/getHomeworks", this::quiz);
        s.route("m/happyHomeworkApi/response", this::answer);

        // follow reading
        s.route("m/everyDayRead/list", this::followList);
        s.route("m/v2/everyDayRead/list", this::followList);
        s.route("m/everyDayRead/detail", r -> followRow(r.user(), followItem(r.needNum("id"))));
        s.route("m/everyDayRead/read", this::followRead);
        s.route("m/v2/everyDayRead/read", this::followRead);
        s.route("m/everyDayRead/ranking", r -> like(r.user(), r.needNum("id")));
        s.route("m/v2/everyDayRead/ranking", r -> like(r.user(), r.needNum("reId")));
        s.route("m/everyDayRead/rankingList", r -> ranking(r.user(), r.needNum("id"), r.num("xq", 0) == 1));
        s.route("m/v2/everyDayRead/rankingList", r -> ranking(r.user(), r.needNum("reId"), r.num("xq", 0) == 1));

        // dubbing
        s.route("m/v2/openCourseLog/openCourseDetail", this::dubDetail);
        s.route("m/v2/openCourseLog/updateRead", this::dubRead);
        s.route("m/v2/openCourseLog/videoSynthesis", this::dubVideo);
    }

    /** Picture books for the home page: the newest ones. */
    List<Map<String, Object>> homeBooks(int count) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Book b : books.values()) {
            if (out.size() < count) {
                out.add(bookRow(b));
            }
        }
        return out;
    }

    /** English and Chinese of the follow-reading sentences, for the translation stand-in. */
    String[][] followPairs() {
        List<String[]> out = new ArrayList<>();
        for (FollowItem f : follow.values()) {
            out.add(new String[]{f.englishName, f.chineseName, null});
        }
        return out.toArray(new String[0][]);
    }

    /** Stars of a course: one per finished step (picture book, cartoon, words, quiz), at most 3. */
    private int stars(User u, Course c) {
        int n = 0;
        Book b = books.get(c.pbId);
        if (b != null && complete(u, b, "")) {
            n++;
        }
        if (watched.contains(u.id + ":" + c.courseId)) {
            n++;
        }
        if (s.words.courseWordsDone(u, c.courseId)) {
            n++;
        }
        if (!c.questions.isEmpty() && answeredAll(u, c)) {
            n++;
        }
        return Math.min(3, n);
    }

    // ---- picture books ----

    private Rec rec(int userId, String file, String grade) {
        Rec r = new Rec();
        r.id = nextRec++;
        r.userId = userId;
        r.file = file;
        r.grade = grade;
        r.time = System.currentTimeMillis();
        return r;
    }

    private Book book(int pbId) {
        Book b = books.get(pbId);
        if (b == null) {
            throw new Refusal("绘本不存在");
        }
        return b;
    }

    private Page page(int id) {
        Page p = pages.get(id);
        if (p == null) {
            throw new Refusal("绘本页不存在");
        }
        return p;
    }

    private boolean complete(User u, Book b, String kind) {
        if (u == null || b.pages.isEmpty()) {
            return false;
        }
        for (Page p : b.pages) {
            if (!pageReadings.containsKey(u.id + ":" + p.id + ":" + kind)) {
                return false;
            }
        }
        return true;
    }

    private Map<String, Object> bookRow(Book b) {
        return J.obj("pbId", b.pbId, "title", b.title, "cover", Files.url(b.cover),
                "pbType", "1", "createTime", String.valueOf(b.time), "pbPage", b.pages.size(), "status", 1,
                "clickCount", b.clicks,
                "shareUrl", Files.url("web/share/picturebook?id=" + b.pbId),
                "shareTitle", "一起来读绘本《" + b.title + "》",
                "shareContent", b.pages.isEmpty() ? b.title : b.pages.get(0).pictureContent);
    }

    private Object bookList(Req r) {
        List<Book> all = new ArrayList<>(books.values());
        List<Object> out = new ArrayList<>();
        for (Book b : J.page(all, r.page(), r.rows(10))) {
            out.add(bookRow(b));
        }
        return out;
    }

    private Map<String, Object> pageRow(User u, Page p, String kind, boolean alwaysLog) {
        Rec x = u == null ? null : pageReadings.get(u.id + ":" + p.id + ":" + kind);
        Object log = x != null ? J.obj("filePath", Files.url(x.file), "grade", x.grade)
                : alwaysLog ? J.obj("filePath", "", "grade", "") : null;
        Map<String, Object> row = bookRow(p.book);
        row.put("pbId", p.id);
        row.put("pictureUrl", Files.url(p.pictureUrl));
        row.put("pictureContent", p.pictureContent);
        row.put("musicUrl", Files.url(p.musicUrl));
        row.put("isRead", x != null ? 1 : 0);
        row.put("pictureBookLogResult", log);
        return row;
    }

    /** PictureBookViewBean: the book's pages (pbId = page id) with the user's readings. */
    private Object bookView(User u, Book b, String kind, boolean alwaysLog) {
        b.clicks++;
        List<Object> rows = new ArrayList<>();
        for (Page p : b.pages) {
            rows.add(pageRow(u, p, kind, alwaysLog));
        }
        return J.obj("success", complete(u, b, kind) ? "success" : "", "pictureBookResults", rows);
    }

    private Rec readPage(Req r, User u, Page p, String kind) {
        Req.Part audio = r.file("audioFiles");
        if (audio == null) {
            audio = r.anyFile();
        }
        if (audio == null || audio.bytes.length == 0) {
            throw new Refusal("请先录音");
        }
        Rec x = rec(u.id, s.files.save(audio), String.valueOf(J.grade(r.str("grade"))));
        pageReadings.put(u.id + ":" + p.id + ":" + kind, x);
        return x;
    }

    // ---- happy class ----

    private Course course(int id) {
        Course c = courses.get(id);
        if (c == null) {
            throw new Refusal("课程不存在");
        }
        return c;
    }

    private boolean answeredAll(User u, Course c) {
        for (JsonObject q : c.questions) {
            if (!answers.containsKey(u.id + ":" + J.i(q, "questionId", 0))) {
                return false;
            }
        }
        return true;
    }

    /** HappystudyListBean: a level's courses; each opens once the one before has a star. */
    private Object courseList(Req r) {
        User u = r.user();
        int level = r.num("level", 1);
        List<Object> list = new ArrayList<>();
        boolean open = true;
        for (Course c : courses.values()) {
            if (c.level != level) {
                continue;
            }
            int stars = stars(u, c);
            list.add(J.obj("courseId", c.courseId, "courseName", c.courseName, "isLock", open ? 1 : 0,
                    "starLevel", stars, "pbId", c.pbId, "cartoonId", c.cartoonId, "wordId", c.courseId));
            open = open && stars > 0;
        }
        return J.obj("list", list);
    }

    /** OnLineStudyInfoBean: a course's picture book, cartoon and words; a status is 1 once done. */
    private Object courseSteps(Req r) {
        User u = r.user();
        Course c = course(r.needNum("id"));
        Book b = books.get(c.pbId);
        JsonObject cartoon = cartoons.get(c.cartoonId);
        return J.obj("id", c.courseId, "courseName", c.courseName, "level", c.level,
                "pbId", c.pbId, "cartoonId", c.cartoonId, "wordId", c.courseId,
                "pbStatus", b != null && complete(u, b, "") ? 1 : 0,
                "carStatus", watched.contains(u.id + ":" + c.courseId) ? 1 : 0,
                "wrodStatus", s.words.courseWordsDone(u, c.courseId) ? 1 : 0,
                "pictureName", b == null ? null : b.title,
                "cartoonName", cartoon == null ? null : J.s(cartoon, "name"));
    }

    /** picUpdateRead: a reading of one page of a course's picture book. */
    private Object coursePage(Req r) {
        User u = r.user();
        Page p = page(r.needNum("pbsId"));
        readPage(r, u, p, "");
        return J.obj("success", complete(u, p.book, "") ? "success" : "");
    }

    private Object cartoon(Req r) {
        User u = r.user();
        Course c = course(r.needNum("courseId"));
        JsonObject o = cartoons.get(r.num("cartoonId", c.cartoonId));
        if (o == null || J.i(o, "cartoonId", 0) != c.cartoonId) {
            throw new Refusal("动画不存在");
        }
        watched.add(u.id + ":" + c.courseId);
        return J.obj("name", J.s(o, "name"), "resourceUrl", Files.url(J.s(o, "resourceUrl")));
    }

    /** AfterStudyHomeworkBean: the course quiz; the right answer shows once answered. */
    private Object quiz(Req r) {
        User u = r.user();
        Course c = course(r.needNum("courseId"));
        List<Object> questions = new ArrayList<>();
        for (JsonObject q : c.questions) {
            int qid = J.i(q, "questionId", 0);
            String given = answers.get(u.id + ":" + qid);
            List<Object> options = new ArrayList<>();
            JsonObject opts = q.getAsJsonObject("options");
            for (String letter : new String[]{"A", "B", "C", "D"}) {
                if (opts.has(letter)) {
                    options.add(J.obj("questionId", qid, "answerTitle", letter, "content", J.s(opts, letter),
                            "isAnswer", given != null ? 1 : 0, "answerResult", given,
                            "rightAnswer", given != null ? J.s(q, "right") : null));
                }
            }
            questions.add(J.obj("questionId", qid, "title", J.s(q, "title"), "list", options));
        }
        return J.obj("questionResults", questions);
    }

    private Object answer(Req r) {
        User u = r.user();
        int qid = r.needNum("questionId");
        String given = r.need("answerResult").toUpperCase();
        for (Course c : courses.values()) {
            for (JsonObject q : c.questions) {
                if (J.i(q, "questionId", 0) == qid) {
                    if (!q.getAsJsonObject("options").has(given)) {
                        throw new Refusal("选项不存在");
                    }
                    String key = u.id + ":" + qid;
                    if (!answers.containsKey(key)) {
                        answers.put(key, given);
                    }
                    return J.obj("answer", J.s(q, "right"), "stateAll", answeredAll(u, c) ? 1 : 0);
                }
            }
        }
        throw new Refusal("题目不存在");
    }

    // ---- follow reading ----

    private FollowItem followItem(int id) {
        FollowItem f = follow.get(id);
        if (f == null || f.date > J.day(0)) {
            throw new Refusal("跟读内容不存在");
        }
        return f;
    }

    private Rec readingOf(User u, FollowItem f) {
        for (Rec x : followReadings.get(f.id)) {
            if (x.userId == u.id) {
                return x;
            }
        }
        return null;
    }

    /** HomeFollowListBean of one item for the user. */
    private Map<String, Object> followRow(User u, FollowItem f) {
        Rec x = readingOf(u, f);
        return J.obj("id", f.id, "englishName", f.englishName, "chineseName", f.chineseName,
                "cover", Files.url(f.cover), "resourceUrl", Files.url(f.resourceUrl),
                "recordUrl", x == null ? null : Files.url(x.file),
                "grade", x == null ? null : x.grade,
                "isRead", x != null ? 1 : 0,
                "createTime", String.valueOf(f.date),
                "shareUrl", Files.url("web/share/follow?id=" + f.id + "&uid=" + u.id),
                "shareTitle", u.displayName() + "的每日跟读",
                "shareContent", f.englishName);
    }

    /** isShow: today's item as one object (empty when there is none); otherwise the history, paged. */
    private Object followList(Req r) {
        User u = r.user();
        if (r.has("isShow")) {
            for (FollowItem f : follow.values()) {
                if (f.date == J.day(0)) {
                    return followRow(u, f);
                }
            }
            return J.obj();
        }
        List<FollowItem> past = new ArrayList<>();
        for (FollowItem f : follow.values()) {
            if (f.date <= J.day(0)) {
                past.add(f);
            }
        }
        Collections.sort(past, (a, b) -> Long.compare(b.date, a.date));
        List<Object> out = new ArrayList<>();
        for (FollowItem f : J.page(past, r.page(), r.rows(10))) {
            out.add(followRow(u, f));
        }
        return out;
    }

    /** HomeFollowRecordBean: stores (or replaces) the user's reading of an item. */
    private Object followRead(Req r) {
        User u = r.user();
        FollowItem f = followItem(r.needNum("id"));
        if (!r.has("grade")) {
            throw new Refusal("缺少评分");
        }
        Req.Part audio = r.file("audioFiles");
        Rec x = readingOf(u, f);
        if (x == null) {
            x = rec(u.id, null, null);
            followReadings.get(f.id).add(x);
        }
        if (audio != null && audio.bytes.length > 0) {
            x.file = s.files.save(audio);
        }
        x.grade = String.valueOf(J.grade(r.str("grade")));
        x.time = System.currentTimeMillis();
        return J.obj("id", x.id, "isRead", 1, "filePath", Files.url(x.file), "grade", x.grade);
    }

    /** Likes or unlikes a reading; "1" when done. */
    private Object like(User u, int recordId) {
        for (List<Rec> recs : followReadings.values()) {
            for (Rec x : recs) {
                if (x.id == recordId) {
                    if (!x.likes.remove(u.id)) {
                        x.likes.add(u.id);
                    }
                    return "1";
                }
            }
        }
        throw new Refusal("跟读记录不存在");
    }

    /** HomeFollowRankingListBean list of an item, best grade first; campus = the viewer's school only. */
    private Object ranking(User u, int itemId, boolean campus) {
        FollowItem f = followItem(itemId);
        List<Rec> recs = new ArrayList<>();
        for (Rec x : followReadings.get(f.id)) {
            User author = s.accounts.byId(x.userId);
            if (author == null) {
                continue;
            }
            if (campus && (u.schoolId == null || !u.schoolId.equals(author.schoolId))) {
                continue;
            }
            recs.add(x);
        }
        Collections.sort(recs, (a, b) -> J.grade(b.grade) != J.grade(a.grade)
                ? J.grade(b.grade) - J.grade(a.grade) : Long.compare(a.time, b.time));
        List<Object> out = new ArrayList<>();
        for (Rec x : recs) {
            User author = s.accounts.byId(x.userId);
            out.add(J.obj("id", x.id, "userId", x.userId, "kidName", author.displayName(),
                    "headimg", Files.url(author.headimg), "grade", x.grade,
                    "recordUrl", Files.url(x.file), "fabulousCount", x.likes.size(),
                    "isApplaud", x.likes.contains(u.id) ? 1 : 0));
        }
        return out;
    }

    // ---- dubbing ----

    private Dub dub(int ocId) {
        Dub d = dubs.get(ocId);
        if (d == null) {
            throw new Refusal("配音课程不存在");
        }
        return d;
    }

    private JsonObject sentence(int id) {
        for (Dub d : dubs.values()) {
            for (JsonObject o : d.sentences) {
                if (J.i(o, "id", 0) == id) {
                    return o;
                }
            }
        }
        return null;
    }

    /** OpenCourseDetailBean: the clips with the user's dub readings. */
    private Object dubDetail(Req r) {
        User u = r.user();
        Dub d = dub(r.needNum("ocId"));
        List<Object> rows = new ArrayList<>();
        int order = 1;
        for (JsonObject o : d.sentences) {
            int id = J.i(o, "id", 0);
            Rec x = dubReadings.get(u.id + ":" + id);
            rows.add(J.obj("id", id, "ocId", d.ocId, "orderNo", String.valueOf(order++),
                    "videoUrl", Files.url(J.s(o, "videoUrl")),
                    "videoNoSound", Files.url(J.s(o, "videoNoSound")),
                    "videoSoundtrack", Files.url(J.s(o, "videoSoundtrack")),
                    "backgroundMusic", Files.url(J.s(o, "backgroundMusic")),
                    "english", J.s(o, "english"), "chinese", J.s(o, "chinese"),
                    "videoTime", J.i(o, "videoTime", 3), "insertMusicTime", J.i(o, "insertMusicTime", 0),
                    "soundRecording", x == null ? null : Files.url(x.file),
                    "grade", x == null ? null : x.grade));
        }
        return J.obj("shareTitle", d.shareTitle, "shareContent", d.shareContent,
                "shareCover", Files.url(d.shareCover), "headimg", Files.url(u.headimg),
                "shareUrl", Files.url("web/share/dubbing?ocId=" + d.ocId + "&uid=" + u.id),
                "openCourseDetail", rows);
    }

    private Object dubRead(Req r) {
        User u = r.user();
        int id = r.needNum("id");
        if (sentence(id) == null) {
            throw new Refusal("配音片段不存在");
        }
        Req.Part audio = r.file("audioFiles");
        if (audio == null || audio.bytes.length == 0) {
            throw new Refusal("请先录音");
        }
        Rec x = rec(u.id, s.files.save(audio), String.valueOf(J.grade(r.str("grade"))));
        dubReadings.put(u.id + ":" + id, x);
        return J.obj("soundRecording", Files.url(x.file), "grade", x.grade);
    }

    /** The dubbed video's URL as plain text, once every clip has the user's reading. */
    private Object dubVideo(Req r) {
        User u = r.user();
        Dub d = dub(r.needNum("ocId"));
        StringBuilder parts = new StringBuilder();
        for (JsonObject o : d.sentences) {
            Rec x = dubReadings.get(u.id + ":" + J.i(o, "id", 0));
            if (x == null) {
                throw new Refusal("请先完成全部配音");
            }
            parts.append(x.file).append(';');
        }
        String key = Files.md5(parts.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return Files.url("seed/dubbed-" + d.ocId + "-" + key + ".mp4");
    }
}
