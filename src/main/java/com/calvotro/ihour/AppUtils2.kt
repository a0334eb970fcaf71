package com.calvotro.ihour

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.R
import androidx.cardview.widget.CardView
import com.calvotro.clhaze.CLHaze
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.logging.Level

class AppUtils2(@JvmField val type: Int) : LogHandler, CookieJar, EmptyMarker, RuntimeProvider, StatSource {

    /**
     * Types 21 to 28 each read one value. Every other type, including unknown ones, falls through
     * to the count stats.
     */
    override fun getStatValue(): Any? {
        return when (type) {
            21 -> (TimeStatsProvider.supplier.get() as TimeStats).currentValue()
            22 -> (SessionStatsProvider.supplier.get() as SessionStats).currentValue()
            23 -> (RecordStatsProvider.supplier.get() as RecordStats).limitSetting().toInt()
            24 -> (ReadyProvider.supplier.get() as ReadyStats).currentValue()
            25 -> (RecordStatsProvider.supplier.get() as RecordStats).primarySetting()
            26 -> (RecordStatsProvider.supplier.get() as RecordStats).secondarySetting()
            27 -> (RecordStatsProvider.supplier.get() as RecordStats).defaultSetting()
            28 -> (RecordStatsProvider.supplier.get() as RecordStats).intervalSetting().toInt()
            else -> (CountStatsProvider.supplier.get() as CountStats).currentValue().toInt()
        }
    }

