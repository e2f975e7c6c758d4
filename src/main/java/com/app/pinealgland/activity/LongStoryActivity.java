/*
 * Shows one long article in a WebView and surrounds it with native like, comment, share and list
 * buttons. The topic id and title come either from a VIEW deep link's query parameters or from
 * intent extras, and the page URL and every network call are built from that id. onCreate must
 * wire the views and the WebView before onResume runs, because onResume and onPause touch webView.
 * The page's JavaScript can call back into the activity through the object registered as
 * shareHelper to open chat or the new-topic screen.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.utils.ShareHelper;
import com.app.pinealgland.utils.WebActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LongStoryActivity extends BaseActivity implements View.OnClickListener {

    private String topicId;
    TextView likeButton;
    TextView commentButton;
    private WebView webView;
    String title;
    String shareImageUrl;
    int position;
    int pageNumber;
    public static final String isFromH5 = "100";

    private Boolean hide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_story);
        // For a deep link the id and title come from the query string and hide is forced to false;
        // if the link carries no data, topicId and title stay null.
        if(Intent.ACTION_VIEW.equals(getIntent().getAction())){
            Uri data =  getIntent().getData();
            if(data != null){
                topicId  = data.getQueryParameter("id");
                title = data.getQueryParameter("title");
                hide = false;
            }
        }else{
            topicId = this.getIntent().getStringExtra("topic_Id");
            title = this.getIntent().getStringExtra("title");
            hide = this.getIntent().getBooleanExtra("hide",false);
        }
        // Order matters: initLifecycleHelper assigns webView and loads the article page, then
        // syncChatState asks the server for the article's details asynchronously.
        initLifecycleHelper();
        syncChatState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPause(this);
    }

    private void initLifecycleHelper() {
        likeButton = (TextView) findViewById(R.id.btn_like);
        TextView share = (TextView) findViewById(R.id.btn_share);
        commentButton = (TextView) findViewById(R.id.btn_comment);
        ImageView back = (ImageView) findViewById(R.id.my_fans_back);
        RelativeLayout shareArea = (RelativeLayout) findViewById(R.id.shareArea);
        RelativeLayout likeArea = (RelativeLayout) findViewById(R.id.likeArea);
        RelativeLayout layout_comment = (RelativeLayout) findViewById(R.id.layout_comment);
        TextView longStroyList = (TextView) findViewById(R.id.longStroyList);
        longStroyList.setVisibility(View.VISIBLE);
        longStroyList.setOnClickListener(this);
        shareArea.setOnClickListener(this);
        likeArea.setOnClickListener(this);
        layout_comment.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        share.setOnClickListener(this);
        back.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        webView = (WebView)findViewById(R.id.long_story_content_webview);
        final WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on for the page to reach the shareHelper methods below; the page
        // may also open windows by itself.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new LongStoryWebChromeClient(this));
        // The page URL carries the topic id and the current account's uid as query parameters.
        webView.loadUrl("http://www.storyapp.example/index/article&id="+topicId+"&uid="+Account.getInstance().getUid());
        webView.setWebViewClient(new ArticleWebClient());
        // Exposes this activity to page JavaScript as shareHelper; only methods marked
        // @JavascriptInterface are reachable, and WebView calls them on its own background thread
        // rather than the main thread.
        webView.addJavascriptInterface(this,"shareHelper");
    }
    @JavascriptInterface
    public void gotoNewAddTopic(){
        WebActivityUtils.gotoNewAddTopicActivity(this);
    }
    /**
     * gotoChatTalk and toChat behave the same, opening the chat screen for the given user id in
     * "chat" mode.
     */
    @JavascriptInterface
    public void gotoChatTalk(String targetUserid){
        ActivityIntentHelper.toChatActivity(this,targetUserid,"chat");
    }
    @JavascriptInterface
    public void toChat(String targetUserid){
        ActivityIntentHelper.toChatActivity(this,targetUserid,"chat");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_fans_back:
                finish();
                break;
            case R.id.longStroyList:
                startActivity(new Intent(LongStoryActivity.this,LongStoryListActivity.class));
                break;
            // The like button and its surrounding area both send the praise request through
            // checkKeyboardHeight.
            case R.id.btn_like:
                checkKeyboardHeight();
                break;
            case R.id.likeArea:
                checkKeyboardHeight();
                break;
            case R.id.layout_comment:
            case R.id.btn_comment:
                // The comment screen reads this topic_id extra to load and post comments for the
                // same article.
                Intent intent = new Intent(LongStoryActivity.this,LongStoryCommentActivity.class);
                intent.putExtra("topic_id",topicId);
                startActivity(intent);
                break;
            case R.id.shareArea:
            case R.id.btn_share:
                // The share is counted on the server with type "7" before the share sheet opens
                // with the current title and shareImageUrl.
                countShare(Account.getInstance().getUid(), topicId, "7");
                ShareHelper.getInstance().shareArticle(LongStoryActivity.this, topicId, title, shareImageUrl);
                break;
            default:
                break;
        }
    }

    private void syncChatState() {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("topic_id", topicId);
        // Fetches the article's details by topic_id; LongStoryInfoCallback receives this activity
        // and handles the reply.
        HttpClient.postAsync("http://www.storyapp.example/app/topic/viewArticleById",HttpClient.getRequestParams(requestData), new LongStoryInfoCallback(this));
    }

    class ArticleWebClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading bar once any page has finished loading, whatever its URL.
            findViewById(R.id.loadingBar).setVisibility(View.GONE);
        }
    }

    /**
     * Records one share on the server with the sharer's uid, the article id sent as toId, and the
     * share type; LongStoryToastCallback handles the reply.
     */
    private void countShare(String uid, String topicId, String type){
        Map<String, String> request = new HashMap<>();
        request.put("uid", uid);
        request.put("toId", topicId);
        request.put("type", type);
        HttpClient.postAsync("http://www.storyapp.example/app/userZone/countShare", HttpClient.getRequestParams(request), new LongStoryToastCallback(this));
    }

    /**
     * Sends a praise for this article by the current uid; PraiseCallback handles the reply.
     */
    private void checkKeyboardHeight() {
        Map<String, String>  requestParams = new HashMap<>();
        requestParams.put("uid", String.valueOf(Account.getInstance().getUid()));
        requestParams.put("topic_id", topicId);
        HttpClient.postAsync("http://www.storyapp.example/app/topic/praise", HttpClient.getRequestParams(requestParams), new PraiseCallback(this));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 101 is acted on, opening XinQingActivity with type
        // "0" and state "new"; every other result is ignored.
        if(requestCode == 101 && resultCode == RESULT_OK){
            Intent intent1 = new Intent(this,XinQingActivity.class);
            intent1.putExtra("type","0");
            intent1.putExtra("state","new");
            startActivity(intent1);
        }
    }
}
