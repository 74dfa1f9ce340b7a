/*
 * Wraps the Material TextField in one composable that picks its keyboard setup, placeholder and
 * masking from an InputType. The field holds its own TextFieldValue in remembered state and passes
 * only the plain text of each edit up through onTextChange, so the caller works with strings
 * alone. Every branch shares one colour set with transparent indicator lines, a full-width
 * shadowed modifier and a small rounded shape.
 */
package app.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color

/**
 * The text parameter is only placeholder text, for the Number and Text kinds, and never fills the
 * field. The placeholder lambda is used only by the Text kind, as a trailing icon. The
 * keyboardOptions parameter is read only by the Password and Text kinds.
 */
@Composable
fun TextField(
    inputType: InputType,
    text: String = "",
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions? = KeyboardActions(onAny = {}),
    // IME action used by the Name field
    keyboardType: ImeAction = ImeAction.Next,
    keyboardOptions: KeyboardOptions? = KeyboardOptions(),
    placeholder: (@Composable () -> Unit)?,
    onTextChange: (String) -> Unit
) {
    // The field starts empty and stays independent of text. Because remember has no key, typed
    // content survives recomposition, and callers cannot clear it from outside.
    var textFieldValue by remember { mutableStateOf(TextFieldValue()) }


    // Transparent indicator colours remove the Material underline in every state. A white
    // background and black text are kept whether or not the field is focused.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = Color.Black,
        disabledTextColor = Color.Transparent,
        backgroundColor = Color.White,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )
    // RoundedCornerShape with an Int takes percent. The shadow outline therefore has 16% corners
    // while the field itself is drawn with 4% corners.
    val inputModifier: Modifier = Modifier.fillMaxWidth(1.0f)
        .shadow(elevation = 8.dp, shape = RoundedCornerShape(16), clip = false)
    val shape = RoundedCornerShape(4)
    // Local state is updated first so the field shows the new text and cursor. Only the string is
    // forwarded, so selection and composition never reach the caller.
    val onValueChange: (TextFieldValue) -> Unit = {
        textFieldValue = it
        onTextChange(it.text)
    }

    when (inputType) {
        // Email uses fixed keyboard options and ignores both keyboardActions and keyboardOptions.
        InputType.Email -> {
            TextField(
                value = textFieldValue,
                onValueChange = onValueChange,
                modifier = inputModifier,
                placeholder = { Text(text = "Email", color = ColorPalette.mediumGray) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                shape = shape,
                colors = colors
            )
        }
        // A null keyboardActions falls back to a handler that does nothing.
        InputType.Number -> {
            TextField(
                value = textFieldValue,
                onValueChange = onValueChange,
                modifier = inputModifier,
                placeholder = { Text(text = text, color = ColorPalette.mediumGray) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = keyboardActions ?: KeyboardActions(onAny = {}),
                shape = shape,
                colors = colors
            )
        }
        // The masking affects display only, so onTextChange still receives the unmasked password.
        InputType.Password -> {
            TextField(
                value = textFieldValue,
                onValueChange = onValueChange,
                modifier = inputModifier,
                placeholder = { Text(text = "Password", color = ColorPalette.mediumGray) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = keyboardOptions ?: KeyboardOptions(),
                keyboardActions = keyboardActions ?: KeyboardActions(),
                shape = shape,
                colors = colors
            )
        }
        // keyboardOptions defaults to a non-null KeyboardOptions(), so the Words/Ascii options
        // apply only when null is passed explicitly. keyboardActions must be non-null, because !!
        // throws on null.
        InputType.Text -> TextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = inputModifier,
            placeholder = { Text(text = text, color = ColorPalette.mediumGray) },
            trailingIcon = placeholder,
            keyboardOptions = keyboardOptions ?: KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Ascii,
                imeAction = ImeAction.Next
            ),
            keyboardActions = keyboardActions!!,
            shape = shape,
            colors = colors
        )

        // Capitalisation and keyboard type are fixed here, while the IME action comes from the
        // caller. keyboardActions must be non-null, as in the Text kind.
        InputType.Name -> TextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = inputModifier,
            placeholder = { Text(text = "Name", color = ColorPalette.mediumGray) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Ascii,
                imeAction = keyboardType
            ),
            keyboardActions = keyboardActions!!,
            shape = shape,
            colors = colors
        )

        else -> TextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = inputModifier,
            placeholder = { Text(text = text, color = ColorPalette.mediumGray) },
            shape = shape,
            colors = colors
        )
    }
    // The caller's modifier is applied to an empty box below the field
    Box(modifier = modifier) {}

}
