/*
 * A plain data holder for one settings entry, with a status, label, level and description. It has
 * no behavior beyond getters and setters.
 */
package com.app.pinealgland.model;

public class SettingItem {
    /**
     * Int fields default to 0 and strings to null until set.
     */
    private int status;
    private String label;
    private int level;
    private String description;//描述信息


    public SettingItem() {
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
