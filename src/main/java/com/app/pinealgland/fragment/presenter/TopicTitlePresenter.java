/*
 * Keeps the topic view in step with a MainPresenter that stores the last chosen topic id.
 * bindTopic sets that presenter and refreshes the title and back button, and saveTopic writes a
 * new id back. bindTopic or setTopicPresenter must be called first, since the other methods
 * dereference topicPresenter.
 */
package com.app.pinealgland.fragment.presenter;

import com.app.pinealgland.activity.presenter.MainPresenter;
import com.app.pinealgland.fragment.view.TopicView;

public class TopicTitlePresenter {

    private TopicView view;

    private MainPresenter topicPresenter;

    public TopicTitlePresenter(TopicView view) {
        this.view = view;
    }

    public void bindTopic(MainPresenter presenter) {
        setTopicPresenter(presenter);
        updateBackButton();
    }

    public void setTopicPresenter(MainPresenter presenter) {
        this.topicPresenter = presenter;
    }

    private void updateBackButton() {
        updateTopicTitle();
        // The back button is shown only while the main presenter reports that it is busy.
        if (topicPresenter.isBusy()) {
            view.displayBackBtn();
        } else {
            view.hideBackBtn();
        }
    }

    public void updateTopicTitle() {
        // Each known id sets a fixed title, and an unknown or null id leaves the title unchanged.
        // The ids are distinct, so at most one of these checks matches.
        if ("1".equals(topicPresenter.getLastTopicId())) {
            view.refreshTopicTitle("情感");
        }
        if ("2".equals(topicPresenter.getLastTopicId())) {
            view.refreshTopicTitle("婚姻");
        }
        if ("4".equals(topicPresenter.getLastTopicId())) {
            view.refreshTopicTitle("家庭");
        }
        if ("3".equals(topicPresenter.getLastTopicId())) {
            view.refreshTopicTitle("职场");
        }
        if ("100".equals(topicPresenter.getLastTopicId())) {
            view.refreshTopicTitle("其他");
        }
        if ("0".equals(topicPresenter.getLastTopicId())) {
            view.refreshTopicTitle("全部");
        }
    }

    public void openAddTopic() {
        view.gotoAddTopic(topicPresenter.getLastTopicId());
    }

    // this should save topic
    public void saveTopic(String topicId) {
        topicPresenter.setLastTopicId(topicId);
    }

}
