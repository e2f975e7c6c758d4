// Stand-in for the payment providers' SDKs (Alipay, WeChat Pay, the bank card plug-in; none is served by any registry):
// takes the order the app got from its server and ALWAYS answers "not paid" (the user cancelled); only a test's own call
// to nextResult(...) makes the next answer another one (paid, pending, failed).
package payment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class PaymentSdk {

    /** The answers a payment can give. */
    public enum Result { PAID, PENDING, CANCELLED, FAILED }

    /** Extra of the intent that brings the WeChat answer to the app's entry activity: the errCode. */
    public static final String EXTRA_WECHAT_ERR_CODE = "payment.wechat.errCode";

    private static Result next;
    private static String lastOrder;

    private PaymentSdk() {
    }

    /** TEST HOOK ONLY (no app code calls it): the next payment, of any provider, answers this instead of CANCELLED. */
    public static synchronized void nextResult(Result result) {
        next = result;
    }

    /** TEST HOOK ONLY (no app code calls it): the order handed to the last payment, null before any. */
    public static synchronized String lastOrder() {
        return lastOrder;
    }

    private static synchronized Result answer(String order) {
        lastOrder = order;
        Result result = next != null ? next : Result.CANCELLED;
        next = null;
        return result;
    }

    /**
     * Alipay: pays orderInfo and returns the resultStatus: "9000" paid, "8000" being confirmed, "6001" cancelled by the
     * user, "4000" failed.
     */
    public static String alipay(Activity activity, String orderInfo) {
        // Returns at once without showing a payment screen, and activity is ignored, whereas
        // Alipay's pay call shows its cashier and blocks until the user finishes.
        switch (answer(orderInfo)) {
            case PAID:
                return "9000";
            case PENDING:
                return "8000";
            case FAILED:
                return "4000";
            default:
                return "6001";
        }
    }

    /**
     * WeChat Pay: sends the pay request for prepayId. The answer comes back as from the WeChat app: an intent to the
     * app's "&lt;package&gt;.wxapi.WXPayEntryActivity" carrying the errCode 0 (paid), -2 (cancelled) or -1 (failed;
     * WeChat has no pending answer, so PENDING answers -1 too).
     */
    public static void wechat(Context context, String prepayId) {
        int errCode;
        switch (answer(prepayId)) {
            case PAID:
                errCode = 0;
                break;
            case CANCELLED:
                errCode = -2;
                break;
            default:
                errCode = -1;
        }
        // The stub starts the entry activity itself with a plain int extra, whereas with WeChat
        // Pay the WeChat app sends the answer and the entry activity reads it through the WeChat
        // API's intent handler.
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
        intent.putExtra(EXTRA_WECHAT_ERR_CODE, errCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The WeChat answer carried by the entry activity's intent, null if it carries none. */
    public static Integer wechatResult(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_WECHAT_ERR_CODE)) {
            return null;
        }
        return intent.getIntExtra(EXTRA_WECHAT_ERR_CODE, -1);
    }

    /** Bank card: pays the order and returns "success", "processing", "cancel" or "fail". */
    public static String bank(Activity activity, String order) {
        switch (answer(order)) {
            case PAID:
                return "success";
            case PENDING:
                return "processing";
            case FAILED:
                return "fail";
            default:
                return "cancel";
        }
    }
}
