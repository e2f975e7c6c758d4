/*
 * Builds one card for a listener profile: head image, name, price, age, a sex badge, and colours
 * chosen by the profile's corner mark. newInstance stores the entity directly on the fragment
 * instead of in an arguments bundle, and onCreate retains the instance so the entity survives when
 * the activity is recreated. onCreateView inflates item_cover_flow and, only when an entity is
 * present, fills the views and sets click listeners on the head image and the chat area.
 */
package com.app.pinealgland.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.ListenerEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class MoveFragment extends Fragment {
    /**
     * This is set only by newInstance. A fragment created any other way has null here and shows an
     * empty card.
     */
    ListenerEntity listenerEntity;
    int index = 0;

    RelativeLayout sexLabel;
    RelativeLayout cornerLayout;
    RelativeLayout headerLayout;

    public static MoveFragment newInstance(ListenerEntity collectItem, Context context) {
        MoveFragment f = new MoveFragment();
        f.listenerEntity = collectItem;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps listenerEntity across activity recreation such as rotation,
        // because nothing saves it in a bundle.
        this.setRetainInstance(true);
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ViewGroup linearLayout = (ViewGroup) inflater.inflate(
                R.layout.item_cover_flow, container, false);
        linearLayout.getChildCount();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        cornerLayout = (RelativeLayout) linearLayout.findViewById(R.id.page_listen_are2);
        sexLabel = (RelativeLayout) linearLayout.findViewById(R.id.page_listen_old_sex_label);
        RelativeLayout chatLayout = (RelativeLayout) linearLayout.findViewById(R.id.page_listen_are3);
        headerLayout = (RelativeLayout) linearLayout.findViewById(R.id.page_listen_are1);

        ImageView headImage = (ImageView) linearLayout.findViewById(R.id.page_img_listen_head);
        TextView ageLabel = (TextView) linearLayout.findViewById(R.id.page_listen_ageLabel);
        TextView priceLabel = (TextView) linearLayout.findViewById(R.id.page_move_price);
        TextView nameLabel = (TextView) linearLayout.findViewById(R.id.page_text_listen_name);

        Point point = new Point();
        display.getSize(point);
        // -1 is LayoutParams.MATCH_PARENT, so the header wraps its width and fills its parent's
        // height. Using LinearLayout.LayoutParams assumes the header's parent is a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, -1);
        headerLayout.setLayoutParams(lp);

        // Without an entity, the inflated layout is returned with its default content and no click
        // listeners.
        if (listenerEntity != null) {
            priceLabel.setText("￥" + listenerEntity.getMiniCharge());
            nameLabel.setText(listenerEntity.getUsername());
            ImageLoader.getInstance().displayImage(listenerEntity.getPic().getBig(), headImage);

            ageLabel.setText(listenerEntity.getAge());
            // The value "0" selects the boy badge and also recolours the age text. Every other
            // value selects the girl badge and keeps the layout's age colour. A freshly inflated
            // view has no earlier colour, so no reset is needed.
            if (listenerEntity.getSex().equals("0")) {
                sexLabel.setBackgroundResource(R.drawable.sex_boy_label);
                ageLabel.setTextColor(getResources().getColor(R.color.page_qintinzhe_sex));
            } else {
                sexLabel.setBackgroundResource(R.drawable.sex_girl_label);
            }
            headImage.setOnClickListener(new MoveChatClickListener(this));
            chatLayout.setOnClickListener(new MoveChatLinkClickListener(this));

            // Marks 1, 2 and 3 each choose a matching pair of colours for the chat area and the
            // corner area. Any other number matches no case and leaves both areas with their
            // layout backgrounds.
            switch (Integer.valueOf(listenerEntity.getCornerMark())) {
                case 1://人气榜
                    chatLayout.setBackgroundResource(R.color.page_renqi);
                    cornerLayout.setBackgroundResource(R.color.page_renqi1);

                    break;
                case 2://推荐
                    chatLayout.setBackgroundResource(R.color.page_tuijian);
                    cornerLayout.setBackgroundResource(R.color.page_tuijian1);
                    break;
                case 3://新人
                    chatLayout.setBackgroundResource(R.color.page_xinren);
                    cornerLayout.setBackgroundResource(R.color.page_xinren1);
                    break;
            }
        }

        return linearLayout;

    }

}
