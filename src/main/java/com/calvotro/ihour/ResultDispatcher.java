package com.calvotro.ihour;

/**
 * Runs the listener callback right away when the completed result reports success.
 */
public final class ResultDispatcher implements CompletionListener {
	public final Object lock;
	public final CallbackExecutor task;
	public final SuccessListener listener;

	public ResultDispatcher(CallbackExecutor task, SuccessListener listener) {
		lock = new Object();
		this.task = task;
		this.listener = listener;
	}

	@Override
	public void onResult(TaskResult result) {
		// Failed results never reach the listener.
		if (result.isSuccessful()) {
			// The empty block waits until no other thread holds the lock before dispatching.
			synchronized (lock) {
			}
			// Runs synchronously on the thread that delivered the result.
			new DispatchRunnable(this, result, 5, false).run();
		}
	}
}
