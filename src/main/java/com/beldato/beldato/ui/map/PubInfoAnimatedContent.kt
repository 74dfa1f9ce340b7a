/*
 * Shows the share screen as animated content, filling in the user name, profile name and user id
 * from the profile in placesResult. Each field becomes an empty string when the result or profile
 * is missing, and the opening message comes from placesService.
 */
package com.beldato.beldato.ui.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import share.ShareScreen

class PubInfoAnimatedContent(
    private val viewModel: MapViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val user = viewModel.placesResult.value
        val profile = user?.profile
        val userName = profile?.userName ?: ""
        val profileName = profile?.profileName ?: ""
        val userId = profile?.userId ?: ""
        ShareScreen(
            userName = userName,
            profileName = profileName,
            userId = userId,
            initialMessage = viewModel.placesService.initialMessage,
        )
    }
}
