/* Stand-in for a scrambled update SDK listener type; the app only passes null. */
package com.umeng.update;

public interface b {
}
