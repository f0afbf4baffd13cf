/* Stand-in for the update SDK's dialog listener under its scrambled name. */
package com.umeng.update;

public interface a_2 extends UmengDialogButtonListener {
}
