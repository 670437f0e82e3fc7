package io.norvaza.phonesettings.ui.views

// Empty default handler used by SwitcherSetting.
internal val switcherSettingNoOp: () -> Unit = {}
