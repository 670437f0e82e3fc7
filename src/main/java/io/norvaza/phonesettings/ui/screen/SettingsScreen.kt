/*
 * Renders the phone settings page: a top bar with a back arrow and title, then a vertically
 * scrolling stack of five settings blocks. State flows one way. The view model's appSettingsFlow
 * is collected into appSettingsState and handed to every block except OtherSettingsBlock. The
 * blocks also receive the view model and, except AppSettingsBlock, the PhoneSettingsAction
 * wrapper. Leaving the page goes through showSettings(false) on the view model.
 */
package io.norvaza.phonesettings.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.ui.views.blocks.AppSettingsBlock
import io.norvaza.phonesettings.ui.views.blocks.ContentSettingsBlock
import io.norvaza.phonesettings.ui.views.blocks.NetworkSettingsBlock
import io.norvaza.phonesettings.ui.views.blocks.OtherSettingsBlock
import io.norvaza.phonesettings.ui.views.blocks.PlayerSettingsBlock
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

/**
 * Mobile settings screen with sectioned settings blocks.
 *
 * @param phoneSettingsAction Mobile settings action callback wrapper.
 * @param phoneSettingsScreenViewModel Mobile settings ViewModel handling UI state.
 * @param modifier Root layout modifier.
 */
@Composable
fun SettingsScreen(
    phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least STARTED, and each emission recomposes
    // the screen and the blocks that read appSettingsState.
    val appSettingsState by phoneSettingsScreenViewModel.appSettingsFlow.collectAsStateWithLifecycle()
    // Remembered so the same source survives recompositions of the back arrow's clickable.
    val interactionSource = remember { MutableInteractionSource() }

    // The enabled flag is false, so this callback does not intercept system back presses while it
    // stays that way. Of the code here, only the arrow's click calls showSettings(false).
    BackHandler(false) {
        phoneSettingsScreenViewModel.showSettings(false)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.default_margin))
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.top_bar_height)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With indication set to null, tapping the arrow shows no ripple. Its
            // contentDescription is null, so accessibility services get no label for it.
            Image(
                painter = painterResource(R.drawable.ic_new_arrow_back),
                contentDescription = null,
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        phoneSettingsScreenViewModel.showSettings(false)
                    }
                )
            )
            // weight(1f) gives the title all the row width the arrow leaves.
            Text(
                text = stringResource(R.string.settings),
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.default_margin_small))
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_big).value.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
        // Only this inner column scrolls; the top bar above it stays fixed. spacedBy puts
        // default_margin_big between neighbouring blocks but not before the first or after the
        // last block.
        Column(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.default_margin))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_big)),
            horizontalAlignment = Alignment.Start
        ) {
            AppSettingsBlock(
                phoneSettingsScreenViewModel, appSettingsState,
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_margin))
            )
            // Unlike its siblings, this block gets no horizontal padding modifier from here.
            NetworkSettingsBlock(appSettingsState, phoneSettingsAction, phoneSettingsScreenViewModel)
            ContentSettingsBlock(
                appSettingsState, phoneSettingsAction, phoneSettingsScreenViewModel,
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_margin))
            )
            PlayerSettingsBlock(
                appSettingsState, phoneSettingsAction, phoneSettingsScreenViewModel,
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_margin))
            )
            // The extra bottom padding lets the last block scroll clear of the screen's lower
            // edge.
            OtherSettingsBlock(phoneSettingsAction, phoneSettingsScreenViewModel,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.default_margin),
                    end = dimensionResource(R.dimen.default_margin),
                    bottom = dimensionResource(R.dimen.default_margin_ultra_big))
            )
        }
    }
}
