/*
 * Room queries over the file_list table, keyed by the generated uid.
 */
package com.allalor.convenient.quick.scanner.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.allalor.convenient.quick.scanner.bean.FileBean;

import java.util.List;

/**
 * Saved files shown in the home list (FileBean).
 */
@Dao
public interface File2Dao {
    @Insert
    long insertFile(FileBean bean);

    @Update
    void updateFile(FileBean bean);

    @Query("SELECT * FROM file_list WHERE uid = :uid")
    FileBean queryFileByUid(int uid);

    @Query("DELETE FROM file_list WHERE uid = :uid")
    void deleteFileByUid(int uid);

    /**
     * Removes every row whose path equals the argument exactly, so for a joined multi-path row the
     * whole joined string must match.
     */
    @Query("DELETE FROM file_list WHERE path = :path")
    void deleteFileByPath(String path);

    /**
     * Rows whose type is in the list, newest lastTime first; an empty list matches no row.
     */
    @Query("SELECT * FROM file_list WHERE type IN (:types) ORDER BY lastTime DESC")
    List<FileBean> querySpecificTypesWithSort(List<Integer> types);
}
