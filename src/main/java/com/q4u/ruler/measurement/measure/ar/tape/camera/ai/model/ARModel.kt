package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One stored AR capture: a row of the `ARModel` table (see ArModelDaoImpl for the SQL), also
 * passed between screens as a Serializable extra. Every field has a default, so `ARModel()` exists.
 */
@Entity(tableName = "ARModel")
class ARModel(
    /** 0 lets the database assign the id on insert. */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "created_at")
    var arTime: Long = 0L,
    var arName: String? = null,
    var arMeasureResult: String? = null,
    var isFavourite: Boolean = false,
    /** URI string of the captured image. */
    var arBitmap: String? = null,
    var arMeasureLength: Float? = null,
) : Serializable
