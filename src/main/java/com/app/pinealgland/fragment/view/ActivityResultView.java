/*
 * Lets a presenter have its screen launch edit, share or detail Intents and switch among three
 * tabs.
 */
package com.app.pinealgland.fragment.view;

import android.content.Intent;

public interface ActivityResultView {
    public void gotoEdit(Intent intent);
    public void gotoShare(Intent intent);
    public void gotoDetail(Intent intent);
    public void showTabOne();
    public void showTabTwo();
    public void showTabThree();
}
