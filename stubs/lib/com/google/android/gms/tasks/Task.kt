// Stand-in for Google Play services' com.google.android.gms.tasks.Task (as returned by Firebase
// Messaging), which can't be had or run here (no Google Play services). Only what the app calls.
package com.google.android.gms.tasks

/** The finished result of a Firebase call: the stand-in's calls complete at once, successfully. */
class Task<T> internal constructor(private val value: T) {
    val isSuccessful: Boolean get() = true

    val result: T get() = value

    /** Calls the listener at once, since the task has already completed. */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
