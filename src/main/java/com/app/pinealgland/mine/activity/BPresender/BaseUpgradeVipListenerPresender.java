/*
 * Runs an upgrade screen through an UpgradeVipView. The constructor loads three question texts.
 * The user then picks identity photos and records three voice answers, and a final request submits
 * the upgrade. createPresender picks this class or its UpgradeVipPresenter subtype from the
 * intent's ACT_STATE extra. photoRequestCode is shared state: upPic or upPic2 stores it, cutPhoto
 * or cutIdenPhoto reads it to choose the upload, and the package callbacks read it again when the
 * server answers, to set picUpdated1 or picUpdated2.
 */
package com.app.pinealgland.mine.activity.BPresender;

import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.mine.activity.presenter.UpgradeVipPresenter;
import com.app.pinealgland.mine.activity.view.UpgradeVipView;
import com.app.pinealgland.utils.PhotoUtils;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseUpgradeVipListenerPresender implements PhotoUtils.PhotoSourceListener {

    /**
     * Values of the ACT_STATE extra that createPresender switches on; 1 is also the default when
     * the extra is absent.
     */
    public static final int ACT_UP_VIP_1 = 1;
    public static final int ACT_UP_VIP_2 = 2;


    /**
     * Package-visible so the response callbacks in this package can call the view directly.
     */
    UpgradeVipView view;

    /**
     * 各个界面传过来的intent
     */
    private Intent intent;
    /**
     * 当前的状态用于界面的操作
     */
    private static int actState;
    private int retryCount;

	/*变量初始化*/
	private boolean voiceUpdated1 = false;//第一条是否录制完成
	private boolean voiceUpdated2 = false;//第二条是否录制完成
	private boolean voiceUpdated3 = false;//第三条是否录制完成
	/**
	 * Package-visible because UploadPicCallback and UploadIdenPicCallback set these flags when an
	 * upload returns code "0".
	 */
	boolean picUpdated1 = false;//第一张证件照是否上传成功
	boolean picUpdated2 = false;//第二张证件照是否上传成功
	/**
	 * 设置上传证件照的请求码
	 */
    protected final static int PIC1_REQUEST_CODE = 104;    //请求码
    protected final static int PIC2_REQUEST_CODE = 105; //请求码
	/**
	 * 设置上传证件照的状态
	 */
    int photoRequestCode;
	/**
	 * 通信的key值 参数
	 */
	private String typeKey= "type";
	/**
	 * 请求参数中 标记身份证照片类型的参数值
	 */
	private String picType1= "0";
    private String picType2= "1";
    /**
	 * 录音的类型区分标记
	 */
	private String volRecordNum1 = "1"; //问题1录音标记
	private String volRecordNum2 = "2"; //问题2录音标记
	private String volRecordNum3 = "3"; //问题3录音标记

    public BaseUpgradeVipListenerPresender(UpgradeVipView view, Intent intent) {
        this.view = view;
        this.intent = intent;

        // loadConfig is protected and called from the constructor, so an override in a subclass
        // runs before that subclass's own field initializers.
        loadConfig();
    }

    /**
     * 根据跳转过来的参数不同对界面进行不同的处理哦
     */
    public static BaseUpgradeVipListenerPresender createPresender(UpgradeVipView view, Intent intent) {
        // Written to a static field, so every instance sees the state from the most recent
        // createPresender call.
        actState = intent.getIntExtra("ACT_STATE", 1);
        // Stays null for any ACT_STATE other than 1 or 2, and null is then returned to the caller.
        BaseUpgradeVipListenerPresender presender = null;
        switch (actState) {
            case BaseUpgradeVipListenerPresender.ACT_UP_VIP_1:
                presender = new BaseUpgradeVipListenerPresender(view, intent);
                break;
            case BaseUpgradeVipListenerPresender.ACT_UP_VIP_2:
                presender = new UpgradeVipPresenter(view, intent);
                break;
        }
        return presender;
    }


    /********************************************************公共方法*********************************************************/

    protected void loadConfig() {
        view.showError("刷新数据中...");
        // The response goes to ConfigCallback, which hands its data object to parseQuestions.
        HttpClient.getAsync("https://www.app-server.example/html/config/list.html", new RequestParams(), new ConfigCallback(this));
    }

    /**
     * If any of the three keys is missing, getString throws and the exception is only printed, so
     * showResult is not called at all.
     */
    protected void parseQuestions(JSONObject data) {
        try {
            String question1 = data.getString("question_1");
            String question2 = data.getString("question_2");
            String question3 = data.getString("question_3");
            view.showResult(question1, question2, question3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传认证照 （身份证照）
     */
    public void postPic1(String picBase64) {
        view.showError("上传证件中");
        postPic(picType1, picBase64);
    }

    public void postPic2(String picBase64) {
        view.showError("上传证件中");
        postPic(picType2, picBase64);
    }

    /**
     * The Pic variants use one upload endpoint with UploadPicCallback, and the IdenPic variants
     * another with UploadIdenPicCallback. Both send type "0" for the first photo and "1" for the
     * second.
     */
    public void postIdenPic1(String picBase64) {
        view.showError("上传证件中");
        postIdenPic(picType1, picBase64);
    }

    public void postIdenPic2(String picBase64) {
        view.showError("上传证件中");
        postIdenPic(picType2, picBase64);
    }

    /**
     * The upload params hold the picture itself, as the Base64 text that PhotoResultLoader hands in.
     */
    public void postPic(String picType, String picBase64) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put(typeKey, picType);
        params.put("identityPic", picBase64);
        // The callback is not told which photo was sent; it reads photoRequestCode when the answer
        // arrives, so changing the code before then changes which flag gets set.
        HttpClient.postAsync("https://www.app-server.example/app/newUser/uploadIdentityPic",HttpClient.getRequestParams(params), new UploadPicCallback(this));
    }

    public void postIdenPic(String picType, String picBase64) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put(typeKey, picType);
        params.put("identityPic", picBase64);
        HttpClient.postAsync("https://www.app-server.example/app/withdraw/uploadIdentityPic", HttpClient.getRequestParams(params), new UploadIdenPicCallback(this));
    }

	/**
	 * 提交升级为倾听者
	 */
	public void postUpgradeListener() {

		// When a voice is missing, validateVoices has already shown the message and no request is
		// sent.
		if (validateVoices()) {//判断条件是否具备
			view.showError("升级认证中...");//进行loading
            Map<String, String> data = new HashMap<>();
            data.put("uid", Account.getInstance().getUid());
            data.put("level", getUpgradeLevel());
            HttpClient.postAsync("https://www.app-server.example/app/newUser/listenerUpgrade",HttpClient.getRequestParams(data),new UpgradeCallback(this));
        }
	}

    /**
     * Sends level "0" here; subclasses can override this protected method to submit another value.
     */
    protected String getUpgradeLevel() {
        return "0";
    }

    /**
     * 校验录音
     */
    protected boolean validateVoices(){
        // Checks in order and reports only the first gap. With voice 1 done and voice 2 missing,
        // the question two message is shown and false is returned, even if voice 3 is also
        // missing.
        if (!voiceUpdated1) {
            view.showMessage("请上传问题一语音");
        } else if (!voiceUpdated2) {
            view.showMessage("请上传问题二语音");
        } else if (!voiceUpdated3) {
            view.showMessage("请上传问题三语音");
        } else{
            return true ;
        }
        return false;
    }

    public void upPic()  {
        // Only records which slot the next cropped photo fills; the upload starts later in
        // cutPhoto or cutIdenPhoto.
        photoRequestCode = PIC1_REQUEST_CODE;
        view.showPrompt("上传证件");
    }

    public void upPic2( )  {
        photoRequestCode =  PIC2_REQUEST_CODE;
        view.showPrompt("上传证件");
    }

    /**
     * 裁剪（身份证）图片完成后上传服务器
     */
    @Override
    public void cutPhoto(String picBase64) {
        // Example: after upPic2, photoRequestCode is 105, so the cropped Base64 goes to postPic2
        // with type "1".
        switch (photoRequestCode) {
            case PIC1_REQUEST_CODE://照片1
                postPic1(picBase64);
                break;
            case PIC2_REQUEST_CODE://照片2
                postPic2(picBase64);
                break;
        }
    }
    /**
     * Not part of PhotoSourceListener; it makes the same slot choice as cutPhoto but routes to the
     * postIdenPic methods.
     */
    public void cutIdenPhoto(String picBase64) {
        switch (photoRequestCode) {
            case PIC1_REQUEST_CODE://照片1
                postIdenPic1(picBase64);
                break;
            case PIC2_REQUEST_CODE://照片2
                postIdenPic2(picBase64);
                break;
        }
    }

    @Override
    public void selectPhoto(String path) {}

    @Override
    public void takePhoto(String path) {}

    /********************************************************公共方法*********************************************************/

    /**
     * 修改voice1状态
     *
     * @param updated1 true已修改 false 未修改
     */
    public void setIsUpdateVoice1(boolean updated1) {
        // Nothing in this class sends voice data; outside code uses these setters to mark an
        // answer as recorded so that validateVoices passes.
        this.voiceUpdated1 = updated1;
    }


    /**
     * 修改voice2状态
     *
     * @param updated2 true已修改 false 未修改
     */
    public void setIsUpdateVoice2(boolean updated2) {
        this.voiceUpdated2 = updated2;
    }

    /**
     * 修改voice3状态
     *
     * @param updated3 true已修改 false 未修改
     */
    public void setIsUpdateVoice3(boolean updated3) {
        this.voiceUpdated3 = updated3;
    }

    public UpgradeVipView getIUpgradeViPListenerView() {
        return view;
    }

    /**
     * True only after an upload for that slot returned code "0"; nothing here resets it.
     */
    public boolean isUpdatePic1() {
        return picUpdated1;
    }

    public boolean isUpdatePic2() {
        return picUpdated2;
    }
    public int getPhotoRequestCode() {
        return photoRequestCode;
    }

    public void setPhotoRequestCode(int photoRequestCode) {
        this.photoRequestCode = photoRequestCode;
    }

    /**
     * These return the fixed marks "1", "2" and "3" for the three recordings; this class does not
     * use them itself.
     */
    public String getVolRecordNum1() {
        return volRecordNum1;
    }

    public String getVolRecordNum2() {
        return volRecordNum2;
    }

    public String getVolRecordNum3() {
        return volRecordNum3;
    }
}
