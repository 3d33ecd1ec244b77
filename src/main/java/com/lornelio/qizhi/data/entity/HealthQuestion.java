/*
 * Holds one question with an int code, its text and a list of answer strings, all filled through
 * setters after the no-arg constructor.
 */
package com.lornelio.qizhi.data.entity;

import java.util.List;

public class HealthQuestion {
    private int code;
    private String question;
    private List<String> answer;

    public HealthQuestion() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up here; it is null
     * until setAnswer runs.
     */
    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
