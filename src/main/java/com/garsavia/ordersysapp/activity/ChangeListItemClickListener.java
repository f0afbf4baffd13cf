/*
 * Makes the list in ChangeListActivity single-select. A tap clears choose_flag on every item,
 * marks the tapped one with "0" and refreshes the adapter. It then writes that item's user id and
 * name into the activity's shared intent.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.bean.AlloneBean;

import java.util.Iterator;

class ChangeListItemClickListener implements AdapterView.OnItemClickListener {
  final ChangeListActivity activity;

  ChangeListItemClickListener(ChangeListActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     // Only the clicked entry stays marked as chosen
     Iterator iterator = this.activity.items.iterator();
     while(iterator.hasNext()) {
        ((AlloneBean) iterator.next()).setChoose_flag(null);
     }

     this.activity.items.get(position).setChoose_flag("0");
     this.activity.adapter.notifyDataSetChanged();
     // putExtra replaces the values from an earlier tap, so the intent holds only the latest
     // choice when the confirm listener returns it.
     this.activity.intent.putExtra("userId", this.activity.items.get(position).getUserId());
     this.activity.intent.putExtra("nickname", this.activity.items.get(position).getName());
  }
}
