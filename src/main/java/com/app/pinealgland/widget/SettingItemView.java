/*
 * Builds one settings row from layout_setting_item: a label, a unit text, an input field, a
 * switch, an arrow and two badges. The XML constructor reads optional label, unit, hint, red-dot
 * and new values from the SettingItemView styleable, and initView applies them. After that, each
 * text setter shows its view, if it was GONE, when it gives that view content.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;

public class SettingItemView extends RelativeLayout {
    private RelativeLayout itemLayout;
    private TextView labelView;
    private TextView unitView;
    private EditText inputView;
    private CheckBox switchBox;
    private ImageView arrowView;
    private ImageView redDotView;
    private ImageView newView;

    private Context context;
    private String label;
    private String unit;
    private String hint;
    private boolean showRedDot;
    private boolean showNew;

    /**
     * Code-only constructor. It reads no attributes, so label, unit and hint stay null and
     * initView hides both badges.
     */
    public SettingItemView(Context context){
        super(context);
        this.context = context;
        initView();
    }
    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Attributes are read by index 0 to 4, so the order of entries in the SettingItemView
        // styleable must match label, unit, hint, showRedDot and showNew.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyle, 0);
        this.label = a.getString(0);
        this.unit = a.getString(1);
        this.hint = a.getString(2);
        this.showRedDot = a.getBoolean(3, false);
        this.showNew = a.getBoolean(4, false);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so its children become children of this
        // RelativeLayout and the returned view is this itself.
        View view = inflater.inflate(R.layout.layout_setting_item, this, true);
        itemLayout = (RelativeLayout)view.findViewById(R.id.layout_item);
        labelView = (TextView)view.findViewById(R.id.tv_label);
        unitView = (TextView)view.findViewById(R.id.tv_unit);
        inputView = (EditText)view.findViewById(R.id.ed_input);
        switchBox = (CheckBox)view.findViewById(R.id.cb_switch);
        arrowView = (ImageView)view.findViewById(R.id.img_arrow);
        redDotView = (ImageView)view.findViewById(R.id.iv_red_dot);
        newView = (ImageView)view.findViewById(R.id.img_new);

        // Missing or empty values are skipped, so those views keep the visibility the layout gives
        // them.
        if(!TextUtils.isEmpty(label))
            setLabel(label);
        if(!TextUtils.isEmpty(unit))
            setUnit(unit);
        if(!TextUtils.isEmpty(hint))
            setHint(hint);

        redDotView.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
        newView.setVisibility(showNew ? View.VISIBLE : View.GONE);
    }

    /**
     * Only GONE is switched to VISIBLE. An INVISIBLE label stays hidden even after its text is
     * set.
     */
    public void setLabel(String label){
        if(labelView.getVisibility() == View.GONE)
            labelView.setVisibility(View.VISIBLE);
        labelView.setText(label);
    }
    public void setUnit(String unit){
        if(unitView.getVisibility() == View.GONE)
            unitView.setVisibility(View.VISIBLE);
        unitView.setText(unit);
    }

    /**
     * Returns the unit TextView itself rather than its text, so callers can style or read it
     * directly.
     */
    public TextView getUnit(){
        return unitView;
    }

    /**
     * setHint and setInput both reveal the same EditText.
     */
    public void setHint(String hint){
        if(inputView.getVisibility() == View.GONE)
            inputView.setVisibility(View.VISIBLE);
        inputView.setHint(hint);
    }
    public void setInput(String input){
        if(inputView.getVisibility() == View.GONE)
            inputView.setVisibility(View.VISIBLE);
        inputView.setText(input);
    }

    /**
     * Always hides the arrow first, so the switch and the arrow do not show together unless
     * setArrowVisibility is called afterwards.
     */
    public void setSwitchVisibility(int visibility){
        arrowView.setVisibility(View.GONE);
        switchBox.setVisibility(visibility);
    }
    public CheckBox getSwitch(){return switchBox;}
    public void setArrowVisibility(int visibility){
        arrowView.setVisibility(visibility);
    }
    /**
     * A null listener is ignored, so an existing listener cannot be removed through this method.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        if(listener != null){
            switchBox.setOnCheckedChangeListener(listener);
        }
    }
    /**
     * Null is ignored here too, so the row keeps any earlier click listener and the clickable
     * state that came with it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if(listener != null)
            super.setOnClickListener(listener);
    }
}
