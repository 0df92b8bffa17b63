// Part of the backend stand-in (see BackendServer): one app account (parent + kid profile, school,
// classes, points and the flags other domains keep on it).
package stubs.backend;

import java.util.ArrayList;
import java.util.List;

final class User {

    /** identity of an account that has no school yet (the app shows 非会员). */
    static final int NON_MEMBER = 6;

    final int id;
    String mobile;
    String passwordHash;
    String uuid;
    int identity = NON_MEMBER;
    int kidId;
    String kidName;
    String englishName;
    String nickname;
    Long birthday;
    Integer gender;
    String headimg;
    String parentName;
    String parentIdentity;
    String region;
    String address;
    Integer schoolId;
    final List<Integer> classIds = new ArrayList<>();
    int points;
    /** The foreign-teacher student id ("" when the user is none). */
    String fbId;
    boolean feiboSigned;
    String eLearningAccount;
    String eLearningToken;
    String eLearningUserId;
    /** A live-class account whose living token is not bound here yet. */
    String livingAccount;
    int lessonsBought;
    Long lessonsExpire;

    User(int id) {
        this.id = id;
        this.kidId = id;
    }

    boolean member() {
        return identity != NON_MEMBER && identity != 0;
    }

    String displayName() {
        if (kidName != null && !kidName.isEmpty()) {
            return kidName;
        }
        return mobile;
    }
}
