package com.garsavia.ordersysapp.pullbasic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The pull-to-refresh list declared in layouts. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
