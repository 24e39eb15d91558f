/*
 * Models a FAQ as an array of categories. Each category holds a title and an array of
 * question-and-answer pairs, so readers walk getCategories, then getQuestions on each, and read
 * the question and answer text.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FAQEntity extends BaseEntity {

    /**
     * Fixed so the serialized form does not depend on a computed class hash; the nested types
     * carry their own fixed values for the same reason.
     */
    private static final long serialVersionUID = -2942195373946012098L;

    public static class Category implements Serializable {

        private static final long serialVersionUID = -5726177668785934258L;

        private String category;

        /**
         * Null until setQuestions is called, so check before iterating.
         */
        private Question[] questions;

        public final String getCategory() {
            return category;
        }

        public final Question[] getQuestions() {
            return questions;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        public final void setQuestions(Question[] questions) {
            this.questions = questions;
        }
    }

    public static class Question implements Serializable {

        private static final long serialVersionUID = -632814651442565067L;

        private String answer;
        private int id;
        private String question;

        public final String getAnswer() {
            return answer;
        }

        public final String getQuestion() {
            return question;
        }

        public final void setAnswer(String answer) {
            this.answer = answer;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setQuestion(String question) {
            this.question = question;
        }
    }

    /**
     * Null until setCategories is called; the getter returns the stored array itself, not a copy.
     */
    private Category[] categories;

    public final Category[] getCategories() {
        return categories;
    }

    public final void setCategories(Category[] categories) {
        this.categories = categories;
    }
}
