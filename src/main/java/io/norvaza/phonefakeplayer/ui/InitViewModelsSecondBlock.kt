/*
 * Reacts to each non-null asset by loading the network-media playlist and resetting playback. It
 * then finds the asset in that playlist by name, or adds it, selects its index and submits the
 * list to the media adapter. Null assets are ignored.
 */
package io.norvaza.phonefakeplayer.ui

import io.norvaza.data.entity.AssetMedia
import io.norvaza.data.entity.PlaylistType
import io.norvaza.phonefakeplayer.service.FakePlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.initViewModelsBlock2(fragment: FakePlayerFragment) {
    with(fragment) {
        launch(readyAwareScope()) {
            playerViewModel.asset.collectLatest { asset ->
                if (asset != null) {
                    with(fragment) {
                        val samplesList = mutableListOf<AssetMedia>()
                        // The playlist is fetched through FakePlayerService.postExcApi and
                        // appended to the local samplesList.
                        FakePlayerService.postExcApi {
                            samplesList.addAll(
                                playerViewModel.getAssetsMedia(
                                    PlaylistType.NETWORK_MEDIA
                                )
                            )
                        }
                        var savedIndex = 0
                        // The index is forced to 0 and playback is reset before the asset's real
                        // position is looked up.
                        playerViewModel.setIndex(0)
                        playerMediaReset()
                        // Matching is by name. On a hit, the also block copies that entry's index
                        // into savedIndex; for example, a match with index 2 selects 2 and adds
                        // nothing. On a miss, the asset is added to NETWORK_MEDIA and savedIndex
                        // becomes the index that addAssetMedia returns.
                        if (samplesList.find { it.name == asset.name }?.index.also {
                                if (it != null) savedIndex = it
                            } == null) {
                            FakePlayerService.postExcApi {
                                savedIndex =
                                    playerViewModel.addAssetMedia(PlaylistType.NETWORK_MEDIA, asset)
                            }
                        }
                        playerViewModel.setIndex(savedIndex)
                        // The submitted list is the one loaded before any addAssetMedia call in
                        // this handler.
                        mediaAdapter.submitList(samplesList)
                    }
                }
            }
        }
    }
}
