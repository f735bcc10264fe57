/*
 * Manages the SQLite file codes.db at schema version 4, whose data lives in a CODE table holding
 * an auto-increment ID, a barcode type, a description, tags and the encoded text. Opening the
 * database through the helper creates that table on a fresh install, or runs the chained upgrade
 * steps from an older version. repairDatabase opens the database first, so those steps have
 * already run, and then calls fixDatabase, which rebuilds CODE when its text column carries the
 * lowercase name.
 */
package com.blogspot.evvatra.barcode;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.blogspot.evvatra.barcode.ui.preference.Toaster;

public class CodeDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = CodeDatabaseHelper.class.getSimpleName();

    public CodeDatabaseHelper( final Context context ) {
        // Version 4 is the schema target; opening a file stored at version 1, 2 or 3 passes that
        // old version to onUpgrade.
        super( context, "codes.db", null, 4 );
    }

    @Override
    public void onCreate( final SQLiteDatabase db ) {
        db.execSQL( "CREATE TABLE CODE ( ID INTEGER PRIMARY KEY AUTOINCREMENT , CODE_TYPE , "
                + "DESC TEXT, TAGS TEXT, TEXT TEXT );" );
    }

    @Override
    public void onUpgrade( final SQLiteDatabase db, final int oldVersion, final int newVersion ) {
        // Cases fall through, so every step from the stored version onward runs: a file at version
        // 2 creates CODE, copies the rows from the older codes table, then adds TAGS, while a file
        // at version 4 or later hits default and is left unchanged.
        switch( oldVersion ) {
            case 1 :
                db.execSQL( "ALTER TABLE codes ADD COLUMN desc TEXT;" );
                // then fall through
            case 2 :
                db.execSQL( "CREATE TABLE CODE ( ID INTEGER PRIMARY KEY AUTOINCREMENT , CODE_TYPE , "
                        + "DESC TEXT, TEXT TEXT );" );
                db.execSQL( "INSERT INTO code(ID, CODE_TYPE, TEXT, DESC) SELECT _id, codeType, text, desc FROM codes;" );
                // then fall through
            case 3 :
                db.execSQL( "ALTER TABLE code ADD TAGS TEXT;" );
                break;
            default :
                break;
        }
    }

    private void fixDatabase( final Context context ) {
        final SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            final Cursor query = db.query( "CODE", null, null, null, null, null, null, null );
            // An empty table yields no row, so the column check and any rebuild are skipped.
            if( query.moveToNext() ) {
                final int newTextCol = query.getColumnIndex( "TEXT" );
                final int oldTextCol = query.getColumnIndex( "text" );
                if( newTextCol == -1 && oldTextCol != -1 ) {
                    // need repair
                    Toaster.show( context, "Fixing Database" );

                    // The table is rebuilt by copy, rename and drop inside the open transaction,
                    // so an exception before setTransactionSuccessful rolls back every one of
                    // these statements together.
                    db.execSQL( "CREATE TABLE CODE2 ( ID INTEGER PRIMARY KEY AUTOINCREMENT , CODE_TYPE , "
                            + "DESC TEXT, TAGS TEXT, TEXT TEXT );" );
                    db.execSQL( "INSERT INTO CODE2(ID, CODE_TYPE, TEXT, DESC, TAGS) "
                            + "SELECT ID, CODE_TYPE, TEXT, DESC, TAGS FROM CODE;" );
                    db.execSQL( "ALTER TABLE CODE RENAME TO CODE3;" );
                    db.execSQL( "ALTER TABLE CODE2 RENAME TO CODE;" );
                    db.execSQL( "DROP TABLE CODE3;" );
                }
            }
            query.close();
            db.setTransactionSuccessful();
        } catch( final Exception ex ) {
            Log.e( TAG, ex.getLocalizedMessage(), ex );
            Toaster.show( context, "Something goes wrong: " + ex.getMessage() );
        } finally {
            try {
                db.endTransaction();
            } catch( final Exception ex2 ) {
                Log.e( TAG, ex2.getLocalizedMessage(), ex2 );
            }
        }
    }

    /**
     * Force upgrade the codes.db
     */
    public static void repairDatabase( final Context context ) {
        final CodeDatabaseHelper dbHelper = new CodeDatabaseHelper( context );
        // Trigger upgrade
        dbHelper.getReadableDatabase();
        dbHelper.fixDatabase( context );
        dbHelper.close();
    }

}