    /**
     * Level.OFF is never written. Other levels are mapped to Android priorities under the tag
     * "EventBus".
     */
    override fun log(level: Level, message: String) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogLevel(level), "EventBus", message)
        }
    }

    override fun logWithThrowable(level: Level, message: String?, cause: Throwable?) {
        if (level != Level.OFF) {
            Log.println(
                toAndroidLogLevel(level), "EventBus",
                message + "\n" + Log.getStackTraceString(cause)
            )
        }
    }

    /**
     * Builds a RuntimeConfig with one PriorityConfig per Priority. A Priority value without an
     * entry here throws IllegalStateException. 86400000 is one day in milliseconds, 30000 is
     * thirty seconds and 1000 is one second.
     */
    override fun get(): Any? {
        val clock = ClockSource(17)
        val map = HashMap<Priority, PriorityConfig>()

        val defaultFlags: Set<Condition.Kind> = Collections.emptySet()
        if (defaultFlags == null) throw NullPointerException("Null flags")
        map[Priority.DEFAULT] = PriorityConfig(30000L, 86400000L, defaultFlags)

        val highestFlags: Set<Condition.Kind> = Collections.emptySet()
        if (highestFlags == null) throw NullPointerException("Null flags")
        map[Priority.HIGHEST] = PriorityConfig(1000L, 86400000L, highestFlags)

        if (Collections.emptySet<Condition.Kind>() == null) throw NullPointerException("Null flags")
        // VERY_LOW is the only priority given a condition, DEVICE_IDLE.
        val veryLowFlags: Set<Condition.Kind> =
            Collections.unmodifiableSet(HashSet(Arrays.asList(Condition.Kind.DEVICE_IDLE)))
        if (veryLowFlags == null) throw NullPointerException("Null flags")
        map[Priority.VERY_LOW] = PriorityConfig(86400000L, 86400000L, veryLowFlags)

        if (map.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Priority, PriorityConfig>()
        return RuntimeConfig(clock, map)
    }

    /**
     * This cookie jar never sends or stores cookies.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    }

    /**
     * Writes the float argument into the drawable as its corner radius, then refreshes the
     * padding. The drawable is changed and invalidated only when a value differs.
     */
    fun updateCardPadding(cardDelegate: CardDelegate, elevation: Float) {
        val he: RoundRectDrawable = getCardDelegate(cardDelegate)!!
        val cardViewDelegate = cardDelegate as CardView.a
        val useCompatPadding: Boolean = cardViewDelegate.`this$0`.useCompatPadding
        val view: CardView = cardViewDelegate.`this$0`
        val preventCornerOverlap: Boolean = view.preventCornerOverlap
        if (elevation != he.cornerRadius || he.compatPadding != useCompatPadding || he.preventCornerOverlap != preventCornerOverlap) {
            he.cornerRadius = elevation
            he.compatPadding = useCompatPadding
            he.preventCornerOverlap = preventCornerOverlap
            he.applyTint(null)
            he.invalidateSelf()
        }
        // Without compat padding the content gets no inset. With it, each inset is the computed
        // shadow padding rounded up, so 3.2 becomes 4. Left and right share one value, and top and
        // bottom share another.
        if (!view.useCompatPadding) {
            cardViewDelegate.a(0, 0, 0, 0)
        } else {
            val f: Float = getCardDelegate(cardDelegate)!!.cornerRadius
            val f2: Float = getCardDelegate(cardDelegate)!!.shadowSize
            val d: Int = Math.ceil(
                RoundRectDrawableWithShadow.calculateHorizontalPadding(
                    f, f2, view.preventCornerOverlap
                ).toDouble()
            ).toInt()
            val ceil: Int = Math.ceil(
                RoundRectDrawableWithShadow.calculateVerticalPadding(
                    f, f2, view.preventCornerOverlap
                ).toDouble()
            ).toInt()
            cardViewDelegate.a(d, ceil, d, ceil)
        }
    }

    companion object {
        @JvmField
        val sharedHelper: SharedState = SharedState()

        @JvmStatic
        fun buildEntrySummaries(
            list: List<RealmEntry>,
            context: Context,
            filterType: FilterType,
            calendar: Calendar,
            includeParentInfo: Boolean,
            realm: io.realm.d?
        ): ArrayList<PieData> {
            val arrayList = ArrayList<PieData>()
            if (realm != null) {
                for (realmEntry in list) {
                    val year = calendar[Calendar.YEAR]
                    val filter: List<RealmRecord> = when (filterType.ordinal) {
                        0 -> realmEntry.records

                        1 -> realmEntry.records.filter { entry: RealmRecord ->
                            entry.year == year
                        }

                        // Calendar.MONTH is zero-based, so record months match only if they use
                        // the same base.
                        2 -> realmEntry.records.filter { entry: RealmRecord ->
                            entry.year == year
                                    && entry.month == calendar[Calendar.MONTH]
                        }

                        3 -> {
                            // The week bounds are computed for the calendar's year and compared by
                            // day of year.
                            val weekType = DateUtils.getWeekOfYear(context, calendar)
                            val firstDayOfWeek = DateUtils.getFirstDayOfWeek(year, context, weekType)
                            val lastDayOfWeek = DateUtils.getLastDayOfWeek(year, context, weekType)
                            realmEntry.records.filter { entry: RealmRecord ->
                                entry.year == year && entry.dayOfYear >= firstDayOfWeek.get(
                                    Calendar.DAY_OF_YEAR
                                )
                                        && entry.dayOfYear <= lastDayOfWeek.get(Calendar.DAY_OF_YEAR)
                            }
                        }

                        4 -> realmEntry.records.filter { entry: RealmRecord ->
                            entry.year == year && entry.dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }

                    val validRecords = filter.filter { realmEntry.id != null && realmEntry.title != null }
                    // A record that appears more than once is counted once.
                    val uniqueRecords = validRecords.distinctBy { it.id }
                    val minutes = uniqueRecords.sumOf { it.minute }

                    val pieData = PieData(
                        realmEntry.id, minutes,
                        realmEntry.iconId, realmEntry.themeModel, realmEntry.title
                    )
                    if (includeParentInfo) {
                        val parentEntry = realmEntry.getParentEntry(realm)
                        if (parentEntry != null) {
                            pieData.hasParent = true
                            pieData.parentId = parentEntry.id
                        }
                    }
                    arrayList.add(pieData)
                }
            }
            // Each top-level entry is followed by its own sub-entries in sorted order.
            val arrayList2 = ArrayList<PieData>()
            // An entry with a parent appears only right after its parent, and one whose parent is
            // not in the list is left out.
            val topLevel = arrayList.filter { !it.hasParent }
            for (pieData2 in topLevel) {
                arrayList2.add(pieData2)
                val children = arrayList.filter { it.parentId == pieData2.id }
                arrayList2.addAll(children.sorted())
            }
            return arrayList2
        }

        @JvmStatic
        fun getCount(l: UnknownFieldSet): Int {
            return l.serializedSize
        }

        @JvmStatic
        fun filterItems(
            bq: ScriptArray,
            interpreter2: ScriptContext?,
            r: LambdaFunction,
            b: Boolean?,
            b2: Boolean?
        ): ScriptArray {
            val jk = ScriptArray()
            for (i in bq.indices()) {
                if (bq.hasElement(i)) {
                    val call: ScriptValue = r.call(
                        interpreter2, listOf<ScriptValue?>(
                            bq.get(i),
                            ScriptNumber(i.toDouble()),
                            bq
                        )
                    )
                    // A result whose value equals b ends the walk and returns what was collected
                    // so far. When b is null, a null value ends it.
                    if (call.value() == b) {
                        return jk
                    }
                    // When b2 is given, only results whose value equals b2 are stored.
                    if (b2 != null && call.value() != b2) {
                        continue
                    }
                    jk.set(i, call)
                }
            }
            return jk
        }

        @JvmStatic
        fun reduceArray(
            bq: ScriptArray,
            interpreter1: ScriptContext,
            list: ArrayList<ScriptValue?>,
            ctx: Boolean
        ): ScriptValue? {
            ArgumentChecks.checkMin(list, 1, "reduce")
            ArgumentChecks.checkMax("reduce", 2, list)
            val r = list[0]
            val j = (interpreter1.interpreter as io.sentry.internal.debugmeta.c).e(interpreter1, r)
            if (j !is ScriptFunction) {
                throw IllegalArgumentException("Callback should be a method")
            }
            var jk: ScriptValue?
            if (list.size == 2) {
                val initial = list[1]
                jk = (interpreter1.interpreter as io.sentry.internal.debugmeta.c).e(interpreter1, initial)
                if (jk is ScriptError) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // Without an initial value, the first visited element seeds the accumulator, so an
                // empty array has nothing to start from.
                if (bq.size() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                jk = null
            }
            val size = bq.size()
            var i = if (ctx) 0 else size - 1
            val i2 = if (ctx) size - 1 else 0
            val i3 = if (ctx) 1 else -1
            // Seeding consumes the first index in travel order, so the loop starts one step
            // further on.
            if (jk == null) {
                jk = bq.get(i)
                i += i3
            }
            // This holds while i has not passed i2 in the direction of travel. For example, with
            // size 3 and ctx false, i starts at 2, i2 is 0 and i3 is -1. Without an initial value,
            // element 2 is the seed and elements 1 and 0 are then visited.
            while ((i2 - i) * i3 >= 0) {
                // Indexes without an element are skipped and leave the accumulator unchanged.
                if (bq.hasElement(i)) {
                    jk = j.call(
                        interpreter1, listOf<ScriptValue?>(
                            jk, bq.get(i),
                            ScriptNumber(i.toDouble()), bq
                        )
                    )
                    if (jk is ScriptError) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                i += i3
            }
            return jk
        }

        @JvmStatic
        @Throws(ContentProviderException::class)
        fun queryProviderString(
            resolver: ContentResolver,
            param: String?
        ): String? {
            val d = ProviderUris.STRING_URI
            // An unstable client lets the provider's death surface as a RemoteException rather
            // than ending this process. The finally block releases the client on every path.
            val acquireUnstableContentProviderClient =
                resolver.acquireUnstableContentProviderClient(d)
                    ?: throw ContentProviderException("Unable to acquire ContentProviderClient")
            return try {
                acquireUnstableContentProviderClient.query(
                    d,
                    null,
                    null,
                    arrayOf(param),
                    null
                ).use { cursor ->
                    if (cursor == null) {
                        throw ContentProviderException("ContentProvider query returned null cursor")
                    }
                    // param is the single selection argument. The result is column 1 of the first
                    // row, or null when no row is returned.
                    if (cursor.moveToFirst()) {
                        cursor.getString(1)
                    } else {
                        null
                    }
                }
            } catch (remoteException: RemoteException) {
                throw ContentProviderException("ContentProvider query failed", remoteException)
            } finally {
                acquireUnstableContentProviderClient.release()
            }
        }

        @JvmStatic
        @Throws(ContentProviderException::class)
        fun queryProviderMap(
            resolver: ContentResolver,
            selStrings: Array<String?>?,
            predicate: ResultFilter?
        ): HashMap<String?, String?> {
            val b1 = ProviderUris.MAP_URI
            val acquireUnstableContentProviderClient =
                resolver.acquireUnstableContentProviderClient(b1)
                    ?: throw ContentProviderException("Unable to acquire ContentProviderClient")
            return try {
                acquireUnstableContentProviderClient.query(
                    b1, null,
                    null,
                    selStrings,
                    null
                ).use { cursor ->
                    if (cursor == null) {
                        throw ContentProviderException("ContentProvider query returned null cursor")
                    }
                    // A capacity of count with load factor 1.0 holds every row without rehashing.
                    // Column 0 is the key and column 1 the value, and on a repeated key the later
                    // row wins.
                    val hashMap = HashMap<String?, String?>(
                        cursor.count,
                        1.0f
                    )
                    while (cursor.moveToNext()) {
                        hashMap.put(cursor.getString(0), cursor.getString(1))
                    }
                    // Leaving the loop without being past the last row means not every row was
                    // read. An empty cursor counts as fully read.
                    if (!cursor.isAfterLast) {
                        throw ContentProviderException("Cursor read incomplete (ContentProvider dead?)")
                    }
                    hashMap
                }
            } catch (remoteException: RemoteException) {
                throw ContentProviderException("ContentProvider query failed", remoteException)
            } finally {
                acquireUnstableContentProviderClient.release()
            }
        }

        @JvmStatic
        fun getState(message: MessageLite): UnknownFieldSet {
            return (message as AbstractMessage).unknownFields
        }

        @JvmStatic
        fun clearFlag(message: Any?) {
            val unknownFields = (message as AbstractMessage).unknownFields
            if (unknownFields.mutable) {
                unknownFields.mutable = false
            }
        }

        @JvmStatic
        fun checkArgument(str: String?, z: Boolean) {
            if (!z) {
                throw IllegalArgumentException(str)
            }
        }

        @JvmStatic
        fun checkNonNegative(i1: Int) {
            if (i1 < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun clearThemeIfDisabled(
            context: Activity,
            view: View,
            entry: RealmEntry
        ): Boolean {
            if (!NetworkUtils.isProEnabled(context.applicationContext as Application) && entry.themeModel != null) {
                UpgradePopupHelper.showUpgradeWindow(context, view)
                entry.themeModel = null
                return true
            }
            return false
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun decodeString(i: Int, decodeKey: String, data: ByteArray): String? {
            var result: String? = null
            var byteArray: ByteArray?
            try {
                byteArray = CLHaze.Inflate(CLHaze.decode(decodeKey, data, CLHaze.getApiSalt(i)))
            } catch (e: Exception) {
                e.printStackTrace()
                byteArray = null
            }
            if (byteArray != null) {
                try {
                    result = String(byteArray, StandardCharsets.UTF_8)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            return result
        }

        /**
         * Parses input[pos, limit) as IPv6 text into 16 bytes, or returns null. Groups hold 1 to 4
         * hex digits, one "::" stands for one or more zero groups, and a dotted IPv4 tail may fill
         * the last 4 bytes. For example, "1::2" yields the groups 1,0,0,0,0,0,0,2.
         */
        @JvmStatic
        fun parseIpv6(pos: Int, limit: Int, input: String): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos
            while (i < limit) {
                // Reaching 16 bytes with input still left means there are more than eight groups.
                if (b == 16) {
                    return null
                }
                // b counts the bytes written so far and is always even. "::" reserves one zero
                // group by advancing b before compress records where the later groups start.
                val afterColons = i + 2
                if (afterColons <= limit && input.startsWith("::", i)) {
                    // Only one "::" is allowed.
                    if (compress != -1) {
                        return null
                    }
                    b += 2
                    compress = b
                    // A trailing "::" leaves nothing more to read, and the zero fill below
                    // completes the address.
                    if (afterColons == limit) {
                        break
                    }
                    groupOffset = afterColons
                } else {
                    // Only the first group may start without a separator. Every later group must
                    // follow a single ':'.
                    if (b != 0) {
                        if (!input.startsWith(":", i)) {
                            // The text just read as a hex group was really the first IPv4 octet.
                            // Parsing restarts at groupOffset, and the four octets overwrite the
                            // bytes from b-2 onward.
                            if (input.startsWith(".", i)) {
                                // A trailing dotted IPv4 part replaces the last group.
                                var addressOffset = b - 2
                                val addressStart = addressOffset
                                while (groupOffset < limit) {
                                    // This rejects more octets than fit before byte 16.
                                    if (addressOffset == 16) {
                                        return null
                                    }
                                    if (addressOffset != addressStart) {
                                        if (input[groupOffset] != '.') {
                                            return null
                                        }
                                        groupOffset++
                                    }
                                    var end = groupOffset
                                    var value = 0
                                    while (end < limit) {
                                        val c = input[end]
                                        if (c < '0' || c > '9') {
                                            break
                                        }
                                        // A multi-digit octet may not start with '0', so "01" is
                                        // rejected but a lone "0" passes.
                                        if (value == 0 && groupOffset != end) {
                                            return null
                                        }
                                        value = value * 10 + (c - '0')
                                        if (value > 255) {
                                            return null
                                        }
                                        end++
                                    }
                                    if (end - groupOffset == 0) {
                                        return null
                                    }
                                    address[addressOffset] = value.toByte()
                                    addressOffset++
                                    groupOffset = end
                                }
                                // Exactly four octets must have been written, from b-2 up to b+2.
                                // The dotted tail also ends the parse, because the outer loop is
                                // left here.
                                if (addressOffset == b + 2) {
                                    b += 2
                                    break
                                }
                            }
                            return null
                        }
                        i++
                    }
                    groupOffset = i
                }
                i = groupOffset
                var value = 0
                while (i < limit) {
                    val digit = HexDigits.digitValue(input[i])
                    if (digit == -1) {
                        break
                    }
                    value = (value shl 4) + digit
                    i++
                }
                val groupLength = i - groupOffset
                // Empty groups and groups longer than 4 hex digits are rejected, which keeps value
                // within 16 bits.
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                address[b] = (value ushr 8 and 0xff).toByte()
                address[b + 1] = (value and 0xff).toByte()
                b += 2
            }
            // Fewer than 16 bytes is valid only with "::". The bytes written after it move to the
            // end and the gap is zero-filled. For "1::2", b is 6 and compress is 4, so bytes 4-5
            // move to 14-15 and bytes 4-13 become zero.
            if (b != 16) {
                if (compress == -1) {
                    return null
                }
                val compressLength = b - compress
                System.arraycopy(address, compress, address, 16 - compressLength, compressLength)
                Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun encodeData(salt: Long, data: String, encodeKey: String?): ByteArray? {
            var encoded: ByteArray? = null
            try {
                val bytes: ByteArray = data.toByteArray(Charset.forName("UTF-8"))
                val deflated: ByteArray = CLHaze.Deflate(bytes)!!
                try {
                    encoded = CLHaze.encode(encodeKey, deflated, salt.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return encoded
        }

        @JvmStatic
        fun findChildById(i: Int, view: View?): View? {
            if (view is ViewGroup) {
                for (i2 in 0 until view.childCount) {
                    val findViewById: View? = view.getChildAt(i2).findViewById(i)
                    if (findViewById != null) {
                        return findViewById
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun getRecordsForRange(
            context: Context,
            topEntryId: String?,
            startTime: Calendar?,
            endTime: Calendar?,
            realm: io.realm.d?
        ): Array<BarSegment?>? {
            val realmResults = ArrayList<RealmRecord>()
            realmResults.addAll(RealmRecord.getRecordsInRange(realm, topEntryId, startTime, endTime))
            if (topEntryId != null) {
                val subEntries = RealmEntry.getSubEntries(realm, topEntryId)
                for (realmEntry in subEntries) {
                    realmResults.addAll(
                        RealmRecord.getRecordsInRange(
                            realm,
                            realmEntry.id,
                            startTime,
                            endTime
                        )
                    )
                }
            }
            return YearQueries.getEntryMinuteSlices(context, realm, realmResults)
        }

        @JvmStatic
        fun getStatName(type: Int): String? {
            when (type) {
                0 -> return "EntryHours"
                1 -> return "AllHours"
                2 -> return "EntryDays"
                3 -> return "AllDays"
                4 -> return "EntryPeroidHours"
                5 -> return "NumberOfEntries"
                6 -> return "3EntriesHours"
                7 -> return "AppUsingDays"
                8 -> return "AppNotUsingDays"
                9 -> return "ShareCount"
                10 -> return "Daysmatter"
                11 -> return "iDaily"
                12 -> return "iMoney"
                13 -> return "iMuseum"
                14 -> return "myWeather"
                15 -> return "UseTimer"
                16 -> return "MidnightSnack"
                17 -> return "TimeTraveller"
                18 -> return "NumberOfRecords"
                else -> return null
            }
        }

        @JvmStatic
        fun getCardDelegate(fd: CardDelegate): RoundRectDrawable? {
            return (fd as CardView.a).a as RoundRectDrawable?
        }

        @JvmStatic
        fun getTotalMinutes(realm: io.realm.d?, entry: RealmEntry): Int {
            val id = entry.id
            return getTotalMinutesForId(realm, 0, id)
        }

        @JvmStatic
        fun getTotalMinutesForId(realm: io.realm.d?, lnStart: Int, entryId: String?): Int {
            var subMinutes = 0
            if (realm != null) {
                val subEntries = RealmEntry.getSubEntries(realm, entryId)
                for (entry in subEntries) {
                    subMinutes += RealmRecord.getTotalMinutes(realm, entry.id, lnStart)
                }
                return RealmRecord.getTotalMinutes(realm, entryId, lnStart) + subMinutes
            }
            val totalMinutes = io.realm.d.n0().use { defaultInstance ->
                val defaultRealm = defaultInstance!!
                val subEntries = RealmEntry.getSubEntries(defaultRealm, entryId)
                for (realmEntry in subEntries) {
                    subMinutes += RealmRecord.getTotalMinutes(defaultRealm, realmEntry.id, lnStart)
                }
                RealmRecord.getTotalMinutes(defaultRealm, entryId, lnStart)
            }
            return totalMinutes + subMinutes
        }

        @JvmStatic
        fun getLifecycleScope(receiver: LifecycleOwner): androidx.lifecycle.i {
            val lifecycle: androidx.lifecycle.g = receiver.lifecycle
            while (true) {
                val scopeRef = lifecycle.a_3
                val existing = scopeRef.get() as androidx.lifecycle.i?
                if (existing != null) {
                    return existing
                }
                // Supervisor job combined with the immediate main dispatcher.
                var context: ScopeContext = SupervisorJobContext(null)
                val dispatcher: ContextDispatcher = MainDispatcherHolder.dispatcher.immediate()
                if (dispatcher !== EmptyContext.INSTANCE) {
                    context = dispatcher.fold(context, ContextPlusOperation.INSTANCE) as ScopeContext
                }
                val newScope = androidx.lifecycle.i(lifecycle, context)
                // Losing the compareAndSet means another thread stored its scope first. The loop
                // then returns that scope, so only the winning thread launches on its own.
                if (scopeRef.compareAndSet(null, newScope)) {
                    CoroutineBuilders.launch(
                        newScope,
                        MainDispatcherHolder.dispatcher.immediate(),
                        androidx.lifecycle.h(newScope, null),
                        2
                    )
                    return newScope
                }
            }
        }

        @JvmStatic
        fun mapWeekDay(daysNum: Int): Int {
            if (daysNum in 1..6) {
                return daysNum + 1
            } else if (daysNum == 7) {
                return 1
            } else if (daysNum == 0) {
                return 0b11111111
            } else if (daysNum == 8) {
                return 0b1111
            } else {
                return 0b10
            }
        }

        @JvmStatic
        fun isGetsockNameFailure(e: AssertionError): Boolean {
            val message = e.message
            return e.cause != null && message != null && message.contains("getsockname failed")
        }

        @JvmStatic
        fun toAndroidLogLevel(level: Level): Int {
            return if (level.intValue() < 800) (if (level.intValue() < 500) 2 else 3) else (if (level.intValue() < 900) 4 else (if (level.intValue() < 1000) 5 else 6))
        }

        @JvmStatic
        fun roundToLong(d: Double): Long {
            if (!java.lang.Double.isNaN(d)) {
                return Math.round(d)
            }
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        @JvmStatic
        fun setViewTreeOwner(view: View, owner: BackPressedOwner?) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openSink(socket: Socket): SinkStream {
            val timeout = SocketTimeout(socket)
            val outputStream = socket.getOutputStream()
            val sink = SinkStream(outputStream, timeout)
            return SinkStream(timeout, sink)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openSource(socket: Socket): SourceStream {
            val timeout = SocketTimeout(socket)
            val inputStream = socket.getInputStream()
            val source = InputSource(inputStream, timeout)
            return SourceStream(timeout, source)
        }

        @JvmStatic
        fun canonicalizeHost(host: String): String? {
            if (host.contains(":")) {
                val inetAddress: InetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6(1, host.length - 1, host)
                } else {
                    parseIpv6(0, host.length, host)
                }) ?: return null
                val address: ByteArray = inetAddress.address
                if (address.size == 16) {
                    // Find the longest run of zero groups (at least two) to compress as "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < address.size) {
                        var runEnd = i
                        // Runs are scanned in whole 2-byte groups. runEnd stays even, so runEnd +
                        // 1 never passes 15.
                        while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                            runEnd += 2
                        }
                        val runLength = runEnd - i
                        // Only runs of two or more zero groups are compressed. When runs tie in
                        // length, the first one wins because the comparison is strict.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = i
                            longestRunLength = runLength
                        }
                        i = runEnd + 2
                    }
                    val result = Buffer()
                    i = 0
                    while (i < address.size) {
                        if (i == longestRunOffset) {
                            // 58 is ':'. A run at the start becomes "::" once the next group adds
                            // its own separator. A run at the end needs the second ':' here,
                            // because no group follows it.
                            result.writeByte(58)
                            i += longestRunLength
                            if (i == 16) {
                                result.writeByte(58)
                            }
                            continue
                        }
                        if (i > 0) {
                            result.writeByte(58)
                        }
                        result.writeHex((address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff))
                        i += 2
                    }
                    return result.readUtf8()
                }
                // An IPv4-mapped IPv6 literal comes back from getByAddress as a 4-byte address and
                // is returned in dotted form. No other size is expected.
                if (address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '" + host + "'")
                }
                return inetAddress.hostAddress
            }
            try {
                // IDN.toASCII converts Unicode labels to ASCII and throws IllegalArgumentException
                // for invalid names, which the catch below turns into null. Locale.US keeps
                // lowercasing independent of the device locale.
                val ascii = IDN.toASCII(host)
                val lowercase = ascii.lowercase(Locale.US)
                if (lowercase.length == 0) {
                    return null
                }
                for (c in lowercase) {
                    // This rejects control characters, DEL, non-ASCII characters, and the listed
                    // characters, which are delimiters in URLs.
                    if (c.code <= 31 || c.code >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                        return null
                    }
                }
                return lowercase
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
    }
}
