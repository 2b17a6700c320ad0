package com.fenvaro.dalledor1

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream

/** Draws the activity's decor view into a Bitmap (needs @GraphicsMode(NATIVE)) and writes a PNG. */
object Shots {
    @JvmStatic
    fun capture(activity: Activity, file: File): Bitmap {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bmp
    }
}
