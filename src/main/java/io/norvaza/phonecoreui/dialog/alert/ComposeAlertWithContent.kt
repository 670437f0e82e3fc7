/*
 * Shows a Material3 alert dialog whose body is an optional title above caller-supplied composable
 * content, hosted through BaseComposeDialogWrapper. The wrapper hands the content lambda a dismiss
 * function, which is combined with the optional onDismiss callback into one dismiss request. A
 * font family is merged into LocalTextStyle so every Text inside, including the caller's content,
 * inherits it unless overridden. The isCancelable flag decides whether back press and outside taps
 * reach that dismiss request.
 */
package io.norvaza.phonecoreui.dialog.alert

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper

/**
 * With isCancelable false there is no built-in way to close the dialog, since no buttons are drawn
 * here, so content must provide one.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeAlertWithContent(
    context: Context,
    private val title: String? = null,
    private val isCancelable: Boolean,
    private val content: @Composable (() -> Unit)? = null,
    private val onDismiss: (() -> Unit)? = null,
) : BaseComposeDialogWrapper(
    context,
    content = {dismiss ->
        CompositionLocalProvider(
            LocalTextStyle provides LocalTextStyle.current.merge(
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.product_sans_regular))
                )
            )
        ) {
            // Keyed remember keeps the same lambda across recompositions until onDismiss or
            // dismiss changes; the caller's callback runs before the wrapper's dismiss.
            val onDismissRequest = remember(onDismiss, dismiss) { { onDismiss?.invoke();dismiss() } }

            BasicAlertDialog(
                onDismissRequest = onDismissRequest,
                properties = DialogProperties(
                    dismissOnBackPress = isCancelable,
                    dismissOnClickOutside = isCancelable,
                    usePlatformDefaultWidth = true
                )
            ) {
                Surface(
                    shape = RoundedCornerShape(dimensionResource(R.dimen.default_material3_rounded_corner)),
                    color = colorResource(R.color.dialog_background_color),
                ) {
                    Column(
                        modifier = Modifier.padding(dimensionResource(R.dimen.default_margin_big)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        if (title != null) {
                            Text(
                                text = title,
                                modifier = Modifier.align(Alignment.Start),
                                color = colorResource(R.color.white),
                                fontSize = dimensionResource(R.dimen.text_big).value.sp,
                                fontWeight = FontWeight.W400,
                                textAlign = TextAlign.Start,
                            )

                            // The spacer exists only with a title, so untitled content starts
                            // directly at the column's padding.
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin)))
                        }


                        // When content is null the dialog shows only the title, or an empty padded
                        // surface if both are null.
                        content?.invoke()
                    }
                }
            }
        }
    }
)
