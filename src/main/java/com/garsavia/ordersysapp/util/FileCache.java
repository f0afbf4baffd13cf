package com.garsavia.ordersysapp.util;

/**
 * Type of WelcomeActivity.fileCache, which nothing uses.
 */
public class FileCache {
}
