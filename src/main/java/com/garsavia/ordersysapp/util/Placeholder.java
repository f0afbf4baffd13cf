package com.garsavia.ordersysapp.util;

/**
 * 占位
 */
public class Placeholder {
}
