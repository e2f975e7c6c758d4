/*
 * Builds each emoji list once, on first request, and hands the same list back afterwards; load
 * walks the numbered names by reflection and smileKey supplies each subtitle.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Summary;
import com.app.pinealgland.im.SmileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The two emoji sets of the chat input. Each entry is a Summary whose title is the emoji's name,
 * whose count is its drawable id and whose status is its number: the small emojis "ee_1", "ee_2", …
 * (subtitle: the SmileUtils code "[ee_1]" that a tap inserts) and the big emojis "diy_1", "diy_2", …
 * (subtitle: the name; a big emoji is sent by its number). A set ends at the first number without a
 * drawable.
 */
public class EmojiDataUtil {
    private static List<Summary> eeEmojis;
    private static List<Summary> diyEmojis;

    private EmojiDataUtil() {
    }

    /**
     * Synchronized so that two threads asking at once still load the list only once; all callers
     * share the returned list.
     */
    public static synchronized List<Summary> getEeEmojis() {
        if (eeEmojis == null) {
            eeEmojis = load("ee_");
        }
        return eeEmojis;
    }

    public static synchronized List<Summary> getDiyEmojis() {
        if (diyEmojis == null) {
            diyEmojis = load("diy_");
        }
        return diyEmojis;
    }

    private static List<Summary> load(String prefix) {
        List<Summary> list = new ArrayList<Summary>();
        // The loop has no end test: it stops only when the field lookup for prefix plus i throws,
        // so with ee_1 to ee_30 present the list holds 30 entries.
        for (int i = 1; ; i++) {
            String name = prefix + i;
            int resId;
            try {
                resId = R.drawable.class.getField(name).getInt(null);
            } catch (Exception e) {
                break;
            }
            Summary summary = new Summary();
            summary.setTitle(name);
            summary.setSubtitle(smileKey(name));
            summary.setStatus(i);
            summary.setCount(resId);
            list.add(summary);
        }
        return list;
    }

    /** SmileUtils 里同名字段的表情代码；没有这个字段时(大表情)为名字本身 */
    private static String smileKey(String name) {
        // A field that exists but does not hold a String makes the cast throw, which also falls
        // back to the name.
        try {
            return (String) SmileUtils.class.getField(name).get(null);
        } catch (Exception e) {
            return name;
        }
    }
}
