/*
 * Stores download records in a SQLite table opened through DownloadDatabaseHelper, mapping
 * DownloadInfo fields to columns by name. insert adds or merges a row keyed by URL, query reads
 * every row back into DownloadInfo objects, and the clear and update methods delete or patch rows
 * matched by URL. Row reads and writes run under the static sLock, so calls from every DownloadDao
 * instance are serialized. Each such method reopens the writable database if it is closed, works
 * inside a transaction and closes the database before returning, so no connection stays open
 * between calls.
 */
package app.sdk.common.download;

import app.webshell.browser.Base64Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    public static final String DOWNLOAD_URL = "url";
    public static final String TYPE = "type";
    public static final String SIZE = "size";
    public static final String NAME = "name";
    public static final String STATUS = "status";
    public static final String PATH = "path";
    public static final String PACKAGE = "pkg";
    public static final String TABLE = "download";
    /**
     * Zero-length array used only as a monitor; being static, it serializes database work across
     * all DownloadDao instances, not just this one.
     */
    public static final byte[] sLock = new byte[0];
    /**
     * Projection for queries: the URL column first, the package column last and five decoded
     * column names between them. query looks each column up by name, so the order here does not
     * affect the reads.
     */
    public static final String[] COLUMUS = {DOWNLOAD_URL, Base64Util.decodeString(""), Base64Util.decodeString(""), Base64Util.decodeString(""), Base64Util.decodeString(""), Base64Util.decodeString(""), PACKAGE};
    /**
     * Reassigned whenever a method finds it closed, because every row-touching method closes it on
     * the way out.
     */
    private SQLiteDatabase db;
    private Context mContext;
    private DownloadDatabaseHelper mQQDatabaseHelper;

    /**
     * Opens the writable database at once, so construction can create or upgrade the schema
     * through the helper's onCreate or onUpgrade.
     */
    public DownloadDao(Context context) {
        mContext = context;
        mQQDatabaseHelper = new DownloadDatabaseHelper(mContext);
        db = mQQDatabaseHelper.getWritableDatabase();
    }

    /**
     * Builds a full row of seven keys from info, with null fields kept as null; returns null when
     * info is null. Only insert's no-match branch uses it.
     */
    public ContentValues putData(DownloadInfo info) {
        if(info == null) return null;
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_URL, info.getUrl());
        values.put(Base64Util.decodeString(""), info.getType());
        values.put(Base64Util.decodeString(""), info.getName());
        values.put(Base64Util.decodeString(""), info.getSize());
        values.put(Base64Util.decodeString(""), info.getStatus());
        values.put(Base64Util.decodeString(""), info.getPath());
        values.put(PACKAGE, info.getPackageName());
        return values;
    }

    /**
     * Upserts by URL: an existing row has only its non-empty fields overwritten, while a new URL
     * gets a complete row. A null info returns before any database work.
     */
    public void insert(DownloadInfo info) {
        if (info == null) return;

        try {
            synchronized (sLock) {
                // A previous call will have closed the shared connection, so it is reopened here
                // before use.
                if (!db.isOpen()) {
                    db = mQQDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();

                String where = Base64Util.decodeString("");
                String[] whereArgs = new String[]{info.getUrl()};
                Cursor cursor = db.query(Base64Util.decodeString(""), COLUMUS, where, whereArgs, null, null, null);

                // Any matching row means a merge; for example an info carrying only a new status
                // changes that one column and keeps the stored size, type, package and path.
                if(cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    if (!TextUtils.isEmpty(info.getStatus())) {
                        values.put(Base64Util.decodeString(""), info.getStatus());
                    }
                    // An empty or null size is skipped, so a partial update never blanks a known
                    // size.
                    if (!TextUtils.isEmpty(info.getSize()) && !"".equals(info.getSize())) {
                        values.put(Base64Util.decodeString(""), info.getSize());
                    }
                    if (!TextUtils.isEmpty(info.getType())) {
                        values.put(Base64Util.decodeString(""), info.getType());
                    }
                    if (!TextUtils.isEmpty(info.getPackageName())) {
                        values.put(PACKAGE, info.getPackageName());
                    }
                    if (!TextUtils.isEmpty(info.getPath())) {
                        values.put(Base64Util.decodeString(""), info.getPath());
                    }
                    // The name field is never copied in this branch, so a stored name survives
                    // every merge.
                    db.update(Base64Util.decodeString(""), values, Base64Util.decodeString(""),
                            new String[]{
                                    info.getUrl()
                            });
                } else {
                    // replace performs an insert-or-replace of the full row built by putData.
                    ContentValues values = putData(info);
                    db.replace(Base64Util.decodeString(""), null, values);
                }
                cursor.close();
                // Marking success before endTransaction commits both the lookup and the write as
                // one unit.
                db.setTransactionSuccessful();
                db.endTransaction();
            }
            // The connection is closed on success too, matching the other methods.
            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
            // On failure the transaction is ended without being marked successful, which rolls
            // back any partial write before the connection closes.
            if (db.isOpen()) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
        } finally {
            if (db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Returns every stored row as a DownloadInfo, or an empty list when the table is empty; any
     * exception is printed and the rows read so far are returned.
     */
    public List<DownloadInfo> query() {
        synchronized (sLock) {
            List<DownloadInfo> infos = new ArrayList<>();

            try {
                if (!db.isOpen()) {
                    db = mQQDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                Cursor cursor = db.query(Base64Util.decodeString(""), COLUMUS, null, null, null, null, null);
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DownloadInfo info = new DownloadInfo();
                    info.setUrl(cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL)));
                    info.setType(cursor.getString(cursor.getColumnIndex(Base64Util.decodeString(""))));
                    info.setSize(cursor.getString(cursor.getColumnIndex(Base64Util.decodeString(""))));
                    info.setName(cursor.getString(cursor.getColumnIndex(Base64Util.decodeString(""))));
                    info.setStatus(cursor.getString(cursor.getColumnIndex(Base64Util.decodeString(""))));
                    info.setPath(cursor.getString(cursor.getColumnIndex(Base64Util.decodeString(""))));
                    info.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));
                    // Prepending reverses cursor order: rows read as A, B, C come back as C, B, A.
                    infos.add(0, info);
                    cursor.moveToNext();
                }
                cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The read-only transaction is always ended here, and the connection closed,
                // whether or not reading succeeded.
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return infos;
        }
    }

    /**
     * Deletes the rows whose key column matches url; failures are silently ignored.
     */
    public void clear(String url) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mQQDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String where = Base64Util.decodeString("");
                String[] whereArgs = new String[]{url};
                db.delete(Base64Util.decodeString(""), where, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                        } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    public void clear() {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mQQDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                // A null where clause makes delete remove every row in the table.
                db.delete(Base64Util.decodeString(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                        } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Patches the row for url with only the non-empty fields of info, like insert's merge branch
     * but without inserting when no row matches. A null info throws inside the try and is
     * swallowed, so nothing changes.
     */
    public void update(String url, DownloadInfo info) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mQQDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if(!TextUtils.isEmpty(info.getStatus())) {
                    values.put(Base64Util.decodeString(""), info.getStatus());
                }
                if(!TextUtils.isEmpty(info.getSize()) && !"".equals(info.getSize())) {
                    values.put(Base64Util.decodeString(""), info.getSize());
                }
                if(!TextUtils.isEmpty(info.getType())) {
                    values.put(Base64Util.decodeString(""), info.getType());
                }
                if(!TextUtils.isEmpty(info.getPackageName())) {
                    values.put(PACKAGE, info.getPackageName());
                }
                if(!TextUtils.isEmpty(info.getPath())) {
                    values.put(Base64Util.decodeString(""), info.getPath());
                }
                // Zero matching rows is not an error; the call simply changes nothing.
                db.update(Base64Util.decodeString(""), values, Base64Util.decodeString(""), new String[]{url});
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Sets only the status column of the row for url.
     */
    public void updateStatus(String url, String status) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mQQDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                // With a null status the value set is empty; SQLiteDatabase.update rejects empty
                // values with an exception, which the empty catch swallows, leaving the row
                // unchanged.
                if (status != null) {
                    values.put(Base64Util.decodeString(""), status);
                }
                db.update(Base64Util.decodeString(""), values, Base64Util.decodeString(""), new String[]{url});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                        } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Writes status and size together for the row for url; a null status or an empty size is left
     * out, and if both are left out the update fails quietly as in updateStatus.
     */
    public void updateSize(String url, String status, String size) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mQQDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (status != null) {
                    values.put(Base64Util.decodeString(""), status);
                }
                if (!TextUtils.isEmpty(size)) {
                    values.put(Base64Util.decodeString(""), size);
                }
                db.update(Base64Util.decodeString(""), values, Base64Util.decodeString(""), new String[]{url});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                        } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }
}
