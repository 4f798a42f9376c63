/*
 * Serves two roles through the same fields. Built with a relay, it handles the end of an unzip. It
 * queues work on the offline helper's executor for the relay's path, also queues work for the
 * stored path when either flag is false, and then refreshes the adapter. Built with no arguments,
 * it is a lock-guarded queue of completion handlers, which drain runs one at a time outside the
 * lock.
 */
package app.offline.list;

import android.os.Handler;
import android.util.Log;

import com.telnodor.offroadearth.business.offline.core.adapter.OfflineMapListAdapter;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapChangeStateListener;

import app.account3.CallbackRelay;
import app.shared.SharedInstances;
import app.offline.task.DispatchRunnable;
import app.offline.task.OfflineMapHelper;
import app.tasks.CompletionHandler;
import tasks.TaskContext;

import java.util.ArrayDeque;
import java.util.Queue;

public final class UnzipFinishListener implements IOfflineMapChangeStateListener {
 public final Object lock;
 public Object taskQueue;
 public boolean draining;

 /**
  * In this form taskQueue holds the relay, draining holds the earlier success flag and lock holds
  * the unzip path, which is the layout onChangeFinish expects.
  */
 public UnzipFinishListener(CallbackRelay relay, boolean success, String unzipPath) {
  this.taskQueue = relay;
  this.draining = success;
  this.lock = unzipPath;
 }

 public UnzipFinishListener(String value, boolean flag) {
  this.taskQueue = "com.google.android.gms";
  this.lock = value;
  this.draining = flag;
 }

 public UnzipFinishListener() {
  this.lock = new Object();
 }

 /**
  * The queue is created on first use while the lock is held, so concurrent callers share one
  * queue.
  */
 public final void enqueue(CompletionHandler handler) {
  final Object monitor = this.lock;
  synchronized (monitor) {
   Queue queue = (Queue) this.taskQueue;
   if (queue == null) {
    this.taskQueue = new ArrayDeque();
   }

   queue = (Queue) this.taskQueue;
   queue.add(handler);
  }
 }

 public final void drain(TaskContext context) {
  Object monitor = this.lock;
  synchronized (monitor) {
   if ((Queue) this.taskQueue == null) {
    return;
   }

   // Only one caller drains at a time. A second call made while draining returns at once, and the
   // running loop picks up its handlers.
   if (this.draining) {
    return;
   }

   this.draining = true;
  }

  while (true) {
   CompletionHandler handler;
   synchronized (monitor) {
    handler = (CompletionHandler) ((Queue) this.taskQueue).poll();
    if (handler == null) {
     this.draining = false;
     return;
    }
   }

   // Handlers run outside the lock, so a handler can enqueue more work without blocking, and that
   // work is drained in the same loop.
   handler.onComplete(context);
  }
 }

 @Override
 public final void onChangeFinish(boolean success) {
  if (OfflineMapListAdapter.debug) {
   final CallbackRelay relay = (CallbackRelay) this.taskQueue;
   final String name = ((OfflineMapData) relay.data).getName();
   Log.d("OfflineMapListAdapter", "task " + name + " update status after unzip: " + success);
  }

  // If either flag is false, work is dispatched for both the relay's path and the stored path. If
  // both are true, the else branch dispatches only the relay's path.
  if (!this.draining || !success) {
   OfflineMapHelper helper = OfflineMapHelper.getInstance();
   final String unzipPath = (String) ((CallbackRelay) this.taskQueue).extra;
   helper.executor.execute(new DispatchRunnable(
    0, helper, unzipPath
   ));
   helper = OfflineMapHelper.getInstance();
   final String lockPath = (String) this.lock;
   helper.executor.execute(new DispatchRunnable(
    0, helper, lockPath
   ));
   final OfflineMapListAdapter adapter = (OfflineMapListAdapter) ((CallbackRelay) this.taskQueue).owner;
   ((Handler) SharedInstances.instance.owner).post(adapter::notifyDataSetChanged);
  } else {
   OfflineMapHelper helper = OfflineMapHelper.getInstance();
   final String unzipPath = (String) ((CallbackRelay) this.taskQueue).extra;
   helper.executor.execute(new DispatchRunnable(0, helper, unzipPath));
   final OfflineMapListAdapter adapter = (OfflineMapListAdapter) ((CallbackRelay) this.taskQueue).owner;
   ((Handler) SharedInstances.instance.owner).post(adapter::notifyDataSetChanged);
  }
 }
}
