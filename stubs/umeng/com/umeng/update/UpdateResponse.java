/* Stand-in for the update SDK's answer: the newest version code found. */
package com.umeng.update;

public class UpdateResponse {
	final int versionCode;

	UpdateResponse(int versionCode) {
		this.versionCode = versionCode;
	}
}
