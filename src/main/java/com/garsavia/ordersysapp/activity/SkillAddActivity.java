/*
 * Shows the engineer's skills grouped by service type, each group with its own nested product list
 * and edit label. loadServices empties the list and then either reads a cached JSON copy from the
 * local database when there is no network, or sends an HTTP request whose response goes to
 * SkillListCallback. serviceList, productAdapters and editLabels are parallel lists indexed by
 * group position and are rebuilt together, and the outer adapter reads all three. A result code of
 * 112 from a child screen triggers a reload, and the back key is refused while any group label
 * reads "完成".
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.bean.SkillBean;
import com.garsavia.ordersysapp.bean.SkillDataListBean;
import com.garsavia.ordersysapp.bean.SkillDataProductListBean;
import com.garsavia.ordersysapp.customview.CustomListView;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加技能
 */
public class SkillAddActivity extends OrderBaseActivity {

    PullToRefreshListView listView;
    ServiceListAdapter serviceAdapter;
    /**
     * One entry per service group; the outer adapter's row count comes from here.
     */
    List<SkillDataListBean> serviceList=new ArrayList<>();
    /**
     * One nested product adapter per group, at the same index as its entry in serviceList.
     */
    List<ProductListAdapter> productAdapters=new ArrayList<>();
    /**
     * Edit label per group, same index as serviceList; while any entry is "完成" the back key is
     * refused.
     */
    List<String> editLabels=new ArrayList<String>();
    /**
     * Hidden when at least one group exists, shown when the loaded list is empty.
     */
    ImageView addButton;
    private TextView addServiceView;
    /**
     * Empty string when extras exist but lack the key, null when the intent has no extras.
     */
    String serviceType;
    int index=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.skill_add_layout);
        if (getIntent().getExtras()!=null){
            serviceType=getIntent().getExtras().getString("serviceType","");
        }
        listView=(PullToRefreshListView)findViewById(R.id.listView);
        listView.setScrollingWhileRefreshingEnabled(true);
        // Pull-to-refresh is off, so new data arrives only through loadServices.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        addButton=(ImageView)findViewById(R.id.add);
        addButton.setOnClickListener(new AddSkillClickListener(this));
        addServiceView=(TextView)findViewById(R.id.add_service);
        addServiceView.setOnClickListener(new ChooseServiceClickListener(this));
        serviceAdapter=new ServiceListAdapter();
        listView.setAdapter(serviceAdapter);
        // The adapter is attached first so the clear-and-notify at the start of loadServices has a
        // view to update.
        loadServices();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The back arrow is looked up again on every start and gets a fresh listener each time.
        left=(ImageView)findViewById(R.id.left);
        left.setOnClickListener(new SkillAddBackClickListener(this));
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Any group still showing "完成" keeps the user here: the method returns false
                // without finishing.
                if (editLabels.contains("完成")){
                    ToastUtils.showToast(this, "请完成编辑，才可以返回我的信息！");
                    return false;
                }
                finish();
                // Slide-right animation replaces the default exit transition; it has to come right
                // after finish().
                overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 112 reloads; any other result leaves the list as it was.
        if (resultCode==112){
            loadServices();
        }

    }

    final void loadServices(){
        serviceList.clear();
        // Notifying right after clearing stops the list view from reading rows that no longer
        // exist while new data loads.
        serviceAdapter.notifyDataSetChanged();
        if (!checkNet()){
            try {
                // Cached skill JSON is keyed by the user id stored in the orderNumber column with
                // flag "06"; only the first matching row is used, and with none the list stays
                // empty.
                List<SaveOffLineJsonBean> list=db.findAll(Selector.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber","=",sp.getString("userId","")).and("flag","=","06")));
                if (list != null && list.size() > 0) {
                    // 展示
                    showOfflineServices(list.get(0));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }else {
            // Online path: the GET for this user's skill list is handed to SkillListCallback
            // together with this activity.
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildGetSkillListUrl(sp.getString("userId", "")), new SkillListCallback(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showOfflineServices(SaveOffLineJsonBean bean){
        try{
            // A parse failure is caught below and leaves the list empty.
            SkillBean result=mapper.readValue(bean.getJson(),SkillBean.class);
            // Only status "0" is accepted; any other status leaves the cleared list untouched.
            if ("0".equals(result.getStatus())){
                serviceList.addAll(result.getData().getList());
                if (serviceList.size()>0){
                    addButton.setVisibility(View.GONE);
                }else {
                    addButton.setVisibility(View.VISIBLE);
                }
                // Both parallel lists are rebuilt from scratch so their sizes match serviceList;
                // three groups, for example, yield three "编辑" labels and three adapters at indexes
                // 0 to 2.
                productAdapters.clear();
                editLabels.clear();
                for (int i=0;i<serviceList.size();i++){
                    editLabels.add("编辑");
                    productAdapters.add(new ProductListAdapter(serviceList.get(i).getProductList(),i));
                }
                serviceAdapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Outer list adapter: one row per group, taking its label and product adapter from the
     * parallel lists at the same position.
     */
    class ServiceListAdapter extends BaseAdapter {
        final SkillAddActivity activity = SkillAddActivity.this;

        private ServiceListAdapter() {}

        @Override
        public int getCount() {
            return serviceList.size();
        }

        public SkillDataListBean getService(int position){
            return serviceList.get(position);
        }

        @Override
        public Object getItem(int i) {
            return getService(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each redraw
            // rebinds the nested product list.
            final ServiceItemHolder holder=new ServiceItemHolder();
            View currentView = LayoutInflater.from(SkillAddActivity.this).inflate(R.layout.skill_add_item_list_row,null);
            holder.nameView=(TextView)currentView.findViewById(R.id.tv_item);
            holder.editView=(TextView)currentView.findViewById(R.id.edit);
            holder.listView=(CustomListView)currentView.findViewById(R.id.lv_item);
            holder.editView.setText(editLabels.get(position));
            // The listener receives this adapter and the group index.
            holder.editView.setOnClickListener(new SkillGroupEditListener(this,position));
            holder.nameView.setText(serviceList.get(position).getServiceTypeName());
            // Binds the adapter built for this group instead of creating one per redraw.
            holder.listView.setAdapter(productAdapters.get(position));
            return currentView;
        }
    }

    /**
     * Inner adapter for one group's products, built with the group index it belongs to.
     */
    class ProductListAdapter extends BaseAdapter{
        final SkillAddActivity activity = SkillAddActivity.this;
        /**
         * Group index; the getView parameter of the same name shadows it, so inside getView
         * "position" is the product row.
         */
        int position;
        List<SkillDataProductListBean> products;

        public List<SkillDataProductListBean> getProducts() {
            return products;
        }

        public void setProducts(List<SkillDataProductListBean> products) {
            this.products = products;
        }

        public ProductListAdapter(List<SkillDataProductListBean> products, int position) {
            this.products = products;
            this.position = position;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        public SkillDataProductListBean getProduct(int position){
            return products.get(position);
        }

        @Override
        public Object getItem(int i) {
            return getProduct(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ProductItemHolder holder=new ProductItemHolder();
            View currentView = LayoutInflater.from(SkillAddActivity.this).inflate(R.layout.skill_add_list_row,null);
            holder.nameView=(TextView)currentView.findViewById(R.id.itemname);
            holder.priceView=(TextView)currentView.findViewById(R.id.price);
            holder.deleteView=(TextView)currentView.findViewById(R.id.delete);
            // Row text joins firm and product name with a space: firm "A" and product "B" show "A
            // B".
            holder.nameView.setText(products.get(position).getFirmName()+" "+products.get(position).getProductName());
            // The price view shows the audit status text, not a price.
            holder.priceView.setText(products.get(position).getAuditStatus());
            // Delete is shown only for products whose delete flag is set.
            if (products.get(position).isDeleteFlag()) {
                holder.deleteView.setVisibility(View.VISIBLE);
            }else{
                holder.deleteView.setVisibility(View.GONE);
            }
            // Both listeners receive this adapter and the product row index.
            holder.deleteView.setOnClickListener(new DeleteSkillClickListener(this,position));
            holder.nameView.setOnClickListener(new DeleteFlagClickListener(this,position));
            return currentView;
        }
    }

    private class ServiceItemHolder{
        TextView nameView;
        TextView editView;
        CustomListView listView;
    }

    private class ProductItemHolder{
        TextView nameView;
        TextView priceView;
        TextView deleteView;
    }
}
