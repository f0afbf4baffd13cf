/*
 * Builds a two-level service picker from three fixed categories whose children are parsed from
 * strings cached in preferences, and shows them in an expandable list. loadCategories fills
 * categories through addCategory, and refreshList turns that list into adapter groups, then
 * rebinds the adapter and listeners on the view. When a screen started from here returns result
 * code 112, that result is passed straight back to this screen's caller and this screen closes.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ItemBean;
import com.garsavia.ordersysapp.bean.ResultResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseServiceActivity extends OrderBaseActivity {

	/**
	 * Each map holds cat_id, drawable, category_name, description and a children list of maps that
	 * carry the first three keys; refreshList depends on children being an ArrayList.
	 */
	public List<HashMap<String, Object>> categories;

	ExpandableListView categoryView;
	private CategoryExpandableAdapter adapter;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choose_service_layout);
		loadCategories();
		adapter = new CategoryExpandableAdapter(ChooseServiceActivity.this);

		titleView = (TextView) findViewById(R.id.detail_title);

		if (getIntent().getExtras() != null) {
			String orderTitle = getIntent().getExtras().getString("orderTitle", "");
			titleView.setText(orderTitle);
		}

		categoryView = (ExpandableListView) findViewById(R.id.category_items);
		// Passing null removes the expand/collapse arrow from every group.
		categoryView.setGroupIndicator(null);
		refreshList();

	}

	public void refreshList() {
		// Groups are cleared first so that repeated refreshes do not append duplicate groups.
		adapter.clearGroups();
		adapter.notifyDataSetChanged();
		List<CategoryExpandableAdapter.CategoryGroup> groups = adapter.getGroups();

		for (int i = 0; i < categories.size(); i++) {
			CategoryExpandableAdapter.CategoryGroup group = new CategoryExpandableAdapter.CategoryGroup();
			group.data = categories.get(i);

			// Unchecked cast; addCategory always stores an ArrayList under "children".
			ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) categories.get(i).get(
					"children");
			for (int j = 0; j < children.size(); j++) {
				group.children.add(children.get(j));
			}
			groups.add(group);
		}

		adapter.setGroups(groups);
		categoryView.setAdapter(adapter);
		// The listeners are given this activity and are reattached on every refresh, along with
		// the adapter.
		categoryView.setOnGroupExpandListener(new ServiceGroupExpandListener(this));
		categoryView.setOnChildClickListener(new ServiceChildClickListener(this));
	}

	public void loadCategories() {
		categories = new ArrayList<HashMap<String, Object>>();

		addCategory("1", "硬件");
		addCategory("2", "软件");
		addCategory("3", "网络");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 112 is forwarded with its data unchanged; any other code leaves this screen
		// open.
		if (resultCode == 112) {
			setResult(112, data);
			finish();
		}
	}

	/**
	 * Maps the category id to a cached preference entry: "1" to HARDWARE, "2" to SOFTWARE, "3" to
	 * NET, and any other id keeps an empty response. A missing entry reads as "". Any exception is
	 * printed and not rethrown, and if it occurs before categories.add, that category is left out.
	 */
	private void addCategory(String cat_id, String category_name) {
		try {
			ResultResponseBean response = new ResultResponseBean();
			if ("1".equals(cat_id)) {
				response = mapper.readValue(sp.getString("HARDWARE", ""), ResultResponseBean.class);
			} else if ("2".equals(cat_id)) {
				response = mapper.readValue(sp.getString("SOFTWARE", ""), ResultResponseBean.class);
			} else if ("3".equals(cat_id)) {
				response = mapper.readValue(sp.getString("NET", ""), ResultResponseBean.class);
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("cat_id", cat_id);
			map.put("drawable", R.drawable.arrow_green);
			map.put("category_name", category_name);
			// Every category gets this same fixed description.
			map.put("description", "Dress/Coats/Lace");
			ArrayList<HashMap<String, Object>> childrens = new ArrayList<HashMap<String, Object>>();
			List<ItemBean> datas = new ArrayList<ItemBean>();
			datas.addAll(response.getData().getList());
			for (ItemBean bean : datas) {
				HashMap<String, Object> item = new HashMap<String, Object>();
				// Each child takes the item's code as its cat_id and the item's name as its label.
				item.put("cat_id", bean.getCode());
				item.put("drawable", R.drawable.arrow_green);
				item.put("category_name", bean.getName());
				childrens.add(item);
			}
			map.put("children", childrens);
			categories.add(map);
			refreshList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
