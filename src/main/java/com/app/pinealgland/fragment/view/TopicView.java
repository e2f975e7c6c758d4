/*
 * Shows or hides the back button, retitles a topic, and opens add-topic for an id.
 */
package com.app.pinealgland.fragment.view;

public interface TopicView {
    public void displayBackBtn();
    public void hideBackBtn();
    public void refreshTopicTitle(String title);

    public void gotoAddTopic(String topicId);
}
