/*
 * Opens the money detail screen for a tapped evaluation row, once the activity's offline check for
 * that row's order number with code "03" returns true.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EvaluateListItemClickListener implements AdapterView.OnItemClickListener {
    final EvaluateListActivity activity;

    EvaluateListItemClickListener(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one, so position 1 reads evaluates index 0; position 0 would
        // give index -1 and throw.
        String orderNumber = activity.evaluates.get(position - 1).getOrderNumber();
        if (activity.checkOffLine(orderNumber, "03")) {
            Intent intent = new Intent(activity, MoneyDetailActivity.class);
            intent.putExtra("orderNumber", orderNumber);
            activity.startActivity(intent);
        }
    }
}
