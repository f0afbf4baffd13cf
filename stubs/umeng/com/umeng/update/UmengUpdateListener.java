/* Stand-in for the update SDK's check listener: status 0 = update found, 1 = none, 3 = check failed. */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
