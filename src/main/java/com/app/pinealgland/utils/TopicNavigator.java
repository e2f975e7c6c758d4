/*
 * Opens detail screens from a singleton whose context is replaced on each getInstance call, so
 * activities always start from the most recent caller's context. Each open method points one
 * shared Intent at its activity, adds extras and starts it. openTopic instead posts a request, and
 * TopicDetailCallback opens TopicDetailActivity when the response arrives.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.pinealgland.activity.LongStoryActivity;
import com.app.pinealgland.activity.PlayRecordListActivity;
import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.entity.FocusTrendEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.mine.activity.NewZoneActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击后跳转到指定详情页面
 * 目前有以下几种类型：
 * 1) 用户个人主页（用户详情页）
 * 2) 动态话题（动态列表页）
 * 3) 话题详情（动态评论详情页）
 * 4) 长故事话题（语音长故事列表页）
 * 5) 语音播放作用单统计页
 */
public class TopicNavigator {
    /**
     * Package-private so TopicDetailCallback can start its activity with it.
     */
    Context context;
    /**
     * The singleton uses the context passed on the latest call to getInstance.
     */
    private static TopicNavigator instance;

    /**
     * Created once and reused by every open method, so extras from earlier calls stay on it and a
     * later activity can receive keys its own method does not set.
     */
    private Intent intent;

    private TopicNavigator(Context context) {
        this.context = context;
        intent = new Intent();
    }

    public static TopicNavigator getInstance(Context context) {
        if (instance == null) {
            instance = new TopicNavigator(context);
        }
        // Replaced even when the instance already exists, so each caller's context is used from
        // this call on.
        instance.context = context;
        return instance;
    }

    public void openZoneActivity(String uid) {
        intent.setClass(context, NewZoneActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public void openTopic(String topicId) {
        // The screen opens only after the network reply, or not at all if the request fails.
        fetchTopic(topicId);
    }

    public void openTopicDetail(FocusTrendEntity.TopicItem item) {
        intent.setClass(context, TopicDetailActivity.class);
        intent.putExtra("title", item.getContent());
        intent.putExtra("topic_id", item.getTopicId());
        intent.putExtra("content", item.getContent());
        intent.putExtra("topic_icon", item.getIcon());
        intent.putExtra("userType", item.getUserType());
        intent.putExtra("ownname", item.getOwnName());
        // A non-empty count must be a decimal integer or parseInt throws NumberFormatException; an
        // empty or null count becomes 0.
        if (!TextUtils.isEmpty(item.getCommentNum())) {
            intent.putExtra("commentNum", Integer.parseInt(item.getCommentNum()));
        } else {
            intent.putExtra("commentNum", 0);
        }
        if (!TextUtils.isEmpty(item.getPraiseNum())) {
            intent.putExtra("praiseNum", Integer.parseInt(item.getPraiseNum()));
        } else {
            intent.putExtra("praiseNum", 0);
        }
        intent.putExtra("viewNum", item.getViewNum());
        intent.putExtra("uid", item.getUid());
        intent.putExtra("reload", true);
        context.startActivity(intent);
    }

    public void openLongStory(String topicId) {
        intent.setClass(context, LongStoryActivity.class);
        intent.putExtra("topic_Id", topicId);
        context.startActivity(intent);
    }

    public void openPlayRecordList(String id) {
        intent.setClass(context, PlayRecordListActivity.class);
        intent.putExtra("id", id);//请将语音消息id传进去
        context.startActivity(intent);
    }

    public void fetchTopic(String topicId) {
        Map<String, String> map = new HashMap<>();
        // The topic id is the only request parameter.
        map.put("topic_id",topicId);
        HttpClient.postAsync("http://www.app-host.example/app/topic/viewTopicById", HttpClient.getRequestParams(map), new TopicDetailCallback(this, topicId));
    }
}
