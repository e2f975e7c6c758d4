/*
 * Clears search history both on disk and on screen: it deletes the search_person_record file in
 * the cache directory, empties the in-memory list and refreshes the adapter, then runs
 * initLifecycleHelper.
 */
package com.app.pinealgland.activity;

import android.view.View;

import java.io.File;

class SearchPersonClearHistoryClickListener implements View.OnClickListener {
    final SearchPersonActivity activity;

    SearchPersonClearHistoryClickListener(SearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //删除历史搜索记录
        File searchRecord = new File(activity.getCacheDir().toString(), "search_person_record");
        // A missing file, or a directory with that name, is left alone.
        if (searchRecord.exists() && !searchRecord.isDirectory()) {
            searchRecord.delete();
        }
        activity.historyItems.clear();
        activity.historyAdapter.notifyDataSetChanged();
        activity.initLifecycleHelper();
    }
}
