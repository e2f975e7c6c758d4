/*
 * Handles toolbar menu clicks on the debit records screen: the call item opens the phone dialer
 * with a fixed number, and any other item is left unhandled.
 */
package com.app.pinealgland.ui.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.app.pinealgland.R;

final class DebitRecordsMenuListener implements Toolbar.OnMenuItemClickListener {

    private final ActivityDebitRecords activity;

    DebitRecordsMenuListener(final ActivityDebitRecords activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        final boolean result;
        switch (item.getItemId()) {
            case R.id.menu_call:
                // ACTION_DIAL only fills in the dialer, so the user still has to place the call.
                final Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                result = true;
                break;
            default:
                // Returning false lets other menu handling deal with items this listener does not
                // know.
                result = false;
        }
        return result;
    }

}
