package app.device

import java.util.concurrent.Executors

/**
 * Runs work off the main thread, on a shared pool.
 */
object BackgroundExecutor {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
