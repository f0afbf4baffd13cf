/*
 * Editor for the exception reason. It pre-fills the field from the "reason" extra, and when the
 * user presses back it returns the edited text as the "text" extra with result code 1. The back
 * image in the layout uses ReasonConfirmListener instead.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.garsavia.ordersysapp.R;

public class OrderExceptionReasonActivity extends OrderBaseActivity {

	EditText reasonEdit;
	private ImageView backImage;
	private String reason;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_exception_reason_layout);
		if(getIntent().getExtras()!=null){
			reason = getIntent().getExtras().getString("reason","");
		}
		reasonEdit = ((EditText) findViewById(R.id.reason));
		// A missing or empty reason leaves the field showing its layout default.
		if(!TextUtils.isEmpty(reason)){
			reasonEdit.setText(reason);
		}
		backImage = (ImageView) findViewById(R.id.left1);
		backImage.setOnClickListener(new ReasonConfirmListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			Intent resultIntent = new Intent();
			resultIntent.putExtra("text", reasonEdit.getText().toString());
			// The result must be set before finish so that the calling screen receives the text in
			// onActivityResult.
			this.setResult(1,resultIntent);
			this.finish();
			OrderExceptionReasonActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
		}
		// The base handler also calls finish and sets the same slide animation again.
		return super.onKeyDown(keyCode, event);
	}
}
