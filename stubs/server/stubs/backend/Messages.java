// Part of the backend stand-in (see BackendServer): system messages (type 1), campus notices
// (type -1, one school's) and each user's read marks.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Messages {

    private static final class Msg {
        int id;
        String title;
        String text;
        long time;
        /** 0 = every user, else the school whose students see it (notices). */
        int schoolId;
    }

    private final List<Msg> system = new ArrayList<>();
    private final List<Msg> notices = new ArrayList<>();
    /** "s:<userId>:<id>" for system messages, "n:<userId>:<id>" for notices. */
    private final Set<String> read = new HashSet<>();

    Messages(BackendServer s, JsonObject seed) {
        for (JsonObject o : J.list(seed, "messages")) {
            system.add(msg(o));
        }
        for (JsonObject o : J.list(seed, "notices")) {
            notices.add(msg(o));
        }

        s.route("m/homepage/messages", r -> {
            User u = r.user();
            List<Object> rows = new ArrayList<>();
            for (Msg m : J.page(system, r.page(), r.rows(10))) {
                rows.add(J.obj("id", m.id, "title", m.title, "pushTime", J.fmt(m.time, "yyyy-MM-dd HH:mm"),
                        "isRead", isRead(u, m, false) ? 1 : 0, "type", 1));
            }
            return J.obj("messages", rows);
        });
        s.route("m/homepage/messages/update", r -> {
            User u = r.user();
            int marked = 0;
            for (Msg m : system) {
                if (read.add("s:" + u.id + ":" + m.id)) {
                    marked++;
                }
            }
            return J.obj("value", marked);
        });
        s.route("m/homepage/message/num", r -> J.obj("hasMessage", hasUnread(r.userOrNull())));
        s.route("m/v2/message/getMessageState", r -> J.obj("hasMessage", hasUnread(r.userOrNull())));
        s.route("m/v2/message/messages", r -> {
            User u = r.user();
            List<Object> rows = new ArrayList<>();
            for (Msg m : system) {
                rows.add(row(u, m, false));
            }
            for (Msg m : notices) {
                if (sees(u, m)) {
                    rows.add(row(u, m, true));
                }
            }
            return J.obj("messages", rows);
        });
        s.route("m/v2/message/studentReadMsg", r -> {
            User u = r.user();
            int id = r.needNum("id");
            boolean notice = r.num("type", 1) == -1;
            Msg m = find(notice ? notices : system, id);
            if (m == null || !sees(u, m)) {
                throw new Refusal("消息不存在");
            }
            read.add((notice ? "n:" : "s:") + u.id + ":" + id);
            return "1";
        });
        s.route("m/schoolNotice/listStudent", r -> {
            User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Msg m : notices) {
                if (sees(u, m)) {
                    list.add(notice(u, m));
                }
            }
            return J.obj("list", list);
        });
        s.route("m/schoolNotice/studentReadMsg", r -> {
            User u = r.user();
            Msg m = find(notices, r.needNum("ksnId"));
            if (m == null || !sees(u, m)) {
                throw new Refusal("通知不存在");
            }
            read.add("n:" + u.id + ":" + m.id);
            return notice(u, m);
        });
    }

    boolean hasUnread(User u) {
        if (u == null) {
            return false;
        }
        for (Msg m : system) {
            if (!isRead(u, m, false)) {
                return true;
            }
        }
        return unreadNotices(u) > 0;
    }

    int unreadNotices(User u) {
        int n = 0;
        for (Msg m : notices) {
            if (sees(u, m) && !isRead(u, m, true)) {
                n++;
            }
        }
        return n;
    }

    private static Msg msg(JsonObject o) {
        Msg m = new Msg();
        m.id = J.i(o, "id", 0);
        m.title = J.s(o, "title");
        m.text = J.s(o, "text");
        m.time = J.day(J.i(o, "day", 0)) + J.i(o, "hour", 9) * 3600_000L;
        m.schoolId = J.i(o, "schoolId", 0);
        return m;
    }

    private static boolean sees(User u, Msg m) {
        return m.schoolId == 0 || (u.schoolId != null && u.schoolId == m.schoolId);
    }

    private boolean isRead(User u, Msg m, boolean notice) {
        return read.contains((notice ? "n:" : "s:") + u.id + ":" + m.id);
    }

    private Map<String, Object> row(User u, Msg m, boolean notice) {
        return J.obj("id", m.id, "title", m.title, "message", m.text,
                "pushTime", J.fmt(m.time, "yyyy-MM-dd HH:mm"),
                "isRead", isRead(u, m, notice) ? 1 : 0, "type", notice ? -1 : 1);
    }

    private Map<String, Object> notice(User u, Msg m) {
        return J.obj("id", m.id, "title", m.title, "content", m.text,
                "createTime", String.valueOf(m.time), "isRead", isRead(u, m, true) ? 1 : 0);
    }

    private static Msg find(List<Msg> list, int id) {
        for (Msg m : list) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
