/*
 * Wraps the app's SQLite database, QdayDB, with helpers to create its four tables and to insert,
 * update, clear and query them. The tables are created by createDB with CREATE TABLE IF NOT EXISTS
 * rather than in onCreate. Each caller therefore runs createDB before touching a table, and
 * repeated calls do nothing new. Every query and write fetches the database through
 * getReadableDatabase or getWritableDatabase, which SQLiteOpenHelper opens once and reuses until
 * close.
 */
package com.allefen.picopool.Core.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class mDataBase extends SQLiteOpenHelper {
    Context context;

    private static final int DBVersion = 1;

    private static final String DBNAme = "QdayDB";

    /**
     * Table names used by DataBaseAccess and UpdateDB. tbl_privacy has only id and descc; the
     * other three tables have id, title and descc.
     */
    public static final String Faq_tbl = "tbl_faq";
    public static final String Messenger_tbl = "tbl_mesanger";
    public static final String Rule_tbl = "tbl_rules";
    public static final String Privacy_tbl = "tbl_privacy";

    /**
     * Column names shared by the create statements and by callers that build ContentValues and
     * where clauses.
     */
    public static String  ColID ="id";
    public static String  ColTitle ="title";
    public static String  ColDesc ="descc";
    //faq
    private  static final String SQl_Command_create_tble_faq=  "CREATE TABLE IF NOT EXISTS "+Faq_tbl+
            "("+ColID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+ColTitle+" TEXT ,"+ColDesc+" TEXT );";
    private  static final String SQl_Command_create_tble_privacy=  "CREATE TABLE IF NOT EXISTS "+Privacy_tbl+"("+ColID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+ColDesc+" TEXT );";
    private  static final String SQl_Command_create_tble_msg=  "CREATE TABLE IF NOT EXISTS "+Rule_tbl+"("+ColID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+ColTitle+" TEXT ,"+ColDesc+" TEXT );";
    private  static final String SQl_Command_create_tble_rule=  "CREATE TABLE IF NOT EXISTS "+Messenger_tbl+"("+ColID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+ColTitle+" TEXT ,"+ColDesc+" TEXT );";


    public mDataBase(Context mcontext) {
        super(mcontext, DBNAme, null, DBVersion);
        context = mcontext;
    }

    /**
     * Runs all four create statements. An SQLException is printed and swallowed, so a failure here
     * shows up only when a later query reaches a missing table.
     */
    public void createDB() {

        try {
            getWritableDatabase().execSQL(SQl_Command_create_tble_rule);
            getWritableDatabase().execSQL(SQl_Command_create_tble_msg);
            getWritableDatabase().execSQL(SQl_Command_create_tble_faq);
            getWritableDatabase().execSQL(SQl_Command_create_tble_privacy);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
    /**
     * With a callback, success means the insert returned a row id other than -1. With a null
     * callback, the result is not checked.
     */
    public void insert(String TblName, ContentValues contentValues, dbResults results) {
            if (results != null) {
                if (getWritableDatabase().insert(TblName, null, contentValues) != -1) {
                    results.onSuccessed();
                }else {
                    results.onError();
                }
            }else {
                getWritableDatabase().insert(TblName, null, contentValues);
            }
    }

    /**
     * The where clause is key and keyValue joined as SQL text. keyValue must therefore already be
     * a literal, such as the string form of an id: key id and keyValue "3" give id = 3.
     */
    public void update(String TblName,ContentValues contentValues,String key, String keyValue, dbResults results){
        if (results!= null) {
            if (getWritableDatabase().update(TblName, contentValues, key + " = " + keyValue, null) != -1) {
                results.onSuccessed();
            }else {
                results.onError();
            }
        }else {
            getWritableDatabase().update(TblName, contentValues, key + "=" + keyValue, null);
        }
    }

    /**
     * Removes every row but keeps the table and its columns.
     */
    public void delete( String TblName){
        getWritableDatabase().execSQL("delete from " + TblName);
    }

    /**
     * Tells whether any row has key equal to the given value. A non-empty sValue is compared as
     * text. A null or empty sValue switches to comparing key with iValue: sValue "" and iValue -1
     * give where descc = -1.
     */
    public boolean checkIfExists( String TblName,String key,String sValue,int iValue){
        String query;
        Cursor cursor;
        if (sValue!=null && !sValue.equals("")) {
            // the text value is bound as an argument so quotes in it cannot break the query
            query= "select * from " + TblName + " where " + key + " = ?";
            cursor= getReadableDatabase().rawQuery(query, new String[]{sValue});
        }else {
            query= "select * from " + TblName + " where " + key + " = " + iValue;
            cursor= getReadableDatabase().rawQuery(query, null);
        }
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Both values are written into the SQL text as given, so text values must be passed in already
     * quoted.
     */
    public boolean checkIfExists( String TblName,String key,String sValue,String key2,String sValue2){
        String query= "select * from " + TblName + " where " + key + " = " + sValue + " and " + key2 + " = " + sValue2;
        Cursor cursor= getReadableDatabase().rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Returns an open cursor, which the caller must close, as DataBaseAccess does.
     */
    public Cursor ReadFromDB(String query){
        return getReadableDatabase().rawQuery(query,null);
    }

    /**
     * Left empty because createDB creates the tables when they are needed.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
