package com.seldavik.gtc.util

/** How a [Response] is shown. Subclasses carry no state, so two of the same kind are equal. */
sealed class UIComponentType {
    class None : UIComponentType()
    class Toast : UIComponentType()
    class Snackbar : UIComponentType()
    class Dialog : UIComponentType()

    /**
     * Compared by class, so Dialog() == Dialog() even though each call site makes a new instance.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass
    override fun hashCode() = javaClass.hashCode()
    override fun toString(): String = javaClass.simpleName
}

/** What kind of message a [Response] is; it gives a dialog its title. */
sealed class MessageType {
    class Success : MessageType()
    class Error : MessageType()
    class Info : MessageType()
    class None : MessageType()

    /**
     * By class, as in UIComponentType: Error() == Error().
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass
    override fun hashCode() = javaClass.hashCode()
    override fun toString(): String = javaClass.simpleName
}

/**
 * message may be null, for example when only data is delivered.
 */
data class Response(
    val message: String?,
    val uiComponentType: UIComponentType,
    val messageType: MessageType
)

data class StateMessage(val response: Response)

/** One result of a job: new data for the view state and/or a message for the screen. */
class DataState<T>(
    val stateMessage: StateMessage? = null,
    val data: T? = null,
    val stateEvent: StateEvent? = null
) {
    companion object {
        /**
         * An error carries a message but never data.
         */
        fun <T> error(response: Response, stateEvent: StateEvent?): DataState<T> =
            DataState(StateMessage(response), null, stateEvent)

        /**
         * A null response gives data with no message to show.
         */
        fun <T> data(response: Response?, data: T?, stateEvent: StateEvent?): DataState<T> =
            DataState(response?.let { StateMessage(it) }, data, stateEvent)
    }
}
