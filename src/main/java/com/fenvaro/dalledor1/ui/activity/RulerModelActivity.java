/*
 * Lists saved ruler records and lets the user search them by name, sort them in four orders,
 * select several for deletion, rename or delete one, and open one in its ruler screen. rulers
 * holds every record loaded through ContextUtils.getRulers, while the adapter's items hold the
 * filtered, sorted view shown on screen. isSearching and searchQuery decide whether a reload or
 * re-sort filters again. The sort order is kept under "MODEL_TYPE" in the default preferences.
 * Selection changes rebuild the options menu through invalidateOptionsMenu. Records open with
 * request code 123, and a successful result reloads the list.
 */
package com.fenvaro.dalledor1.ui.activity;

import androidx.viewbinding.ViewBindings;
import com.fenvaro.promotion.ads.AdsUtils;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.fenvaro.dalledor1.R;
import com.fenvaro.dalledor1.base.BaseActivity;
import com.fenvaro.dalledor1.repository.AppRepository;
import com.fenvaro.dalledor1.ui.activity.ruler.BeelineRulerActivity;
import com.fenvaro.dalledor1.ui.activity.ruler.FlatRulerActivity;
import com.fenvaro.note.dialog.EditTextDialog;
import com.fenvaro.note.dialog.TextDialog;

import app.store.TextBuilder;

import ad.CallbackDispatcher;

import adapters.RulerComparator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import model.RulerRecord;

import app.ui.binding.ActivityBinding;

import util.ContextUtils;
import util.DisplayUtils;

import app.store.DatabaseCallback;
import app.ui.DeleteRecordCallback;
import app.ui.DeleteRecordClickListener;
import app.ui.RenameRecordCallback;
import app.ui.EmptyResultCallback;
import app.ui.RulerModelPopupClickListener;
import app.ui.SearchDismissListener;
import app.ui.SearchQueryListener;
import app.ui.SelectAllMenuItemListener;
import app.ui.SoftKeyboardLayoutListener;

import theme.ThemeUtils;

import adapters.RulerModelAdapter;
import adapters.RulerModelListener;

import promotion.AppUtils;

