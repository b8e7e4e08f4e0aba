/*
 * Sends queued byte packets on its own thread through the listener's send. enqueue adds a packet
 * under the thread's monitor and wakes the thread when the queue was empty. run drains the whole
 * queue and then waits. setRunning(false) also notifies, so the loop can leave after its current
 * wait.
 */
package com.melreza.ding_family.model.udp.concurrent;

import java.util.LinkedList;
import java.util.Queue;

public class SendMsgThread extends Thread  {

    private Queue<byte[]> queue = new LinkedList<>();
    private boolean running = true;
    private SearchSSID listener;

    public SendMsgThread(SearchSSID listener)
    {
        this.listener = listener;
    }
    

    public synchronized void enqueue(byte[] bytes){

        // Notifying before offer still works, because the woken thread cannot resume until enqueue
        // releases the monitor, and by then the packet is in the queue.
        if(queue.size() == 0){
            notify();
        }
        queue.offer(bytes);
    }

    @Override
    public void run() {

        // run holds the monitor except while inside wait, so enqueue callers block while packets
        // are being sent.
        synchronized (this) {
            while (running) {
                while (queue.size()>0) {
                    byte[] packet = queue.poll();
                    // With a null listener, packets are still polled and then discarded.
                    if (listener != null) {
                        listener.send(packet);
                    }
                }

                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }



    public synchronized void setRunning(boolean running) {
        this.running = running;
        notify();
    }



}
