/*
 * Answers yes-or-no questions about the signed-in user held by the Account singleton: whether an
 * id is theirs, whether their level string means level zero, and whether their type is "1". It
 * also maps a level string to a level drawable. The Level enum turns the string into a constant,
 * and getLevelIcon switches on that constant, so any string outside "0" to "5" gets the same icon
 * as level zero.
 */
package com.app.pinealgland.logic.user;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.logic.BaseUserLogic;

public class UserHelper extends BaseUserLogic {

    public static boolean isCurrentUserLevelZero() {
        return isLevelZero(Account.getInstance().getIsV());
    }

    /**
     * A null argument, or any text other than "0", gives false, because the comparison is made
     * against the constant's string.
     */
    public static boolean isLevelZero(String levelStr) {
        return Level.Lv0.getLevelStr().equals(levelStr);
    }

    public static boolean isCurrentUserId(String id) {
        return Account.getInstance().getUid().equals(id);
    }

    public static boolean isVerified() {
        return "1".equals(Account.getInstance().getType());
    }

    //生成等级ICON
    public static int getLevelIcon(String level) {
        // This default covers Lv0 and LvNull, which have no case below. For example, "7" becomes
        // LvNull and returns ic_level_0.
        int result = R.drawable.ic_level_0;
        Level lv = Level.levelStrVauleOf(level);
        switch (lv) {
            case Lv1:
                result = R.drawable.ic_level_1;
                break;
            case Lv2:
                result = R.drawable.ic_level_2;
                break;
            case Lv3:
                result = R.drawable.ic_level_3;
                break;
            case Lv4:
                result = R.drawable.ic_level_4;
                break;
            case Lv5:
                result = R.drawable.ic_level_5;
                break;

        }
        return result;

    }

    public enum Level {
        Lv0("0"),
        Lv1("1"),
        Lv2("2"),
        Lv3("3"),
        Lv4("4"),
        Lv5("5"),
        /**
         * Returned for null or unmatched input. Its own string is null, so the lookup loop can
         * never match it directly.
         */
        LvNull(null),
        ;
        private String levelStr = null;

        Level(String levelStr) {
            this.levelStr = levelStr;

        }

        public static Level levelStrVauleOf(String levelStr) {
            if (levelStr != null)
                for (Level lv : values()) {
                    if (levelStr.equals(lv.levelStr)) {
                        return lv;
                    }
                }
            return LvNull;
        }

        public String getLevelStr() {
            return levelStr;
        }


    }
}
