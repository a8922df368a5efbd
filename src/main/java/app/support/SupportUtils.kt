/*
 * An abstract base class whose instance members match and load fonts: they pick the nearest weight
 * and italic entry, or copy font bytes into a temporary file long enough to build a Typeface. It
 * also declares abstract UTF-8, byte-writing and Node/Queue update hooks that concrete subclasses
 * must supply. The companion object holds independent static helpers: it turns MethodCall
 * arguments into work constraints, policies and backoff settings; looks up color state lists
 * through a shared cache; and bridges EdgeEffect and biometric APIs by SDK level. Other helpers
 * migrate the work database, register message channels, compute scrollbar and next-run values, and
 * convert bytes, hex and streams. The only state shared between calls is the ColorStateListCache,
 * which is read and pruned under its lock.
 */
package app.support

import app.tasks.ColorCompat
import app.tasks.ColorStateListCache
import app.tasks.ColorStateListInflater
import app.tasks.FontRequest
import app.tasks.ResourceCacheKey
import channels.BufferedChannel
import channels.ChannelConstants
import channels.ConflatedChannel
import collect.MapUtils
import common.BasicMessageChannel
import common.FontFiles
import compat.SdkExtensions
import compat.WindowInsetsHelper
import database.NoBackupPaths
import database.WorkDatabaseConstants
import edgeeffect.EdgeEffectApi31
import edgeeffect.EdgeEffectLegacy
import embedding.WindowMetricsHolder
import flows.SharedFlowWrapper
import fontdata.FontEntry
import futures.Descriptor
import futures.Node
import futures.Queue
import helpers.OrientationHelper
import insets.InsetsBuilderApi29
import insets.InsetsBuilderApi30
import insets.InsetsBuilderLegacy
import insets.WindowInsetsCompat
import media.PickVisualMediaRequest
import messaging.BinaryMessenger
import messaging.MessageCodec
import plugin.MethodCall
import recycler.LayoutParamsView
import recycler.LayoutState
import recycler.RecyclerState
import streams.ByteSink
import streams.ByteSource
import views.ViewPredicate
import views.WindowMetricsListener
import webview.ClientCertRequestApi
import webview.DefaultCodec
import webview.SslCertificateDNameApi
import webview.WebViewApi
import widget.DrawableManager
import windows.WindowManagerHelper
import work.Constraints
import work.LogManager
import workers.BackoffDelay
import workers.BackoffUtils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.fonts.FontStyle
import android.hardware.biometrics.BiometricManager.Authenticators
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EdgeEffect

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Locale

import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

abstract class SupportUtils {
    constructor()

    constructor(variant: Int)

    /**
     * Scores each entry as twice the absolute weight gap plus 1 for an italic mismatch, and keeps
     * the lowest score. With Typeface.BOLD set the target weight is 700, so a weight-400 entry
     * with matching italic scores 600 and a weight-700 entry with the wrong italic scores 1.
     * Weight always outweighs italic. An empty array returns null.
     */
    open fun findClosestFont(fontEntries: Array<FontEntry>, flags: Int): FontEntry? {
        // Pick the font with the smallest weight and style distance
        var match: FontEntry? = null
        val desiredWeight: Int = if ((flags and Typeface.BOLD) == 0) FontStyle.FONT_WEIGHT_NORMAL else FontStyle.FONT_WEIGHT_BOLD
        val italic: Boolean = (flags and Typeface.ITALIC) != 0
        var bestMatch = Integer.MAX_VALUE
        for (font in fontEntries) {
            // Doubling the weight gap keeps any non-zero weight difference larger than the single
            // point an italic mismatch adds.
            val distance = (Math.abs(font.weight - desiredWeight) * 2
                + (if (font.italic == italic) 0 else 1))
            // The comparison is strict, so on a tie the earliest entry in the array is kept.
            if (match == null || bestMatch > distance) {
                match = font
                bestMatch = distance
            }
        }
        return match
    }

    /**
     * Empty defaults that subclasses may override; the base class never calls them itself.
     */
    open fun onEnabledChanged(enabled: Boolean) {}

    open fun onActiveChanged(active: Boolean) {}

    abstract fun createFromFontArray(
        context: Context?, fonts: Array<FontEntry?>?, style: Int
    ): Typeface?

    abstract fun createFromFontEntries(
        context: Context?, request: FontRequest?, resources: Resources?, baseStyle: Int
    ): Typeface?

