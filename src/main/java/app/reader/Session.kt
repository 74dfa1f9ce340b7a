/*
 * Contract for a session that opens, closes, flushes, resets and reports state.
 */
package app.reader

interface Session {

    fun open()

    fun close()

    fun flush()

    fun reset()

    fun isOpen(): Boolean
}
