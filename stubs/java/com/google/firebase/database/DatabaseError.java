/* Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served). */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
