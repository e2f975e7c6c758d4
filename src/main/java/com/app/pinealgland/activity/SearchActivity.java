/*
 * Searches users by keyword and lists matches with name, avatar and level icon. onCreate reads the
 * type and isWhiteList extras, binds views, wires the search box, and then sets the list's click
 * handler. Those last two steps rely on views found in initLifecycleHelper. Text changes, the
 * keyboard search action and row clicks go to listener objects given this activity. search posts a
 * keyword to the server, and in whitelist mode each row also shows whether that user was already
 * added, with addWhiteList posting the add.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.entity.SearchUser;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.UserPicInfoLoadUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SearchActivity extends BaseActivity{

    private TextView titleView;
    EditText searchArea;
    ProgressBar loadingBar;
    Button cancelButton;
    TextView noResultView;
    ListView resultList;
    SearchResultAdapter resultAdapter;

    int searchType;

    private boolean isWhiteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Holds -1 when the caller passes no type.
        searchType = getIntent().getIntExtra("type", -1);
        isWhiteList = getIntent().getBooleanExtra("isWhiteList", false);
        initLifecycleHelper();
        // Order matters: these two use searchArea and resultList, which stay null until
        // initLifecycleHelper has run.
        syncChatState();
        checkKeyboardHeight();
    }

    private void initLifecycleHelper(){
        findViewById(R.id.btn_back).setOnClickListener(new SearchBackClickListener(this));
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("搜索");
        resultList = (ListView) findViewById(R.id.searchResultLV);
        searchArea = (EditText) findViewById(R.id.searchArea);
        noResultView = (TextView) findViewById(R.id.no_result_textView);
        cancelButton = (Button) findViewById(R.id.cancelBtn);
        loadingBar = (ProgressBar)findViewById(R.id.loadingBar);
        resultAdapter = new SearchResultAdapter(this);
        resultList.setAdapter(resultAdapter);
        cancelButton.setOnClickListener(new SearchActionClickListener(this));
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

    private void syncChatState(){
        // Turns the keyboard's action key into a search key, which the editor action listener then
        // receives.
        searchArea.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchArea.addTextChangedListener(new SearchTextWatcher(this));
        searchArea.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void checkKeyboardHeight() {
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
    }

    /**
     * 执行搜索
     */
    void search(String text) {
        String realUrl = "http://www.helpapp.example/app/search/service";
        // The bar is shown before the request; nothing in this method hides it.
        loadingBar.setVisibility(View.VISIBLE);
        HashMap<String, String> paras = new HashMap<>();
        paras.put("keyword", text);
        // Whitelist mode adds type=1 to the request; otherwise only the keyword is sent.
        if(isWhiteList){
            paras.put("type", "1");
        }
        HttpClient.postAsync(realUrl, HttpClient.getRequestParams(paras), new SearchCallback(this));
    }

    /**
     * Posts only the target uid; the caller supplies the handler that receives the response.
     */
    void addWhiteList(String toUid, ResponseHandler rs) {
        String realUrl = "http://www.helpapp.example/app/assistant/whiteCreate";
        HashMap<String, String> paras = new HashMap<>();
        paras.put("toUid", toUid);
        HttpClient.postAsync(realUrl, HttpClient.getRequestParams(paras), rs);
    }

    class SearchResultAdapter extends ViewHolderAdapter {
        final SearchActivity activity = SearchActivity.this;

        public SearchResultAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_my_fans_concern;
        }

        protected SearchViewHolder createHolder(View view, int position) {
            return new SearchViewHolder(view);
        }

        protected void bindItem(SearchViewHolder holder, SearchUser item, int position) {
            holder.nameView.setText(item.getName());
            UserPicInfoLoadUtils.loadPic(item.getPic().getSmall(), holder.thumbView);
            // Outside whitelist mode both whitelist views stay as the layout defines them. A state
            // of "1" means already added, so the add button hides and the added label shows. Any
            // other value, null included, shows the add button with a click handler tied to this
            // row's holder and item.
            if(isWhiteList){
                if("1".equals(item.getWhiteListState())){//加过白名单
                    holder.addWhiteListView.setVisibility(View.INVISIBLE);
                    holder.alreadyAddedView.setVisibility(View.VISIBLE);
                }else{
                    holder.addWhiteListView.setVisibility(View.VISIBLE);
                    holder.addWhiteListView.setOnClickListener(new SearchAddWhitelistClickListener(this, holder, item));
                    holder.alreadyAddedView.setVisibility(View.INVISIBLE);
                }
            }
            // Visibility is reset to VISIBLE on every bind because rows are reused. Levels "1" to
            // "5" pick an icon, and any other value, null included, hides it as INVISIBLE so the
            // row keeps its space.
            holder.levelIcon.setVisibility(View.VISIBLE);
            if("1".equals(item.getLevel())){
                holder.levelIcon.setImageResource(R.drawable.ic_level_1);
            }else if("2".equals(item.getLevel())){
                holder.levelIcon.setImageResource(R.drawable.ic_level_2);
            }else if("3".equals(item.getLevel())){
                holder.levelIcon.setImageResource(R.drawable.ic_level_3);
            }else if("4".equals(item.getLevel())){
                holder.levelIcon.setImageResource(R.drawable.ic_level_4);
            }else if("5".equals(item.getLevel())){
                holder.levelIcon.setImageResource(R.drawable.ic_level_5);
            }else{
                holder.levelIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int position) {
            return createHolder(view, position);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder, Object item, int position) {
            bindItem((SearchViewHolder) holder, (SearchUser) item, position);
        }
    }

    /**
     * Static, so holding it keeps no link to the activity; it looks up the row's views once, when
     * built.
     */
    static class SearchViewHolder extends BaseViewHolder2 {
        ImageView thumbView;
        TextView nameView,alreadyAddedView,addWhiteListView;
        ImageView levelIcon;

        public SearchViewHolder(View root) {
            super(root);
            thumbView = (ImageView) root.findViewById(R.id.thumb_iv);
            nameView = (TextView) root.findViewById(R.id.name_tv);
            alreadyAddedView = (TextView) root.findViewById(R.id.tv_already_add_white_list);
            addWhiteListView = (TextView) root.findViewById(R.id.tv_add_white_list);
            levelIcon = (ImageView) root.findViewById(R.id.iv_level);
        }
    }

}
