/*
 * Selects the keyboard, placeholder and masking that the TextField composable applies.
 */
package app.login

enum class InputType {
    Email,
    Number,
    Password, Text,
    Name
}
