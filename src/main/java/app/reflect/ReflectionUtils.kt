/*
 * Looks up classes and methods by name and invokes them through Java reflection, turning each
 * failure into null. Each of the four methods first returns null if CrashShieldHandler marks this
 * object as crashing. Expected misses return null without being reported, and any other Throwable
 * goes to handleThrowable before null is returned. A Class from findClass and a Method from either
 * find method are the inputs invokeMethod takes.
 */
package app.reflect

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Every lookup returns null while CrashShieldHandler reports this class crashing, so callers must treat
 * null as "unavailable" as well as "not found".
 */
object ReflectionUtils {
    @JvmField
    val INITIAL_VALUE = 0

    fun findClass(className: String): Class<*>? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            // The inner try keeps a missing method silent, while errors such as SecurityException
            // reach the outer catch and are reported.
            try {
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    fun findPublicMethod(clazz: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            try {
                // getMethod also finds inherited methods but only public ones, unlike
                // getDeclaredMethod, which sees any visibility on clazz alone.
                clazz.getMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            // The cast result is discarded and only acts as a type check: an obj of the wrong
            // class throws ClassCastException and is reported. A null obj, as for a static method,
            // skips the check.
            if (obj != null) {
                clazz.cast(obj)
            }
            try {
                method.invoke(obj, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }
}
