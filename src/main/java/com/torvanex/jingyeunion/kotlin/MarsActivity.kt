/*
 * Sets activity_mars as the content view when the activity is created and does nothing else.
 */
package com.torvanex.jingyeunion.kotlin

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.torvanex.jingyeunion.R

class MarsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mars)
    }
}
