/*
 * Passes the ChatMarkerView it is given straight to the BaseLogic constructor and adds no
 * behaviour of its own.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.activity.view.ChatMarkerView;
import com.app.pinealgland.logic.BaseLogic;

public class ActivityLogic extends BaseLogic {
    public ActivityLogic(ChatMarkerView fmv) {
        super(fmv);
    }
}
