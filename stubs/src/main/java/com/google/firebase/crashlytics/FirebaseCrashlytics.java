// A plain stand-in for the Firebase SDK (a Google service, not rebuilt here): only the members the
// app calls; it does no real work, it only keeps what it was given so a test can see it.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
  private static FirebaseCrashlytics instance;

  public final List<String> logs = new ArrayList<>();
  public final List<Throwable> recordedExceptions = new ArrayList<>();

  public static synchronized FirebaseCrashlytics getInstance() {
    if (instance == null) {
      instance = new FirebaseCrashlytics();
    }
    return instance;
  }

  public void log(String message) {
    logs.add(message);
  }

  public void recordException(Throwable throwable) {
    recordedExceptions.add(throwable);
  }
}
