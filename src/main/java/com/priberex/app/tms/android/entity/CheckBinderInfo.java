/*
 * Reports which external accounts a user has bound. Two boolean flags mark an e-learning account
 * and a living account, and two nested beans carry the credentials for each. Nothing ties a flag
 * to its bean, so a true flag does not guarantee the matching bean is non-null. ELearningBean
 * holds only a token, while LivingBean holds a token, an id and a cmp id.
 */
package com.priberex.app.tms.android.entity;

public class CheckBinderInfo {

    /** is_e_learning_account	boolean	true // 是否是 e_learning 帐号*/
    private boolean is_e_learning_account;
    /*** e_learning
     e_learning_token	String
     */
    private ELearningBean e_learning;
    /** living
     living_cmp_id	String
     living_id	String
     living_token	String
     */
    private LivingBean living;
    /** is_living_account	boolean	true*/
    private boolean is_living_account;

    /**
     * The getter keeps the is_ prefix of the field, giving isIs_...; bean introspection therefore
     * sees the property is_e_learning_account, and renaming the method changes that property name.
     */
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
     * Declared static, so it can be instantiated on its own without an enclosing CheckBinderInfo;
     * its token stays null until set.
     */
    public static class ELearningBean{
        /**  e_learning_token		我知token*/
        private String e_learning_token;

        public String getE_learning_token() {
            return e_learning_token;
        }

        public void setE_learning_token(String e_learning_token) {
            this.e_learning_token = e_learning_token;
        }
    }
    /**
     * Also static, holding the three living-account strings, each null until set.
     */
    public static class LivingBean{
        /**  living_token		live token*/
        private String living_token;
        /**  living_id		live id*/
        private String living_id;
        /**  living_cmp_id		live cmp_id*/
        private String living_cmp_id;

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
}
