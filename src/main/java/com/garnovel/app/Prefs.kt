/*
 * Keeps the preferences file name and setting keys in one place so callers use identical strings.
 */
package com.garnovel.app

import android.content.Context
import android.content.SharedPreferences

object Prefs {
    const val NAME = "tvmap"
    const val KEY_AMAP = "amap_key"
    const val KEY_TRAFFIC = "traffic"
    const val KEY_MAP_TYPE = "map_type"
    const val KEY_SHOW_TEXT = "show_text"

    /**
     * Opens the file in private mode, limiting access to this app.
     */
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
}
