/*
 * Shares three flows inside FakePlayerScope. Two carry a list of string triples with an index, and
 * one signals that the activity was destroyed. Each flow replays its latest value to new
 * collectors.
 */
package io.norvaza.phonefakeplayer.utils

import io.norvaza.phonecoreplayer.di.FakePlayerScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

@FakePlayerScope
class PlayedFakeFlowWrapper @Inject constructor() {

    val serviceFakeFlow = MutableSharedFlow<Pair<List<Triple<String, String, String>>, Int>>(1)
    val castFakeFlow = MutableSharedFlow<Pair<List<Triple<String, String, String>>, Int>>(1)
    val destroyActivityFlow = MutableSharedFlow<Unit>(1)
}
