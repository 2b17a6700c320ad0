/*
 * Hosts a RulerView with save, update, unit and back controls, and inflates activity_flat_ruler
 * into a BubbleRulerBinding built by hand. When the "view" extra is set, the ruler enters update
 * mode and only the update button shows; otherwise only the save button shows. When
 * loadModelFromIntent returns true, initViews loads the JSON kept under "flat_ruler_default_model"
 * in preferences. onPause stores the current modleJson back under that key unless a "model" extra
 * was given, which keeps the last model across launches. binding, updateRulerModel and
 * showUnitPopup come from RulerActivity.
 */
package com.fenvaro.dalledor1.ui.activity.ruler

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BubbleRulerBinding
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import com.fenvaro.promotion.ads.AdsUtils
import com.fenvaro.dalledor1.R
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.dalledor1.weight.RulerView

class FlatRulerActivity : RulerActivity<BubbleRulerBinding>(), View.OnClickListener {
    /**
     * Each child is looked up in order, and id is set before each lookup so the exception names
     * the first view that is missing. The inflated root is cast to ConstraintLayout, so a
     * different root type throws.
     */
    override fun createBinding(): BubbleRulerBinding {
        val view = layoutInflater.inflate(R.layout.activity_flat_ruler, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.back_tv
        val backTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (backTv != null) {
            id = R.id.iv_units_ruler
            val ivUnitsRuler = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ivUnitsRuler != null) {
                id = R.id.ruler_menu_ll_save
                val rulerMenuLlSave = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (rulerMenuLlSave != null) {
                    id = R.id.ruler_menu_ll_unit
                    val rulerMenuLlUnit = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                    if (rulerMenuLlUnit != null) {
                        id = R.id.ruler_menu_ll_update
                        val rulerMenuLlUpdate = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (rulerMenuLlUpdate != null) {
                            id = R.id.ruler_view
                            val rulerView = ViewBindings.findChildViewById<RulerView>(view, id)
                            if (rulerView != null) {
                                return BubbleRulerBinding(
                                    view as ConstraintLayout,
                                    backTv,
                                    ivUnitsRuler,
                                    rulerMenuLlSave,
                                    rulerMenuLlUnit,
                                    rulerMenuLlUpdate,
                                    rulerView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; id then holds the id that failed, for example
        // iv_units_ruler if that view is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * After the base setup, all four controls share this activity's onClick.
     */
    override fun setListeners() {
        super.setListeners()
        binding.rulerMenuLlUnit.setOnClickListener(this)
        binding.rulerMenuLlUpdate.setOnClickListener(this)
        binding.rulerMenuLlSave.setOnClickListener(this)
        binding.backTv.setOnClickListener(this)
    }

    override fun initViews() {

        // The extra defaults to false, so a plain launch shows save and hides update.
        if (intent.getBooleanExtra("view", false)) {
            binding.rulerView.updateMode = true
            binding.rulerMenuLlUpdate.visibility = View.VISIBLE
            binding.rulerMenuLlSave.visibility = View.GONE
        } else {
            binding.rulerMenuLlUpdate.visibility = View.GONE
            binding.rulerMenuLlSave.visibility = View.VISIBLE
        }
        val rulerView: RulerView = binding.rulerView
        val ivUnitsRuler: AppCompatImageView = binding.ivUnitsRuler
        // The saved default is considered only when loadModelFromIntent returns true, and an empty
        // or never-written value is skipped.
        if (rulerView.loadModelFromIntent(ivUnitsRuler)) {
            val defaultJson = AppRepository.getInstance(application).preferences
                .getString("flat_ruler_default_model", "") ?: ""
            if (defaultJson.isNotEmpty()) {
                rulerView.loadModel(defaultJson)
                // The restored ruler keeps its unit (0 in, 1 cm, 2 mm), so the unit icon follows it.
                ivUnitsRuler.setImageResource(intArrayOf(R.drawable.ic_in, R.drawable.ic_cm, R.drawable.ic_mm)[rulerView.unitType])
            }
        }
    }

    /**
     * The nullable view is matched by id; a null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ruler_menu_ll_save -> {
                val rulerView: RulerView = binding.rulerView
                rulerView.saveModel()
            }
            R.id.back_tv -> {
                // The caller receives RESULT_OK with an empty Intent, and then the activity
                // finishes.
                setResult(RESULT_OK, Intent())
                finish()
            }
            R.id.ruler_menu_ll_update -> {
                val rulerView: RulerView = binding.rulerView
                // Without model JSON there is nothing to update, so only a short toast appears.
                if (rulerView.modleJson == null) {
                    Toast.makeText(this, "NULL.", Toast.LENGTH_SHORT).show()
                } else {
                    // The update call runs first, and its return value is passed to
                    // showInterstitialThen.
                    AdsUtils.showInterstitialThen(this, updateRulerModel(rulerView))
                }
            }
            R.id.ruler_menu_ll_unit -> {
                val rulerView: RulerView = binding.rulerView
                val ivUnitsRuler: AppCompatImageView = binding.ivUnitsRuler
                // The clicked view, the ruler and the unit icon are all handed to showUnitPopup.
                showUnitPopup(v, rulerView, ivUnitsRuler)
            }
        }
    }

    /**
     * Saves on every pause when no "model" extra was passed, so an opened model leaves the stored
     * default untouched. A null modleJson removes the key, which makes the next launch read "" and
     * skip the default.
     */
    override fun onPause() {
        super.onPause()
        if (intent.getStringExtra("model").isNullOrEmpty()) {
            AppRepository.getInstance(application).preferences.edit()
                .putString("flat_ruler_default_model", binding.rulerView.modleJson).apply()
        }
    }
}
