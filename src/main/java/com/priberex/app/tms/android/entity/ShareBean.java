/*
 * Holds a pair of nested records, a homework detail and one submitted work, as plain mutable state
 * with a getter and setter per field and no logic of its own. Both nested classes are static, so
 * each can be created and filled without an enclosing ShareBean. Values go in through setters and
 * come out through getters unchanged. Nothing is validated, copied or derived, so whatever a
 * caller stores, null included, is exactly what later readers get back.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * Top-level container whose two references stay null until their setters run, so readers must
 * handle a missing detail or a missing work.
 */
public class ShareBean {

    /**
     * Set independently of myWork, so a ShareBean may carry either record, both or neither.
     */
    private HomeworkDetailBean homeworkDetail;
    private MyWorkBean myWork;

    /**
     * Returns the stored instance itself, so changes made through it are seen by every holder of
     * this ShareBean.
     */
    public HomeworkDetailBean getHomeworkDetail() {
        return homeworkDetail;
    }

    /**
     * Replaces the reference outright; passing null clears it.
     */
    public void setHomeworkDetail(HomeworkDetailBean homeworkDetail) {
        this.homeworkDetail = homeworkDetail;
    }

    public MyWorkBean getMyWork() {
        return myWork;
    }

    public void setMyWork(MyWorkBean myWork) {
        this.myWork = myWork;
    }

    /**
     * Static nested record for one homework item; each getter and setter pairs one to one with a
     * field and does no conversion.
     */
    public static class HomeworkDetailBean {

        /**
         * Primitive int, so an unset id reads as 0 rather than null, and 0 cannot be told apart
         * from a real zero id here.
         */
        private int id;
        private String title;
        private int classId;
        private String description;
        /**
         * Typed as Object, like several fields below, so it accepts any value; a caller must check
         * the runtime type with instanceof before casting, or a wrong cast throws
         * ClassCastException.
         */
        private Object resourceId;
        private Object resourceName;
        /**
         * createTime is a String here but an Object in MyWorkBean, so code moving the value
         * between the two classes has to convert it.
         */
        private String createTime;
        private Object updateTime;
        private int teacherId;
        private Object completeCount;
        /**
         * pictures is a single String while picList is an Object; nothing in this class keeps the
         * two in step.
         */
        private String pictures;
        private Object list;
        /**
         * Stored as a bare Object even though the name suggests a collection, so iterating it
         * needs a cast after a type check.
         */
        private Object picList;
        private Object resourceType;
        private Object resourceUrl;
        /**
         * isComplete is an Object here but an int in MyWorkBean, so the same name carries
         * different types across the two nested classes.
         */
        private Object isComplete;
        private Object shareUrl;
        private Object shareContent;
        private Object picSize;

        /**
         * Like every getter in this class, returns the field unchanged, with no defaulting for
         * null.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getResourceId() {
            return resourceId;
        }

        public void setResourceId(Object resourceId) {
            this.resourceId = resourceId;
        }

        public Object getResourceName() {
            return resourceName;
        }

        public void setResourceName(Object resourceName) {
            this.resourceName = resourceName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public Object getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(Object completeCount) {
            this.completeCount = completeCount;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public Object getPicList() {
            return picList;
        }

        public void setPicList(Object picList) {
            this.picList = picList;
        }

        public Object getResourceType() {
            return resourceType;
        }

        public void setResourceType(Object resourceType) {
            this.resourceType = resourceType;
        }

        public Object getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(Object resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public Object getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(Object isComplete) {
            this.isComplete = isComplete;
        }

        public Object getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(Object shareUrl) {
            this.shareUrl = shareUrl;
        }

        public Object getShareContent() {
            return shareContent;
        }

        public void setShareContent(Object shareContent) {
            this.shareContent = shareContent;
        }

        public Object getPicSize() {
            return picSize;
        }

        public void setPicSize(Object picSize) {
            this.picSize = picSize;
        }
    }

    /**
     * Static nested record for one submitted work; getters and setters pass values through
     * unchanged.
     */
    public static class MyWorkBean {