    open fun createTypefaceFromStream(context: Context?, stream: InputStream?): Typeface? {
        // A null temporary file ends the call with null before any bytes are written.
        val tmpFile = FontFiles.createTempFile(context) ?: return null
        try {
            if (FontFiles.writeStream(tmpFile, stream)) {
                // The file path is read only after the bytes are fully written; if writeStream
                // reports failure, the method falls through and returns null.
                return Typeface.createFromFile(tmpFile.getPath())
            }
        } catch (e: RuntimeException) {
            // ignore
        } finally {
            // The temporary file is deleted on every path, including success, so the Typeface must
            // be built from the file before this finally block runs.
            tmpFile.delete()
        }
        return null
    }

    open fun createTypefaceFromResource(
        context: Context?, resources: Resources?, resId: Int,
        tmpFileName: String?, style: Int
    ): Typeface? {
        // Uses the same temp-file pattern as createTypefaceFromStream, except that the bytes come
        // from the resource id; tmpFileName and style are not read.
        val tmpFile = FontFiles.createTempFile(context) ?: return null
        try {
            if (FontFiles.writeResource(tmpFile, resources, resId)) {
                return Typeface.createFromFile(tmpFile.getPath())
            }
        } catch (e: RuntimeException) {
            // ignore
        } finally {
            tmpFile.delete()
        }
        return null
    }

    /**
     * Abstract operations with no body in this class; each concrete subclass supplies them, and
     * nothing else in this class calls them.
     */
    abstract fun validateUtf8(bytes: ByteArray, index: Int, limit: Int): Int

    abstract fun putNext(waiter: Node, next: Node?)

    abstract fun putThread(waiter: Node, thread: Thread?)

