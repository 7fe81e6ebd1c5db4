/*
 * Names the database file, its schema version, and the tables and columns that TaskDbHelper builds
 * and queries. TaskEntry gets _ID from BaseColumns, which both tables use as their row key.
 */
package com.belretec.amalanharianmuslimah2.db;

import android.provider.BaseColumns;

public class TaskContract {

    /**
     * Raising this makes TaskDbHelper.onUpgrade drop and recreate both tables, which discards
     * every stored row.
     */
    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "com.belretec.amalanMuslimah.db";

    public class TaskEntry implements BaseColumns{
        public static final String TABLE = "amalanMuslimah";

        public static final String COL_DATE = "tanggal";
        public static final String COL_TASK_TITLE = "title";
        public static final String COL_JENIS = "jenis";
        public static final String COL_STATUS = "status";
        public static final String COL_KATEGORI = "kategori";
        public static final String COL_CODE = "code";
        public static final String COL_PARENT_CODE = "parentCode";
        public static final String COL_DALIL = "dalil";
        public static final String COL_MUTIARA = "mutiara";
        /**
         * The constant name and the stored column name differ; this one names the tema column.
         */
        public static final String COL_KETTHOLABUL = "tema";
        public static final String COL_UKURAN = "ukuran";
        public static final String COL_JUMLAH = "jumlah";
        public static final String COL_POIN = "poin";

        /**
         * Second table, which stores a numeric value against a date string and also uses _ID as
         * its key.
         */
        public static final String TABLE2 = "TglWanita";

        public static final String COL_TGL_WANITA = "TGL_WANITA";
        public static final String COL_Nilai_wanita = "Nilai_wanita";

    }


}
