/*
 * Builds a tabbed emoji panel from a ViewPager of grid pages, a row of indicator dots, and two
 * tabs that switch between the default set (mode 0) and the pine-cone set (mode 1). The tab
 * listeners set mode, pageSize and layoutId and then call refreshView. refreshView reloads the
 * list for the mode, cuts it into pages of pageSize items, adds one dot per page and installs a
 * new adapter. Each page's grid sends taps through ExpressionItemClickListener to the
 * OnExpressionSelectedListener given to setOnItemClickListener, which picks the callback by the
 * current mode.
 */
package com.app.pinealgland.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Summary;
import com.app.pinealgland.im.EmojiItem;
import com.app.pinealgland.im.EmojiPagerAdapter;
import com.app.pinealgland.im.ExpandGridView;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.EmojiDataUtil;

import java.util.ArrayList;
import java.util.List;

public class EmojiPackageView extends LinearLayout {


    ViewPager viewPager;
    LinearLayout dotLayout;
    ImageView   defaultTab;
    ImageView   pineConeTab;

    private int pageCount;

    private List<View> pageViews = new ArrayList<View>();
    private List<Summary> expressions = new ArrayList<>();

    /**
     * These three fields are written by the tab listeners and read together by refreshView, so all
     * three must be set before it runs. A mode other than 0 or 1 loads no emojis.
     */
    int mode = 0;
    int pageSize = 20;
    int layoutId = R.layout.expression_gridview;

    /**
     * ExpressionItemClickListener calls this on every tap without checking it first, so it has to
     * be set before the user can pick an emoji.
     */
    OnExpressionSelectedListener itemClickListener;

    private Context context;
    
    public EmojiPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.view_emoji_layout, this, true);

        initViews(view);
        // initViews must run first, because refreshView fills dotLayout and viewPager. With the
        // field defaults, the panel opens on the default set.
        refreshView();
        setListeners();

    }

    public EmojiPackageView(Context context) {
        // Every constructor delegates down to the three-argument one, so each construction path
        // inflates the layout and builds the pages.
        this(context, null);
    }

    public EmojiPackageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    private void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.vp_emoji);
        dotLayout = (LinearLayout) view.findViewById(R.id.ll_emoji_dot);
        defaultTab = (ImageView) view.findViewById(R.id.iv_emoji_default);
        pineConeTab = (ImageView) view.findViewById(R.id.iv_emoji_pine_cone);
    }

    private void setListeners() {
        defaultTab.setOnClickListener(new EmojiDefaultClickListener(this));
        pineConeTab.setOnClickListener(new PineConeClickListener(this));
    }

    final void refreshView() {
        // The old dots are removed here because getEmojiPagr adds a fresh set to match the new
        // page count.
        expressions.clear();
        dotLayout.removeAllViews();

        expressions = getExpressionRes();

        // 获取表情分页
        pageViews = getEmojiPagr();

        // 设置Adapter
        viewPager.setAdapter(new EmojiPagerAdapter(pageViews));

        // 设置监听
        viewPager.addOnPageChangeListener(new DotPageChangeListener(this));
    }

    /**
     * 获得表情分页的gridview们，并添加对应的指示点
     */
    private List<View> getEmojiPagr() {
        List<View> pageViews = new ArrayList<>();

        // Rounds up: 45 emojis at pageSize 20 gives 2 full pages plus 1 for the remainder, so 3
        // pages. An empty list gives 0 pages and no dots.
        pageCount = expressions.size() / pageSize;
        if (expressions.size() % pageSize > 0) {
            pageCount++;
        }
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createPage(i));

            ImageView iv = new ImageView(context);
            // The dot's id is its page index.
            iv.setId(i);
            LayoutParams l = new LayoutParams(
                    DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 6));

            // The first dot starts black to match page 0, which the new adapter shows first. Later
            // dots are gray and get a 10dp left gap.
            if (i != 0) {
                l.leftMargin = DensityUtils.dip2px(context, 10);
                iv.setBackgroundResource(R.drawable.viewpage_dot_dark_gray);
            } else {
                iv.setBackgroundResource(R.drawable.viewpage_dot_black);
            }

            iv.setLayoutParams(l);

            dotLayout.addView(iv);
        }

        return pageViews;
    }


    /**
     * 创建第 page 页的表情网格，默认表情页末尾追加删除键
     */
    private View createPage(int page) {


        List<Summary> curExpressions = new ArrayList<>();

        // For page 2 of 45 emojis at size 20, firstPos is 40 and lastPos is 60, clamped to 45, so
        // the page holds 5 emojis.
        int lastPos = pageSize * (page + 1);
        int firstPos = pageSize * page;

        lastPos = lastPos > expressions.size() ? expressions.size() : lastPos;

        curExpressions.addAll(expressions.subList(firstPos, lastPos));

        // In default mode a delete key is appended after the slice, so a full page shows 21 cells.
        // The delete key's drawable resource id is carried in the count field.
        if (mode == 0) {
            Summary summary = new Summary();
            summary.setTitle("delete_expression");
            summary.setSubtitle("delete_expression");
            summary.setCount(R.drawable.delete_expression);

            curExpressions.add(summary);
        }

        View view = View.inflate(context, layoutId, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);

        final EmojiItem adapter = new EmojiItem(curExpressions, context);
        gv.setAdapter(adapter);


        // The listener keeps this page's own adapter, so a tap position indexes this page's list,
        // delete key included.
        gv.setOnItemClickListener(new ExpressionItemClickListener(this, adapter));

        return view;
    }

    public void setOnItemClickListener(OnExpressionSelectedListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnExpressionSelectedListener {
        void onDefaultExpressionSelected(Summary summary);

        void onPineConeExpressionSelected(Summary summary);

    }


    private List<Summary> getExpressionRes() {

        List<Summary> expresions = new ArrayList<>();

        // Mode 0 loads the default list and mode 1 loads the DIY list from EmojiDataUtil. Any
        // other mode returns an empty list.
        switch (mode) {
            case 0:
                List<Summary> defaultEmoji = EmojiDataUtil.getEeEmojis();
                expresions.addAll(defaultEmoji);
                break;
            case 1:
                List<Summary> diyEmoji = EmojiDataUtil.getDiyEmojis();
                expresions.addAll(diyEmoji);
                break;
            default:
                break;
        }


        return expresions;
    }

}
