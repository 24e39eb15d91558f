/*
 * Carries one reply on a help ticket: its id, author name, date text, message body, an int rating
 * and whether it may be rated. Values are stored as given through plain setters, with no parsing
 * or checks.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnswerEntity extends BaseEntity {

    private String answerId;
    /**
     * Reads false until setCanRate(true) is called.
     */
    private boolean canRate;
    private String date;
    private String message;
    /**
     * Zero until setRating is called.
     */
    private int rating;
    private String userName;

    public final boolean isCanRate() {
        return canRate;
    }

    public final String getAnswerId() {
        return answerId;
    }

    public final String getMessage() {
        return message;
    }

    public final int getRating() {
        return rating;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public final void setCanRate(boolean canRate) {
        this.canRate = canRate;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getDate() {
        return date;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
