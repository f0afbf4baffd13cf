/*
 * Builds a themed dialog from a layout the caller supplies. The Builder stores the title, message
 * and button settings, and create() inflates the layout, fills it and returns a new MessageDialog.
 * Clicks on the two buttons reach the stored listeners through PositiveClickListener and
 * NegativeClickListener, which pass on the dialog and the button constant. create() also keeps the
 * message view that getInputText later reads, so that call belongs after create().
 */
package com.garsavia.ordersysapp.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

public class MessageDialog extends Dialog{
	public MessageDialog(Context context, int theme) {
		super(context,theme);
	}
	
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private View customView;

		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		/**
		 * messageView and messageEdit start as null, and only create() sets one of them, chosen by
		 * messageIsText.
		 */
		private int layoutResId;
		private TextView messageView;
		private EditText messageEdit;
		private boolean messageIsText;

		public Builder(Context context, int layoutResId) {
			this.context = context;
			this.layoutResId = layoutResId;
		}

		/**
		 * true reads the message TextView and false reads the EditText. The flag must match the
		 * mode given to setMessage, because only that view has been stored.
		 */
		public String getInputText(boolean isTextView) {
			if(isTextView) {
				return messageView.getText().toString();
			}
			else {
				return messageEdit.getText().toString();
			}
		}

		/**
		 * With isText true the message is shown as scrolling text. With false, R.id.message is
		 * treated as an editable field and the message is used only as its hint.
		 */
		public Builder setMessage(String message, boolean isText) {
			this.message = message;
			messageIsText = isText;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public MessageDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			MessageDialog dialog = new MessageDialog(context,R.style.Dialog);
			View layout = inflater.inflate(layoutResId, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.title)).setText(title);
			// set the confirm button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
				// A button with text but no listener stays visible, with no click handler set
				// here.
				if (positiveListener != null) {
					layout.findViewById(R.id.positiveButton).setOnClickListener(new PositiveClickListener(this, dialog));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
				if (negativeListener != null) {
					layout.findViewById(R.id.negativeButton).setOnClickListener(new NegativeClickListener(this, dialog));
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}
			// set content
			if (message != null) {
				// For this branch R.id.message must be a TextView in the layout, and for the other
				// branch an EditText, because each cast relies on it.
				if (messageIsText) {
					messageView = (TextView) layout.findViewById(R.id.message);
					
					// Lets a message longer than the view scroll inside it.
					messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
					messageView.setText(message);
				}
				else {
					messageEdit = (EditText) layout.findViewById(R.id.message);
					messageEdit.setHint(message);
				}
			}
			else if (customView != null) {
				// if no message set add the custom view to the dialog
				((LinearLayout) layout.findViewById(R.id.message)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.message)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
