package io.norvaza.data.entity.profile

/**
 * Базовый профиль
 */
sealed interface BaseProfile
