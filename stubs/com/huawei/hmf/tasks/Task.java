/*
 * Stand-in for the app store's asynchronous task (not served by any registry here). The answer is
 * fixed when the task is made and reaches the listeners later on the main looper, as the
 * service's answers do; a listener added after that is answered at once.
 */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
	private final T result;
	private final Exception exception;
	private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
	private final List<OnFailureListener> failureListeners = new ArrayList<>();
	private boolean complete = false;

	private Task(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				complete = true;
				deliver();
			}
		});
	}

	public static <T> Task<T> fromResult(T result) {
		return new Task<>(result, null);
	}

	public static <T> Task<T> fromException(Exception exception) {
		return new Task<>(null, exception);
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
		successListeners.add(listener);
		if (complete) deliver();
		return this;
	}

	public Task<T> addOnFailureListener(OnFailureListener listener) {
		failureListeners.add(listener);
		if (complete) deliver();
		return this;
	}

	private void deliver() {
		if (exception == null) {
			for (OnSuccessListener<T> listener : successListeners) listener.onSuccess(result);
		} else {
			for (OnFailureListener listener : failureListeners) listener.onFailure(exception);
		}
		successListeners.clear();
		failureListeners.clear();
	}
}
