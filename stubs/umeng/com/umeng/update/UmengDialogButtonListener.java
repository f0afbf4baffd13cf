/* Stand-in for the update SDK's dialog listener: 5 = update now, 6 = later. */
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
