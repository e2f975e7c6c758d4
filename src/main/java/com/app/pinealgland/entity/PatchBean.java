/*
 * Holds a server hot-fix patch as four public strings that are set and read directly, with no
 * parsing.
 */
package com.app.pinealgland.entity;

/**
 * A hot-fix patch offered by the server: where to download it, its file name, its version and
 * the app version it is for.
 */
public class PatchBean {
    public String url;
    public String patch_name;
    public String patch_v;
    public String app_v;
}
