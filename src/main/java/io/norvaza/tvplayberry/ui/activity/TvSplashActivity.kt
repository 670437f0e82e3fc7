/*
 * Second concrete splash activity that adds no members of its own.
 */
package io.norvaza.tvplayberry.ui.activity

class TvSplashActivity : AbsSplashActivity()
