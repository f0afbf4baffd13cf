/*
 * A Runnable that keeps the MoneyDetailActivity it was given; its run method has an empty body.
 */
package com.garsavia.ordersysapp.activity;

    class MoneyDetailEmptyRunnable implements Runnable {

        final MoneyDetailActivity owner;

        public void run() {
        }

        MoneyDetailEmptyRunnable(MoneyDetailActivity activity) {
            super();
            owner = activity;
        }
    }
