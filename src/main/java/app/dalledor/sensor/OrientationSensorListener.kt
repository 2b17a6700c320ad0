/*
 * Abstract sensor listener whose subclasses name the sensor types they need and turn each event
 * into pitch, roll and balance. On each event, onSensorChanged measures the smallest change seen
 * so far to use as a level tolerance and picks an orientation from fixed angle thresholds or the
 * forced flags. It then either saves the current readings as that orientation's offsets or
 * subtracts the stored ones, and pushes the result to the host activity's level view, bubble
 * colour, rotation and optional beep. The offset arrays, indexed by Orientation ordinal, are
 * filled by loadCalibration and rewritten by calibration; host must be set before the first event.
 */
package app.dalledor.sensor

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.preference.PreferenceManager
import android.widget.Toast
import com.fenvaro.dalledor.orientation.Orientation
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.dalledor1.ui.activity.MainActivity
import com.fenvaro.strings4bubblelevel1.R
import app.ui.binding.MainDrawerBinding
import kotlin.math.abs
import kotlin.math.min

abstract class OrientationSensorListener(parent: Activity) : SensorEventListener {

    /**
     * Cast to MainActivity on every event, so a host of any other LevelHost type throws
     * ClassCastException there.
     */
    lateinit var host: LevelHost
    @JvmField var sensorManager: SensorManager? = null
    var levelEnabled: Boolean? = null
    @JvmField var running = false

    @JvmField var pitch = 0f
    @JvmField var roll = 0f
    @JvmField var balance = 0f
    var prevPitch = 0f
    var prevRoll = 0f
    var prevBalance = 0f

    val context: Context = parent.applicationContext
    /**
     * The orientation name is appended to these keys on read and write, giving one stored offset
     * per activity class and orientation, e.g. "pitch.com.x.MainActivityTOP".
     */
    var pitchKey = "pitch." + parent.javaClass.name
    var rollKey = "roll." + parent.javaClass.name
    var balanceKey = "balance." + parent.javaClass.name
    /**
     * Read once at construction; later display rotations are not picked up.
     */
    @JvmField val displayRotation: Int = parent.windowManager.defaultDisplay.rotation

    /**
     * Indexed by Orientation.ordinal, so the enum must have at most six constants or the writes in
     * loadCalibration throw.
     */
    val pitchOffsets = FloatArray(6)
    val rollOffsets = FloatArray(6)
    val balanceOffsets = FloatArray(6)
    /**
     * Set to true to make the next event store its readings as offsets; that event clears it, so
     * only one event calibrates.
     */
    var triggerCalibrate = false
    var currentOrientation: Orientation = Orientation.ALL

    // 最小变化量与变化次数（最多计 20 次），用作水平判定的容差
    var tickDelta = 360f
    /**
     * Kept as a Float and compared with 20f; until 20 changed events have been seen, the level
     * check gets tolerance 0. tickDelta starts at 360 so the first real change replaces it.
     */
    var settleCount = 0f

    // 为 true 时按横滚角强制判定为左/右方向，或按俯仰角强制判定为上/下方向
    @JvmField var horizontalMode = false
    /**
     * If both flags are set, the vertical branch runs last and its result wins.
     */
    @JvmField var verticalMode = false

    /**
     * Fills every orientation's offset slot from the keys built from the parent activity's class
     * name and that orientation; a key never saved reads as 0, so that axis is left uncorrected.
     */
    fun loadCalibration(orientation: Orientation?) {
        // Null keeps the current orientation, but offsets are reloaded for every orientation
        // either way.
        currentOrientation = orientation ?: currentOrientation
        val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        for (ori in Orientation.values()) {
            pitchOffsets[ori.ordinal] = pref.getFloat(pitchKey + ori.name, 0f)
            rollOffsets[ori.ordinal] = pref.getFloat(rollKey + ori.name, 0f)
            balanceOffsets[ori.ordinal] = pref.getFloat(balanceKey + ori.name, 0f)
        }
    }

