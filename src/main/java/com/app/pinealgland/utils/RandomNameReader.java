/*
 * Picks one name at random from the random_name.txt asset. The asset is read whole, decoded as
 * GB2312 and split into one name per line.
 */
package com.app.pinealgland.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class RandomNameReader {

    public static String readRandomName(Context context) throws IOException {
        InputStream is = context.getAssets().open("random_name.txt");
        int length = is.available();
        byte[] buffer = new byte[length];
        is.read(buffer);
        is.close();

        String content = new String(buffer, "GB2312");
        String[] names = content.split("\n");

        // The index lies between 0 and the last line; trim removes a trailing carriage return and
        // any spaces around the chosen name.
        return names[NumberUtils.randomInt(0, names.length - 1)].trim();
    }
}
