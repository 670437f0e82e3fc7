// Stand-in for com.brandongogetap.stickyheaders.exposed.StickyHeader (stickyheaders, not served by the
// registry): marks the list items that head a section and stay pinned at the top while it scrolls.
package com.brandongogetap.stickyheaders.exposed

interface StickyHeader
