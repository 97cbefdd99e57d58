// Stand-in for com.trello.rxlifecycle4:rxlifecycle-android-lifecycle-kotlin, which no registry
// here serves: a small replacement with only the extension this app calls, handing on to the
// served rxlifecycle-android-lifecycle (AndroidLifecycle).
package com.trello.rxlifecycle4.android.lifecycle.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event))
