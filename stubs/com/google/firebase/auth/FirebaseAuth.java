// Stand-in for Firebase Authentication's client (com.google.firebase:firebase-auth is not served):
// e-mail/password accounts held in memory for the run; no sign-in service here issues a social credential,
// so a credential signs in no one unless a test's own call has accepted its token.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every task returned here is already complete, either done or failed with a
 * FirebaseAuthException, whereas Firebase's own tasks complete later, after a call to its service.
 */
public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;
    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> credentialEmails = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() { return currentUser; }

    @androidx.annotation.Nullable public String getUid() { return currentUser == null ? null : currentUser.getUid(); }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return failure("ERROR_INVALID_EMAIL", "The e-mail address is not valid.");
        }
        if (password.length() < 6) {
            return failure("ERROR_WEAK_PASSWORD", "The password must be at least 6 characters long.");
        }
        String key = email.toLowerCase();
        if (usersByEmail.containsKey(key)) {
            return failure("ERROR_EMAIL_ALREADY_IN_USE", "An account already uses this e-mail address.");
        }
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""), email, "password");
        usersByEmail.put(key, user);
        passwords.put(key, password);
        return signIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.toLowerCase();
        FirebaseUser user = usersByEmail.get(key);
        if (user == null) {
            return failure("ERROR_USER_NOT_FOUND", "No account uses this e-mail address.");
        }
        if (!password.equals(passwords.get(key))) {
            return failure("ERROR_WRONG_PASSWORD", "The password is wrong.");
        }
        return signIn(user);
    }

    /** A test's own call: a credential with this token then signs in the account of this e-mail (made if none). */
    public void acceptCredentialForTest(String token, String email) { credentialEmails.put(token, email); }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String email = credentialEmails.get(credential.token);
        if (email != null) {
            FirebaseUser user = usersByEmail.get(email.toLowerCase());
            if (user == null) {
                user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""), email, credential.getProvider());
                usersByEmail.put(email.toLowerCase(), user);
            }
            return signIn(user);
        }
        return failure("ERROR_INVALID_CREDENTIAL", "The " + credential.getProvider() + " credential is not valid.");
    }

    /**
     * No e-mail is sent here; the task only reports whether an account with this address exists in
     * memory.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        if (!usersByEmail.containsKey(email.toLowerCase())) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "No account uses this e-mail address."));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        if (currentUser == null) return;
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** An e-mail credential is valid when its password is the account's (EmailAuthProvider). */
    Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        String key = user.getEmail() == null ? "" : user.getEmail().toLowerCase();
        // Only an e-mail credential can pass here, whereas Firebase also reauthenticates a user
        // with a Google or Facebook credential of a linked provider.
        if (!"password".equals(credential.getProvider()) || !(key + "\n" + passwords.get(key)).equals(credential.token)) {
            return failure("ERROR_WRONG_PASSWORD", "The password is wrong.");
        }
        return Tasks.forResult(null);
    }

    /**
     * Deleting never fails here, whereas Firebase can refuse to delete a user whose last sign-in
     * is too old.
     */
    void deleteUser(FirebaseUser user) {
        usersByEmail.values().remove(user);
        if (user.getEmail() != null) passwords.remove(user.getEmail().toLowerCase());
        if (user == currentUser) signOut();
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(() -> user);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static <T> Task<T> failure(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }

    private static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }
}
