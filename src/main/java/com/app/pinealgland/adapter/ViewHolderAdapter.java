/*
 * Base BaseAdapter for lists. It owns the item list, inflates each row from the layout id a
 * subclass returns, keeps a BaseViewHolder2 in the row's tag, and reuses a recycled row only when
 * its stored layout id matches. For each row, getView calls getLayoutId, createViewHolder and
 * bindViewHolder in that order. It also holds one lazily created progress dialog and toast
 * helpers, all tied to the context, which getView casts to Activity.
 */
package com.app.pinealgland.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.app.pinealgland.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基类
 */
public abstract class ViewHolderAdapter<T, H extends BaseViewHolder2> extends BaseAdapter {

    private Context context;

    protected List<T> items;

    private ProgressDialog progressDialog;

    public ViewHolderAdapter(Context context) {
        this(context, null);
    }

    /**
     * A supplied list is kept as is, not copied, so outside changes show after the next
     * notifyDataSetChanged. A null list is replaced by a new empty ArrayList, so items is never
     * null after construction.
     */
    public ViewHolderAdapter(Context context, List<T> list) {
        this.context = context;
        if (list == null) {
            this.items = new ArrayList<T>();
        } else {
            this.items = list;
        }
    }

    /**
     * getView passes the row position here and inflates the returned layout; a result of 0 skips
     * inflation and binding.
     */
    protected abstract int getLayoutId(int type);

    protected abstract H createViewHolder(View itemview, int type);

    protected abstract void bindViewHolder(H holder, T item, int position);

    public Context initLifecycleHelper() {
        return context;
    }

    public Context getContext() {
        return context;
    }

    protected String getString2(int res) {
        return context.getString(res);
    }

    protected String getFormattedString(int res, Object... formatArgs) {
        return context.getString(res, formatArgs);
    }

    /**
     * Null items are ignored, so this method never adds null to the list.
     */
    public void addItem(final T item) {
        if (item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * position must be from 0 to the size, or List.add throws IndexOutOfBoundsException.
     */
    public void addItemPosition(final T item, int position) {
        if (item != null) {
            items.add(position, item);
            notifyDataSetChanged();
        }
    }

    public void addItem(final List<T> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the item without notifyDataSetChanged, so callers must notify for the change to
     * show.
     */
    public void setItem(int pos, final T item) {
        if (items != null) {
            items.set(pos, item);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }


    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the adapter to be built with an Activity; any other context makes
        // every getView throw ClassCastException.
        Activity activity = (Activity) context;
        activity.getCurrentFocus();
        BaseViewHolder2 holder;
        int viewType = getLayoutId(position);
        View query;

        if (viewType != 0) {
            if (convertView != null) {
                // A recycled row is expected to carry the BaseViewHolder2 tag set below.
                holder = (BaseViewHolder2) convertView.getTag();
                // 布局不同的旧视图不能复用
                if (holder.viewType != viewType) {
                    query = null;
                } else {
                    query = convertView;
                }
            } else {
                holder = null;
                query = convertView;
            }
            // Inflates with a null parent and attachToRoot false, so the root's layout parameters
            // from the XML are not applied.
            if (query == null || holder == null) {
                query = LayoutInflater.from(initLifecycleHelper()).inflate(viewType, null, false);
                holder = createViewHolder(query, position);
                // Stores the layout id so later recycles can be checked. Example: a row inflated
                // from layout A that is offered for layout B is inflated again, not reused.
                holder.viewType = viewType;
                query.setTag(holder);
            }
            // Binding runs on every call, for new and reused rows, so bindViewHolder must set
            // every view state it changes.
            bindViewHolder((H) holder, getItem(position), position);
        } else {
            query = convertView;
        }

        return query;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    /**
     * 删除单条
     */
    public void remove(T item) {
        if (items != null) {
            // Removes the first element equal to item and notifies even when nothing matched.
            items.remove(item);
            notifyDataSetChanged();
        }
    }


    /**
     * 获取当前显示的数据列表
     */
    public List<T> getList() {
        return items;
    }

    /**
     * Creates the loading dialog on first use and shows it again later. It shares progressDialog
     * with showProgressDialog, so whichever runs first decides which dialog both show.
     */
    protected void syncChatState() {

        if (progressDialog == null) {
            progressDialog = DialogUtil.createLoadingDialog(context);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgressDialog(String text) {

        if (progressDialog == null) {
            // The text is used only when the dialog is first created; later calls with new text
            // show the old dialog unchanged.
            progressDialog = DialogUtil.createProgressDialog(context, text);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismisses the shared dialog if it is showing and keeps it, so later show calls reuse it.
     */
    protected void checkKeyboardHeight() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showToast3(int resId, boolean longToast) {
        Toast.makeText(context, resId, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showToast4(String message, boolean longToast) {
        Toast.makeText(context, message, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

}
