/*
 * Draws the phone settings profile picker: an edit toggle above a horizontal row of profile tiles.
 * SettingsProfileList picks a tile for each element. A Profile whose id matches activeProfileId
 * gets the larger active tile, other Profile entries get the smaller inactive tile, and any other
 * BaseProfile becomes the create-profile circle. Both profile tiles stack an avatar from
 * AvatarAsyncImage under an AnimatedForegroundProfile overlay whose scale follows edit mode, so
 * the edit icon shows only while editing. The toggle button only asks the view model to flip edit
 * mode, while labels, overlays, alphas and click builders all read the isEditMode parameter.
 */
package io.norvaza.phonesettings.ui.views.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

/**
 * The row marks every Profile whose id equals activeProfileId as active. The scroll target and the
 * alpha index use only the first such Profile.
 */
@Composable
fun SettingsProfileList(
  profiles: List<BaseProfile>,
  activeProfileId: Int,
  isEditMode: Boolean,
  phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
  phoneSettingsAction: PhoneSettingsAction,
  sharedTransitionScope: SharedTransitionScope,
  animatedVisibilityScope: AnimatedVisibilityScope,
  modifier: Modifier = Modifier
) {
  // The cast requires this composable to be hosted in an AbsActivity, and anywhere else it throws
  // ClassCastException. The activity supplies the brand color and is passed to every click
  // builder.
  val context = LocalContext.current as AbsActivity
  // The scroll effect below and the LazyRow share this state, so scrollToItem moves the row that
  // is actually drawn.
  val lazyListState = rememberLazyListState()
  // Because the key is emptiness rather than the list or the active id, the effect runs when
  // profiles first becomes non-empty. It runs again only after the list empties and refills, so a
  // later change of activeProfileId alone does not rescroll.
  LaunchedEffect(profiles.isNotEmpty()) {
    if (profiles.isNotEmpty()) {
      // Scroll to activated profile on composition
      val foundProfile = profiles.firstOrNull { it is Profile && it.id == activeProfileId }
      // With no matching Profile the row scrolls to the start. For example, [Profile(1),
      // Profile(4), create entry] with activeProfileId 4 gives index 1.
      val index = if (foundProfile != null) profiles.indexOf(foundProfile) else 0
      lazyListState.scrollToItem(index)
    }
  }
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Row(
      modifier = Modifier.padding(
        top = dimensionResource(id = R.dimen.default_margin_small),
        end = dimensionResource(id = R.dimen.default_margin_small)
      ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // This weighted spacer takes all free width, pushing the button to the row's end.
      Spacer(modifier = Modifier.weight(1f))
      // The click only calls the view model; the label below reads the isEditMode parameter, not
      // the view model.
      Button(
        onClick = { phoneSettingsScreenViewModel.toggleProfileEditMode() },
        interactionSource = remember { MutableInteractionSource() },
        colors = ButtonDefaults.buttonColors(
          backgroundColor = colorResource(id = R.color.transparent)
        )
      ) {
        // Shows the close string while editing and the edit-profile string otherwise. The font
        // size reuses the dimension's number as sp, so a 12dp resource gives 12sp text.
        Text(
          text = stringResource(
            id = if (isEditMode) R.string.close else R.string.edit_profile
          ),
          style = TextStyle(
            color = Color(context.getBrandColor()),
            fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
            fontWeight = FontWeight.W500
          )
        )
      }
    }

    // The content padding keeps the first and last tiles default_margin from the edges, and
    // spacedBy puts the same gap between neighbouring tiles.
    LazyRow(
      state = lazyListState,
      contentPadding = PaddingValues(
        horizontal = dimensionResource(id = R.dimen.default_margin)
      ),
      horizontalArrangement = Arrangement.spacedBy(
        space = dimensionResource(id = R.dimen.default_margin)
      ),
      content = {
        items(profiles) { baseProfile ->
          val position = profiles.indexOf(baseProfile)
          // The position comes from indexOf, which compares by equality, so two equal entries both
          // get the first one's index. Profile is tested before BaseProfile, so only entries that
          // are not Profile reach the create-tile branch.
          when (baseProfile) {
            is Profile -> {
              // Active and inactive tiles get different click builders, and only the inactive one
              // also receives the view model.
              if (baseProfile.id == activeProfileId) {
                // activeProfileIndex is -1 when no Profile matches, and
                // getProfileTransitionAlphaValue receives it with this item's position and the
                // edit flag. Items fade in over 300 ms, fade out over 500 ms, and move on a
                // non-bouncing spring.
                SettingsActiveProfileItem(
                  avatarUrl = baseProfile.avatarUrl,
                  name = baseProfile.name,
                  isEditMode = isEditMode,
                  onClick = SettingsProfileClick(context, isEditMode, phoneSettingsAction, baseProfile),
                  modifier = Modifier
                    .alpha(
                      alpha = phoneSettingsAction.getProfileTransitionAlphaValue(
                        isEditMode = isEditMode,
                        activeProfileIndex = profiles.indexOfFirst { it is Profile && it.id == activeProfileId },
                        itemPosition = position
                      )
                    )
                    .animateItem(
                      fadeInSpec = tween(durationMillis = 300),
                      fadeOutSpec = tween(durationMillis = 500),
                      placementSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMediumLow
                      )
                    )
                )
              } else {
                // Uses the same alpha inputs and item animation as the active tile, so both kinds
                // of tile fade and move alike.
                SettingsInactiveProfileItem(
                  avatarUrl = baseProfile.avatarUrl,
                  name = baseProfile.name,
                  isEditMode = isEditMode,
                  onClick = ProfileActivateNetworkClick(
                    context, isEditMode, phoneSettingsAction, baseProfile, phoneSettingsScreenViewModel
                  ),
                  modifier = Modifier
                    .alpha(
                      alpha = phoneSettingsAction.getProfileTransitionAlphaValue(
                        isEditMode = isEditMode,
                        activeProfileIndex = profiles.indexOfFirst { it is Profile && it.id == activeProfileId },
                        itemPosition = position
                      )
                    )
                    .animateItem(
                      fadeInSpec = tween(durationMillis = 300),
                      fadeOutSpec = tween(durationMillis = 500),
                      placementSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMediumLow
                      )
                    )
                )
              }
            }

            is BaseProfile -> {
              // Unlike profile items, this click does not depend on the edit mode.
              SettingsNewProfileItem(
                onClick = CreateProfileNetworkClick(context, phoneSettingsAction)
              )
            }
          }
        }
      }
    )
  }
}

