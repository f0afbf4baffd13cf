/*
 * Selects a message-type tab in MessageListActivity's scrolling menu. The clicked view's tag is
 * its type code. The view is stored as typeTitleView and highlighted, and every other menu view
 * whose tag differs is reset to the default look. Then selectTypeByCode switches the content and
 * typeMenuScroll scrolls to scrollOffset.
 */
package com.garsavia.ordersysapp.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

class MessageTabClickListener implements View.OnClickListener {
    final MessageListActivity messageListActivity;

    MessageTabClickListener(MessageListActivity messageListActivity) {
        this.messageListActivity = messageListActivity;
    }

    @Override
    public void onClick(View view) {
        // The tag is read before the clickable check, so each tab view must carry a tag; a view
        // without one throws here.
        String typeCode = view.getTag().toString();

        if (view.isClickable()) {
            this.messageListActivity.typeTitleView = ((TextView) view);

            Log.i("SlideMenu",
                    "width：" + this.messageListActivity.typeTitleView.getWidth() + "height："
                            + this.messageListActivity.typeTitleView.getHeight());

            this.messageListActivity.typeTitleView.setBackgroundResource(R.drawable.menu_bg);

            this.messageListActivity.typeTitleView.setTextColor(this.messageListActivity
                    .getResources().getColorStateList(R.color.menu_blue));

            for (int i = 0; i < this.messageListActivity.menuViews.size(); i++) {

                if (!typeCode.equals(this.messageListActivity.menuViews.get(i).getTag()
                        .toString())) {
                    // Views are compared by tag rather than by identity, so any other menu view
                    // sharing the clicked code is left untouched instead of being reset.
                    this.messageListActivity.menuViews.get(i).setBackgroundDrawable(null);
                    ((TextView) this.messageListActivity.menuViews.get(i))
                            .setTextColor(this.messageListActivity.getResources()
                                    .getColorStateList(R.color.menu_default));
                }
            }

            this.messageListActivity.selectTypeByCode(typeCode);

            // scrollOffset is read after selectTypeByCode runs, so any value that call sets is the
            // one used. The int cast drops the fraction; for example, 120.7 scrolls to 120.
            this.messageListActivity.typeMenuScroll.smoothScrollTo(
                    (int) this.messageListActivity.scrollOffset, 0);
            Log.i("mCurrentCheckedRadioLeft:",
                    String.valueOf(this.messageListActivity.scrollOffset));
        }
    }
}
