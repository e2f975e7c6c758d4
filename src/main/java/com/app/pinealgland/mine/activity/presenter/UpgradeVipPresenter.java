/*
 * Specialises BaseUpgradeVipListenerPresender for a two-document upgrade: it shows two questions
 * from the loaded JSON, asks for two photos and checks that both were uploaded. upPic and upPic2
 * store request code 104 or 105 before opening the photo dialog. When a photo comes back, from the
 * gallery or the camera, that stored code routes its path to postPic1 or postPic2, which send it
 * with type "2" or "3".
 */
package com.app.pinealgland.mine.activity.presenter;

import android.content.Intent;

import com.app.pinealgland.mine.activity.BPresender.BaseUpgradeVipListenerPresender;
import com.app.pinealgland.mine.activity.view.UpgradeVipView;

import org.json.JSONObject;

public class UpgradeVipPresenter extends BaseUpgradeVipListenerPresender {

    private String pic1Type = "2";
    private String pic2Type = "3";

    public UpgradeVipPresenter(UpgradeVipView view, Intent intent) {
        super(view, intent);
    }

    @Override
    protected void parseQuestions(JSONObject jsonObject) {
        try {
            String question1 = jsonObject.getString("v2question_1");
            String question2 = jsonObject.getString("v2question_2");
            // The result is unused, but a missing "v2question_3" still throws, so all three keys
            // must exist for showQuestions to run.
            jsonObject.getString("v2question_3");
            getIUpgradeViPListenerView().showQuestions(question1, question2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean validateVoices() {
        // Slot one is checked before slot two, so only the first missing upload is reported.
        if (!isUpdatePic1()) {
            getIUpgradeViPListenerView().showMessage("请上传证件一");
            return false;
        } else if (!isUpdatePic2()) {
            getIUpgradeViPListenerView().showMessage("请上传证件二");
            return false;
        }
        return true;
    }

    @Override
    public void upPic() {
        setPhotoRequestCode(104);
        getIUpgradeViPListenerView().showPhotoDialog("上传证件");
    }

    @Override
    public void upPic2() {
        setPhotoRequestCode(105);
        getIUpgradeViPListenerView().showPhotoDialog("上传证件");
    }

    @Override
    public void postPic1(String path) {
        postPic(pic1Type,path);
    }

    @Override
    public void postPic2(String path) {
        postPic(pic2Type,path);
    }

    @Override
    public void selectPhoto(String path) {
        // Any code other than 104 or 105 drops the path.
        switch (getPhotoRequestCode()) {
            case 104:
                postPic1(path);
                break;
            case 105:
                postPic2(path);
                break;
        }
    }

    @Override
    public void takePhoto(String path) {
        switch (getPhotoRequestCode()) {
            case 104:
                postPic1(path);
                break;
            case 105:
                postPic2(path);
                break;
        }
    }

    @Override
    public String getUpgradeLevel() {
        return "1";
    }

}
