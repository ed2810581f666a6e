// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging),
// which can't be had or run here (no Google Play services, no push service). Only what the app calls.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task

/** Records the topics the app subscribes to, as the push service would; tests read [subscribedTopics]. */
class FirebaseMessaging private constructor() {
    private val topics = linkedSetOf<String>()

    val subscribedTopics: Set<String>
        get() = synchronized(topics) { topics.toSet() }

    fun subscribeToTopic(topic: String): Task<Void?> {
        // Firebase strips a "/topics/" prefix first; here such a name fails.
        checkTopic(topic)
        synchronized(topics) { topics.add(topic) }
        return Task(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void?> {
        checkTopic(topic)
        synchronized(topics) { topics.remove(topic) }
        return Task(null)
    }

    // The same rule as Firebase's topic names.
    private fun checkTopic(topic: String) =
        require(TOPIC_NAME.matches(topic)) { "Invalid topic name: $topic" }

    companion object {
        private val TOPIC_NAME = Regex("[a-zA-Z0-9-_.~%]{1,900}")
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
