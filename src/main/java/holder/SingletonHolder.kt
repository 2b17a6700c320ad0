package holder

import android.app.Application
import com.fenvaro.dalledor1.repository.AppRepository

/**
 * Holds the one AppRepository of the process, made on the first getInstance call from the
 * application. (Java callers declare it without type arguments, so it has none.)
 */
class SingletonHolder(private val creator: (Application) -> AppRepository) {
    private var instance: AppRepository? = null

    // A new Application comes only with a new process (or a new test run).
    @Synchronized
    fun getInstance(application: Application): AppRepository =
        instance?.takeIf { it.application === application } ?: creator(application).also { instance = it }
}
