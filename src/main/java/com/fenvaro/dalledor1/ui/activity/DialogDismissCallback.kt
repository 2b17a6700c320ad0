/*
 * Shares one BooleanRef with InitListenerTask, so a freeze made there is seen here; only in that
 * case are the views switched back and the camera bound again.
 */
package com.fenvaro.dalledor1.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Runs when the save-as-record dialog closes, and after a picture is saved (InitListenerTask): if
 * the save froze the live preview ([froze] is true), the preview comes back and the camera is bound again.
 */
class DialogDismissCallback(
    private val froze: Ref.BooleanRef,
    private val activity: CycleRulerActivity,
) : () -> Unit {

    override fun invoke() {
        // The flag is not cleared, so each later call restarts the camera too.
        if (froze.element) {
            val binding = activity.binding
            binding.previewView.visibility = View.VISIBLE
            binding.imageIv.visibility = View.GONE
            activity.startCamera()
        }
    }
}
