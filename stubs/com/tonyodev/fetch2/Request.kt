// Stand-in for com.tonyodev.fetch2.Request (Fetch download manager, not served by the registry):
// a download of url into file (a path, or a content:// URI string). The id is derived from both.
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    val id: Int = 31 * url.hashCode() + file.hashCode()
    var tag: String? = null
    var enqueueAction: EnqueueAction = EnqueueAction.REPLACE_EXISTING

    internal fun withFile(newFile: String): Request = Request(url, newFile).also {
        it.tag = tag
        it.enqueueAction = enqueueAction
    }

    override fun toString(): String = "Request(id=$id, url=$url, file=$file, tag=$tag)"
}
