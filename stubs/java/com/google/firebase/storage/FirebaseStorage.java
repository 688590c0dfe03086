package com.google.firebase.storage;

/** Stand-in for Firebase Storage (not served on Maven Central): the callers only keep references to it. */
public class FirebaseStorage {
}
