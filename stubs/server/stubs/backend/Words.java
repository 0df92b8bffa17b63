// Part of the backend stand-in (see BackendServer): the word bank and each user's daily words
// (made on the first request of a day, points when a day is first completed), the word book, the
// happy-class word groups, KET passes with their words, readings and favourites, and the
// translation stand-in (GET stub/translate) that looks words up both ways.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Words {

    private static final int WORDS_PER_DAY = 3;
    private static final int DAY_POINTS = 10;

    private static final class Word {
        int id;
        String english;
        String chinese;
        String phonetic;
    }

    private static final class KetWord {
        int id;
        int passId;
        String word;
        String meaning;
        String type;
        String phonetic;
    }

    private static final class Reading {
        String file;
        String grade;
    }

    private final BackendServer s;
    private final Map<Integer, Word> bank = new LinkedHashMap<>();
    /** userId -> (day midnight -> that day's word ids). */
    private final Map<Integer, TreeMap<Long, List<Integer>>> days = new HashMap<>();
    /** "<userId>:<day>:<wordId>" -> reading of a daily word. */
    private final Map<String, Reading> dayReadings = new HashMap<>();
    /** "<userId>:<day>" of the days whose points were paid. */
    private final Set<String> paid = new LinkedHashSet<>();
    /** courseId -> the word ids of a happy-class course. */
    private final Map<Integer, List<Integer>> groups = new HashMap<>();
    /** "<userId>:<courseId>:<wordId>" -> reading. */
    private final Map<String, Reading> groupReadings = new HashMap<>();
    private final List<JsonObject> passes = new ArrayList<>();
    private final Map<Integer, KetWord> ket = new LinkedHashMap<>();
    /** "<userId>:<ketWordId>" -> reading. */
    private final Map<String, Reading> ketReadings = new HashMap<>();
    /** userId -> collected KET word ids. */
    private final Map<Integer, Set<Integer>> collected = new HashMap<>();

    Words(BackendServer s, JsonObject seed) {
        this.s = s;
        for (JsonObject o : J.list(seed, "words")) {
            Word w = new Word();
            w.id = J.i(o, "id", 0);
            w.english = J.s(o, "englishName");
            w.chinese = J.s(o, "chineseName");
            w.phonetic = J.s(o, "phoneticSymbol");
            bank.put(w.id, w);
        }
        for (JsonObject o : J.list(seed, "happyCourses")) {
            groups.put(J.i(o, "courseId", 0), J.ints(o, "words"));
        }
        for (JsonObject o : J.list(seed, "ketPasses")) {
            passes.add(o);
            for (JsonObject w : J.list(o, "words")) {
                KetWord k = new KetWord();
                k.id = J.i(w, "id", 0);
                k.passId = J.i(o, "id", 0);
                k.word = J.s(w, "word");
                k.meaning = J.s(w, "wordMeaning");
                k.type = J.s(w, "wordType");
                k.phonetic = J.s(w, "phoneticSymbol");
                ket.put(k.id, k);
            }
        }
        for (JsonObject o : J.list(seed, "wordDays")) {
            int userId = J.i(o, "userId", 0);
            long day = J.day(J.i(o, "day", 0));
            List<Integer> ids = dayWords(userId, day);
            if (J.b(o, "read")) {
                for (Integer id : ids) {
                    Reading r = new Reading();
                    r.file = "seed/word-" + id + ".mp3";
                    r.grade = String.valueOf(J.i(o, "grade", 90));
                    dayReadings.put(userId + ":" + day + ":" + id, r);
                }
                paid.add(userId + ":" + day);
            }
        }

        s.route("m/word/wordLog", r -> wordLog(r.user()));
        s.route("m/v2/word/wordLog", r -> wordLog(r.user()));
        s.route("m/v2/word/updateReadAndroid", this::readDayWord);
        s.route("m/word/updateReadAndroid", this::readDayWord);
        s.route("m/word/lexicon", this::lexicon);
        s.route("m/v2/word/lexicon", this::lexicon);
        s.route("m/word/lexiconDetail", this::lexiconDetail);
        s.route("m/v2/word/lexiconDetail", this::lexiconDetail);
        s.route("m/v2/happyClass/toWg", this::group);
        s.route("m/happyClass/updateRead", this::readGroupWord);
        s.route("m/v2/happyClass/updateRead", this::readGroupWord);
        s.route("m/mse/customerPassList", r -> {
            r.user();
            int level = r.num("wordLevel", 1);
            List<Object> out = new ArrayList<>();
            for (JsonObject o : passes) {
                if (J.i(o, "wordLevel", 1) == level) {
                    out.add(J.obj("id", J.i(o, "id", 0), "customsPass", J.s(o, "customsPass"),
                            "courseImg", Files.url(J.s(o, "courseImg")), "wordLevel", level));
                }
            }
            return out;
        });
        s.route("m/mse/words", r -> {
            User u = r.user();
            int pass = r.needNum("courseId");
            List<Object> out = new ArrayList<>();
            for (KetWord k : ket.values()) {
                if (k.passId == pass) {
                    out.add(ketRow(u, k));
                }
            }
            return out;
        });
        s.route("m/mse/collect", this::collect);
        s.route("m/mse/collectList", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Integer id : collectedBy(u)) {
                out.add(ketRow(u, ket.get(id)));
            }
            return out;
        });
        s.route("m/mse/updateRead", r -> {
            User u = r.user();
            KetWord k = ket.get(r.needNum("id"));
            if (k == null) {
                throw new Refusal("单词不存在");
            }
            Reading x = reading(r);
            ketReadings.put(u.id + ":" + k.id, x);
            return J.obj("filePath", Files.url(x.file), "grade", x.grade, "isRead", 1);
        });
        s.route("stub/translate", this::translate);
    }

    /** Whether every word of a happy-class course has the user's reading. */
    boolean courseWordsDone(User u, int courseId) {
        List<Integer> ids = groups.get(courseId);
        if (ids == null || ids.isEmpty()) {
            return false;
        }
        for (Integer id : ids) {
            if (!groupReadings.containsKey(u.id + ":" + courseId + ":" + id)) {
                return false;
            }
        }
        return true;
    }

    // ---- daily words ----

    /** The word ids of a user's day, chosen from the bank in turn on first use. */
    private List<Integer> dayWords(int userId, long day) {
        TreeMap<Long, List<Integer>> mine = days.get(userId);
        if (mine == null) {
            mine = new TreeMap<>();
            days.put(userId, mine);
        }
        List<Integer> ids = mine.get(day);
        if (ids == null) {
            ids = new ArrayList<>();
            List<Integer> all = new ArrayList<>(bank.keySet());
            if (!all.isEmpty()) {
                int start = (int) ((day / 86_400_000L) % all.size() + all.size()) % all.size();
                for (int k = 0; k < Math.min(WORDS_PER_DAY, all.size()); k++) {
                    ids.add(all.get((start * WORDS_PER_DAY + k) % all.size()));
                }
            }
            mine.put(day, ids);
        }
        return ids;
    }

    private boolean dayDone(int userId, long day) {
        for (Integer id : dayWords(userId, day)) {
            if (!dayReadings.containsKey(userId + ":" + day + ":" + id)) {
                return false;
            }
        }
        return true;
    }

    private Map<String, Object> wordRow(Word w, long day, Reading x) {
        return J.obj("id", String.valueOf(w.id), "englishName", w.english, "chineseName", w.chinese,
                "phoneticSymbol", w.phonetic, "createTime", String.valueOf(day),
                "filePath", x == null ? null : Files.url(x.file), "grade", x == null ? null : x.grade,
                "isRead", x != null ? 1 : 0);
    }

    private List<Object> dayRows(User u, long day) {
        List<Object> out = new ArrayList<>();
        for (Integer id : dayWords(u.id, day)) {
            out.add(wordRow(bank.get(id), day, dayReadings.get(u.id + ":" + day + ":" + id)));
        }
        return out;
    }

    /** WordLogBean of today. */
    private Object wordLog(User u) {
        long today = J.day(0);
        return J.obj("success", dayDone(u.id, today) ? "success" : "", "wordLogResultList", dayRows(u, today));
    }

    private Reading reading(Req r) {
        Req.Part audio = r.file("audioFiles");
        if (audio == null || audio.bytes.length == 0) {
            throw new Refusal("请先录音");
        }
        Reading x = new Reading();
        x.file = s.files.save(audio);
        x.grade = String.valueOf(J.grade(r.str("grade")));
        return x;
    }

    /** UpdateReadAndroidBean: success (and points) when this reading completes the day first. */
    private Object readDayWord(Req r) {
        User u = r.user();
        long day = r.has("createTime") ? J.parseDay(r.str("createTime")) : J.day(0);
        int id = r.needNum("id");
        if (day > J.day(0) || !days.containsKey(u.id) || !days.get(u.id).containsKey(day)
                || !days.get(u.id).get(day).contains(id)) {
            throw new Refusal("该单词不在当天的打卡内容中");
        }
        Reading x = reading(r);
        dayReadings.put(u.id + ":" + day + ":" + id, x);
        boolean success = false;
        if (dayDone(u.id, day) && paid.add(u.id + ":" + day)) {
            s.mall.award(u, DAY_POINTS, 1, "单词打卡");
            success = true;
        }
        return J.obj("success", success ? "success" : "", "isRead", 1, "grade", x.grade,
                "filePath", Files.url(x.file));
    }

    /** MyWordBean list: one entry per past day (newest first), labelled with its first word. */
    private Object lexicon(Req r) {
        User u = r.user();
        TreeMap<Long, List<Integer>> mine = days.get(u.id);
        List<Object> all = new ArrayList<>();
        if (mine != null) {
            for (Map.Entry<Long, List<Integer>> e : mine.descendingMap().entrySet()) {
                if (e.getValue().isEmpty()) {
                    continue;
                }
                Word w = bank.get(e.getValue().get(0));
                Reading x = dayReadings.get(u.id + ":" + e.getKey() + ":" + w.id);
                all.add(wordRow(w, e.getKey(), x));
            }
        }
        return J.page(all, r.page(), r.rows(20));
    }

    private Object lexiconDetail(Req r) {
        User u = r.user();
        long day = J.parseDay(r.need("createTime"));
        TreeMap<Long, List<Integer>> mine = days.get(u.id);
        if (mine == null || !mine.containsKey(day)) {
            return new ArrayList<>();
        }
        return dayRows(u, day);
    }

    // ---- happy-class word groups ----

    private Object group(Req r) {
        User u = r.user();
        int courseId = r.needNum("id");
        List<Integer> ids = groups.get(courseId);
        if (ids == null) {
            throw new Refusal("课程不存在");
        }
        List<Object> out = new ArrayList<>();
        for (Integer id : ids) {
            out.add(wordRow(bank.get(id), J.day(0), groupReadings.get(u.id + ":" + courseId + ":" + id)));
        }
        return out;
    }

    private Object readGroupWord(Req r) {
        User u = r.user();
        int courseId = r.needNum("courseId");
        int id = r.needNum("id");
        List<Integer> ids = groups.get(courseId);
        if (ids == null || !ids.contains(id)) {
            throw new Refusal("该单词不在课程中");
        }
        Reading x = reading(r);
        groupReadings.put(u.id + ":" + courseId + ":" + id, x);
        return J.obj("success", courseWordsDone(u, courseId) ? "success" : "", "isRead", 1, "grade", x.grade,
                "filePath", Files.url(x.file));
    }

    // ---- KET ----

    private Set<Integer> collectedBy(User u) {
        Set<Integer> set = collected.get(u.id);
        if (set == null) {
            set = new LinkedHashSet<>();
            collected.put(u.id, set);
        }
        return set;
    }

    private Map<String, Object> ketRow(User u, KetWord k) {
        Reading x = ketReadings.get(u.id + ":" + k.id);
        return J.obj("id", k.id, "word", k.word, "wordMeaning", k.meaning, "wordType", k.type,
                "phoneticSymbol", k.phonetic, "isCollect", collectedBy(u).contains(k.id) ? 1 : 0,
                "filePath", x == null ? null : Files.url(x.file), "grade", x == null ? null : x.grade);
    }

    /** isCollect is the word's current state: 0 collects it, 1 removes it. */
    private Object collect(Req r) {
        User u = r.user();
        KetWord k = ket.get(r.needNum("id"));
        if (k == null) {
            throw new Refusal("单词不存在");
        }
        if (r.num("isCollect", 0) == 1) {
            if (!collectedBy(u).remove(k.id)) {
                throw new Refusal("该单词未收藏");
            }
            return "取消收藏成功！";
        }
        collectedBy(u).add(k.id);
        return "收藏成功！";
    }

    // ---- translation stand-in ----

    private Object translate(Req r) {
        String q = r.str("q", "").trim();
        if (q.isEmpty()) {
            throw new Refusal("请输入要翻译的内容");
        }
        String from = r.str("from", "auto");
        boolean chinese = q.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
        if (("en".equals(from) && chinese) || ("zh".equals(from) && !chinese)) {
            throw new Refusal("未找到该词的翻译");
        }
        List<String[]> pairs = new ArrayList<>();
        for (Word w : bank.values()) {
            pairs.add(new String[]{w.english, w.chinese, w.phonetic});
        }
        for (KetWord k : ket.values()) {
            pairs.add(new String[]{k.word, k.meaning, k.phonetic});
        }
        Collections.addAll(pairs, s.reading.followPairs());
        for (String[] p : pairs) {
            if (p[0] == null || p[1] == null) {
                continue;
            }
            if (!chinese && p[0].trim().equalsIgnoreCase(q)) {
                return J.obj("translation", p[1], "phonetic", p[2] == null ? "" : p[2]);
            }
            if (chinese && meanings(p[1]).contains(q)) {
                return J.obj("translation", p[0], "phonetic", p[2] == null ? "" : p[2]);
            }
        }
        throw new Refusal("未找到该词的翻译");
    }

    /** The meanings in a text such as "n. 苹果；苹果树". */
    private static List<String> meanings(String text) {
        List<String> out = new ArrayList<>();
        out.add(text.trim());
        for (String piece : text.split("[;；,，、]")) {
            String m = piece.replaceAll("^\\s*[a-zA-Z]+\\.\\s*", "").trim();
            if (!m.isEmpty()) {
                out.add(m);
            }
        }
        return out;
    }
}
