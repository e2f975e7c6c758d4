/*
 * Thin string helpers: contains and equals that throw on a null first argument, joining a list
 * with a separator, and splitting on underscores or on a given separator.
 */
package com.app.pinealgland.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Utils to perform string related operations.
 *
 */
public class StringUtils {


    public static boolean contains(String str1, String str2) {
        return str1.contains(str2);
    }

    public static boolean isEqual(String str1, String str2) {
        return str1.equals(str2);
    }

    public static String join(List<String> list, String splitString) {
        String value = "";
        if (list == null) {
            return value;
        }

        int size = list.size();
        if (size < 1) {
            return value;
        }

        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sbf.append(list.get(i)).append(splitString);
        }
        // Drops the final character of the buffer: for the list a, b with a comma separator, the
        // buffer a,b, becomes a,b.
        value = sbf.toString().substring(0, sbf.toString().length() - 1);

        return value;
    }


	public static String[] splitUnderscore(String s) {
		// String.split treats its argument as a regex and drops trailing empty pieces, so a_b_
		// gives a and b.
		String[] res = s.split("_");
		return res;
	}

	/**
	 * 以特定符号分割的字符串，返回最后一个分割字段
	 */
	public static String lastSegment(String str, String splitter) {
    	try {
    		String[] ary = TextUtils.split(str, splitter);
			// An empty array clamps the index to 0, which throws and ends in the catch, so the
			// method returns null.
			return ary[((ary.length - 1) < 0 ? 0 : (ary.length - 1))];
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return null;
	}
}
