/*
 * Opens the product list for a tapped firm and waits for a result under request code 112. It
 * passes along the activity's category code, category name and service type, together with the
 * tapped firm's code and name.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FirmItemClickListener implements AdapterView.OnItemClickListener {
    final FirmListActivity activity;

    FirmItemClickListener(FirmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ProductListActivity.class);
        intent.putExtra("code", activity.code);
        intent.putExtra("name", activity.name);
        // Position is used directly as the firms index, with no header offset.
        intent.putExtra("firmcode", activity.firms.get(position).getCode());
        intent.putExtra("firmname", activity.firms.get(position).getName());
        intent.putExtra("serviceType", activity.serviceType);
        activity.startActivityForResult(intent, 112);
    }
}
