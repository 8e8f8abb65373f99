package com.allalor.convenient.quick.scanner.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A scan in progress: its title, the images it holds (paths joined by ',') and when it changed.
 */
@Entity(tableName = "scan_file")
class FileDaoBean(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var title: String = "",
    var paths: String = "",
    var time: Long = 0,
)
