/*
 * Keeps one lazily created pool of PoolWorker threads that all take tasks from the shared
 * taskQueue. execute appends a task and wakes the waiting workers while holding the queue's lock.
 * shutdown waits in 10 ms steps until the queue is empty, then asks every worker to stop and
 * clears the singleton, so the next getInstance builds a fresh pool.
 */
package com.prilabex.app.utils;

import java.util.LinkedList;
import java.util.List;

public final class ThreadPool {

    // 单例模式
    private static ThreadPool instance = null;

    // 工作组的大小
    private static int poolSize = 5;

    // 工作线程组
    private PoolWorker[] workers = null;

    // 任务队列
    List<Runnable> taskQueue = new LinkedList<Runnable>();

    private ThreadPool() {
        this(5);
    }

    private ThreadPool(int poolSize) {
        // 组大小
        ThreadPool.poolSize = poolSize;
        // 按照指定的数量创建工作线程对象
        workers = new PoolWorker[poolSize];
        for (int i = 0; i < poolSize; i++) {
            workers[i] = new PoolWorker(this);
            workers[i].start(); // 一开始把所有工作线程跑起来
        }
    }

    /**
     * 创建线程池
     */
    public static ThreadPool getInstance(int poolSize) {

        // The size argument only matters when no pool exists; later calls return the existing pool
        // unchanged.
        if (instance == null) {
            instance = new ThreadPool(poolSize);
        }
        return instance;
    }

    /**
     * 关闭线程池
     */
    public void shutdown() {
        while (!taskQueue.isEmpty()) {// 查看任务列表是否存在任务
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 将组内工作线程全部停止
        for (int i = 0; i < poolSize; i++) {
            workers[i].requestStop();
            workers[i] = null;
        }
        instance = null;
        taskQueue.clear();
    }

    /**
     * 将任务放入任务队列
     */
    public void execute(Runnable task) {
        synchronized (taskQueue) {// 队列加锁
            taskQueue.add(task);
            taskQueue.notifyAll();// 通知所有工作线程
        }
    }
}
