/*
 * Draws the profile avatar tiles, each sized to R.dimen.profile_avatar_size and built by stacking
 * layers in a Box, where later children paint over earlier ones. Remote avatars load through
 * Coil's AsyncImage and fall back to the offline default drawable when loading fails. Variants dim
 * that image, add an edit pencil or scale an edit overlay in and out. Other tiles show a tinted
 * circle with a plus sign, using the brand color, dimmed for offline, or grays for trial.
 */
package io.norvaza.phoneprofiles.ui.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phoneprofiles.R

/**
 * No loading placeholder is set, so nothing is drawn until the image arrives or the error drawable
 * replaces it.
 */
@Composable
fun GeneralAvatarImage(imageUrl: String, modifier: Modifier = Modifier) {
    val avatarPlaceholder = painterResource(R.drawable.avatar_default_offline)
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier.size(dimensionResource(R.dimen.profile_avatar_size)),
        error = avatarPlaceholder
    )
}

@Composable
fun AnimatedAvatarImage(
    imageUrl: String,
    isEditMode: Boolean,
    modifier: Modifier = Modifier
) {
    // The edit overlay grows from nothing to full size when edit mode is entered
    val scaleInViewMode: Float by animateFloatAsState(
        targetValue = if (isEditMode) 1.01f else .0f,
        animationSpec = spring(
            dampingRatio = 1f,
            stiffness = 400f
        ),
        label = "",
        finishedListener = null
    )
    
    Box(modifier = modifier.size(dimensionResource(R.dimen.profile_avatar_size))) {
        GeneralAvatarImage(
            imageUrl = imageUrl
        )
        // The overlay has no size of its own. Its Spacer fills the parent Box's maximum, so it
        // matches the avatar. graphicsLayer scales around the centre by default, so the overlay
        // grows outward from the middle of the tile.
        AnimatedForegroundProfile(
            modifier = Modifier.graphicsLayer {
                scaleX = scaleInViewMode
                scaleY = scaleInViewMode
            }
        )
    }
}

@Composable
fun AvatarImageInEditMode(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    
    Box(modifier = modifier.size(dimensionResource(R.dimen.profile_avatar_size))) {
        GeneralAvatarImage(imageUrl = imageUrl)
        // The static edit overlay is square, unlike the circular one in AnimatedForegroundProfile,
        // so corners of the image are covered too.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_80))
        )
        Image(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun OfflineAvatarImage(imageUrl: String, modifier: Modifier = Modifier) {
    val avatarPlaceholder = painterResource(R.drawable.avatar_default_offline)
    
    Box(modifier = modifier.size(dimensionResource(R.dimen.profile_avatar_size))) {
        // AsyncImage is used directly instead of GeneralAvatarImage so it can fill the Box, which
        // is already sized. The same offline drawable serves as the error fallback.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            error = avatarPlaceholder
        )
        // Declared after the image so the dimming layer is drawn over it.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_70))
        )
    }
}

@Composable
fun NewProfileImage(modifier: Modifier = Modifier) {
    
    Box(modifier = modifier.size(dimensionResource(R.dimen.profile_avatar_size))) {
        
        // The context is read here because getBrandColor is an extension on it. Its result goes
        // into Color(Int), which reads it as packed ARGB.
        val context = LocalContext.current
        
        Image(
            painter = painterResource(R.drawable.branding_circle),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(Color(context.getBrandColor()))
        )
        Image(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * AnimatedAvatarImage scales this overlay through the modifier it passes in. It is private because
 * AnimatedAvatarImage is its only caller.
 */
@Composable
private fun AnimatedForegroundProfile(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_80), CircleShape)
        )
        Image(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun OfflineNewProfileImage(modifier: Modifier = Modifier) {
    
    Box(modifier = modifier.size(dimensionResource(R.dimen.profile_avatar_size))) {
        
        val context = LocalContext.current
        
        Image(
            painter = painterResource(R.drawable.branding_circle),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(Color(context.getBrandColor()))
        )
        Image(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
        // Placed last so the dimming covers both the brand circle and the plus icon.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_70))
        )
    }
}

/**
 * Unlike the other new-profile tiles, this one needs no context, because both tints come from
 * fixed color resources rather than the brand color.
 */
@Composable
fun TrialNewProfileImage(modifier: Modifier = Modifier) {
    Box(modifier = modifier.size(dimensionResource(R.dimen.profile_avatar_size))) {
        Image(
            painter = painterResource(R.drawable.branding_circle),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(colorResource(R.color.dark_gray))
        )
        Image(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(colorResource(R.color.gray))
        )
    }
}
