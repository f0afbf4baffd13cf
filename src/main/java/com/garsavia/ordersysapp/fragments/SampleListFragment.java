/*
 * List fragment that fills itself with 20 identical rows, each showing the title "Sample List" and
 * the system search icon, through an ArrayAdapter with a custom row view.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

public class SampleListFragment extends ListFragment {

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list, null);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SampleAdapter adapter = new SampleAdapter(getActivity());
		// Each row is a separate SampleItem with the same title and icon.
		for (int i = 0; i < 20; i++) {
			adapter.add(new SampleItem("Sample List", android.R.drawable.ic_menu_search));
		}
		setListAdapter(adapter);
	}

	class SampleItem {
		public String title;
		public int iconRes;

		/**
		 * The tag argument is stored as the row title.
		 */
		public SampleItem(final String tag, final int icon) {
			this.title = tag;
			this.iconRes = icon;
		}
	}

	/**
	 * Passing 0 as the resource is workable only because getView is overridden and inflates
	 * R.layout.row itself.
	 */
	public class SampleAdapter extends ArrayAdapter<SampleItem> {

		public SampleAdapter(final Context context) {
			super(context, 0);
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			View v = convertView;
			// A recycled view is reused, but both child views are looked up again on every call.
			if (v == null) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				v = inflater.inflate(R.layout.row, null);
			}
			ImageView icon = (ImageView) v.findViewById(R.id.row_icon);
			icon.setImageResource(getItem(position).iconRes);
			TextView title = (TextView) v.findViewById(R.id.row_title);
			title.setText(getItem(position).title);

			return v;
		}

	}
}
