/*
 * Counts ticks on a worker thread: start() sets the limit and interval and starts the thread,
 * which calls onTick() and sleeps each round until the count reaches the limit, then calls
 * onFinished(). stop() ends the loop from any thread. start() can run only once per instance,
 * because a second Thread.start() throws IllegalThreadStateException.
 */
package com.melreza.ding_family.util.wifi;

public abstract class MyTimerCheck {
    private int tickCount = 0;
    private int maxTicks = 1;
    private int intervalMs = 1000;
    /**
     * Marked volatile so the worker loop sees a stop() made from another thread.
     */
    private volatile boolean stopped = false;


    private Thread workerThread = null;
    public MyTimerCheck(){
        //开启定时器工作线程
        workerThread = new Thread(new Runnable(){
            @Override
            public void run() {
                // Once tickCount reaches maxTicks, onFinished() runs once and the loop ends.
                while(!stopped)
                {
                    tickCount++;
                    //定时判断
                    if(tickCount<maxTicks){
                        //触发事件
                        onTick();
                        try {
                            workerThread.sleep(intervalMs);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupt ends the loop without calling onFinished().
                            stop();
                        }
                    }else{
                        //完成事件
                        onFinished();
                        stop();
                    }
                }
            }
        });
    }
    //设置定时器的跳数，和间隔毫秒
    public void start(int _maxTicks,int _intervalMs){
        maxTicks = _maxTicks;
        intervalMs = _intervalMs;
        //启动工作线程
        workerThread.start();
    }


    public void stop(){
        stopped = true;
    }
    //触发事件回调函数
    public abstract void onTick();
    public abstract void onFinished();

}
