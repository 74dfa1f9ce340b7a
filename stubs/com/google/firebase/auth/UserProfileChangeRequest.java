// Stand-in for Firebase Authentication's profile change (firebase-auth is not served).
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    private final String displayName;
    private final Uri photoUri;
    final boolean displayNameSet;
    final boolean photoUriSet;

    UserProfileChangeRequest(Builder builder) {
        displayName = builder.displayName;
        photoUri = builder.photoUri;
        displayNameSet = builder.displayNameSet;
        photoUriSet = builder.photoUriSet;
    }

    public String getDisplayName() { return displayName; }
    public Uri getPhotoUri() { return photoUri; }

    public static class Builder {
        private String displayName;
        private Uri photoUri;
        private boolean displayNameSet;
        private boolean photoUriSet;

        public String getDisplayName() { return displayName; }
        public Uri getPhotoUri() { return photoUri; }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            displayNameSet = true;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            photoUriSet = true;
            return this;
        }

        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(this); }
    }
}
