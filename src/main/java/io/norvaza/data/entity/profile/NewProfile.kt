package io.norvaza.data.entity.profile

/**
 * Новый профиль
 */
class NewProfile: BaseProfile
