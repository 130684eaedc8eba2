/*
 * Declares a Room database whose only accessor is the DAO for AR model data.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.database

import androidx.room.RoomDatabase
import app.data.ar.ArModelDao

abstract  class ARDatabase : RoomDatabase() {
    abstract val arModelDao: ArModelDao
}
