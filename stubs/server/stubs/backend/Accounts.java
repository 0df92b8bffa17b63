// Part of the backend stand-in (see BackendServer): accounts, verification codes, registration,
// password and code log-in, tokens, password reset and change, log-out, account deletion, the
// profile and the e-learning binding.
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps accounts, log-in tokens and text-message codes in memory, seeds accounts from the users
 * list of the seed JSON and registers the account routes on the BackendServer. A code sent to a
 * mobile must be shown back to register, log in by code or reset a password, and the first correct
 * use spends it. Log-in and registration then issue a token that the other domains turn back into
 * a User through byToken. Failures throw Refusal with a message for the user. New ids come from
 * nextId, which is kept above every seeded id.
 */
final class Accounts {

    /**
     * 10 × 60 × 1000 = 600000 ms, so a code stops being accepted ten minutes after it was sent.
     */
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private static final class Code {
        final int code;
        final long expires;

        Code(int code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final BackendServer s;
    private final Map<Integer, User> users = new HashMap<>();
    /**
     * Token to user id. A user can hold many tokens, one per log-in, and only log-out or account
     * deletion removes them.
     */
    private final Map<String, Integer> tokens = new HashMap<>();
    /**
     * At most one code per mobile: sending again replaces the earlier one.
     */
    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Accounts(BackendServer s, JsonObject seed) {
        this.s = s;
        for (JsonObject o : J.list(seed, "users")) {
            User u = new User(J.i(o, "id", 0));
            u.mobile = J.s(o, "mobile");
            // A seeded user without a password gets the hash of the empty string, which login
            // never accepts because it refuses an empty password before comparing.
            u.passwordHash = hash(J.s(o, "password", ""));
            // Drawn anew on each start, so a seeded user's uuid differs between runs.
            u.uuid = UUID.randomUUID().toString();
            u.identity = J.i(o, "identity", User.NON_MEMBER);
            u.kidName = J.s(o, "kidName");
            u.englishName = J.s(o, "englishName");
            u.nickname = J.s(o, "nickname");
            if (o.has("birthday")) {
                u.birthday = J.parseDay(J.s(o, "birthday"));
            }
            if (o.has("gender")) {
                u.gender = J.i(o, "gender", 0);
            }
            u.headimg = J.s(o, "headimg");
            u.parentName = J.s(o, "parentName");
            u.parentIdentity = J.s(o, "parentIdentity");
            u.region = J.s(o, "region");
            u.address = J.s(o, "address");
            if (o.has("schoolId")) {
                u.schoolId = J.i(o, "schoolId", 0);
            }
            u.classIds.addAll(J.ints(o, "classIds"));
            u.points = J.i(o, "points", 0);
            u.fbId = J.s(o, "fbId", "");
            // An E-Learning account holder whose account is not bound here yet.
            u.eLearningAccount = J.s(o, "eLearningAccount");
            u.livingAccount = J.s(o, "livingAccount");
            u.lessonsBought = J.i(o, "lessonsBought", 0);
            if (o.has("lessonsExpire")) {
                u.lessonsExpire = J.parseDay(J.s(o, "lessonsExpire"));
            }
            users.put(u.id, u);
            // Keeps new ids past every seeded one: seeded ids 3 and 7 leave nextId at 8.
            nextId = Math.max(nextId, u.id + 1);
        }

        // m/verify_code only serves registered mobiles, m/verify_codeAdd only unregistered ones,
        // and m/v2/AppLogin/verifyCodeAdd any mobile.
        s.route("m/verify_code", r -> sendCode(r, true));
        s.route("m/v2/AppLogin/verifyCodeAdd", r -> sendCode(r, false));
        s.route("m/verify_codeAdd", r -> {
            if (byMobile(mobile(r)) != null) {
                throw new Refusal("该手机号已注册");
            }
            return sendCode(r, false);
        });
        s.route("m/register", this::register);
        // Answers the user object with a null token. Tokens issued before the reset keep working.
        s.route("m/forget_password", r -> vo(resetPassword(r), null));
        s.route("m/v2/AppLogin/updatePasswordApp", r -> {
            resetPassword(r);
            return "密码修改成功";
        });
        s.route("m/login", this::login);
        s.route("m/v2/AppLogin/login", this::login);
        s.route("m/v2/AppLogin/loginCode", this::loginCode);
        s.route("m/refresh_login", r -> vo(r.user(), r.token));
        s.route("m/elearning_living_relogin", this::binderInfo);
        s.route("m/bind_elearning", this::bindELearning);
        s.route("m/v2/my/detail", r -> personal(r.user()));
        s.route("m/my/edit_kid", this::editProfile);
        s.route("m/v2/my/updateAppUser", this::editProfile);
        s.route("m/v2/my/uploadHeadImage", this::uploadHead);
        s.route("m/v2/AppLogin/logOut", r -> {
            r.user();
            tokens.remove(r.token);
            return "退出成功";
        });
        s.route("m/v2/DisUser/logOut", this::deleteAccount);
        s.route("m/v2/my/userInfoShare", r -> {
            User u = r.user();
            return J.obj("shareTitle", u.displayName() + "邀请你一起学英语",
                    "shareContent", "孩子的英语学习好帮手，快来一起加入吧！",
                    "shareUrl", Files.url("web/share/app?inviter=" + u.id),
                    "sharePicture", Files.url("seed/share-app.png"));
        });
    }

    // ---- lookups for the other domains ----

    User byToken(String token) {
        // An absent or empty token gives no user rather than an error.
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byId(int id) {
        return users.get(id);
    }

    List<User> all() {
        // A copy, so callers can sort or filter it without touching the map.
        return new ArrayList<>(users.values());
    }

    // ---- codes ----

    private Object sendCode(Req r, boolean mustExist) {
        String mobile = mobile(r);
        if (mustExist && byMobile(mobile) == null) {
            throw new Refusal("该手机号未注册");
        }
        // nextInt(9000) gives 0 to 8999, so codes run from 1000 to 9999 and always have four
        // digits.
        int code = 1000 + random.nextInt(9000);
        codes.put(mobile, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        // The code goes by text message only, here to the console; the reply carries none.
        System.out.println("SMS to " + mobile + ": " + code);
        return J.obj();
    }

    /** The unexpired code last texted to mobile, as its phone shows it; null when none. */
    String sentCode(String mobile) {
        Code c = codes.get(mobile);
        // An expired code reads as null here but stays in the map until useCode or a new send
        // replaces it.
        return c == null || System.currentTimeMillis() > c.expires ? null : String.valueOf(c.code);
    }

    /** Checks and uses up the code sent to mobile. */
    private void useCode(String mobile, String typed) {
        Code c = codes.get(mobile);
        // A wrong code is refused before expiry is checked and stays in place, so the user may try
        // again. Spaces around the typed code are ignored.
        if (c == null || typed == null || !typed.trim().equals(String.valueOf(c.code))) {
            throw new Refusal("验证码错误");
        }
        if (System.currentTimeMillis() > c.expires) {
            codes.remove(mobile);
            throw new Refusal("验证码已过期，请重新获取");
        }
        // One use only: a second request with the same code finds nothing and is refused.
        codes.remove(mobile);
    }

    // ---- log-in ----

    private Object login(Req r) {
        String mobile = mobile(r);
        String password = r.str("password", "");
        if (password.isEmpty()) {
            throw new Refusal("请输入密码");
        }
        User u = byMobile(mobile);
        if (u == null) {
            throw new Refusal("该手机号未注册");
        }
        // An account created by loginCode has no password hash, so equals fails and password
        // log-in is refused until a password is set through a reset.
        if (!hash(password).equals(u.passwordHash)) {
            throw new Refusal("密码错误");
        }
        // Each log-in adds a fresh token, and the user's older tokens stay valid.
        return vo(u, newToken(u));
    }

    private Object loginCode(Req r) {
        String mobile = mobile(r);
        useCode(mobile, r.str("verifyCode"));
        User u = byMobile(mobile);
        if (u == null) {
            // Log-in by code for an unknown mobile creates an account on the spot, with no
            // password.
            u = new User(nextId++);
            u.mobile = mobile;
            u.uuid = UUID.randomUUID().toString();
            u.fbId = "";
            users.put(u.id, u);
        }
        return vo(u, newToken(u));
    }

    /** A new non-member account for a mobile that has none, logged in at once. */
    private Object register(Req r) {
        String mobile = mobile(r);
        if (byMobile(mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        String password = r.str("password", "");
        // Six to sixteen ASCII letters or digits: abc123 passes, while abc12 and abc_123 are
        // refused.
        if (!password.matches("[A-Za-z0-9]{6,16}")) {
            throw new Refusal("密码须为6-16位字母或数字");
        }
        // The code is checked only after the mobile and password pass, so a refused password
        // leaves the code usable.
        useCode(mobile, r.str("verifyCode"));
        User u = new User(nextId++);
        u.mobile = mobile;
        u.passwordHash = hash(password);
        u.uuid = UUID.randomUUID().toString();
        u.fbId = "";
        users.put(u.id, u);
        return vo(u, newToken(u));
    }

    private User resetPassword(Req r) {
        String mobile = mobile(r);
        User u = byMobile(mobile);
        if (u == null) {
            throw new Refusal("该手机号未注册");
        }
        // Here the code is spent before the password length is checked, so a password under six
        // characters needs a new code.
        useCode(mobile, r.str("verifyCode"));
        String password = r.str("password", "");
        if (password.length() < 6) {
            throw new Refusal("密码不能少于6位");
        }
        u.passwordHash = hash(password);
        return u;
    }

    private Object deleteAccount(Req r) {
        User u = r.user();
        users.remove(u.id);
        for (Iterator<Map.Entry<String, Integer>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            // getValue() is an Integer and u.id an int, so == unboxes and compares values, not
            // references.
            if (it.next().getValue() == u.id) {
                it.remove();
            }
        }
        // Also drops any pending code, so a code sent before deletion cannot register or log in
        // the mobile afterwards.
        codes.remove(u.mobile);
        return "注销成功";
    }

    private String newToken(User u) {
        // A random UUID without its four dashes, which leaves 32 hex characters.
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    /** UserVoModel. */
    private Map<String, Object> vo(User u, String token) {
        // username falls back to the mobile while no parent name is set, and the birthday goes out
        // as the stored number in text.
        return J.obj("userId", u.id,
                "token", token,
                "uuid", u.uuid,
                "identity", u.identity,
                "mobile", u.mobile,
                "username", u.parentName != null ? u.parentName : u.mobile,
                "kidName", u.kidName,
                "headimg", Files.url(u.headimg),
                "bithday", u.birthday == null ? null : String.valueOf(u.birthday),
                "fbId", Files.url(u.fbId),
                "e_learning_token", u.eLearningToken,
                "e_learning_userid", u.eLearningUserId);
    }

    // ---- e-learning ----

    /** An E-Learning or live account holder without a token yet is asked to bind (the token is left out). */
    private Object binderInfo(Req r) {
        User u = r.user();
        boolean holder = u.eLearningAccount != null;
        boolean living = u.livingAccount != null;
        // living_token is always sent as null.
        return J.obj("is_e_learning_account", holder,
                "e_learning", holder ? J.obj("e_learning_token", u.eLearningToken) : null,
                "is_living_account", living,
                "living", living ? J.obj("living_token", null) : null);
    }

    private Object bindELearning(Req r) {
        User u = r.user();
        String account = r.str("elearningAccount", "").trim();
        String password = r.str("elearningAccountPassword", "");
        if (account.isEmpty() || password.isEmpty()) {
            throw new Refusal("请输入账号和密码");
        }
        // An account may be bound to one user only. Rebinding the same account to the same user is
        // allowed and issues a new token.
        for (User other : users.values()) {
            if (other != u && account.equals(other.eLearningAccount)) {
                throw new Refusal("该账号已被其他用户绑定");
            }
        }
        u.eLearningAccount = account;
        // Built only from the account name, so the same account always gets the same user id.
        u.eLearningUserId = "EL" + Files.md5(account.getBytes(StandardCharsets.UTF_8)).substring(0, 8);
        u.eLearningToken = UUID.randomUUID().toString().replace("-", "");
        // Binding sets identity to 2, whatever it was before.
        u.identity = 2;
        return J.obj("e_learning_userid", u.eLearningUserId, "e_learning_token", u.eLearningToken);
    }

    // ---- profile ----

    /** PersonalBean. */
    Map<String, Object> personal(User u) {
        // Both may be null for a user with no school or class, and the matching fields then go out
        // as null.
        School.Sch sch = s.school.schoolOf(u);
        School.Clazz clazz = s.school.firstClass(u);
        return J.obj("id", u.id,
                "headimg", Files.url(u.headimg),
                "kidId", u.kidId,
                "kidName", u.kidName,
                "englishName", u.englishName,
                // never left out: the profile screens send it back with every edit
                "nickname", u.nickname == null ? "" : u.nickname,
                "birthday", u.birthday == null ? null : String.valueOf(u.birthday),
                "gender", u.gender,
                "identity", u.identity,
                "mobile", u.mobile,
                "parentName", u.parentName,
                "parentIdentity", u.parentIdentity,
                "region", u.region,
                "address", u.address,
                "province", sch == null ? null : sch.province,
                "city", sch == null ? null : sch.city,
                "district", sch == null ? null : sch.district,
                "schoolId", sch == null ? null : String.valueOf(sch.id),
                "schoolName", sch == null ? null : sch.name,
                "classId", clazz == null ? null : String.valueOf(clazz.id),
                "className", clazz == null ? null : clazz.name,
                "status", s.school.applicationStatus(u));
    }

    /** Partial update: only the keys sent change (m/my/edit_kid, m/v2/my/updateAppUser). */
    private Object editProfile(Req r) {
        User u = r.user();
        // id is optional. When it is sent it must be the caller's own id, and r.num falls back to
        // u.id.
        if (r.has("id") && r.num("id", u.id) != u.id) {
            throw new Refusal("只能修改自己的资料");
        }
        if (r.str("kidName") != null) u.kidName = r.str("kidName").trim();
        if (r.str("englishName") != null) u.englishName = r.str("englishName").trim();
        if (r.str("nickname") != null) u.nickname = r.str("nickname").trim();
        if (r.str("parentName") != null) u.parentName = r.str("parentName").trim();
        if (r.str("parentIdentity") != null) u.parentIdentity = r.str("parentIdentity").trim();
        if (r.str("region") != null) u.region = r.str("region").trim();
        if (r.str("address") != null) u.address = r.str("address").trim();
        if (r.str("gender") != null) {
            String g = r.str("gender").trim();
            // 1 and 2 are stored, 3 or an empty value clears gender to null, and anything else is
            // refused.
            if ("1".equals(g) || "2".equals(g)) {
                u.gender = Integer.valueOf(g);
            } else if ("3".equals(g) || g.isEmpty()) {
                u.gender = null;
            } else {
                throw new Refusal("性别格式错误");
            }
        }
        if (r.str("birthday") != null) {
            String b = r.str("birthday").trim();
            // An empty birthday clears it, and a date after now is refused.
            u.birthday = b.isEmpty() ? null : J.parseDay(b);
            if (u.birthday != null && u.birthday > System.currentTimeMillis()) {
                throw new Refusal("生日不能晚于今天");
            }
        }
        // Only a different mobile is checked: it must pass the format check and belong to no other
        // account. No code is asked for.
        if (r.has("mobile") && !r.str("mobile").trim().equals(u.mobile)) {
            String m = mobile(r);
            if (byMobile(m) != null) {
                throw new Refusal("该手机号已被使用");
            }
            u.mobile = m;
        }
        return "修改成功";
    }

    private Object uploadHead(Req r) {
        User u = r.user();
        Req.Part p = r.anyFile();
        if (p == null || p.bytes.length == 0) {
            throw new Refusal("请选择头像图片");
        }
        // The path from s.files.save is kept on the user, and the reply is its URL.
        u.headimg = s.files.save(p);
        return Files.url(u.headimg);
    }

    // ---- helpers ----

    private User byMobile(String mobile) {
        // A linear scan. mobile comes from mobile(), so it is never null, and users without a
        // mobile simply fail equals.
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    private static String mobile(Req r) {
        String m = r.str("mobile", "").trim();
        // After trimming, a 1 followed by ten digits: 13800138000 passes, while +8613800138000 and
        // 1380013800 are refused.
        if (!m.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        return m;
    }

    private static String hash(String password) {
        try {
            // SHA-256 of the UTF-8 bytes, written as 64 lowercase hex characters, two per byte.
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
