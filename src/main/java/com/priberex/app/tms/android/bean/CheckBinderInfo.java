/*
 * Describes the result of a binding check. Two boolean flags report whether each kind of account
 * exists, and two nested beans carry the ids and tokens for the living side and the e-learning
 * side. The flags and the nested objects are set independently, so nothing here ties a true flag
 * to a non-null bean, and callers should check both before reading a token.
 */
package com.priberex.app.tms.android.bean;

public class CheckBinderInfo {
    /**
     * This is a primitive boolean, so it reads false until its setter runs, and is_living_account
     * behaves the same way.
     */
    private boolean is_e_learning_account;
    private LivingBean living;
    private boolean is_living_account;
    private ELearningBean e_learning;

    public boolean isIs_e_learning_account() {
        return is_e_learning_account;
    }

    public void setIs_e_learning_account(boolean is_e_learning_account) {
        this.is_e_learning_account = is_e_learning_account;
    }

    public LivingBean getLiving() {
        return living;
    }

    public void setLiving(LivingBean living) {
        this.living = living;
    }

    public boolean isIs_living_account() {
        return is_living_account;
    }

    public void setIs_living_account(boolean is_living_account) {
        this.is_living_account = is_living_account;
    }

    public ELearningBean getE_learning() {
        return e_learning;
    }

    public void setE_learning(ELearningBean e_learning) {
        this.e_learning = e_learning;
    }

    /**
     * Three string identifiers for the living account, each of which stays null until its setter
     * runs.
     */
    public static class LivingBean {
        private String living_cmp_id;
        private String living_token;
        private String living_id;

        public String getLiving_token() {
            return living_token;
        }

        public void setLiving_token(String living_token) {
            this.living_token = living_token;
        }

        public String getLiving_id() {
            return living_id;
        }

        public void setLiving_id(String living_id) {
            this.living_id = living_id;
        }

        public String getLiving_cmp_id() {
            return living_cmp_id;
        }

        public void setLiving_cmp_id(String living_cmp_id) {
            this.living_cmp_id = living_cmp_id;
        }
    }

    /**
     * Carries only a token. It shares its field name with BindELearningVoModel, but the two
     * classes are unrelated types.
     */
    public static class ELearningBean {
        private String e_learning_token;

        public String getE_learning_token() {
            return e_learning_token;
        }

        public void setE_learning_token(String e_learning_token) {
            this.e_learning_token = e_learning_token;
        }
    }
}
