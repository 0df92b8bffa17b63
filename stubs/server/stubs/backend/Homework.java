// Part of the backend stand-in (see BackendServer): class homework, the student's submissions with
// their uploaded files, teachers' remarks, classmates' likes, the online courses homework points
// to, and the class study tasks (today, calendar, studied marks, results).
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

/**
 * The constructor loads seed JSON once into in-memory homework, submissions, online courses, study
 * tasks, studied marks and answer results, then registers each route as a lambda over that state.
 * Handlers call r.user() first. Those reached by a homework, submission or task id check its class
 * against the user's classIds and refuse with a message otherwise. A homework's list state depends
 * only on whether the user has a submission and whether that submission is remarked. submit
 * creates the user's single submission, or rewrites it until it is remarked, and saves uploads
 * through s.files. Study tasks are filtered by a day range, sorted newest first and paged with
 * J.page.
 */
final class Homework {

    private static final class Hw {
        int id;
        int classId;
        String title;
        String description;
        List<String> picList;
        String audioUrl;
        int audioTime;
        int resourceId;
        long time;
    }

    private static final class Sub {
        int id;
        int homeworkId;
        int userId;
        String content;
        List<String> uploadUrls = new ArrayList<>();
        List<String> audioUrls = new ArrayList<>();
        String recordingTime;
        String videoFileUrl;
        long time;
        int isRemark;
        String teacherRemark;
        String teacherRemarkAudio;
        int teacherRemarkAudioTime;
        int remarkLevel;
        final Set<Integer> likes = new HashSet<>();
    }

    private static final class Course {
        int ocId;
        String title;
        String cover;
        String courseUrl;
        int courseFormat;
        int ocType;
        String categoryOne;
        String categoryTwo;
        String categoryThr;
    }

    private static final class Task {
        int id;
        int ocId;
        int classId;
        long date;
        int clicks;
    }

    private final BackendServer s;
    private final Map<Integer, Hw> homework = new LinkedHashMap<>();
    private final List<Sub> subs = new ArrayList<>();
    private final Map<Integer, Course> courses = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    /** "<userId>:<taskId>" of the tasks a user has studied. */
    private final Set<String> studied = new HashSet<>();
    /** "<userId>:<taskId>" -> the user's answers to that study task (seeded); rw 1 right, 2 wrong. */
    private final Map<String, JsonObject> results = new HashMap<>();
    private int nextSub = 1;

