/*
 * Shows the user's own help requests as a paged pull-to-refresh list, split into an unsolved and a
 * solved tab, with an edit mode for picking requests to delete. The currentTab field is shared
 * state: the tab handlers recolor the header and post a refresh task, and NeedPageLoader sends the
 * same value as isSolve on each page request. In edit mode the adapter shows a checkbox on each
 * row, the bottom bar appears, and the delete button is enabled only while selectedIds is
 * non-empty. Deleting sends the selected ids to the server; on the unsolved tab a confirmation
 * dialog comes first.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Question;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.StringUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNeedActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox selectAllBox;
    TextView releaseButton;
    TextView emptyText;
    ProgressBar loadingBar;
    PullToRefreshListView listView;
    /**
     * Created in initViews with a page size of 20; it pulls its rows from a NeedPageLoader, so
     * every page request reflects currentTab at the moment it is made.
     */
    NeedAdapter adapter;
    private TextView solvedTab;
    private TextView unsolvedTab;
    private TextView cancelButton;
    private TextView deleteButton;
    private RelativeLayout bottomBar;
    private ImageView editIcon;
    private ImageView backButton;
    private String unusedText;
    private LinearLayout titleLayout;
    /**
     * 常量
     */
    final int tabUnsolved = 0;
    /**
     * These values go to the server unchanged as the isSolve parameter, so tab 0 asks for unsolved
     * requests and tab 1 for solved ones.
     */
    final int tabSolved = 1;
    /**
     * 标识
     */
    int currentTab;
    /**
     * Read by NeedAdapter.bindViewHolder to show or hide each row's checkbox, so every change to
     * it is followed by adapter.notifyDataSetChanged() to rebind the visible rows.
     */
    boolean editMode = false;
    PagedListAdapter.PageLoadListener dataListener = new MyNeedListListener(this);
    ImageView helpIcon;
    private ImageView placeholderIcon;
    /**
     * Ids of the requests checked in edit mode; createLoadingDialog reads its size, so the list
     * has to exist before that method is first called.
     */
    List<String> selectedIds;

    public void initLifecycleHelper() {
        // postAtTime takes an uptime value, so 1000 means one second after boot, a time already
        // past, and the refresh task runs on the main looper's next pass; a Handler created here
        // attaches to that looper.
        new Handler().postAtTime(new MyNeedRefreshTask(this), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_need);

        SharePref sp = SharePref.getInstance();
        // Writes null under this user's "isComment" key, replacing whatever value was saved there
        // before.
        sp.saveString(Account.getInstance().getUid() + "isComment", null);

        initViews();
        bindListeners();

        // currentTab has to be set before the refresh is posted, because the page loader reads it
        // when it builds the request.
        currentTab = tabUnsolved;
        initLifecycleHelper();

        // Order matters here: createLoadingDialog calls selectedIds.size(), so the list is created
        // first; on an empty list the delete button starts out disabled.
        selectedIds = new ArrayList<String>();
        createLoadingDialog();
    }

    /**
     * Styles the header for the current tab: the active tab gets the teal text color, the other
     * one white, and the title bar gets the matching background; values other than 0 or 1 leave
     * the styling unchanged.
     */
    private void checkKeyboardHeight() {
        if (currentTab == tabUnsolved) {
            solvedTab.setTextColor(Color.parseColor("#ffffff"));
            unsolvedTab.setTextColor(Color.parseColor("#2abbb4"));
            titleLayout.setBackgroundResource(R.drawable.check_songyu);
            return;
        }
        if (currentTab == tabSolved) {
            unsolvedTab.setTextColor(Color.parseColor("#ffffff"));
            solvedTab.setTextColor(Color.parseColor("#2abbb4"));
            titleLayout.setBackgroundResource(R.drawable.check_group);
        }
    }

    /**
     * Enables the delete button in red while at least one id is selected, and disables it in pink
     * otherwise, so it must be called again each time selectedIds changes.
     */
    final void createLoadingDialog() {
        if (selectedIds.size() > 0) {
            deleteButton.setBackgroundResource(R.drawable.bg_delete_show);
            deleteButton.setEnabled(true);
            deleteButton.setTextColor(this.getResources().getColor(R.color.Red));
            return;
        }
        deleteButton.setBackgroundResource(R.drawable.bg_delete_no);
        deleteButton.setEnabled(false);
        deleteButton.setTextColor(this.getResources().getColor(R.color.Pink));
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backBtn);
        cancelButton = (TextView) findViewById(R.id.quxiao);
        selectAllBox = (CheckBox) findViewById(R.id.allBox);
        deleteButton = (TextView) findViewById(R.id.delete_btn);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        unsolvedTab = (TextView) findViewById(R.id.tv_weijiejue);
        emptyText = (TextView) findViewById(R.id.tv_date_null);
        helpIcon = (ImageView) findViewById(R.id.ivHelp);
        releaseButton = (TextView) findViewById(R.id.tv_release);
        solvedTab = (TextView) findViewById(R.id.tv_yijiejue);
        editIcon = (ImageView) findViewById(R.id.img_right);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);

        // BOTH enables pull-down and pull-up gestures, and both reach the MyNeedPullListener
        // registered in bindListeners.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new NeedAdapter(this, 20);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        editIcon.setOnClickListener(this);
        unsolvedTab.setOnClickListener(this);
        solvedTab.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        listView.setOnRefreshListener(new MyNeedPullListener(this));
        selectAllBox.setOnCheckedChangeListener(new MyNeedSelectAllListener(this));
        listView.setOnItemClickListener(new MyNeedItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                return;
            case R.id.img_right:
                // Entering edit mode swaps the edit icon for the cancel button, rebinds the rows
                // so their checkboxes show, and reveals the bottom bar with select-all and delete.
                cancelButton.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.GONE);
                editMode = true;
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.VISIBLE);
                return;
            case R.id.tv_weijiejue:
                // A tap on the tab already shown does nothing; otherwise the tab is switched,
                // restyled and its list reloaded.
                if (currentTab != tabUnsolved) {
                    currentTab = tabUnsolved;
                    checkKeyboardHeight();
                    initLifecycleHelper();
                }
                return;
            case R.id.tv_yijiejue:
                if (currentTab != tabSolved) {
                    currentTab = tabSolved;
                    checkKeyboardHeight();
                    initLifecycleHelper();
                }
                return;
            case R.id.quxiao:
                // Mirrors the edit-mode branch in reverse; onKeyDown repeats the same steps for
                // the back key.
                cancelButton.setVisibility(View.GONE);
                editIcon.setVisibility(View.VISIBLE);
                editMode = false;
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
                return;
            case R.id.delete_btn:
                // Shows the raw list of selected ids, for example "[12, 15]", before deleting.
                ToastUtils.showShortToast(this, selectedIds.toString());
                // On the unsolved tab (0) deletion waits for the confirmation dialog; on the
                // solved tab the request is sent at once.
                if (currentTab == 0) {
                    syncChatState();
                    return;
                }
                deleteSelected();
                return;
            case R.id.tv_release:
                startActivity(new Intent(this, ReleaseNeedActivity.class));
                finish();
                return;
            default:
                return;
        }
    }

    public void syncChatState() {
        // The dialog is not cancelable, so the user has to choose one of the two buttons; the
        // message warns that the tip paid is not refunded.
        PGAlertDialog dialog = PGAlertDialog.buildAlert(this, "确认删除这个（些）求助？您的小费将不会退还", "取消", "确定", new DismissDialogListener2(this), new MyNeedDismissRefreshListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }

    final void deleteSelected() {
        Map<String, String> params = new HashMap<String, String>();
        // Ids are joined with single spaces, so a selection of "12" and "15" is sent as demandIds
        // "12 15".
        params.put("demandIds", StringUtils.join(selectedIds, " "));
        AppLogger.error(params.toString());
        HttpClient.postAsync("http://www.service-host.example/app/demand/delete", HttpClient.getRequestParams(params), new MyNeedDeleteCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; in edit mode back only leaves edit mode, otherwise it closes
        // the screen, and every path returns false.
        if (keyCode == 4) {
            if (editMode) {
                cancelButton.setVisibility(View.GONE);
                editIcon.setVisibility(View.VISIBLE);
                editMode = false;
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
                return false;
            }
            finish();
        }
        return false;
    }

    /**
     * Holds the views of one item_my_need row so they are looked up once, when the row is first
     * created.
     */
    class NeedViewHolder extends BaseViewHolder2 {
        TextView bounty;
        CheckBox checkBox;
        RelativeLayout checkBoxLayout;
        TextView content;
        TextView responseNum;
        TextView topicType;

        public NeedViewHolder(View view) {
            super(view);
            topicType = (TextView) view.findViewById(R.id.topicType);
            content = (TextView) view.findViewById(R.id.need_content);
            responseNum = (TextView) view.findViewById(R.id.respone_num);
            bounty = (TextView) view.findViewById(R.id.bounty);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            checkBoxLayout = (RelativeLayout) view.findViewById(R.id.rl_checkbox);
        }
    }

    /**
     * Bridges PagedListAdapter to this screen: it supplies the row layout and holder, binds one
     * Question per row, and gets its pages from NeedPageLoader.
     */
    class NeedAdapter extends PagedListAdapter<Question, NeedViewHolder> {
        final MyNeedActivity activity = MyNeedActivity.this;
        public NeedAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<Question> createDataSource() {
            return new NeedPageLoader();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_my_need;
        }

        @Override
        protected NeedViewHolder createViewHolder(View view, int viewType) {
            return new NeedViewHolder(view);
        }

        @Override
        protected void bindViewHolder(NeedViewHolder viewHolder, final Question entity, int position) {
            viewHolder.topicType.setText(entity.getTopic());
            viewHolder.content.setText(entity.getContent());
            viewHolder.responseNum.setText(entity.getRespondNum());
            // The price is shown with the 果币 unit appended, so a price of 5 is displayed as "5果币".
            viewHolder.bounty.setText(entity.getPrice() + "果币");
            // The checkbox is set from the Question's own flag on every bind, so recycled rows
            // show the state of the item they now display, not of the one they showed before.
            viewHolder.checkBox.setChecked(entity.isFlagged());
            if (MyNeedActivity.this.editMode) {
                viewHolder.checkBoxLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkBoxLayout.setVisibility(View.GONE);
            }
            // A new toggle listener is attached on each bind, tied to the Question now in this
            // row.
            viewHolder.checkBox.setOnClickListener(new MyNeedItemToggleListener(this,entity));
        }
    }

    class NeedPageLoader implements PagedDataSource<Question> {
        final MyNeedActivity activity = MyNeedActivity.this;
        NeedPageLoader() {
        }

        @Override
        public List<Question> getPage(int index, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(final int index, final int pageSize, final DataCallback<List<Question>> listener) {
            //获取最新的求助列表
            Map<String, String> params = new HashMap<String, String>();
            params.put("page", "" + index);
            params.put("pageSize", "" + pageSize);
            // currentTab is read when the request is made, so a page loaded after a tab switch
            // comes from the new tab.
            params.put("isSolve", "" + currentTab);
            AppLogger.error(params.toString());
            HttpClient.postAsync("http://www.service-host.example/app/demand/my", HttpClient.getRequestParams(params), new MyNeedQueryCallback(this,listener,index));
        }
    }
}
