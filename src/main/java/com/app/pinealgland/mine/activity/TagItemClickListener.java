/*
 * Handles taps on the fixed rows of the tag list and keeps TagActivity state in step: per-position
 * checked flags, the selectedTags list, tagCount capped at 8, the job, degree and family flags
 * read by the confirm button, and singleCount for family rows. Positions form bands: 1 to 11 and
 * 13 to 16 are single-choice groups held in selectedTags slots 0 and 1, 18 to 22 allow two picks,
 * 24 to 38 allow many, and 40 to 51 are single-choice.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.logic.ActivityIntentHelper;

class TagItemClickListener implements AdapterView.OnItemClickListener {
    final TagActivity activity;

    TagItemClickListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // These positions are section headers, not selectable tags
        if (i != 0 && i != 12 && i != 17 && i != 23 && i != 30 && i != 39 && i != 52) {
            TagActivity.TagViewHolder holder = (TagActivity.TagViewHolder) view.getTag();
            // The count is raised before the cap test as a tentative value; every path below
            // either keeps it or takes it back.
            this.activity.tagCount++;
            // Unchecking is allowed even at the cap. Example: with 8 tags, tapping an unchecked
            // row makes the count 9, fails this test, and the toast path returns it to 8.
            if (this.activity.tagCount <= 8 || holder.tagCheckBox.isChecked()) {
                holder.tagCheckBox.toggle();
                this.activity.checkedStates.put(i, holder.tagCheckBox.isChecked());
                if (holder.tagCheckBox.isChecked()) {
                    String text = (String) adapterView.getAdapter().getItem(i);
                    // Job and degree rows write selectedTags slots 0 and 1, so the list must
                    // already hold at least two entries for these set calls.
                    if (i > 0 && i < 12) {
                        this.activity.jobSelected = true;
                        int j2 = 1;
                        while (j2 < 12) {
                            if (j2 != i) {
                                this.activity.checkedStates.put(j2, false);
                                // A previously chosen job loses its count and its slot before the
                                // new text is written into slot 0 below.
                                if (this.activity.selectedTags.contains(this.activity.adapter.getItem(j2))) {
                                    this.activity.selectedTags.set(0, "");
                                    TagActivity tagActivity = this.activity;
                                    tagActivity.tagCount--;
                                }
                            } else {
                                this.activity.jobSelected = true;
                                this.activity.checkedStates.put(i, true);
                            }
                            j2++;
                        }
                        this.activity.selectedTags.set(0, text);
                        // Position 11 also opens the name editor with request code 2 and the row's
                        // text.
                        if(11 == i)
                            ActivityIntentHelper.toNameEditActivity(activity,2,text);
                    } else if (i > 12 && i < 17) {
                        this.activity.hasDegree = true;
                        int j3 = 13;
                        while (j3 < 17) {
                            if (j3 != i) {
                                this.activity.checkedStates.put(j3, false);
                                if (this.activity.selectedTags.contains(this.activity.adapter.getItem(j3))) {
                                    TagActivity tagActivity2 = this.activity;
                                    tagActivity2.tagCount--;
                                    this.activity.selectedTags.set(1, "");
                                }
                            } else {
                                this.activity.hasDegree = true;
                                this.activity.checkedStates.put(i, true);
                            }
                            j3++;
                        }
                        this.activity.selectedTags.set(1, text);
                    } else if (i > 17 && i < 23) {
                        this.activity.hasEnoughTags = true;
                        for (int j4 = 19; j4 < 23; j4++) {
                            // With two family picks already held, the toggle is undone, the
                            // tentative count is taken back, and the method returns without
                            // refreshing the list.
                            if (this.activity.singleCount >= 2) {
                                this.activity.showToast("最多选择两个家庭信息", false);
                                holder.tagCheckBox.toggle();
                                this.activity.checkedStates.put(i, false);
                                this.activity.tagCount--;
                                return;
                            }
                            if (j4 != i && this.activity.singleCount > 1) {
                                this.activity.checkedStates.put(j4, false);
                                TagActivity tagActivity3 = this.activity;
                                tagActivity3.tagCount--;
                            } else if (this.activity.singleCount < 2) {
                                if (this.activity.selectedTags.size() >= 2) {
                                    this.activity.selectedTags.add(text);
                                } else {
                                    this.activity.selectedTags.add(2, text);
                                }
                                this.activity.singleCount++;
                                this.activity.checkedStates.put(i, true);
                                break;
                            }
                        }
                    } else if (i > 23 && i < 39) {
                        // Rows 24 to 38 are independent of one another, so the text is simply
                        // appended.
                        this.activity.selectedTags.add((String) this.activity.adapter.getItem(i));
                    } else if (i > 39 && i < 52) {
                        // Other rows in this band are unchecked and their text is blanked in
                        // place, which keeps list positions; the tapped row's text is appended
                        // once, when the loop reaches it.
                        for (int j5 = 40; j5 < 52; j5++) {
                            if (j5 != i) {
                                this.activity.checkedStates.put(j5, false);
                                if (this.activity.selectedTags.contains(this.activity.adapter.getItem(j5))) {
                                    TagActivity tagActivity4 = this.activity;
                                    tagActivity4.tagCount--;
                                    this.activity.selectedTags.set(this.activity.selectedTags.indexOf(this.activity.adapter.getItem(j5)), "");
                                }
                            } else {
                                this.activity.checkedStates.put(i, true);
                                this.activity.selectedTags.add(text);
                            }
                        }
                    }
                } else {
                    // Subtracting two undoes both the tentative increment and this tag's own
                    // count. Example: with 5 tags, unchecking one gives 6, then 4.
                    this.activity.tagCount = this.activity.tagCount - 2;
                    if (i > 0 && i < 12) {
                        this.activity.jobSelected = false;
                        this.activity.selectedTags.set(0, "");
                    } else if (i > 12 && i < 17) {
                        this.activity.hasDegree = false;
                        this.activity.selectedTags.set(1, "");
                    } else if (i > 17 && i < 23) {
                        TagActivity tagActivity5 = this.activity;
                        tagActivity5.singleCount--;
                        if (this.activity.singleCount <= 0) {
                            this.activity.hasEnoughTags = false;
                        }
                        // The size guard leaves the list untouched while it holds only the two
                        // fixed slots.
                        if (this.activity.selectedTags.size() >= 3) {
                            this.activity.selectedTags.remove((String) adapterView.getAdapter().getItem(i));
                        }
                    } else if (this.activity.selectedTags.size() >= 3) {
                        this.activity.selectedTags.remove((String) adapterView.getAdapter().getItem(i));
                    }
                }
                Log.d("tag", "" + this.activity.tagCount);
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            this.activity.showToast("最多选择8个标签", false);
            this.activity.tagCount--;
        }
    }
}
