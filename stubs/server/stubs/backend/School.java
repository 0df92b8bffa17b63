// Part of the backend stand-in (see BackendServer): the area tree, schools (campuses), classes and
// campus applications (apply, withdraw, the pending state the app shows) and the campus menus.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class School {

    static final class Sch {
        int id;
        String name;
        String province;
        String city;
        String district;
        boolean menu;
    }

    static final class Clazz {
        int id;
        String name;
        int schoolId;
        String teachers;
        /** 1 in progress, 2 finished. */
        int status;
    }

    /** One meal of a campus menu, on a weekday (1 Monday .. 7 Sunday) of every week. */
    static final class Meal {
        int schoolId;
        int weekday;
        String meal;
        List<String> dishes;
    }

    private final BackendServer s;
    private final JsonArray areas;
    private final List<Meal> meals = new ArrayList<>();
    private final Map<Integer, Sch> schools = new LinkedHashMap<>();
    private final Map<Integer, Clazz> classes = new LinkedHashMap<>();
    /** userId -> schoolId of a pending campus application. */
    private final Map<Integer, Integer> applications = new HashMap<>();

    School(BackendServer s, JsonObject seed) {
        this.s = s;
        areas = seed.getAsJsonArray("areas");
        for (JsonObject o : J.list(seed, "schools")) {
            Sch x = new Sch();
            x.id = J.i(o, "id", 0);
            x.name = J.s(o, "name");
            x.province = J.s(o, "province");
            x.city = J.s(o, "city");
            x.district = J.s(o, "district");
            x.menu = J.b(o, "menu");
            schools.put(x.id, x);
        }
        for (JsonObject o : J.list(seed, "classes")) {
            Clazz c = new Clazz();
            c.id = J.i(o, "id", 0);
            c.name = J.s(o, "name");
            c.schoolId = J.i(o, "schoolId", 0);
            c.teachers = J.s(o, "teachers");
            c.status = J.i(o, "status", 1);
            classes.put(c.id, c);
        }
        for (JsonObject o : J.list(seed, "menus")) {
            Meal m = new Meal();
            m.schoolId = J.i(o, "schoolId", 0);
            m.weekday = J.i(o, "weekday", 1);
            m.meal = J.s(o, "meal");
            m.dishes = J.strings(o, "dishes");
            meals.add(m);
        }

        s.route("m/area/getAllArea", r -> areas);
        s.route("m/v2/area/getAllArea", r -> areas);
        s.route("m/enroll/getSchool", this::findSchools);
        s.route("m/v2/enroll/getSchool", this::findSchools);
        s.route("m/enroll/blindingSchool", this::apply);
        s.route("m/v2/AppLogin/bindingSchool", this::apply);
        s.route("m/v2/AppLogin/unbindingSchool", this::withdraw);
        s.route("m/enroll/recall", this::withdraw);
        s.route("m/userSign", this::userSign);
        s.route("m/v2/AppLogin/queryUserInfo", this::application);
        s.route("m/enroll/getStudyInfo", this::studyInfo);
        s.route("m/student/getCLasses", r -> {
            List<Object> out = new ArrayList<>();
            for (Clazz c : classesOf(r.user())) {
                out.add(J.obj("id", c.id, "className", c.name));
            }
            return out;
        });
        s.route("m/v2/student/classList", this::classList);
        s.route("m/menu/menuListByStudentId", this::menu);
    }

    // ---- lookups for the other domains ----

    Sch schoolOf(User u) {
        return u.schoolId == null ? null : schools.get(u.schoolId);
    }

    Sch school(int id) {
        return schools.get(id);
    }

    Clazz clazz(int id) {
        return classes.get(id);
    }

    List<Clazz> classesOf(User u) {
        List<Clazz> out = new ArrayList<>();
        for (Integer id : u.classIds) {
            Clazz c = classes.get(id);
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    Clazz firstClass(User u) {
        List<Clazz> l = classesOf(u);
        for (Clazz c : l) {
            if (c.status == 1) {
                return c;
            }
        }
        return l.isEmpty() ? null : l.get(0);
    }

    /** 1 while a campus application waits for review, else 0. */
    int applicationStatus(User u) {
        return applications.containsKey(u.id) ? 1 : 0;
    }

    // ---- handlers ----

    private Object findSchools(Req r) {
        String province = r.str("province", "");
        String city = r.str("city", "");
        String district = r.str("district", "");
        List<Object> list = new ArrayList<>();
        for (Sch x : schools.values()) {
            if (province.equals(x.province) && (city.isEmpty() || city.equals(x.city))
                    && (district.isEmpty() || district.equals(x.district))) {
                list.add(J.obj("id", x.id, "name", x.name));
            }
        }
        return J.obj("schoolList", list);
    }

    private Object apply(Req r) {
        User u = r.user();
        int schoolId = r.needNum("schoolId");
        Sch x = schools.get(schoolId);
        if (x == null) {
            throw new Refusal("校区不存在");
        }
        if (u.member() && u.schoolId != null) {
            throw new Refusal("您已是" + schoolOf(u).name + "的学员");
        }
        Integer pending = applications.get(u.id);
        if (pending != null) {
            throw new Refusal("您已报名" + schools.get(pending).name + "，请等待审核");
        }
        applications.put(u.id, schoolId);
        return "报名成功";
    }

    private Object withdraw(Req r) {
        User u = r.user();
        if (applications.remove(u.id) == null) {
            throw new Refusal("没有待审核的报名");
        }
        return "撤销成功";
    }

    private Object userSign(Req r) {
        User u = r.user();
        Integer pending = applications.get(u.id);
        if (pending != null) {
            return J.obj("signType", 0, "signName", schools.get(pending).name);
        }
        Sch x = schoolOf(u);
        return J.obj("signType", u.member() && x != null ? 2 : 1, "signName", x == null ? null : x.name);
    }

    /** UserInfoBean: the pending application ("1") with its school and area. */
    private Object application(Req r) {
        User u = r.user();
        Integer pending = applications.get(u.id);
        Sch x = pending != null ? schools.get(pending) : schoolOf(u);
        return J.obj("status", pending != null ? "1" : "0",
                "province", x == null ? null : x.province,
                "city", x == null ? null : x.city,
                "district", x == null ? null : x.district,
                "schoolName", x == null ? null : x.name);
    }

    /** StudentInfoBean. */
    private Object studyInfo(Req r) {
        User u = r.user();
        Sch x = schoolOf(u);
        Clazz c = firstClass(u);
        return J.obj("schoolName", x == null ? null : x.name,
                "kidName", u.kidName,
                "englishName", u.englishName,
                "headImg", Files.url(u.headimg),
                "type", x != null && x.menu ? "0" : "1",
                "className", c == null ? null : c.name,
                "readState", s.messages.unreadNotices(u) > 0);
    }

    /** ChinaClassBean list: status 1 the classes in progress, else the finished ones. */
    private Object classList(Req r) {
        User u = r.user();
        boolean going = r.num("status", 1) == 1;
        List<Object> out = new ArrayList<>();
        for (Clazz c : classesOf(u)) {
            if ((c.status == 1) != going) {
                continue;
            }
            int students = 0;
            for (User other : s.accounts.all()) {
                if (other.classIds.contains(c.id)) {
                    students++;
                }
            }
            out.add(J.obj("id", String.valueOf(c.id),
                    "name", c.name,
                    "courseCount", String.valueOf(s.lessons.countOfClass(c.id, false)),
                    "onCourse", String.valueOf(s.lessons.countOfClass(c.id, true)),
                    "studentCount", String.valueOf(students),
                    "teachers", c.teachers));
        }
        return out;
    }

    /** FoodBean: this week's menu (Monday to Sunday) of the campus the student's class belongs to. */
    private Object menu(Req r) {
        User u = r.user();
        if (r.has("studentId") && r.num("studentId", u.id) != u.id) {
            throw new Refusal("只能查看自己的食谱");
        }
        Clazz c = firstClass(u);
        Sch x = c != null ? schools.get(c.schoolId) : schoolOf(u);
        List<Object> list = new ArrayList<>();
        if (x != null && x.menu) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(J.day(0));
            int today = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            long monday = J.day(1 - today);
            List<Meal> week = new ArrayList<>();
            for (Meal m : meals) {
                if (m.schoolId == x.id) {
                    week.add(m);
                }
            }
            Collections.sort(week, (a, b) -> a.weekday - b.weekday);
            for (Meal m : week) {
                cal.setTimeInMillis(monday);
                cal.add(Calendar.DAY_OF_MONTH, m.weekday - 1);
                long day = cal.getTimeInMillis();
                list.add(J.obj("mSchoolId", x.id, "mDate", day, "pkDate", J.date(day),
                        "menuBeginmin", m.meal, "nameList", new ArrayList<>(m.dishes)));
            }
        }
        return J.obj("menuList", list);
    }
}
