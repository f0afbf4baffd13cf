/*
 * Empty click handler that EngineerDetailCallBack sets on every skill chip, so tapping a skill
 * does nothing.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class NoOpSkillClickListener implements View.OnClickListener {
    NoOpSkillClickListener(final EngineerDetailCallBack owner) {
        this.owner = owner;
    }

    final EngineerDetailCallBack owner;

    @Override
    public void onClick(final View v) {
    }
}
