/*
 * Holds four untyped slots whose contents depend on the constructor. The view constructor stores a
 * root layout and three child views, and getView returns that root. The int constructor fills the
 * slots with queues, or for kind 3 with maps and a sparse array, so the object schedules
 * asynchronous calls. In that role, calls wait in readyAsyncCalls, and promoteAndExecute moves
 * those within the limits into runningAsyncCalls. It then hands them to a thread pool that is
 * created on first use. finishAsyncCall removes a finished call and runs promotion again. Queue
 * changes happen under the object's monitor, but pool submission happens outside it.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CallDispatcher implements RootViewProvider {
  // The same slots hold views when used as a binding and call queues when used as a dispatcher.
  public final int kind;
  /**
   * Title TextView in the binding role. In the dispatcher role it is a deque that
   * runningCallsCount adds to the async count.
   */
  public final Object runningSyncCalls;
  public final Object runningAsyncCalls;
  /**
   * Root layout in the binding role. In the dispatcher role it stays null until executorService()
   * builds the pool, which is why it is not final.
   */
  public Object executorService;
  /**
   * Icon view in the binding role. In the dispatcher role it holds the calls waiting for a free
   * slot, in arrival order.
   */
  public final Object readyAsyncCalls;

  /**
   * bind passes the sub-title view as vw, so it lands in runningAsyncCalls, and the title view in
   * runningSyncCalls.
   */
  public CallDispatcher(final ViewGroup ll, final ImageView iv, final View vw, final TextView tv, int kind) {
    this.kind = kind;
    this.executorService = ll;
    this.readyAsyncCalls = (Object)iv;
    this.runningAsyncCalls = (Object)vw;
    this.runningSyncCalls = (Object)tv;
  }
  /**
   * Looks up the three required children in order. id is reassigned before each lookup, so a
   * missing view's exception names the first absent one and later ones are not searched. The root
   * is cast to ConstraintLayout, so any other root type fails with ClassCastException.
   */
  public static CallDispatcher bind(View rootView) {
    int id = com.calvotro.clover_cloud.R.id.image_icon;
    ImageView imageIcon = (ImageView) AppUtils2.findChildById(id, rootView);
    if (imageIcon != null) {
      id = com.calvotro.clover_cloud.R.id.text_sub_title;
      TextView textSubTitle = (TextView) AppUtils2.findChildById(id, rootView);
      if (textSubTitle != null) {
        id = com.calvotro.clover_cloud.R.id.text_title;
        TextView textTitle = (TextView) AppUtils2.findChildById(id, rootView);
        if (textTitle != null)
          return new CallDispatcher((ConstraintLayout) rootView, imageIcon, textSubTitle,
              textTitle, 0);
      }
    }
    String missingResourceId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
  }

  /**
   * Synchronized so that concurrent first callers share one pool. With core size 0 and a
   * SynchronousQueue, no task waits in a queue: execute either hands it to an idle thread or
   * starts a new one. Idle threads end after 60 seconds. The maximum of Integer.MAX_VALUE leaves
   * the 64-call cap in promoteAndExecute as the real limit.
   */
  public synchronized ExecutorService executorService() {
    if (((ThreadPoolExecutor)this.executorService) == null) {
      TimeUnit unit = TimeUnit.SECONDS;
      SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
      // stringPlus joins its two arguments, so every pool thread name is " Dispatcher" followed by
      // clientName.
      String threadName = Intrinsics.stringPlus(" Dispatcher", HttpUtil.clientName);
      Intrinsics.checkNotNullParameter(threadName, "name");
      NamedThreadFactory threadFactory = new NamedThreadFactory(threadName, false);
      this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, workQueue,
          threadFactory);
    }
    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.executorService;
    Intrinsics.checkNotNull((Object) threadPoolExecutor);
    return (ExecutorService) threadPoolExecutor;
  }


  /**
   * Fails with AssertionError if the call is not in the given deque, for example when it is
   * finished twice. promoteAndExecute is called after the lock is released because it takes the
   * lock itself and then submits work to the pool.
   */
  public void finishCall(ArrayDeque calls, Object call) {
    synchronized (this) {
      boolean removed = calls.remove(call);
      if (!removed) throw new AssertionError(
          (Object) "Call wasn't in-flight!");
      promoteCalls();
      UnitValue unit = UnitValue.INSTANCE;
    }
    promoteAndExecute();
  }

  /**
   * The host count is lowered before the call leaves the running deque, so the promotion pass that
   * finishCall triggers already sees the freed per-host slot.
   */
  public void finishAsyncCall(HttpCall.QueuedCall call) {
    Intrinsics.checkNotNullParameter((Object) call, "call");
    call.callsPerHost.decrementAndGet();
    finishCall((ArrayDeque) runningAsyncCalls, (Object) call);
  }

  public synchronized void promoteCalls() {

  }

  /**
   * Kind 0, the kind bind uses, casts the root to ConstraintLayout. Every other kind casts it to
   * LinearLayout.
   */
  @Override
  public View getView() {
    switch (kind) {
      default:
        return (LinearLayout) executorService;
      case 0:
         return (ConstraintLayout) executorService;
    }
  }

  public synchronized void checkMaxRequests() {

  }

  public synchronized void checkMaxRequestsPerHost() {

  }

  /**
   * Works in two phases. Under the lock, it walks readyAsyncCalls in order and moves each call
   * that fits. After releasing the lock, it submits the collected calls. Example: with 63 calls
   * running, the first eligible call is moved, and the next iteration sees 64 and stops. A call
   * whose host already has 5 running is skipped but stays queued, so later calls for other hosts
   * can overtake it.
   */
  public void promoteAndExecute() {
    byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
    ArrayList executableCalls = new ArrayList();
    synchronized (this) {
      Object i = ((ArrayDeque) this.readyAsyncCalls).iterator(); Intrinsics.checkNotNullExpressionValue(i, "readyAsyncCalls.iterator()");
      while (((Iterator)i).hasNext()) {
        HttpCall.QueuedCall asyncCall = (HttpCall.QueuedCall)((Iterator)i).next();
        int running = ((ArrayDeque) this.runningAsyncCalls).size();
        checkMaxRequests();
        // Breaks rather than skips because no later call could fit under the global cap either.
        if (running >= 64) break;
        int runningCallsForHost = asyncCall.callsPerHost.get();
        checkMaxRequestsPerHost();
        // continue leaves this call in readyAsyncCalls for a later pass.
        if (runningCallsForHost >= 5) continue;
        ((Iterator)i).remove();
        // The host slot is counted while still under the lock, so a later queued call for the same
        // host sees it in this same pass.
        asyncCall.callsPerHost.incrementAndGet();
        executableCalls.add(asyncCall);
        ((ArrayDeque) this.runningAsyncCalls).add((Object)asyncCall);
      }
      runningCallsCount();
      UnitValue unit = UnitValue.INSTANCE;
    }
    int size = executableCalls.size();
    for (int i = 0; i < size; ++i) {
      HttpCall.QueuedCall asyncCall = (HttpCall.QueuedCall)executableCalls.get(i);
      ExecutorService executorService = executorService();
      asyncCall.getClass();
      HttpCall realCall = asyncCall.this$0;
      CallDispatcher callDispatcher = realCall.client.dispatcher;
      byte[] emptyBytesAgain = HttpUtil.EMPTY_BYTES;
      // On success the loop moves on and does not finish the call here. If the pool rejects it,
      // the call gets an InterruptedIOException through timeoutExit and its failure callback, then
      // is finished, which frees its slots and runs promotion again. If that handling throws, the
      // call is still finished before the throwable propagates.
      try {
        try {
          ((ThreadPoolExecutor)executorService).execute(asyncCall);
          continue;
        }
        catch (RejectedExecutionException ex) {
          InterruptedIOException ioException = new InterruptedIOException("executor rejected");
          ioException.initCause((Throwable)ex);
          realCall.timeoutExit(ioException);
          asyncCall.responseCallback.onFailure(ioException);
        }
      }
      catch (Throwable throwable) {
        realCall.client.dispatcher.finishAsyncCall(asyncCall);
        throw throwable;
      }
      realCall.client.dispatcher.finishAsyncCall(asyncCall);
    }
  }



  /**
   * Counts only running calls; waiting calls in readyAsyncCalls are not included.
   */
  public synchronized int runningCallsCount() {
    return ((ArrayDeque) this.runningAsyncCalls).size() + ((ArrayDeque) this.runningSyncCalls).size();
  }

  /**
   * Kind 3 gets maps and a SparseArray instead of deques. Every other kind gets three empty
   * deques. For those kinds executorService is left null until first use.
   */
  public CallDispatcher(int i) {
    this.kind = i;
    switch (i) {
      case 3:
        this.executorService = (Object)new HashedArrayMap();
        this.readyAsyncCalls = (Object)new SparseArray();
        this.runningAsyncCalls = (Object)new LongKeyArray();
        this.runningSyncCalls = (Object)new HashedArrayMap();
        break;
      default:
        this.readyAsyncCalls = (Object)new ArrayDeque();
        this.runningAsyncCalls = (Object)new ArrayDeque();
        this.runningSyncCalls = (Object)new ArrayDeque();
        break;
    }
  }

}
