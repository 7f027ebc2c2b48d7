/*
 * Application subclass that passes itself to StartupManager initialization on creation.
 */
package app

import android.app.Application
import app.startup.StartupManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        StartupManager.initialize(this)
    }
}
