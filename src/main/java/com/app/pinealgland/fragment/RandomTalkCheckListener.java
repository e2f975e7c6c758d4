/*
 * Turns checkbox changes on the random-talk screen into filter state on the fragment: tag boxes
 * add or remove a text tag in tags, topic boxes add or remove a numeric code string in topics, and
 * the two gender boxes set maleSelected or femaleSelected to 1 or 0. Each handled box also records
 * an analytics event named for its group ("ktag", "ktopic" or "ksex"); ids not listed fall to
 * default and change nothing, analytics included.
 */
package com.app.pinealgland.fragment;

import android.widget.CompoundButton;

import com.app.pinealgland.R;
import com.umeng.analytics.MobclickAgent;

class RandomTalkCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RandomTalkFragment fragment;

    RandomTalkCheckListener(RandomTalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Tag boxes edit only the tags collection and never call createProgressBar.
            case R.id.cb_tag_gay:
                if (isChecked == true) {
                    fragment.tags.add("失恋");
                } else {
                    fragment.tags.remove("失恋");
                }
                // The event fires on both checking and unchecking, after the collection is
                // updated.
                MobclickAgent.onEvent(fragment.getActivity(), "ktag");
                break;
            case R.id.cb_tag_married:
                if (isChecked == true) {
                    fragment.tags.add("已婚");
                } else {
                    fragment.tags.remove("已婚");
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ktag");
                break;
            case R.id.cb_qinggan:
                // Five of the six topic boxes call createProgressBar before topics changes, on
                // both check and uncheck.
                fragment.createProgressBar();
                if (isChecked == true) {
                    fragment.topics.add("1");
                } else {
                    fragment.topics.remove("1");
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ktopic");
                break;
            case R.id.cb_hunyin:
                fragment.createProgressBar();
                if (isChecked == true) {
                    fragment.topics.add("2");
                } else {
                    fragment.topics.remove("2");
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ktopic");
                break;
            case R.id.cb_zhichang:
                fragment.createProgressBar();
                if (isChecked == true) {
                    fragment.topics.add("3");
                } else {
                    fragment.topics.remove("3");
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ktopic");
                break;
            case R.id.cb_jiating:
                fragment.createProgressBar();
                if (isChecked == true) {
                    fragment.topics.add("4");
                } else {
                    fragment.topics.remove("4");
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ktopic");
                break;
            case R.id.cb_qinzi:
                // cb_qinzi differs: checking adds "8" and then calls setDefaultFilters, so that
                // call already sees "8" in topics; unchecking removes "8" first and only then
                // calls createProgressBar.
                if (isChecked == true) {
                    fragment.topics.add("8");
                    fragment.setDefaultFilters();
                } else {
                    fragment.topics.remove("8");
                    fragment.createProgressBar();
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ktopic");
                break;
            case R.id.cb_qita:
                fragment.createProgressBar();
                if (isChecked == true) {
                    // The "100" code follows the same order as codes 1 to 4: progress bar first,
                    // then the collection update.
                    fragment.topics.add("100");
                } else {
                    fragment.topics.remove("100");
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ktopic");
                break;
            case R.id.cb_boy:
                // The gender boxes are independent flags, so both can be 1, or both 0, at the same
                // time.
                if (isChecked == true) {
                    fragment.maleSelected = 1;
                } else {
                    fragment.maleSelected = 0;
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ksex");
                break;
            case R.id.cb_girl:
                if (isChecked == true) {
                    fragment.femaleSelected = 1;
                } else {
                    fragment.femaleSelected = 0;
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ksex");
                break;
            case R.id.cb_proferssor:
                if (isChecked == true) {
                    fragment.tags.add("心理咨询师");
                } else {
                    fragment.tags.remove("心理咨询师");
                }
                MobclickAgent.onEvent(fragment.getActivity(), "ktag");
                break;
            default:
                break;
        }
    }
}
