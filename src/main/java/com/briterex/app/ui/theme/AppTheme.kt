/*
 * Wraps content in MaterialTheme with its default colours, typography and shapes.
 */
package com.briterex.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
