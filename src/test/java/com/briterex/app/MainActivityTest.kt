/*
 * Robolectric tests that start MainActivity and check the WebView it shows and how the back button
 * behaves. The activity is built once per test instance. The WebView is found lazily after the
 * main looper is idled, so pending Compose work has created it before any test reads it.
 */
package com.briterex.app

import android.graphics.Insets
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val webView by lazy { shadowOf(Looper.getMainLooper()).idle(); find(activity.window.decorView)!! }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null if there is
     * none.
     */
    private fun find(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun startsAndLoadsThePage() {
        assertEquals("https://site.example/start", shadowOf(webView).lastLoadedUrl)
        webView.settings.run { assertTrue(javaScriptEnabled && domStorageEnabled && !allowFileAccess) }
        assertNotNull(webView.webViewClient)
        // Reads the activity's theme from the package manager rather than from the runtime theme.
        assertEquals(R.style.Theme_App, activity.packageManager.getActivityInfo(activity.componentName, 0).themeResource)
        assertEquals("App", activity.title)
    }

    @Test
    fun backWalksHistoryThenFinishes() {
        activity.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 60, 0, 0)).build())
        // Two entries make canGoBack true for the first press only. After one goBack a single
        // entry is left, so the second press reaches onCloseApp and finishes the activity.
        shadowOf(webView).run { pushEntryToHistory("https://site.example/start"); pushEntryToHistory("https://site.example/next") }
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
