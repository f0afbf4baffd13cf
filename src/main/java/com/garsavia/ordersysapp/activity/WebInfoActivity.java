/*
 * Shows one order's detail as server-rendered HTML in a WebView. Without network it looks up a
 * cached JSON row for the order number with flag "06" and renders the HTML held in it. With
 * network it requests the HTML detail for this user and order and hands the response to
 * WebInfoLoadCallback.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 订单详情，使用webview加载
 */
public class WebInfoActivity extends OrderBaseActivity {
    WebView webView;
    /**
     * Taken from the intent extras; null when the intent carries none.
     */
    String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_info_layout);
        if (getIntent().getExtras()!=null){
            orderNumber=getIntent().getExtras().getString("orderNumber","");
        }
        webView=(WebView)findViewById(R.id.webinfo);
        if (!checkNet()){
            try {
                List<SaveOffLineJsonBean> list=db.findAll(Selector.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber","=",orderNumber).and("flag","=","06")));
                // If nothing is cached for this order, the WebView stays blank.
                if (list != null && list.size() > 0) {
                    // 展示
                    showOfflineDetail(list.get(0));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }else {
            loadOrderDetail();
        }
    }

    private void loadOrderDetail(){
        String url = ApiUtils.buildOrderDetailByHtmlUrl(sp.getString("userId",""), orderNumber);
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,url, new WebInfoLoadCallback(this));
    }

    private void showOfflineDetail(SaveOffLineJsonBean bean){
        try {
            ResultResponseBean result = mapper.readValue(bean.getJson(), ResultResponseBean.class);
            // Only status "0" renders; any other status or a parse failure leaves the page empty.
            if ("0".equals(result.getStatus())){
                String detail=result.getData().getOrderDetailByHtml();
                // Loaded as inline HTML with no base URL, as utf-8 text.
                webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
