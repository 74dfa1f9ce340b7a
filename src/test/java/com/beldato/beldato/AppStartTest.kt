/*
 * Starts the real MainActivity under Robolectric with native graphics. It saves the first screen
 * as a PNG and prints the texts it shows. Unlike AppTest, it sets up neither Firebase's provider
 * nor the location flag.
 */
package com.beldato.beldato

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start example (README): launches MainActivity through BeldaToApp under Robolectric, waits for
 * the first screen, saves it as target/screens/start.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The app starts Koin; stopping it after each test lets the next launch start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        compose.waitForIdle()
        val root = compose.activity.window.decorView
        // An ARGB_8888 bitmap the size of the laid-out decor view; the view draws itself into it
        // through a Canvas.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/start.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Reads the merged semantics tree, where one node's texts can include its children's.
        val texts = compose.onAllNodes(SemanticsMatcher("has text") { it.config.getOrNull(SemanticsProperties.Text) != null })
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }
        println("Screen saved to ${file.absolutePath}")
        println("Texts on the first screen: $texts")
    }
}
