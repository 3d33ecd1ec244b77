/*
 * Carries one answered question for a report as three strings: code, question text and answer
 * text.
 */
package com.lornelio.qizhi.data.entity;

public class HealthReportAnswer {
    /**
     * Kept as a String here, while HealthQuestion stores its code as an int, so moving a code
     * between the two needs a conversion.
     */
    private String code;
    private String question;
    private String answer;

    public HealthReportAnswer() {
    }

    public HealthReportAnswer(String code, String question, String answer) {
        this.code = code;
        this.question = question;
        this.answer = answer;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
