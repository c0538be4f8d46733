package com.braveria.braveria.model;

/**
 * A submitted feedback, stored as the document feedbacks/{feedbackId}: the rating (1 bad, 2 good),
 * the comment, and the voice note's read URL when a note was recorded.
 */
public class Feedback {
    private String feedbackId;
    private Long rating;
    private String comment;
    private String voiceNoteUrl;

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setRating(Long rating) {
        this.rating = rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setVoiceNoteUrl(String voiceNoteUrl) {
        this.voiceNoteUrl = voiceNoteUrl;
    }
}
