package com.fenvaro.dalledor1.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.fenvaro.dalledor1.R
import com.gyf.immersionbar.ImmersionBar
import theme.ThemeUtils

/**
 * Base activity.
 *
 * Handles the lifecycle steps every activity in this project shares:
 *  1. Inflate the [ViewBinding] via [createBinding].
 *  2. Set up system bars via [setupSystemBars].
 *  3. Initialise views via [initViews].
 *  4. Register listeners via [setListeners].
 *  5. Start loading data via [loadData].
 *
 * Subclasses simply override the steps they need.
 *
 * @param V ViewBinding type for this activity.
 */
abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    /** The inflated view-binding instance. */
    lateinit var binding: V

    @JvmField
    var usesNativeBanner = false

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    final override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate is final, so the step order below is fixed. Subclasses customise only through
        // the hooks, and every hook runs after binding is set.
        super.onCreate(savedInstanceState)

        // Step 1 – inflate binding and set content view
        binding = createBinding()
        // This must follow createBinding. The later steps read binding, and reading it before
        // assignment throws.
        setContentView(binding.root)

        // Step 2 – set up immersive status/navigation bars
        setupSystemBars()

        // Step 3 – initialise views
        initViews()

        // Step 4 – register listeners
        setListeners()

        // Step 5 – kick off data loading
        loadData()
    }

    // ── Subclass contract ─────────────────────────────────────────────────────

    /**
     * Create and return the [ViewBinding] instance for this activity.
     */
    abstract fun createBinding(): V

    // ── Optional hooks – override only what you need ──────────────────────────

    /** Configure system bar colors and the contrast of their icons. */
    open fun setupSystemBars() {
        // Status bar colour and icon contrast are set first, then the navigation bar's. Both
        // contrast calls use the same night-mode check.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.status_bar_color)
        // Dark bar icons unless the night theme is active
        immersionBar.statusBarDarkFont(!ThemeUtils.isNightMode(this))
        immersionBar.navigationBarColor(R.color.navigation_bar_color)
        // True outside the night theme, mirroring the status bar call above.
        immersionBar.navigationBarDarkIcon(!ThemeUtils.isNightMode(this))
        immersionBar.init()
    }

    /** Initialise UI components after binding is ready. */
    open fun initViews() {}

    /** Register click / interaction listeners. */
    open fun setListeners() {}

    /** Load or observe data after the UI is ready. */
    open fun loadData() {}
}
