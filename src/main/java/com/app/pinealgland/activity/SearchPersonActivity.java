/*
 * Runs the search screen: a query box, hot words fetched from the server, and a history kept one
 * entry per line in a cache file. search moves the query to the top of the file, trims the file to
 * ten entries and the shown list to three, then posts the query, with SearchPersonResultCallback
 * taking the answer. checkKeyboardHeight reads the file and writeHistory replaces it.
 * initLifecycleHelper recomputes the history block and the "all" link from historyItems and the
 * file. The listener classes made in onCreate and getView work through the package-visible fields.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Find someone" by text (job 8): the query (5 to 15 characters) is broadcast to the listeners by
 * search/searchSyn and the answer goes to SearchPersonLoadingActivity. Shows the hot words and the
 * search history (cache file "search_person_record", newest first; the first three until "all"
 * is tapped).
 */
public class SearchPersonActivity extends BaseActivity {

    /** Number of history entries shown before "all" is tapped. */
    private static final int HISTORY_SHOWN = 3;
    /**
     * The most entries the history file keeps; anything older is dropped on the next search.
     */
    private static final int HISTORY_KEPT = 10;
    private static final String HISTORY_FILE = "search_person_record";

    EditText searchInput;
    TextView cancelView;
    /** Set when a hot word started the search; the loading screen then gets isHotSearch. */
    boolean historyExpanded;
    /**
     * HistoryAdapter reads this same list directly, so any change to it needs notifyDataSetChanged
     * before the rows update.
     */
    final List<String> historyItems = new ArrayList<>();
    HistoryAdapter historyAdapter;

    private View historyLayout;
    private View showAllView;
    private LinearLayout hotWordsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person);
        searchInput = (EditText) findViewById(R.id.et_search_person);
        cancelView = (TextView) findViewById(R.id.tv_search_person_cancel);
        historyLayout = findViewById(R.id.ll_search_person_history);
        showAllView = findViewById(R.id.tv_search_person_history_all);
        hotWordsLayout = (LinearLayout) findViewById(R.id.ll_search_person_hot);

        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.addTextChangedListener(new SearchPersonTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchPersonEditorActionListener(this));
        cancelView.setOnClickListener(new SearchPersonSearchClickListener(this));
        findViewById(R.id.iv_search_person_clear).setOnClickListener(new SearchPersonClearTextClickListener(this));
        findViewById(R.id.tv_search_person_history_clear).setOnClickListener(new SearchPersonClearHistoryClickListener(this));
        showAllView.setOnClickListener(new SearchPersonRefreshClickListener(this));

        historyAdapter = new HistoryAdapter();
        ((ListView) findViewById(R.id.lv_search_person_history)).setAdapter(historyAdapter);
        // The screen opens with at most the three newest stored entries. For example, five stored
        // entries show three rows plus the "all" link.
        List<String> stored = checkKeyboardHeight();
        historyItems.addAll(stored.subList(0, Math.min(HISTORY_SHOWN, stored.size())));
        historyAdapter.notifyDataSetChanged();
        initLifecycleHelper();

        loadHotWords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        historyExpanded = false;
    }

    private void loadHotWords() {
        HttpClient.getAsync("http://www.app.example/html/hotSearch/wordList.html", new RequestParams(),
                new SearchPersonHistoryCallback(this, new ArrayList<String>()));
    }

    void showHotWords(List<String> words) {
        hotWordsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String word : words) {
            // Inflating with the parent but attachToRoot false gives the item layout params from
            // hotWordsLayout without attaching it; addView then adds it once.
            TextView wordView = (TextView) inflater.inflate(R.layout.item_search_person_hot, hotWordsLayout, false);
            wordView.setText(word);
            wordView.setOnClickListener(new SearchPersonHotClickListener(this, wordView));
            hotWordsLayout.addView(wordView);
        }
    }

    /**
     * Saves the query at the top of the history, then sends it.
     */
    void search(String content) {
        List<String> stored = checkKeyboardHeight();
        // Removing any equal entry first keeps the history free of duplicates. Searching "b" over
        // [a, b, c] gives [b, a, c].
        stored.remove(content);
        stored.add(0, content);
        // Only the newest ten are written back, so an eleventh distinct search drops the oldest
        // line.
        writeHistory(stored.subList(0, Math.min(HISTORY_KEPT, stored.size())));
        historyItems.clear();
        // The shown list goes back to the three newest even if it had been expanded before.
        historyItems.addAll(stored.subList(0, Math.min(HISTORY_SHOWN, stored.size())));
        historyAdapter.notifyDataSetChanged();
        initLifecycleHelper();

        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("q", content);
        HttpClient.postAsync("http://www.counsel-app.example/app/search/searchSyn", HttpClient.getRequestParams(params),
                new SearchPersonResultCallback(this, content));
    }

    /**
     * The whole stored history, newest first.
     */
    List<String> checkKeyboardHeight() {
        List<String> stored = new ArrayList<>();
        // The file sits in the app's cache directory, which the system may clear; that simply
        // empties the history.
        File file = new File(getCacheDir().toString(), HISTORY_FILE);
        // A missing file gives an empty list rather than an error.
        if (!file.isFile()) {
            return stored;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, so a stray trailing newline never becomes an empty
                // entry.
                if (line.length() > 0) {
                    stored.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stored;
    }

    private void writeHistory(List<String> items) {
        File file = new File(getCacheDir().toString(), HISTORY_FILE);
        // FileOutputStream without append truncates the file, so the list given replaces the whole
        // history.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            for (String item : items) {
                // Newlines inside a query become spaces, because each entry has to fit on one line
                // of the file.
                writer.write(item.replace('\n', ' '));
                writer.write('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the history block only when there is history, and "all" only while some is hidden.
     */
    void initLifecycleHelper() {
        historyLayout.setVisibility(historyItems.isEmpty() ? View.GONE : View.VISIBLE);
        // Rereads the file and compares sizes. Three shown of seven stored keeps "all" visible;
        // seven of seven hides it.
        showAllView.setVisibility(historyItems.size() < checkKeyboardHeight().size() ? View.VISIBLE : View.GONE);
    }

    void removeHistoryItem(int position) {
        // Removes from the shown list by position and from the file by value. Neither the adapter
        // nor the block visibility is refreshed here.
        String item = historyItems.remove(position);
        List<String> stored = checkKeyboardHeight();
        stored.remove(item);
        writeHistory(stored);
    }

    class HistoryAdapter extends BaseAdapter {
        final SearchPersonActivity activity = SearchPersonActivity.this;
        final List<String> items = historyItems;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so both click listeners are set again on every bind to carry the
            // current position.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.item_search_person_history, parent, false);
            ((TextView) row.findViewById(R.id.tv_search_person_history_word)).setText(items.get(position));
            row.setOnClickListener(new SearchPersonItemClickListener(this, position));
            row.findViewById(R.id.iv_search_person_history_delete).setOnClickListener(new SearchPersonDeleteClickListener(this, position));
            return row;
        }
    }
}
