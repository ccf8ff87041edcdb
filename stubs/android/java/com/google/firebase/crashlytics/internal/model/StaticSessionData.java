// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.internal.model.StaticSessionData
// (firebase-crashlytics is not served here). app.nativecrash only passes it along, so it has no members.
package com.google.firebase.crashlytics.internal.model;

public abstract class StaticSessionData {
}
