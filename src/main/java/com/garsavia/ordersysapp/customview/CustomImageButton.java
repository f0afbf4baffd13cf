/*
 * Inflates choose_service_list_row into itself and keeps its four child views: icon, name text,
 * description text and arrow. Each public method then updates one of those views directly. The
 * size and colour setters act on the name and the description separately.
 */
package com.garsavia.ordersysapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

/**
 * Row view built from choose_service_list_row, with an icon, a name text, a hidden description and a
 * right arrow.
 */
public class CustomImageButton extends RelativeLayout {
	private ImageView icon;
	private TextView itemName;
	private ImageView arrowImage;
	private TextView description;

	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = 
				(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);

				// Passing this as root attaches the inflated views to this layout, so the
				// findViewById calls below must come after it to find them.
				inflater.inflate(R.layout.choose_service_list_row, this);
				icon = (ImageView) findViewById(R.id.icon);
				itemName = (TextView) findViewById(R.id.itemname);
				arrowImage = (ImageView) findViewById(R.id.imgRight);
				description = (TextView) findViewById(R.id.description);
	}

	public void setImageResource(int resId) {
		icon.setImageResource(resId);
	}

	public void setTextViewText(String text) {
		itemName.setText(text);
	}

	public void setTextViewDescription(String desc) {
		description.setText(desc);
	}

	/**
	 * Only true changes anything, and false leaves the current visibility as it is. So this method
	 * and the arrow one below can show a view but never hide it.
	 */
	public void setTextViewDescriptionVisibility(boolean visibility) {
		if (visibility)
			description.setVisibility(VISIBLE);
	}

	public void setImageViewArrowVisibility(boolean visibility) {
		if (visibility)
			arrowImage.setVisibility(VISIBLE);
	}

	public void setTextSize(float textSize) {
		itemName.setTextSize(textSize);
	}

	public void setDescriptionSize(float textSize) {
		description.setTextSize(textSize);
	}

	public void setTextColor(int textColor) {
		itemName.setTextColor(textColor);
	}

	public void setDescriptionColor(int textColor) {
		description.setTextColor(textColor);
	}
}
