package com.garsavia.ordersysapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Hashtable;

// 将 view 按顺序自动换行排列，不会裁断 view  
public class AutoNewLineLinearLayout extends ViewGroup {
	/**
	 * Uses the default spacing rules: 8 between views in a row, 5 between rows.
	 */
	public AutoNewLineLinearLayout(Context context) {
		super(context);
	}
	
	/**
	 * defStyle and i are not used, and no XML attributes are applied.
	 */
	public AutoNewLineLinearLayout(Context context, int defStyle, int i) {
		super(context);
	}
	
	public AutoNewLineLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	int currentLeft, currentTop, currentRight, currentBottom;
	private class ChildBounds 
	{
		int left;
		int top;
		int right;
		int bottom;
	}
	
	Hashtable childBounds = new Hashtable();
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);

		int count = this.getChildCount();
		currentLeft = 0;
		currentRight = 0;
		// The first row starts 5 below the top edge.
		currentTop = 5;
		currentBottom = 0;
		int lastNewLineIndex = 0;
		int rowWidth = 0;
		int previousBottom = 0;
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			
			// Spec 0 is UNSPECIFIED, so each child takes its natural size and its layout params
			// are ignored.
			child.measure(0, 0);

			int h = child.getMeasuredHeight();
			int w = child.getMeasuredWidth();
			
			// The row's total counts child widths only; the wrap check below adds the 8-pixel gaps and
			// the padding.
			rowWidth += w;			
			ChildBounds temp = new ChildBounds(); 
			
			// This must run after the earlier children are measured, because computeLeft reads
			// their widths.
			currentLeft = computeLeft(i - lastNewLineIndex, i);
			currentRight = currentLeft + child.getMeasuredWidth();
			
			// Wrapping happens when the row's widths, gaps and padding reach the full width, even
			// when it would fit exactly.
			if( getPaddingLeft() + rowWidth + 8 * (i - lastNewLineIndex) + getPaddingRight() >= width)
			{
				rowWidth = w;
				currentLeft = getPaddingLeft();
				currentRight = currentLeft + child.getMeasuredWidth();
				// The new row's top is the lowest bottom so far plus 5, e.g. 5 + 40 + 5 = 50.
				currentTop = previousBottom + 5; // 5 vertical space between views
				lastNewLineIndex = i;
			}
			currentBottom = currentTop + child.getMeasuredHeight();
			previousBottom = Math.max(previousBottom, currentBottom);
			
			temp.left = currentLeft;
			temp.top = currentTop + 3; // small extra top offset for each child
			temp.right = currentRight;
			temp.bottom = currentBottom;	
			// Bounds are keyed by the view itself, and onLayout reads them back from here.
			childBounds.put(child, temp);
			}
			
		int maxX = width;		
		// With no children previousBottom stays 0, so the height is 0.
		int maxY = previousBottom;
		setMeasuredDimension(maxX, maxY);
	}
	
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// These sizes are never read, since onMeasure measures every child unconstrained.
		return new LayoutParams(1, 1);
		}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = this.getChildCount();

		for (int i = 0; i < childCount; i++)
		{    
			View childView = this.getChildAt(i);
			ChildBounds temp = (ChildBounds)childBounds.get(childView);
				// A child added after the last measure has no stored bounds and is not laid out.
				if(temp != null) {
					childView.layout(temp.left, temp.top, temp.right, temp.bottom);
				}
		}				
	}	

	/**
	 * Left = padding + sum of (width + 8) over the earlier children in the row; widths 100 and 50
	 * put the third child at 166.
	 */
	public int computeLeft(int count, int pos)
	{
		return (count > 0) ? computeLeft(count - 1, pos - 1) + (this.getChildAt(pos - 1).getMeasuredWidth()) + 8: // 8 horizontal space between views
				this.getPaddingLeft();
	}
}
