/*
 * Repeats a task on the Handler's thread every intervalMillis. Ticker runs the task only while
 * running is true and posts itself again until runCount reaches maxRuns.
 */
package app.storage;

import android.os.Handler;

public class RepeatTimer {

    public long intervalMillis;
    public int maxRuns;           // 小于等于 0 表示无限次
    public int runCount;
    public Handler handler;
    public Ticker ticker;
    public boolean running;

    public RepeatTimer(Runnable repeatRunnable, long intervalMillis, int maxRuns) {
        // The no-argument Handler binds to the Looper of the thread that builds the timer, and
        // ticks run on that thread.
        this.handler = new Handler();
        this.intervalMillis = intervalMillis;
        this.maxRuns = maxRuns;
        this.runCount = 0;
        ticker = new Ticker(repeatRunnable);
    }

    public void stop(){
        running = false;
        // Clearing running also stops a tick that is already running from posting another one.
        handler.removeCallbacks(ticker);
    }

    public class Ticker implements Runnable{
        public Runnable task;

        public Ticker(Runnable task){
            this.task = task;
        }

        @Override
        public void run() {
            if(running && task != null){
                runCount++;
                task.run();
                // If maxRuns is 2, the second run clears running and posts nothing more. If
                // maxRuns is 0 or less, the ticker posts itself again forever.
                if(maxRuns > 0 && runCount >= maxRuns){
                    running = false;
                }else{
                    handler.postDelayed(ticker, intervalMillis);
                }
            }
        }
    }
}
