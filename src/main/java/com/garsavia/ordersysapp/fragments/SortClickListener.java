/*
 * Handles a tap on JHFragment's price sort header. With no network it shows a toast and changes
 * nothing. Otherwise it sets pubType and sortType, flips the price arrow, and resets the
 * publish-time and service-time headers to black text, a plain down arrow and a false up flag. It
 * then refills queryItems and opens the popup.
 */
package com.garsavia.ordersysapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.util.ToastUtils;

class SortClickListener implements View.OnClickListener
{
    final JHFragment fragment;
    
    SortClickListener(JHFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view)
    {
        if (!this.fragment.isNetworkAvailable())
        {
            ToastUtils.showToast(this.fragment.getActivity(), "无法连接网络，请稍候重试！");
            return;
        }
        // These two values are the same on every tap; the chosen direction is carried only by
        // priceSortUp and the arrow icon.
        this.fragment.pubType = "3";
        this.fragment.sortType = 2;
        Drawable drawable;
        // priceSortUp flips on every click, so the price arrow alternates up, down, up, and so on.
        if (!this.fragment.priceSortUp)
        {
            drawable = this.fragment.getResources().getDrawable(R.drawable.sort_arrow_up_over);
            // setCompoundDrawables draws a drawable only within its bounds, so each icon is sized
            // to its minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.fragment.priceSortView.setCompoundDrawables(null, null, drawable, null);
            this.fragment.priceSortUp = true;
        }
        else
        {
            drawable = this.fragment.getResources().getDrawable(R.drawable.sort_arrow_down_over);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.fragment.priceSortView.setCompoundDrawables(null, null, drawable, null);
            this.fragment.priceSortUp = false;
        }
        this.fragment.pubTimeView.setTextColor(Color.parseColor("#000000"));
        this.fragment.serviceTimeView.setTextColor(Color.parseColor("#000000"));
        this.fragment.priceSortView.setTextColor(this.fragment.getResources().getColor(R.color.top_text_bgcolor));
        // One drawable instance is shared by both reset headers, so both use the bounds set here.
        drawable = this.fragment.getResources().getDrawable(R.drawable.sort_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.fragment.pubTimeView.setCompoundDrawables(null, null, drawable, null);
        this.fragment.serviceTimeView.setCompoundDrawables(null, null, drawable, null);
        this.fragment.pubTimeSortUp = false;
        this.fragment.serviceTimeSortUp = false;
        // Clearing first means the list holds only entry 2's items, not any left over from an
        // earlier fill.
        this.fragment.queryItems.clear();
        // Entry 2 of queryData supplies the popup items.
        this.fragment.queryItems.addAll(this.fragment.queryData.get(2).getItem());
        this.fragment.showPopupWindow();
    }
}
