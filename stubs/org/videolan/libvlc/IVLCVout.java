// Stand-in for org.videolan.libvlc.IVLCVout (LibVLC's video output, a native renderer): keeps the
// surfaces and window size it is given and draws nothing on them.
package org.videolan.libvlc;

import android.view.SurfaceView;

public interface IVLCVout {
    void setVideoView(SurfaceView videoView);

    void setSubtitlesView(SurfaceView subtitlesView);

    void attachViews();

    void detachViews();

    boolean areViewsAttached();

    void setWindowSize(int width, int height);
}
