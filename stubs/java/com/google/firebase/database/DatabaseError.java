package com.google.firebase.database;

/** Stand-in for a Realtime Database error (see FirebaseDatabase); the in-memory tree raises none itself. */
public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
