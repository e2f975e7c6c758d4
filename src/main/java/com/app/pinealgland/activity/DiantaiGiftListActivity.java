/*
 * Shows a pull-to-refresh, paged list of gift records for the item whose id arrives in the "id"
 * intent extra. onCreate first looks up the views in checkKeyboardHeight, then wires listeners and
 * the adapter in syncChatState, which needs those views, and then posts a runnable to a Handler.
 * GiftListAdapter builds a GiftViewHolder for each row and binds a GiftMessage into it. Its
 * GiftPageSource fetches each page over HTTP and passes the result back through the adapter's
 * callback. showLoading and createLoadingDialog switch between the progress bar and the list.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.PicassoLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电台打赏记录
 */
public class DiantaiGiftListActivity extends BaseActivity {


    GiftListAdapter adapter;
    PullToRefreshListView listView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guobi_topup_record);
        checkKeyboardHeight();
        syncChatState();
        // The Handler is created on the thread running onCreate, so the runnable is queued on the
        // main looper.
        new Handler().postAtTime(new DiantaiGiftRefreshRunnable(this) ,1000);
    }

    /**
     * Hides the list behind the loading bar, puts the list into its refreshing state, and asks the
     * adapter to reload asynchronously, with loadListener receiving the outcome.
     */
    final void initLifecycleHelper() {
        showLoading();
        listView.setRefreshing();
        adapter.refleshAsync(loadListener);
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when any refresh can
     * start.
     */
    PagedListAdapter.PageLoadListener loadListener = new DiantaiGiftLoadCallback(this);

    /**
     * Dereferences listView, so it must run after checkKeyboardHeight has assigned it.
     */
    private void syncChatState() {
        listView.setOnItemClickListener(new DiantaiGiftItemClickListener(this));
        listView.setOnRefreshListener(new GiftListRefreshListener(this));
        // The 20 is passed to the adapter as its maxPageCount argument.
        adapter = new GiftListAdapter(this, 20);
        listView.setAdapter(adapter);
    }

    /**
     * Shown while a load is running. The listView is hidden at the same time, so only one of the
     * two is visible.
     */
    private ProgressBar loadingBar;


    private void checkKeyboardHeight() {

        findViewById(R.id.backBtn).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText("打赏列表");

        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);

    }

    /**
     * Does the reverse of showLoading: it hides the progress bar and reveals the list.
     */
    final void createLoadingDialog(){
        loadingBar.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
    }


    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    /**
     * Looks up each row's subviews once, so recycled rows can be rebound without repeated
     * findViewById calls.
     */
    class GiftViewHolder extends BaseViewHolder2 {

        ImageView thumb;
        TextView nameView;
        ImageView tipsIcon;
        TextView timeView;
        TextView diamondCountView;
        TextView giftToView;

        public GiftViewHolder(View convertView) {
            super(convertView);
            thumb = (ImageView) convertView.findViewById(R.id.thumb);
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            tipsIcon = (ImageView) convertView.findViewById(R.id.my_tips);
            timeView = (TextView) convertView.findViewById(R.id.send_gift_time);
            diamondCountView = (TextView) convertView.findViewById(R.id.num_of_diamond);
            giftToView = (TextView) convertView.findViewById(R.id.zengsong_to);
        }
    }

    /**
     * Every view type inflates item_my_gift. createViewHolder hands off to createViewHolder2, so
     * all holders this adapter binds are GiftViewHolder instances.
     */
    class GiftListAdapter extends PagedListAdapter {

        public GiftListAdapter(Context context, int maxPageCount) {
            super(context, maxPageCount);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 viewHolder, Object item, int position) {
            // Both casts assume the data source yields only GiftMessage items and that holders
            // come from createViewHolder2. Anything else throws ClassCastException.
            bindGift((GiftViewHolder) viewHolder, (GiftMessage) item, position);
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View convertView, int position) {
            return createViewHolder2(convertView, position);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_my_gift;
        }

        protected GiftViewHolder createViewHolder2(View convertView, int position) {
            return new GiftViewHolder(convertView);
        }

        /**
         * The avatar URL puts the numeric uid inside its bucket folder. For example, uid "1234"
         * gives 1234 % 255 = 214, so the path is .../user/214/1234/normal.png. A uid that is not
         * an integer makes parseInt throw NumberFormatException. The diamond count and recipient
         * views are always hidden in this list.
         */
        protected void bindGift(GiftViewHolder viewHolder, GiftMessage gift, int position) {
            // avatars are stored in folders bucketed by uid % 255
            PicassoLoader.loadNoCache("http://avatar.service.example/user/" + (Integer.parseInt(gift.getUid()) % 255) + "/" + gift.getUid() + "/normal.png", viewHolder.thumb);
            viewHolder.nameView.setText(gift.getUsername());
            viewHolder.diamondCountView.setVisibility(View.GONE);
            viewHolder.timeView.setText(gift.getTime());
            viewHolder.giftToView.setVisibility(View.GONE);

            // A switch on a String throws NullPointerException if getText() returns null. Text
            // matching no case leaves tipsIcon with whatever image it already shows.
            switch (gift.getText()) {
                case "666":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_666);
                    break;
                case "送出游轮":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_youlun);
                    break;
                case "送出跑车":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_paoche);
                    break;
                case "送出红唇":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_zuichun);
                    break;
                case "送出巧克力":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_qiaokeli);
                    break;
                case "送出花束":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_huasu);
                    break;
                case "送出盐袋":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_diayan);
                    break;
                case "送出雪糕":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_xuegao);
                    break;
                case "送出果汁":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_guozhi);
                    break;
                case "送出棒棒糖":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_bangbangtang);
                    break;
                case "送出鲜花":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_xianhua);
                    break;
                case "送出奖章":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_jiangzhang);
                    break;
                case "送出通话礼包":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_tonghua);
                    break;
                case "送出文字礼包":
                    viewHolder.tipsIcon.setImageResource(R.drawable.small_wenzi);
                    break;
                default:
                    break;
            }
        }

        @Override
        protected PagedDataSource<GiftMessage> createDataSource() {
            return new GiftPageSource();
        }
    }


    class GiftPageSource implements PagedDataSource<GiftMessage> {
        final DiantaiGiftListActivity activity = DiantaiGiftListActivity.this;

        @Override
        public List<GiftMessage> getPage(int page, int pageSize) {
            return null;
        }

        /**
         * Sends the intent's id plus the page number and page size as string form fields. The
         * response and the adapter's callback go to ListLoadCallback together with this source.
         * getIntent here is the enclosing activity's.
         */
        @Override
        public void loadPage(final int page, int pageSize, final DataCallback<List<GiftMessage>> callback) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            map.put("page", String.valueOf(page));
            map.put("pageSize", String.valueOf(pageSize));

            HttpClient.postAsync("http://www.service.example/app/zhibo/giftList", HttpClient.getRequestParams(map), new ListLoadCallback(this, callback));
        }
    }


}
