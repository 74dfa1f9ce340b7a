// Stand-in for Firebase Storage's reference (firebase-storage is not served): see FirebaseStorage.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(storage, path.isEmpty() ? name : path + "/" + name);
    }

    public String getPath() { return path; }

    /**
     * The bytes are copied and stored at once, and the task succeeds with null, unlike Firebase
     * Storage, whose UploadTask completes later with a TaskSnapshot.
     */
    public Task<Object> putBytes(byte[] bytes) {
        storage.files.put(path, bytes.clone());
        return Tasks.forResult(null);
    }

    /** Reads the file a file:// uri names. */
    public Task<Object> putFile(Uri uri) {
        try (InputStream in = new FileInputStream(uri.getPath())) {
            return putBytes(in.readAllBytes());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        byte[] bytes = storage.files.get(path);
        if (bytes == null) return Tasks.forException(new Exception("Object does not exist at location."));
        try {
            File file = new File(System.getProperty("java.io.tmpdir"), "storage-" + path.replace('/', '_'));
            try (FileOutputStream out = new FileOutputStream(file)) { out.write(bytes); }
            return Tasks.forResult(Uri.fromFile(file));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
