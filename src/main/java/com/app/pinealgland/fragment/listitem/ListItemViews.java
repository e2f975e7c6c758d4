/*
 * Groups two view holders for list rows. Each looks up its child views by id once, in its
 * constructor, and exposes them through getters so adapters can bind data without repeated
 * lookups. ListItemHolder covers a richer row with a thumbnail, name, tags, price, intro text,
 * voice area and status images. PopItemHolder covers a smaller one with an image, content text,
 * user name and thumbnail.
 */
package com.app.pinealgland.fragment.listitem;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.widget.TagListView;
import com.app.pinealgland.widget.XCRoundRectImageView;

public class ListItemViews {

    /**
     * Every lookup happens in the constructor. findViewById returns null for an id missing from
     * the inflated layout, and each cast throws ClassCastException if the view found has another
     * type, so the layout and this holder must change together.
     */
    public static class ListItemHolder extends BaseViewHolder2 {


        // Never bound to a view in this holder.
        TextView textView;
        LinearLayout layout;
        TextView otherTextView;

        ImageView imgOffline;
        ImageView listenOnlineBack;
        XCRoundRectImageView thumb;
        TextView nameLabel;
        ImageView talkLabel;
        LinearLayout layoutName;
        TagListView tagList;
        TextView moneyTextView, soldTime;
        ImageButton qingsuBtn;
        TextView jianjie;
        TextView toggleJianjie;
        RelativeLayout listenItem;
        RelativeLayout jianjieLayout;
        LinearLayout vl;
        ImageView iv;
        LinearLayout area;
        TextView tvtj, tv_time;

        /**
         * v must be the inflated row itself, since each id is searched within it. It is also
         * handed to the BaseViewHolder2 constructor before any lookup runs.
         */
        public ListItemHolder(View v) {
            super(v);
            imgOffline = ((ImageView) v.findViewById(R.id.img_offline));
            listenOnlineBack = ((ImageView) v.findViewById(R.id.listen_online_back));
            thumb = ((XCRoundRectImageView) v.findViewById(R.id.thumb));
            nameLabel = ((TextView) v.findViewById(R.id.nameLabel));
            talkLabel = ((ImageView) v.findViewById(R.id.talk_label));
            layoutName = ((LinearLayout) v.findViewById(R.id.layout_name));
            tagList = ((TagListView) v.findViewById(R.id.tagList));
            moneyTextView = ((TextView) v.findViewById(R.id.moneyTextView));
            soldTime = ((TextView) v.findViewById(R.id.soldTime));
            qingsuBtn = ((ImageButton) v.findViewById(R.id.qingsu_btn));
            jianjie = ((TextView) v.findViewById(R.id.jianjie));
            toggleJianjie = ((TextView) v.findViewById(R.id.tv_toggle_jianjie));
            listenItem = ((RelativeLayout) v.findViewById(R.id.listen_item));
            jianjieLayout = ((RelativeLayout) v.findViewById(R.id.rl_jianjie));
            // vl, iv, area and tv_time are bound to the layout_teyao_tag, vLabel, voice_ll and
            // time_tv ids. They are exposed as getTeyaoTagLayout, getVLabel, getVoiceLayout and
            // getTimeText.
            vl = ((LinearLayout) v.findViewById(R.id.layout_teyao_tag));
            iv = (ImageView) v.findViewById(R.id.vLabel);
            area = (LinearLayout) v.findViewById(R.id.voice_ll);
            // Looks up the same id as toggleJianjie above, so tvtj and toggleJianjie hold the same
            // view and getToggleJianjieText returns what getToggleJianjie returns.
            tvtj = (TextView) v.findViewById(R.id.tv_toggle_jianjie);
            tv_time = (TextView) v.findViewById(R.id.time_tv);

        }

        public TextView getTimeText() {
            return tv_time;
        }

        public LinearLayout getVoiceLayout() {
            return area;
        }

        public XCRoundRectImageView getThumb() {
            return thumb;
        }

        public TextView getNameLabel() {
            return nameLabel;
        }

        public TagListView getTagList() {
            return tagList;
        }

        public TextView getMoneyTextView() {
            return moneyTextView;
        }

        public TextView getSoldTime() {
            return soldTime;
        }

        public TextView getTextView() {
            return textView;
        }

        /**
         * layout and otherTextView also get no value in the constructor. getLayout and
         * getOtherTextView therefore return null unless other code in the package assigns those
         * fields.
         */
        public LinearLayout getLayout() {
            return layout;
        }

        public TextView getJianjie() {
            return jianjie;
        }

        public TextView getOtherTextView() {
            return otherTextView;
        }

        public TextView getToggleJianjieText() {
            return tvtj;
        }

        public TextView getToggleJianjie() {
            return toggleJianjie;
        }

        public ImageButton getQingsuBtn() {
            return qingsuBtn;
        }

        public ImageView getTalkLabel() {
            return talkLabel;
        }

        public RelativeLayout getListenItem() {
            return listenItem;
        }

        public RelativeLayout getJianjieLayout() {
            return jianjieLayout;
        }

        public ImageView getListenOnlineBack() {
            return listenOnlineBack;
        }

        public ImageView getImgOffline() {
            return imgOffline;
        }

        public ImageView getVLabel() {
            return iv;
        }

        public LinearLayout getLayoutName() {
            return layoutName;
        }

        public LinearLayout getTeyaoTagLayout() {
            return vl;
        }
    }

    /**
     * Unlike ListItemHolder, its fields are private, so the getters are the only access. Its
     * thumbnail comes from the XCRThumb id rather than thumb.
     */
    public static class PopItemHolder extends BaseViewHolder2 {

        private ImageView ivShow;
        private TextView tvPopContent;
        private TextView tvUserName;
        private RelativeLayout rlThumeArea;
        private LinearLayout llItemPop;
        private XCRoundRectImageView thumb;

        /**
         * Follows the same pattern as ListItemHolder: the lookups run once here, so a getter
         * called later never searches the view tree again.
         */
        public PopItemHolder(View view) {
            super(view);
            ivShow = ((ImageView) view.findViewById(R.id.ivShow));
            tvPopContent = ((TextView) view.findViewById(R.id.tvPopContent));
            tvUserName = ((TextView) view.findViewById(R.id.tvUserName));
            rlThumeArea = ((RelativeLayout) view.findViewById(R.id.rlThumeArea));
            llItemPop = ((LinearLayout) view.findViewById(R.id.llItemPop));
            thumb = ((XCRoundRectImageView) view.findViewById(R.id.XCRThumb));
        }

        public ImageView getIvShow() {
            return ivShow;
        }

        public TextView getTvPopContent() {
            return tvPopContent;
        }

        public XCRoundRectImageView getThumb() {
            return thumb;
        }

        public RelativeLayout getRlThumeArea() {
            return rlThumeArea;
        }

        public TextView getTvUserName() {
            return tvUserName;
        }

        public LinearLayout getLlItemPop() {
            return llItemPop;
        }
    }
}
