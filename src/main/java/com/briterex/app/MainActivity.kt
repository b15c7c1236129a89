/*
 * Opens the app on a single full-screen WebViewPage for a fixed start URL inside a themed
 * Scaffold, passing a lambda that closes the activity with finish().
 */
package com.briterex.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.briterex.app.ui.theme.AppTheme

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars; the Scaffold's innerPadding below keeps the
        // page clear of them.
        enableEdgeToEdge()

        setContent {
            AppTheme {
                // Padding comes before fillMaxSize, so the page fills only the space left inside
                // the insets.
                Scaffold(
                    modifier = Modifier.fillMaxSize()
                ) { innerPadding ->
                    WebViewPage(
                        url = "https://site.example/start",
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                    ) { finish() } // <- callback for back press
                }
            }
        }
    }
}
