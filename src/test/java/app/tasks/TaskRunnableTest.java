/*
 * Exercises TaskRunnable kinds 0 through 15, each of which runs one action on the object it is
 * given, and the components behind them. These include a constraint-tracking worker that watches
 * battery broadcasts around a delegate worker, a font loader reading emoji metadata from a content
 * provider, the webview instance manager's cleanup of collected references, process lifecycle
 * dispatch and activity recreation. Tests share the seen list and the static Delegate.next, so
 * each test sets what it needs before running.
 */
package app.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import common.BasicMessageChannel;
import compat.TypefaceBuilder;
import dispatch.Dispatcher;
import embedding.FlutterJni;
import fonts.FontFileProvider;
import fonts.FontLoader;
import fragments.Fragment;
import fragments.StateOwner;
import futures.ListenableFuture;
import futures.SettableFuture;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import loading.LoadCallback;
import messaging.LocalMessenger;
import model.Repository;
import model.WorkSpec;
import pigeon.PigeonHolder;
import webview.DefaultCodec;
import webview.InstanceManager;
import webview.PigeonApi;
import work.Constraints;
import work.DelegateWorker;
import work.FailureResult;
import work.RetryResult;
import work.WorkerFactory;
import workimpl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records callback output in call order.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void oneLineKinds() {
        // Kind 0 adds nothing to seen; the final list has no entry for it.
        new TaskRunnable(0, (widget.TypefaceCallback) seen::add).run();
        Job job = JobKt.Job(null);
        job.invokeOnCompletion(cause -> {
            seen.add("stopped");
            return Unit.INSTANCE;
        });
        // Cancelling the job fires its completion handler, the only source of "stopped".
        new TaskRunnable(5, job).run();
        new TaskRunnable(8, new fragments.Registry()).run();
        host.CancelableAction action = new host.CancelableAction(() -> seen.add("action"));
        new TaskRunnable(12, action).run();
        // The action is cleared after it runs, so the second run adds nothing.
        new TaskRunnable(12, action).run();
        host.ActionScheduler scheduler = new host.ActionScheduler();
        scheduler.pending.add(() -> seen.add("first"));
        scheduler.pending.add(() -> seen.add("second"));
        new TaskRunnable(13, scheduler).run();
        // Pending actions run in insertion order and are drained, so the second run adds nothing.
        new TaskRunnable(13, scheduler).run();
        io.flutter.plugin.platform.p_2 platformView = new io.flutter.plugin.platform.p_2();
        platformView.flag = true;
        // Kind 14 clears the flag.
        new TaskRunnable(14, platformView).run();
        assertEquals(Arrays.asList("stopped", "action", "first", "second"), seen);
        assertTrue(job.isCancelled());
        assertNull(action.action);
        assertFalse(platformView.flag);
    }

    @Test
    public void dispatcherFlushesItsQueue() {
        Dispatcher sink = new Dispatcher(null);
        Dispatcher dispatcher = new Dispatcher(sink);
        dispatcher.dispatch("a");
        dispatcher.dispatch("b");
        // Queued items move to the sink in dispatch order, leaving the dispatcher's queue empty.
        new TaskRunnable(1, dispatcher).run();
        assertEquals(Arrays.asList("a", "b"), sink.queue);
        assertTrue(dispatcher.queue.isEmpty());
    }

    @Test
    public void coroutineJobIsCancelledWithItsFuture() {
        CoroutineWorker worker = new CoroutineWorker(JobKt.Job(null));
        new TaskRunnable(2, worker).run();
        // The job is cancelled only once the worker's future has been cancelled.
        assertFalse(worker.job.isCancelled());
        worker.future.cancel(true);
        new TaskRunnable(2, worker).run();
        assertTrue(worker.job.isCancelled());
    }

    @Test
    public void engineIsAskedToPrefetchFonts() {
        FlutterJni jni = new FlutterJni();
        new TaskRunnable(3, new prefetch.PrefetchHolder(new prefetch.FlutterLoader(jni))).run();
        assertTrue(jni.fontManagerPrefetched);
    }

    public static final class Delegate extends DelegateWorker {
        /**
         * Shared by all tests: the future startWork returns, or null to make it throw.
         */
        static ListenableFuture next;

        public Delegate(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public ListenableFuture startWork() {
            if (next == null) {
                throw new IllegalStateException("no work");
            }
            return next;
        }
    }

    /**
     * Builds a worker whose input names the delegate class under the argument key. With withSpec,
     * a WorkSpec whose constraints depend on charging is stored under the same id; without it, the
     * spec lookup finds nothing.
     */
    private ConstraintTrackingWorker tracked(String className, boolean withSpec) {
        Map<String, Object> input = new HashMap<>();
        input.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
        UUID id = UUID.randomUUID();
        if (withSpec) {
            WorkManagerImpl.getInstance(app).database.workSpecDao().workSpecs.put(id.toString(),
                    new WorkSpec(id.toString(), new Constraints(2, true, false, false, false, -1, -1, Collections.emptySet())));
        }
        return new ConstraintTrackingWorker(app, new WorkerParameters(id, new Data(input), new WorkerFactory(), Runnable::run));
    }

    private void battery(int status) {
        // A sticky broadcast, so trackers that register later still see the latest status; idling
        // the main looper delivers it to receivers already registered.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object outcome(ConstraintTrackingWorker worker) {
        // Reads the future's value, which is null while the delegate is still running.
        return ((SettableFuture) worker.startWork()).value;
    }

    @Test
    public void constraintTrackingWorkerFailsWithoutADelegateOrSpec() {
        String delegate = Delegate.class.getName();
        // A missing class name, an unknown class and a missing spec all end in failure.
        assertTrue(outcome(tracked(null, true)) instanceof FailureResult);
        assertTrue(outcome(tracked("no.such.Worker", true)) instanceof FailureResult);
        assertTrue(outcome(tracked(delegate, false)) instanceof FailureResult);
    }

    @Test
    public void constraintTrackingWorkerRunsTheDelegateWhileConstraintsHold() {
        String delegate = Delegate.class.getName();
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        Delegate.next = new SettableFuture();
        // With the battery discharging, the constraints fail before the delegate is used, so the
        // outcome is a retry.
        assertTrue(outcome(tracked(delegate, true)) instanceof RetryResult);

        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        ((SettableFuture) Delegate.next).setResult("done");
        // Once charging, a completed delegate future passes its value straight through.
        assertEquals("done", outcome(tracked(delegate, true)));

        SettableFuture pending = new SettableFuture();
        Delegate.next = pending;
        ConstraintTrackingWorker worker = tracked(delegate, true);
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        assertNull(outcome(worker));
        // A pending delegate keeps the worker waiting, with one battery receiver registered to
        // track the constraints.
        assertEquals(receivers + 1, shadowOf(app).getRegisteredReceivers().size());
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(worker.areConstraintsUnmet);
        pending.setResult("done");
        // Discharging mid-run marks the constraints unmet, so the delegate's later "done" becomes
        // a retry and the receiver is removed again.
        assertTrue(worker.future.value instanceof RetryResult);
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());

        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        Delegate.next = null;
        // An exception thrown by the delegate's startWork is turned into a failure.
        assertTrue(outcome(tracked(delegate, true)) instanceof FailureResult);
        ConstraintTrackingWorker unmet = tracked(delegate, true);
        unmet.areConstraintsUnmet = true;
        // A worker already marked unmet retries without consulting the battery.
        assertTrue(outcome(unmet) instanceof RetryResult);
    }

    /**
     * Builds a font file with a table named "meta" that holds one entry with the given tag and
     * payload, placed after 56 leading bytes.
     */
    private static byte[] font(String tag, byte[] data) {
        ByteBuffer font = ByteBuffer.allocate(56 + data.length);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putInt(0);
        font.put("meta".getBytes()).putInt(0).putInt(28).putInt(28 + data.length);
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        font.put(tag.getBytes()).putInt(28).putInt(data.length).put(data);
        return font.array();
    }

    private FontLoader loadFont(String query) {
        // The callback records the repository on success or the error message on failure.
        FontLoader loader = new FontLoader(app, new FontRequest("fonts.test", query), new TypefaceBuilder(), new LoadCallback() {
            @Override
            public void onLoaded(Repository repository) {
                seen.add(repository);
            }

            @Override
            public void onFailed(Throwable error) {
                seen.add(error.getMessage());
            }
        });
        // Kind 6 runs the load synchronously, and the callback reference is cleared once a result
        // is delivered.
        new TaskRunnable(6, loader).run();
        assertNull(loader.callback);
        return loader;
    }

    @Test
    public void emojiFontIsLoadedFromTheProvider() throws IOException {
        // The provider registered under the request's authority serves files from the app's fonts
        // directory, looked up by the query name.
        Robolectric.setupContentProvider(FontFileProvider.class, "fonts.test");
        File fonts = new File(app.getFilesDir(), "fonts");
        fonts.mkdirs();
        byte[] metadata = {1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(new File(fonts, "emoji.ttf"))) {
            out.write(font("Emji", metadata));
        }
        try (FileOutputStream out = new FileOutputStream(new File(fonts, "plain.ttf"))) {
            out.write(font("dlng", metadata));
        }
        loadFont("emoji.ttf");
        Repository repository = (Repository) seen.get(0);
        assertNotNull(repository.typeface);
        // The payload stored under the Emji tag becomes the repository's metadata.
        assertArrayEquals(metadata, repository.metadata);
        loadFont("missing.ttf");
        loadFont("plain.ttf");
        // A missing file fails the fetch with status 1, and a file whose only entry is tagged dlng
        // has no readable metadata.
        assertEquals(Arrays.asList("fetchFonts result is not OK. (1)", "Cannot read metadata."), seen.subList(1, 3));
    }

    @Test
    public void savedStateIsRestoredAndCleared() {
        Bundle state = new Bundle();
        Fragment fragment = new Fragment(new StateOwner(), state);
        new TaskRunnable(7, fragment).run();
        // Kind 7 hands the saved bundle to the registry's controller, then drops the fragment's
        // own reference to it.
        assertSame(state, fragment.stateRegistry.controller.restoredState);
        assertNull(fragment.savedState);
    }

    @Test
    public void collectedInstancesAreRemovedAndDartIsTold() {
        LocalMessenger messenger = new LocalMessenger();
        // Plays Dart's side: records each id and replies with success for 7 and an error list for
        // any other id.
        new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                new DefaultCodec(), null).setMessageHandler((message, reply) -> {
                    seen.add(message);
                    reply.reply(((List<?>) message).get(0).equals(7L) ? Collections.singletonList(null) : Arrays.asList("Error", "no", null));
                });
        InstanceManager manager = new InstanceManager(new PigeonHolder(new PigeonApi(messenger)));
        // The manager's cleanup is scheduled on the main looper; removing it means cleanup runs
        // only when the test runs kind 9.
        manager.handler.removeCallbacks(manager.cleanupRunnable);
        WeakReference<Object> kept = track(manager, 6L);
        WeakReference<Object> collected = track(manager, 7L);
        // Queuing the reference as collection would makes 7 look collected, while 6 stays live.
        collected.enqueue();
        new TaskRunnable(9, manager).run();
        // Kind 9 drains the queue, tells Dart to drop its strong reference to 7, removes 7 from
        // every map and schedules itself again delayMillis later, logging nothing when Dart
        // succeeds.
        assertEquals(Arrays.asList(Arrays.asList(7L)), seen);
        assertEquals(Collections.singleton(6L), manager.strongInstances.keySet());
        assertEquals(Collections.singleton(6L), manager.weakInstances.keySet());
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + manager.delayMillis),
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        assertTrue(ShadowLog.getLogsForTag("PigeonInstanceManager").isEmpty());

        track(manager, 8L).enqueue();
        new TaskRunnable(9, manager).run();
        // An error reply from Dart is logged with the identifier.
        assertEquals("Failed to remove Dart strong reference with identifier: 8",
                ShadowLog.getLogsForTag("PigeonInstanceManager").get(0).msg);

        manager.released = true;
        kept.enqueue();
        new TaskRunnable(9, manager).run();
        // After release, draining does nothing, so 6 keeps its strong entry.
        assertTrue(manager.strongInstances.containsKey(6L));
    }

    /**
     * Registers an instance in all three maps, with its weak reference tied to the manager's
     * queue. The strong map keeps the object reachable, so it is queued only when a test enqueues
     * it.
     */
    private static WeakReference<Object> track(InstanceManager manager, long id) {
        Object instance = new Object();
        WeakReference<Object> reference = new WeakReference<>(instance, manager.referenceQueue);
        manager.strongInstances.put(id, instance);
        manager.weakInstances.put(id, reference);
        manager.referenceIds.put(reference, id);
        return reference;
    }

    @Test
    public void processLifecycleIsPausedThenStopped() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.startedCounter = 1;
        new TaskRunnable(10, owner).run();
        // With one started activity, kind 10 only moves the lifecycle to STARTED.
        assertEquals(Lifecycle.State.STARTED, owner.registry.state);
        owner.startedCounter = 0;
        // stopSent is cleared so the test can see it set again.
        owner.stopSent = false;
        new TaskRunnable(10, owner).run();
        assertEquals(Lifecycle.State.CREATED, owner.registry.state);
        // With no started activity and no stop sent yet, it moves to CREATED and records the stop.
        assertTrue(owner.stopSent);
    }

    @Test
    public void toastIsShown() {
        new TaskRunnable(11, new model.ToastHolder(Toast.makeText(app, "saved", Toast.LENGTH_SHORT))).run();
        // Kind 11 shows the held toast.
        assertTrue(ShadowToast.showedToast("saved"));
    }

    @Test
    public void activityIsRecreatedUnlessFinishing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        new TaskRunnable(15, activity).run();
        // Idling the main looper lets the recreation finish before the controller is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(activity, controller.get());
        Activity recreated = controller.get();
        recreated.finish();
        new TaskRunnable(15, recreated).run();
        // A finishing activity is left alone, so the controller still holds the same instance.
        assertSame(recreated, controller.get());
    }
}