    @Throws(IOException::class)
    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)

    abstract fun casListeners(future: Queue, expect: Descriptor?, update: Descriptor?): Boolean

    abstract fun casValue(future: Queue, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: Queue, expect: Node?, update: Node?): Boolean

    abstract fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String

    abstract fun encodeUtf8(input: String, out: ByteArray, offset: Int, length: Int): Int

    companion object {
        /**
         * Builds a Constraints from the call's arguments. Each missing boolean counts as false,
         * and the network type falls back to 1 when the argument is missing, is not a String or is
         * rejected by BackoffUtils.
         */
        @JvmStatic
        fun parseConstraints(call: MethodCall): Constraints {
            var networkType: Int
            try {
                // The name is upper-cased with Locale.ROOT, so lower-case input matches and the
                // result does not depend on the device locale.
                val name = (call.argument<Any>("networkType")!! as String).uppercase(Locale.ROOT)
                networkType = BackoffUtils.parseNetworkType(name)
            } catch (e: Exception) {
                // Any exception, whether from the non-null assertion, the cast or the parser,
                // lands here.
                networkType = 1
            }
            val requiresBatteryNotLow = call.argument<Boolean>("requiresBatteryNotLow") ?: false
            val requiresCharging = call.argument<Boolean>("requiresCharging") ?: false
            val requiresDeviceIdle = call.argument<Boolean>("requiresDeviceIdle") ?: false
            val requiresStorageNotLow = call.argument<Boolean>("requiresStorageNotLow") ?: false
            val triggers = LinkedHashSet<Any>()
            val sdk = Build.VERSION.SDK_INT
            // Below SDK 23 the device-idle request is dropped even if the caller asked for it.
            val deviceIdle = if (sdk < 23) false else requiresDeviceIdle
            // The trigger set starts empty and nothing is added to it, so an empty set is passed
            // at every SDK level.
            val contentUriTriggers: Set<Any> = if (sdk >= 24) triggers.toSet() else emptySet()
            val idleRequired = sdk >= 23 && deviceIdle
            return Constraints(
                networkType, requiresCharging, idleRequired, requiresBatteryNotLow,
                requiresStorageNotLow, -1L, -1L, contentUriTriggers
            )
        }

        /**
         * Maps the outOfQuotaPolicy argument case-insensitively: RUN_AS_NON_EXPEDITED_WORK_REQUEST
         * gives 1 and DROP_WORK_REQUEST gives 2.
         */
        @JvmStatic
        fun parseOutOfQuotaPolicy(call: MethodCall): Int {
            try {
                val name = (call.argument<Any>("outOfQuotaPolicy")!! as String).uppercase(Locale.ROOT)
                val policy: Int
                if (name == "RUN_AS_NON_EXPEDITED_WORK_REQUEST") {
                    policy = 1
                } else {
                    if (name != "DROP_WORK_REQUEST") {
                        throw IllegalArgumentException("No enum constant androidx.work.OutOfQuotaPolicy.$name")
                    }
                    policy = 2
                }
                return policy
            } catch (e: Exception) {
                // A missing argument, a non-String value or an unknown name all end here and give
                // 0 rather than propagating the exception.
                return 0
            }
        }

        /**
         * Walks down the chain of ContextWrapper base contexts until it finds an Activity. A null
         * context, or a non-wrapper that is not an Activity, gives null.
         */
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            if (context == null) {
                return null
            }
            if (context is Activity) {
                return context
            }
            if (context is ContextWrapper) {
                return findActivity(context.baseContext)
            }
            return null
        }

        /**
         * Serves a cached ColorStateList when one is still valid for the current configuration and
         * theme. Otherwise it inflates the list from XML and caches it, and if inflation is
         * skipped or fails it defers to the framework.
         */
        @JvmStatic
        fun getColorStateList(context: Context, id: Int): ColorStateList? {
            val resources = context.resources
            val theme = context.theme
            val key = ResourceCacheKey(resources, theme)
            var result: ColorStateList? = null
            // Only the lookup and pruning run under the cache lock; inflation later runs outside
            // it, so two threads can each inflate the same id.
            synchronized(ColorStateListCache.cacheLock) {
                val entries = ColorStateListCache.colorStateListCaches[key]
                if (entries != null && entries.size() > 0) {
                    val entry = entries.get(id)
                    if (entry != null) {
                        // An entry is reused only if the configuration is equal and the stored
                        // theme hash matches: 0 for a null theme, otherwise theme.hashCode().
                        if (entry.configuration == resources.configuration
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                        ) {
                            result = entry.value
                        } else {
                            // A stale entry is dropped so the code below replaces it with a fresh
                            // one.
                            entries.remove(id)
                        }
                    }
                }
            }
            if (result == null) {
                // The TypedValue is kept in a holder and reused across calls instead of being
                // allocated each time.
                val holder = ColorStateListCache.typedValueCache
                var value = holder.get()
                if (value == null) {
                    value = TypedValue()
                    holder.set(value)
                }
                // The final true resolves references, so an id that points to another resource
                // yields the type of the final value.
                resources.getValue(id, value, true)
                val type = value.type
                var inflated: ColorStateList? = null
                // Only inflate from XML when the resource is not a plain color value
                if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                    // Reached only for non-color-int values, which are expected to be XML color
                    // state lists.
                    val parser = resources.getXml(id)
                    try {
                        inflated = ColorStateListInflater.createFromXml(resources, parser, theme)
                    } catch (e: Exception) {
                        // An inflation failure is only logged; inflated stays null and the
                        // framework path below handles the id.
                        Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                    }
                }
                // Only lists inflated here are stored in the cache; framework results are not
                // cached.
                if (inflated != null) {
                    ColorStateListCache.cacheColorStateList(key, id, inflated, theme)
                    result = inflated
                } else if (Build.VERSION.SDK_INT >= 23) {
                    result = ColorCompat.getColorStateList(resources, id, theme)
                } else {
                    result = resources.getColorStateList(id)
                }
            }
            return result
        }

        /**
         * Below SDK 31 this always returns 0.
         */
        @JvmStatic
        fun getDistance(edgeEffect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(edgeEffect)
            }
            return 0.0f
        }

        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? {
            return DrawableManager.get().getDrawable(context, id)
        }

        /**
         * Returns the boxed wrapper class for a primitive type and the class itself otherwise. For
         * example, Int::class maps through jClass int to java.lang.Integer.
         */
        @JvmStatic
        fun javaObjectType(kClass: KClass<*>): Class<*> {
            // The cast throws ClassCastException for a KClass that is not a ClassReference.
            var type: Class<*> = (kClass as ClassReference).jClass
            if (!type.isPrimitive) {
                return type
            }
            // Every primitive name, including void, has a branch; the empty else leaves type
            // unchanged.
            when (type.name) {
                "double" -> type = java.lang.Double::class.java
                "int" -> type = java.lang.Integer::class.java
                "byte" -> type = java.lang.Byte::class.java
                "char" -> type = java.lang.Character::class.java
                "long" -> type = java.lang.Long::class.java
                "void" -> type = java.lang.Void::class.java
                "boolean" -> type = java.lang.Boolean::class.java
                "float" -> type = java.lang.Float::class.java
                "short" -> type = java.lang.Short::class.java
                else -> {}
            }
            return type
        }

        /**
         * Gives the smaller of the platform pick limit and the request's maxItems. If the limit is
         * 100, maxItems 5 gives 5 and maxItems 500 gives 100.
         */
        @JvmStatic
        fun getMaxItems(request: PickVisualMediaRequest): Int {
            val maxItems: Long? = request.maxItems
            val sdk = Build.VERSION.SDK_INT
            var limit: Int
            // The platform limit is queried only on SDK 33 or later, or on SDK 30 and later with
            // extension version 2 or more; otherwise there is no platform cap.
            if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion() >= 2) {
                limit = MediaStore.getPickImagesMaxLimit()
            } else {
                limit = Int.MAX_VALUE
            }
            if (maxItems != null && maxItems < limit) {
                limit = maxItems.toInt()
                // Detects a Long that does not survive the Int conversion, such as a value below
                // Int.MIN_VALUE, and throws instead of returning a wrapped number.
                if (maxItems != limit.toLong()) {
                    throw ArithmeticException()
                }
            }
            return limit
        }

        /**
         * True when the DEVICE_CREDENTIAL bit is set, whatever other bits accompany it.
         */
        @JvmStatic
        fun isDeviceCredentialAllowed(authenticators: Int): Boolean {
            return (authenticators and Authenticators.DEVICE_CREDENTIAL) != 0
        }

        // Checks whether the combination of authenticator flags is supported on this SDK level
        @JvmStatic
        fun isSupportedCombination(authenticators: Int): Boolean {
            var supported = true
            // Outcomes by input: BIOMETRIC_STRONG or BIOMETRIC_WEAK alone is true.
            // DEVICE_CREDENTIAL alone is true only from SDK 30. STRONG plus DEVICE_CREDENTIAL is
            // false on SDK 28 and 29 and true otherwise. WEAK plus DEVICE_CREDENTIAL is true, and
            // 0 is true. Any other combination is false.
            if (authenticators != Authenticators.BIOMETRIC_STRONG && authenticators != Authenticators.BIOMETRIC_WEAK) {
                if (authenticators != Authenticators.DEVICE_CREDENTIAL) {
                    if (authenticators == (Authenticators.BIOMETRIC_STRONG or Authenticators.DEVICE_CREDENTIAL)) {
                        val sdk = Build.VERSION.SDK_INT
                        return if (sdk >= 28 && sdk <= 29) false else supported
                    }
                    if (authenticators != (Authenticators.BIOMETRIC_WEAK or Authenticators.DEVICE_CREDENTIAL)) {
                        return if (authenticators != 0) false else supported
                    }
                } else if (Build.VERSION.SDK_INT < 30) {
                    supported = false
                }
            }
            return supported
        }

        /**
         * Moves the work database and its companion files from the default database directory into
         * the no-backup directory. It runs only on SDK 23 or later and only when the main database
         * file exists.
         */
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 23 && databasePath.exists()) {
                LogManager.getInstance().log(WorkDatabaseConstants.TAG, "Migrating WorkDatabase to the no-backup directory")
                val paths: Map<*, *>
                if (sdk >= 23) {
                    val sourcePath = context.getDatabasePath("androidx.work.workdb")
                    val targetPath: File
                    if (sdk < 23) {
                        targetPath = context.getDatabasePath("androidx.work.workdb")
                    } else {
                        targetPath = File(NoBackupPaths.instance.getNoBackupFilesDir(context), "androidx.work.workdb")
                    }
                    // Each suffix names a sibling file that moves with the main file, with the
                    // same suffix appended to the target path.
                    val suffixes = WorkDatabaseConstants.DATABASE_EXTRA_FILES
                    val capacity = MapUtils.mapCapacity(suffixes.size)
                    // The map capacity is at least 16, even for a short suffix list.
                    val extraFiles = LinkedHashMap<File, File>(if (capacity < 16) 16 else capacity)
                    for (suffix in suffixes) {
                        extraFiles[File(sourcePath.path + suffix)] = File(targetPath.path + suffix)
                    }
                    if (extraFiles.isEmpty()) {
                        paths = Collections.singletonMap(sourcePath, targetPath)
                    } else {
                        // A LinkedHashMap keeps insertion order, so the suffixed files are renamed
                        // before the main database file.
                        val allFiles = LinkedHashMap<File, File>(extraFiles)
                        allFiles[sourcePath] = targetPath
                        paths = allFiles
                    }
                } else {
                    paths = emptyMap<File, File>()
                }
                for (entry in paths.entries) {
                    val source = entry.key as File
                    val target = entry.value as File
                    // Missing source files are skipped, so a partly migrated set can be run again
                    // without error.
                    if (source.exists()) {
                        // An existing target is not removed first; the warning is logged and
                        // renameTo is then attempted over it.
                        if (target.exists()) {
                            LogManager.getInstance().logWarn(WorkDatabaseConstants.TAG, "Over-writing contents of $target")
                        }
                        // A failed rename is only logged; the method neither throws nor stops, and
                        // the remaining files are still attempted.
                        val message = if (source.renameTo(target)) "Migrated " + source + "to " + target
                        else "Renaming $source to $target failed"
                        LogManager.getInstance().log(WorkDatabaseConstants.TAG, message)
                    }
                }
            }
        }

        /**
         * From SDK 31 the platform returns the distance it actually consumed. Earlier versions
         * apply the legacy pull and report the whole deltaDistance as consumed.
         */
        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            }
            EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Sets elements from fromIndex up to but not including toIndex to null. If fromIndex is
         * not below toIndex, nothing changes, and indexes outside the array throw.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        /**
         * Registers the handlers for three message channels on the messenger, or clears them when
         * api is null. The same codec is shared by all three: the registrar's codec if there is
         * one, otherwise a new DefaultCodec.
         */
        @JvmStatic
        fun setUpClientCertRequestApi(binaryMessenger: BinaryMessenger, api: WebViewApi?) {
            val registrar = api?.registrar
            val codec: MessageCodec<Any?> = if (registrar != null) registrar.codec else DefaultCodec()
            val cancelChannel = BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel", codec, null
            )
            // The integer passed to ClientCertRequestApi (0, 1 or 2) is what tells the handlers
            // apart, so it must stay paired with its channel name.
            if (api != null) {
                cancelChannel.setMessageHandler(ClientCertRequestApi(api, 0))
            } else {
                cancelChannel.setMessageHandler(null)
            }
            val ignoreChannel = BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore", codec, null
            )
            if (api != null) {
                ignoreChannel.setMessageHandler(ClientCertRequestApi(api, 1))
            } else {
                ignoreChannel.setMessageHandler(null)
            }
            val proceedChannel = BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed", codec, null
            )
            if (api != null) {
                proceedChannel.setMessageHandler(ClientCertRequestApi(api, 2))
            } else {
                proceedChannel.setMessageHandler(null)
            }
        }

        /**
         * Follows the same pattern as setUpClientCertRequestApi across four name channels, with
         * handler indexes 0 to 3 paired in the order shown.
         */
        @JvmStatic
        fun setUpSslCertificateDNameApi(binaryMessenger: BinaryMessenger, api: WebViewApi?) {
            val registrar = api?.registrar
            val codec: MessageCodec<Any?> = if (registrar != null) registrar.codec else DefaultCodec()
            val cNameChannel = BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getCName", codec, null
            )
            if (api != null) {
                cNameChannel.setMessageHandler(SslCertificateDNameApi(api, 0))
            } else {
                cNameChannel.setMessageHandler(null)
            }
            val dNameChannel = BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getDName", codec, null
            )
            if (api != null) {
                dNameChannel.setMessageHandler(SslCertificateDNameApi(api, 1))
            } else {
                dNameChannel.setMessageHandler(null)
            }
            val oNameChannel = BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getOName", codec, null
            )
            if (api != null) {
                oNameChannel.setMessageHandler(SslCertificateDNameApi(api, 2))
            } else {
                oNameChannel.setMessageHandler(null)
            }
            val uNameChannel = BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getUName", codec, null
            )
            if (api != null) {
                uNameChannel.setMessageHandler(SslCertificateDNameApi(api, 3))
            } else {
                uNameChannel.setMessageHandler(null)
            }
        }

        /**
         * Reads one attribute from the platform Animation_Activity style and gives its resource
         * id, or -1 when the style does not set it.
         */
        @JvmStatic
        fun resolveActivityAnimation(context: Context, attr: Int): Int {
            val attributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = attributes.getResourceId(0, -1)
            // The TypedArray is recycled after the id is read and before returning, since it must
            // not be used once recycled.
            attributes.recycle()
            return resourceId
        }

        /**
         * Searches the view and its descendants depth-first, testing each parent before its
         * children, and stops at the first match; a null view gives false.
         */
        @JvmStatic
        fun anyViewMatches(view: View?, predicate: ViewPredicate): Boolean {
            if (view == null) {
                return false
            }
            if (predicate.matches(view)) {
                return true
            }
            if (view is ViewGroup) {
                for (index in 0 until view.childCount) {
                    if (anyViewMatches(view.getChildAt(index), predicate)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Chooses a channel type and size from capacity and overflow. Bit 2 of mask forces
         * overflow to 1 before anything else is decided.
         */
        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: Int, mask: Int): BufferedChannel {
            var overflow = onBufferOverflow
            if ((mask and 2) != 0) {
                overflow = 1
            }
            val channel: BufferedChannel
            // Capacity -2 gives a BufferedChannel sized by ChannelConstants.defaultCapacity when
            // overflow is 1, and otherwise a ConflatedChannel of size 1 with the given overflow.
            if (capacity != -2) {
                if (capacity != -1) {
                    // For an ordinary positive capacity, overflow 1 gives a BufferedChannel of
                    // that size and any other overflow gives a ConflatedChannel of that size.
                    // Int.MAX_VALUE always gives a BufferedChannel, whatever the overflow.
                    channel = if (capacity != 0) {
                        if (capacity != Int.MAX_VALUE) {
                            if (overflow == 1) BufferedChannel(capacity, null) else ConflatedChannel(capacity, overflow, null)
                        } else {
                            BufferedChannel(Int.MAX_VALUE, null)
                        }
                    } else {
                        // Capacity 0 with any overflow other than 1 is widened to a
                        // ConflatedChannel of size 1. For example, capacity 0 with overflow 2
                        // gives ConflatedChannel(1, 2).
                        if (overflow == 1) BufferedChannel(0, null) else ConflatedChannel(1, overflow, null)
                    }
                } else {
                    // Capacity -1 accepts only overflow 1 and always builds ConflatedChannel(1,
                    // 2).
                    if (overflow != 1) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    channel = ConflatedChannel(1, 2, null)
                }
            } else if (overflow == 1) {
                channel = BufferedChannel(ChannelConstants.defaultCapacity, null)
            } else {
                channel = ConflatedChannel(1, overflow, null)
            }
            return channel
        }

        /**
         * Wraps the flow without collecting it; nothing runs until the wrapper is used.
         */
        @JvmStatic
        fun buffer(source: Flow<*>): SharedFlowWrapper {
            return SharedFlowWrapper(source)
        }

        /**
         * Sends the window's width, height and density to the listener's flutterJni. It returns
         * without effect when no Activity can be found behind the context.
         */
        @JvmStatic
        fun updateDisplayMetrics(context: Context, listener: WindowMetricsListener) {
            val activity = findActivity(context)
            if (activity != null) {
                val sdk = Build.VERSION.SDK_INT
                val bounds: Rect
                // From SDK 30 the bounds come from the maximum window metrics. Earlier versions
                // use the display's real size placed at the origin, so a 1080 by 2340 display
                // gives Rect(0, 0, 1080, 2340).
                if (sdk >= 30) {
                    bounds = WindowManagerHelper.getWindowManager(activity).maximumWindowMetrics.bounds
                } else {
                    val systemService = activity.getSystemService(Context.WINDOW_SERVICE)
                    val display = (systemService as WindowManager).defaultDisplay
                    val point = Point()
                    display.getRealSize(point)
                    bounds = Rect(0, 0, point.x, point.y)
                }
                val insets: WindowInsetsCompat
                if (sdk >= 30) {
                    if (sdk < 30) {
                        throw Exception("Incompatible SDK version")
                    }
                    insets = WindowInsetsHelper.instance.computeInsets(activity)
                } else {
                    insets = (if (sdk >= 30) InsetsBuilderApi30() else if (sdk >= 29) InsetsBuilderApi29() else InsetsBuilderLegacy()).build()
                }
                val left = bounds.left
                val top = bounds.top
                val right = bounds.right
                val bottom = bounds.bottom
                // Inverted bounds throw here before any metrics are sent.
                if (left > right) {
                    throw IllegalArgumentException("Left must be less than or equal to right, left: $left, right: $right")
                }
                if (top > bottom) {
                    throw IllegalArgumentException("top must be less than or equal to bottom, top: $top, bottom: $bottom")
                }
                val width = Rect(left, top, right, bottom).width().toFloat()
                val height = Rect(left, top, right, bottom).height().toFloat()
                // Width and height stay in pixels; the density is passed beside them rather than
                // applied to them.
                val density = context.resources.displayMetrics.density
                (listener as WindowMetricsHolder).flutterJni.updateDisplayMetrics(0, width, height, density)
            }
        }

        /**
         * Returns the next run time from the enqueue time and the scheduling settings, or
         * Long.MAX_VALUE when none applies. An override is checked first, then backoff, then
         * periodic timing, then a one-time delay.
         */
        @JvmStatic
        fun calculateNextRunTime(
            isBackedOff: Boolean, runAttemptCount: Int, backoffPolicy: Int, backoffDelay: Long,
            lastEnqueueTime: Long, periodCount: Int, isPeriodic: Boolean, initialDelay: Long,
            flexDuration: Long, intervalDuration: Long, nextScheduleTimeOverride: Long
        ): Long {
            var nextRunTime = Long.MAX_VALUE
            // An override counts only for periodic work. After the first period it is raised to at
            // least lastEnqueueTime + 900000; with lastEnqueueTime 0, an override of 500000
            // becomes 900000.
            if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
                if (periodCount != 0) {
                    val earliest = 900000L + lastEnqueueTime
                    if (nextScheduleTimeOverride < earliest) {
                        return earliest
                    }
                }
                return nextScheduleTimeOverride
            }
            // Backoff takes precedence over periodic timing, so backed-off periodic work uses the
            // backoff delay.
            if (isBackedOff) {
                val delay: Long
                // Policy 2 grows linearly and any other value grows exponentially. With
                // backoffDelay 10000 and runAttemptCount 3, linear gives 30000 and exponential
                // gives 10000 times 2 squared, or 40000.
                if (backoffPolicy == 2) {
                    delay = runAttemptCount * backoffDelay
                } else {
                    // scalb multiplies by 2 raised to runAttemptCount - 1, computed in Float and
                    // then truncated to Long.
                    delay = Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
                }
                // The delay is capped at 18000000 before lastEnqueueTime is added.
                nextRunTime = (if (delay > 18000000L) 18000000L else delay) + lastEnqueueTime
            } else if (isPeriodic) {
                val scheduled: Long
                // The first period waits initialDelay; later periods wait intervalDuration from
                // the last enqueue.
                if (periodCount == 0) {
                    scheduled = lastEnqueueTime + initialDelay
                } else {
                    scheduled = lastEnqueueTime + intervalDuration
                }
                // The flex shift applies only to the first period. With enqueue 1000, initialDelay
                // 0, interval 3600000 and flex 600000, the result is 1000 + 3000000 = 3001000.
                nextRunTime = if (flexDuration != intervalDuration && periodCount == 0) {
                    intervalDuration - flexDuration + scheduled
                } else {
                    scheduled
                }
            } else if (lastEnqueueTime != -1L) {
                // One-time work with lastEnqueueTime -1 skips this branch and keeps
                // Long.MAX_VALUE.
                nextRunTime = lastEnqueueTime + initialDelay
            }
            return nextRunTime
        }

        /**
         * A null handler gives null instead of a proxy.
         */
        @JvmStatic
        fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
            if (handler == null) {
                return null
            }
            // Proxy.newProxyInstance accepts only interfaces, so a class type fails here; every
            // call on the result goes to handler.
            return type.cast(Proxy.newProxyInstance(SupportUtils::class.java.classLoader, arrayOf<Class<*>>(type), handler))
        }

        /**
         * Accepts radixes 2 through 36, both included, and throws for anything else.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            val range = IntRange(2, 36)
            if (2 > radix || radix > range.last) {
                throw IllegalArgumentException("radix $radix was not in valid range " + IntRange(2, 36))
            }
        }

        /**
         * Does nothing for null. Checked exceptions from close, such as IOException, are
         * swallowed.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    // Runtime exceptions are rethrown so that programming errors are not hidden
                    // along with close failures.
                    throw e
                } catch (e: Exception) {
                    // checked exceptions on close are ignored
                }
            }
        }

        /**
         * Throws when the range is empty; otherwise clamps the value, so coerceIn(15, 0, 10) gives
         * 10 and coerceIn(-3, 0, 10) gives 0.
         */
        @JvmStatic
        fun coerceIn(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum > maximum) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
                )
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun computeScrollExtent(
            state: RecyclerState, orientation: OrientationHelper, startChild: View?, endChild: View?,
            layoutManager: LayoutState, smoothScrollbarEnabled: Boolean
        ): Int {
            // Gives 0 when there are no laid-out children, no items, or either edge child is null.
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                // Without smooth scrolling the extent is counted in item positions instead of
                // pixels.
                if (!smoothScrollbarEnabled) {
                    return layoutPositionSpan(startChild, endChild)
                }
                // The pixel span runs from the decorated start of the first child to the decorated
                // end of the last. It is capped at totalSpace, so a span from 100 to 900 with
                // totalSpace 800 gives 800.
                val extent = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                return Math.min(orientation.totalSpace, extent)
            }
            return 0
        }

        // The number of adapter positions from the start child's to the end child's, both included
        private fun layoutPositionSpan(startChild: View, endChild: View): Int {
            // Taking the absolute difference makes the result independent of which child comes
            // first; both layoutParams must be LayoutParamsView or the cast throws.
            return Math.abs((startChild.layoutParams as LayoutParamsView).viewLayoutPosition
                - (endChild.layoutParams as LayoutParamsView).viewLayoutPosition) + 1
        }

        /**
         * Has the same zero-result guard as computeScrollExtent.
         */
        @JvmStatic
        fun computeScrollRange(
            state: RecyclerState, orientation: OrientationHelper, startChild: View?, endChild: View?,
            layoutManager: LayoutState, smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                if (smoothScrollbarEnabled) {
                    val laidOutArea = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                    val laidOutRange = layoutPositionSpan(startChild, endChild)
                    // Scales the average pixels per visible position up to all items. For example,
                    // 800 pixels over 4 positions with 20 items gives 4000.
                    return (laidOutArea.toFloat() / laidOutRange * state.itemCount).toInt()
                }
                // Without smooth scrolling the range is the item count, to match the
                // position-based extent.
                return state.itemCount
            }
            return 0
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            // An IntArray is widened element by element into a new LongArray.
            if (serializable is IntArray) {
                val result = LongArray(serializable.size)
                for (index in serializable.indices) {
                    result[index] = serializable[index].toLong()
                }
                return result
            }
            // A LongArray is returned as the same instance, so changes to the result also affect
            // the argument. Any other type, or null, gives null.
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        /**
         * Copies exactly count bytes in chunks of up to 8192; a count of 0 or less copies nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyBytes(source: ByteSource, sink: ByteSink, count: Int) {
            var remaining = count
            val buffer = ByteArray(8192)
            while (remaining > 0) {
                // For count 10000, the loop reads 8192 and then 1808.
                val chunkSize = Math.min(remaining, 8192)
                val read = source.read(buffer, 0, chunkSize)
                // Any read shorter than requested throws, even though more data might arrive on a
                // later read; bytes from that short chunk are not written.
                if (read != chunkSize) {
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
                }
                remaining -= read
                sink.write(buffer, 0, read)
            }
        }

        /**
         * Copies until read returns -1. Neither stream is closed or flushed here.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                // A read of 0 bytes does not end the loop; only -1 does.
                if (read == -1) {
                    return
                }
                output.write(buffer, 0, read)
            }
        }

        /**
         * Decodes two hex digits per byte. Character.digit accepts either letter case, so "0aFF"
         * gives bytes 10 and -1.
         */
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val position = index * 2
                // Character.digit returns -1 for a non-hex character, which the check below turns
                // into an exception.
                val high = Character.digit(hex[position], 16)
                val low = Character.digit(hex[position + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                // Values from 128 to 255 wrap when converted to Byte; 255 becomes -1.
                bytes[index] = (high * 16 + low).toByte()
            }
            return bytes
        }

        // Compares default values, ignoring one pair of enclosing parentheses
        @JvmStatic
        fun defaultValueEquals(current: String, other: String?): Boolean {
            // An exact match, including both strings being equal, returns true without further
            // parsing.
            if (current == other) {
                return true
            }
            // An empty current string returns false unless it already matched other exactly.
            if (current.length != 0) {
                var index = 0
                var depth = 0
                var position = 0
                while (index < current.length) {
                    val c = current[index]
                    val next = position + 1
                    // The first character must be an opening parenthesis, or the strings are
                    // treated as different.
                    if (position == 0 && c != '(') {
                        return false
                    }
                    // The depth count makes sure the opening parenthesis is closed only by the
                    // final character. "(a)(b)" returns false at its first ')', while "((a))" gets
                    // through.
                    if (c == '(') {
                        depth++
                    } else if (c == ')' && --depth == 0 && position != current.length - 1) {
                        return false
                    }
                    index++
                    position = next
                }
                // A balanced string is compared with other after the outer pair is removed and the
                // inside is trimmed, so "( 5 )" equals "5". A null other never matches here.
                if (depth == 0) {
                    val inner = current.substring(1, current.length - 1)
                    return inner.trim() == other
                }
                return false
            }
            return false
        }

        /**
         * Produces lowercase hex, two characters per byte, and so reverses hexToBytes.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes "ff" and
                // not a signed value.
                val value = b.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        /**
         * Returns null when there is no backoffPolicyType argument. Otherwise it builds a
         * BackoffDelay from the policy and the delay in milliseconds.
         */
        @JvmStatic
        fun parseBackoffCriteria(call: MethodCall, requestType: Int): BackoffDelay? {
            var policy = 1
            // The argument is checked before the try, so only a present but invalid value reaches
            // the fallback below.
            if (call.argument<Any>("backoffPolicyType") == null) {
                return null
            }
            try {
                val name = (call.argument<Any>("backoffPolicyType")!! as String).uppercase(Locale.ROOT)
                // EXPONENTIAL keeps policy 1 and LINEAR sets 2. An unknown name or a non-String
                // value throws, the empty catch swallows it, and policy stays 1.
                if (name != "EXPONENTIAL") {
                    if (name != "LINEAR") {
                        throw IllegalArgumentException("No enum constant androidx.work.BackoffPolicy.$name")
                    }
                    policy = 2
                }
            } catch (e: Exception) {
            }
            // A missing delay gives 0 milliseconds.
            val delay = call.argument<Int>("backoffDelayInMilliseconds")
            val delayMillis: Long = if (delay != null) delay.toLong() else 0L
            return BackoffDelay(delayMillis, policy)
        }
    }
}
