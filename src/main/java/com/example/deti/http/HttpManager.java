/*
 * Runs HttpTask objects on a small pool of background threads, reached through one shared
 * instance. addTask queues a task and wakes waiting workers, and it starts another worker when
 * queued tasks outnumber threads, up to four. Each HttpLoop thread calls getTask, which marks the
 * first waiting task as processing under the shared lock. The thread then runs the task's
 * doInBackground and removes it from the queue. cancelTask marks a task cancelled and drops it,
 * and after each run a surplus worker may retire.
 */
package com.example.deti.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class HttpManager {

    /**
     * Created on the first getInstance call and then reused.
     */
    private static HttpManager instance = null;
    private Object lock = new Object();
    /**
     * Holds both waiting and running tasks; the task status, not its place in the queue, decides
     * whether a worker may take it.
     */
    private Queue<HttpTask> httpTaskQueue = null;
    /**
     * Live worker threads; its size drives growth in addTask and retirement in HttpLoop.
     */
    private List<HttpLoop> taskThreadList = null;

    /**
     * 单例模式的单例私有构造函数
     */
    private HttpManager() {
        httpTaskQueue = new LinkedBlockingDeque<HttpTask>();
        taskThreadList = new ArrayList<HttpLoop>();
        // The pool starts with one worker, so getTask's wait for a registered thread ends right
        // away.
        addNewHttpThread();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * 增加用于网络请求的工作线程
     */
    private void addNewHttpThread() {
        HttpLoop taskThread = new HttpLoop();
        taskThreadList.add(taskThread); // 在后面添加
        taskThread.start();
    }

    /**
     * add the task
     */
    public boolean addTask(HttpTask task) {
        synchronized (lock) {
            // Equal tasks are rejected. A task stays in the queue while it runs, so it cannot be
            // added again until it finishes, fails or is cancelled.
            if (httpTaskQueue.contains(task)) {
                return false;
            } else {
                try {
                    httpTaskQueue.add(task);
                    // Example: one thread and two queued tasks gives 2 > 1 and 1 < 4, so a second
                    // thread starts; with four threads the pool no longer grows.
                    if (httpTaskQueue.size() > taskThreadList.size() && taskThreadList.size() < 4) {
                        addNewHttpThread();
                    }
                    // Wakes workers blocked in getTask so they rescan the queue for the new task.
                    lock.notifyAll();
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return true;
    }

    public void destroy() {
        synchronized (lock) {
            if (httpTaskQueue != null) {
                httpTaskQueue.clear();
            }
            if (taskThreadList != null) {
                taskThreadList.clear();
            }
        }
    }

    /**
     * cancel the task
     */
    public void cancelTask(HttpTask task) {
        if (task != null) {
            synchronized (lock) {
                // The status change alone keeps getTask from picking the task; removal uses the
                // same equality as the contains check in addTask.
                task.setTaskStatus(HttpTask.SERVER_TASK_STATUS_CANCEL);
                httpTaskQueue.remove(task);
            }
        }
    }

    /**
     * 获取任务对象
     */
    private HttpTask getTask() {
        HttpTask task = null;
        synchronized (lock) {
            //wait the thread ready
            while (taskThreadList.size() == 0) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return task;
                }
            }
            //get the task
            Iterator<HttpTask> iterator = httpTaskQueue.iterator();
            while (iterator.hasNext()) {
                HttpTask taskItem = iterator.next();
                // The status flip to PROCESS happens under the lock, so two workers can't take the
                // same task, while the task stays queued until its run ends.
                if (taskItem != null && taskItem.getTaskStatus() == HttpTask.SERVER_TASK_STATUS_WAIT) {
                    task = taskItem;
                    task.setTaskStatus(HttpTask.SERVER_TASK_STATUS_PROCESS);
                    break;
                }
            }
            // With nothing waiting, the worker sleeps until notifyAll and then returns null, so
            // HttpLoop loops and calls getTask again.
            if (task == null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return task;
        }
    }


    class HttpLoop extends Thread {
        private boolean isStop = false;

        @Override
        public void run() {
            while (!isStop) {
                // The thread lowers its own priority so network work yields to the UI.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                HttpTask abstractTask = getTask();
                if (abstractTask != null) {
                    try {
                        abstractTask.doInBackground();
                        abstractTask.setTaskStatus(HttpTask.SERVER_TASK_STATUS_FINISHED);
                        // The task is removed whether it succeeds or throws, which frees an equal
                        // task to be added again.
                        httpTaskQueue.remove(abstractTask);
                    } catch (Exception e) {
                        e.printStackTrace();
                        httpTaskQueue.remove(abstractTask);
                    }

                    synchronized (lock) {
                        // Example: three threads and one queued task gives 1 < 3, so this thread
                        // stops; the last thread never retires, and the check runs only after a
                        // task has run.
                        if (taskThreadList.size() > 1 && httpTaskQueue.size() < taskThreadList.size()) {
                            isStop = true;
                            taskThreadList.remove(this);
                        }
                    }
                }
            }
        }

    }
}
