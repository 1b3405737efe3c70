/*
 * Supplies one object that implements several callback interfaces and answers differently
 * depending on the integer id chosen at construction. That id only matters in isCacheable and
 * createContainer. The other callbacks return fixed or passed-through results. The companion
 * object checks timestamp ranges and builds a fixed settings object, which parseSettings returns.
 * fetchInstallationIds awaits the token and id lookups one after the other and turns any failure
 * into an empty string.
 */
package app.installid

import android.util.Log
import bi.EntryInspector
import bi.SizedEntry
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import di.ByteArrayWriter
import di.ByteSink
import di.PortProvider
import di.StringUtil
import fa.CachedSettings
import fa.SettingsParser
import ic.ContainerFactory
import k3.FeatureFlags
import na.CacheFlag
import o0.SessionLimits
import org.json.JSONObject
import p4.CacheRules
import pa.CacheRecord
import qa.ItemFilter
import qb.InstallationsClient
import qb.InstallationsSource
import ra.CacheKeys
import zb.InstallationIds
import java.util.concurrent.ConcurrentSkipListMap

/**
 * id selects the branch taken by isCacheable and createContainer; any value without its own branch
 * there falls to the else case.
 */
class FirebaseHelper(@JvmField var id: Int) :
    Continuation<Any?, Any?>,
    SettingsParser,
    ItemFilter,
    ContainerFactory,
    EntryInspector,
    PortProvider,
    ByteArrayWriter {

    constructor() : this(22)

    // Only the known modes are kept; any other value falls back to mode 0.
    constructor(id: Int, extra: Int) : this(
        when (id) {
            // Example: an id of 15 becomes 0, while 20 is kept; the extra argument is ignored.
            9, 10, 11, 12, 20, 21, 29 -> id
            else -> 0
        }
    )

    constructor(source: StringUtil) : this()

    constructor(owner: ConfigOwner) : this(23)

    companion object {
        @JvmStatic
        fun validateTimestamp(seconds: Long, nanos: Int) {
            // Nanoseconds must lie in [0, 1000000000), so 999999999 passes and 1000000000 throws.
            if (nanos < 0 || nanos >= 1000000000) {
                throw IllegalArgumentException("Timestamp nanoseconds out of range: $nanos")
            }
            // The lower seconds bound is inclusive and the upper bound is exclusive.
            if (seconds < -62135596800L || seconds >= 253402300800L) {
                throw IllegalArgumentException("Timestamp seconds out of range: $seconds")
            }
        }

        @JvmStatic
        fun buildCacheSettings(
            helper: FirebaseHelper
        ): CachedSettings {
                // Expiry is the current time plus 3,600,000 ms (one hour); every other value is
                // constant and the helper argument is not read.
                return CachedSettings(
                    System.currentTimeMillis() + 60 * 60 * 1000,
                    SessionLimits(
                        8,
                        4,
                        1
                    ),
                    FeatureFlags(
                        true,
                        false,
                        false
                    ),
                    10.0,
                    1.2,
                    60
                )
            }
        }

    // Each lookup is attempted on its own; a failure leaves that value empty.
    suspend fun fetchInstallationIds(installations: InstallationsSource): InstallationIds {
        var token: String
        try {
            // A source that is not an InstallationsClient fails this cast, which the catch below
            // absorbs, leaving the token empty.
            token = (installations as InstallationsClient).tokenTask().awaitResult().token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            token = ""
        }
        var installationId = ""
        try {
            // Runs after the token lookup and even if that lookup failed, so the result may hold
            // one value without the other.
            installationId = (installations as InstallationsClient).idTask().awaitResult()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        return InstallationIds(installationId, token)
    }

    override fun isEnabled(item: Any?): Boolean {
        val entry = item as SizedEntry
        return entry.enabled()
    }

    override fun getSize(item: Any?): Int {
        val entry = item as SizedEntry
        return entry.size()
    }

    override fun writeBytes(writer: ByteSink, length: Int, bytes: Any?, offset: Int): Int {
        val target = writer
        val targetBytes = bytes as ByteArray?
        target.write(offset, targetBytes, length)
        // Returns the position just past the written bytes; for example, offset 4 with length 10
        // gives 14.
        return offset + length
    }

    override fun isCacheable(item: Any?): Boolean {
        when (id) {
            5 -> {
                // Mode 5 expects a map and answers true only when the MAIN entry exists and is
                // valid.
                val record = (item as Map<*, *>)[CacheKeys.MAIN] as CacheRecord?
                if (null != record && record.valid) return true
                return false
            }

            4 -> return (item as CacheFlag).cacheable
            else -> {
                val record = item as CacheRecord?
                if (CacheRules.exclusion.isCacheable(record)) return false
                return true
            }
        }
    }

    override fun parseSettings(
        helper: FirebaseHelper,
        json: JSONObject,
    ): CachedSettings {
        // The JSON content is not read; every call yields the same fixed settings apart from the
        // expiry time.
        return buildCacheSettings(helper)
    }

    override fun createContainer(): Any {
        when (id) {
            // Mode 18 gives a sorted concurrent map, mode 17 an insertion-ordered set, and every
            // other mode an insertion-ordered map.
            18 -> return ConcurrentSkipListMap<Any, Any>()
            17 -> return linkedSetOf<Any>()
            else -> return linkedMapOf<Any, Any>()
        }
    }

    override fun getPort(): Int {
        return 443
    }

    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            // Failure is only logged; the continuation returns null whether or not the task
            // succeeded.
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

}
