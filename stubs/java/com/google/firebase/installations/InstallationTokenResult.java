// Stand-in for firebase-installations' token result (not served by any registry): named as a type
// only by app.installs.InstallationsClient.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
