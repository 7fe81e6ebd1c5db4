/*
 * Keeps a prebuilt SQLite database file in a folder the caller chooses, and reads rows from it
 * into model objects. prepareDatabase must run before any read. It copies the file from the app
 * assets when none exists, or deletes and recopies it when the version_id stored in the file is
 * lower than DATABASE_VERSION. Each read method opens the file by path in read-only mode, runs one
 * query, maps columns by position into new model objects, then closes both cursor and database, so
 * no connection is kept between calls. The SQLiteOpenHelper callbacks do no schema work; the file
 * at pathToSaveDBFile is what every read uses.
 */
package com.belretec.amalanharianmuslimah2.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.belretec.amalanharianmuslimah2.model.Dalil;
import com.belretec.amalanharianmuslimah2.model.Master;
import com.belretec.amalanharianmuslimah2.model.MasterHarian;
import com.belretec.amalanharianmuslimah2.model.MasterSetahun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * Computed once when the class loads, from the external storage root plus a fixed folder name.
     */
    static final String FOLDER_EXTERNAL_DIRECTORY = Environment.getExternalStorageDirectory() + "/amalanharianmuslimah";
    private final Context myContext;
    private static final String DATABASE_NAME = "databaseMuslimah.db";
    /**
     * Compared in prepareDatabase with the version_id stored inside the existing file. Example:
     * the file holds 1 and this is 2, so the file is deleted and copied again from the assets.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Full path of the database file. Copy, delete, the existence check and every read use this
     * path.
     */
    private String pathToSaveDBFile;

    public DatabaseHelper(Context context, String pathToSaveDatabase) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // Example: a folder of "/data/x" gives "/data/x/databaseMuslimah.db".
        this.pathToSaveDBFile = new StringBuffer(pathToSaveDatabase).append("/").append(DATABASE_NAME).toString();
    }

    /**
     * Three cases. With no file, it copies. With a file whose version_id is below
     * DATABASE_VERSION, it deletes and then copies. With an equal or higher version, it leaves the
     * file as it is. Copy errors are logged rather than rethrown, so this can return without a
     * usable file.
     */
    public void prepareDatabase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            Log.d(TAG, "Database exists.");
            // Opens the existing file to read its stored version, so that file must already be a
            // valid database with a dbVersion table.
            int currentDBVersion = getVersionId();
            Log.d(TAG, String.valueOf(currentDBVersion));
            Log.d(TAG, String.valueOf(DATABASE_VERSION));
            if (DATABASE_VERSION > currentDBVersion) {
                Log.d(TAG, "Database version is higher than old.");
                // Removes the outdated file before the asset is written to the same path.
                deleteDb();
                try {
                    copyDataBase();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        } else {
            try {
                copyDataBase();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // Only tests that a file exists at the path and does not open it, so an empty or partial
        // file still counts as present and is not recopied.
        boolean checkDB = false;

        try {
            File file = new File(pathToSaveDBFile);
            checkDB = file.exists();
        } catch (SQLiteException e) {
            Log.d(TAG, e.getMessage());
        }

        return checkDB;
    }

    /**
     * Copies the database from the assets folder to pathToSaveDBFile.
     * This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {

        // The output is opened first; FileOutputStream creates or truncates the target, and throws
        // if the parent folder does not exist.
        OutputStream os = new FileOutputStream(pathToSaveDBFile);

        // Source is the file packaged under assets/sqlite with the same name as the target.
        InputStream is = myContext.getAssets().open("sqlite/" + DATABASE_NAME);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each pass writes only the
        // bytes actually read, so a last chunk of 300 bytes writes just 300.
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }

        // Close the streams
        is.close();
        os.flush();
        os.close();
    }


    /**
     * Does nothing when no file is at the path. After this runs, the next prepareDatabase sees no
     * file and copies it again.
     */
    public void deleteDb() {
        File file = new File(pathToSaveDBFile);
        if (file.exists()) {
            file.delete();
            Log.d(TAG, "Database deleted.");
        }
    }


    /**
     * Creates no tables, because all data comes from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate");
    }

    /**
     * Version changes are handled by prepareDatabase replacing the whole file, not here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns every Dalil row, or an empty list if the table is empty. Columns 0 to 4 map to id
     * and then four text fields, so the table's column order must match.
     */
    public List<Dalil> getDalils() {

        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

        String table = "Dalil";
        String selectQuery = "select * from " + table;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        List<Dalil> dalilList = new ArrayList<Dalil>();
        while (cursor.moveToNext()) {
            Dalil dalil = new Dalil();
            dalil.setId(cursor.getInt(0));
            dalil.setTahapan(cursor.getString(1));
            dalil.setDalil(cursor.getString(2));
            dalil.setDoa(cursor.getString(3));
            dalil.setKeutamaan(cursor.getString(4));
            dalilList.add(dalil);
        }
        cursor.close();
        sqLiteDatabase.close();
        return dalilList;
    }

    /**
     * Returns null when no row has this _id; if several rows match, only the first is used.
     * Because id is an int, only a number is placed into the query text.
     */
    public Dalil getDalil(int id) {

        Dalil dalil = null;

        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

        String table = "Dalil";
        String selectQuery = "select * from " + table + " where _id = " + id;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            dalil = new Dalil();
            dalil.setId(cursor.getInt(0));
            dalil.setTahapan(cursor.getString(1));
            dalil.setDalil(cursor.getString(2));
            dalil.setDoa(cursor.getString(3));
            dalil.setKeutamaan(cursor.getString(4));
        }
        cursor.close();
        sqLiteDatabase.close();
        return dalil;
    }

    /**
     * Eleven columns are mapped by position, and the int id sits at position 3 after three text
     * columns. Positions 0 to 10 must match the table layout.
     */
    public List<MasterHarian> getMasterHarians() {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

        String table = "MasterHarian";
        String selectQuery = "select * from " + table;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        List<MasterHarian> masterHarianList = new ArrayList<MasterHarian>();

        while (cursor.moveToNext()) {
            MasterHarian masterHarian = new MasterHarian();
            masterHarian.setUkuran(cursor.getString(0));
            masterHarian.setParentCode(cursor.getString(1));
            masterHarian.setCode(cursor.getString(2));
            masterHarian.setId(cursor.getInt(3));
            masterHarian.setIbadah(cursor.getString(4));
            masterHarian.setJenis(cursor.getString(5));
            masterHarian.setKategori(cursor.getString(6));
            masterHarian.setPoin(cursor.getInt(7));
            masterHarian.setFlaghisab(cursor.getString(8));
            masterHarian.setDalil(cursor.getInt(9));
            masterHarian.setMutiara(cursor.getInt(10));
            masterHarianList.add(masterHarian);
        }
        cursor.close();
        sqLiteDatabase.close();
        return masterHarianList;
    }

    /**
     * kategori is bound as a ? argument and compared for equality. Master rows use the same
     * eleven-column layout as MasterHarian.
     */
    public List<Master> getMaster(String kategori) {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

        String table = "Master";
        String[] selectionArgs = new String[]{kategori};
        String selectQuery = "select * from " + table + " where kategori = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, selectionArgs);

        List<Master> masterList = new ArrayList<Master>();

        while (cursor.moveToNext()) {
            Master master = new Master();
            master.setUkuran(cursor.getString(0));
            master.setParentCode(cursor.getString(1));
            master.setCode(cursor.getString(2));
            master.setId(cursor.getInt(3));
            master.setIbadah(cursor.getString(4));
            master.setJenis(cursor.getString(5));
            master.setKategori(cursor.getString(6));
            master.setPoin(cursor.getInt(7));
            master.setFlaghisab(cursor.getString(8));
            master.setDalil(cursor.getInt(9));
            master.setMutiara(cursor.getInt(10));
            masterList.add(master);
        }
        cursor.close();
        sqLiteDatabase.close();
        return masterList;
    }

    /**
     * Returns all rows for one bulan value. Nine columns are mapped with the id at position 0, a
     * different order from Master.
     */
    public List<MasterSetahun> getMasterSetahuns(int bulan) {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

        String table = "MasterSetahun";
        String selectQuery = "select * from " + table + " where bulan =" + bulan;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        List<MasterSetahun> masterSetahunList = new ArrayList<MasterSetahun>();

        while (cursor.moveToNext()) {
            MasterSetahun masterSetahun = new MasterSetahun();
            masterSetahun.setId(cursor.getInt(0));
            masterSetahun.setBulan(cursor.getInt(1));
            masterSetahun.setTanggal(cursor.getInt(2));
            masterSetahun.setIbadah(cursor.getString(3));
            masterSetahun.setJenis(cursor.getString(4));
            masterSetahun.setPoin(cursor.getInt(5));
            masterSetahun.setFlaghisab(cursor.getString(6));
            masterSetahun.setDalil(cursor.getInt(7));
            masterSetahun.setMutiara(cursor.getInt(8));
            masterSetahunList.add(masterSetahun);
        }
        cursor.close();
        sqLiteDatabase.close();
        return masterSetahunList;
    }

    /**
     * Reads a fixed range of Dalil rows: _id 120 to 132 inclusive when kode is 1, so at most 13
     * rows. Any other kode, such as 0 or 2, gives 133 to 135. Only columns 0 to 2 are kept, stored
     * as id, ibadah and jenis of MasterSetahun, and the other fields keep their defaults.
     */
    public List<MasterSetahun> getPakaianWanitaDalil(int kode) {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

        String table = "Dalil";
        String selectQuery = "select * from " + table + " where _id >= 133 and _id <= 135";
        if(kode==1){
            selectQuery = "select * from " + table + " where _id >= 120 and _id <= 132";
        }
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        List<MasterSetahun> masterSetahunList = new ArrayList<MasterSetahun>();

        while (cursor.moveToNext()) {
            MasterSetahun masterSetahun = new MasterSetahun();
            masterSetahun.setId(cursor.getInt(0));
            masterSetahun.setIbadah(cursor.getString(1));
            masterSetahun.setJenis(cursor.getString(2));
            masterSetahunList.add(masterSetahun);
        }
        cursor.close();
        sqLiteDatabase.close();
        return masterSetahunList;
    }

    /**
     * Narrows the one-argument overload to a single tanggal within bulan, with the same
     * nine-column mapping.
     */
    public List<MasterSetahun> getMasterSetahuns(int bulan, int tanggal) {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

        String table = "MasterSetahun";
        String selectQuery = "select * from " + table + " where bulan =" + bulan + " and tanggal=" + tanggal;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        List<MasterSetahun> masterSetahunList = new ArrayList<MasterSetahun>();

        while (cursor.moveToNext()) {
            MasterSetahun masterSetahun = new MasterSetahun();
            masterSetahun.setId(cursor.getInt(0));
            masterSetahun.setBulan(cursor.getInt(1));
            masterSetahun.setTanggal(cursor.getInt(2));
            masterSetahun.setIbadah(cursor.getString(3));
            masterSetahun.setJenis(cursor.getString(4));
            masterSetahun.setPoin(cursor.getInt(5));
            masterSetahun.setFlaghisab(cursor.getString(6));
            masterSetahun.setDalil(cursor.getInt(7));
            masterSetahun.setMutiara(cursor.getInt(8));
            masterSetahunList.add(masterSetahun);
        }
        cursor.close();
        sqLiteDatabase.close();
        return masterSetahunList;
    }

    /**
     * Reads version_id from the first row of dbVersion. getInt on an empty cursor throws, so the
     * table must hold at least one row.
     */
    private int getVersionId() {
        SQLiteDatabase dbv = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String sql = "SELECT version_id FROM dbVersion";
        Cursor c = dbv.rawQuery(sql, null);
        c.moveToFirst();
        int mDbversion = c.getInt(0);
        c.close();
        dbv.close();
        return mDbversion;
    }


}
