/*
 * Room row of the file_list table; the primary key uid is generated on insert when left at 0. The
 * path constructor parameter is not a property itself: it only seeds the path field below.
 */
package com.allalor.convenient.quick.scanner.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A saved file in the home list. path is where the file is (for FileTypeIndex.pngs, several paths
 * joined by ','); it is location unless given. name is the shown name, fileName under another name.
 */
@Entity(tableName = "file_list")
class FileBean(
    @PrimaryKey(autoGenerate = true) var uid: Int = 0,
    path: String? = null,
    var type: Int = 0,
    var location: String = "",
    var fileName: String = "",
    var fileSize: Long = 0,
    var lastTime: Long = 0,
    var selected: Boolean = false,
    var encrypted: Boolean = false,
    var fileIndex: Int = 0,
) : Serializable {
    /**
     * Set once at construction from the path argument, or from location when that is null; later
     * changes to location don't carry over to path.
     */
    var path: String = path ?: location

    /**
     * Alias of fileName with no backing field of its own; reading or writing name reads or writes
     * fileName.
     */
    var name: String
        get() = fileName
        set(value) {
            fileName = value
        }
}
