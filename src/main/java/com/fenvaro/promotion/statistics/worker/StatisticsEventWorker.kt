/*
 * Background job that uploads counts of locally stored statistics events for the first stored
 * user. It reads up to 50 rows of a self-join on the event table, groups them by event name, then
 * sends one of two requests. For several names, one request carries a JSON map of counts per name;
 * for a single name, one request carries that name and its count. The WorkManager result reports
 * failure when no user or app name is available, retry on any HTTP, server-code or thrown error,
 * and success otherwise. After a successful upload, the grouped events are passed to insertAll.
 */
package com.fenvaro.promotion.statistics.worker

import android.content.Context
import android.text.TextUtils
import androidx.room.AmbiguousColumnResolver
import androidx.room.RoomSQLiteQuery
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.StatisticsService
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import com.fenvaro.promotion.statistics.po.EventResult
import com.squareup.moshi.Moshi
import app.event.Event
import retrofit2.Call
import retrofit2.Response
import util.AppUtils

class StatisticsEventWorker(private val appContext: Context, private val workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters) {

    /**
     * Lazy, so the database is first obtained inside doWork, on the worker's background thread,
     * rather than when the worker is constructed.
     */
    private val database by lazy { StatisticsDatabase.getInstance(appContext) }

    override fun doWork(): Result {
        val users = database.callDispatcher().loadUsers()
        if (users.isEmpty()){
            return Result.failure()
        }
        // Only the first user returned by loadUsers is used; its id also serves as the fallback uu
        // value.
        val user = users[0]
        // Stored events grouped by event name
        val query = RoomSQLiteQuery.acquire(
            "SELECT child.event_name, parent.* FROM event AS child JOIN event AS parent ON child.event_id == parent.event_id LIMIT 50",
            0
        )
        // Room's own check that this synchronous query is not running inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        val events = LinkedHashMap<String?, MutableList<Event>>()
        try {
            // Both sides of the join have an event_name column, so names alone are ambiguous. The
            // resolver returns column indices per requested group, in the order given:
            // indices[0][0] is the child's name, and indices[1] holds the parent's event_name,
            // event_id and user_id.
            val indices = AmbiguousColumnResolver.resolve(
                cursor.columnNames,
                arrayOf(arrayOf("event_name"), arrayOf("event_name", "event_id", "user_id"))
            )
            while (cursor.moveToNext()) {
                val name = if (cursor.isNull(indices[0][0])) null else cursor.getString(indices[0][0])
                // The group is created before the null check below, so a name whose parent columns
                // are all null still appears, with an empty list.
                val list = events.getOrPut(name) { ArrayList() }
                if (cursor.isNull(indices[1][0]) && cursor.isNull(indices[1][1]) && cursor.isNull(indices[1][2])) {
                    continue
                }
                val eventName = if (cursor.isNull(indices[1][0])) null else cursor.getString(indices[1][0])
                val eventId = cursor.getLong(indices[1][1])
                val userId = if (cursor.isNull(indices[1][2])) null else cursor.getString(indices[1][2])
                list.add(Event(eventName, userId, eventId))
            }
        } finally {
            cursor.close()
            query.release()
        }
        if (events.isEmpty()) {
            return Result.success()
        }
        val appName = workerParameters.inputData.getString("app_name")
        if (appName == null || TextUtils.isEmpty(appName)) {
            return Result.failure()
        }
        var versionName = AppUtils.getVersionName(appContext)
        val headers = HashMap<String, String>(2)
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        headers["Accept"] = "application/json"
        try {
            // More than one distinct name, counting groups that stayed empty, selects the batch
            // request.
            if (events.size > 1) {
                // Several event names: upload the count per name in one request
                val map = LinkedHashMap<String?, Int?>()
                // Empty groups are left out; for example, open with 3 rows and click with 2 give
                // {open=3, click=2}, in insertion order.
                for ((k, v) in events) {
                    if (v.isEmpty()) {
                        continue
                    }
                    map[k] = v.size
                }
                val mapAdapter = Moshi.Builder()
                    .add(l9.a_2(6))
                    .build()
                    .adapter(Map::class.java)
                // The serialized map becomes the data parameter of the form-encoded request.
                val jsonUrlEncode = mapAdapter.toJson(map)
                val params = HashMap<String, String>(4)
                params["uu"] = user.userId
                params["ii"] = appName
                params["app_ver"] = versionName
                params["data"] = jsonUrlEncode
                val call: Call<EventResult?>? =
                    StatisticsService.getInstance(appContext).statisticsEventList(headers, params)
                val response: Response<EventResult?> = call!!.execute()
                // The raw HTTP status is checked first, and then the body's head.code must be 200;
                // any other outcome asks WorkManager to run the job again later.
                val isSuccessful: Boolean = response.raw().isSuccessful
                if (!isSuccessful) {
                    return Result.retry()
                }
                val result = response.body() ?: return Result.retry()
                if (result.head.code != 200) {
                    return Result.retry()
                }
                // Every group, including any empty ones, reaches insertAll only after the server
                // has accepted the batch.
                for (value in events.values) {
                    database.callDispatcher().insertAll(value)
                }
                return Result.success()
            } else {
                val key: String?
                var value: List<Event?>
                // With exactly one group, its name becomes evn and its row count becomes val.
                if (events.size == 1) {
                    val next = events.entries.iterator().next()
                    key = next.key
                    value = next.value
                } else {
                    value = ArrayList()
                    key = ""
                }

                if (value.isEmpty()) {
                    return Result.success()
                }

                // Uses the first event's userId when it is non-empty, and otherwise the stored
                // user's id.
                val userId = if (TextUtils.isEmpty(value[0]!!.userId)) user.userId else value[0]!!.userId
                val params = HashMap<String?, String?>(6)
                params["uu"] = userId
                params["evn"] = key
                params["ii"] = appName
                params["app_ver"] = versionName
                params["val"] = value.size.toString()
                val call: Call<EventResult?>? = StatisticsService.getInstance(appContext).statisticsEvent(headers, params)
                val response: Response<EventResult?> = call!!.execute()
                val isSuccessful: Boolean = response.raw().isSuccessful
                if (!isSuccessful) {
                    return Result.retry()
                }
                val result = response.body() ?: return Result.retry()
                if (result.head.code != 200) {
                    return Result.retry()
                }
                database.callDispatcher().insertAll(value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.retry()
        }
        return Result.success()
    }
}
