/*
 * Common base for the app's screens. It adds each activity to ActivityStack on create and removes
 * it on destroy, and it registers and unregisters a HomeKeyWatcher. On every resume it notifies
 * the Easemob chat manager, pushes the activity onto the ImManager list and records an app open
 * after a Home press. If AppApplication holds a valid invite, it also starts IMCMDService, either
 * directly when the invite is still within its time window or after a server check. It also offers
 * one reused loading dialog, toast helpers, and hiding the keyboard when a touch lands outside the
 * focused EditText.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.app.pinealgland.ActivityStack;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.ImManager;
import com.app.pinealgland.injection.component.ActivityComponent;
import com.app.pinealgland.injection.component.DaggerActivityComponent;
import com.app.pinealgland.injection.module.ActivityModule;
import com.app.pinealgland.logic.AppOpenStatistics;
import com.app.pinealgland.service.IMCMDService;
import com.app.pinealgland.utils.DialogUtil;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.utils.HomeKeyWatcher;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.chat.EMChatManager;
import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.github.johnpersano.supertoasts.util.OnDismissWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends FragmentActivity {
    private HomeKeyWatcher lifecycleHelper;

    private SuperCardToast toast;
    /**
     * 全局ProgressDialog
     */
    private ProgressDialog progressDialog3;
    /**
     * Updated only by checkKeyboardHeight, from rootView's visible frame.
     */
    int keyboardHeight;
    View rootView;
    private ActivityComponent activityComponent;

    boolean inviteChecked;
    protected Activity activity;

    /**
     * Built lazily on first call and cached, so every caller in this activity shares one
     * component.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(AppApplication.get(this).getApplicationComponent())
                    .build();
        }
        return activityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so the reference exists by the time any subclass code runs.
        activity = this;

        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);

        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        lifecycleHelper = new HomeKeyWatcher(this);
        lifecycleHelper.register();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMChatManager.getInstance().activityResumed();
        ImManager manager = (ImManager) ImManager.getInstance();
        List<Activity> activities = manager.getActivityList();
        if (activities.size() > 1) {
            if (activities.get(0).equals(this)) {
            }
        }
        // Pushed on every resume, not just on create.
        manager.pushActivity(this);

        syncChatState();

        // The invite is handled only when the bundle's "validity" flag is true; an absent flag
        // counts as false.
        if (AppApplication.inviteBundle.getBoolean("validity", false)) {
            if (isInviteValid(AppApplication.inviteTimeVal)) {
                // The top activity of ActivityStack is the context, and the whole invite bundle is
                // passed on as extras.
                Intent service = new Intent(ActivityStack.getInstance().getTopActivity(), IMCMDService.class);
                service.putExtras(AppApplication.inviteBundle);
                startService(service);
            } else {
                // Outside the time window, the server is asked first, and InviteServiceStarter
                // receives the outcome through InviteValidateCallback.
                checkInvite(new InviteServiceStarter(this));
            }
        }
    }

    //// 按了主界面键之后是否被按下
    private void syncChatState() {
        if (HomeKeyWatcher.getHomeKeyPressed()) {
            AppOpenStatistics.getInstance().recordAppOpen();
        }
    }

    interface InviteCallback {
        void onCheck();
    }

    /**
     * Posts the invite's "toUid" and "uniCode" values from the shared bundle as "uid" and
     * "uniCode".
     */
    private void checkInvite(InviteCallback callback) {
        String url = "http://www.server.example/app/randomChat/checkInvi";
        Map<String, String> value = new HashMap<String, String>();
        String uid = AppApplication.inviteBundle.getString("toUid");
        String uniCode = AppApplication.inviteBundle.getString("uniCode");
        value.put("uid", uid);
        value.put("uniCode", uniCode);
        HttpClient.postAsync(url, HttpClient.getRequestParams(value), new InviteValidateCallback(this, callback));
    }

    /**
     * Works in seconds: milliseconds are divided by 1000 with integer division. Example: an invite
     * at 1000 s, a current time of 1030 s and time = 60 gives 30 < 60, so the invite is valid.
     */
    private boolean isInviteValid(long time) {
        AppLogger.verbose("---cur---" + (System.currentTimeMillis()) + "----" + AppApplication.getInviteTime);
        return (System.currentTimeMillis()) / 1000 - (AppApplication.getInviteTime) < time;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppApplication.activityPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left attached to the window of a destroyed activity.
        cancelLoadingDialog();
        ActivityStack.getInstance().removeActivity(this);

        lifecycleHelper.unregister();
    }

    /**
     * 打开下一页
     *
     * @param cls 想要打开的目标activity
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle simply opens the activity with no extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * On ACTION_DOWN, hides the keyboard when the touch lands outside the focused EditText. Any
     * exception from normal dispatch is swallowed and the event is reported as consumed.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOnEditText(v, ev)) {
                hideKeyBoard();
            }
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch is outside its box. The
     * box spans from the view's left edge to the screen width, and from its top to 10 px below its
     * bottom. Example: an EditText at top 300 and height 50 gives bottom 360, so y = 355 counts as
     * inside and y = 400 as outside.
     */
    private boolean isTouchOnEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int w = DisplayUtil.getScreenWidth(this);
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];

            int bottom = top + v.getHeight() + 10;
            AppLogger.verbose("--left---" + left + "---top--" + top);
            AppLogger.verbose("--x---" + ev.getX() + "---y--" + ev.getY() + "---bottom--" + bottom);

            if ((ev.getX() > left) && (ev.getX() < w)
                    && (ev.getY() > top) && (ev.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏输入键盘
     */
    public void hideKeyBoard() {
        // peekDecorView returns null before the window's decor exists; then nothing is hidden.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Stores the height of the visible window frame; both branches assign the same value.
     */
    private void checkKeyboardHeight() {
        Rect r = new Rect();
        //获取屏幕的可视区域
        rootView.getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screentHeight = r.height();
        if (keyboardHeight == 0) {
            keyboardHeight = screentHeight;
        } else if (keyboardHeight != screentHeight) {
            keyboardHeight = screentHeight;
        }
    }

    /**
     * Creates the shared dialog on first use and reuses it afterwards, showing it only if it is
     * not already on screen.
     */
    public void showLoadingDialog() {
        if (progressDialog3 == null) {
            progressDialog3 = createLoadingDialog();
            progressDialog3.show();
        } else {
            if (!progressDialog3.isShowing()) {
                progressDialog3.show();
            }
        }
    }

    public void showProgress() {
        showLoadingDialog();
    }

    /**
     * The message is set only when the dialog is about to be shown; a dialog already on screen
     * keeps its old text.
     */
    public void showLoadingDialog(String msg) {
        try {
            if (progressDialog3 == null) {
                progressDialog3 = createLoadingDialog();
                progressDialog3.setMessage(msg);
                progressDialog3.show();
            } else {
                if (!progressDialog3.isShowing()) {
                    progressDialog3.setMessage(msg);
                    progressDialog3.show();
                }
            }
        } catch (Exception e) {
            AppLogger.error("出现异常了");
        }
    }

    public void showLoadingDialogNoCancel(String msg) {
        try {
            if (progressDialog3 == null) {
                progressDialog3 = createLoadingDialog();
                // Non-cancelable flags are set only when the dialog is first created here; a
                // reused dialog keeps the flags it already has.
                progressDialog3.setCancelable(false);
                progressDialog3.setCanceledOnTouchOutside(false);
                progressDialog3.setMessage(msg);
                progressDialog3.show();
            } else {
                // Unlike the previous variant, this one also updates the text of a dialog already
                // on screen.
                progressDialog3.setMessage(msg);
                if (!progressDialog3.isShowing()) {
                    progressDialog3.show();
                }
            }
        } catch (Exception e) {
            AppLogger.error("出现异常了");
        }
        // Posts DismissLoadingRunnable to the main thread after 120,000 ms (two minutes), once per
        // call.
        ThreadUtils.postOnMainDelayed(new DismissLoadingRunnable(this), 120000);

    }

    private ProgressDialog createLoadingDialog() {

        return DialogUtil.createLoadingDialog(this);
    }

    private SuperCardToast createToast(SuperToast.Type Type) {
        return DialogUtil.createCardToast(this, Type);
    }

    /**
     * Only dismisses; the instance is kept for the next show.
     */
    public void cancelLoadingDialog() {
        if (progressDialog3 != null && progressDialog3.isShowing()) {
            progressDialog3.dismiss();
        }
    }

    protected void dismissLoadingDialog(String str) {
        if (progressDialog3 != null && progressDialog3.isShowing()) {
            progressDialog3.dismiss();
        }
    }

    /**
     * An alert with an empty title, hidden title and content areas, an image and no cancel; the
     * click listener receives the button presses.
     */
    public void showPGDialog(Context context, String msg, DialogInterface.OnClickListener click) {
        PGAlertDialog dialog = PGAlertDialog.buildAlert(context, "", msg, click);
        dialog.setTitleVisibility(View.GONE);
        dialog.setContentVisibity(View.GONE);
        dialog.setCancelable(false);
        dialog.setImageVisibility(R.drawable.setting_top, View.VISIBLE);
        dialog.show();
    }

    /**
     * 显示Toast
     *
     * @param msg
     * @param longTime true or false
     */
    protected void showToast2(int msg, boolean longTime) {
        Toast.makeText(this, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * A null message shows nothing.
     */
    public void showToast(String msg, boolean longTime) {
        if (msg != null) {
            Toast.makeText(this, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public void showTopToast(String string, boolean isLong) {
        showTopToast(string, isLong, R.drawable.success_connect);
    }

    /**
     * Each call makes a new card toast and replaces the stored one. It lasts 2,000 ms, and isLong
     * sets indeterminate mode rather than the duration.
     */
    public void showTopToast(String string, boolean isLong, int imgId) {
        toast = createToast(SuperToast.Type.STANDARD);
        toast.setDuration(2000);
        toast.setSwipeToDismiss(true);
        toast.setIndeterminate(isLong);
        toast.setIcon(imgId, SuperToast.IconPosition.LEFT);
        toast.setButtonTextSize(13);
        toast.setText(string);
        toast.show();
    }

    /**
     * 显示带有按钮的Toast
     *
     * @param onClickWrapper
     */
    public void showTopToastWitnButton(String msg, boolean isLong, OnClickWrapper onClickWrapper, OnDismissWrapper onDismissWrapper, int imgId, SuperToast.IconPosition pos) {
        // Lasts 3,500 ms with an OK button. The icon is added only when imgId is not 0, and both
        // wrappers are attached as given.
        toast = createToast(SuperToast.Type.BUTTON);
        toast.setDuration(3500);
        toast.setText(msg);
        toast.setButtonIcon(
                SuperToast.Icon.Dark.UNDO,
                getResources().getString(R.string.ok));
        toast.setIndeterminate(isLong);
        if (imgId != 0) {
            toast.setIcon(imgId, pos);
        }

        toast.setSwipeToDismiss(true);
        toast.setOnClickWrapper(onClickWrapper);
        toast.setOnDismissWrapper(onDismissWrapper);
        toast.setTextSize(12);
        toast.show();
    }

}
