package com.seldavik.gtc.ui

import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateMessageCallback

/** What a fragment asks of its host activity: show a message, show or hide the progress overlay. */
interface UICommunicationListener {
    fun onResponseReceived(response: Response, stateMessageCallback: StateMessageCallback)

    fun displayProgressBar(isLoading: Boolean)
}

/** Lets a fragment set its host's toolbar title and filter dot. */
interface ToolbarTitleChangeListener {
    fun updateTitle(title: String)

    /**
     * true shows the dot that marks an active filter; false hides it.
     */
    fun updateToolbarCounter(isVisible: Boolean)
}
