/*
 * Base fragment that gives subclasses shared loading and message UI. It creates one ProgressDialog
 * and one horizontal ProgressBar through ProgressUtils on first use and reuses them afterwards. It
 * also builds DialogPlus dialogs from shared layouts, shows toasts and hides the keyboard. The
 * dialog can come from showProgressDialog, from setDismissListener or from setmProgressDialog, and
 * dismissProgressDialog acts on whichever one is held. On API 14 and above, onDetach also clears
 * the child fragment manager field by reflection.
 */
package com.app.pinealgland.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.pinealgland.AppLog;
import com.app.pinealgland.R;
import com.app.pinealgland.utils.ProgressUtils;
import com.app.pinealgland.utils.VersionUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.lang.reflect.Field;

/**
 * Fragment基类, 实现了以下功能:
 *
 * <li>处理Dialog的show函数, 捕获show时抛出的Exception</li>
 * <li>子类需要弹出原生的ProgressDialog时, 调用showProgressDialog</li>
 *
 */
public class BaseFragment extends Fragment {
    /**
     * The one dialog shared by the show, dismiss and listener methods; it is null until one of
     * them creates it or setmProgressDialog sets it.
     */
    private ProgressDialog progressDialog2;
    private ProgressBar progressBar;
    /**
     * 设定要显示的Dialog.
     */
    public void setmProgressDialog(ProgressDialog pDialog) {
        // Only the reference is replaced; a dialog held before is not dismissed here.
        progressDialog2 = pDialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Below API 14 detach does nothing beyond the superclass call.
        if(VersionUtils.isApiLevelAtLeast14()) {
            try {
                // Sets the Fragment field named "mChildFragmentManager" to null by reflection. If that
                // field is missing or not accessible, detach throws a RuntimeException.
                Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 弹出progressDialog对话框.
     */
    protected void showProgressDialog() {
        // Only the first show, right after creation, runs unguarded. Later calls show the same
        // instance again only when it is hidden, and any exception from that show is ignored.
        if (progressDialog2 == null) {
            progressDialog2 = createProgressDialog();
            progressDialog2.show();
        } else {
            if (!progressDialog2.isShowing()) {
                try {
                    progressDialog2.show();
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * 弹出 带进度条 对话框.
     */
    protected void showProgressBar(){
        // Only the first call creates the bar; every call makes it visible again.
        if (progressBar == null) {
            progressBar = createProgressBar();
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    private ProgressDialog createProgressDialog() {
        return ProgressUtils.createProgressDialog(getActivity());
    }

    /**
     * DIALOG
     * @param content 提示文字
     */
    DialogPlus dialogPlus;
    /**
     * Each call builds a new dialog and overwrites this field, so the click listener and the field
     * refer to the latest dialog only.
     */
    public void showLoadingDialogPlus(String content) {
        dialogPlus = DialogPlus
                .newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_content))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setFooter(R.layout.dialog_footer_horizon)
                .setPadding(48,48,48,48)
                .create();
        Button confirm = (Button) dialogPlus.getFooterView().findViewById(R.id.btn_first);
        TextView textView = (TextView) dialogPlus.findViewById(R.id.dialog_content);
        // The caller's text is put into the dialog_random_tips string resource with String.format.
        textView.setText(String.format(getString(R.string.dialog_random_tips), content));
        dialogPlus.show();
        confirm.setOnClickListener(new ClearCodeClickListener(this));
    }

    public void showMessageDialogPlus(String content) {
        showMessageDialogPlus(content, "确定", false);
    }

    /**
     * isShowLoading switches the dialog_loading view between VISIBLE and GONE, so a hidden
     * indicator takes no space in the layout.
     */
    public void showMessageDialogPlus(String content, String confirmText, boolean isShowLoading) {
        final DialogPlus dialogPlus1 = DialogPlus
                .newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_content))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setFooter(R.layout.dialog_footer_horizon)
                .setPadding(48,48,48,48)
                .create();

        TextView textView = (TextView) dialogPlus1.getHolderView().findViewById(R.id.dialog_content);
        if (isShowLoading) {
            dialogPlus1.getHolderView().findViewById(R.id.dialog_loading).setVisibility(View.VISIBLE);
        } else {
            dialogPlus1.getHolderView().findViewById(R.id.dialog_loading).setVisibility(View.GONE);
        }
        textView.setText(content);
        Button confirm = (Button) dialogPlus1.getFooterView().findViewById(R.id.btn_first);
        confirm.setText(confirmText);
        dialogPlus1.show();
        // The dialog is local here and passed to the listener itself, unlike
        // showLoadingDialogPlus, which keeps its dialog in a field.
        confirm.setOnClickListener(new DialogDismissClickListener(this, dialogPlus1));

    }

    private ProgressBar createProgressBar() {
        return ProgressUtils.createHorizontalProgressBar(getActivity());
    }


    /**
     * 关闭进度对话框.
     */
    protected void dismissProgressDialog() {
        // Does nothing when no dialog has been created yet or when it is already hidden.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }
    /**
     * 关闭进度条.
     */
    protected void hideProgressBar() {
        // showProgressBar must run first; until then progressBar is null and this call throws a
        // NullPointerException.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 弹出Toast
     *
     */
    protected void showToast5(String msg, boolean tag) {
        try {
            // A null or empty message shows nothing. tag true gives LENGTH_LONG and false gives
            // LENGTH_SHORT, and any exception while showing is caught and logged with an empty
            // message.
            if (TextUtils.isEmpty(msg) || Toast.class == null)
                return;
            Toast.makeText(getActivity(), msg, tag ? Toast.LENGTH_LONG
                    : Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppLog.log("");
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        // peekDecorView returns null while the window has no decor view yet, and in that case the
        // keyboard call is skipped.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Unlike showToast5 there is no guard or catch here, and the text comes from a string resource
     * id.
     */
    protected void showToast2(int resId, boolean tag) {
        Toast.makeText(getActivity(), resId, tag ? Toast.LENGTH_LONG
                : Toast.LENGTH_SHORT).show();
    }

    protected void setDismissListener(DialogInterface.OnDismissListener listener) {
        // The dialog is created here if needed, so the listener is attached to the same instance
        // that showProgressDialog later reuses.
        if (progressDialog2 == null) progressDialog2 = createProgressDialog();
        progressDialog2.setOnDismissListener(listener);
    }


    public void onWindowFocusChanged(boolean hasFocus) {
    }

}
