// Stand-in for the WebRTC peer library's LooperExecutor (com.velmeren.internal, not served): a
// background thread with its own Looper, started on request.
package com.velmeren.internal.utilitiesandroid;

import android.os.Looper;

public class LooperExecutor extends Thread {
    private final Object looperStartedEvent = new Object();
    private boolean running = false;
    private Looper looper;

    public LooperExecutor() {
        setDaemon(true);
        setName("LooperExecutor");
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (looperStartedEvent) {
            looper = Looper.myLooper();
            looperStartedEvent.notifyAll();
        }
        Looper.loop();
    }

    /**
     * Starts the thread and returns once its Looper is ready.
     */
    public synchronized void requestStart() {
        if (running) {
            return;
        }
        running = true;
        start();
        synchronized (looperStartedEvent) {
            while (looper == null) {
                try {
                    looperStartedEvent.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
