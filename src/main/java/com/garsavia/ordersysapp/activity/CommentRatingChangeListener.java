/*
 * Keeps one comment row's score in step with its rating bar. On each change it writes the bar's
 * rating as a string into the comment bean at the bound position, then shows it beside the bar
 * followed by "分".
 */
package com.garsavia.ordersysapp.activity;

import android.widget.RatingBar;

import com.garsavia.ordersysapp.bean.CommentItemBean;

class CommentRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluateDetailActivity.CommentItemAdapter adapter;
    private final int position;
    private final EvaluateDetailActivity.ViewHolder holder;


    CommentRatingChangeListener(EvaluateDetailActivity.CommentItemAdapter adapter, int position,
                                EvaluateDetailActivity.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        CommentItemBean commentItemBean = adapter.activity.comments.get(position);
        // Reads the bar's own getRating() rather than the rating argument, so a rating of 3.5 is
        // stored as "3.5" and shown as "3.5 分".
        commentItemBean.setScore("" + ratingBar.getRating());
        holder.scoreText.setText(ratingBar.getRating() + " 分");
    }
}
