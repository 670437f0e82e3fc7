// Stand-in for org.videolan.libvlc.LibVLC (LibVLC, a native renderer that can't load on the JVM): the
// library instance players are made from. It keeps the options it was given and holds nothing native.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    final Context appContext;
    final List<String> options;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<String>();
    }

    public void release() {
        released = true;
    }

    boolean isReleased() {
        return released;
    }
}
