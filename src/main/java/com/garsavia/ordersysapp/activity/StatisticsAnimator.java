/*
 * Runnable that counts the first two statistics entries up from zero, sleeping briefly and sending
 * the activity handler a refresh message after each step, then writes their final values. Entry 1
 * sets the number of steps and entry 0 rises by one per step.
 */
package com.garsavia.ordersysapp.activity;

class StatisticsAnimator implements Runnable {

    final MyStatisticsActivity activity;

    StatisticsAnimator(final MyStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String afterPoint = "";
        int target;
        // Entry 1 may hold a decimal: only the integer part is counted up and the fraction is
        // reattached at the end, e.g. "123.45" gives target 123 and afterPoint ".45".
        if (activity.statistics.get(1).getNumber().contains(".")) {
            target = Integer.parseInt(activity.statistics.get(1).getNumber().split("\\.")[0]);
            afterPoint = "." + activity.statistics.get(1).getNumber().split("\\.")[1];
        } else {
            target = Integer.parseInt(activity.statistics.get(1).getNumber());
        }
        int next;
        // Entry 0 keeps only its integer part; any fraction is not restored by the final write.
        if (activity.statistics.get(0).getNumber().contains(".")) {
            next = Integer.parseInt(activity.statistics.get(0).getNumber().split("\\.")[0]);
        } else {
            next = Integer.parseInt(activity.statistics.get(0).getNumber());
        }
        // The step size keeps entry 1 to about 200 steps: a target of 1000 gives add 5, while any
        // target under 200 gives 0, which is raised to 1.
        int add = target / 200;
        if (add == 0) {
            add = 1;
        }
        int alter = 0;
        for (int count = 0; count < target; count += add) {
            activity.statistics.get(1).setNumber(count + "");
            // Entry 0 stops once it passes next, and with few steps it may not reach next before
            // the final write sets it.
            if (alter <= next) {
                activity.statistics.get(0).setNumber(alter + "");
                alter++;
            }
            try {
                // About 5 ms per step, so 200 steps take roughly one second plus message handling
                // time.
                Thread.sleep(5L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.handler.sendEmptyMessage(0);
        }
        // The final values are written after the loop because the loop stops before reaching
        // target.
        activity.statistics.get(0).setNumber(next + "");
        activity.statistics.get(1).setNumber(target + afterPoint);
        activity.handler.sendEmptyMessage(0);
    }
}
