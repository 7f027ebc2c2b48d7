/*
 * Sends startup and user-update events through one shared Channel that callers read from
 * getEventFlow. initialize launches three coroutines on the main dispatcher, in the order two,
 * one, three, and each sends a fixed string tag. The blocked-user and student handlers send their
 * whole Context pair instead. No code in this object receives from the channel, so each event
 * waits in a suspended coroutine until an outside reader takes it.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Pair
import com.testbook.tbapp.base.LocaleSettings
import com.testbook.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.testbook.tbapp.models.misc.Student
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

object StartupManager {

    /**
     * With default capacity, each send suspends until a receiver takes the value; the channel is
     * never closed.
     */
    private val eventFlow = Channel<Any>()

    fun initialize(application: Application) {
        // Nothing here waits for the launched tasks to finish.
        setApplication(application)
        launchStartupTaskTwo()
        launchStartupTaskOne()
        launchStartupTaskThree()
    }

    private fun launchStartupTaskOne() {
        // Each call makes a fresh scope and drops the returned Job, so these coroutines cannot be
        // cancelled from here.
        CoroutineScope(Dispatchers.Main).launch {
            runStartupTaskOne()
        }
    }

    private fun launchStartupTaskThree() {
        CoroutineScope(Dispatchers.Main).launch {
            runStartupTaskThree()
        }
    }

    // The application is not retained here.
    fun setApplication(application: Application) {
    }

    fun updateLocale(context: Context) {
        // The language code is applied to the context's configuration and pushed to that context's
        // resources with its display metrics.
        val locale = Locale(LocaleSettings.getInstance().getLanguageCode())
        val configuration: Configuration = context.resources.configuration
        configuration.locale = locale
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    fun launchStartupTaskTwo() {
        CoroutineScope(Dispatchers.Main).launch {
            runStartupTaskTwo()
        }
    }

    /**
     * The two literals differ, so this always returns true.
     */
    fun isAppKeyInvalid() = "psssbexciseinspector" != "tbapp"

    fun handleBlockedUser(contextBlockedUserPair: Pair<Context, BlockedUserDetails>) {
        CoroutineScope(Dispatchers.Main).launch {
            // Receivers get an Any and must tell tag strings from pairs by type.
            handleBlockedUserTask(contextBlockedUserPair)
        }
    }

    fun handleStudentUpdate(contextStudentPair: Pair<Context, Student>) {
        CoroutineScope(Dispatchers.Main).launch {
            handleStudentUpdateTask(contextStudentPair)
        }
    }

    fun getEventFlow(): Channel<Any> {
        return eventFlow
    }

    private suspend fun runStartupTaskOne() {
        eventFlow.send("startupTaskOne")
    }

    private suspend fun runStartupTaskTwo() {
        eventFlow.send("startupTaskTwo")
    }

    private suspend fun runStartupTaskThree() {
        eventFlow.send("startupTaskThree")
    }

    private suspend fun handleBlockedUserTask(pair: Pair<Context, BlockedUserDetails>) {
        eventFlow.send(pair)
    }

    private suspend fun handleStudentUpdateTask(pair: Pair<Context, Student>) {
        eventFlow.send(pair)
    }
}
