/*
 * A Runnable that keeps the MoneyDetailLoadCallback it was given; its run method has an empty
 * body.
 */
package com.garsavia.ordersysapp.activity;

    class MoneyDetailPostRunnable implements Runnable {

        final MoneyDetailLoadCallback owner;

        public void run() {
        }

        MoneyDetailPostRunnable(MoneyDetailLoadCallback callback) {
            super();
            owner = callback;
        }
    }
