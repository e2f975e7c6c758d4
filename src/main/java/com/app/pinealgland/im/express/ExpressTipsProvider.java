/*
 * Lazily turns a string-array resource into menu entries, one per string with its title set, and
 * keeps them in a static list that every later call returns.
 */
package com.app.pinealgland.im.express;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class ExpressTipsProvider {

    private static List<MenuEntity> tips;

    public static List<MenuEntity> getExpressTips(AppApplication context) {
        // Once the list exists, later calls skip the resource read and ignore their context
        // argument.
        if (tips == null) {
            tips = new ArrayList<MenuEntity>();
            final String[] initialTips = context.getResources()
                    .getStringArray(R.array.im_input_express_tips);
            for (String s : initialTips) {
                MenuEntity tip = new MenuEntity();
                tip.title = s;
                tips.add(tip);
            }
        }
        return tips;
    }
}
