package com.priberex.app.tms.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The after-class quiz of one course: one entry per question, each with its answer options.
 */
public class AfterStudyHomeworkBean {
    private List<QuestionResultsBean> questionResults;

    public List<QuestionResultsBean> getQuestionResults() {
        return questionResults;
    }

    /**
     * One question. Serializable because each question page receives it in a Bundle.
     */
    public static class QuestionResultsBean implements Serializable {
        /**
         * The answer options of this question.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One answer option. answerResult and rightAnswer are overwritten on the device once the
         * child has answered.
         */
        public static class ListBean implements Serializable {
            private String answerResult;
            private String answerTitle;
            private String content;
            private int isAnswer;
            private int questionId;
            private String rightAnswer;

            public String getAnswerResult() {
                return answerResult;
            }

            public void setAnswerResult(String answerResult) {
                this.answerResult = answerResult;
            }

            public String getAnswerTitle() {
                return answerTitle;
            }

            public String getContent() {
                return content;
            }

            public int getIsAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(int isAnswer) {
                this.isAnswer = isAnswer;
            }

            public int getQuestionId() {
                return questionId;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public void setRightAnswer(String rightAnswer) {
                this.rightAnswer = rightAnswer;
            }
        }
    }
}