        private int id;
        /**
         * homeworkId is a plain int with no link to a HomeworkDetailBean instance; matching it
         * against HomeworkDetailBean.getId() is left to callers, and an unset value of 0 will not
         * match a real id.
         */
        private int homeworkId;
        private Object kidId;
        /**
         * Unset int fields here, isComplete, applaudCount, remarkLevel and isRemark included,
         * default to 0, so 0 also stands for never assigned.
         */
        private int isComplete;
        private String content;
        private String uploadUrl;
        private String completeTime;
        private Object userId;
        private Object createTime;
        /**
         * description is an Object here but a String in HomeworkDetailBean; text taken from one
         * cannot go straight into the other's setter.
         */
        private Object description;
        private Object resourceId;
        private Object resourceName;
        private Object kidName;
        private Object resourceType;
        private Object picUrl;
        private Object audioUrl;
        private Object orderSql;
        private Object fileName;
        /**
         * applaudCount is an int while applaud is an Object; the class does not keep them
         * consistent.
         */
        private int applaudCount;
        private Object applaud;
        private Object teacherRemark;
        private int remarkLevel;
        private int isRemark;
        private Object updateTime;
        /**
         * picSize is an Object in both nested classes, so its concrete type is fixed only by
         * whatever value is stored.
         */
        private Object picSize;
        private Object kidHeadimg;
        private Object recordingTime;
        /**
         * The four share fields are Strings here, unlike HomeworkDetailBean, whose shareUrl and
         * shareContent are Objects.
         */
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        private String sharePicture;
        /**
         * uploadUrls sits beside the single uploadUrl String; the class does not derive either
         * from the other.
         */
        private List<String> uploadUrls;
        /**
         * The wildcard type lets any List be stored, but elements read back are known only as
         * Object.
         */
        private List<?> audioUrls;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public Object getKidId() {
            return kidId;
        }

        public void setKidId(Object kidId) {
            this.kidId = kidId;
        }

        /**
         * Returns 0 both when the value was never set and when 0 was stored explicitly.
         */
        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getResourceId() {
            return resourceId;
        }

        public void setResourceId(Object resourceId) {
            this.resourceId = resourceId;
        }

        public Object getResourceName() {
            return resourceName;
        }

        public void setResourceName(Object resourceName) {
            this.resourceName = resourceName;
        }

        public Object getKidName() {
            return kidName;
        }

        public void setKidName(Object kidName) {
            this.kidName = kidName;
        }

        public Object getResourceType() {
            return resourceType;
        }

        public void setResourceType(Object resourceType) {
            this.resourceType = resourceType;
        }

        public Object getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(Object picUrl) {
            this.picUrl = picUrl;
        }

        public Object getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(Object audioUrl) {
            this.audioUrl = audioUrl;
        }

        public Object getOrderSql() {
            return orderSql;
        }

        public void setOrderSql(Object orderSql) {
            this.orderSql = orderSql;
        }

        public Object getFileName() {
            return fileName;
        }

        public void setFileName(Object fileName) {
            this.fileName = fileName;
        }

        public int getApplaudCount() {
            return applaudCount;
        }

        public void setApplaudCount(int applaudCount) {
            this.applaudCount = applaudCount;
        }

        public Object getApplaud() {
            return applaud;
        }

        public void setApplaud(Object applaud) {
            this.applaud = applaud;
        }

        public Object getTeacherRemark() {
            return teacherRemark;
        }

        public void setTeacherRemark(Object teacherRemark) {
            this.teacherRemark = teacherRemark;
        }

        public int getRemarkLevel() {
            return remarkLevel;
        }

        public void setRemarkLevel(int remarkLevel) {
            this.remarkLevel = remarkLevel;
        }

        public int getIsRemark() {
            return isRemark;
        }

        public void setIsRemark(int isRemark) {
            this.isRemark = isRemark;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getPicSize() {
            return picSize;
        }

        public void setPicSize(Object picSize) {
            this.picSize = picSize;
        }

        public Object getKidHeadimg() {
            return kidHeadimg;
        }

        public void setKidHeadimg(Object kidHeadimg) {
            this.kidHeadimg = kidHeadimg;
        }

        public Object getRecordingTime() {
            return recordingTime;
        }

        public void setRecordingTime(Object recordingTime) {
            this.recordingTime = recordingTime;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        /**
         * Returns null when never set; nothing falls back to the detail record's shareContent.
         */
        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public void setSharePicture(String sharePicture) {
            this.sharePicture = sharePicture;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * bean's state.
         */
        public List<String> getUploadUrls() {
            return uploadUrls;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * up here as well.
         */
        public void setUploadUrls(List<String> uploadUrls) {
            this.uploadUrls = uploadUrls;
        }

        /**
         * Elements come back typed as Object; cast each after checking its runtime type.
         */
        public List<?> getAudioUrls() {
            return audioUrls;
        }

        /**
         * Accepts a list of any element type; null is stored as is.
         */
        public void setAudioUrls(List<?> audioUrls) {
            this.audioUrls = audioUrls;
        }
    }
}
