/*
 * Exercises DispatchRunnable kinds 0 through 10, each pairing a target with an argument: running
 * it hands the argument to the target in a kind-specific way. Each test checks the one effect its
 * kind produces, using the shared seen list to record calls and their order.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import common.BasicMessageChannel;
import dispatch.Dispatcher;
import fragments.RunnableHolder;
import futures.CancelledState;
import futures.SettableFuture;
import holders.MessengerHolder;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import messages.Message;
import messaging.LocalMessenger;
import model.Result;
import tokens.Processor;
import tokens.TokenController;
import webview.DefaultCodec;
import webview.WebViewApi;
import webview.WebViewRequest;
import work.RetryResult;
import work.WorkerFactory;
import workimpl.ListenerRegistry;
import workimpl.RequestWrapper;
import workimpl.Token;
import workutils.RequestTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Collects callback arguments in call order for the assertions.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void typefaceCallbackReceivesTheTypeface() {
        // Kind 0 passes the typeface argument to the callback.
        new DispatchRunnable(0, (widget.TypefaceCallback) seen::add, Typeface.DEFAULT).run();
        assertEquals(Arrays.asList(Typeface.DEFAULT), seen);
    }

    @Test
    public void itemWaitsInTheDelegateUntilItFlushes() {
        Dispatcher sink = new Dispatcher(null);
        Dispatcher delegate = new Dispatcher(sink);
        // Kind 1 puts the item in the delegate's queue only; it reaches the sink after the
        // delegate flushes.
        new DispatchRunnable(1, new Dispatcher(delegate), "item").run();
        assertEquals(Arrays.asList("item"), delegate.queue);
        delegate.flush();
        assertTrue(delegate.queue.isEmpty());
        assertEquals(Arrays.asList("item"), sink.queue);
    }

    @Test
    public void everyListenerReceivesTheResult() {
        ListenerRegistry registry = new ListenerRegistry();
        registry.listeners.add((result, reschedule) -> seen.add(result));
        registry.listeners.add((result, reschedule) -> seen.add(reschedule));
        Result result = new Result();
        new DispatchRunnable(2, registry, result).run();
        // Each listener is called in registration order with the result and a reschedule flag of
        // false.
        assertEquals(Arrays.asList(result, false), seen);
    }

    @Test
    public void futureIsCancelledOnlyWithItsRequest() {
        SettableFuture request = new SettableFuture();
        SettableFuture future = new SettableFuture();
        new DispatchRunnable(3, new RequestWrapper(request), future).run();
        // While the request is live, the future is left untouched.
        assertNull(future.value);
        request.cancel(true);
        new DispatchRunnable(3, new RequestWrapper(request), future).run();
        // Once the request is cancelled, the same kind marks the future with a CancelledState.
        assertTrue(future.value instanceof CancelledState);
    }

    @Test
    public void tokenWorkIsStoppedWithReasonThree() {
        Processor processor = new Processor();
        Token token = new Token("spec");
        Job job = JobKt.Job(null);
        job.invokeOnCompletion(cause -> {
            seen.add(cause.getMessage());
            return Unit.INSTANCE;
        });
        processor.running.put(token, job);
        new DispatchRunnable(4, new TokenController(processor), token).run();
        // The token's job is cancelled with reason 3, and the token is dropped from the running
        // map.
        assertEquals(Arrays.asList("Stopped for reason 3"), seen);
        assertFalse(processor.running.containsKey(token));
    }

    @Test
    public void everyResultListenerReceivesTheValue() {
        List<results.ResultListener> listeners = Arrays.asList(seen::add, seen::add);
        new DispatchRunnable(5, listeners, new notify.Notifier("on")).run();
        // Every listener receives the notifier's value, so two listeners give two entries.
        assertEquals(Arrays.asList("on", "on"), seen);
    }

    @Test
    public void trackerAnswersOrCancels() {
        SettableFuture future = new SettableFuture();
        new DispatchRunnable(6, new RequestTracker(new SettableFuture(), () -> "answer"), future).run();
        // The tracker's supplier answers the future unless the tracker's own future was cancelled,
        // in which case the target future is cancelled too.
        assertEquals("answer", future.value);
        SettableFuture cancelled = new SettableFuture();
        cancelled.cancel(true);
        SettableFuture other = new SettableFuture();
        new DispatchRunnable(6, new RequestTracker(cancelled, () -> "answer"), other).run();
        assertTrue(other.value instanceof CancelledState);
    }

    @Test
    public void workerTakesTheDelegateOutcomeOrRetries() {
        ConstraintTrackingWorker worker = worker();
        SettableFuture delegateFuture = new SettableFuture();
        new DispatchRunnable(7, worker, delegateFuture).run();
        assertNull(worker.future.value);
        delegateFuture.setResult("success");
        // The worker's future stays empty until the delegate future completes, then takes its
        // value.
        assertEquals("success", worker.future.value);

        ConstraintTrackingWorker unmet = worker();
        unmet.areConstraintsUnmet = true;
        new DispatchRunnable(7, unmet, new SettableFuture()).run();
        // With constraints marked unmet, the worker retries instead of taking the delegate
        // outcome.
        assertTrue(unmet.future.value instanceof RetryResult);
    }

    @Test
    public void consumerReceivesTheMessage() {
        Message message = new Message();
        new DispatchRunnable(8, new channels.ChannelHolder(message), (fragments.Consumer) seen::add).run();
        assertEquals(Arrays.asList(message), seen);
    }

    @Test
    public void javaScriptChannelMessageGoesToDart() {
        LocalMessenger messenger = new LocalMessenger();
        DefaultCodec codec = new DefaultCodec() {
            @Override
            public Object decodeMessage(ByteBuffer message) {
                Object decoded = super.decodeMessage(message);
                seen.add(decoded);
                return decoded;
            }
        };
        // Plays Dart's side of the channel: records the incoming message and replies with ["ok"].
        new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                new DefaultCodec(), null).setMessageHandler((message, reply) -> {
                    seen.add(message);
                    reply.reply(Arrays.asList("ok"));
                });
        // The api decodes replies with the recording codec, so the reply is recorded after the
        // handler's entry.
        WebViewApi api = new WebViewApi(new MessengerHolder(messenger, codec, null));
        new DispatchRunnable(9, new WebViewRequest(api, "channel"), "hello").run();
        // The message arrives as the channel name followed by the posted text.
        assertEquals(Arrays.asList(Arrays.asList("channel", "hello"), Arrays.asList("ok")), seen);
    }

    @Test
    public void callbackRunsOnTheHolderQueue() {
        RunnableHolder holder = new RunnableHolder(task -> {
            seen.add("queued");
            task.run();
        });
        // The callback runs through the holder's executor, which records "queued" first, and it
        // receives the holder itself.
        new DispatchRunnable(10, holder, (host.Callback) seen::add).run();
        assertEquals(Arrays.asList("queued", holder), seen);
    }

    private static ConstraintTrackingWorker worker() {
        // Uses a fresh id, empty input and a direct executor, so queued work runs on the calling
        // thread.
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(
                UUID.randomUUID(), new Data(new HashMap<>()), new WorkerFactory(), Runnable::run));
    }
}
