/*
 * Function object that builds a new AppRepository from the given Application on each invocation.
 */
package com.fenvaro.dalledor1.repository

import android.app.Application

internal object AppRepositoryCreator : (Application) -> AppRepository {
    override fun invoke(application: Application): AppRepository = AppRepository(application)
}
