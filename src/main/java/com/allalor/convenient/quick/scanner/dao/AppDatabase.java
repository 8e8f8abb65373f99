/*
 * Room database over the file_list and scan_file tables in scanner.db; getInstance builds it
 * lazily from the application context and hands out File2Dao and FileDao. Callers reach both DAOs
 * through the one shared instance.
 */
package com.allalor.convenient.quick.scanner.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.allalor.convenient.quick.scanner.app.MyApplicationSI;
import com.allalor.convenient.quick.scanner.bean.FileBean;

/**
 * The app's database: saved files and scans in progress. One instance per process, opened on the
 * application context.
 */
@Database(entities = {FileBean.class, FileDaoBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract FileDao FileDao();

    public abstract File2Dao File2Dao();

    // The context the current instance was built with; compared by identity, so a different
    // context object causes a rebuild.
    private static Context opened;

    /** Opened again only when the application (its context) is a new one. */
    public static synchronized AppDatabase getInstance() {
        Context context = MyApplicationSI.Companion.getCONTEXT();
        // The method is synchronized, so two threads can't build two instances at once; the first
        // call, or a new application context, builds a fresh database.
        if (instance == null || opened != context) {
            instance = Room.databaseBuilder(context, AppDatabase.class, "scanner.db").build();
            opened = context;
        }
        return instance;
    }
}
