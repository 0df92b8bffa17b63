/*
 * Carries an e-learning user id and a token in a serializable holder, with each value passed in
 * and out unchanged by its getter and setter pair.
 */
package com.priberex.app.tms.android.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure, and adding or renaming a field changes it.
 */
public class BindELearningVoModel implements Serializable {

    /**e_learning_userid		我知帐号*/
    private String e_learning_userid;

    /**e_learning_token		我知token*/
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
