/*
 * Reads the "info" JSON attribute of an IM message and copies the expert-related values into the
 * shared Account. parseInfo must run before applyToAccount, because applyToAccount uses only the
 * fields that parseInfo fills. parseInfo returns this so the two calls can be chained.
 */
package com.app.pinealgland.model;

import android.text.TextUtils;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Entity;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;

public class ExpertMessage {


    private EMMessage message;
    private String type;
    private String expertName;
    private String isApply;
    private String isV;

    public ExpertMessage(EMMessage emMessage) {
        this.message = emMessage;
    }

    public String getType() {
        return type;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getIsApply() {
        return isApply;
    }

    public String getIsV() {
        return isV;
    }

    // 解析消息中的 info 属性
    public ExpertMessage parseInfo() {
        try {
            // Each key is read only if present, so absent keys leave the field null. A thrown
            // exception keeps whatever fields were already set.
            if (message.getJSONObjectAttribute("info").has("type")) {
                this.type = message.getJSONObjectAttribute("info").getString("type");
            }
            if (message.getJSONObjectAttribute("info").has("expertName")) {
                this.expertName = message.getJSONObjectAttribute("info").getString("expertName");
            }
            if (message.getJSONObjectAttribute("info").has("isApply")) {
                this.isApply = message.getJSONObjectAttribute("info").getString("isApply");
            }
            if (message.getJSONObjectAttribute("info").has("isV")) {
                this.isV = message.getJSONObjectAttribute("info").getString("isV");
            }
        } catch (EaseMobException | JSONException e) {
            e.printStackTrace();
        }

        // Returned even after a parse failure, so applyToAccount may run with null fields.
        return this;

    }


    // 将信息更新到account

    public void applyToAccount() {
        // The type is written even when null, so an info object without "type" clears the account
        // type.
        Account.getInstance().setType(type);
        Account.getInstance().getUser().type = type;
        // Skips both the empty string and the literal text "null", keeping the existing username.
        if (!TextUtils.isEmpty(expertName) && !"null".equals(expertName)) {
            Account.getInstance().getUser().username = expertName;
            Account.getInstance().setUsername(expertName);
        }

        // Type "1" ensures an Extends object exists. It defaults isApply to "0" only when null and
        // isV to "0" when null or empty.
        if ("1".equals(type)) {
            if (Account.getInstance().getExtends() == null) {
                Entity.Extends ext = new Entity.Extends();
                Account.getInstance().setExtends(ext);
            }
            Account.getInstance().getExtends().setIsApply(isApply == null ? "0" : isApply);
            Account.getInstance().setIsV(TextUtils.isEmpty(isV) ? "0" : isV);
            UserViewHelper.markAllReflash(true);
        } else if ("0".equals(type)) {
            Account.getInstance().setExtends(null);
        }

        // Persists the user after all changes, including when no branch above ran.
        Account.getInstance().getUser().save();


    }

}
