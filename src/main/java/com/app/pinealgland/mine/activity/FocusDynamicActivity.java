/*
 * Lists topics posted by followed users in a pull-to-refresh list. FocusAdapter asks
 * FocusDataSource for pages, which posts uid, page and pageSize to HttpUrl.FOCUS_DYNAMIC.
 * FocusTrendsCallback turns the reply into TopicItems with GSON and hands them to the adapter's
 * callback. The activity itself is the page listener: onLoaded and onFailed end the loading dialog
 * and the pull indicator, pull-down reloads from the start, and pull-up asks for the next page. A
 * tapped row opens through TopicNavigator.
 */
package com.app.pinealgland.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.FocusTrendEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.TopicNavigator;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注动态：我关注的人发布的帖子（topic/focusTrends），点开看帖子详情
 */
public class FocusDynamicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, PagedListAdapter.PageLoadListener {

    /**
     * Topic keys of the server: "topic_id", "ownUserType", "owerUsername"; the others by field name.
     */
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            // Called once per field of each parsed class. A field named topicId is read from the
            // JSON key "topic_id", and any unlisted field keeps its own name as the key.
            switch (f.getName()) {
                case "topicId":
                    return "topic_id";
                case "userType":
                    return "ownUserType";
                case "ownName":
                    return "owerUsername";
                default:
                    return f.getName();
            }
        }
    }).create();

    PullToRefreshListView listView;
    View emptyArea;
    FocusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_dynamic);
        findViewById(R.id.backBtn).setOnClickListener(this);
        emptyArea = findViewById(R.id.focus_dynamic_empty);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        // BOTH enables pull-down refresh and pull-up for the next page, handled by
        // onPullDownToRefresh and onPullUpToRefresh.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // Page size 20; the activity is the load listener for every request.
        adapter = new FocusAdapter(this, 20);
        listView.setAdapter(adapter);
        // The loading dialog is shown only for this first load. onLoaded and onFailed cancel it,
        // and later pulls rely on the list's own indicator.
        showLoadingDialog();
        adapter.refleshAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through the parent's adapter accounts for any header rows the list
        // adds, so the right item reaches TopicNavigator.
        FocusTrendEntity.TopicItem item = (FocusTrendEntity.TopicItem) parent.getAdapter().getItem(position);
        TopicNavigator.getInstance(this).openTopicDetail(item);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // refleshAsync restarts from the first page; queryDataAsync below fetches the next one.
        adapter.refleshAsync(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        adapter.queryDataAsync(this);
    }

    @Override
    public void onLoaded(int count) {
        cancelLoadingDialog();
        listView.onRefreshComplete();
        // The empty view follows the adapter's total count rather than this page's count, so an
        // empty last page keeps the list visible.
        emptyArea.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(String message) {
        cancelLoadingDialog();
        // Stops the pull indicator on failure too, so it does not keep spinning, then shows the
        // message that came with the error.
        listView.onRefreshComplete();
        showToast(message, false);
    }

    class FocusAdapter extends PagedListAdapter<FocusTrendEntity.TopicItem, FocusViewHolder> {
        FocusAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<FocusTrendEntity.TopicItem> createDataSource() {
            return new FocusDataSource();
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_focus_dynamic;
        }

        @Override
        protected FocusViewHolder createViewHolder(View itemView, int position) {
            return new FocusViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(FocusViewHolder holder, FocusTrendEntity.TopicItem item, int position) {
            // Avatars come from User.getUserPic, called with the poster's uid and "normal.png".
            Picasso.with(FocusDynamicActivity.this).load(User.getUserPic(item.getUid(), "normal.png")).into(holder.avatarView);
            holder.nameText.setText(item.getOwnName());
            holder.contentText.setText(item.getContent());
            // The picture view is set visible again explicitly, because a recycled holder may
            // still be GONE from an earlier row that had no picture.
            if (TextUtils.isEmpty(item.getIcon())) {
                holder.picView.setVisibility(View.GONE);
            } else {
                holder.picView.setVisibility(View.VISIBLE);
                Picasso.with(FocusDynamicActivity.this).load(item.getIcon()).into(holder.picView);
            }
            // For example, praise "3", comment "" and view "12" give "赞 3  评论 0  浏览 12".
            holder.countText.setText("赞 " + count(item.getPraiseNum()) + "  评论 " + count(item.getCommentNum())
                    + "  浏览 " + count(item.getViewNum()));
        }

        private String count(String num) {
            return TextUtils.isEmpty(num) ? "0" : num;
        }
    }

    /**
     * getPage returns null; pages arrive only through loadPage's callback.
     */
    class FocusDataSource implements PagedDataSource<FocusTrendEntity.TopicItem> {
        @Override
        public List<FocusTrendEntity.TopicItem> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<FocusTrendEntity.TopicItem>> callback) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", Account.getInstance().getUid());
            // page and pageSize are sent as decimal strings; for example, page 2 with size 20
            // becomes "2" and "20".
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));
            HttpClient.postAsync(HttpUrl.FOCUS_DYNAMIC, HttpClient.getRequestParams(params), new FocusTrendsCallback(callback));
        }
    }

    /**
     * "data" is the list of topics, or an object holding it under "list".
     */
    static class FocusTrendsCallback extends ResponseHandler {
        final DataCallback<List<FocusTrendEntity.TopicItem>> callback;

        FocusTrendsCallback(DataCallback<List<FocusTrendEntity.TopicItem>> callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccessResponse(JSONObject response) {
            List<FocusTrendEntity.TopicItem> list = new ArrayList<>();
            try {
                // get throws JSONException when "data" is absent, and the cast throws
                // ClassCastException when "data" is neither an array nor an object. Both cases
                // land in the catch below.
                Object data = response.get("data");
                JSONArray items = data instanceof JSONArray ? (JSONArray) data : ((JSONObject) data).optJSONArray("list");
                // An object without "list" yields null here, which is reported as an empty page,
                // not as an error.
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        // Each element must be a JSON object. It is turned back into text and
                        // parsed by GSON with the key mapping above.
                        list.add(GSON.fromJson(items.getJSONObject(i).toString(), FocusTrendEntity.TopicItem.class));
                    }
                }
                callback.onSuccess(list);
            } catch (JSONException | ClassCastException e) {
                e.printStackTrace();
                // Parse failures are passed on as an error with a fixed no-more-data message and
                // no throwable.
                onErrorResponse(null, "", "没有更多的数据可更新！");
            }
        }

        @Override
        protected void onErrorResponse(Throwable throwable, String code, String message) {
            // Server errors and parse errors both reach the data callback only as their message.
            callback.onError(message);
        }
    }

    /**
     * Holds the row's views, looked up once at creation so bindViewHolder can reuse them.
     */
    static class FocusViewHolder extends BaseViewHolder2 {
        ImageView avatarView;
        TextView nameText;
        TextView contentText;
        ImageView picView;
        TextView countText;

        FocusViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.focus_dynamic_avatar);
            nameText = (TextView) itemView.findViewById(R.id.focus_dynamic_name);
            contentText = (TextView) itemView.findViewById(R.id.focus_dynamic_content);
            picView = (ImageView) itemView.findViewById(R.id.focus_dynamic_pic);
            countText = (TextView) itemView.findViewById(R.id.focus_dynamic_count);
        }
    }
}
