// Stand-in for org.videolan.libvlc.MediaPlayer (LibVLC, a native renderer that can't load on the JVM).
// Renders nothing, but keeps what a player keeps: the media, the state (NothingSpecial 0, Opening 1,
// Playing 3, Paused 4, Stopped 5, Ended 6, Error 7), a position that runs on the clock at the chosen rate
// while playing and stops at the media's length, the subtitle and audio tracks added as slaves, the
// chosen tracks, aspect ratio and scale; and it reports the events (LibVLC's event codes) on the main
// thread, with a TimeChanged every 250 ms while playing.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Position is computed, not decoded as in real LibVLC: baseTime holds the milliseconds reached at
 * the last pause, seek or rate change, baseAt the clock reading then, and getTime adds the elapsed
 * time times rate. The tick runnable is started by startClock and removed by pause, stop, setMedia
 * and release, and it turns that clock into TimeChanged and EndReached. Each event is posted to
 * the main looper and dropped if the player is released by the time it runs.
 */
public class MediaPlayer {

    public static class Event {
        public static final int MediaChanged = 256;
        public static final int Opening = 258;
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int TimeChanged = 267;

        private final int type;
        private final float buffering;
        private final long timeChanged;

        Event(int type, float buffering, long timeChanged) {
            this.type = type;
            this.buffering = buffering;
            this.timeChanged = timeChanged;
        }

        public int getType() {
            return type;
        }

        public float getBuffering() {
            return buffering;
        }

