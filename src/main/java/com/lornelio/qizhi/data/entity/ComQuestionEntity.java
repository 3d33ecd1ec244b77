/*
 * Groups a titled list of question entries, each holding a name string and an answer string.
 */
package com.lornelio.qizhi.data.entity;

import java.io.Serializable;
import java.util.List;

public class ComQuestionEntity {
    private String title;
    /**
     * Null until setQuestion is called, because the no-argument constructor creates no list.
     */
    private List<Question> question;

    public ComQuestionEntity() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Question> getQuestion() {
        return question;
    }

    public void setQuestion(List<Question> question) {
        this.question = question;
    }

    /**
     * Only the nested Question is Serializable, so single questions can pass through Java
     * serialization while the enclosing entity cannot.
     */
    public static class Question implements Serializable {
        private String name;
        private String answer;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
