package com.pelroria.utillibrary.util.thread;

/**
 * 线程工具
 */
public class ThreadUtil {

    /**
     * Runs r on a new background thread.
     */
    public static void runInThread(Runnable r) {
        new Thread(r).start();
    }
}
