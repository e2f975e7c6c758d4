/*
 * Screen contract for debit records, letting the presenter say whether there is anything to show.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.MvpView;

public interface DebitRecordsView extends MvpView {

    void showEmpty(boolean isEmpty);

}
