/*
 * Turns emoticon codes in chat text into inline images. A static block scans this class's own
 * public static String fields whose names start with "ee_", and maps each field's value to the
 * drawable of the same name, found by reflection. getSmiledText then marks every occurrence of
 * each mapped code with an ImageSpan, and containsKey tells whether a string is exactly one code.
 * Adding an emoticon needs only a new ee_ constant and a drawable with that name.
 */
package com.app.pinealgland.im;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.app.pinealgland.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 聊天里的小表情：文字中的表情代码(字段 ee_N 的值，如 "[ee_1]")显示为同名图片 R.drawable.ee_N。
 * 输入框删除时按 containsKey 判断光标前是不是一整个表情代码。
 */
public class SmileUtils {

    public static final String ee_1 = "[ee_1]";
    public static final String ee_2 = "[ee_2]";
    public static final String ee_3 = "[ee_3]";
    public static final String ee_4 = "[ee_4]";
    public static final String ee_5 = "[ee_5]";
    public static final String ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]";
    public static final String ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]";
    public static final String ee_10 = "[ee_10]";
    public static final String ee_11 = "[ee_11]";
    public static final String ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]";
    public static final String ee_14 = "[ee_14]";
    public static final String ee_15 = "[ee_15]";
    public static final String ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]";
    public static final String ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]";
    public static final String ee_20 = "[ee_20]";
    public static final String ee_21 = "[ee_21]";
    public static final String ee_22 = "[ee_22]";
    public static final String ee_23 = "[ee_23]";
    public static final String ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]";
    public static final String ee_26 = "[ee_26]";
    public static final String ee_27 = "[ee_27]";
    public static final String ee_28 = "[ee_28]";
    public static final String ee_29 = "[ee_29]";
    public static final String ee_30 = "[ee_30]";
    public static final String ee_31 = "[ee_31]";
    public static final String ee_32 = "[ee_32]";
    public static final String ee_33 = "[ee_33]";
    public static final String ee_34 = "[ee_34]";
    public static final String ee_35 = "[ee_35]";
    public static final String ee_36 = "[ee_36]";
    public static final String ee_37 = "[ee_37]";

    /** 表情代码 → 图片id(没有这张图片时为 0) */
    private static final Map<String, Integer> emoticons = new LinkedHashMap<>();

    static {
        // The map must be declared above this block, because static initializers run in text
        // order. The ee_ constants are compile-time constants and already hold their values here.
        // getDeclaredFields fixes no order, so the map iterates in whatever order reflection
        // returned.
        for (Field field : SmileUtils.class.getDeclaredFields()) {
            if (field.getType() == String.class && Modifier.isStatic(field.getModifiers())
                    && field.getName().startsWith("ee_")) {
                try {
                    // field.get(null) reads the static value; for example, field ee_3 maps
                    // "[ee_3]" to R.drawable.ee_3.
                    emoticons.put((String) field.get(null), drawableId(field.getName()));
                } catch (IllegalAccessException e) {
                    // public 字段，不会发生
                }
            }
        }
    }

    private static int drawableId(String name) {
        try {
            // A missing drawable throws NoSuchFieldException and yields 0. The code stays in the
            // map, so containsKey still accepts it, but getSmiledText leaves it as plain text.
            return R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /** key 是否正好是一个表情代码 */
    public static boolean containsKey(String key) {
        return emoticons.containsKey(key);
    }

    /** 把文字里的表情代码换成图片 */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Null text becomes an empty Spannable. A Spanned input keeps its existing spans in the
        // copy.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        String str = spannable.toString();
        for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
            int resId = entry.getValue();
            if (resId == 0) {
                continue;
            }
            String key = entry.getKey();
            // Each search resumes at end, so adjacent codes are all found: in "a[ee_2][ee_2]" the
            // first match covers 1 to 7, and the next search, starting at 7, finds 7 to 13.
            int start = str.indexOf(key);
            while (start >= 0) {
                int end = start + key.length();
                // A range that already carries an ImageSpan, such as one copied from a Spanned
                // input, is not given a second one.
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    spannable.setSpan(new ImageSpan(context, resId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = str.indexOf(key, end);
            }
        }
        return spannable;
    }
}
