/*
 * Submits a new name from a text field. Type 1 renames a group through GroupModel and any other
 * type does nothing; the entered text is read from the view's initLifecycleHelper result.
 */
package com.app.pinealgland.activity.presenter;

import android.text.TextUtils;

import com.app.pinealgland.activity.model.GroupModel;
import com.app.pinealgland.activity.view.TextFieldView;

public class NamePresenter {
    TextFieldView view;
    private int type;
    String text;
    private String name;

    public NamePresenter(TextFieldView view, int type, String text) {
        this.view = view;
        this.type = type;
        this.text = text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void submit () {
        // An empty entry shows an error in the field and sends no request.
        if (TextUtils.isEmpty(view.initLifecycleHelper().toString())) {
            view.setInputText("名字不能为空");
            return;
        }
        executeRequest();

    }

    private void executeRequest() {
        switch (type) {
            case 1:
                GroupModel model = new GroupModel();
                // text is set before the request so NameCallback can show it as the hint on
                // success.
                text = view.initLifecycleHelper();
                // name, set earlier by setName, is the first argument, and the entered text is
                // read from the view again here.
                model.editGroupName(name, view.initLifecycleHelper(), new NameCallback(this));
                break;
            default:
                break;
        }

    }
}
