/*
 * Function object returning the repository application's private "sp_app_data" preferences file
 * each time it is invoked.
 */
package com.fenvaro.dalledor1.repository

import android.content.Context
import android.content.SharedPreferences

internal class AppRepositorySharedPreferences(private val repository: AppRepository) :
    () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        repository.application.getSharedPreferences("sp_app_data", Context.MODE_PRIVATE)
}
