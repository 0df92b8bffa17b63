/*
 * Keeps an in-memory copy of the user profile stored in SharedPreUtils, reachable through one
 * lazily created singleton. loadInfo overwrites every field from storage, using "" for strings and
 * 6 for the user type when a key is absent. The constructor calls it, and so do saveInfo,
 * refreshInfo and clearInfo in UserInfoSaveUtils after they write. The setters change only this
 * copy and never write back, so the next loadInfo replaces anything they set.
 */
package com.priberex.app.tms.android.utils;

public class UserInfoUtil {

    private String UserId;

    private String mLiveCMP;
    private String USER_E_LEARNNING_MEM_ID;
    private String token;

    /**
     * Defaults to 6 when nothing is stored, the same value stored for identity 0 and at logout.
     */
    private  int mUserType;

    private String mELearningToken;
    private String mELearningUserId;
    private String  mLiveID;
    private String  mLiveToken;
    private String kidId;

    private String photo;
    private String mUserName;
    private String mUserKidName;
    private  String mBithday;
    private String FeiBoID;
    private String mMobile;
    private String mUUID;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Holder idiom: the JVM creates sInstance once, on the first getInstance call, and class
     * initialization makes that creation thread-safe without explicit locking.
     */
    private static class UserInfoUtilHolder {
        private static UserInfoUtil sInstance = new UserInfoUtil();
    }


    public static UserInfoUtil getInstance() {

        return UserInfoUtilHolder.sInstance;
    }

    /**
     * Loads right away, so the first getInstance already holds the stored values; SharedPreUtils
     * must be ready by then.
     */
    private UserInfoUtil() {
        loadInfo();
    }

    /**
     * Assigns each field in turn without locking, so a reader on another thread during a reload
     * may see a mix of old and new values.
     */
    public void loadInfo() {
        mLiveToken = SharedPreUtils.getInstance().getString(Consts.USER_LIVE_TOKEN,"");
        mLiveID= SharedPreUtils.getInstance().getString("USER_LIVE_ID","");
        mLiveCMP= SharedPreUtils.getInstance().getString("USER_LIVE_CMP","");
        mMobile = SharedPreUtils.getInstance().getString(Consts.USER_MOBILE,"");
        mUUID = SharedPreUtils.getInstance().getString(Consts.USER_UUID,"");
        UserId=SharedPreUtils.getInstance().getString("","");
        FeiBoID=SharedPreUtils.getInstance().getString("USER_FEIBO_ID","");
        kidId=SharedPreUtils.getInstance().getString("","");
        mUserName=SharedPreUtils.getInstance().getString(Consts.USER_NAME,"");
        mUserKidName=SharedPreUtils.getInstance().getString(Consts.USER_KID_NAME,"");
        photo=SharedPreUtils.getInstance().getString(Consts.USER_PHOTO,"");
        token=SharedPreUtils.getInstance().getString(Consts.USER_TOKEN,"");
        // 6 when no type is stored, which matches the logged-out state clearInfo writes.
        mUserType=SharedPreUtils.getInstance().getInt(Consts.USER_TYPE, 6);
        mELearningToken=SharedPreUtils.getInstance().getString(Consts.USER_E_LEARNNING_TOKEN, "");
        mELearningUserId=SharedPreUtils.getInstance().getString(Consts.USER_E_LEARNNING_USER_ID, "");
        USER_E_LEARNNING_MEM_ID=SharedPreUtils.getInstance().getString("USER_E_LEARNNING_MEM_ID", "");
        mBithday=SharedPreUtils.getInstance().getString(Consts.USER_BITHDAY, "");
    }

    public String getmBithday() {
        return mBithday;
    }

    public void setmBithday(String mBithday) {
        this.mBithday = mBithday;
    }

    public String getUSER_E_LEARNNING_MEM_ID() {
        return USER_E_LEARNNING_MEM_ID;
    }

    public void setUSER_E_LEARNNING_MEM_ID(String USER_E_LEARNNING_MEM_ID) {
        this.USER_E_LEARNNING_MEM_ID = USER_E_LEARNNING_MEM_ID;
    }

    public String getUserKidName() {
        return mUserKidName;
    }

    public void setUserKidName(String userKidName) {
        mUserKidName = userKidName;
    }

    public String getELearningUserId() {
        return mELearningUserId;
    }

    public void setELearningUserId(String ELearningUserId) {
        this.mELearningUserId = ELearningUserId;
    }

    public String getLiveID() {
        return mLiveID;
    }

    public void setLiveID(String liveID) {
        this.mLiveID = liveID;
    }

    public String getLiveCMP() {
        return mLiveCMP;
    }

    public void setLiveCMP(String mLiveCMP) {
        this.mLiveCMP = mLiveCMP;
    }

    public String getELearningToken() {
        return mELearningToken;
    }

    public void setELearningToken(String ELearningToken) {
        this.mELearningToken = ELearningToken;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Changes only the in-memory token; SharedPreUtils still holds the old one, and loadInfo will
     * bring it back.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        mUserType = userType;
    }

    public String getLiveToken() {
        return mLiveToken;
    }

    public void setLiveToken(String liveToken) {
        this.mLiveToken = liveToken;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public String getUUID() {
        return mUUID;
    }

    public void setUUID(String uuid) {
        this.mUUID = uuid;
    }

    public String getToken() {
        return token;
    }

    public String getFeiBoID() {
        return FeiBoID;
    }

    public void setFeiBoID(String feiBoID) {
        FeiBoID = feiBoID;
    }


}
