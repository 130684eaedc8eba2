/*
 * Gives screens two sources of data: Room rows through one lazily built database shared by every
 * repository in the process, and a JSON file that Gson parses anew on every read. getGalleryData
 * and loadIndex both go through readGalleryData. That call reads the file on the calling thread
 * and caches nothing, so each call sees the file as it is at that moment.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.google.gson.Gson
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.database.ARDatabase
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.ARModel
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.GalleryData
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.Index
import java.io.File

/**
 * Data access for the screens: stored [ARModel] rows through Room, and the AR side's JSON file of
 * captures. Without a context the Room calls see no rows and delete nothing; the JSON calls need
 * no context.
 */
class ARRepository(context: Context?) {

    /**
     * The application context is kept so that the process-wide database never holds an activity.
     * The fallback to the given context covers a context whose applicationContext is null.
     */
    private val appContext: Context? = context?.applicationContext ?: context

    /**
     * Built on the first Room call, not in the constructor, so a repository that only reads the
     * JSON file never opens the database.
     */
    private val database: ARDatabase? by lazy { appContext?.let { getDatabase(it) } }

    /** All stored models, newest first; Room updates the LiveData when the table changes. */
    fun getAllModels(): LiveData<List<ARModel>> =
        database?.arModelDao?.getAll() ?: MutableLiveData(emptyList())

    /** Deletes the row with the model's id, off the main thread on the database's query executor. */
    fun deleteModel(model: ARModel) {
        val db = database ?: return
        // Room rejects queries on the main thread by default, so the delete runs on its executor.
        // The caller is not told when it finishes; the LiveData from getAllModels reports the
        // change.
        db.queryExecutor.execute { db.arModelDao.delete(model) }
    }

    /** The parsed JSON file, read now; null when the file is missing or unreadable. */
    fun getGalleryData(): LiveData<GalleryData?> = MutableLiveData(readGalleryData())

    /** Calls back at once with the newest capture (the last entry of "index"), or null. */
    fun loadIndex(callback: (Index?) -> Unit) {
        callback(readGalleryData()?.index?.lastOrNull())
    }

    private fun readGalleryData(): GalleryData? = try {
        val file = File(JSON_PATH)
        // A directory or an absent path yields null without any exception. Gson returns null for
        // an empty file.
        if (file.isFile) Gson().fromJson(file.readText(), GalleryData::class.java) else null
    } catch (e: Exception) {
        // Unreadable text and malformed JSON end here too, so callers see either parsed data or
        // null, never an exception.
        null
    }

    companion object {
        /** Written by the AR side; BaseActivity rewrites it on rename and delete. */
        private const val JSON_PATH =
            "/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/json/unity_json_data.json"

        /**
         * Volatile so that the unsynchronized first check sees a database published by another
         * thread.
         */
        @Volatile
        private var instance: ARDatabase? = null

        /** One database per process, built on first use. */
        private fun getDatabase(context: Context): ARDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock, so two threads that race past the first check
                // still build only one database.
                instance ?: Room.databaseBuilder(context, ARDatabase::class.java, "ar_database")
                    .build()
                    .also { instance = it }
            }
    }
}
