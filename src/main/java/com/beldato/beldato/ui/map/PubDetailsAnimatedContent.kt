/*
 * Draws the pub details panel as animated content, placed in the enclosing ConstraintLayout
 * through the given reference using LinkStartEndOrderedConstraints. On each composition it reads
 * the selected bar from the view model and passes it to PubDetails, together with the
 * NavController, the view model and a ClearSelectedPubAction that closes the panel.
 */
package com.beldato.beldato.ui.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import details.PubDetails
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.model.Bar

class PubDetailsAnimatedContent(
    private val layoutScope: ConstraintLayoutScope,
    private val constraintSet: ConstrainedLayoutReference,
    private val analytics: NavController,
    private val viewModel: MapViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val modifier = Modifier
        val layoutModifier = with(layoutScope) { modifier.constrainAs(constraintSet, LinkStartEndOrderedConstraints) }
        
        Column(modifier = layoutModifier) {
            val bar = viewModel.selectedCity.value
            // With no selected bar, PubDetails still receives a default Bar() rather than null.
            val pub = bar ?: Bar()
            
            PubDetails(analytics, pub, viewModel, ClearSelectedPubAction(viewModel))
        }
    }
}