/**
 * Smaller tile for a non-active Profile: an avatar circle at inactive_profile_image_size with the
 * name beneath, cut to one line at the same width.
 */
@Composable
private fun SettingsInactiveProfileItem(
  avatarUrl: String,
  name: String,
  isEditMode: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // A scale of 0 hides the overlay entirely outside edit mode. Entering edit mode springs it up to
  // 1.01, just over full size, and leaving springs it back to 0.
  val scale by animateFloatAsState(
    targetValue = if (isEditMode) 1.01f else 0f,
    animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
    label = ""
  )
  // The avatar and the name form one click target, and a null indication removes the ripple.
  Column(
    modifier = modifier.clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = null,
      onClick = onClick
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The dark gray circle shows behind a missing or loading avatar. Children draw in order, so
    // the overlay sits above the image.
    Box(
      modifier = Modifier
        .size(size = dimensionResource(id = R.dimen.inactive_profile_image_size))
        .background(
          color = colorResource(id = R.color.dark_gray),
          shape = CircleShape
        ),
      contentAlignment = Alignment.TopStart,
      content = {
        AvatarAsyncImage(avatarUrl = avatarUrl)
        AnimatedForegroundProfile(
          isActiveProfile = false,
          modifier = Modifier.graphicsLayer {
            // graphicsLayer scales around the layer's centre by default, so the overlay grows out
            // of the middle of the avatar.
            scaleX = scale
            scaleY = scale
          }
        )
      }
    )
    // The width matches the avatar, so a long name ends in an ellipsis instead of widening the
    // tile and shifting its neighbours.
    Text(
      text = name,
      modifier = Modifier
        .padding(top = dimensionResource(id = R.dimen.default_margin_ultra_small))
        .width(width = dimensionResource(id = R.dimen.inactive_profile_image_size)),
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = TextStyle(
        color = colorResource(id = R.color.white),
        fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp
      )
    )
  }
}

