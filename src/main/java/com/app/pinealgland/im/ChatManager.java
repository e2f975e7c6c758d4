/*
 * Process-wide singleton that sets up the chat SDK and sends messages through it. init must be
 * called first, because it stores the Context that getProcessName reads. It initializes the SDK
 * only when the current process name matches the hard-coded main process name, so other processes
 * of the app return early. login hands the user name to the SDK with a ChatLoginCallback, the two
 * send methods build command messages for a receiver, and getMessageSummary turns a message into a
 * short preview string.
 */
package com.app.pinealgland.im;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

public class ChatManager {
    private static volatile ChatManager instance = null;
    private static String TAG = ChatManager.class.getSimpleName();
    private Context context;

    /**
     * Lazily creates the shared instance on the first call and returns the same object afterwards.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                instance = new ChatManager();
            }
        }
        return instance;
    }

    /**
     * The Context is stored before the process check because getProcessName reads it through
     * this.context.
     */
    public void init(Context context) {
        this.context = context;
        String processName = getProcessName(Process.myPid());
        // Only the main app process initializes the chat SDK.
        if (processName == null || !processName.equalsIgnoreCase("com.app.zhihui")) {
            Log.e(TAG, "enter the service process!");
            return;
        }
        EMChat.getInstance().init(context);
        EMChat.getInstance().setDebugMode(false);
    }

    /**
     * A null user name is ignored and no login is attempted; the outcome is reported to a new
     * ChatLoginCallback.
     */
    public void login(String userName) {
        if (userName != null) {
            EMChatManager.getInstance().login(userName, "YOUR_IM_PASSWORD", new ChatLoginCallback(this));
        }
    }

    /**
     * Sends a CMD-type message whose body carries the action string. Nothing is sent when receiver
     * is null, and the result goes to CmdSendCallBack.
     */
    public void sendCmdMessage(String receiver, String action) {
        if (receiver != null) {
            EMMessage createSendMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
            CmdMessageBody cmdMessageBody = new CmdMessageBody(action);
            createSendMessage.setReceipt(receiver);
            createSendMessage.addBody(cmdMessageBody);
            EMChatManager.getInstance().sendMessage(createSendMessage, new CmdSendCallBack(this));
        }
    }

    /**
     * Works like sendCmdMessage but also attaches prompt as a string attribute under the key
     * prompt_531, and reports to PromptCmdSendCallBack.
     */
    public void sendCmdMessageWithPrompt(String receiver, String action, String prompt) {
        if (receiver != null) {
            EMMessage createSendMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
            createSendMessage.setAttribute("prompt_531", prompt);
            CmdMessageBody cmdMessageBody = new CmdMessageBody(action);
            createSendMessage.setReceipt(receiver);
            createSendMessage.addBody(cmdMessageBody);
            EMChatManager.getInstance().sendMessage(createSendMessage, new PromptCmdSendCallBack(this));
        }
    }

    /**
     * Text messages yield their text and image and voice messages yield fixed bracketed labels.
     * Any other type yields its text only if its body is a TextMessageBody, otherwise an empty
     * string.
     */
    public String getMessageSummary(EMMessage message) {
        EMMessage.Type type = message.getType();
        switch (type) {
            case TXT:
                // The cast relies on a TXT message always carrying a TextMessageBody.
                return ((TextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            default:
                return message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
        }
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid matches, or null
     * when none matches.
     */
    private String getProcessName(int pid) {
        String processName = null;
        PackageManager packageManager = this.context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) this.context.getSystemService("activity")).getRunningAppProcesses()) {
            try {
                if (runningAppProcessInfo.pid == pid) {
                    // If looking up the application info for the process name throws, for example
                    // because the name is not an installed package, the exception is logged. The
                    // loop then moves on, so that process is never returned.
                    packageManager.getApplicationLabel(packageManager.getApplicationInfo(runningAppProcessInfo.processName, 128));
                    processName = runningAppProcessInfo.processName;
                    return processName;
                }
            } catch (Exception e) {
                Log.d("Process", "Error>> :" + e.toString());
            }
        }
        return processName;
    }
}
