/*
 * Describes one submitted homework record and the teacher's response to it. Completion and remark
 * state are int flags, counts and levels are ints, and timestamps are strings. Uploaded images and
 * audio come as two string lists, alongside a single upload string. Many fields are typed Object
 * so any value the data holds can be stored, and there is no logic, so meaning and defaults come
 * entirely from the declared types.
 */
package com.priberex.app.tms.android.entity;

import java.util.List;

public class MyHomeworkBean {


    /**
     * teacherRemarkAudio : string    老师语音url
     * teacherRemarkAudioTime : 0   老师音频时长
     * recordingTime : string  录音时间
     * isRemark : 0  是否备注（1：已备注，0：未备注，retailAPP客户端接口使用）
     * id : 0  主键
     * homeworkId : 0  作业的主键
     * kidId : {}  宝贝的主键
     * isComplete : 0  是否完成（1：已完成，0：未完成）
     * content : string  完成内容
     * uploadUrl : string  上传的url（小于等于9个）
     * completeTime : 2018-07-20 14:36:18  完成时间
     * userId : {}  这个是业务用户的主键（账号主键）
     * createTime : 2018-07-20 14:36:18  创建时间
     * description : {}
     * resourceId : {}
     * resourceName : {}
     * kidName : {} 宝贝的名字
     * resourceType : {}
     * picUrl : {}
     * audioUrl : {}  音频文件url
     * orderSql : {} 排序SQL
     * fileName : {} 文件名称
     * applaudCount : 0 赞的个数
     * applaud : {}
     * teacherRemark : string  老师的点评
     * remarkLevel : 0   备注级别
     * uploadUrls : []  作业图片
     * audioUrls : []  作业音频
     */

    private String teacherRemarkAudio;//老师录制的语音的url
    /**
     * The duration is an int, so with no value it stays 0, which cannot be told apart from a
     * zero-length recording.
     */
    private int teacherRemarkAudioTime;//老师录制的语音的时长



    private String recordingTime;//录制时间保存
    /**
     * A 1/0 flag held as int rather than boolean, so other values are also accepted; an absent
     * value reads as 0, meaning not remarked.
     */
    private int isRemark;//是否备注（1：已备注，0：未备注，retailAPP客户端接口使用）
    private int id;//主键
    private int homeworkId;// 	作业的主键
    /**
     * kidId and userId are Object, so check the runtime type before casting or comparing them as
     * ids.
     */
    private Object kidId;// 	宝贝的主键
    /**
     * Uses the same 1/0 convention as isRemark, and the default 0 reads as not complete.
     */
    private int isComplete;// 	是否完成（1：已完成，0：未完成）
    private String content;//完成内容：
    /**
     * A single string per the field note, while uploadUrls below holds the list form; they are set
     * separately and never kept in step here.
     */
    private String uploadUrl;// 	上传的url（小于等于9个，retailAPP客户端接口使用）
    /**
     * The timestamp is held as a year-month-day hour:minute:second string, so parse it before
     * doing any time arithmetic.
     */
    private String completeTime;//	完成时间
    private Object userId;//	这个是业务用户的主键（账号主键）
    private String createTime;//	创建时间
    private Object description;
    private Object resourceId;
    private Object resourceName;
    private Object kidName;
    private Object resourceType;
    private Object picUrl;
    private Object audioUrl;// 	老师的点评
    private Object orderSql;
    private Object fileName;
    /**
     * A count as int that is 0 when absent; applaud below is a separate Object and is not derived
     * from it.
     */
    private int applaudCount;// 	点赞数
    private Object applaud;
    private String teacherRemark;// 	老师的点评语音文字
    /**
     * The star level is a plain int, and nothing here limits its range.
     */
    private int remarkLevel;// 	点评的星级
    /**
     * Image and audio lists are independent, and either may be null when unset.
     */
    private List<String> uploadUrls;//	作业上传的文件
    private List<String> audioUrls;// 	作业的语音


    public String getTeacherRemarkAudio() {
        return teacherRemarkAudio;
    }

    public void setTeacherRemarkAudio(String teacherRemarkAudio) {
        this.teacherRemarkAudio = teacherRemarkAudio;
    }

    public int getTeacherRemarkAudioTime() {
        return teacherRemarkAudioTime;
    }

    public void setTeacherRemarkAudioTime(int teacherRemarkAudioTime) {
        this.teacherRemarkAudioTime = teacherRemarkAudioTime;
    }




    public String getRecordingTime() {
        return recordingTime;
    }

    public void setRecordingTime(String recordingTime) {
        this.recordingTime = recordingTime;
    }

    public int getIsRemark() {
        return isRemark;
    }

    public void setIsRemark(int isRemark) {
        this.isRemark = isRemark;
    }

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

    public void setCreateTime(String createTime) {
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

    public String getTeacherRemark() {
        return teacherRemark;
    }

    public void setTeacherRemark(String teacherRemark) {
        this.teacherRemark = teacherRemark;
    }

    public int getRemarkLevel() {
        return remarkLevel;
    }

    public void setRemarkLevel(int remarkLevel) {
        this.remarkLevel = remarkLevel;
    }

    public List<String> getUploadUrls() {
        return uploadUrls;
    }

    public void setUploadUrls(List<String> uploadUrls) {
        this.uploadUrls = uploadUrls;
    }

    public List<String> getAudioUrls() {
        return audioUrls;
    }

    public void setAudioUrls(List<String> audioUrls) {
        this.audioUrls = audioUrls;
    }
}
