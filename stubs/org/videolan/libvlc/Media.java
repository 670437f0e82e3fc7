// Stand-in for org.videolan.libvlc.Media (LibVLC, a native renderer that can't load on the JVM): a media
// location with what the platform can tell of it: a local file's duration and video size, read through
// MediaMetadataRetriever; a network stream's stay unknown (0).
package org.videolan.libvlc;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

public class Media {
    final Uri uri;
    final File localFile;
    private long duration;
    int videoWidth;
    int videoHeight;

    public Media(LibVLC libVLC, String path) {
        this(new File(path));
    }

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
        this.localFile = ("file".equals(uri.getScheme()) && uri.getPath() != null) ? new File(uri.getPath()) : null;
        readLocalInfo();
    }

    private Media(File file) {
        this.uri = Uri.fromFile(file);
        this.localFile = file;
        readLocalInfo();
    }

    private void readLocalInfo() {
        if (localFile == null || !localFile.isFile()) return;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localFile.getAbsolutePath());
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // Not a media file the platform can read: length and size stay unknown.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A local file that is missing can't be opened; anything else is tried. */
    boolean canOpen() {
        return localFile == null || localFile.isFile();
    }

    /** Length in milliseconds, 0 while unknown. */
    public long getDuration() {
        return duration;
    }

    /** The player keeps its own reference; nothing native is held here. */
    public void release() {
    }
}
