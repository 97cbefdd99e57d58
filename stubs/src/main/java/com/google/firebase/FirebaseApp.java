// A plain stand-in for the Firebase SDK (a Google service, not rebuilt here): only the members the
// app calls; it does no real work, it only records that it was called.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
  private static FirebaseApp instance;

  /**
   * Ignores context and never returns null, unlike Firebase without options in resources.
   */
  public static FirebaseApp initializeApp(Context context) {
    if (instance == null) {
      instance = new FirebaseApp();
    }
    return instance;
  }
}
