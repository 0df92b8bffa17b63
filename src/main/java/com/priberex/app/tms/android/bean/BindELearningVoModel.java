/*
 * Holds the user id and token pair for the online classroom binding as two plain strings. It is
 * Serializable, so an instance can travel in an Intent extra or a Bundle.
 */
package com.priberex.app.tms.android.bean;

import java.io.Serializable;

/**
 * @Description: (在线教室绑定信息)
 */
public class BindELearningVoModel implements Serializable{
    private String e_learning_userid;
    private String e_learning_token;

    public String getE_learning_userid() {
        return e_learning_userid;
    }

    public void setE_learning_userid(String e_learning_userid) {
        this.e_learning_userid = e_learning_userid;
    }

    public String getE_learning_token() {
        return e_learning_token;
    }

    public void setE_learning_token(String e_learning_token) {
        this.e_learning_token = e_learning_token;
    }

}
