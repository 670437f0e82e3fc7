/*
 * Parses M3U playlist text into live TV categories with their channels. The text is split on
 * #EXTINF, and each chunk yields one channel: quoted attributes supply the id and logo, the first
 * line supplies the name, and the second line supplies the stream URL. Groups keep their
 * first-seen order and become categories.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs

object M3uMapper : Mapper<String, List<LiveTvCategoryAndLiveTvs>> {

    private const val EXT_M3U = "#EXTM3U"
    private const val EXT_INF = "#EXTINF"

    private const val EXT_ID = "tvg-id"
    private const val EXT_NAME = "tvg-name"
    private const val EXT_LOGO = "tvg-logo"
    private const val EXT_GROUP = "group-title"
    private const val EXT_TYPE = "tvg-type"

    private const val LIVE = "live"

    /**
     * Text without the #EXTM3U marker yields an empty list.
     */
    override fun fromRequestToResult(data: String) =
        if (EXT_M3U in data) {
            val list = ArrayList<Item>()
            val groupNameList = LinkedHashSet<String>()
            val splitData = data.split(EXT_INF)
            // The chunk before the first #EXTINF is the header and is skipped. A blank tvg-id
            // falls back to the entry's position, counting from 0.
            splitData.subList(1, splitData.size).forEachIndexed { index, it ->
                val group = parseExt(it, EXT_GROUP).orEmpty()
                val id = parseExt(it, EXT_ID).orEmpty()
                val name = parseName(it, id).orEmpty()
                LiveTv(
                    id = if (id.isBlank()) index.toString() else id,
                    title = name,
                    imageUrl = parseExt(it, EXT_LOGO),
                    mediaUrl = parseUrl(it)
                )
                    .let { tv ->
                        groupNameList.add(group)
                        list.add(Item(group = group, liveTv = tv))
                    }
            }
            // Each group title becomes one category, built from the title and its position i.
            // Channels with no group-title share the empty-named group.
            groupNameList.mapIndexed { i, name ->
                LiveTvCategoryAndLiveTvs(
                    category = LiveTvCategory(category = Category(name, name, i, null, null, true, true)),
                    items = list.filter { it.group == name }.map { it.liveTv }
                )
            }
        } else emptyList()

    /**
     * Takes the first quoted value after the attribute name. For example, tvg-logo="a.png" splits
     * into =, a.png and the rest, giving a.png. A missing attribute gives null.
     */
    private fun parseExt(data: String, ext: String): String? =
        data.split(ext).getOrNull(1)?.split("\"")?.getOrNull(1)

    /**
     * The second line of the chunk is taken as the stream URL.
     */
    private fun parseUrl(data: String): String? =
        data.split("\n").getOrNull(1)

    // The channel name is the text after the attribute list on the first line of the entry
    private fun parseName(data: String, id: String): String? =
        data.split("\n").firstOrNull()?.split("=\"(.*)\".?,".toRegex())?.last()?.let { name ->
            if (id.isNotBlank()) {
                // A name that is only the id, or starts with it, keeps the whole name
                name.split(id).firstOrNull()?.trim('(', ' ')?.ifEmpty { name }
            } else name
        }

    private data class Item(val group: String, val liveTv: LiveTv)
}
