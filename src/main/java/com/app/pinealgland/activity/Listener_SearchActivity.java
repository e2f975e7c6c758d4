/*
 * Wires the search screen. onCreate binds the views, attaches the text, editor, cancel and item
 * listeners, then fills the list with the stored queries. searchRecharge posts the query with the
 * account uid and replaces the list's contents with the users returned. initLifecycleHelper pushes
 * the typed text into the three stored slots. History entries and found users share one adapter,
 * and binding tells them apart only by whether a picture is set.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.model.User;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a listener by name (search/user). Before a search the list shows the last three queries
 * (SharePref "jilu1".."jilu3") as entries without a picture; a tap on one searches it again, a tap
 * on a found user opens the chat.
 */
public class Listener_SearchActivity extends BaseActivity {

    TextView cancelButton;
    EditText searchEdit;
    View noResultView;
    /**
     * Holds the history entries before a search and the found users after one; a successful search
     * clears it first.
     */
    ResultAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listener_search);
        cancelButton = (TextView) findViewById(R.id.tv_listener_search_cancel);
        searchEdit = (EditText) findViewById(R.id.et_listener_search);
        noResultView = findViewById(R.id.tv_listener_search_none);
        ListView resultList = (ListView) findViewById(R.id.lv_listener_search);
        resultAdapter = new ResultAdapter(this);
        resultList.setAdapter(resultAdapter);

        // Puts a search action key on the soft keyboard; ListenerSearchEditorListener handles the
        // press.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.addTextChangedListener(new ListenerSearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new ListenerSearchEditorListener(this));
        cancelButton.setOnClickListener(new ListenerSearchButtonListener(this));
        resultList.setOnItemClickListener(new ListenerSearchItemClickListener(this));
        // Runs after resultAdapter exists, since showHistory adds to it.
        showHistory();
    }

    /**
     * The stored queries, newest first, as picture-less entries.
     */
    private void showHistory() {
        // Keys are read newest first, so jilu1 is at the top. An empty or unset slot is skipped,
        // which gives zero to three entries.
        for (String key : new String[]{"jilu1", "jilu2", "jilu3"}) {
            String query = SharePref.getInstance().getString(key);
            if (!TextUtils.isEmpty(query)) {
                // Only the name is set, so the row shows the query text and, with no picture set,
                // hides the avatar.
                UserEntity entry = new UserEntity();
                entry.setUsername(query);
                resultAdapter.addItem(entry);
            }
        }
    }

    /**
     * Remembers the current query as the newest of the three.
     */
    void initLifecycleHelper() {
        SharePref pref = SharePref.getInstance();
        // Slots are shifted from oldest to newest so each one is copied before it is overwritten.
        // With A, B, C stored, searching D leaves D, A, B and drops C. Repeats are not checked, so
        // searching A again gives A, A, B.
        pref.saveString("jilu3", pref.getString("jilu2"));
        pref.saveString("jilu2", pref.getString("jilu1"));
        pref.saveString("jilu1", searchEdit.getText().toString());
    }

    /**
     * Searches the users whose name matches the query.
     */
    void searchRecharge(String query) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("keyword", query);
        HttpClient.postAsync(HttpUrl.SEARCH_USER, HttpClient.getRequestParams(params), new ResponseHandler() {
            @Override
            protected void onSuccessResponse(JSONObject response) {
                // Re-enabled on success and on error alike.
                cancelButton.setEnabled(true);
                // Clearing first drops the history entries, so only the results are shown.
                resultAdapter.clear();
                // On a malformed reply, the users parsed before the error stay in the list.
                try {
                    JSONArray list = response.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        UserEntity user = new UserEntity();
                        user.parse(list.getJSONObject(i));
                        resultAdapter.addItem(user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Checked after parsing, so an empty or unreadable list shows the no-result text.
                noResultView.setVisibility(resultAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onErrorResponse(Throwable throwable, String code, String msg) {
                cancelButton.setEnabled(true);
                // On error the list keeps what it showed before, and the server's message is
                // toasted.
                noResultView.setVisibility(View.VISIBLE);
                showToast(msg, false);
            }
        });
    }

    /**
     * Binds each UserEntity to item_listener_search; every position uses the same layout.
     */
    class ResultAdapter extends ViewHolderAdapter<UserEntity, ResultViewHolder> {

        ResultAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_listener_search;
        }

        @Override
        protected ResultViewHolder createViewHolder(View itemView, int position) {
            return new ResultViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(ResultViewHolder holder, UserEntity user, int position) {
            holder.nameView.setText(user.getUsername());
            // The picture field only decides visibility. The image itself is loaded from a URL
            // built from the uid.
            if (user.getPic() != null) {
                holder.avatarView.setVisibility(View.VISIBLE);
                Picasso.with(Listener_SearchActivity.this).load(User.getUserPic(user.getUid(), "normal.png")).into(holder.avatarView);
            } else {
                // GONE also removes the avatar's space from the row.
                holder.avatarView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, so holders keep no reference to the activity; it looks up its two views when
     * created.
     */
    static class ResultViewHolder extends BaseViewHolder2 {
        final ImageView avatarView;
        final TextView nameView;

        ResultViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_listener_search_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_listener_search_name);
        }
    }
}
