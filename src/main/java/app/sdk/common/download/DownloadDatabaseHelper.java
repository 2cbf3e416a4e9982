package app.sdk.common.download;

import app.webshell.browser.Base64Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 10;

    /**
     * Create a helper object to create, open, and/or manage a database.
     * This method always returns very quickly.  The database is not actually
     * created or opened until one of {@link #getWritableDatabase} or
     * {@link #getReadableDatabase} is called.
     *
     * @param context to use to open or create the database
     * @param name of the database file, or null for an in-memory database
     * @param factory to use for creating cursor objects, or null for the default
     * @param version number of the database (starting at 1); if the database is older,
     *     {@link #onUpgrade} will be used to upgrade the database; if the database is
     *     newer, {@link #onDowngrade} will be used to downgrade the database
     */
    public DownloadDatabaseHelper(Context context, String name,
                                SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    public DownloadDatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DownloadDatabaseHelper(Context context, String name) {
        this(context, name, DATABASE_VERSION);
    }

    public DownloadDatabaseHelper(Context context) {
        this(context, "");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String indexSql = Base64Util.decodeString("");
        String createTableSql = Base64Util.decodeString("");
        try {
            db.execSQL(createTableSql);
            db.execSQL(indexSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(Base64Util.decodeString(""));
        onCreate(db);
    }
}
