package com.app.pinealgland.im;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.app.pinealgland.entity.Summary;

import java.util.List;

/**
 * 表情格子的adapter：每格显示一个表情的图片(Summary.getCount() 是图片id)。
 */
public class EmojiItem extends ArrayAdapter<Summary> {

    private final int cellSize;

    public EmojiItem(List<Summary> expressions, Context context) {
        super(context, 0, expressions);
        cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        Summary summary = getItem(position);
        if (summary != null && summary.getCount() != 0) {
            imageView.setImageResource(summary.getCount());
        } else {
            imageView.setImageDrawable(null);
        }
        imageView.setContentDescription(summary == null ? null : summary.getTitle());
        return imageView;
    }
}
