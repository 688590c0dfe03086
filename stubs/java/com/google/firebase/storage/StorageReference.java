package com.google.firebase.storage;

/** Stand-in for a Firebase Storage location (see FirebaseStorage). */
public class StorageReference {
}
