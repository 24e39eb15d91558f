// Stand-in for Firebase Authentication's result type (com.google.firebase.auth.AuthResult); nothing signs in here.
package com.google.firebase.auth;

public interface AuthResult {
}
