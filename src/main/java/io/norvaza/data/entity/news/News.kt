package io.norvaza.data.entity.news

import java.util.Date

/**
 * Новость
 *
 * @property id            - id
 * @property title         - Заголовок
 * @property text          - текст
 * @property imageUrl      - url картинки
 * @property dateFrom      - дата, после которой сообщение активно
 * @property shouldNotClose - признак того, что сообщение нельзя закрыть
 * @property dateTo        - дата, до которой сообщение активно
 * @property type          - Тип
 * @property payload       - полезная нагрузка
 * @property qrCodeUrl     - url для создания qr кода
 */
data class News(
    val id: Int,
    val title: String,
    val text: String,
    val imageUrl: String?,
    val dateFrom: Date?,
    val shouldNotClose: Boolean,
    val dateTo: Date?,
    val type: NewsType,
    val payload: String,
    val qrCodeUrl: String
)
