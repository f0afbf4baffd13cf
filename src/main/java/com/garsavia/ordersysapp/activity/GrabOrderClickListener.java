/*
 * Shows one of two dialogs when the grab control is clicked, chosen by owner.dismissed. While the
 * flag is true, a confirm dialog with two buttons appears, and both buttons only close it. After
 * that, each click shows the already-grabbed notice instead.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class GrabOrderClickListener implements View.OnClickListener {
    GrabOrderClickListener(final InfoListActivity owner) {
        this.owner = owner;
    }

    final InfoListActivity owner;

    @Override
    public void onClick(final View v) {
        if (owner.dismissed) {
            final MessageDialog.Builder builder = new MessageDialog.Builder(
                    owner, R.layout.dailog_layout);
            builder.setMessage("您真的要抢吗？", true);
            builder.setTitle("提示");
            builder.setPositiveButton("必须抢", new GrabConfirmDismissListener(this)
            );
            builder.setNegativeButton("再想想", new ThinkAgainDismissListener(this));
            builder.create().show();
            // The flag turns false as soon as the confirm dialog is shown, whichever button is
            // pressed afterwards.
            owner.dismissed = false;
        } else {
            final MessageDialog.Builder builder = new MessageDialog.Builder(
                    owner, R.layout.dailog_layout);
            builder.setMessage("此单已抢，可在我的抢单中产看。", true);
            builder.setTitle("提示");
            builder.setNegativeButton("再逛逛", new LaterDismissListener(this));
            builder.create().show();
        }
    }
}
