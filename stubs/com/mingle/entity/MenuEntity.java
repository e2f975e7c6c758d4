// Small working replacement for the zzz40500 SweetSheet library (not served by any registry): one menu entry.
package com.mingle.entity;

public class MenuEntity {
    public CharSequence title;
}
