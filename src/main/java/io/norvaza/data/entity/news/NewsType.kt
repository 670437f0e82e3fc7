package io.norvaza.data.entity.news

/**
 * Тип сообщения
 */
enum class NewsType {
    /**
     * Reordering these constants changes their ordinal values and compareTo results.
     */
    STANDARD, /*обычное*/
    QR_CODE   /*qr*/
}
