/*
 * Defers one single-target action until a handler or executor runs it, choosing the action by
 * kind. The longer paths start a constraint-tracking worker's delegate, load a typeface with its
 * metadata repository from a font provider, drain collected WebView instances, drive process-level
 * pause and stop events, and recreate an Activity with a reflective route on older SDKs. Kind 4
 * ties this class to DispatchRunnable: it queues TaskRunnable kind 5 to cancel the constraint job
 * when the worker's future completes, and DispatchRunnable kind 7 to settle that future when the
 * delegate finishes. Any kind outside 0 to 14 takes the default Activity path.
 */
package app.tasks;

import refs.CallbackRef;

import work.MetadataReader;
import work.WorkerFactory;

import workimpl.WorkManagerImpl;

import fragments.Fragment;
import fragments.Registry;
import fragments.StateOwner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.provider.FontsContract;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import posting.PostAction;

import widget.TypefaceCallback;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

/** Runs one of several small tasks, selected by {@code kind}, on a single target. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs the whole load on the calling thread. The callback is checked under loader.lock before
     * any work, so a loader whose callback was already cleared returns without fetching. Each
     * failure, whether a non-OK status code, a missing typeface or buffer, or an exception while
     * building the repository, reaches the outer catch and is reported through onFailed.
     */
    private final void fetchFontsAndBuild() {
        fonts.FontLoader loader = (fonts.FontLoader) target;
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            fontdata.FontEntry entry = loader.fetch();
            int statusCode = entry.statusCode;
            if (statusCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                synchronized (loader.lock) {
                }
            }
            // Any status other than OK, font-unavailable included, becomes an exception here, so
            // the outer catch reports it.
            if (statusCode != FontsContract.Columns.RESULT_CODE_OK) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            model.Repository result;
            try {
                // Two nested Trace sections are opened. Each catch closes the section it opened
                // before rethrowing, and the success path closes the inner one and then the outer
                // one, so begin and end calls stay paired on every path, including a throw before
                // the inner section begins.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                compat.TypefaceBuilder builder = loader.typefaceBuilder;
                Context context = loader.context;
                builder.getClass();
                // createFromFontArray takes an array, so the single fetched entry is wrapped in a
                // one-element array.
                fontdata.FontEntry[] entries = {entry};
                Typeface typeface = compat.TypefaceFactory.INSTANCE.createFromFontArray(context, entries, 0);
                MappedByteBuffer buffer = model.FontFileUtils.mapFontFile(loader.context, entry.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    result = new model.Repository(typeface, MetadataReader.read(buffer));
                } catch (Throwable error) {
                    Trace.endSection();
                    throw error;
                }
                Trace.endSection();
            } catch (Throwable error) {
                Trace.endSection();
                throw error;
            }
            Trace.endSection();
            // The callback is read again under the lock because it may have been cleared while the
            // font was loading; when it is null the result is dropped, but finish() still runs
            // afterwards.
            synchronized (loader.lock) {
                loading.LoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(result);
                }
            }
            loader.finish();
        } catch (Throwable error) {
            synchronized (loader.lock) {
                loading.LoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
            loader.finish();
        }
    }

    @Override
    public final void run() {
        String className = null;
        switch (kind) {
            case 0: {
                ((TypefaceCallback) target).getClass();
                return;
            }
            case 1:
                ((dispatch.Dispatcher) target).flush();
                return;
            case 2: {
                CoroutineWorker worker = (CoroutineWorker) target;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // A cancelled future cancels the worker's job; any other state leaves the job
                // running.
                if (worker.future.value instanceof futures.CancelledState) {
                    worker.job.cancel(null);
                }
                return;
            }
            case 3:
                ((prefetch.PrefetchHolder) target).owner.fontManager.prefetchDefaultFontManager();
                return;
            case 4: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // If the worker's future is already cancelled, no delegate is created and the
                // future is left as it is.
                if (!(worker.future.value instanceof futures.CancelledState)) {
                    Object argumentValue = worker.mWorkerParams.mInputData.mValues.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    if (argumentValue instanceof String) {
                        className = (String) argumentValue;
                    }
                    work.LogManager logger = work.LogManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(logger, "get()");
                    // A missing value, a value that is not a String and an empty string all count
                    // as no class name, and they end in the failure result of the else branch.
                    if (className != null && className.length() != 0) {
                        WorkerFactory factory = worker.mWorkerParams.mWorkerFactory;
                        Context context = worker.mAppContext;
                        WorkerParameters params = worker.workerParameters;
                        factory.getClass();
                        // The created worker is stored on worker.delegate before the null check,
                        // so the later startWork call reads that same instance from the worker.
                        if ((worker.delegate = WorkerFactory.createWorker(context, className, params)) == null) {
                            logger.log(logging.LogTags.TAG, "No worker to delegate to.");
                            futures.SettableFuture future = worker.future;
                            Intrinsics.checkNotNullExpressionValue(future, "future");
                            future.setResult(new work.FailureResult());
                        } else {
                            WorkManagerImpl impl = WorkManagerImpl.getInstance(worker.mAppContext);
                            model.WorkSpecDao dao = impl.database.workSpecDao();
                            String id = worker.mWorkerParams.mId.toString();
                            Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
                            // When no WorkSpec is found for this worker's id, the future fails
                            // before any constraint tracking is set up.
                            model.WorkSpec workSpec = dao.getWorkSpec(id);
                            if (workSpec == null) {
                                futures.SettableFuture future = worker.future;
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.setResult(new work.FailureResult());
                            } else {
                                workimpl.Trackers trackers = impl.trackers;
                                Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                                compat.ConstraintController controller = new compat.ConstraintController(trackers);
                                CoroutineDispatcher dispatcher = impl.taskExecutor.dispatcher;
                                Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                                Job job = constraints.WorkConstraintsTracker.create(controller, workSpec, dispatcher, worker);
                                // TaskRunnable kind 5 cancels the tracking job when the worker's
                                // future completes, whether by success, failure, retry or
                                // cancellation; the listener is run through a DirectExecutor.
                                worker.future.addListener(new TaskRunnable(5, job), new workutils.DirectExecutor());
                                // The delegate is started only when isConstrained returns true;
                                // otherwise the worker asks for a retry without starting it.
                                if (controller.isConstrained(workSpec)) {
                                    logger.log(logging.LogTags.TAG, "Constraints met for delegate ".concat(className));
                                    try {
                                        work.DelegateWorker delegate = worker.delegate;
                                        Intrinsics.checkNotNull(delegate);
                                        futures.ListenableFuture delegateFuture = delegate.startWork();
                                        Intrinsics.checkNotNullExpressionValue(delegateFuture, "delegate!!.startWork()");
                                        // When the delegate's future completes, DispatchRunnable
                                        // kind 7 settles this worker's future on the background
                                        // executor taken from the worker parameters.
                                        delegateFuture.addListener(new DispatchRunnable(7, worker, delegateFuture), worker.mWorkerParams.mBackgroundExecutor);
                                    } catch (Throwable error) {
                                        String tag = logging.LogTags.TAG;
                                        String message = "Delegated worker " + className + " threw exception in startWork.";
                                        if (logger.level <= Log.DEBUG) {
                                            Log.d(tag, message, error);
                                        }
                                        synchronized (worker.lock) {
                                            if (worker.areConstraintsUnmet) {
                                                logger.log(tag, "Constraints were unmet, Retrying.");
                                                futures.SettableFuture future = worker.future;
                                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                                future.setResult(new work.RetryResult());
                                            } else {
                                                futures.SettableFuture future = worker.future;
                                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                                future.setResult(new work.FailureResult());
                                            }
                                        }
                                    }
                                } else {
                                    logger.log(logging.LogTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                    futures.SettableFuture future = worker.future;
                                    Intrinsics.checkNotNullExpressionValue(future, "future");
                                    future.setResult(new work.RetryResult());
                                }
                            }
                        }
                    } else {
                        logger.logWarn(logging.LogTags.TAG, "No worker to delegate to.");
                        futures.SettableFuture future = worker.future;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.setResult(new work.FailureResult());
                    }
                }
                return;
            }
            // This is the completion listener that kind 4 registers on the worker's future.
            case 5:
                ((Job) target).cancel(null);
                return;
            case 6:
                fetchFontsAndBuild();
                return;
            case 7: {
                Fragment fragment = (Fragment) target;
                StateOwner owner = fragment.stateRegistry;
                Bundle savedState = fragment.savedState;
                owner.controller.performRestore(savedState);
                // Clearing savedState after the restore means the bundle is applied once; a second
                // run passes null to performRestore.
                fragment.savedState = null;
                return;
            }
            case 8: {
                Iterator iterator = ((Registry) target).entries.iterator();
                if (iterator.hasNext()) {
                    iterator.next().getClass();
                    throw new ClassCastException();
                }
                return;
            }
            case 9: {
                webview.InstanceManager manager = (webview.InstanceManager) target;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                // A released manager neither drains the queue nor posts anything further from
                // here.
                if (!manager.released) {
                    while (true) {
                        // Drains each reference that the garbage collector has enqueued; poll
                        // returns null once the queue is empty, which ends the loop without
                        // blocking.
                        WeakReference reference = (WeakReference) manager.referenceQueue.poll();
                        if (reference == null) {
                            break;
                        }
                        // A reference with no id in referenceIds is skipped. Otherwise the id is
                        // dropped from both instance maps, and the peer on the message channel is
                        // told to remove its strong reference to that id.
                        Long id = (Long) TypeIntrinsics.asMutableMap(manager.referenceIds).remove(reference);
                        if (id != null) {
                            manager.strongInstances.remove(id);
                            manager.weakInstances.remove(id);
                            pigeon.PigeonHolder holder = manager.api;
                            webview.RemoveRequest request = new webview.RemoveRequest(id);
                            webview.PigeonApi api = (webview.PigeonApi) holder.pigeonApi;
                            messaging.MessageCodec codec = (messaging.MessageCodec) webview.PigeonApi.codecProvider.get();
                            messaging.BinaryMessenger messenger = api.messenger;
                            new common.BasicMessageChannel(messenger,
                                    "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                    codec, null).send(CollectionsKt.listOf(id), new CallbackRef(5, request));
                        }
                    }
                    // Every run on an unreleased manager ends by posting manager.cleanupRunnable
                    // again after manager.delayMillis.
                    manager.handler.postDelayed(manager.cleanupRunnable, manager.delayMillis);
                    return;
                }
                return;
            }
            case 10: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int resumed = owner.resumedCounter;
                androidx.lifecycle.LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent only when resumedCounter is 0, and ON_STOP only when
                // startedCounter is 0 and a pause was sent, in this run or an earlier one. For
                // example, resumed 0 and started 0 give ON_PAUSE and then ON_STOP, while resumed 1
                // and started 0 send nothing unless pauseSent was already true.
                if (resumed == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            }
            case 11: {
                model.ToastHolder holder = (model.ToastHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Toast toast = holder.toast;
                if (toast != null) {
                    toast.show();
                }
                return;
            }
            case 12: {
                host.CancelableAction cancelable = (host.CancelableAction) target;
                Runnable action = cancelable.action;
                // The action is cleared only after it returns, so a second run does nothing; if
                // action.run() throws, the field keeps the action.
                if (action != null) {
                    action.run();
                    cancelable.action = null;
                }
                return;
            }
            case 13:
                host.ActionScheduler.runPending((host.ActionScheduler) target);
                return;
            case 14:
                ((io.flutter.plugin.platform.p_2) target).i(false);
                return;
            default: {
                Activity activity = (Activity) target;
                // A finishing Activity is not recreated.
                if (!activity.isFinishing()) {
                    // On SDK 28 and newer, recreate() is called directly. Below that, variant is 1
                    // on SDK 26 and 27, which use the reflective recreateMethod, and 0 on every
                    // other SDK, which calls activity.recreate() but still inside the posted
                    // lifecycle callbacks.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        int variant = sdk != 26 && sdk != 27 ? 0 : 1;
                        Method recreateMethod = recreate.ActivityRecreator.recreateMethod;
                        fallback: {
                            // The reflective route needs at least one of the two performStop
                            // methods and, for variant 1, recreateMethod as well; without them
                            // control goes straight to the plain recreate() at the end. For
                            // example, SDK 27 with recreateMethod null takes the plain route.
                            if ((variant == 0 || recreateMethod != null) && (recreate.ActivityRecreator.performStopMethod != null || recreate.ActivityRecreator.performStopFallbackMethod != null)) {
                                attempt: {
                                    Object tokenValue;
                                    Object activityThread;
                                    Application application;
                                    recreate.RecreateCallbacks callbacks;
                                    try {
                                        // A null token or main-thread object breaks out of
                                        // fallback, and any exception while reading them or
                                        // registering the callbacks breaks out of attempt; both
                                        // land on the plain activity.recreate() below.
                                        tokenValue = recreate.ActivityRecreator.tokenField.get(activity);
                                        if (tokenValue == null) {
                                            break fallback;
                                        }
                                        activityThread = recreate.ActivityRecreator.mainThreadField.get(activity);
                                        if (activityThread == null) {
                                            break fallback;
                                        }
                                        application = activity.getApplication();
                                        callbacks = new recreate.RecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                    } catch (Throwable error) {
                                        break attempt;
                                    }
                                    Handler handler = recreate.ActivityRecreator.mainHandler;
                                    try {
                                        // The first PostAction is posted to the main handler
                                        // before the recreate call, and the finally block posts
                                        // the second one even when that call throws.
                                        handler.post(new PostAction(callbacks, tokenValue, 11, false));
                                        try {
                                            if (variant != 0) {
                                                Integer zero = 0;
                                                // Method.invoke checks these nine values against
                                                // recreateMethod's parameter list in order, unboxing
                                                // 0 and false; a mismatch throws and ends in the
                                                // plain recreate() below.
                                                Object[] args = new Object[9];
                                                args[0] = tokenValue;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = zero;
                                                Boolean falseValue = Boolean.FALSE;
                                                args[4] = falseValue;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = falseValue;
                                                args[8] = falseValue;
                                                recreateMethod.invoke(activityThread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new PostAction(application, callbacks, 12, false));
                                        }
                                        // This return is reached only when the recreate call and
                                        // both posts return normally; any exception in this block
                                        // is swallowed and followed by the plain
                                        // activity.recreate().
                                        return;
                                    } catch (Throwable error) {
                                    }
                                }
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
        }
    }
}
