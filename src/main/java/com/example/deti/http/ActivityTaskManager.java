/*
 * Tracks the HTTP tasks one screen has started so they can be cancelled together. addTask stores
 * tasks under a private lock. clearTaskList then starts a thread that passes each live task to
 * HttpManager.cancelTask and empties the list.
 */
package com.example.deti.http;

import java.util.ArrayList;

public class ActivityTaskManager {
    //用了装载http请求的ArrayList
    private ArrayList<HttpTask> taskArrayList = new ArrayList<HttpTask>();
    private Object lock = new Object();

    public void addTask(HttpTask httpTask) {
        synchronized (lock) {
            // Null tasks are skipped, so addTask never puts a null into the list.
            if (taskArrayList != null && httpTask != null) {
                taskArrayList.add(httpTask);
            }
        }
    }

    public void clearTaskList() {
        if (taskArrayList != null) {
            // The cancel loop runs on its own thread, so clearTaskList returns at once and the
            // list can still hold tasks for a short time afterwards.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        for (int i = 0; i < taskArrayList.size(); i++) {
                            HttpTask httpTask = taskArrayList.get(i);
                            // Only statuses below SERVER_TASK_STATUS_CANCEL are cancelled; the
                            // rest are just dropped by the clear below.
                            if (httpTask != null && httpTask.getTaskStatus() < HttpTask.SERVER_TASK_STATUS_CANCEL) {
                                HttpManager.getInstance().cancelTask(httpTask);
                            }
                        }
                        taskArrayList.clear();
                    }

                }
            });
            thread.start();
        }
    }
}
