/*
 * Simple XML maps a <tv> guide document onto these classes: channel entries with an id, a display
 * name and an icon, and programme entries with a channel reference, start and stop strings and
 * text items. Item holds a text node plus an optional lang attribute and is reused for names,
 * titles, subtitles and descriptions. Every parameter has a default, so Kotlin also emits a
 * no-argument constructor, and the reader fills the annotated var backing fields. Values stay raw
 * strings, and nothing here parses times or links programmes to channels.
 */
package io.norvaza.data.response.epg

import java.io.Serializable
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * strict = false makes the reader ignore unknown elements and attributes instead of failing, and
 * each nested class uses the same setting.
 */
@Root(name = "tv", strict = false)
class EpgXmlResponse(
    @field:Attribute(name = "generator-info-name", required = false)
    var name: String? = null,
    @field:Attribute(name = "generator-info-url", required = false)
    var url: String? = null,
    @field:ElementList(inline = true, name = "channel")
    var channels: List<Channel>? = null,
    @field:ElementList(name = "programme", inline = true)
    var programs: List<Program>? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 555L
    }

    @Root(name = "channel", strict = false)
    data class Channel(
        @field:Attribute(name = "id", required = false)
        var id: String? = null,
        @field:Element(name = "display-name", required = false)
        var name: Item? = null,
        @field:Element(name = "icon", required = false)
        var icon: Icon? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 6996691L
        }

        @Root(name = "icon", strict = false)
        data class Icon(
            @field:Attribute(name = "src", required = false)
            var src: String? = null,
        ) : Serializable{
            companion object {
                private const val serialVersionUID: Long = 785L
            }
        }
    }

    data class Item(
        @field:Attribute(name = "lang", required = false)
        var language: String? = null,
        @field:Text(required = false)
        var text: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 456L
        }
    }

    /**
     * start and stop keep the attribute strings unparsed, and channel is a plain string that
     * nothing here resolves to a Channel.
     */
    @Root(name = "programme", strict = false)
    data class Program(
        @field:Attribute(name = "channel", required = false)
        var channel: String? = null,
        @field:Attribute(name = "start", required = false)
        var start: String? = null,
        @field:Attribute(name = "stop", required = false)
        var stop: String? = null,
        @field:Element(name = "title", required = false)
        var title: Item? = null,
        @field:Element(name = "sub-title", required = false)
        var subtitle: Item? = null,
        @field:Element(name = "desc", required = false)
        var description: Item? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 654L
        }
    }
}
