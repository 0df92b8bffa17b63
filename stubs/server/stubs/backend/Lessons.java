// Part of the backend stand-in (see BackendServer): lessons (offline class lessons and booked online
// foreign-teacher lessons), timetables by week/date, attendance counts, cancelling a lesson, replay
// and preview links, the live-class entrance (pointing at the room server set by tms.room.host /
// tms.room.port), the foreign-teacher sign-up, teachers' lesson feedback and class dynamics.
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

final class Lessons {

    private static final class Lesson {
        int id;
        int classId;
        /** 1 offline class lesson, 2 online (foreign-teacher) lesson. */
        int courseType;
        long date;
        String begin;
        String end;
        int teacherId;
        String teacherName;
        String teacherCover;
        String assistantName;
        String crName;
        String subject;
        String classTypeName;
        String className;
        String roomSerial;
        String roomPassword;
        String recordUrl;
        String previewUrl;
        /** Who booked an online lesson. */
        final Set<Integer> students = new HashSet<>();
        /** userId -> 1 leave, 2 truancy, for past offline lessons; others attended. */
        final Map<Integer, Integer> absent = new HashMap<>();
    }

    private static final class Feedback {
        int ftsId;
        int caId;
        int userId;
        int teacherId;
        String teacherName;
        String teacherimg;
        String content;
        long time;
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    private static final class Dynamic {
        int id;
        int classId;
        String teacherName;
        String teacherimg;
        String content;
        List<String> pictures;
        long time;
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    private final BackendServer s;
    private final Map<Integer, Lesson> lessons = new LinkedHashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Dynamic> dynamics = new ArrayList<>();
    private int nextFeedback = 1;

    Lessons(BackendServer s, JsonObject seed) {
        this.s = s;
        for (JsonObject o : J.list(seed, "lessons")) {
            Lesson l = new Lesson();
            l.id = J.i(o, "id", 0);
            l.classId = J.i(o, "classId", 0);
            l.courseType = J.i(o, "courseType", 1);
            l.date = J.day(J.i(o, "day", 0));
            l.begin = J.s(o, "begin", "09:00");
            l.end = J.s(o, "end", "10:00");
            l.teacherId = J.i(o, "teacherId", 0);
            l.teacherName = J.s(o, "teacherName");
            l.teacherCover = J.s(o, "teacherCover");
            l.assistantName = J.s(o, "assistantName");
            l.crName = J.s(o, "crName");
            l.subject = J.s(o, "subject");
            l.classTypeName = J.s(o, "classTypeName");
            l.className = J.s(o, "className");
            if (o.has("room")) {
                JsonObject room = o.getAsJsonObject("room");
                l.roomSerial = J.s(room, "serial");
                l.roomPassword = J.s(room, "password");
            }
            l.recordUrl = J.s(o, "recordUrl");
            l.previewUrl = J.s(o, "previewUrl");
            l.students.addAll(J.ints(o, "students"));
            if (o.has("absent")) {
                for (Map.Entry<String, com.google.gson.JsonElement> e : o.getAsJsonObject("absent").entrySet()) {
                    l.absent.put(Integer.valueOf(e.getKey()), e.getValue().getAsInt());
                }
            }
            lessons.put(l.id, l);
        }
        for (JsonObject o : J.list(seed, "feedbacks")) {
            Feedback f = new Feedback();
            f.ftsId = J.i(o, "ftsId", 0);
            f.caId = J.i(o, "caId", 0);
            f.userId = J.i(o, "userId", 0);
            f.teacherId = J.i(o, "teacherId", 0);
            f.teacherName = J.s(o, "teacherName");
            f.teacherimg = J.s(o, "teacherimg");
            f.content = J.s(o, "content");
            f.time = J.day(J.i(o, "day", 0)) + 20 * 3600_000L;
            for (JsonObject c : J.list(o, "comments")) {
                f.comments.add(J.obj("commentName", J.s(c, "commentName"), "content", J.s(c, "content")));
            }
            feedbacks.add(f);
            nextFeedback = Math.max(nextFeedback, f.ftsId + 1);
        }
        for (JsonObject o : J.list(seed, "dynamics")) {
            Dynamic d = new Dynamic();
            d.id = J.i(o, "id", 0);
            d.classId = J.i(o, "classId", 0);
            d.teacherName = J.s(o, "teacherName");
            d.teacherimg = J.s(o, "teacherimg");
            d.content = J.s(o, "content");
            d.pictures = J.strings(o, "pictures");
            d.time = J.day(J.i(o, "day", 0)) + 17 * 3600_000L;
            for (JsonObject c : J.list(o, "comments")) {
                d.comments.add(J.obj("commentName", J.s(c, "commentName"), "content", J.s(c, "content")));
            }
            dynamics.add(d);
        }

        s.route("m/curriculumArrangement/curriculumArrangementCount", this::lessonCount);
        s.route("m/curriculumArrangement/curriculumArrangementListByStudentId", r -> timetable(r, false));
        s.route("m/v2/student/curriculumArrangementListByStudentId", r -> timetable(r, true));
        s.route("m/v2/student/deleteCourse", this::cancel);
        s.route("m/v2/student/record", r -> {
            Lesson l = ownLesson(r.user(), r.needNum("classId"));
            if (l.recordUrl == null || l.date >= J.day(0)) {
                throw new Refusal("暂无课堂回放");
            }
            return J.obj("recordUrl", Files.url(l.recordUrl));
        });
        s.route("m/v2/homework/previewUrl", r -> {
            Lesson l = ownLesson(r.user(), r.needNum("classId"));
            if (l.previewUrl == null) {
                throw new Refusal("暂无课件预览");
            }
            return J.obj("preview", Files.url(l.previewUrl));
        });
        s.route("m/v2/homework/talkCloudSdkEntranceV2", this::entrance);
        s.routePrefix("m/forward/foreign/v1/talkcloudroomdetails/", this::roomDetails);
        s.route("m/v2/homework/getFbClassWait", r -> foreignClasses(r.user(), false));
        s.route("m/v2/homework/getFbClassFinish", r -> foreignClasses(r.user(), true));
        s.route("m/v2/studentClasses/courseStatistice", this::classCounts);
        s.route("m/v2/student/courseWill", r -> classLessons(r, "will"));
        s.route("m/v2/student/courseFinish", r -> classLessons(r, "finish"));
        s.route("m/v2/student/courseAbsent", r -> classLessons(r, "absent"));
        s.route("m/wjSign/qyStatus", r -> {
            String id = foreignId(r.user());
            return id.isEmpty() ? "1" : id;
        });
        s.route("m/wjSign/sign", r -> {
            User u = r.user();
            if (u.feiboSigned || !foreignId(u).isEmpty()) {
                throw new Refusal("已报名，稍后将由专人与您联系");
            }
            u.feiboSigned = true;
            return "报名成功";
        });
        s.route("m/wjSign/signStatus", r -> {
            User u = r.user();
            return u.feiboSigned || !foreignId(u).isEmpty() ? "0" : "1";
        });
        s.route("m/feedbackStudent/getStudentFeedbacks", this::myFeedbacks);
        s.route("m/feedbackStudent/getFeedbackByCaId", r -> {
            User u = r.user();
            Feedback f = feedbackOf(u, r.needNum("caId"));
            if (f == null) {
                throw new Refusal("暂无课堂反馈");
            }
            return feedback(f);
        });
        s.route("m/feedbackStudent/addFeedback", this::addFeedback);
        s.route("m/feedbackStudent/removeFeedback", r -> {
            User u = r.user();
            Feedback f = feedbackById(r.needNum("ftsId"));
            if (f == null || f.userId != u.id) {
                throw new Refusal("反馈不存在");
            }
            feedbacks.remove(f);
            return "1";
        });
        s.route("m/feedbackStudent/addFeedbackComment", r -> {
            User u = r.user();
            Feedback f = feedbackById(r.needNum("ftsId"));
            if (f == null || f.userId != u.id) {
                throw new Refusal("反馈不存在");
            }
            f.comments.add(J.obj("commentName", u.displayName(), "content", comment(r)));
            return "1";
        });
        s.route("m/dynamicstateStudent/getDynamicByStudent", this::myDynamics);
        s.route("m/dynamicstateStudent/addComment", r -> {
            User u = r.user();
            int id = r.needNum("dynamicstateId");
            for (Dynamic d : dynamics) {
                if (d.id == id && u.classIds.contains(d.classId)) {
                    d.comments.add(J.obj("commentName", u.displayName(), "content", comment(r)));
                    return "1";
                }
            }
            throw new Refusal("动态不存在");
        });
    }

    // ---- for the other domains ----

    /** Lessons of a class: all of them, or only those already held. */
    int countOfClass(int classId, boolean heldOnly) {
        int n = 0;
        for (Lesson l : lessons.values()) {
            if (l.courseType == 1 && l.classId == classId && (!heldOnly || past(l))) {
                n++;
            }
        }
        return n;
    }

    // ---- state of a lesson for a user ----

    private static boolean past(Lesson l) {
        return l.date < J.day(0);
    }

    private static boolean today(Lesson l) {
        return l.date == J.day(0);
    }

    private boolean takes(User u, Lesson l) {
        return l.courseType == 1 ? u.classIds.contains(l.classId) : l.students.contains(u.id);
    }

    /** MyLessonBean.state: offline 0 attended / 1 leave / 2 truancy / -1 not yet; online 7 / 8 / 9. */
    private static int state(User u, Lesson l) {
        if (l.courseType == 2) {
            return past(l) ? 9 : today(l) ? 8 : 7;
        }
        if (!past(l)) {
            return -1;
        }
        Integer a = l.absent.get(u.id);
        return a == null ? 0 : a;
    }

    /** "1" can be cancelled, "2" the room can be entered, "3" replay. */
    private static String attend(Lesson l) {
        return past(l) ? "3" : today(l) ? "2" : "1";
    }

    private List<Lesson> lessonsOf(User u) {
        List<Lesson> out = new ArrayList<>();
        for (Lesson l : lessons.values()) {
            if (takes(u, l)) {
                out.add(l);
            }
        }
        Collections.sort(out, (a, b) -> a.date != b.date ? Long.compare(a.date, b.date) : a.begin.compareTo(b.begin));
        return out;
    }

    private Lesson ownLesson(User u, int id) {
        Lesson l = lessons.get(id);
        if (l == null || !takes(u, l)) {
            throw new Refusal("课次不存在");
        }
        return l;
    }

    private String className(Lesson l) {
        if (l.className != null) {
            return l.className;
        }
        School.Clazz c = s.school.clazz(l.classId);
        return c == null ? null : c.name;
    }

    private static String foreignId(User u) {
        String fb = u.fbId == null ? "" : u.fbId;
        return fb.substring(fb.indexOf('=') + 1);
    }

    // ---- handlers ----

    private Object lessonCount(Req r) {
        User u = r.user();
        int studied = 0;
        int todayCount = 0;
        for (Lesson l : lessonsOf(u)) {
            int st = state(u, l);
            if (past(l) && (st == 0 || st == 9)) {
                studied++;
            }
            if (today(l)) {
                todayCount++;
            }
        }
        return J.obj("buyCount", u.lessonsBought, "studyCount", studied, "isStudy", todayCount > 0 ? 1 : 0,
                "jfTime", u.lessonsExpire == null ? null : String.valueOf(u.lessonsExpire));
    }

    /** MyLessonBean of one week (v1: offline lessons with slots; v2: both kinds). */
    private Object timetable(Req r, boolean v2) {
        User u = r.user();
        long from = J.parseDay(r.need("startTime"));
        long to = J.parseDay(r.need("endTime"));
        List<Object> list = new ArrayList<>();
        for (Lesson l : lessonsOf(u)) {
            if (l.date < from || l.date > to || (!v2 && l.courseType != 1)) {
                continue;
            }
            // arrangeDate: epoch ms (the older timetables' day rows read it as such)
            Map<String, Object> m = J.obj("arrangeDate", String.valueOf(l.date),
                    "arrangeDateStr", J.date(l.date),
                    "pkDate", J.weekday(l.date),
                    "arrangeBegintime", l.begin,
                    "arrangeEndtime", l.end,
                    "className", className(l),
                    "teacherName", l.teacherName,
                    "assistantName", l.assistantName,
                    "crName", l.crName,
                    "subject", l.subject,
                    "currName", l.subject,
                    "state", state(u, l),
                    "caId", String.valueOf(l.id),
                    "teacherId", String.valueOf(l.teacherId),
                    "feedback", feedbackOf(u, l.id) != null ? "1" : "0",
                    "courseType", String.valueOf(l.courseType));
            // the older week views show one row per day: arrangeBeginmin is its day of the week,
            // 1 Monday .. 7 Sunday
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.setTimeInMillis(l.date);
            m.put("arrangeBeginmin", String.valueOf((day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
            if (l.courseType == 2) {
                m.put("classId", l.id);
                m.put("classTypeName", l.classTypeName);
                m.put("teacherCover", Files.url(l.teacherCover));
                m.put("attend", attend(l));
            } else {
                m.put("classId", l.classId);
            }
            list.add(m);
        }
        return J.obj("curriculumArrangementResultList", list);
    }

    private Object cancel(Req r) {
        User u = r.user();
        Lesson l = lessons.get(r.needNum("class_ids"));
        if (l == null || l.courseType != 2 || !l.students.contains(u.id)) {
            throw new Refusal("课次不存在");
        }
        if (!"1".equals(attend(l))) {
            throw new Refusal(past(l) ? "课程已结束，无法取消" : "课程即将开始，无法取消");
        }
        l.students.remove(u.id);
        return "取消成功";
    }

    /** FeiBoBean.DataBean for the live room of a booked online lesson on its day. */
    private Object entrance(Req r) {
        User u = r.user();
        Lesson l = ownLesson(u, r.needNum("classId"));
        String id = foreignId(u);
        if (id.isEmpty()) {
            throw new Refusal("您还不是外教课学员");
        }
        // the timetable sends the whole FeiBo id (the page address), the class list only the
        // number after its "="
        String given = r.has("studentId") ? r.str("studentId").trim() : id;
        if (!id.equals(given.substring(given.indexOf('=') + 1))) {
            throw new Refusal("学员信息不一致");
        }
        if (past(l)) {
            throw new Refusal("课程已结束");
        }
        if (!today(l)) {
            throw new Refusal("课程尚未开始");
        }
        if (l.roomSerial == null) {
            throw new Refusal("教室尚未开放");
        }
        return J.obj("host", System.getProperty("tms.room.host", "127.0.0.1"),
                "port", System.getProperty("tms.room.port", "8787"),
                "password", l.roomPassword,
                "room_id", l.roomSerial,
                "nickname", u.englishName != null ? u.englishName : u.displayName(),
                "uid", String.valueOf(u.id));
    }

    /** LiveDetailInfoVoModel (GET .../talkcloudroomdetails/{class_id}). */
    private Object roomDetails(Req r) {
        User u = r.user();
        int id;
        try {
            id = Integer.parseInt(r.rest);
        } catch (NumberFormatException e) {
            throw new Refusal("课次不存在");
        }
        Lesson l = ownLesson(u, id);
        if (l.roomSerial == null) {
            throw new Refusal("教室尚未开放");
        }
        Map<String, Object> room = J.obj("bookedclassid", String.valueOf(l.id),
                "domain", System.getProperty("tms.room.host", "127.0.0.1"),
                "roomNumber", l.roomSerial,
                "watchPassword", l.roomPassword,
                "nickName", u.displayName());
        Map<String, Object> out = new LinkedHashMap<>(room);
        out.put("data", room);
        return out;
    }

    /** OutClassBean list: booked online lessons still to come, or those finished. */
    private Object foreignClasses(User u, boolean finished) {
        List<Object> out = new ArrayList<>();
        for (Lesson l : lessonsOf(u)) {
            if (l.courseType != 2 || past(l) != finished) {
                continue;
            }
            out.add(J.obj("classId", String.valueOf(l.id),
                    "className", className(l),
                    "classTypeName", l.classTypeName,
                    "classType", "2",
                    "teacherName", l.teacherName,
                    "teacherCover", Files.url(l.teacherCover),
                    "startDay", J.date(l.date),
                    "week", J.weekday(l.date),
                    "startMinute", l.begin,
                    "endMinute", l.end,
                    "attend", attend(l)));
        }
        if (finished) {
            Collections.reverse(out);
        }
        return out;
    }

    private Object classCounts(Req r) {
        User u = r.user();
        int classId = r.needNum("classId");
        int will = 0;
        int attended = 0;
        int absent = 0;
        for (Lesson l : lessonsOf(u)) {
            if (l.courseType != 1 || l.classId != classId) {
                continue;
            }
            int st = state(u, l);
            if (st == -1) {
                will++;
            } else if (st == 0) {
                attended++;
            } else {
                absent++;
            }
        }
        return J.obj("notClass", String.valueOf(will), "attendClass", String.valueOf(attended),
                "absence", String.valueOf(absent));
    }

    /** CourseBean: a class's lessons still to come, attended, or missed. */
    private Object classLessons(Req r, String which) {
        User u = r.user();
        int classId = r.needNum("classId");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Lesson l : lessonsOf(u)) {
            if (l.courseType != 1 || l.classId != classId) {
                continue;
            }
            int st = state(u, l);
            boolean in = "will".equals(which) ? st == -1 : "finish".equals(which) ? st == 0 : st > 0;
            if (!in) {
                continue;
            }
            all.add(J.obj("className", className(l),
                    "arrangeDateStr", J.date(l.date),
                    "pkDate", J.weekday(l.date),
                    "arrangeBegintime", l.begin,
                    "arrangeEndtime", l.end,
                    "teacherName", l.teacherName,
                    "crName", l.crName,
                    "assistantName", l.assistantName,
                    "subject", l.subject,
                    "state", String.valueOf(Math.max(st, 0))));
        }
        if (!"will".equals(which)) {
            Collections.reverse(all);
        }
        return J.obj("curriculumArrangementResultList", J.obj("rows", J.page(all, r.page(), r.rows(20))));
    }

    // ---- feedback ----

    private Feedback feedbackOf(User u, int caId) {
        for (Feedback f : feedbacks) {
            if (f.caId == caId && f.userId == u.id) {
                return f;
            }
        }
        return null;
    }

    private Feedback feedbackById(int ftsId) {
        for (Feedback f : feedbacks) {
            if (f.ftsId == ftsId) {
                return f;
            }
        }
        return null;
    }

    private Map<String, Object> feedback(Feedback f) {
        Lesson l = lessons.get(f.caId);
        return J.obj("ftsId", f.ftsId,
                "caId", f.caId,
                "teacherId", f.teacherId,
                "teacherName", f.teacherName,
                "teacherimg", Files.url(f.teacherimg),
                "content", f.content,
                "createTime", String.valueOf(f.time),
                "className", l == null ? null : className(l),
                "arrangeDate", l == null ? null : J.date(l.date),
                "commentList", new ArrayList<>(f.comments));
    }

    private Object myFeedbacks(Req r) {
        User u = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            if (feedbacks.get(i).userId == u.id) {
                all.add(feedback(feedbacks.get(i)));
            }
        }
        return J.obj("rows", J.page(all, r.page(), r.rows(10)));
    }

    private Object addFeedback(Req r) {
        User u = r.user();
        Lesson l = ownLesson(u, r.needNum("caId"));
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw new Refusal("请输入反馈内容");
        }
        if (!past(l) || state(u, l) != 0) {
            throw new Refusal("只能反馈已上过的课");
        }
        if (feedbackOf(u, l.id) != null) {
            throw new Refusal("该课次已反馈");
        }
        Feedback f = new Feedback();
        f.ftsId = nextFeedback++;
        f.caId = l.id;
        f.userId = u.id;
        f.teacherId = r.num("teacherId", l.teacherId);
        f.teacherName = l.teacherName;
        f.teacherimg = l.teacherCover;
        f.content = content;
        f.time = System.currentTimeMillis();
        feedbacks.add(f);
        return "1";
    }

    private static String comment(Req r) {
        String c = r.str("content", "").trim();
        if (c.isEmpty()) {
            throw new Refusal("请输入评论内容");
        }
        return c;
    }

    private Object myDynamics(Req r) {
        User u = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            Dynamic d = dynamics.get(i);
            if (!u.classIds.contains(d.classId)) {
                continue;
            }
            List<String> pics = new ArrayList<>();
            for (String p : d.pictures) {
                pics.add(Files.url(p));
            }
            School.Clazz c = s.school.clazz(d.classId);
            all.add(J.obj("dynamicstateId", d.id,
                    "id", d.id,
                    "classId", d.classId,
                    "className", c == null ? null : c.name,
                    "teacherName", d.teacherName,
                    "teacherimg", Files.url(d.teacherimg),
                    "content", d.content,
                    "pictures", pics,
                    "createTime", String.valueOf(d.time),
                    "list", new ArrayList<>(d.comments)));
        }
        return J.obj("rows", J.page(all, r.page(), r.rows(10)));
    }
}
