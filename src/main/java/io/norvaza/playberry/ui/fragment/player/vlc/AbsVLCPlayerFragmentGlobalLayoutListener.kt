/*
 * Reports the fragment's surface view size to the VLC video output after each global layout pass.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import android.view.SurfaceView
import android.view.ViewTreeObserver
import io.norvaza.playberry.R
import org.videolan.libvlc.IVLCVout

internal class AbsVLCPlayerFragmentGlobalLayoutListener(private val vout: IVLCVout, private val fragment: AbsVLCPlayerFragment) :
        ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.view?.findViewById<SurfaceView>(R.id.surface_view)?.apply {
            // The size is read in a posted task that looks the view up again, so a view that is
            // gone by then reports 0.
            this.post {
                vout.setWindowSize(
                        fragment.view?.findViewById<SurfaceView>(R.id.surface_view)?.width ?: 0,
                        fragment.view?.findViewById<SurfaceView>(R.id.surface_view)?.height ?: 0
                )
            }
        }
    }
}
