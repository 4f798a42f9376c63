/*
 * Room entity for one row of user_records. Every column is nullable, and the Kotlin defaults let a
 * row be built with any subset of fields set.
 */
package com.telnodor.offroadearth.business.record.core.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * These indices must match the CREATE INDEX statements in MIGRATION_4_5. A second insert with an
 * equal non-null recordsId breaks the unique constraint, while SQLite allows several NULLs.
 */
@Entity(tableName = "user_records",
    indices = [
        Index(value = ["createTime"],unique = false),
        Index(value = ["userName"],unique = false),
        Index(value = ["recordsId"],unique = true),
        Index(value = ["recordsName"],unique = false)
    ])
/**
 * Leaving id null lets SQLite assign the next key on insert.
 */
data class MyRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Int?=null,
    var userName: String?=null,
    var createTime: Long ?= null,
    var description: String ?= null,
    var geometry: String ?= null,
    var recordsId: Long ?= null,
    var locationsBeansJstr: String ?= null,
    var recordsLocationsDes: String ?= null,
    var recordsName: String ?= null,
    var distance: Double ?= null,
    var userId: String ?= null,
    var positionName: String ?= null,
    var posStartName: String ?= null,
    var posEndName: String ?= null,
    var recordJson: String ?= null,
    var backup: String ?= null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var costTime: Long? = null,
    var accumulateClimb: Double? = null,
    var accumulateDecline: Double ? = null,
    var recordGeo: String? = null
)