    Homework(BackendServer s, JsonObject seed) {
        this.s = s;
        for (JsonObject o : J.list(seed, "onlineCourses")) {
            Course c = new Course();
            c.ocId = J.i(o, "ocId", 0);
            c.title = J.s(o, "title");
            c.cover = J.s(o, "cover");
            c.courseUrl = J.s(o, "courseUrl");
            c.courseFormat = J.i(o, "courseFormat", 1);
            c.ocType = J.i(o, "ocType", 1);
            c.categoryOne = J.s(o, "categoryOne");
            c.categoryTwo = J.s(o, "categoryTwo");
            c.categoryThr = J.s(o, "categoryThr");
            courses.put(c.ocId, c);
        }
        for (JsonObject o : J.list(seed, "homework")) {
            Hw h = new Hw();
            h.id = J.i(o, "id", 0);
            h.classId = J.i(o, "classId", 0);
            h.title = J.s(o, "title");
            h.description = J.s(o, "description");
            h.picList = J.strings(o, "picList");
            h.audioUrl = J.s(o, "audioUrl");
            h.audioTime = J.i(o, "audioTime", 0);
            h.resourceId = J.i(o, "resourceId", 0);
            h.time = J.day(J.i(o, "day", 0)) + 16 * 3600_000L;
            homework.put(h.id, h);
        }
        for (JsonObject o : J.list(seed, "submissions")) {
            Sub x = new Sub();
            x.id = J.i(o, "id", 0);
            x.homeworkId = J.i(o, "homeworkId", 0);
            x.userId = J.i(o, "userId", 0);
            x.content = J.s(o, "content");
            x.uploadUrls.addAll(J.strings(o, "uploadUrls"));
            x.audioUrls.addAll(J.strings(o, "audioUrls"));
            x.recordingTime = J.s(o, "recordingTime");
            x.videoFileUrl = J.s(o, "videoFileUrl");
            x.time = J.day(J.i(o, "day", 0)) + 19 * 3600_000L;
            x.likes.addAll(J.ints(o, "likes"));
            if (o.has("remark")) {
                JsonObject rm = o.getAsJsonObject("remark");
                x.isRemark = 1;
                x.teacherRemark = J.s(rm, "text");
                x.remarkLevel = J.i(rm, "level", 5);
                x.teacherRemarkAudio = J.s(rm, "audio");
                x.teacherRemarkAudioTime = J.i(rm, "audioTime", 0);
            }
            subs.add(x);
            nextSub = Math.max(nextSub, x.id + 1);
        }
        for (JsonObject o : J.list(seed, "studyTasks")) {
            Task t = new Task();
            t.id = J.i(o, "id", 0);
            t.ocId = J.i(o, "ocId", 0);
            t.classId = J.i(o, "classId", 0);
            t.date = J.day(J.i(o, "day", 0));
            tasks.add(t);
            for (Integer u : J.ints(o, "studiedBy")) {
                studied.add(u + ":" + t.id);
            }
        }
        for (JsonObject o : J.list(seed, "studyResults")) {
            results.put(J.i(o, "userId", 0) + ":" + J.i(o, "taskId", 0), o);
        }

        s.route("m/my/homework/noFinishHomeworkList", r -> list(r, "noFinish"));
        s.route("m/v2/homework/noFinishHomeworkList", r -> list(r, "noFinish"));
        s.route("m/my/homework/finishHomeworkList", r -> list(r, "finish"));
        s.route("m/v2/homework/finishHomeworkList", r -> list(r, r.num("isRemark", 0) == 1 ? "remarked" : "waiting"));
        s.route("m/v2/homework/getHomeworkCount", this::counts);
        s.route("m/my/homework/myHomework", r -> {
            User u = r.user();
            Hw h = ownHomework(u, r.needNum("homeworkId"));
            Sub x = subOf(u, h.id);
            if (x == null) {
                throw new Refusal("还没有提交作业");
            }
            return myHomework(x);
        });
        s.route("m/v2/homework/myHomeworkA", r -> {
            User u = r.user();
            Hw h = ownHomework(u, r.needNum("homeworkId"));
            Sub x = subOf(u, h.id);
            return J.obj("homeworkDetail", detail(h), "myWork", x == null ? null : myWork(x));
        });
        s.route("m/my/homework/getHomework", r -> detail(ownHomework(r.user(), r.needNum("id"))));
        s.route("m/my/homework/getStudentsHomework", this::classmates);
        s.route("m/my/homework/getOnlineCourse", this::course);
        s.route("m/v2/homework/getOnlineCourse", this::course);
        s.route("m/my/homework/applaud", this::applaud);
        s.route("m/my/homework/addHomework", this::submit);
        s.route("m/v2/homework/addHomework", this::submit);

        s.route("m/onlineCourse/onlineToday", r -> tasks(r, J.day(0), J.day(0)));
        s.route("m/v2/onlineCourse/onlineToday", r -> tasks(r, J.day(0), J.day(0)));
        s.route("m/onlineCourse/onlineList", r -> tasks(r, Long.MIN_VALUE, J.day(0)));
        s.route("m/onlineCourse/courseByStudyDate", r -> {
            long d = J.parseDay(r.need("studyDate"));
            return tasks(r, d, d);
        });
        s.route("m/v2/onlineCourse/courseByStudyDate", r -> {
            if (r.has("study_date")) {
                long d = J.parseDay(r.str("study_date"));
                return tasks(r, d, d);
            }
            return tasks(r, J.parseDay(r.need("startTime")), J.parseDay(r.need("endTime")));
        });
        s.route("m/onlineCourse/existCourse", this::taskDays);
        s.route("m/v2/onlineCourse/existCourse", this::taskDays);
        s.route("m/onlineCourse/clickCount", r -> {
            User u = r.user();
            int id = r.needNum("caId");
            for (Task t : tasks) {
                if (t.id == id && u.classIds.contains(t.classId)) {
                    t.clicks++;
                    return String.valueOf(t.clicks);
                }
            }
            throw new Refusal("学习内容不存在");
        });
        s.route("m/v2/onlineCourse/updateStudyStatus", r -> {
            User u = r.user();
            int ocId = r.needNum("id");
            int marked = 0;
            for (Task t : tasks) {
                if (t.ocId == ocId && u.classIds.contains(t.classId)) {
                    studied.add(u.id + ":" + t.id);
                    marked++;
                }
            }
            if (marked == 0) {
                throw new Refusal("学习内容不存在");
            }
            return "1";
        });
        s.route("m/vmCoursewarStudent/getStudentAnswer", this::result);
    }