public class RulerModelActivity extends BaseActivity<ActivityBinding>
        implements RulerModelListener {

    public static int lastVisibleHeight = 0;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public LinearLayout noDataTipLayout;
    public FrameLayout adContainer;
    public GiftSwitchView giftSwitchView;
    /**
     * Raw list of every RulerRecord from the last refresh. Filtering reads it without reloading,
     * and sortRulers sorts it in place when no search is active.
     */
    public ArrayList rulers = new ArrayList();
    public MenuItem sortItem;
    public MenuItem searchItem;
    /**
     * When non-empty at menu creation, the search item is expanded and this text is put back into
     * the search view.
     */
    public String pendingQuery;
    /**
     * The last query given to filterBySearch. It is read only while isSearching is true, and that
     * flag is set only after a non-empty query has been stored here.
     */
    public String searchQuery;
    public Boolean isSearching = false;
    public boolean pendingRefresh = false;

    /**
     * Created once in initViews; most methods use it without a null check.
     */
    public RulerModelAdapter adapter;

    @Override
    public final ActivityBinding createBinding() {
        // Inflated without a parent; the root is cast to LinearLayoutCompat when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.activity_ruler_model, null, false);
        // Every required child view must exist, otherwise report the first missing id
        int viewId = R.id.fl_google_ad_rm;
        FrameLayout adLayout = ViewBindings.findChildViewById(view, viewId);
        if (adLayout != null) {
            viewId = R.id.ll_ruler_model_no_data_tip;
            if (ViewBindings.findChildViewById(view, viewId) != null) {
                viewId = R.id.rv_m_r;
                if (ViewBindings.findChildViewById(view, viewId) != null) {
                    viewId = R.id.toolbar;
                    if (ViewBindings.findChildViewById(view, viewId) != null) {
                        // Only the ad container is handed to the binding. The other three views
                        // are only checked here, and initViews looks them up again with
                        // findViewById.
                        return new ActivityBinding((LinearLayoutCompat) view, adLayout, 10);
                    }
                }
            }
        }
        // viewId still holds the id of the check that failed. If rv_m_r is absent, for example,
        // the message names rv_m_r rather than the ids before it.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        // The back icon follows night mode; the same choice is made again when the menu leaves
        // selection mode.
        if (ThemeUtils.isNightMode(this)) {
            toolbar.setNavigationIcon(R.mipmap.icon_back_night);
        } else {
            toolbar.setNavigationIcon(R.drawable.icon_back);
        }
        toolbar.setTitle(getString(com.fenvaro.strings4bubblelevel1.R.string.bubble_level_ruler_model));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // setSupportActionBar just installed the toolbar, so the action bar exists here.
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.rv_m_r);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RulerModelAdapter rulerAdapter = new RulerModelAdapter();
        // The adapter's lists are set before it is attached. selectedItems is keyed by record id
        // as an int in onItemClick and onItemLongClick.
        rulerAdapter.items = new ArrayList();
        rulerAdapter.selectedItems = new SparseArray();
        rulerAdapter.listener = this;
        adapter = rulerAdapter;
        recyclerView.setAdapter(rulerAdapter);

        this.adContainer = findViewById(R.id.fl_google_ad_rm);
        noDataTipLayout = findViewById(R.id.ll_ruler_model_no_data_tip);
        // The parity of AdsUtils.bannerIndex picks one of two ad loading paths. usesNativeBanner records which one was taken
        // so onDestroy can run the matching teardown.
        if (!AppUtils.isAdRemoved(this)) {
            // When ads are removed neither path runs and usesNativeBanner keeps its earlier value,
            // which onDestroy still reads.
            if (AdsUtils.bannerIndex % 2 == 0) {
                usesNativeBanner = false;
                AdsUtils.loadBanner(this.getLifecycle(), adContainer, new EmptyResultCallback());
            } else {
                usesNativeBanner = true;
                AdsUtils.loadNativeBanner(adContainer, new EmptyResultCallback());
            }
        }
    }

    @Override
    public final void setListeners() {
        View rootView = getWindow().getDecorView();
        // The layout listener gets both the root view and the ad container, and is added only when
        // the container was found.
        if (adContainer != null) {
            rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new SoftKeyboardLayoutListener(rootView, adContainer));
        }

    }

    @Override
    public final void loadData() {
        // The first load goes through refreshRulers, so the saved sort order and any active search
        // apply from the start.
        refreshRulers();
    }

    /**
     * Filter rulers by search query and apply sorting
     */
    public final void filterBySearch(String query) {
        // TextUtils.isEmpty treats null as empty too, so a null or blank query leaves search mode
        // and reloads the full sorted list.
        this.searchQuery = query;
        if (TextUtils.isEmpty(query)) {
            if (isSearching) {
                isSearching = false;
            }
            refreshRulers();
            return;
        }

        // The match is a case-insensitive substring test on the name. For example, query "Ab"
        // matches a record named "table", because "table" contains "ab".
        List<RulerRecord> filteredList = new ArrayList<>();
        for (RulerRecord ruler : (ArrayList<RulerRecord>) rulers) {
            if (ruler.getName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(ruler);
            }
        }
        if (!isSearching) {
            isSearching = true;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The saved order defaults to 0 when none was stored, so a fresh install sorts filtered
        // results with RulerComparator(6).
        sortRulers(sp.getInt("MODEL_TYPE", 0), filteredList);
    }

    /**
     * Sort the ruler list based on type and update UI
     */
    public final void sortRulers(int sortType, List<RulerRecord> sourceList) {
        // Sort types map to comparator arguments: 0→6, 1→7, 2→8, 3→9. For example, sortType 2
        // builds RulerComparator(8). Any other value gives no comparator, and the displayed list
        // stays as it was.
        RulerComparator comparator;
        switch (sortType) {
            case 1:
                comparator = new RulerComparator(7);
                break;
            case 2:
                comparator = new RulerComparator(8);
                break;
            case 3:
                comparator = new RulerComparator(9);
                break;
            case 0:
                comparator = new RulerComparator(6);
                break;
            default:
                comparator = null;
                break;
        }

        if (comparator != null) {
            // Collections.sort works in place, so when given rulers the master list itself is
            // reordered. The adapter's items are then replaced wholesale and every row is redrawn.
            Collections.sort(sourceList, comparator);
            adapter.items.clear();
            adapter.items.addAll(sourceList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refresh ruler data, apply sort or search filter, and update UI
     */
    public final void refreshRulers() {
        // Cleared before refilling so repeated refreshes do not duplicate records.
        rulers.clear();
        rulers.addAll(ContextUtils.getRulers(this));

        if (isSearching) {
            List<RulerRecord> filtered = new ArrayList<>();
            for (RulerRecord item : (ArrayList<RulerRecord>) rulers) {
                // searchQuery is non-null here because isSearching only becomes true after
                // filterBySearch stored a non-empty query.
                if (item.getName().toLowerCase().contains(searchQuery.toLowerCase())) {
                    filtered.add(item);
                }
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            sortRulers(sp.getInt("MODEL_TYPE", 0), filtered);
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            sortRulers(sp.getInt("MODEL_TYPE", 0), rulers);
        }

        // The empty test calls getRulers again instead of using the filtered list. A search with
        // no matches therefore leaves the empty list visible rather than the no-data tip.
        if (ContextUtils.getRulers(this).size() == 0) {
            noDataTipLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataTipLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set sort type and apply sorting to current dataset
     */
    public final void setSortType(int sortType) {
        // Re-filters from the in-memory rulers without reloading, so the new order applies to
        // whatever the search currently shows.
        if (isSearching) {
            List<RulerRecord> filtered = new ArrayList<>();
            for (RulerRecord item : (ArrayList<RulerRecord>) rulers) {
                if (item.getName().toLowerCase().contains(searchQuery.toLowerCase())) {
                    filtered.add(item);
                }
            }
            sortRulers(sortType, filtered);
        } else {
            sortRulers(sortType, rulers);
        }

        // Saved after sorting, even for a value sortRulers ignores. apply writes asynchronously,
        // so the next read in this process already sees it.
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this).edit();
        editor.putInt("MODEL_TYPE", sortType).apply();
    }

    /**
     * Reload rulers when request 123 returns RESULT_OK with data
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when a record is opened in onItemClick. Only RESULT_OK with
        // non-null data reloads, so a cancelled screen leaves the list untouched.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (data != null) {
                refreshRulers();
                return;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While rows are selected, back clears the selection and restores the normal menu instead
        // of closing the screen.
        RulerModelAdapter currentAdapter = adapter;
        if (currentAdapter == null || !currentAdapter.isSelecting()) {
            finish();
        } else {
            currentAdapter.selectedItems.clear();
            currentAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();  // Rebuild menu for the cleared selection
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        RulerModelAdapter currentAdapter = adapter;

        // Two menus share this method. Selection mode inflates the delete menu, and otherwise the
        // sort, search and gift menu is used.
        if (currentAdapter != null && currentAdapter.isSelecting()) {
            getMenuInflater().inflate(R.menu.menu_delect, menu);
            if (adapter != null) {
                MenuItem selectAllItem = menu.findItem(R.id.menu_more_all);
                // Equal counts mean every displayed row is selected, so the item offers
                // cancelling. For example, 3 of 3 selected shows the cancel title, while 2 of 3
                // shows select all. While searching, items holds only the matches, so the count is
                // against those.
                if (adapter.selectedItems.size() == adapter.items.size()) {
                    selectAllItem.setTitle(com.fenvaro.strings4bubblelevel1.R.string.menu_cancel_select);
                    if (ThemeUtils.isNightMode(this)) {
                        selectAllItem.setIcon(R.mipmap.ic_select_all_night);
                    } else {
                        selectAllItem.setIcon(R.mipmap.ic_select_all);
                    }
                } else {
                    selectAllItem.setTitle(com.fenvaro.strings4bubblelevel1.R.string.menu_select_all);
                    if (ThemeUtils.isNightMode(this)) {
                        selectAllItem.setIcon(R.mipmap.ic_unselectall_night);
                    } else {
                        selectAllItem.setIcon(R.mipmap.ic_unselectall);
                    }
                }
                if (adapter.isSelecting()) {
                    if (ThemeUtils.isNightMode(this)) {
                        ActionBar actionBar = getSupportActionBar();
                        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
                    } else {
                        ActionBar actionBar = getSupportActionBar();
                        actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
                    }
                    // The title becomes the selected count through the format string, so selecting
                    // two rows puts 2 into it.
                    toolbar.setTitle(
                            String.format(getString(com.fenvaro.strings4bubblelevel1.R.string.text_rule_select_title),
                                    adapter.selectedItems.size())
                    );
                }
                selectAllItem.setOnMenuItemClickListener(
                        new SelectAllMenuItemListener(this));
            }
        } else {
            getMenuInflater().inflate(R.menu.menu_m_r, menu);
            sortItem = menu.findItem(R.id.menu_sort_m_r);
            searchItem = menu.findItem(R.id.menu_search_m_r);

            // Sort and search are hidden when nothing is stored at all, whatever the current
            // search shows.
            int rulerCount = ContextUtils.getRulers(this).size();
            if (rulerCount == 0) {
                sortItem.setVisible(false);
                searchItem.setVisible(false);
            } else {
                sortItem.setVisible(true);
                searchItem.setVisible(true);
            }

            SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.menu_search_m_r).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            // The query is placed with submit set to false, so restoring it does not send a new
            // search.
            if (!TextUtils.isEmpty(pendingQuery) && pendingQuery.length() > 0) {
                menu.findItem(R.id.menu_search_m_r).expandActionView();
                searchView.setQuery(pendingQuery, false);
            }

            searchView.setOnQueryTextListener(new SearchQueryListener(this));
            searchView.setOnCloseListener(new CallbackDispatcher(this));
            searchManager.setOnDismissListener(new SearchDismissListener(this));
            MenuItem giftItem = menu.findItem(R.id.ml_menu_gift);
            if (AppUtils.isGiftHidden()) {
                giftItem.setVisible(false);
            } else {
                giftItem.setVisible(true);
                int giftIndex = AppUtils.getGiftIndex();
                int[] giftIcons = AppUtils.GIFT_ICONS;
                // The icon index is capped at 20, so any index above 20 shows giftIcons[20].
                giftItem.setIcon(giftIndex > 20 ? giftIcons[20] : giftIcons[giftIndex]);
                GiftSwitchView giftView = this.giftSwitchView;
                // The gift view is inflated once and reused across menu rebuilds. onDestroy
                // releases it.
                if (giftView == null) {
                    View layout = LayoutInflater.from(this)
                            .inflate(net.fenvaro.promotionsdk.R.layout.layout_toolbar_gift_item, null);
                    giftView = layout.findViewById(net.fenvaro.promotionsdk.R.id.iv_gift_cover);
                    this.giftSwitchView = giftView;
                }
                AppUtils.showGiftIcon(this, giftItem, giftView);
            }

            // Leaving selection mode puts back the back arrow and screen title that selection mode
            // replaced with a close icon and the count.
            if (!adapter.isSelecting()) {
                if (ThemeUtils.isNightMode(this)) {
                    ActionBar actionBar = getSupportActionBar();
                    actionBar.setHomeAsUpIndicator(R.mipmap.icon_back_night);
                } else {
                    ActionBar actionBar = getSupportActionBar();
                    actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
                }
                toolbar.setTitle(getString(com.fenvaro.strings4bubblelevel1.R.string.bubble_level_ruler_model));
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulled after release so no later menu rebuild reuses a released view.
        GiftSwitchView giftSwitchView = this.giftSwitchView;
        if (giftSwitchView != null) {
            giftSwitchView.release();
            this.giftSwitchView = null;
        }
        // The teardown must match the ad path that initViews chose through usesNativeBanner.
        if (usesNativeBanner) {
            AdsUtils.releaseNativeBanner(this.adContainer);
        } else {
            AdsUtils.releaseBanner(this.adContainer);
        }
    }

    /**
     * Handle menu item clicks: back, sort, delete
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.menu_sort_m_r) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
            View popupView = LayoutInflater.from(this)
                    .inflate(R.layout.popup_project_toolbar_more, null);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            int sortType = sp.getInt("MODEL_TYPE", 0);

            AppCompatTextView ascTv = popupView.findViewById(R.id.popup_project_more_asc);
            AppCompatTextView descTv = popupView.findViewById(R.id.popup_project_more_desc);
            AppCompatTextView azTv = popupView.findViewById(R.id.popup_project_more_az);
            AppCompatTextView zaTv = popupView.findViewById(R.id.popup_project_more_za);

            // The row matching the saved sort type is drawn in the accent color; an unknown saved
            // value highlights none.
            if (sortType == 0) {
                ascTv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            } else if (sortType == 1) {
                descTv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            } else if (sortType == 2) {
                azTv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            } else if (sortType == 3) {
                zaTv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            }

            // A focusable popup with a background drawable is dismissed by
            // touches outside it.
            PopupWindow popupWindow = new PopupWindow(
                    popupView,
                    DisplayUtils.dpToPx(this, 200.0f),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
            );
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // Dropped below the toolbar, lifted by 10 dp and aligned to its end edge; width is 200
            // dp converted to pixels.
            popupWindow.showAsDropDown(
                    toolbar,
                    0,
                    -DisplayUtils.dpToPx(this, 10.0f),
                    Gravity.END
            );

            ascTv.setOnClickListener(new RulerModelPopupClickListener(this, popupWindow, 3));
            descTv.setOnClickListener(new RulerModelPopupClickListener(this, popupWindow, 0));
            azTv.setOnClickListener(new RulerModelPopupClickListener(this, popupWindow, 1));
            zaTv.setOnClickListener(new RulerModelPopupClickListener(this, popupWindow, 2));
        } else if (itemId == R.id.menu_delete_m_r) {
            // Deletion asks for confirmation first. DeleteRecordCallback receives the activity and
            // the dialog and handles the confirm button.
            TextBuilder builder = new TextBuilder();
            builder.title = getString(com.fenvaro.strings4bubblelevel1.R.string.text_delete_record);
            builder.titleColor = ContextCompat.getColor(this, R.color.base_dialog_title_text_color);
            builder.message = getString(com.fenvaro.strings4bubblelevel1.R.string.text_delete_record_ok);
            TextDialog textDialog = new TextDialog(builder);
            textDialog.setOkButton(getString(com.fenvaro.strings4bubblelevel1.R.string.fenvaro_delete),
                    new DeleteRecordCallback(this, textDialog));
            textDialog.cornerRadius = 20.0f;
            textDialog.cardBackgroundColor = ContextCompat.getColor(this, R.color.dialog_bg);
            textDialog.show(getSupportFragmentManager(), "dialog_delete_all");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // keep_screen_on is read from AppRepository's own preferences, not from the default
        // preferences that hold MODEL_TYPE.
        if (AppRepository.getInstance(getApplication())
                .getPreferences().getBoolean("keep_screen_on", false)) {
            // It is re-read on every resume so a change made in
            // settings applies on return.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.pendingRefresh = false;
    }

    /**
     * Sort popup row chosen: 0 update time ascending, 1 descending, 2 name A-Z, 3 name Z-A.
     */
    public final void onPopupItemSelected(int sortType) {
        setSortType(sortType);
    }

    /**
     * While selecting, a tap toggles the row; otherwise it opens the record for viewing.
     */
    @Override
    public final void onItemClick(RulerRecord record, int position) {
        // Tapping an already selected record removes it, and tapping an unselected one adds it, so
        // each tap toggles one id.
        if (adapter.isSelecting()) {
            if (adapter.selectedItems.get((int) record.id) != null) {
                adapter.selectedItems.remove((int) record.id);
            } else {
                adapter.selectedItems.put((int) record.id, record);
            }
            adapter.notifyDataSetChanged();
            // Rebuilding the menu updates the count in the title and the select-all label.
            invalidateOptionsMenu();
            return;
        }
        Intent intent;
        // Type 1 opens BeelineRulerActivity and type 2 opens FlatRulerActivity, both with the
        // stored model, its name and the view flag. Every other type goes to CycleRulerActivity.
        if (record.type == 1 || record.type == 2) {
            intent = new Intent(this, record.type == 1 ? BeelineRulerActivity.class : FlatRulerActivity.class);
            intent.putExtra("model", record.model);
            intent.putExtra("model_name", record.name);
            intent.putExtra("view", true);
        } else {
            // Protractor records keep the value in w, style and picture in their model JSON.
            intent = new Intent(this, CycleRulerActivity.class);
            intent.putExtra("rulerType", record.type);
            intent.putExtra("scaleValue", record.w);
            try {
                JSONObject json = new JSONObject(record.model);
                intent.putExtra("rulerStyle", json.optString("rulerStyle"));
                intent.putExtra("imagePath", json.optString("imagePath"));
            } catch (JSONException | NullPointerException e) {
                // A model without JSON opens with the stored value only.
            }
        }
        // Opened for a result with 123 so onActivityResult can reload the list when the record
        // changes.
        startActivityForResult(intent, 123);
    }

    /** A long press starts selecting with the pressed row. */
    @Override
    public final void onItemLongClick(RulerRecord record, int position) {
        // put replaces an existing entry with the same id, so a long press on an already selected
        // row keeps one entry.
        adapter.selectedItems.put((int) record.id, record);
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    /** The row's more button: rename or delete this record. */
    @Override
    public final void onMoreClick(View anchor, RulerRecord record, int position) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_project_item_more, null);
        // The row popup is 150 dp wide and focusable, with a background so touches outside close
        // it.
        PopupWindow popupWindow = new PopupWindow(popupView, DisplayUtils.dpToPx(this, 150.0f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        // The popup is dismissed before the rename dialog opens. The builder carries the record's
        // current name and a RenameRecordCallback tied to this record.
        popupView.findViewById(R.id.popup_project_item_rename).setOnClickListener(v -> {
            popupWindow.dismiss();
            DatabaseCallback builder = new DatabaseCallback();
            builder.payload = getString(com.fenvaro.strings4bubblelevel1.R.string.fenvaro_rename);
            builder.extra = ContextCompat.getColor(this, R.color.base_dialog_title_text_color);
            builder.owner = record.getName();
            builder.version = R.mipmap.ic_delete_text;
            builder.store = new RenameRecordCallback(this, record);
            EditTextDialog dialog = new EditTextDialog(builder);
            dialog.cornerRadius = 20.0f;
            dialog.cardBackgroundColor = ContextCompat.getColor(this, R.color.dialog_bg);
            dialog.show(getSupportFragmentManager(), "dialog_rename");
        });
        // The delete listener gets the record, its position and the popup, so it can act on this
        // row alone.
        popupView.findViewById(R.id.popup_project_item_delete)
                .setOnClickListener(new DeleteRecordClickListener(this, record, position, popupWindow));
    }
}
