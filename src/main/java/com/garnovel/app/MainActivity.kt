/*
 * Inflates the main layout through its generated binding, sets it as the content view and forwards
 * each lifecycle step to the layout's mapView, passing the saved state on creation.
 */
package com.garnovel.app

import android.app.Activity
import android.os.Bundle
import com.garnovel.app.databinding.ActivityMainBinding

/**
 * The launcher activity: shows the main screen and drives its map view through the lifecycle.
 */
class MainActivity : Activity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The map is paused here, and destroyed below, before super runs: the reverse of onCreate
        // and onResume, where super runs first.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