    // ---- homework ----

    private Hw ownHomework(User u, int id) {
        Hw h = homework.get(id);
        if (h == null || !u.classIds.contains(h.classId)) {
            throw new Refusal("作业不存在");
        }
        return h;
    }

    private Sub subOf(User u, int homeworkId) {
        for (Sub x : subs) {
            if (x.homeworkId == homeworkId && x.userId == u.id) {
                return x;
            }
        }
        return null;
    }

    private int doneCount(int homeworkId) {
        int n = 0;
        for (Sub x : subs) {
            if (x.homeworkId == homeworkId) {
                n++;
            }
        }
        return n;
    }

    /** The user's homework in one state: noFinish, finish (any submitted), waiting, remarked. */
    private List<Hw> inState(User u, String state, int classId) {
        List<Hw> out = new ArrayList<>();
        for (Hw h : homework.values()) {
            if (!u.classIds.contains(h.classId) || (classId > 0 && h.classId != classId)) {
                continue;
            }
            Sub x = subOf(u, h.id);
            boolean in;
            if ("noFinish".equals(state)) {
                in = x == null;
            } else if ("finish".equals(state)) {
                in = x != null;
            } else if ("waiting".equals(state)) {
                in = x != null && x.isRemark == 0;
            } else {
                in = x != null && x.isRemark == 1;
            }
            if (in) {
                out.add(h);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    /** NoFinshHomeworkListBean. */
    private Object list(Req r, String state) {
        User u = r.user();
        List<Object> rows = new ArrayList<>();
        for (Hw h : J.page(inState(u, state, r.num("classId", 0)), r.page(), r.rows(20))) {
            Sub x = subOf(u, h.id);
            School.Clazz c = s.school.clazz(h.classId);
            rows.add(J.obj("id", h.id,
                    "title", h.title,
                    "className", c == null ? null : c.name,
                    "createTime", J.fmt(h.time, "yyyy-MM-dd HH:mm"),
                    "dateStr", J.fmt(h.time, "yyyy-MM-dd"),
                    "count", String.valueOf(doneCount(h.id)),
                    "remarkLevel", x != null && x.isRemark == 1 ? String.valueOf(x.remarkLevel) : "",
                    "sharePicture", Files.url(h.picList.isEmpty() ? "seed/share-homework.png" : h.picList.get(0)),
                    "shareUrl", Files.url("web/share/homework?id=" + h.id + (x == null ? "" : "&work=" + x.id)),
                    "shareTitle", u.displayName() + "的作业：" + h.title,
                    "shareContent", h.description));
        }
        return J.obj("rows", rows);
    }

    private Object counts(Req r) {
        User u = r.user();
        int classId = r.num("classId", 0);
        return J.obj("noFinish", String.valueOf(inState(u, "noFinish", classId).size()),
                "noRemark", String.valueOf(inState(u, "waiting", classId).size()),
                "isRemark", String.valueOf(inState(u, "remarked", classId).size()));
    }

    private Map<String, Object> detail(Hw h) {
        Course c = courses.get(h.resourceId);
        List<String> pics = new ArrayList<>();
        for (String p : h.picList) {
            pics.add(Files.url(p));
        }
        return J.obj("id", h.id,
                "title", h.title,
                "createTime", J.fmt(h.time, "yyyy-MM-dd HH:mm"),
                "description", h.description,
                "picList", pics,
                "audioUrl", Files.url(h.audioUrl),
                "audioTime", h.audioUrl == null ? null : String.valueOf(h.audioTime),
                "audioTimeStr", h.audioUrl == null ? null : String.format("%02d:%02d", h.audioTime / 60, h.audioTime % 60),
                "resourceId", c == null ? null : c.ocId,
                "resourceName", c == null ? null : c.title,
                "resourceUrl", c == null ? null : Files.url(c.courseUrl));
    }

    private static List<String> urls(List<String> keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) {
            out.add(Files.url(k));
        }
        return out;
    }

    /** MyHomeworkBean. */
    private Map<String, Object> myHomework(Sub x) {
        return J.obj("id", x.id,
                "homeworkId", x.homeworkId,
                "isComplete", 1,
                "content", x.content,
                "uploadUrls", urls(x.uploadUrls),
                "audioUrls", urls(x.audioUrls),
                "recordingTime", x.recordingTime,
                "completeTime", J.fmt(x.time, "yyyy-MM-dd HH:mm"),
                "isRemark", x.isRemark,
                "teacherRemark", x.teacherRemark,
                "teacherRemarkAudio", Files.url(x.teacherRemarkAudio),
                "teacherRemarkAudioTime", x.teacherRemarkAudioTime,
                "remarkLevel", x.remarkLevel,
                "applaudCount", x.likes.size());
    }

    /** WriteWorkBean.MyWork. */
    private Map<String, Object> myWork(Sub x) {
        Map<String, Object> m = myHomework(x);
        m.put("videoFileUrl", Files.url(x.videoFileUrl));
        m.put("remarkLevel", x.isRemark == 1 ? String.valueOf(x.remarkLevel) : "0");
        m.put("teacherRemarkAudioTimeStr", x.teacherRemarkAudio == null ? null
                : String.format("%02d:%02d", x.teacherRemarkAudioTime / 60, x.teacherRemarkAudioTime % 60));
        return m;
    }

    /** ClassHomeworkBean: the homework and every classmate's submission. */
    private Object classmates(Req r) {
        User u = r.user();
        Hw h = ownHomework(u, r.needNum("id"));
        List<Sub> all = new ArrayList<>();
        for (Sub x : subs) {
            if (x.homeworkId == h.id) {
                all.add(x);
            }
        }
        Collections.sort(all, (a, b) -> Long.compare(b.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (Sub x : J.page(all, r.page(), r.rows(20))) {
            User author = s.accounts.byId(x.userId);
            rows.add(J.obj("id", x.id,
                    "kidName", author == null ? null : author.displayName(),
                    "kidHeadimg", author == null ? null : Files.url(author.headimg),
                    "completeTime", J.fmt(x.time, "yyyy-MM-dd HH:mm"),
                    "content", x.content,
                    "audioUrls", urls(x.audioUrls),
                    "recordingTime", x.recordingTime,
                    "uploadUrls", urls(x.uploadUrls),
                    "applaudCount", x.likes.size(),
                    "applaud", x.likes.contains(u.id) ? 1 : 0));
        }
        return J.obj("homeworkDetail", detail(h), "students", J.obj("rows", rows));
    }

    /** ReadBean of a homework's online course. */
    private Object course(Req r) {
        r.user();
        Course c = courses.get(r.needNum("resourceId"));
        if (c == null) {
            throw new Refusal("资源不存在");
        }
        return J.obj("title", c.title, "courseUrl", Files.url(c.courseUrl), "courseFormat", c.courseFormat);
    }

    /** Likes (applaud "1") or unlikes a classmate's submission; answers the new count. */
    private Object applaud(Req r) {
        User u = r.user();
        int id = r.needNum("id");
        for (Sub x : subs) {
            if (x.id == id) {
                Hw h = homework.get(x.homeworkId);
                if (h == null || !u.classIds.contains(h.classId)) {
                    break;
                }
                if ("0".equals(r.str("applaud"))) {
                    x.likes.remove(u.id);
                } else {
                    x.likes.add(u.id);
                }
                return String.valueOf(x.likes.size());
            }
        }
        throw new Refusal("作业不存在");
    }

    /** addHomework: stores the files and creates or replaces the user's submission. */
    private Object submit(Req r) {
        User u = r.user();
        Hw h = ownHomework(u, r.needNum("homeworkId"));
        String content = r.str("content", "").trim();
        List<Req.Part> pics = r.files("picFiles");
        Req.Part audio = r.file("audioFiles");
        Req.Part video = r.file("videoFiles");
        if (content.isEmpty() && pics.isEmpty() && audio == null && video == null) {
            throw new Refusal("作业内容不能为空");
        }
        if (pics.size() > 9) {
            throw new Refusal("最多上传9张图片");
        }
        Sub x = subOf(u, h.id);
        if (x != null && x.isRemark == 1) {
            throw new Refusal("作业已点评，不能再修改");
        }
        if (x == null) {
            x = new Sub();
            x.id = nextSub++;
            x.homeworkId = h.id;
            x.userId = u.id;
            subs.add(x);
        }
        x.content = content;
        x.uploadUrls = new ArrayList<>();
        for (Req.Part p : pics) {
            x.uploadUrls.add(s.files.save(p));
        }
        x.audioUrls = new ArrayList<>();
        if (audio != null) {
            x.audioUrls.add(s.files.save(audio));
        }
        x.recordingTime = audio == null ? null : r.str("recordingTime");
        x.videoFileUrl = s.files.saveIf(video);
        x.time = System.currentTimeMillis();
        return "提交成功";
    }

    // ---- study tasks ----

    private Map<String, Object> task(User u, Task t) {
        Course c = courses.get(t.ocId);
        return J.obj("id", t.id,
                "ocId", t.ocId,
                "title", c == null ? null : c.title,
                "cover", c == null ? null : Files.url(c.cover),
                "courseUrl", c == null ? null : Files.url(c.courseUrl) + (c.courseFormat == 2 ? "?caId=" + t.id : ""),
                "courseFormat", c == null ? 1 : c.courseFormat,
                "ocType", c == null ? 1 : c.ocType,
                "categoryOne", c == null ? null : c.categoryOne,
                "categoryTwo", c == null ? null : c.categoryTwo,
                "categoryThr", c == null ? null : c.categoryThr,
                "status", studied.contains(u.id + ":" + t.id) ? 1 : 0,
                "createTime", String.valueOf(t.date),
                "studyTime", J.date(t.date));
    }

    /** The user's study tasks dated from..to (an optional classId narrows them), paged. */
    private Object tasks(Req r, long from, long to) {
        User u = r.user();
        int classId = r.num("classId", 0);
        List<Task> in = new ArrayList<>();
        for (Task t : tasks) {
            if (u.classIds.contains(t.classId) && (classId == 0 || t.classId == classId)
                    && t.date >= from && t.date <= to) {
                in.add(t);
            }
        }
        Collections.sort(in, (a, b) -> Long.compare(b.date, a.date));
        List<Object> out = new ArrayList<>();
        for (Task t : J.page(in, r.page(), r.rows(20))) {
            out.add(task(u, t));
        }
        return out;
    }

    private Object taskDays(Req r) {
        User u = r.user();
        Set<Long> days = new HashSet<>();
        List<Object> out = new ArrayList<>();
        for (Task t : tasks) {
            if (u.classIds.contains(t.classId) && days.add(t.date)) {
                out.add(J.obj("createTime", String.valueOf(t.date)));
            }
        }
        return out;
    }

    /** StudyResult of one study task (fileId: the task's id) for the user. */
    private Object result(Req r) {
        User u = r.user();
        int id = r.needNum("fileId");
        Task task = null;
        for (Task t : tasks) {
            if (t.id == id && u.classIds.contains(t.classId)) {
                task = t;
            }
        }
        if (task == null) {
            throw new Refusal("学习内容不存在");
        }
        JsonObject o = results.get(u.id + ":" + task.id);
        if (o == null) {
            return J.obj("timeConsuming", 0, "fileType", 2, "questionCount", "0", "list", new ArrayList<>());
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject q : J.list(o, "list")) {
            list.add(J.obj("question", J.s(q, "question"), "results", J.s(q, "results"),
                    "answer", J.s(q, "answer"), "rw", J.i(q, "rw", 0)));
        }
        return J.obj("timeConsuming", J.i(o, "timeConsuming", 0), "fileType", J.i(o, "fileType", 2),
                "questionCount", String.valueOf(list.size()), "list", list);
    }
}
