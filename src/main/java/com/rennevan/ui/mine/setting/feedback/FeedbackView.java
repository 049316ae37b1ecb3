/*
 * Callbacks through which the presenter reports the result of a feedback submission.
 */
package com.rennevan.ui.mine.setting.feedback;

public interface FeedbackView {

    void feedbackSuccess(String message);

    void feedbackFail();

}
