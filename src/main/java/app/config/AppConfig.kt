/*
 * Exposes one app key string through a static getter; the two literals compared always differ, so
 * the first branch is used.
 */
package app.config

class AppConfig {

    companion object {
        private val appKey: String = if ("psssbexciseinspector" != "tbapp") {
            "YOUR_PARENT_APP_ID,psssbexciseinspector"
        } else {
            "psssbexciseinspector"
        }

        @JvmStatic
        fun getAppKey(): String {
            return appKey
        }
    }
}
