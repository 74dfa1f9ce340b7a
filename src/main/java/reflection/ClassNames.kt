package reflection

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

val classNameCache = ConcurrentHashMap<KClass<*>, String>()

/** Returns the JVM name of this class, caching it per class. */
fun KClass<*>.getClassName(): String {
    // Two threads may both miss and store the name; both store the same string.
    val cached = classNameCache[this]
    if (cached != null) {
        return cached
    }
    val name = java.name
    classNameCache[this] = name
    return name
}
