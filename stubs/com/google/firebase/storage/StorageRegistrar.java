// Stands in for Firebase Storage's StorageRegistrar (firebase-storage is not served): its component-factory
// lambda body (a), which here gives the Storage stand-in's instance.
package com.google.firebase.storage;

import com.google.firebase.components.ComponentContainer;

public final class StorageRegistrar {
    public static Object a(ComponentContainer container) {
        return FirebaseStorage.getInstance();
    }
}
