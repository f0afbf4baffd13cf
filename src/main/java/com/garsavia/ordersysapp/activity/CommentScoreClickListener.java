/*
 * On a click, copies the clicked rating bar's current value as a string into the comment bean at
 * the bound position, without touching any score text.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;
import android.widget.RatingBar;

import com.garsavia.ordersysapp.bean.CommentItemBean;

class CommentScoreClickListener implements View.OnClickListener {
    final EvaluateDetailActivity.CommentItemAdapter adapter;
    private final int position;


    CommentScoreClickListener(EvaluateDetailActivity.CommentItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a RatingBar, or this cast throws ClassCastException.
        RatingBar rb = (RatingBar) v;
        CommentItemBean commentItemBean = adapter.activity.comments.get(position);
        commentItemBean.setScore("" + rb.getRating());
    }
}
