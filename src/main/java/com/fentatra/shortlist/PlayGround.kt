/*
 * An activity that has its GetEvents field injected and then shows the play ground layout; it does
 * nothing else with that field.
 */
package com.fentatra.shortlist

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.fentatra.shortlist.common.inject.Injector

import javax.inject.Inject

import use_case.event.GetEvents

class PlayGround: AppCompatActivity() {

    @Inject
    lateinit var getEvents: GetEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
        setContentView(R.layout.activity_play_ground)

    }
}
