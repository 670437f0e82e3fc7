package io.norvaza.core.utils

import android.util.Base64
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.norvaza.core.di.module.WebServiceModule

object ImageUrlUtils {

    private val gson: Gson by lazy { Gson() }

    fun transformLink(url: String?, view: ImageView, defaultWidth: Int? = null): String? {
        if (url.isNullOrBlank()) return ""
        val fragments = url.split("/")
        val key = fragments.lastOrNull()
        val domain = fragments.toDomain()
        if (key.isNullOrBlank() || domain.isNullOrBlank()) return url
        // This is a substring test on the whole rebuilt domain, so any domain text containing the
        // host passes.
        if (!domain.contains(WebServiceModule.host)) return url
        // An explicit defaultWidth wins; otherwise the view's current width is used, which is 0
        // until the view has been laid out.
        val json = getImageJson(key, defaultWidth ?: view.width)
        // NO_WRAP keeps the encoded text on one line, so it can be appended straight after the
        // domain.
        val encoded = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        return domain + encoded
    }

    /**
     * This is the same path as the view-based overload, but the width is always the one given.
     */
    fun transformLink(url: String?, defaultWidth: Int): String? {
        if (url.isNullOrBlank()) return ""
        val fragments = url.split("/")
        val key = fragments.lastOrNull()
        val domain = fragments.toDomain()
        if (key.isNullOrBlank() || domain.isNullOrBlank()) return url
        if (!domain.contains(WebServiceModule.host)) return url
        val json = getImageJson(key, defaultWidth)
        val encoded = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        return domain + encoded
    }

    fun transformLinkNew(url: String?, view: ImageView, defaultWidth: Int? = null): String? {
        if (url.isNullOrBlank()) return ""
        val fragments = url.split("/")
        val key = if (fragments.size >= 3) {
            "${fragments[fragments.lastIndex - 2]}/${fragments[fragments.lastIndex - 1]}/${fragments[fragments.lastIndex]}"
        } else null
        val domain = fragments.toDomain()
        if (key.isNullOrBlank() || domain.isNullOrBlank()) return url
        if (!domain.contains(WebServiceModule.host)) return url
        val json = getImageJson(key, defaultWidth ?: view.width)
        val encoded = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        return domain + encoded
    }

    private fun getImageJson(
        key: String?,
        width: Int
    ): String = gson.toJson(ImageJson.create(key, width))

    // Rebuilds "scheme://host/" from the parts of a url split on "/"
    private fun List<String>.toDomain(): String? {
        // split always returns at least one element, so this null branch is not reached from the
        // transforms above.
        if (isEmpty()) {
            return null
        }
        return this.getOrNull(0) + "//" +
                this.getOrNull(2) + "/"
    }

    /**
     * Gson serializes this as {"key":…,"edits":{"resize":{"width":…}}}.
     */
    private data class ImageJson(
        @SerializedName("key") val key: String?,
        @SerializedName("edits") val edits: Edits?,
    ) {
        data class Edits(
            @SerializedName("resize") val resize: Resize?
        ) {
            data class Resize(
                @SerializedName("width") val width: Int?
            )
        }

        companion object {
            fun create(key: String?, width: Int?): ImageJson {
                return ImageJson(
                    key = key,
                    edits = Edits(
                        resize = Edits.Resize(
                            width = width
                        )
                    )
                )
            }
        }

    }
}
