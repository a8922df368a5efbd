/*
 * Defers a single call until an executor or handler runs it, choosing the call by kind and casting
 * target and argument to the types that kind expects. Several kinds settle futures: kind 3 passes
 * a request's cancellation on to a future, kind 6 fills a future from a provider unless the
 * tracker's request was cancelled, and kind 7 settles a constraint-tracking worker's future from
 * its delegate's future. Other kinds fan a value out to listeners, send a string over a platform
 * message channel, or queue a callback runnable. A target or argument of the wrong type fails with
 * a ClassCastException when run.
 */
package app.tasks;

import workimpl.RequestWrapper;

import workutils.RequestTracker;

import fragments.Consumer;
import fragments.RunnableHolder;

import android.graphics.Typeface;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import host.Callback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import widget.TypefaceCallback;

/** Runs one of several small tasks, selected by {@code kind}, on a target and an argument. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Settles the worker's own future once the delegate's future completes, since TaskRunnable
     * kind 4 registers kind 7 as a listener on the delegate's startWork() future. Holding
     * worker.lock makes the areConstraintsUnmet check and the result one step against other code
     * taking the same lock, so a worker whose constraints became unmet reports a retry instead of
     * the delegate's outcome.
     */
    private final void completeDelegate() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        futures.ListenableFuture result = (futures.ListenableFuture) this.argument;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        synchronized (worker.lock) {
            if (worker.areConstraintsUnmet) {
                futures.SettableFuture future = worker.future;
                Intrinsics.checkNotNullExpressionValue(future, "future");
                future.setResult(new work.RetryResult());
            } else {
                worker.future.setValue(result);
            }
        }
    }

    @Override
    public final void run() {
        // Kinds 0 to 9 have their own case; every other value, negative ones included, goes to the
        // default branch.
        switch (kind) {
            case 0:
                ((TypefaceCallback) this.target).onTypefaceResolved((Typeface) this.argument);
                return;
            case 1:
                ((dispatch.Dispatcher) this.target).delegate.dispatch(this.argument);
                return;
            case 2: {
                workimpl.ListenerRegistry registry = (workimpl.ListenerRegistry) this.target;
                model.Result result = (model.Result) this.argument;
                // Listeners are called while registry.lock is held, so other threads that change
                // the listeners under the same lock wait until the loop ends; each call passes
                // false as its second argument.
                synchronized (registry.lock) {
                    for (workimpl.Listener listener : registry.listeners) {
                        listener.dispatch(result, false);
                    }
                }
                return;
            }
            case 3: {
                RequestWrapper wrapper = (RequestWrapper) this.target;
                futures.ListenableFuture future = (futures.SettableFuture) this.argument;
                // Only a cancelled request is passed on; if the request ended any other way, the
                // future is left untouched here.
                if (wrapper.request.value instanceof futures.CancelledState) {
                    future.cancel(true);
                }
                return;
            }
            case 4: {
                tokens.TokenController controller = (tokens.TokenController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                workimpl.Token token = (workimpl.Token) this.argument;
                Intrinsics.checkNotNullParameter(token, "$token");
                controller.processor.finish(token, 3);
                return;
            }
            case 5: {
                Iterable listeners = (List) this.target;
                Intrinsics.checkNotNullParameter(listeners, "$listenersList");
                notify.Notifier notifier = (notify.Notifier) this.argument;
                Intrinsics.checkNotNullParameter(notifier, "this$0");
                for (results.ResultListener listener : (Iterable<results.ResultListener>) listeners) {
                    listener.onResult(notifier.value);
                }
                return;
            }
            case 6: {
                RequestTracker tracker = (RequestTracker) this.target;
                futures.SettableFuture future = (futures.SettableFuture) this.argument;
                // A cancelled tracker request wins: the provider is not asked for a value, and the
                // future is cancelled instead.
                if (!(tracker.requestState.value instanceof futures.CancelledState)) {
                    future.setValue(tracker.provider.get());
                } else {
                    future.cancel(true);
                }
                return;
            }
            case 7:
                completeDelegate();
                return;
            case 8: {
                messages.Message message = ((channels.ChannelHolder) this.target).message;
                ((Consumer) this.argument).accept(message);
                return;
            }
            case 9: {
                webview.MessageReply reply = new webview.MessageReply(0);
                webview.WebViewRequest request = (webview.WebViewRequest) this.target;
                webview.WebViewApi api = request.api;
                String message = (String) this.argument;
                Intrinsics.checkNotNullParameter(message, "messageArg");
                holders.MessengerHolder holder = api.registrar;
                holder.getClass();
                messaging.MessageCodec codec = holder.codec;
                // The request and the string are encoded together as one message on the named
                // channel, and the reply object is wrapped in a callback that receives the answer.
                new common.BasicMessageChannel(holder.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec, null).send(encoding.MessageEncoder.encode(request, message), new replies.ReplyCallback(22, reply));
                return;
            }
            default: {
                // The callback is not run here; it is wrapped with the holder and handed to the
                // holder's queue to run later.
                RunnableHolder holder = (RunnableHolder) this.target;
                Callback callback = (Callback) this.argument;
                host.CallbackRunnable runnable = new host.CallbackRunnable(callback, holder);
                holder.queue.execute(runnable);
                return;
            }
        }
    }
}
