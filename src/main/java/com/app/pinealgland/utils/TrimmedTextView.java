/*
 * Cuts the text during measuring and remembers the result in cachedText, so later measure passes
 * return early; the watcher added in init clears the cache when the text changes, letting the next
 * pass cut again.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that is cut with "…" to fit the width it is given. The cut text is kept in
 * cachedText until the text changes (TextClearWatcher clears it).
 */
public class TrimmedTextView extends TextView {
    CharSequence cachedText;

    public TrimmedTextView(Context context) {
        super(context);
        init();
    }

    public TrimmedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        addTextChangedListener(new TextClearWatcher(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (cachedText != null) {
            return;
        }
        // Compound padding covers the padding plus any side drawables, so only the width the text
        // can actually use counts.
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before a width is known the text is left alone and the cache stays empty, so a later
        // pass tries again.
        if (available <= 0) {
            return;
        }
        CharSequence text = getText();
        CharSequence trimmed = TextUtils.ellipsize(text, getPaint(), available, TextUtils.TruncateAt.END);
        if (!TextUtils.equals(trimmed, text)) {
            // Setting the cut text clears the cache through the watcher, so it is stored after.
            setText(trimmed);
            // Measured again so that the reported size fits the cut text.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        cachedText = trimmed;
    }
}
