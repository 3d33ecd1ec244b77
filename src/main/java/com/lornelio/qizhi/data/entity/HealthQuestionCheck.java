/*
 * Represents one answer option for a question, with a selected flag that can change while the
 * object's identity stays fixed, because equality and hashing use only code and title.
 */
package com.lornelio.qizhi.data.entity;

import java.util.Objects;

public class HealthQuestionCheck {
    /**
     * Left out of equals and hashCode, so toggling it keeps an instance findable in a HashSet or
     * as a HashMap key.
     */
    private boolean selected;
    private String title;
    private int code;
    /**
     * No constructor sets number; it stays null until setNumber is called.
     */
    private String number;
    private String question;

    public HealthQuestionCheck() {
    }

    public HealthQuestionCheck(boolean selected, String title, int code) {
        this.selected = selected;
        this.title = title;
        this.code = code;
    }

    public HealthQuestionCheck(boolean selected, String title, int code, String question) {
        this.selected = selected;
        this.title = title;
        this.code = code;
        this.question = question;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * 同一题目下按选项标题判断（弹框重建的选项与已选项标题相同即视为同一项）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HealthQuestionCheck)) return false;
        HealthQuestionCheck that = (HealthQuestionCheck) o;
        // selected, number and question are ignored here: two checks with code 3 and title "A" are
        // equal even if only one is selected, and two null titles also match through
        // Objects.equals.
        return code == that.code && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike; changing title or code
        // while the object sits in a hashed set breaks its lookup.
        return Objects.hash(title, code);
    }
}
