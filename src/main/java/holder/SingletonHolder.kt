/*
 * Lazily creates one AppRepository per Application through the supplied creator, caching it and
 * handing it back on later calls.
 */
package holder

import android.app.Application
import com.fenvaro.dalledor1.repository.AppRepository

/**
 * Holds the one AppRepository of the process, made on the first getInstance call from the
 * application.
 */
class SingletonHolder(private val creator: (Application) -> AppRepository) {
    /**
     * Touched only inside the synchronized getInstance, so two threads cannot both run creator at
     * once; the match uses identity (===), not equals.
     */
    private var instance: AppRepository? = null

    // An instance made for another Application is replaced.
    @Synchronized
    fun getInstance(application: Application): AppRepository =
        instance?.takeIf { it.application === application } ?: creator(application).also { instance = it }
}
