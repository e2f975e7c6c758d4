/*
 * Lists the current user's roles (sub-accounts) in a paged list and lets the user add a role under
 * a random or typed nickname, switch to a role, or delete one. onCreate resolves the uid, builds
 * the list and adapter, sets up the header, then fills the name box with a random name.
 * RoleAdapter gets its pages from RoleUserSource, which posts the account uid, the page index, the
 * page size and the device Android ID. Binding a row ticks the checkbox of the current account and
 * keeps that checkbox's parent in selectedParent. Add, switch and delete each open a PGAlertDialog
 * whose confirm listener is given the name, uid or index it needs.
 */
package com.app.pinealgland.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DeviceUtils;
import com.app.pinealgland.utils.RandomNameReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleActivity extends BaseActivity {

    PullToRefreshListView listView;

    ProgressBar loadingBar;
    /**
     * Created in createLoadingDialog during onCreate. onDestroy clears its list, so it must
     * already exist when the activity is torn down.
     */
    RoleAdapter adapter;

    EditText nameEdit;
    /**
     * Taken from the "uid" intent extra. When that extra is missing or empty, the logged-in
     * account's uid is used instead.
     */
    String uid;

    /**
     * Built once when the activity is constructed. It is handed to refleshAsync on every
     * refresh().
     */
    PagedListAdapter.PageLoadListener listener = new RoleListListener(this);

    /**
     * Parent view of the checkbox on the row whose item is the current account. It is set only
     * while binding that row, and binding other rows never clears it.
     */
    private ViewParent selectedParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. createLoadingDialog creates listView and the adapter before
        // anything can use them, and checkKeyboardHeight assigns nameEdit, which randomName and
        // add both read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_role);
        com.umeng.analytics.MobclickAgent.onEvent(RoleActivity.this, "my_tabrole");
        initLifecycleHelper();
        createLoadingDialog();
        syncChatState();
        checkKeyboardHeight();
    }


    private void initLifecycleHelper() {
        uid=getIntent().getStringExtra("uid");
        if(TextUtils.isEmpty(uid))uid= Account.getInstance().getUid();
    }

    private void syncChatState() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.app_header);
        headerLayout.findViewById(R.id.btn_back).setOnClickListener(new RoleFinishListener(this));
        TextView textView = (TextView) headerLayout.findViewById(R.id.tv_title);
        textView.setText("角色");
        ImageView right=(ImageView)headerLayout.findViewById(R.id.img_right);
        right.setVisibility(View.GONE);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
    }

    /**
     * The View parameter matches the signature used by layout onClick handlers. On IOException the
     * box keeps its previous text.
     */
    public void randomName(View view) {
        try {
            nameEdit.setText(RandomNameReader.readRandomName(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void add(View view) {
        String s = nameEdit.getText().toString();
        // getCount counts the rows loaded so far. With 10 rows the toast shows and nothing is
        // sent; with 9 the confirm dialog opens. An empty name is not rejected here.
        if (adapter.getCount() >= 10) {
            showToast("最多创建10个账号", false);
        } else {
            confirmAdd(s);
        }

    }

    void addRole(String name) {
        // The nickname is sent together with the device Android ID as "token".
        // AddRoleResponseHandler handles the reply.
        String deviceToken = DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext());
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", deviceToken);
        params.put("nickname", name);
        HttpClient.postAsync("http://www.app-server.example/app/newUser/addRole", HttpClient.getRequestParams(params), new AddRoleResponseHandler(this));
    }

    private void checkKeyboardHeight() {
        // nameEdit is assigned here, so this must run before add or randomName is called.
        nameEdit = (EditText) findViewById(R.id.et_name);
        try {
            nameEdit.setText(RandomNameReader.readRandomName(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.getList().clear();
        cancelLoadingDialog();
    }

    private void createLoadingDialog() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);

        listView.setOnItemClickListener(new RoleItemClickListener(this));

        listView.setOnRefreshListener(new RoleRefreshListener(this));

        // The Handler is bound to the main thread's looper, so RoleReloadTask runs on the UI
        // thread.
        Handler handler = new Handler();
        handler.postAtTime(new RoleReloadTask(this), 1000);

        // Each request asks for 20 roles per page.
        adapter = new RoleAdapter(this, 20);

        listView.setAdapter(adapter);

        // The pull gesture is turned off, so the list reloads only through refresh().
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Shows the refreshing indicator first, then reloads from page one asynchronously. Results are
     * reported through listener.
     */
    final void refresh() {
        listView.setRefreshing();

        adapter.refleshAsync(listener);
    }

    private void confirmAdd(String name) {
        // The message text shows what nameEdit holds now. The switch listener receives the name
        // captured in add.
        PGAlertDialog alertDialog = PGAlertDialog.buildAlert(this, "您确定添加“" + nameEdit.getText().toString() + "”该新角色吗？", new RoleDialogDismissListener(this), new RoleSwitchDialogListener(this, name));
        alertDialog.setTitle("提示");
        alertDialog.show();
    }

    final void switchAccount(String uid) {
        // changeRole is given the target uid, then the uid currently logged in. The callback keeps
        // the target uid for when the change completes.
        Account.getInstance().changeRole(uid, Account.getInstance().getUid(), new RoleSwitchAccountCallback(this, uid));
    }

    public interface RoleListener {
        void onSuccess();

        void onItemSelected(UserEntity entity);
    }

    /**
     * Inflates item_my_role rows and holds the dialogs and delete request for a role. roleActivity
     * refers to the enclosing activity for the listeners created here.
     */
    class RoleAdapter extends PagedListAdapter {
        final RoleActivity roleActivity = RoleActivity.this;

        public RoleAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_my_role;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int viewType) {
            return createRoleViewHolder(view, viewType);
        }

        protected RoleViewHolder createRoleViewHolder(View view, int viewType) {
            return new RoleViewHolder(view);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder, Object data, int viewType) {
            // The holder must come from createViewHolder and the data from RoleUserSource. Any
            // other type throws ClassCastException. viewType is passed on as bindRole's position
            // argument.
            bindRole((RoleViewHolder) holder, (UserEntity) data, viewType);
        }

        protected void bindRole(RoleViewHolder holder, final UserEntity item, int position) {
            // Exactly one row, the logged-in account, ends up checked. Because rows are recycled,
            // every bind sets the checkbox explicitly.
            if (item.getUid().equals(Account.getInstance().getUid())) {
                holder.checkBox.setChecked(true);
                selectedParent = holder.checkBox.getParent();
            } else {
                holder.checkBox.setChecked(false);
            }

            // getPic() must not be null, or binding throws.
            Picasso.with(getContext()).load(item.getPic().getSmall()).into(holder.thumb);
            holder.nameText.setText(item.getUsername());
            // && binds tighter than ||, so the name turns red when the item's uid equals the sub
            // uid, or for every row when the sub uid is "0". For example, with sub uid "0" all
            // names turn red.
            if (!TextUtils.isEmpty(item.getUid()) && item.getUid().equals(Account.getInstance().getSubUid()) || "0".equals(Account.getInstance().getSubUid())) {
                holder.nameText.setTextColor(getContext().getResources().getColor(R.color.listener_tag_red));
            } else {
                holder.nameText.setTextColor(getContext().getResources().getColor(R.color.gray_normal));
            }

            holder.checkBox.setOnClickListener(new RoleCheckClickListener(this, holder, item));
            holder.roleLayout.setOnClickListener(new RoleUncheckClickListener(this, holder, item));
            // position here is the viewType from bindViewHolder. It becomes the index given to
            // showDeleteDialog.
            holder.roleLayout.setOnLongClickListener(new RoleDeleteLongClickListener(this, item, position));
        }

        void showSwitchDialog(String uid, String name) {
            PGAlertDialog alertDialog = PGAlertDialog.buildAlert(RoleActivity.this, "确定切换到“" + name + "”吗？", new RoleDeleteCancelListener(this), new RoleSwitchWaitDialogListener(this, uid));
            alertDialog.setTitle("重要提醒");
            alertDialog.show();
        }

        void showDeleteDialog(String uid, int index, String name) {
            // index is handed to the confirm listener, which chooses the row to delete.
            PGAlertDialog alertDialog = PGAlertDialog.buildAlert(RoleActivity.this, "您确定删除“" + name + "”该账户吗？", new RoleSwitchCancelListener(this), new RoleDeleteConfirmListener(this, index));
            alertDialog.setTitle("确定删除？");
            alertDialog.show();
        }

        void deleteAccount(final UserEntity entity) {
            Map<String, String> params = new HashMap<String, String>();
            // Only the role's uid is sent. RoleDeleteResponseHandler handles the reply.
            params.put("uid", entity.getUid());
            HttpClient.postAsync("http://www.app-server.example/app/user/delRole", HttpClient.getRequestParams(params), new RoleDeleteResponseHandler(this));
        }

        @Override
        protected PagedDataSource<UserEntity> createDataSource() {
            return new RoleUserSource();
        }
    }

    class RoleUserSource implements PagedDataSource<UserEntity> {
        @Override
        public List<UserEntity> getPage(int pageIndex, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int pageIndex, int pageSize, DataCallback<List<UserEntity>> callback) {
            String productToken = DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext());
            Map<String, String> params = new HashMap<String, String>();
            // The parent uid is read at request time, so after a role switch the next page belongs
            // to the new account.
            params.put("uid", Account.getInstance().getUid());
            params.put("page", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("token", productToken);

            // The handler is given the pager's callback and completes it when the reply arrives.
            HttpClient.postAsync("http://www.app-server.example/app/user/UserListBySubNew", HttpClient.getRequestParams(params), new RoleListLoadHandler(this, callback));
        }
    }

    class RoleViewHolder extends BaseViewHolder2 {
        /**
         * Views are looked up once per inflated row and reused on every rebind.
         */
        ImageView thumb;
        TextView nameText;
        CheckBox checkBox;
        RelativeLayout roleLayout;

        public RoleViewHolder(View convertView) {
            super(convertView);

            thumb = (ImageView) convertView.findViewById(R.id.thumb);
            nameText = (TextView) convertView.findViewById(R.id.tv_name);
            roleLayout = (RelativeLayout) convertView.findViewById(R.id.layout_btn_role);
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_role);
        }
    }
}
