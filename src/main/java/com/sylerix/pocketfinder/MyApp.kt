/*
 * Stores the running Application in onCreate so getContext can return it from anywhere.
 */
package com.sylerix.pocketfinder

import android.app.Application
import android.content.Context

/** The application: keeps its context for code that has none at hand (PocketFinderApi's interceptor). */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: MyApp

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has run.
         */
        @JvmStatic
        fun getContext(): Context = instance
    }
}
