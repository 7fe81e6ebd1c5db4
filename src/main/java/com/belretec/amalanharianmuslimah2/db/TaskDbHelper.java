/*
 * Stores each day's amalan items in the amalanMuslimah table and one numeric value per date in
 * TglWanita. Dates are stored as yyyy-MM-dd text, so saving and querying compare the same day
 * string. Writes go through add and addWanita, plus update methods keyed by _ID or by date. Reads
 * select one day's rows, copy cursor columns by position into Amal objects, and for parent and
 * child queries drop items by title depending on kategori and nilaiWanita. Insert, delete and
 * query methods open the database, run one operation and close it before returning.
 */
package com.belretec.amalanharianmuslimah2.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belretec.amalanharianmuslimah2.model.Amal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TaskDbHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper opens the file lazily, so onCreate runs on the first getWritableDatabase or
     * getReadableDatabase call when the database does not exist yet.
     */
    public TaskDbHelper(Context context) {
        super(context, TaskContract.DB_NAME, null, TaskContract.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // status defaults to 0 and add never writes it, so a new row reads back as not done; add
        // does not write jumlah or tema either, so they stay NULL until updateJumlah or updateTema
        // sets them.
        String createTable = "CREATE TABLE " + TaskContract.TaskEntry.TABLE + " ( " +
                TaskContract.TaskEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TaskContract.TaskEntry.COL_DATE + " DATE NOT NULL, "
                + TaskContract.TaskEntry.COL_TASK_TITLE + " TEXT NOT NULL, "
                + TaskContract.TaskEntry.COL_JENIS + " TEXT NOT NULL, "
                + TaskContract.TaskEntry.COL_KATEGORI + " TEXT NOT NULL, "
                + TaskContract.TaskEntry.COL_CODE + " TEXT, "
                + TaskContract.TaskEntry.COL_PARENT_CODE + " TEXT, "
                + TaskContract.TaskEntry.COL_DALIL + " NUMERIC, "
                + TaskContract.TaskEntry.COL_MUTIARA + " NUMERIC, "
                + TaskContract.TaskEntry.COL_UKURAN + " TEXT, "
                + TaskContract.TaskEntry.COL_JUMLAH + " NUMERIC, "
                + TaskContract.TaskEntry.COL_KETTHOLABUL + " TEXT, "
                + TaskContract.TaskEntry.COL_POIN + " NUMERIC, "
                + TaskContract.TaskEntry.COL_STATUS + "  INTEGER DEFAULT 0);";


        db.execSQL(createTable);

        // TGL_WANITA has no unique constraint, so several rows can hold the same date.
        String createTableWanita = "CREATE TABLE " + TaskContract.TaskEntry.TABLE2 + " ( " +
                TaskContract.TaskEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TaskContract.TaskEntry.COL_TGL_WANITA + " TEXT, "
                + TaskContract.TaskEntry.COL_Nilai_wanita + " NUMERIC );";

        db.execSQL(createTableWanita);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped with their data on any version change, whatever oldVersion and
        // newVersion are.
        db.execSQL("DROP TABLE IF EXISTS " + TaskContract.TaskEntry.TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TaskContract.TaskEntry.TABLE2);


        onCreate(db);
    }

    public long add(Amal task) {

        // Formatting uses only the calendar day in the default time zone, so two Date values on
        // the same local day give the same key.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // getTanggal must return a date that can be formatted; a null date cannot be turned into
        // the key.
        values.put(TaskContract.TaskEntry.COL_DATE , f.format(task.getTanggal()) );
        values.put(TaskContract.TaskEntry.COL_TASK_TITLE , task.getNama() );
        values.put(TaskContract.TaskEntry.COL_JENIS , task.getJenis());
        values.put(TaskContract.TaskEntry.COL_KATEGORI , task.getKategori());
        values.put(TaskContract.TaskEntry.COL_CODE , task.getCode());
        values.put(TaskContract.TaskEntry.COL_PARENT_CODE , task.getParentCode());
        values.put(TaskContract.TaskEntry.COL_DALIL , task.getDalil());
        values.put(TaskContract.TaskEntry.COL_MUTIARA , task.getMutiara());
        values.put(TaskContract.TaskEntry.COL_UKURAN , task.getUkuran());
        values.put(TaskContract.TaskEntry.COL_POIN , task.getPoin());

        // _ID is never put and it is the only key, so REPLACE never finds a conflict and each call
        // inserts a new row, even for a title already stored on that date. The result is the new
        // row id, or -1 on failure.
        long l = db.insertWithOnConflict(TaskContract.TaskEntry.TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        db.close();

        return l;
    }

    /**
     * Always inserts, even when the date already has a row. Changing the value for an existing
     * date is done by updateHaidWanita or updateAlarmWanita.
     */
    public long addWanita(String tgl, int nil) {

        // Returns the new row id or -1, and like add it closes the database before returning.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TaskContract.TaskEntry.COL_TGL_WANITA , tgl );
        values.put(TaskContract.TaskEntry.COL_Nilai_wanita , nil );

        long l = db.insertWithOnConflict(TaskContract.TaskEntry.TABLE2, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        db.close();

        return l;
    }


    /**
     * Changes every row with that date and returns how many changed; it returns 0 when addWanita
     * has not stored the date yet.
     */
    public int updateHaidWanita(String tgl, int haid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TaskContract.TaskEntry.COL_Nilai_wanita , haid);
        return db.updateWithOnConflict(TaskContract.TaskEntry.TABLE2, values,
                TaskContract.TaskEntry.COL_TGL_WANITA + " = ?",  new String[] {tgl},
                SQLiteDatabase.CONFLICT_REPLACE);
    }


    /**
     * Returns the value from the first row with that date, or 0 when none exists, so a missing
     * date and a stored 0 look alike to callers.
     */
    public int getWanita(String tgl) {
        SQLiteDatabase db = this.getReadableDatabase();
        int nil = 0;

        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE2,
                new String[] {TaskContract.TaskEntry.COL_TGL_WANITA,
                        TaskContract.TaskEntry.COL_Nilai_wanita },
                TaskContract.TaskEntry.COL_TGL_WANITA + "=? ",
                new String[]{tgl},null,null,null);

            if (cursor.moveToFirst()) {
                // Index 1 is Nilai_wanita because the projection lists the date column first.
                nil = cursor.getInt(1);
            }
            cursor.close();
            db.close();

        return nil;
    }

    /**
     * Runs the same statement as updateHaidWanita: both write Nilai_wanita for the date.
     */
    public int updateAlarmWanita(String tgl, int haid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TaskContract.TaskEntry.COL_Nilai_wanita , haid);
        return db.updateWithOnConflict(TaskContract.TaskEntry.TABLE2, values,
                TaskContract.TaskEntry.COL_TGL_WANITA + " = ?",  new String[] {tgl},
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Matches on _ID only, so the Amal must carry the id read back from the database.
     */
    public int delete(Amal task) {
        SQLiteDatabase db = this.getWritableDatabase();
        int m = db.delete(TaskContract.TaskEntry.TABLE,
                TaskContract.TaskEntry._ID + " = ?",
                new String[] {Integer.toString(task.getId())});
        db.close();
        return m;
    }

    /**
     * Deletes every row with that code across all dates, not just one day's row.
     */
    public int deleteTaskCode(String task) {
        SQLiteDatabase db = this.getWritableDatabase();
        int m = db.delete(TaskContract.TaskEntry.TABLE,
                TaskContract.TaskEntry.COL_CODE + " = ?",
                new String[] {task});
        db.close();
        return m;
    }

    /**
     * Clears only the amalan table; TglWanita rows stay.
     */
    public int deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        int m = db.delete(TaskContract.TaskEntry.TABLE, null, null);
        db.close();
        return m;
    }

    public int updateStatus(Amal task) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The boolean is bound as 1 or 0, which matches the == 1 test the readers use for status.
        values.put(TaskContract.TaskEntry.COL_STATUS, task.isStatus());

        return db.updateWithOnConflict(TaskContract.TaskEntry.TABLE, values,
                TaskContract.TaskEntry._ID + " = ?", new String[] {Integer.toString(task.getId())},
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int updateJumlah(Amal task) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Writes only jumlah for the row with this task's _ID; other columns stay as they were.
        values.put(TaskContract.TaskEntry.COL_JUMLAH, task.getJumlah());

        return db.updateWithOnConflict(TaskContract.TaskEntry.TABLE, values,
                TaskContract.TaskEntry._ID + " = ?", new String[] {Integer.toString(task.getId())},
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int updateTema(Amal task) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Writes the task's tema into the tema column (COL_KETTHOLABUL) for the row with this _ID.
        values.put(TaskContract.TaskEntry.COL_KETTHOLABUL, task.getTema());

        return db.updateWithOnConflict(TaskContract.TaskEntry.TABLE, values,
                TaskContract.TaskEntry._ID + " = ?", new String[] {Integer.toString(task.getId())},
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns every row for the day, in any kategori and at any level. In this projection
     * parentCode is index 6 and code is index 7, the reverse of the parent and child queries, so
     * the indexes below must follow this list.
     */
    public ArrayList<Amal> getDataByDate(Date date) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<Amal>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[] {TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE ,
                        TaskContract.TaskEntry.COL_TASK_TITLE ,
                        TaskContract.TaskEntry.COL_JENIS ,
                        TaskContract.TaskEntry.COL_STATUS ,
                        TaskContract.TaskEntry.COL_KATEGORI ,
                        TaskContract.TaskEntry.COL_PARENT_CODE ,
                        TaskContract.TaskEntry.COL_CODE ,
                        TaskContract.TaskEntry.COL_DALIL ,
                        TaskContract.TaskEntry.COL_MUTIARA ,
                        TaskContract.TaskEntry.COL_UKURAN ,
                        TaskContract.TaskEntry.COL_JUMLAH ,
                        TaskContract.TaskEntry.COL_POIN},
                TaskContract.TaskEntry.COL_DATE + "=?",
                new String[]{f.format(date)},null,null,null);


        if (cursor.moveToFirst()) {
            do {
                Amal task = new Amal();
                task.setId(cursor.getInt(0));
                try {
                    // If the stored text does not parse, the stack trace is printed, tanggal stays
                    // unset and the row is still added.
                    task.setTanggal(f.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                task.setJenis(cursor.getString(3));
                // Only the value 1 means done; the default 0 and any other number read as false.
                task.setStatus(cursor.getInt(4) == 1);
                task.setNama(cursor.getString(2));
                task.setKategori(cursor.getString(5));
                task.setParentCode(cursor.getString(6));
                task.setCode(cursor.getString(7));
                task.setDalil(cursor.getInt(8));
                task.setMutiara(cursor.getInt(9));
                task.setUkuran(cursor.getString(10));
                task.setJumlah(cursor.getInt(11));
                // poin is the last projected column (12); this query does not read tema.
                task.setPoin(cursor.getInt(12));

                taskList.add(task);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return taskList;
    }


    /**
     * Same day filter and index layout as getDataByDate, except index 12 is tema instead of poin,
     * so poin is left unset on these objects.
     */
    public ArrayList<Amal> getDataByDateTema(Date date) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<Amal>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[] {TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE ,
                        TaskContract.TaskEntry.COL_TASK_TITLE ,
                        TaskContract.TaskEntry.COL_JENIS ,
                        TaskContract.TaskEntry.COL_STATUS ,
                        TaskContract.TaskEntry.COL_KATEGORI ,
                        TaskContract.TaskEntry.COL_PARENT_CODE ,
                        TaskContract.TaskEntry.COL_CODE ,
                        TaskContract.TaskEntry.COL_DALIL ,
                        TaskContract.TaskEntry.COL_MUTIARA ,
                        TaskContract.TaskEntry.COL_UKURAN ,
                        TaskContract.TaskEntry.COL_JUMLAH ,
                        TaskContract.TaskEntry.COL_KETTHOLABUL},
                TaskContract.TaskEntry.COL_DATE + "=?",
                new String[]{f.format(date)},null,null,null);


        if (cursor.moveToFirst()) {
            do {
                Amal task = new Amal();
                task.setId(cursor.getInt(0));
                try {
                    task.setTanggal(f.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Logs each row's raw column values at debug level before they are copied into the
                // Amal.
                Log.d("id ",String.valueOf(cursor.getInt(0))
                        + " jenis " + cursor.getString(3)
                        + " status " + cursor.getInt(4)
                        + " nama " + cursor.getString(2)
                        + " kategori " + cursor.getString(5)
                        + " parent code " + cursor.getString(6)
                        + " code " + cursor.getString(7)
                        + " ukuran " + cursor.getString(10));

                task.setJenis(cursor.getString(3));
                task.setStatus(cursor.getInt(4) == 1);
                task.setNama(cursor.getString(2));
                task.setKategori(cursor.getString(5));
                task.setParentCode(cursor.getString(6));
                task.setCode(cursor.getString(7));
                task.setDalil(cursor.getInt(8));
                task.setMutiara(cursor.getInt(9));
                task.setUkuran(cursor.getString(10));
                task.setJumlah(cursor.getInt(11));
                task.setTema(cursor.getString(12));

                taskList.add(task);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return taskList;
    }

    /**
     * Top-level items: rows for the date and kategori whose parentCode is NULL. When nilaiWanita is
     * 1 (haid/nifas), items named with "Sholat", "Puasa" or "puasa" are left out.
     */
    public ArrayList<Amal> getParentDataByDate(Date date, String kategori , int nilaiWanita) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Logs the formatted day key at error level on every call.
        Log.e("-------------------ini tanggalnya", f.format(date));
        ArrayList<Amal> taskList = new ArrayList<Amal>();

        SQLiteDatabase db = this.getReadableDatabase();
        // "is null" takes no bound argument, so selectionArgs holds only the date and then
        // kategori, in the order of the ? marks.
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[] {TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE ,
                        TaskContract.TaskEntry.COL_TASK_TITLE ,
                        TaskContract.TaskEntry.COL_JENIS ,
                        TaskContract.TaskEntry.COL_STATUS ,
                        TaskContract.TaskEntry.COL_KATEGORI ,
                        TaskContract.TaskEntry.COL_CODE ,
                        TaskContract.TaskEntry.COL_PARENT_CODE ,
                        TaskContract.TaskEntry.COL_DALIL ,
                        TaskContract.TaskEntry.COL_MUTIARA ,
                        TaskContract.TaskEntry.COL_UKURAN ,
                        TaskContract.TaskEntry.COL_JUMLAH ,
                        TaskContract.TaskEntry.COL_KETTHOLABUL},
                TaskContract.TaskEntry.COL_DATE + "=? and " +
                        TaskContract.TaskEntry.COL_PARENT_CODE + " is null and " +
                        TaskContract.TaskEntry.COL_KATEGORI + "=? ",
                new String[]{f.format(date), kategori },null,null,null);


        // In this projection code is index 6 and parentCode index 7, the reverse of getDataByDate.
        if (cursor.moveToFirst()) {
            do {
                Amal task = new Amal();
                task.setId(cursor.getInt(0));
                try {
                    task.setTanggal(f.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                task.setJenis(cursor.getString(3));
                task.setStatus(cursor.getInt(4) == 1);
                task.setNama(cursor.getString(2));
                // A stored title of "Bangun Tidur", in any letter case, is shown as "Amalan Bangun
                // Tidur"; the nilaiWanita filter then checks the new name.
                if(task.getNama().equalsIgnoreCase("Bangun Tidur")){
                    task.setNama("Amalan Bangun Tidur");
                }

                task.setKategori(cursor.getString(5));
                task.setCode(cursor.getString(6));
                task.setParentCode(cursor.getString(7));
                task.setDalil(cursor.getInt(8));
                task.setMutiara(cursor.getInt(9));
                task.setUkuran(cursor.getString(10));
                task.setJumlah(cursor.getInt(11));
                // tema is read here; poin is not projected, so it stays unset.
                task.setTema(cursor.getString(12));

                // contains is case-sensitive, so "Puasa" and "puasa" are both listed but "sholat"
                // in lower case would not match. For example, with nilaiWanita 1 "Sholat Dhuha" is
                // dropped; with any other value it is kept.
                if(nilaiWanita==1){
                    if(task.getNama().contains("Sholat") || task.getNama().contains("Puasa")||
                            task.getNama().contains("puasa")){

                    }else{
                        taskList.add(task);
                    }
                }else{
                    taskList.add(task);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return taskList;
    }

    /**
     * Child items of parentC for the date and kategori. For kategori "2", titles with Qur'an
     * reading, memorising or murojaah are dropped. When nilaiWanita is 1, titles with "jima'
     * dengan suami" or "Sholat" are dropped too.
     */
    public ArrayList<Amal> getChildDataByDate(Date date, String parentC, String kategori, int nilaiWanita) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<Amal>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Rows whose parentCode is NULL never satisfy "= ?", so top-level items never appear here;
        // those come from getParentDataByDate.
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[] {TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE ,
                        TaskContract.TaskEntry.COL_TASK_TITLE ,
                        TaskContract.TaskEntry.COL_JENIS ,
                        TaskContract.TaskEntry.COL_STATUS ,
                        TaskContract.TaskEntry.COL_KATEGORI ,
                        TaskContract.TaskEntry.COL_CODE ,
                        TaskContract.TaskEntry.COL_PARENT_CODE ,
                        TaskContract.TaskEntry.COL_DALIL ,
                        TaskContract.TaskEntry.COL_MUTIARA ,
                        TaskContract.TaskEntry.COL_UKURAN ,
                        TaskContract.TaskEntry.COL_JUMLAH ,
                        TaskContract.TaskEntry.COL_KETTHOLABUL,
                        TaskContract.TaskEntry.COL_POIN},
                TaskContract.TaskEntry.COL_DATE + "=? and "  +
                        TaskContract.TaskEntry.COL_PARENT_CODE + "=? and "  +
                        TaskContract.TaskEntry.COL_KATEGORI + "=? ",
                new String[]{f.format(date), parentC, kategori}
                ,null,null,null);


        // Same index layout as the parent query, with poin added at index 13.
        if (cursor.moveToFirst()) {
            do {
                Amal task = new Amal();
                task.setId(cursor.getInt(0));
                try {
                    task.setTanggal(f.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                task.setJenis(cursor.getString(3));
                task.setStatus(cursor.getInt(4) == 1);
                task.setNama(cursor.getString(2));
                // Renaming happens before filtering. Because the new title uses "Solat", not
                // "Sholat", the nilaiWanita == 1 filter does not drop it.
                if(kategori.equalsIgnoreCase("2") && cursor.getString(2).equalsIgnoreCase("Dilakukan di rumah")){
                    task.setNama("Solat Sunah dilakukan di rumah");
                }
                task.setKategori(cursor.getString(5));
                task.setCode(cursor.getString(6));
                task.setParentCode(cursor.getString(7));
                task.setDalil(cursor.getInt(8));
                task.setMutiara(cursor.getInt(9));
                task.setUkuran(cursor.getString(10));
                task.setJumlah(cursor.getInt(11));
                task.setTema(cursor.getString(12));
                task.setPoin(cursor.getInt(13));

                // Example: kategori "2" and nilaiWanita 1 with the title "Sholat Dhuha" is dropped.
                // The same title with kategori "1" and nilaiWanita 0 is kept.
                if(kategori.equalsIgnoreCase("2")){
                    // For kategori "2" the Qur'an titles are dropped whatever nilaiWanita is, and
                    // only the titles that are left go through the nilaiWanita check.
                    if(task.getNama().contains("Baca Alqur'an") || task.getNama().contains("Menghapal Alqur'an") ||
                            task.getNama().contains("Murojaah hapalan")){
                    }else{
                        if(nilaiWanita==1){
                            if(task.getNama().contains("jima' dengan suami") || task.getNama().contains("Sholat")){
                            }else{
                                taskList.add(task);
                            }
                        }else{
                            taskList.add(task);
                        }
                    }
                }
                else
                if(nilaiWanita == 1) {
                    if (task.getNama().contains("jima' dengan suami") || task.getNama().contains("Sholat")) {

                    } else {
                        taskList.add(task);
                    }
                }else{
                    taskList.add(task);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return taskList;
    }


    /**
     * Filters only by date, not by kategori or title, so it returns the same rows as
     * getDataByDate, but with no poin and no tema read.
     */
    public ArrayList<Amal> getDataQuranByDate(Date date) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<Amal>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[] {TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE ,
                        TaskContract.TaskEntry.COL_TASK_TITLE ,
                        TaskContract.TaskEntry.COL_JENIS ,
                        TaskContract.TaskEntry.COL_STATUS ,
                        TaskContract.TaskEntry.COL_KATEGORI ,
                        TaskContract.TaskEntry.COL_PARENT_CODE ,
                        TaskContract.TaskEntry.COL_CODE ,
                        TaskContract.TaskEntry.COL_DALIL ,
                        TaskContract.TaskEntry.COL_MUTIARA ,
                        TaskContract.TaskEntry.COL_UKURAN ,
                        TaskContract.TaskEntry.COL_JUMLAH},
                TaskContract.TaskEntry.COL_DATE + "=?",
                new String[]{f.format(date)},null,null,null);


        if (cursor.moveToFirst()) {
            do {
                Amal task = new Amal();
                task.setId(cursor.getInt(0));
                try {
                    task.setTanggal(f.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                task.setJenis(cursor.getString(3));
                task.setStatus(cursor.getInt(4) == 1);
                task.setNama(cursor.getString(2));
                task.setKategori(cursor.getString(5));
                task.setParentCode(cursor.getString(6));
                task.setCode(cursor.getString(7));
                task.setDalil(cursor.getInt(8));
                task.setMutiara(cursor.getInt(9));
                task.setUkuran(cursor.getString(10));
                // jumlah at index 11 is the last projected column; a NULL jumlah reads back as 0.
                task.setJumlah(cursor.getInt(11));

                taskList.add(task);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return taskList;
    }

}
