/*
 * Reads the JVM default locale's language code through one shared instance.
 */
package com.testbook.tbapp.base

import java.util.Locale

class LocaleSettings {

    fun getLanguageCode(): String {
        return Locale.getDefault().language
    }

    companion object {
        /**
         * Single instance created eagerly and returned by getInstance.
         */
        private val instance = LocaleSettings()

        @JvmStatic
        fun getInstance(): LocaleSettings {
            return instance
        }
    }
}
