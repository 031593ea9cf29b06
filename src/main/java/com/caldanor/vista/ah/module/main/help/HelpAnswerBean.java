/*
 * Holder for a question-and-answer reply: a status code, a message and a nested DataBean carrying
 * a single answer string.
 */
package com.caldanor.vista.ah.module.main.help;

/**
 * 智能问答---答案
 */
public class HelpAnswerBean {

    private String code;
    private String msg;
    /**
     * Null until set; check it before calling getAnswer.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