/**
 * Tile for the active Profile. It mirrors the inactive tile but uses active_profile_image_size, a
 * different top gap resource and text_smaller for the name.
 */
@Composable
private fun SettingsActiveProfileItem(
  avatarUrl: String,
  name: String,
  isEditMode: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Runs the same 0 to 1.01 spring as the inactive tile, so all overlays appear and hide together
  // when edit mode flips.
  val scale by animateFloatAsState(
    targetValue = if (isEditMode) 1.01f else 0f,
    animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
    label = ""
  )
  Column(
    modifier = modifier.clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = null,
      onClick = onClick
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Box(
      modifier = Modifier
        .size(size = dimensionResource(id = R.dimen.active_profile_image_size))
        .background(
          color = colorResource(id = R.color.dark_gray),
          shape = CircleShape
        ),
      contentAlignment = Alignment.TopStart,
      content = {
        AvatarAsyncImage(avatarUrl = avatarUrl)
        AnimatedForegroundProfile(
          isActiveProfile = true,
          modifier = Modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
          }
        )
      }
    )
    Text(
      text = name,
      modifier = Modifier
        .padding(top = dimensionResource(id = R.dimen.progress_bar_height_big))
        .width(width = dimensionResource(id = R.dimen.active_profile_image_size)),
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = TextStyle(
        color = colorResource(id = R.color.white),
        fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp
      )
    )
  }
}

/**
 * Dark circle with a plus at the inactive avatar size, clickable without a ripple.
 */
@Composable
private fun SettingsNewProfileItem(
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Sharing the inactive avatar size keeps the create circle in line with the inactive tiles.
  // onClick is wrapped so it is invoked only when the circle is tapped.
  Surface(
    modifier = modifier
      .size(size = dimensionResource(id = R.dimen.inactive_profile_image_size))
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onClick() }
      ),
    shape = CircleShape,
    color = colorResource(id = R.color.dark_gray),
    content = `lambda-1`
  )
}

/**
 * Edit overlay: a black_80 circle over the avatar with the edit icon centred. Whether it shows
 * depends only on the scale the caller applies through modifier.
 */
@Composable
private fun AnimatedForegroundProfile(
  isActiveProfile: Boolean,
  modifier: Modifier = Modifier
) {
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    // fillMaxSize takes the largest size the avatar box allows, so the dark circle covers the
    // whole avatar, not just the icon's area.
    Spacer(
      modifier = Modifier
        .fillMaxSize()
        .background(color = colorResource(id = R.color.black_80), shape = CircleShape)
    )
    Image(
      modifier = Modifier
        .size(
          when (isActiveProfile) {
            // Active tiles use the larger icon resource to match their larger avatar.
            true -> dimensionResource(R.dimen.default_margin_big)
            false -> dimensionResource(id = R.dimen.default_margin_18)
          }
        )
        .align(Alignment.Center),
      painter = painterResource(id = R.drawable.ic_edit),
      contentDescription = null
    )
  }
}

/**
 * Loads avatarUrl with Coil. If loading fails it shows the default offline avatar, and Crop scales
 * the image to cover its bounds, cutting off the overflow.
 */
@Composable
fun AvatarAsyncImage(
  modifier: Modifier = Modifier,
  avatarUrl: String
) {
  AsyncImage(
    model = avatarUrl,
    contentDescription = null,
    modifier = modifier,
    error = painterResource(R.drawable.avatar_default_offline),
    contentScale = ContentScale.Crop
  )
}
