package com.garsavia.ordersysapp.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {	
	public interface EllipsizeListener {
		void onEllipsizeChanged(boolean ellipsized);
	}

	private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<EllipsizeListener>();
	/**
	 * Set while ellipsize() writes the shortened text, so onTextChanged keeps fullText intact.
	 */
	private boolean settingText;
	private boolean ellipsized;

	/**
	 * null (read as -1) means setMaxLines was never called, and no ellipsizing happens. No
	 * initializer: the super constructor may already have set it from the layout's maxLines.
	 */
	private Integer maxLinesValue;
	private String fullText;
	private float spacingMultiplier = 1.0f;
	private float spacingAdd = .0f;
	private boolean needsEllipsize;

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * A no-op, so the platform ellipsizing never competes with this view's own truncation.
	 */
	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// Ellipsize settings are not respected
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		this.maxLinesValue = maxlines;
		needsEllipsize = true;
	}

	@Override
	@SuppressLint("Override")
	public int getMaxLines() {
		return maxLinesValue == null ? -1 : maxLinesValue;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		this.spacingAdd = add;
		this.spacingMultiplier = mult;
		// Stored so that createLayout breaks lines with the same spacing as the drawn text.
		super.setLineSpacing(add, mult);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		if (!settingText) {
			fullText = text.toString();
			needsEllipsize = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// This runs in onDraw because createLayout needs the final width, which is 0 before
		// layout.
		if (needsEllipsize) {
			super.setEllipsize(null);
			ellipsize();
		}
		super.onDraw(canvas);
	}

	private void ellipsize() {
		int maxLines = getMaxLines();
		String text = fullText;
		boolean tempEllipsized = false;

		if (maxLines != -1) {
			Layout layout = createLayout(text);
			
		if (layout.getLineCount() > maxLines) {
			text = this.fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
			// "00" reserves two characters of room next to the ellipsis; the text is cut back at
			// each character 12288 until it fits, and stops if none is left.
			while (createLayout(text + "..." + "00").getLineCount() > maxLines) {
				int lastSpace = text.lastIndexOf(12288);
				if (lastSpace == -1) {
					break;
				}
				text = text.substring(0, lastSpace);
			}
			// The two reserved characters are taken off the text, e.g. "abcdef" becomes "abcd...";
			// a text of two characters or fewer leaves only "...".
			text = text.substring(0, Math.max(0, text.length() - 2)) + "...";
			tempEllipsized = true;
		}else
			tempEllipsized = false;
	}

	// Now set the text if it changed.
	if (!text.equals(getText())) {
		settingText = true;
		try {
			setText(text);
		} finally {
			settingText = false;
		}
	}

	// Cleared after setText, which keeps needsEllipsize false because settingText is set.
	needsEllipsize = false;

	// Notify listeners if the ellipsis state changed.
	if (tempEllipsized != ellipsized) {
		ellipsized = tempEllipsized;
		for (EllipsizeListener listener : ellipsizeListeners) {
			listener.onEllipsizeChanged(tempEllipsized);
		}
	}
}

private Layout createLayout(String text) {
	return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft()
			- getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, spacingMultiplier,
			spacingAdd, false);
}

}
