// Small working replacement for the zzz40500 SweetSheet library (not served by any registry): the entries' titles as a plain scrolling list.
package com.mingle.sweetpick;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewDelegate extends Delegate {
    /** dragEnable: the real sheet can be dragged taller; this one has a fixed height. */
    public RecyclerViewDelegate(boolean dragEnable) {
    }

    @Override
    protected View createView(Context context, List<MenuEntity> entries, final SweetSheet sheet) {
        List<CharSequence> titles = new ArrayList<>();
        for (MenuEntity entry : entries) titles.add(entry.title);
        ListView list = new ListView(context);
        list.setBackgroundColor(0xffffffff);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> sheet.onItemClick(position));
        return list;
    }
}
