package app.notes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarofen.app.NotePad.Model.Notes;

import java.util.ArrayList;

/**
 * Notes live in the users table; insertNote fills only notes and notes_title, so name and mobile
 * stay null in those rows.
 */
public class NotesDatabase extends SQLiteOpenHelper{
    // Database Version
    public static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "myapp.db";

    // User table name
    public static final String TABLE_NAME = "users";

    // User Table Columns names
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_MOBILE = "mobile";
    public static final String COLUMN_NOTES = "notes";
    public static final String COLUMN_NOTES_TITLE = "notes_title";

    public static final String TAG = NotesDatabase.class.getSimpleName();

    // create table sql query
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME + " TEXT,"
            + COLUMN_MOBILE + " TEXT,"
            + COLUMN_NOTES + " TEXT,"
            + COLUMN_NOTES_TITLE + " TEXT"
            + ");";

    // constructor
    public NotesDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // creating tables by executing the create statement
    @Override
    public void onCreate(SQLiteDatabase db) {
        //will be called only once when database is created for the first time
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Drops and recreates the table, so raising DATABASE_VERSION discards every stored note.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //will be called if database version is changed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS users");
        onCreate(sqLiteDatabase);
    }

    /**
     * Null arguments are stored as SQL NULL; the connection is closed after each insert.
     */
    public void insertNote(String notes, String notes_title) {
        // you can use INSERT query or easy helper method

        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // create a values object where column names are keys
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTES, notes);
        values.put(COLUMN_NOTES_TITLE, notes_title);
        // insert the row
        db.insert(TABLE_NAME, null, values);
        // close db connection
        db.close();
    }

    /**
     * Removes every row in users, not only rows written by insertNote, and always returns true.
     */
    public boolean deleteAllNotes() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE from users");
        return true;
    }

    /**
     * Returns an empty list when the table has no rows. Columns are looked up by name, so the
     * SELECT column order does not matter.
     */
    public ArrayList<Notes> getAllNotes() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<Notes> notesList = new ArrayList<>();
        Cursor res =  db.rawQuery( "SELECT notes, notes_title FROM users", null );
        try {
            while (res.moveToNext()){
                notesList.add(new Notes(res.getString(res.getColumnIndex(COLUMN_NOTES)),
                        res.getString(res.getColumnIndex(COLUMN_NOTES_TITLE))));
            }
        } finally {
            res.close();
        }
        return  notesList;
    } // get All Notes Ends Here

    // Updating all users
    public boolean updateUser(String name,String mobile) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE users SET name = ?, mobile = ?", new Object[]{name, mobile});
        return true;
    }
}
