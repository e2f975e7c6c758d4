/*
 * Gson bean for one page of listeners. Each row carries profile text, pricing and counts, label
 * fields, online flags, a picture and an optional voice intro, plus two transient UI flags. The is
 * methods turn the string flags into booleans, and only the exact string "1" counts as true.
 */
package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * One page of newUser/userListV13: the listeners shown on the listener tab (Gson bean).
 */
public class MessageNewListener {
    /**
     * Null, not empty, when the answer has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String uid;
        private String username;
        private String introduce;
        private String sex;
        private String age;
        private String type;
        private String isV;
        private String adId;
        private String miniCharge;
        private String commentNum;
        private String giftNum;
        private String callTime;
        private String rank;
        private String tag;
        private String label;
        private String labelColor;
        private String remark;
        /**
         * An int, so a missing labelCount reads 0, while the neighbouring string fields read null.
         */
        private int labelCount;
        private String online;
        private String offline;
        private PicBean pic;
        /**
         * Null when the row has no userIntroVoice key, so callers check it before reading
         * voiceIntro or total.
         */
        private UserIntroVoiceBean userIntroVoice;
        /** UI state of the row, not sent by the server. */
        private transient boolean animation;
        /**
         * Also transient, so Gson skips it in both directions. It starts false in every parsed row
         * and is not kept if the bean is serialized again.
         */
        private transient boolean open;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getType() {
            return type;
        }

        public String getIsV() {
            return isV;
        }

        public String getAdId() {
            return adId;
        }

        public String getMiniCharge() {
            return miniCharge;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public String getCallTime() {
            return callTime;
        }

        public String getRank() {
            return rank;
        }

        public String getTag() {
            return tag;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelColor() {
            return labelColor;
        }

        public String getRemark() {
            return remark;
        }

        public int getLabelCount() {
            return labelCount;
        }

        public PicBean getPic() {
            return pic;
        }

        public UserIntroVoiceBean getUserIntroVoice() {
            return userIntroVoice;
        }

        /** Sex "1" is female, "0" male. */
        public boolean isFmale() {
            // A null or unknown sex reads as not female.
            return "1".equals(sex);
        }

        public boolean isOnline() {
            // online and offline are separate keys. Both can be true or both false, because
            // nothing here ties them together.
            return "1".equals(online);
        }

        public boolean isOffline() {
            return "1".equals(offline);
        }

        public boolean isAnimation() {
            return animation;
        }

        public void setAnimation(boolean animation) {
            this.animation = animation;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public static class PicBean {
            private String big;

            public String getBig() {
                return big;
            }
        }

        /**
         * total comes as a string, like the rest of the row.
         */
        public static class UserIntroVoiceBean {
            private String voiceIntro;
            private String total;

            public String getVoiceIntro() {
                return voiceIntro;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
