// Stand-in for the device's media store (MediaProvider, the `media` authority; Robolectric's own fake refuses a
// Downloads entry in RELATIVE_PATH Download). An insert (the app's downloads insert into MediaStore.Downloads) names
// the file <external storage>/<RELATIVE_PATH>/<DISPLAY_NAME>, with the MIME type's extension added as the media store
// adds it, and answers its content URI; opening that URI opens the file (Fetch writes a download through it) and
// deleting it deletes the file. Nothing queries or updates the store. The start and the playlist download test
// register it for the authority.
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CopyOnWriteArrayList

class MediaProvider : ContentProvider() {

    /** The inserted files; an entry's id is its index. */
    private val files = CopyOnWriteArrayList<File>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val name = values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        @Suppress("DEPRECATION")
        val folder = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        folder.mkdirs()
        synchronized(files) {
            files += File(folder, if (extension == null || name.endsWith(".$extension")) name else "$name.$extension")
            return ContentUris.withAppendedId(uri, files.size - 1L)
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (file(uri).delete()) 1 else 0

    private fun file(uri: Uri): File =
        files.getOrNull(ContentUris.parseId(uri).toInt()) ?: throw FileNotFoundException("no entry $uri")

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor? = throw UnsupportedOperationException("not held by the stand-in")

    override fun getType(uri: Uri): String? = throw UnsupportedOperationException("not held by the stand-in")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("not held by the stand-in")
}
