package app.link

/**
 * Represents information about an app link.
 */
class AppLinkInfo(val uri: String?, val applink: Boolean) {

    /**
     * Yields "Applink(uri)" or "Unclassified(uri)", and drops the parenthesised part when uri is
     * null.
     */
    override fun toString(): String =
        ((if (applink) "Applink" else "Unclassified")
                + (if (if (uri != null) true else false)
                    "($uri)" else ""))
}