        public long getTimeChanged() {
            return timeChanged;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class VideoTrack {
        public final int width;
        public final int height;

        VideoTrack(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static final int STATE_NOTHING_SPECIAL = 0;
    private static final int STATE_OPENING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ENDED = 6;
    private static final int STATE_ERROR = 7;
    private static final int SLAVE_SUBTITLE = 0;
    private static final int DISABLED_TRACK = -1;
    private static final long TICK_MILLIS = 250L;

    private final LibVLC libVLC;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoOutput vout = new VideoOutput();
    private final List<TrackDescription> spuTracks = new ArrayList<>();
    private final List<TrackDescription> audioTracks = new ArrayList<>();
    private EventListener listener;
    private Media media;
    private int state = STATE_NOTHING_SPECIAL;
    private boolean released;
    private long baseTime;
    private long baseAt;
    private float rate = 1f;
    private float scale;
    private String aspectRatio;
    private int spuTrack = DISABLED_TRACK;
    private int audioTrack = DISABLED_TRACK;
    private int nextTrackId;

    /**
     * EndReached comes only when the clock passes a known length; with length 0, as for a network
     * stream, playback here never ends, unlike real LibVLC, which ends when the stream runs out.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING || released) return;
            long time = getTime();
            long length = getLength();
            if (length > 0 && time >= length) {
                baseTime = length;
                state = STATE_ENDED;
                dispatch(Event.TimeChanged, 0f, length);
                dispatch(Event.EndReached, 0f, 0L);
                return;
            }
            dispatch(Event.TimeChanged, 0f, time);
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    private void dispatch(int type, float buffering, long time) {
        final Event event = new Event(type, buffering, time);
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventListener l = listener;
                if (l != null && !released) l.onEvent(event);
            }
        });
    }

    public Media getMedia() {
        return media;
    }

    /** A new media stops the current one; the tracks added as slaves belonged to it. */
    public void setMedia(Media media) {
        if (released) return;
        handler.removeCallbacks(tick);
        this.media = media;
        state = STATE_NOTHING_SPECIAL;
        baseTime = 0L;
        spuTracks.clear();
        audioTracks.clear();
        spuTrack = DISABLED_TRACK;
        audioTrack = DISABLED_TRACK;
        dispatch(Event.MediaChanged, 0f, 0L);
    }

    public void play(String path) {
        setMedia(new Media(libVLC, path));
        play();
    }

    public void play(Uri uri) {
        setMedia(new Media(libVLC, uri));
        play();
    }

    public void play() {
        if (released || media == null || state == STATE_PLAYING || state == STATE_OPENING) return;
        if (state == STATE_PAUSED) {
            startClock();
            return;
        }
        state = STATE_OPENING;
        baseTime = 0L;
        dispatch(Event.Opening, 0f, 0L);
        // Only a missing local file fails here; an unreachable or unplayable stream still goes on
        // to Playing, where real LibVLC would report EncounteredError.
        if (!media.canOpen()) {
            state = STATE_ERROR;
            dispatch(Event.EncounteredError, 0f, 0L);
            return;
        }
        // Buffering is reported once, at 100, with no progress in between, unlike real LibVLC.
        dispatch(Event.Buffering, 100f, 0L);
        startClock();
    }

    private void startClock() {
        baseAt = SystemClock.elapsedRealtime();
        state = STATE_PLAYING;
        dispatch(Event.Playing, 0f, 0L);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void pause() {
        if (released || state != STATE_PLAYING) return;
        baseTime = getTime();
        state = STATE_PAUSED;
        handler.removeCallbacks(tick);
        dispatch(Event.Paused, 0f, 0L);
    }

    public void stop() {
        if (released || media == null || state == STATE_NOTHING_SPECIAL || state == STATE_STOPPED) return;
        handler.removeCallbacks(tick);
        state = STATE_STOPPED;
        baseTime = 0L;
        dispatch(Event.Stopped, 0f, 0L);
    }

    public void release() {
        if (released) return;
        handler.removeCallbacks(tick);
        state = STATE_NOTHING_SPECIAL;
        listener = null;
        released = true;
        vout.detachViews();
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getPlayerState() {
        return state;
    }

    private long getLength() {
        return media != null ? media.getDuration() : 0L;
    }

    /** Position in milliseconds. */
    public long getTime() {
        if (state != STATE_PLAYING) return baseTime;
        long time = baseTime + (long) ((SystemClock.elapsedRealtime() - baseAt) * rate);
        long length = getLength();
        return length > 0 && time > length ? length : time;
    }

    public void setTime(long time) {
        if (released || media == null) return;
        long length = getLength();
        long target = Math.max(0L, length > 0 ? Math.min(time, length) : time);
        baseTime = target;
        baseAt = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED && (length <= 0 || target < length)) state = STATE_PAUSED;
        dispatch(Event.TimeChanged, 0f, target);
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        if (rate <= 0f) return;
        if (state == STATE_PLAYING) {
            baseTime = getTime();
            baseAt = SystemClock.elapsedRealtime();
        }
        this.rate = rate;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public VideoTrack getCurrentVideoTrack() {
        if (media == null || media.videoWidth <= 0 || media.videoHeight <= 0) return null;
        return new VideoTrack(media.videoWidth, media.videoHeight);
    }

    /** Adds a subtitle (type 0) or audio (type 1) file to the current media. */
    public boolean addSlave(int type, Uri uri, boolean select) {
        if (released || media == null || uri == null) return false;
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.toString();
        TrackDescription track = new TrackDescription(nextTrackId++, name);
        if (type == SLAVE_SUBTITLE) {
            spuTracks.add(track);
            if (select) spuTrack = track.id;
        } else {
            audioTracks.add(track);
            if (select) audioTrack = track.id;
        }
        return true;
    }

    public boolean addSlave(int type, String path, boolean select) {
        if (path == null) return false;
        Uri uri = Uri.parse(path);
        return addSlave(type, uri.getScheme() == null ? Uri.fromFile(new java.io.File(path)) : uri, select);
    }

    /** The tracks with a "Disable" entry first, or null when there are none. */
    private static TrackDescription[] withDisable(List<TrackDescription> tracks) {
        if (tracks.isEmpty()) return null;
        TrackDescription[] result = new TrackDescription[tracks.size() + 1];
        result[0] = new TrackDescription(DISABLED_TRACK, "Disable");
        for (int i = 0; i < tracks.size(); i++) result[i + 1] = tracks.get(i);
        return result;
    }

    /**
     * Lists only the tracks added by addSlave; tracks inside the media itself never appear here,
     * unlike real LibVLC.
     */
    public TrackDescription[] getSpuTracks() {
        return withDisable(spuTracks);
    }

    public int getSpuTracksCount() {
        return spuTracks.isEmpty() ? 0 : spuTracks.size() + 1;
    }

    public boolean setSpuTrack(int id) {
        if (!hasTrack(spuTracks, id)) return false;
        spuTrack = id;
        return true;
    }

    public TrackDescription[] getAudioTracks() {
        return withDisable(audioTracks);
    }

    public boolean setAudioTrack(int id) {
        if (!hasTrack(audioTracks, id)) return false;
        audioTrack = id;
        return true;
    }

    private static boolean hasTrack(List<TrackDescription> tracks, int id) {
        if (id == DISABLED_TRACK) return true;
        for (TrackDescription track : tracks) if (track.id == id) return true;
        return false;
    }

    private static class VideoOutput implements IVLCVout {
        private SurfaceView videoView;
        private SurfaceView subtitlesView;
        private boolean attached;
        private int width;
        private int height;

        @Override
        public void setVideoView(SurfaceView videoView) {
            this.videoView = videoView;
        }

        @Override
        public void setSubtitlesView(SurfaceView subtitlesView) {
            this.subtitlesView = subtitlesView;
        }

        @Override
        public void attachViews() {
            if (videoView == null) throw new IllegalStateException("setVideoView() must be called before attachViews()");
            attached = true;
        }

        @Override
        public void detachViews() {
            attached = false;
            videoView = null;
            subtitlesView = null;
        }

        @Override
        public boolean areViewsAttached() {
            return attached;
        }

        @Override
        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
