/*
 * Supplies a Session and declares a release call beside it.
 */
package app.reader

interface SessionProvider {

    fun getSession(): Session

    fun release()
}
