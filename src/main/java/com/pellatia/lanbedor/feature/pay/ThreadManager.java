/*
 * Holds one lazily created single-thread pool for background work such as the Alipay call. After
 * threadShutdown stops it, the next getThreadPool call builds a fresh pool.
 */
package com.pellatia.lanbedor.feature.pay;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    /**定义一个声明对象**/
    private static ExecutorService threadPool;

    /*定义静态方法*/
    public static synchronized ExecutorService getThreadPool() {
        //首次调用时创建一个单线程的固定线程池对象
        if (threadPool == null || threadPool.isShutdown()) {

            threadPool = Executors.newFixedThreadPool( 1);

        }
        //返回已声明定义的线程池对象
        return threadPool;
    }

    /* 定义线程池回收方法 */
    public static synchronized void threadShutdown(){

        //判定线程池对象是否为空，避免null异常
        if (threadPool != null) {

            // shutdownNow interrupts the running task and discards queued ones.
            threadPool.shutdownNow();

        }

    }

}
