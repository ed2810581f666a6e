package com.seldavik.gtc.util

/** A request a screen makes of its view model; the view model runs it as one job. */
interface StateEvent {
    /** Text naming what failed when this event's job fails. */
    fun errorInfo(): String
}

/** Called by a screen once it has shown a state message, so the queue can move on. */
interface StateMessageCallback {
    /**
     * Until this is called, the current message stays queued and the next one waits.
     */
    fun removeMessageFromStack()
}
