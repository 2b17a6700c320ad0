/*
 * Checks the main-screen bubble level by feeding readings straight to the shadow SensorManager.
 * launch() registers one orientation sensor before the first start, and tilt() pushes a reading to
 * the registered listeners and then idles so the view animates. dialog() and click() find dialogs
 * by fragment tag and press their buttons, and tapReadout() touches the first readout. Settings
 * are written to AppRepository's preferences before a start, and results are read from the
 * LevelPainter, toasts and the shadow SoundPool.
 */
package com.fenvaro.dalledor1

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import com.fenvaro.dalledor.model.DisplayType
import com.fenvaro.dalledor.orientation.Orientation
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.dalledor1.ui.activity.CycleRulerActivity
import com.fenvaro.dalledor1.ui.activity.MainActivity
import com.fenvaro.dalledor1.ui.activity.RemoveAdsActivity
import com.fenvaro.dalledor1.ui.activity.RulerModelActivity
import com.fenvaro.dalledor1.ui.activity.SettingsActivity
import com.fenvaro.dalledor1.ui.activity.ruler.BeelineRulerActivity
import com.fenvaro.dalledor1.ui.activity.ruler.FlatRulerActivity
import level.LevelPainter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** The bubble level on the main screen, driven by Robolectric's orientation sensor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LevelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sensors get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor: Sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)

    /** Starts the main screen (or shows [c] again) with Robolectric's orientation sensor present. */
    private fun launch(c: ActivityController<MainActivity>? = null): ActivityController<MainActivity> {
        // The sensor is registered only on the first start; later starts in the same test find it
        // already there.
        if (c == null) shadowOf(sensors).addSensor(sensor)
        // With a controller, the existing activity is shown again instead of a new one being
        // started; the short idle lets the first frames run.
        return (c?.shown() ?: launch(MainActivity::class.java)).also { idle(100) }
    }

    private fun MainActivity.painter(): LevelPainter = binding.levelView.painter

    /** One TYPE_ORIENTATION reading (azimuth, pitch, roll), then 1 s of frames. */
    private fun tilt(pitch: Float, roll: Float) {
        val event = SensorEventBuilder.newBuilder().setSensor(sensor)
            .setValues(floatArrayOf(0f, pitch, roll)).setTimestamp(SystemClock.elapsedRealtimeNanos()).build()
        shadowOf(sensors).sendSensorEventToListeners(event)
        idle(1_000)
    }

    private fun dialog(a: MainActivity, tag: String): DialogFragment {
        idle()
        // The cast throws if no fragment carries the tag, so a missing dialog fails here.
        return a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    private fun click(d: DialogFragment, id: Int) {
        d.dialog!!.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun tapReadout(a: MainActivity) {
        val lv = a.binding.levelView
        val x = (lv.firstButtonLeft + lv.firstButtonRight) / 2f
        val y = (lv.firstButtonTop + lv.firstButtonBottom) / 2f
        // Only an up event at the middle of the first readout button is sent, and the view acts on
        // it without a down.
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun sensorEventsMoveTheReadingAndTheDrawnBubble() {
        val a = launch().get()
        val p = a.painter()
        assertEquals(p.centerX.toFloat(), p.bubbleX, 0.5f)
        tilt(5f, 3f)
        // The reading (pitch 5, roll 3) shows roll as the first value and pitch as the second; the
        // bubble moves more than 10 px right and down.
        assertEquals(3f, p.firstValue, 0f)
        assertEquals(5f, p.secondValue, 0f)
        assertTrue(p.bubbleX > p.centerX + 10 && p.bubbleY > p.centerY + 10)
    }

    @Test
    fun calibrateThenReset() {
        val a = launch().get()
        tilt(2f, 1f)
        a.binding.calibrateLayout.performClick()
        // OK stores the current (2, 1) reading as the zero for the present orientation, so the
        // same tilt afterwards reads 1 − 1 = 0.
        click(dialog(a, "dialog_calibration"), com.fenvaro.note.dialog.R.id.dialog_ok_bt)
        tilt(2f, 1f)
        assertEquals(a.getString(R.string.bubble_level_calibrate_saved), ShadowToast.getTextOfLatestToast())
        tilt(2f, 1f)
        assertEquals(0f, a.painter().firstValue, 0f)
        a.binding.calibrateLayout.performClick()
        // The neutral button drops the stored zero, and the raw roll of 1 comes back.
        click(dialog(a, "dialog_calibration"), com.fenvaro.note.dialog.R.id.dialog_neutral_bt)
        assertEquals(a.getString(R.string.bubble_level_calibrate_restored), ShadowToast.getTextOfLatestToast())
        tilt(2f, 1f)
        assertEquals(1f, a.painter().firstValue, 0f)
    }

    @Test
    fun calibrationBelongsToItsOrientationAcrossStarts() {
        val c = launch()
        // Change mode lets the sensed orientation pick the view: (-80, 0) gives TOP and (0, -60)
        // gives LEFT.
        c.get().binding.changeLayout.performClick()
        tilt(-80f, 0f)
        val top = c.get().painter().firstValue to c.get().painter().secondValue
        tilt(0f, -60f)
        c.get().binding.calibrateLayout.performClick()
        click(dialog(c.get(), "dialog_calibration"), com.fenvaro.note.dialog.R.id.dialog_ok_bt)
        tilt(0f, -60f)
        // The first activity is destroyed and a fresh one started, so the calibration must come
        // from storage.
        c.pause().stop().destroy()
        val a = launch(MainActivity::class.java).also { idle(100) }.get()
        tilt(0f, -60f)
        assertEquals(0f, a.painter().firstValue, 0f) // LEFT keeps its zero
        tilt(-80f, 0f)
        assertEquals(top, a.painter().firstValue to a.painter().secondValue) // TOP is not shifted by it
    }

    @Test
    fun calibrationDialogClosesWhenTheScreenIsRecreated() {
        val c = launch()
        c.get().binding.calibrateLayout.performClick()
        dialog(c.get(), "dialog_calibration")
        // Recreating and then showing again must not bring the calibration dialog back.
        launch(c.recreate())
        assertNull(c.get().supportFragmentManager.findFragmentByTag("dialog_calibration"))
    }

    @Test
    fun lockHoldsTheReading() {
        val a = launch().get()
        tilt(3f, 4f)
        a.binding.lockLayout.performClick()
        tilt(10f, 12f)
        // Locked at roll 4, the new reading with roll 12 is ignored; unlocking lets it through.
        assertEquals(4f, a.painter().firstValue, 0f)
        assertEquals(a.getString(R.string.bubble_level_lock_ruler), a.binding.lockTv.text.toString())
        a.binding.lockLayout.performClick()
        tilt(10f, 12f)
        assertEquals(12f, a.painter().firstValue, 0f)
        assertEquals(a.getString(R.string.unlock), a.binding.lockTv.text.toString())
    }

    @Test
    fun changeModeFollowsTheDeviceAndSurvivesRecreate() {
        val c = launch()
        c.get().binding.changeLayout.performClick()
        tilt(-80f, 0f)
        assertEquals(Orientation.TOP, c.get().painter().orientation)
        launch(c.recreate())
        // The recreated screen has no current orientation until a reading arrives.
        assertEquals(null, c.get().currentOrientation)
        tilt(0f, 70f)
        assertEquals(Orientation.RIGHT, c.get().painter().orientation)
        // The change button turns with the orientation: 90° for RIGHT, and back to 0° once the
        // mode is ALL again.
        assertEquals(90f, c.get().binding.changeLayout.rotation, 0f)
        c.get().binding.changeLayout.performClick()
        tilt(0f, 70f)
        assertEquals(Orientation.ALL, c.get().currentOrientation)
        assertEquals(0f, c.get().binding.changeLayout.rotation, 0f)
    }

    @Test
    fun tapOnAReadoutPicksTheDisplayType() {
        val a = launch().get()
        // A roll of 22.5° shows as 41.4% in inclination, since tan 22.5° ≈ 0.414.
        tilt(0f, 45f / 2)
        tapReadout(a)
        click(dialog(a, "dialog_level_display_type"), R.id.inclination_rb)
        // The choice is stored by enum name in the app preferences.
        assertEquals("INCLINATION", AppRepository.getInstance(app).displayType)
        assertEquals(DisplayType.INCLINATION, a.painter().displayType)
        assertEquals("41.4%", a.painter().displayType.display(a.painter().firstValue))
    }

    @Test
    fun bipWhenLevelOnlyWithSoundOn() {
        val a = launch().get()
        tilt(0f, 0f)
        // A (0, 0) reading is level, so the bip plays while the sound setting is untouched.
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.bip))
        // commit() writes synchronously, so the new screen started next reads the sound as off.
        AppRepository.getInstance(app).preferences.edit().putBoolean("bubble_level_calibre_sound", false).commit()
        val b = launch(MainActivity::class.java).also { idle(100) }.get()
        tilt(0f, 0f)
        assertFalse(shadowOf(b.soundPool).wasResourcePlayed(R.raw.bip))
    }

    @Test
    fun drawerEntriesStartTheirScreensAndBackClosesThenLeaves() {
        val a = launch().get()
        val header = a.binding.navigationView.getHeaderView(0)
        val pages = mapOf(
            R.id.ruler_layout to BeelineRulerActivity::class.java, R.id.ruler_2d_layout to FlatRulerActivity::class.java,
            R.id.cycle_ruler_layout to CycleRulerActivity::class.java, R.id.ruler_model_layout to RulerModelActivity::class.java,
            R.id.settings_layout to SettingsActivity::class.java, R.id.remove_ads_layout to RemoveAdsActivity::class.java,
        )
        for ((id, page) in pages) {
            header.findViewById<View>(id)!!.performClick()
            idle(300)
            // nextStartedActivity removes what it returns, so each entry is checked against only
            // its own start.
            assertEquals(page.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
        header.findViewById<View>(R.id.rate_layout)!!.performClick()
        idle(300)
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).nextStartedActivity.action)
        header.findViewById<View>(R.id.theme_layout)!!.performClick()
        idle(300)
        assertNotNull(a.supportFragmentManager.findFragmentByTag("dialog_theme"))
        shadowOf(a).clickMenuItem(R.id.menu_pro)
        assertEquals(RemoveAdsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        // The first back closes the open drawer without finishing; the second, with the drawer
        // closed, finishes the activity.
        a.onBackPressedDispatcher.onBackPressed()
        repeat(3) { idle(300); a.binding.drawerLayout.computeScroll() } // the close animation's frames
        assertFalse(a.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertFalse(a.isFinishing)
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun sensedOrientationIsClassifiedFromPitchAndRoll() {
        val c = launch()
        c.get().binding.changeLayout.performClick()
        // Pitch -90 or 90 gives TOP or BOTTOM, roll 60 or -60 gives RIGHT or LEFT, and a small
        // (10, 10) tilt lies flat as LANDING.
        val cases = listOf(floatArrayOf(-90f, 0f) to Orientation.TOP, floatArrayOf(90f, 0f) to Orientation.BOTTOM,
            floatArrayOf(0f, 60f) to Orientation.RIGHT, floatArrayOf(0f, -60f) to Orientation.LEFT,
            floatArrayOf(10f, 10f) to Orientation.LANDING)
        for ((angles, expected) in cases) {
            tilt(angles[0], angles[1])
            assertEquals(expected, c.get().painter().orientation)
        }
    }

    @Test
    fun lockInChangeModeIsKeptAcrossStartsThenUnlockFollowsTheDevice() {
        val c = launch()
        c.get().binding.changeLayout.performClick()
        tilt(0f, -60f)
        c.get().binding.lockLayout.performClick()
        c.pause().stop().destroy()
        val a = launch(MainActivity::class.java).also { idle(100) }.get()
        // The lock and the LEFT orientation come back on a fresh start before any reading.
        assertTrue(a.binding.levelView.lockStatus)
        assertEquals(a.getString(R.string.bubble_level_lock_ruler), a.binding.lockTv.text.toString())
        assertEquals(Orientation.LEFT, a.displayedOrientation)
        tilt(0f, -60f)
        tilt(-80f, 0f) // locked on LEFT, horizontal mode keeps it there
        assertEquals(Orientation.LEFT, a.painter().orientation)
        // While locked, the bubble keeps LEFT's colour even though the device is held as for TOP.
        assertEquals(a.painter().leftColor, a.bubbleColor)
        a.binding.lockLayout.performClick()
        tilt(-80f, 0f)
        assertEquals(Orientation.TOP, a.painter().orientation)
        assertEquals(a.getString(R.string.unlock), a.binding.lockTv.text.toString())
    }

    @Test
    fun readoutsFormatEachDisplayType() {
        // 45° is tan 45° = 1: 100.0% as inclination, and a rise of 12.0 on a run of 12 as roof
        // pitch.
        assertEquals("45.0°", DisplayType.ANGLE.display(45f))
        assertEquals("100.0%", DisplayType.INCLINATION.display(45f))
        assertEquals("12.0/12", DisplayType.ROOF_PITCH.display(45f))
    }

    @Test
    fun hiddenAngleLeavesTheReadoutsDeaf() {
        // The preference is written before launch, so the first screen starts with the angle
        // hidden.
        AppRepository.getInstance(app).preferences.edit().putBoolean("show_bubble_level_angle", false).commit()
        val a = launch().get()
        tilt(0f, 10f)
        tapReadout(a)
        // With the angle hidden, a tap on the readout opens no display-type dialog.
        assertNull(a.supportFragmentManager.findFragmentByTag("dialog_level_display_type"))
    }

    @Test
    fun bubbleStaysInsideTheVialAndEconomyModeJumps() {
        AppRepository.getInstance(app).preferences.edit().putBoolean("bubble_level_economy_mode", true).commit()
        val p = launch().get().painter()
        tilt(80f, 80f)
        // r is the largest distance the bubble centre may have from the vial centre: half the
        // level size less the bubble's radius.
        val r = p.levelSize / 2f - p.bubbleRadius()
        // A steep (80, 80) tilt puts the bubble on that limit within 1 px.
        assertEquals(r.toDouble(), Math.hypot((p.bubbleX - p.centerX).toDouble(), (p.bubbleY - p.centerY).toDouble()), 1.0)
        // With economy mode on, the offset has reached the full 80 after one reading.
        assertEquals(80f, p.offset, 0f)
    }

    @Test
    fun bipWaitsForTheInterval() {
        val a = launch().get()
        tilt(0f, 0f)
        // The played records are cleared after the first bip, so the check sees only the second
        // level reading, one second later.
        shadowOf(a.soundPool).clearPlayed()
        tilt(0f, 0f)
        assertFalse(shadowOf(a.soundPool).wasResourcePlayed(R.raw.bip))
    }

    /** The main screen with the level drawn and its readouts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun screenshotOfTheMainScreen() {
        val a = launch().get()
        tilt(3f, -6f)
        val shot = Shots.check(a, "level-main.png")
        // getLocationInWindow gives the level view's offset, turning the painter's centre into
        // screenshot coordinates.
        val at = IntArray(2).also { a.binding.levelView.getLocationInWindow(it) }
        // The pixel at the level centre must differ from the left edge at mid-height, showing that
        // the level was drawn.
        assertTrue(shot.getPixel(at[0] + a.painter().centerX, at[1] + a.painter().centerY) != shot.getPixel(0, shot.height / 2))
    }
}
