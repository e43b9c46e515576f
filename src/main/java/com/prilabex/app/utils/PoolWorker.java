/*
 * Runs as one worker thread of ThreadPool, taking the first task from the pool's shared queue
 * while holding that queue's lock. It uses timed waits of 20 ms, so it sees running again even
 * when no notify arrives. After requestStop it runs at most one more task.
 */
package com.prilabex.app.utils;

class PoolWorker extends Thread {
    final ThreadPool pool;
    private boolean running = true;

    PoolWorker(ThreadPool pool) {
        this.pool = pool;
    }

    public void requestStop() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            Runnable task;
            synchronized (pool.taskQueue) { // 加锁
                // 当前队列为空 不能获取任务 等待
                while (running && pool.taskQueue.isEmpty()) {
                    try {
                        pool.taskQueue.wait(20); // 线程等待 停止
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // 等待后是否还有任务---工作线程唤醒
                if (!pool.taskQueue.isEmpty()) { // 如果有head，就不会空
                    task = pool.taskQueue.remove(0); // 移除第一个任务
                } else {
                    task = null;
                }
            }
            // 如果找到任务
            if (task != null) {
                // The task runs outside the lock, so other workers can take tasks in the meantime.
                task.run();
            }
        }

    }
}
