/*
 * Declares three required callbacks, each given the clicked view and its adapter position.
 */
package com.torvanex.jingyeunion.view;

import android.view.View;

/**
 * 招聘列表条目的点击回调：条目点击、长按，以及打开职位详情。
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onRecruitmentClick(View view, int position);
}
