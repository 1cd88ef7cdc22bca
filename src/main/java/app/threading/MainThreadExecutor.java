/*
 * Adapts one of four kinds of target to Executor, with mode fixed at construction. execute casts
 * target according to mode and hands it each runnable, so the target's type must match its mode or
 * execute throws ClassCastException.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Zu;

import java.util.concurrent.Executor;

import app.concurrent.RunnableWrapper;
import app.dispatch.ColoredPathItemBinding;
import app.measurement.DispatcherHolder;

public final class MainThreadExecutor implements Executor {
	public final int mode;
	public final Object target;

	public MainThreadExecutor(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	// Default mode posts runnables to a handler on the main looper.
	public MainThreadExecutor() {
		this.mode = 3;
		Zu handler = new Zu(Looper.getMainLooper(), 5, false);
		Looper.getMainLooper();
		this.target = handler;
	}

	@Override
	public final void execute(Runnable runnable) {
		switch (this.mode) {
			case 0:
				((Handler) ((ColoredPathItemBinding) this.target).handler).post(runnable);
				break;
			case 1:
				// Mode 1 forwards a RunnableWrapper built around the runnable, not the runnable
				// itself, to the delegate executor.
				RunnableWrapper wrapper = new RunnableWrapper(runnable, 1);
				((Executor) this.target).execute(wrapper);
				break;
			case 2:
				((DispatcherHolder) this.target).getDispatcher().dispatch(runnable);
				break;
			// Any mode outside 0 to 2 lands here, including the 3 set by the no-argument
			// constructor.
			default:
				((Zu) this.target).post(runnable);
				break;
		}
	}
}
