// Stand-in for Firebase Realtime Database (not available here): a location in the tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, null);
    }
}
