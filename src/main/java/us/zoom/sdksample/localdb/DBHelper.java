/*
 * Keeps chat rows in a local SQLite table through SQLiteOpenHelper. The helper creates a single
 * table of six text columns when the database is first opened, and drops and rebuilds it when the
 * version changes. inserChat and DeleteDataFromTable each open a writable database, run one
 * statement and close it again.
 */
package us.zoom.sdksample.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ChatHistory.db";
    private static final String TABLE_NAME = "ChatTable";
    private static final String USERID = "user_id";
    private static final String MEETINGID = "meeting_id";
    private static final String SENDERNAME = "sender_name";
    private static final String RECEVIERNAME = "recevier_name";
    private static final String CHATSTATUS = "status";
    private static final String CHATMAS = "mas";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and that deletes
     * every saved row.
     */
    private static final int DB_VERSION = 1;

    public DBHelper(Context context){
        super(context, DB_NAME, null, DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
         // Every column is TEXT with no key or constraint, so duplicate rows are stored exactly as
         // given.
         String sqlQuery = "CREATE TABLE "+ TABLE_NAME +" ("
                + USERID+ " TEXT,"
                 +MEETINGID+ " TEXT,"
                 +SENDERNAME+ " TEXT,"
                 +RECEVIERNAME+ " TEXT,"
                 +CHATSTATUS+ " TEXT,"
                 +CHATMAS+ " TEXT)";
         db.execSQL(sqlQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table along with its data and recreates the current schema; no rows
        // are migrated.
        String sqlQuery = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sqlQuery);
        onCreate(db);
    }

    public void DeleteDataFromTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts still work.
        String sqlQuery = "delete from "+ TABLE_NAME;
        db.execSQL(sqlQuery) ;
        db.close();
    }

    public void inserChat(String userId, String meetingId, String senderName,
                      String recevierName, String chatStatus, String chatMas ){
        SQLiteDatabase db = this.getWritableDatabase();
         // The column order here must match the order of the six values bound in execSQL below.
         // The placeholders bind each value as data, so quotes inside a message need no escaping.
         String sqlQuery = "insert into "+ TABLE_NAME +"("
                 +USERID+","
                 +MEETINGID+","
                 +SENDERNAME+","
                 +RECEVIERNAME+","
                 +CHATSTATUS+","
                 +CHATMAS+")"

                +"values(?,?,?,?,?,?)";
         db.execSQL(sqlQuery, new Object[]{userId, meetingId, senderName, recevierName, chatStatus, chatMas}) ;
         // The database is closed after each insert, so the next call reopens it through
         // getWritableDatabase.
         db.close();
     }

    private String removeEscapeChars(String rawString) {
        String desString = rawString;
        int escIndex;
        Pattern sqlSpecialChars = Pattern.compile("\\&([^;]{6})", Pattern.CASE_INSENSITIVE);
        Matcher matcher = sqlSpecialChars.matcher(desString);
        while (matcher.find()) {
            escIndex = matcher.start();
            String before = desString.substring(0, escIndex);
            String after = desString.substring(escIndex + 1);
            desString = before + after;
        }
        return desString;
    }
}
