/*
 * Keeps tracked events in a local SQLite table so they can be read back in batches and removed
 * once handled. saveEvent inserts one row per TrackData, listEvents returns up to 100 of the
 * oldest rows with their ids attached, and deleteEvents removes rows by those ids. DatabaseHelper
 * creates the schema on first open, and the ts index backs the ordering that listEvents uses.
 */
package com.solrato.base.core.track

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.solrato.base.core.track.TrackClient.TrackData
import org.json.JSONObject

class TrackLocalCache(context: Context) {
    private val db = DatabaseHelper(context, "track_db")

    fun deleteEvents(ids: List<Long>) {
        // An empty list does nothing, and a single id uses a plain equality match.
        if (ids.isEmpty()) {
            return
        }

        if (ids.size == 1) {
            db.writableDatabase.delete(
                TABLE_NAME,
                "$COLUMN_ID = ?",
                arrayOf(ids[0].toString())
            )
        } else {
            // For three ids this builds "?,?,?,", and the substring below drops the trailing comma
            // to give "?,?,?", with one bound argument per id.
            val placeholders = "?,".repeat(ids.size)
            db.writableDatabase.delete(
                TABLE_NAME,
                "$COLUMN_ID in (${placeholders.substring(0, placeholders.length - 1)})",
                ids.map { it.toString() }.toTypedArray()
            )
        }

    }

    fun listEvents(): List<TrackData> {
        val result = ArrayList<TrackData>()
        // Rows come oldest first by ts and are capped at 100 per call, so a larger backlog takes
        // repeated calls to drain.
        val cursor = db.readableDatabase.query(
            false, TABLE_NAME,
            arrayOf(
                COLUMN_ID,
                COLUMN_EVENT_CD,
                COLUMN_EVENT_TYPE,
                COLUMN_DATA,
                COLUMN_TS,
                COLUMN_UUID
            ),
            null,
            null,
            null,
            null,
            "$COLUMN_TS asc",
            "100"
        )
        cursor?.use {
            while (it.moveToNext()) {
                // These indexes follow the projection order above, not the table's column order.
                val id = it.getLong(0)
                val eventCd = it.getString(1)
                val eventType = it.getString(2)
                val data = it.getString(3)
                val ts = it.getLong(4)
                val uuid = it.getString(5)

                // JSONObject throws JSONException if a stored data string is not valid JSON, and
                // that aborts the whole listing.
                val d = TrackData(uuid, eventCd, eventType, JSONObject(data), ts)
                d.id = id
                result.add(d)
            }
        }
        return result
    }

    fun saveEvent(
        data: TrackData
    ): Boolean {
        val values = ContentValues().apply {
            put(COLUMN_UUID, data.uuid)
            put(COLUMN_EVENT_CD, data.eventCd)
            put(COLUMN_EVENT_TYPE, data.eventType)
            put(COLUMN_TS, data.ts)
            put(COLUMN_DATA, data.data.toString())
        }

        // insert returns -1 on failure, so true means a row was written. The new row id is not
        // copied back into data.id.
        return db.writableDatabase.insert(TABLE_NAME, null, values) > -1L
    }


    class DatabaseHelper(
        context: Context,
        name: String
    ) :
        SQLiteOpenHelper(context, name, null, DB_VERSION) {
        private val dbFile = context.getDatabasePath(name)

        /**
         * This runs only when the database is first created, and the index matches the ts ordering
         * in listEvents.
         */
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(CREATE_TABLE)
            db.execSQL(CREATE_TS_IDX)
        }

        override fun onUpgrade(
            db: SQLiteDatabase,
            oldVersion: Int,
            newVersion: Int
        ) {
        }
    }

    companion object {
        const val COLUMN_ID = "_id"
        const val COLUMN_UUID = "uuid"
        const val COLUMN_EVENT_CD = "event_cd"
        const val COLUMN_EVENT_TYPE = "event_type"
        const val COLUMN_DATA = "data"
        const val COLUMN_TS = "ts"

        const val TABLE_NAME = "track_local_cache"
        const val DB_VERSION = 1
        const val CREATE_TABLE = """
               CREATE TABLE $TABLE_NAME (
                 $COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT,
                 $COLUMN_UUID TEXT NOT NULL,
                 $COLUMN_EVENT_CD TEXT NOT NULL,
                 $COLUMN_EVENT_TYPE TEXT NOT NULL,
                 $COLUMN_DATA TEXT NOT NULL,
                 $COLUMN_TS INTEGER NOT NULL
               ) 
            """

        const val CREATE_TS_IDX = """
               CREATE INDEX IF NOT EXISTS time_idx ON $TABLE_NAME($COLUMN_TS) 
            """
    }
}
