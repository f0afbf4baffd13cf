/* Stand-in for a scrambled update SDK setting; the app only sets it to false, and nothing here reads it. */
package com.umeng.update;

public class c {

	public static void b(boolean value) {
	}
}
