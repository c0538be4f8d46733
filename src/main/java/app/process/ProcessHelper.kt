/*
 * Builds process records through a builder chain and lists this app's running processes from
 * ActivityManager. getAppProcesses keeps only the processes that share the app's uid, and marks as
 * default the one whose name equals the application's process name. findCurrentProcess searches
 * that list for the current pid, and if nothing matches it builds a record from the name the OS
 * reports.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import z6.f0_2

object ProcessHelper {

    /**
     * Same as buildProcessInfo, with isDefaultProcess left false.
     */
    fun forProcess(
        processName: String,
        pid: Int,
        importance: Int,
    ) = buildProcessInfo(processName, pid, importance)

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): f0_2.e_2.d_2.a_2.c_2 {
        return f0_2.e_2.d_2.a_2.c_2.a()
            .e(processName)
            .d(pid)
            .c(importance)
            .b(isDefaultProcess)
            .a()
    }

    fun getAppProcesses(context: Context): List<f0_2.e_2.d_2.a_2.c_2> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing service or a null process list both yield an empty list.
        return activityManager?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map {
                buildProcessInfo(
                    processName = it.processName,
                    pid = it.pid,
                    importance = it.importance,
                    isDefaultProcess = it.processName == defaultProcessName,
                )
            }
    }

    fun findCurrentProcess(context: Context): f0_2.e_2.d_2.a_2.c_2 {
        val currentPid = android.os.Process.myPid()
        // If no entry matches, the fallback record has importance 0 and is not flagged as default.
        return getAppProcesses(context).firstOrNull { it.c() == currentPid }
            ?: buildProcessInfo(currentProcessName(), currentPid)
    }

    private fun currentProcessName(): String {
        // API 33 and later ask Process, API 28 and later ask Application, and older versions get
        // an empty name.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.os.Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName() ?: ""
        } else {
            ""
        }
    }
}
