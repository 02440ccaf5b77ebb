package storage

import android.content.Context
import app.kana.AppInfo
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File

/**
 * Saves a list of apps in File(context.filesDir, name): the count, then the four AppInfo fields of
 * each app.
 */
object ExcludeStorage {
    /** The apps saved under name, or null when none were saved. */
    fun loadAppList(context: Context, name: String): List<AppInfo>? {
        val file = File(context.filesDir, name)
        // A missing file gives null, which is kept apart from a saved empty list.
        if (!file.exists()) return null
        DataInputStream(file.inputStream().buffered()).use { input ->
            return List(input.readInt()) { AppInfo(input.readUTF(), input.readUTF(), input.readUTF(), input.readUTF()) }
        }
    }

    fun saveAppList(context: Context, apps: List<AppInfo>, name: String) {
        // Opening the output stream truncates the file, so the whole list is rewritten each time.
        DataOutputStream(File(context.filesDir, name).outputStream().buffered()).use { output ->
            output.writeInt(apps.size)
            for (app in apps) {
                output.writeUTF(app.name)
                output.writeUTF(app.packageName)
                output.writeUTF(app.className)
                output.writeUTF(app.icon)
            }
        }
    }
}
