/*
 * Callbacks that a database query calls with its outcome: data found, optionally tagged, none
 * found, or cancelled.
 */
package com.syrolia.tukicar.ui.mis_vehiculos;

import com.google.firebase.database.DataSnapshot;

public interface FirebaseResultListener {

    void onExist(DataSnapshot dataSnapshot);
    void onExist(DataSnapshot dataSnapshot, String tagName);
    void onNoExist();
    void onCancelled();
}
