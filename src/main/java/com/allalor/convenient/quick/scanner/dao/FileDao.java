/*
 * Room access to scan_file rows, by id, by title or all at once.
 */
package com.allalor.convenient.quick.scanner.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Scans in progress (FileDaoBean).
 */
@Dao
public interface FileDao {
    @Insert
    long insertFile(FileDaoBean bean);

    @Update
    void updateFile(FileDaoBean bean);

    /**
     * Room deletes by the bean's primary key id; its other fields play no part.
     */
    @Delete
    void deleteFile(FileDaoBean bean);

    @Query("SELECT * FROM scan_file WHERE id = :id")
    FileDaoBean queryFile(int id);

    /**
     * Exact title match; several rows may share a title, so a list comes back.
     */
    @Query("SELECT * FROM scan_file WHERE title = :title")
    List<FileDaoBean> queryFileTile(String title);

    @Query("SELECT * FROM scan_file")
    List<FileDaoBean> queryFileAll();
}
