/*
 * Holds one reward dialog choice, set up whole by the constructor; only the selected flag can
 * change afterwards, and type is meant to hold one of the three TYPE constants.
 */
package com.app.pinealgland.entity;

/**
 * One choice of the reward dialog: a cash reward of a price, or a call or text gift pack.
 */
public class RewardEntity {
    public static final String TYPE_REWARD = "reward";
    public static final String TYPE_CALL = "call";
    public static final String TYPE_TEXT = "text";

    private String price;
    private boolean isSelected;
    private String type;
    private String text;

    public RewardEntity(String price, boolean isSelected, String type, String text) {
        this.price = price;
        this.isSelected = isSelected;
        this.type = type;
        this.text = text;
    }

    public String getPrice() {
        return price;
    }

    /**
     * No getter in this class reads the flag back, so the selection is stored here but only set
     * from outside.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
