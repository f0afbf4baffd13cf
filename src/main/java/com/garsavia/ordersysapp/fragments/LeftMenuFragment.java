/*
 * Shows a menu list inflated from its own layout. A click records the clicked position in the
 * adapter and invalidates the list so its rows are rebuilt. The public adapter field is not
 * assigned in this class, so it must be set before the first click. LeftMenuAdapter inflates a
 * plain row for each position and only stores the selected index.
 */
package com.garsavia.ordersysapp.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;

/**
 * Title: LeftMenuFragment
 * 
 */
@SuppressLint("ValidFragment")
public class LeftMenuFragment extends ListFragment {

	public LeftMenuAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		return inflater.inflate(R.layout.leftmenu_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		adapter.setSelectedIndex(position);
		adapter.notifyDataSetInvalidated();
	}

	public class LeftMenuAdapter extends ArrayAdapter<SampleListFragment.SampleItem> {
		private int selectedIndex;

		protected LeftMenuAdapter() {
			// The resource id 0 is never used for rows, because getView inflates its own row
			// layout.
			super(getActivity(), 0);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.row, null);
			}
			return convertView;
		}

		public void setSelectedIndex(int ind) {
			selectedIndex = ind;
		}
	}

}
