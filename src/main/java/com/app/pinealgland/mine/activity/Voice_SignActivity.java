/*
 * Lists the user's recorded voice entries in a pull-to-refresh list that is paged from the server,
 * and lets them play, select or delete an entry or go on to RecordingActivity to record a new one.
 * onCreate builds the list through initLifecycleHelper, whose adapter asks VoiceDataSource for
 * pages; each page request is posted over HTTP and answered through VoiceListCallback. When a
 * recording comes back with RESULT_OK, checkKeyboardHeight posts AppApplication.recordId and the
 * list is rebuilt. When opened with isFromAuth, the activity then finishes with RESULT_OK. One
 * MediaPlayer is shared by all rows and stopped before leaving or recording.
 */
package com.app.pinealgland.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.VoiceEntity;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Voice_SignActivity extends BaseActivity implements View.OnClickListener {

    private Button commitButton;
    /**
     * Goes up once per bindViewHolder call, rebinds of reused rows included, so it counts binds
     * rather than distinct entries; being static it is shared by every instance of this activity.
     */
    static int boundItemCount =0;
    applicationAdapter voiceAdapter;
    String recordId;
    /**
     * Cleared on back, on destroy and after a successful recording.
     */
    List<VoiceEntity> voiceList=new ArrayList<>();
    PullToRefreshListView voiceListView;
    LinearLayout emptyVoiceArea;
    /**
     * The single player for all rows; bindViewHolder checks isPlaying to decide which sex icon to
     * draw.
     */
    MediaPlayer player=new MediaPlayer();
    ProgressBar loadingBar;
    /**
     * Read from the "isFromAuth" extra; it hides the loading bar, is forwarded to
     * RecordingActivity and decides whether a successful recording ends this screen.
     */
    boolean fromAuth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_sign);
        // Must run before anything uses voiceListView or voiceAdapter, since it is where both get
        // assigned.
        initLifecycleHelper();
        fromAuth=getIntent().getBooleanExtra("isFromAuth",false);
        loadingBar=(ProgressBar)findViewById(R.id.loadingBar);
        if(fromAuth){
            loadingBar.setVisibility(View.GONE);
        }

        ImageView backImage=(ImageView)this.findViewById(R.id.my_voice_back);
        commitButton=(Button)findViewById(R.id.voice_commit);
        emptyVoiceArea=(LinearLayout)findViewById(R.id.empty_voice_area);
        commitButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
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

    private void initLifecycleHelper() {


        voiceListView=(PullToRefreshListView) findViewById(R.id.voiceListView);
        // Pull gestures are off, so the refresh indicator only appears through setRefreshing in
        // syncChatState.
        voiceListView.setMode(PullToRefreshBase.Mode.DISABLED);
        voiceListView.setOnRefreshListener(new PullToRefreshListener(this));
        Handler check_currentTab= new Handler();
        //postAtTime需要一个Runnable对象和一个时间参数（开机到现在的毫秒数），表示啥时候去运行这个对象
        check_currentTab.postAtTime(new RefreshRunnable(this), 1000);
        // 20 is the page size handed to PagedListAdapter; the page request itself sends only the
        // page number.
        voiceAdapter = new applicationAdapter(this, 20);
        // 装配
        voiceListView.setAdapter(voiceAdapter);

    }

    /**
     * Shows the refresh indicator first, then asks the adapter to reload in the background,
     * reporting through loadCallback.
     */
    final void syncChatState() {
        voiceListView.setRefreshing();

        voiceAdapter.refleshAsync(loadCallback);
    }


    /**
     * Initialised when the instance is created, before onCreate, so it is ready by the time
     * syncChatState runs.
     */
    private PagedListAdapter.PageLoadListener loadCallback=new VoiceAdapterListener(this);
    @Override
    protected void onDestroy() {

        player.stop();
        voiceList.clear();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_voice_back:
                player.stop();
                voiceList.clear();

                Voice_SignActivity.this.finish();
                break;
            case R.id.voice_commit:
                player.stop();
                Intent intent=new Intent();
                intent.putExtra("isFromAuth",fromAuth);
                intent.setClass(Voice_SignActivity.this,RecordingActivity.class);
                // Request code 1; onActivityResult looks only at resultCode, so any request code
                // takes the same path.
                startActivityForResult(intent,1);
                break;
            default:
                break;

        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success the new record id is taken from AppApplication, sent to the server, and the
        // list is rebuilt with a new adapter replacing the old one.
        if(RESULT_OK==resultCode){
            voiceList.clear();
            recordId= AppApplication.recordId;
            checkKeyboardHeight();
            initLifecycleHelper();
            if(fromAuth){
                setResult(RESULT_OK);
                Voice_SignActivity.this.finish();
            }


        }
        // 0 is RESULT_CANCELED; only in the auth flow does a cancelled recording empty the
        // adapter.
        if(resultCode==0){

            if (fromAuth){
                voiceAdapter.clear();
            }

        }
    }
    /**
     * recordId must already be set, which onActivityResult does just before calling this;
     * UploadCallback handles the reply.
     */
    final void checkKeyboardHeight() {
        Map<String,String> emotions=new HashMap<>();
        emotions.put("uid",String.valueOf(Account.getInstance().getUid()));
        emotions.put("id",recordId);
        HttpClient.postAsync("http://www.app-host.example/app/voice/editChoose", HttpClient.getRequestParams(emotions),new UploadCallback(this));
    }

    /**
     * Inflates item_voice_sign for every row and binds each VoiceEntity into a VoiceViewHolder,
     * with pages coming from VoiceDataSource.
     */
    class applicationAdapter extends PagedListAdapter<VoiceEntity, VoiceViewHolder> {
        final Voice_SignActivity activity = Voice_SignActivity.this;

        /**
         * Grows on every bind, so a recycled holder can appear in it several times.
         */
        public List<VoiceViewHolder> viewHolderList = new ArrayList<>();

        public applicationAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_voice_sign;
        }
        protected VoiceViewHolder createViewHolder(View v, int position) {
            return new VoiceViewHolder(v,getContext(),position);
        }
        @Override
        protected PagedDataSource<VoiceEntity> createDataSource() {
            return new VoiceDataSource();
        }
        @Override
        protected void bindViewHolder(VoiceViewHolder viewHolder, VoiceEntity entity, final int position) {
            Picasso.with(getContext()).load(entity.getUserInfo().getPic().getSmall()).into(viewHolder.thumbView);
            viewHolder.nameView.setText(entity.getUserInfo().getName());
            viewHolder.dateView.setText(entity.getDate());
            Log.e("getTime()",entity.getDate());
            // Appends a U+201C quotation mark after the total.
            viewHolder.totalView.setText(entity.getTotal()+"\u201c");
            viewHolder.audioUrl=entity.getUrl();
            String sex=entity.getUserInfo().getSex();
            // Sex "0" gets the male icon here; while the player is playing, the block below is
            // skipped and this is the only icon update.
            if(sex.equals("0")){
                viewHolder.sexLayout.setBackgroundResource(R.drawable.image_voice_man);
            }

            // The sex area's click listener gets this adapter, the holder and the raw sex string.
            viewHolder.sexLayout.setOnClickListener(new VoicePlayClickListener3(this,viewHolder,sex));

            // With nothing playing, sex "1" gets the female icon and every other value the male
            // one.
            if(!player.isPlaying()){

                if("1".equals(entity.getUserInfo().getSex()))viewHolder.sexLayout.setBackgroundResource(R.drawable.image_voice_wome);
                else viewHolder.sexLayout.setBackgroundResource(R.drawable.image_voice_man);
            }
            viewHolderList.add(viewHolder);
            Voice_SignActivity.boundItemCount++;
            // Status "1" marks the chosen entry; any other value shows the unselected image.
            if(entity.getStatus().equals("1")){
                viewHolder.selectedView.setBackgroundResource(R.drawable.image_voice_selected);
            }else{
                viewHolder.selectedView.setBackgroundResource(R.drawable.image_voice_unselect);
            }
            // Long press goes to DeleteLongClickListener with the row position, and a plain click
            // goes to VoiceItemClickListener2.
            viewHolder.rootLayout.setOnLongClickListener(new DeleteLongClickListener(this,position));
            viewHolder.rootLayout.setOnClickListener(new VoiceItemClickListener2(this,entity,viewHolder,position));
        }

        /**
         * Sends the uid from the entry's own user info, not from Account, together with the entry
         * id; VoiceCallback handles the reply.
         */
        void deleteVoice(VoiceEntity entity){
            Map<String,String> emotions=new HashMap<>();
            emotions.put("uid",entity.getUserInfo().getUid());
            emotions.put("id",entity.getId());
            HttpClient.postAsync("http://www.app-host.example/app/voice/deleteVoice", HttpClient.getRequestParams(emotions),new VoiceCallback(this));
        }
    }


   /**
    * Looks up the row's views once; audioUrl is filled in by bindViewHolder.
    */
   static class VoiceViewHolder extends BaseViewHolder2 {
        private ImageView thumbView; // 用户头像

        private TextView nameView; // 用户名称
        private TextView dateView;
        private TextView totalView;

        private RelativeLayout rootLayout;


        ImageView selectedView;

        LinearLayout sexLayout;
        String audioUrl;


       public VoiceViewHolder(View itemView, Context context, int position) {
           super(itemView);
            rootLayout= (RelativeLayout) itemView.findViewById(R.id.voice_are);
           dateView=(TextView)itemView.findViewById(R.id.voice_data);
           nameView=(TextView)itemView.findViewById(R.id.voice_name);
           sexLayout=(LinearLayout) itemView.findViewById(R.id.voice_liner_sex);
           totalView=(TextView)itemView.findViewById(R.id.voice_total);
           selectedView=(ImageView)itemView.findViewById(R.id.voice_chose);
           thumbView=(ImageView)itemView.findViewById(R.id.voice_thumb);
       }
   }
    /**
     * The synchronous getPage returns null, so pages arrive only through loadPage.
     */
    class VoiceDataSource implements PagedDataSource<VoiceEntity> {
        final Voice_SignActivity activity = Voice_SignActivity.this;


        @Override
        public List<VoiceEntity> getPage(int page, int pageSize) {

            return null;
        }

        /**
         * Sends the current uid and the page number as a string; pageSize is not sent.
         */
        @Override
        public void loadPage(int page,int pageSize, final DataCallback<List<VoiceEntity>> callback) {
            Map<String,String> emotions=new HashMap<>();
            emotions.put("uid",Account.getInstance().getUid());
            emotions.put("page",page+"");
            HttpClient.postAsync("http://www.app-host.example/app/voice/myList", HttpClient.getRequestParams(emotions), new VoiceListCallback(this, callback));

        }
    }


}
