/*
 * Holds one points-log record as plain fields, with a getter and setter for each of them. The
 * accessors only read or assign a field and do no validation or conversion.
 */
package com.priberex.app.tms.android.mine.Integralmall.entity;

public class InterGralRecordBean {

    //id
    private int integralLogId;
    //人员id
    private int userId;
    /**
     * Numeric module code stored next to moduleName. Nothing in this class reads or interprets its
     * value.
     */
    private int module;
    //description
    private String moduleName;
    //描述
    private Object moduleDetail;
    //原积分
    private String integral;
    //剩余积分
    private int reward;
    //生成时间
    private String createtime;
    //狀態
    private Object integralStatus;
    //用户类型
    private int userType;
    //资源
    private Object integralResource;
    //备注
    private Object remark;
    //消费多少
    private int consume;

    public int getIntegralLogId() {
        return integralLogId;
    }

    public void setIntegralLogId(int integralLogId) {
        this.integralLogId = integralLogId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Typed Object, so callers must check the stored value's type and cast it themselves. The same
     * holds for integralStatus, integralResource and remark.
     */
    public Object getModuleDetail() {
        return moduleDetail;
    }

    public void setModuleDetail(Object moduleDetail) {
        this.moduleDetail = moduleDetail;
    }

    /**
     * Returned as a String, unlike reward and consume, which are ints. A caller that needs to do
     * arithmetic on it must parse it first.
     */
    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * The creation time is kept as a String, and no parsing or format check happens here.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Object getIntegralStatus() {
        return integralStatus;
    }

    public void setIntegralStatus(Object integralStatus) {
        this.integralStatus = integralStatus;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Object getIntegralResource() {
        return integralResource;
    }

    public void setIntegralResource(Object integralResource) {
        this.integralResource = integralResource;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }
}
