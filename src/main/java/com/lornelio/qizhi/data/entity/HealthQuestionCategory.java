/*
 * Pairs a category number with its title; the no-arg constructor leaves number at 0 and title null
 * until the setters run, while the two-argument one sets both at once.
 */
package com.lornelio.qizhi.data.entity;

public class HealthQuestionCategory {
    private int number;
    private String title;

    public HealthQuestionCategory() {
    }

    public HealthQuestionCategory(int number, String title) {
        this.number = number;
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