    final override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    final override fun onSensorChanged(event: SensorEvent) {
        // The saved values are those left by the previous event, after its offset subtraction or
        // calibration zeroing.
        prevPitch = pitch
        prevRoll = roll
        prevBalance = balance
        readSensorEvent(event)

        val changed = prevRoll != roll || prevPitch != pitch || prevBalance != balance
        if (changed) {
            if (prevPitch != pitch) {
                // Example: previous pitch 1.5 and new 1.2 give 0.3, so tickDelta becomes min(360,
                // 0.3) = 0.3; it can only shrink, never grow back.
                tickDelta = min(tickDelta, abs(pitch - prevPitch))
            }
            if (prevRoll != roll) {
                tickDelta = min(tickDelta, abs(roll - prevRoll))
            }
            if (prevBalance != balance) {
                tickDelta = min(tickDelta, abs(balance - prevBalance))
            }
            if (settleCount < 20) {
                settleCount++
            }
        }

        // 按强制标志判断左右/上下方向
        if (horizontalMode) {
            // The bounds are exclusive, so roll of exactly 45 gives LEFT.
            currentOrientation = if (roll > 45) Orientation.RIGHT else Orientation.LEFT
        }
        if (verticalMode) {
            // Any pitch outside both ranges also falls to TOP, so this mode only yields TOP or
            // BOTTOM.
            currentOrientation = when {
                pitch < -45 && pitch > -135 -> Orientation.TOP
                pitch > 45 && pitch < 135 -> Orientation.BOTTOM
                else -> Orientation.TOP
            }
        }
        // Neither flag: the orientation is sensed from pitch and roll with the same thresholds.
        if (!horizontalMode && !verticalMode) {
            // Pitch is tested before roll: pitch 60 with roll 80 gives BOTTOM; pitch 10 with roll
            // -50 gives LEFT; pitch 10 with roll 20 gives LANDING.
            currentOrientation = when {
                pitch < -45 && pitch > -135 -> Orientation.TOP
                pitch > 45 && pitch < 135 -> Orientation.BOTTOM
                roll > 45 -> Orientation.RIGHT
                roll < -45 -> Orientation.LEFT
                else -> Orientation.LANDING
            }
        }

        // 校准归零
        if (triggerCalibrate) {
            triggerCalibrate = false
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val edit = pref.edit()
            edit.putFloat(pitchKey + currentOrientation.name, pitch)
            edit.putFloat(rollKey + currentOrientation.name, roll)
            edit.putFloat(balanceKey + currentOrientation.name, balance)
            // commit writes synchronously and reports success; the in-memory offsets change only
            // when it succeeds, so they stay equal to what is stored.
            val success = edit.commit()
            if (success) {
                pitchOffsets[currentOrientation.ordinal] = pitch
                rollOffsets[currentOrientation.ordinal] = roll
                balanceOffsets[currentOrientation.ordinal] = balance
            }
            val activity = host as MainActivity
            val calibMsg = activity.getString(
                if (success) R.string.bubble_level_calibrate_saved else R.string.bubble_level_calibrate_failed
            )
            Toast.makeText(activity, calibMsg, Toast.LENGTH_SHORT).show()
            // The uncorrected readings just became the offsets, so zeroing shows this frame as
            // level.
            pitch = 0f; roll = 0f; balance = 0f
        } else {
            // The orientation was chosen from the uncorrected readings, before this subtraction.
            pitch -= pitchOffsets[currentOrientation.ordinal]
            roll -= rollOffsets[currentOrientation.ordinal]
            balance -= balanceOffsets[currentOrientation.ordinal]
        }

        val activity = host as MainActivity
        // With no orientation provider, none of the view, colour, sound or rotation updates run.
        activity.orientationProvider?.let { orientationListener ->

            // 校准提示音开启时：达到水平且超过间隔则播放提示音
            if (AppRepository.getInstance(activity.application).isCalibreSoundEnabled()) {
                // The settle count and tolerance come from the provider object, not from this
                // listener's fields.
                val delta = if (orientationListener.settleCount >= 20f) orientationListener.tickDelta else 0f

                if (currentOrientation.isLevel(pitch, roll, balance, delta)) {
                    val now = System.currentTimeMillis()
                    // lastSoundTime is updated even when the ringer is not normal, so a silenced
                    // beep still uses up the interval.
                    if (now - activity.lastSoundTime > activity.soundIntervalMs) {
                        val audioMgr = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        if (audioMgr.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            activity.soundPool.play(activity.bipSoundId, 1f, 1f, 1, 0, 1f)
                        }
                        activity.lastSoundTime = System.currentTimeMillis()
                    }
                }
            }

            val binding: MainDrawerBinding = activity.binding
            // The activity's orientation takes priority over the sensed one, but a LEFT or RIGHT
            // result is replaced by the sensed orientation.
            var displayOrientation: Orientation? = activity.currentOrientation ?: currentOrientation
            val isHorizontal =
                displayOrientation == Orientation.LEFT || displayOrientation == Orientation.RIGHT
            if (isHorizontal) {
                displayOrientation = currentOrientation
            }
            val levelView = binding.levelView
            levelView.pitch = pitch
            levelView.roll = roll
            levelView.balance = balance
            val painter = levelView.painter
            if (painter != null) {
                // A holdValue of -1 means nothing is held; otherwise the painter draws the held
                // pitch and roll, and its offset resets to heldOffset only when the orientation
                // changes.
                if (levelView.holdValue != -1f) {
                    if (levelView.orientation != displayOrientation) {
                        levelView.orientation = displayOrientation
                        painter.offset = levelView.heldOffset
                    }
                    painter.update(displayOrientation, levelView.heldPitch, levelView.heldRoll)
                } else {
                    painter.update(displayOrientation, pitch, roll)
                }
            }
            activity.setHorizontal(isHorizontal)
            // The branches are tested in order, so a displayed LANDING wins over a sensed LEFT; a
            // null painter makes the !! throw, and the colour is then left unchanged.
            try {
                val displayed = activity.displayedOrientation
                if (displayed == Orientation.LANDING || currentOrientation == Orientation.LANDING) {
                    activity.setBubbleColor(binding.levelView.painter!!.landingColor)
                } else if (displayed == Orientation.LEFT || currentOrientation == Orientation.LEFT) {
                    activity.setBubbleColor(binding.levelView.painter!!.leftColor)
                } else if (displayed == Orientation.RIGHT || currentOrientation == Orientation.RIGHT) {
                    activity.setBubbleColor(binding.levelView.painter!!.rightColor)
                } else if (displayed == Orientation.TOP || displayed == Orientation.BOTTOM ||
                    currentOrientation == Orientation.TOP || currentOrientation == Orientation.BOTTOM
                ) {
                    activity.setBubbleColor(binding.levelView.painter!!.verticalColor)
                } else {
                    activity.setBubbleColor(binding.levelView.painter!!.landingColor)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With no activity orientation, rotation follows the sensed one: RIGHT 90, LEFT -90,
            // TOP or LANDING 0, BOTTOM 180; otherwise a rotated layout is reset to 0.
            if (activity.currentOrientation == null) {
                if (currentOrientation == Orientation.RIGHT) {
                    activity.setDeviceRotation(90)
                }
                if (currentOrientation == Orientation.LEFT) {
                    activity.setDeviceRotation(-90)
                }
                if (currentOrientation == Orientation.TOP ||
                    currentOrientation == Orientation.LANDING) {
                    activity.setDeviceRotation(0)
                }
                if (currentOrientation == Orientation.BOTTOM) {
                    activity.setDeviceRotation(180)
                }
            } else {
                val changeRotation = binding.changeLayout.rotation
                if (changeRotation != 0f) {
                    activity.setDeviceRotation(0)
                }
            }
        }
    }

    abstract fun getSensors(): List<Int>
    fun getRequiredSensors(): List<Int> = getSensors()
    /**
     * Must set pitch, roll and balance from the event; it runs after the previous values are saved
     * and before the change checks.
     */
    abstract fun readSensorEvent(event: SensorEvent)
}
