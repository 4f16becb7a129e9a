// Stand-in for Firebase Auth (a sign-in service, not served here): anonymous sign-in makes a local user id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        }
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
