/*
 * Builds a Handler on a given looper, asynchronous where the platform allows it. From API 28 it
 * uses the createAsync factory, below that the three-argument constructor with async set to true,
 * and a plain Handler when that constructor is absent.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor

/**
 * Helper class for creating [Handler] instances.
 */
object or0 {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Runs once, on first access to or0; any failure while building the dispatcher is swallowed by
     * runCatching.
     */
    init {
        // The dispatcher built on the main looper is not kept
        val dispatcher: nr0? = runCatching {
            mr0(a(Looper.getMainLooper()), null, false)
        }.getOrNull()
    }

    @JvmStatic
    fun a(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            val handler = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            return handler as Handler
        }
        val declaredConstructor: Constructor<Handler>
        try {
            declaredConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // Passing true marks the handler asynchronous, so its messages are not held back by
        // synchronous barriers.
        return declaredConstructor.newInstance(looper, null, true)
    }

}
