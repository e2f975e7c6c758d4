/*
 * Lists the album's items, marking the one at SpecialDetailsActivity.position as playing and
 * showing a tag on free items of a paid album. The list reference can be swapped with setItems,
 * and createProgressDialog only redraws. Both depend on the view having been created, because they
 * call the adapter made there. The adapter reads the shared list field directly.
 */
package com.app.pinealgland.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.SpecialDetailsActivity;
import com.app.pinealgland.activity.model.AlbumModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailsFragment extends BaseFragment {

    private ListView listView;

    private SpecialDetailsAdapter adapter;
    private List<AlbumModel.AlbumItem> items;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.listview);
        // A list handed in before the view existed is kept; otherwise an empty list is used so
        // getCount has something to size.
        items = (items == null) ? new ArrayList<AlbumModel.AlbumItem>() : items;
        adapter = new SpecialDetailsAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SpecialItemClickListener(this));
    }

    /**
     * Only redraws rows, which picks up a change in SpecialDetailsActivity.position or price.
     */
    public void createProgressDialog() {
        adapter.notifyDataSetChanged();
    }

    public void setItems(List<AlbumModel.AlbumItem> items) {
        // The new list is used by reference, and the refresh makes the adapter recount and rebind
        // from it.
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    class SpecialDetailsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailViewHolder holder;
            // A new row is inflated only when no recycled view is offered; its views are looked up
            // once and stored in its tag for later reuse.
            if (convertView == null) {
                holder = new DetailViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_special, null);
                holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_play);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.listenCountView = (TextView) convertView.findViewById(R.id.shikan);
                convertView.setTag(holder);
            } else {
                holder = (DetailViewHolder) convertView.getTag();
            }
            // An empty price or "0" hides the tag on every row. Otherwise only items whose isFree
            // is "1" show it, e.g. price "9.9" with isFree "1" shows it and isFree "0" hides it.
            if (TextUtils.isEmpty(SpecialDetailsActivity.price) || "0".equals(SpecialDetailsActivity.price)) {
                holder.listenCountView.setVisibility(View.GONE);
            } else {
                if (items.get(position).getIsFree().equals("1")) {
                    holder.listenCountView.setVisibility(View.VISIBLE);
                } else {
                    holder.listenCountView.setVisibility(View.GONE);
                }
            }
            holder.titleView.setText(items.get(position).getTitle());

            // The row matching the playing position gets the "no" play icon and the teal text, and
            // every other row gets the "off" icon and grey. Both branches set all three views, so
            // a recycled row loses its old highlight.
            if (SpecialDetailsActivity.position == position) {
                holder.playIcon.setImageResource(R.drawable.image_play_no);
                holder.titleView.setTextColor(Color.parseColor("#2abbb4"));
                holder.listenCountView.setTextColor(Color.parseColor("#2abbb4"));

            } else {
                holder.playIcon.setImageResource(R.drawable.image_play_off);
                holder.titleView.setTextColor(Color.parseColor("#666666"));
                holder.listenCountView.setTextColor(Color.parseColor("#666666"));
            }
            return convertView;
        }
    }

    /**
     * Holds the three row views kept in a row's tag.
     */
    class DetailViewHolder {
        ImageView playIcon;
        TextView titleView;
        TextView listenCountView;
    }
}
