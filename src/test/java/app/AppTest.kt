/*
 * Robolectric tests that run against the App instance, read StartupManager's event channel, and
 * check the startup event order, locale updating, forwarded pairs and the app key.
 */
package app

import android.content.Context
import android.os.Looper
import android.util.Pair
import app.config.AppConfig
import app.startup.StartupManager
import com.testbook.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.testbook.tbapp.models.misc.Student
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Drains leftover events after each test so they cannot leak into the next test's list.
     */
    @After
    fun drain() {
        events()
    }

    private fun events(): List<Any> {
        // Runs pending main-looper tasks first so any events they post are already queued.
        shadowOf(Looper.getMainLooper()).idle()
        // Stops at the first failed tryReceive, whose getOrNull is null, so an empty channel
        // yields an empty list.
        return generateSequence { StartupManager.getEventFlow().tryReceive().getOrNull() }.toList()
    }

    @Test
    fun startRunsTasksInLaunchOrder() {
        assertTrue(context is App)
        assertEquals(listOf("startupTaskTwo", "startupTaskOne", "startupTaskThree"), events())
    }

    @Test
    fun updateLocaleAppliesDefaultLanguage() {
        Locale.setDefault(Locale.GERMANY)
        StartupManager.updateLocale(context)
        assertEquals("de", context.resources.configuration.locale.language)
    }

    @Test
    fun blockedUserPairArrives() {
        val pair = Pair(context, BlockedUserDetails())
        StartupManager.handleBlockedUser(pair)
        // Checks only the newest event; the same instances are reused, so BlockedUserDetails
        // matches by identity.
        assertEquals(pair, events().last())
    }

    @Test
    fun studentUpdatePairArrives() {
        val pair = Pair(context, Student())
        StartupManager.handleStudentUpdate(pair)
        assertEquals(pair, events().last())
    }

    @Test
    fun appKey() {
        assertTrue(StartupManager.isAppKeyInvalid())
        assertEquals("YOUR_PARENT_APP_ID,psssbexciseinspector", AppConfig.getAppKey())
    }
}
