/*
 * Wraps one object in `value` and tags it with a `kind` number, both set by whichever constructor
 * ran; each interface method casts `value` to the one type it needs. A call only works when the
 * stored object has that type, so a caller must pair each method with the matching constructor.
 * Examples are ContentInfo.Builder for the ClipData constructor, a container for the `n_2`
 * constructor, and sets or caches for the int and boolean constructors. Only `d` reads `kind`.
 * Many builder-style methods return `this` unchanged, and several visitor methods return null or
 * delegate to `q`.
 */
package app.version;

import ab.k_2;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;

import androidx.viewpager2.widget.ViewPager2;

import app.network.DelegatingHolder;

import b1.g_2;
import b1.i0_2;
import b1.n2_2;

import c1.t_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.d_2;
import com.google.android.material.internal.e0_2;
import com.google.android.material.internal.h0_2;
import com.google.android.material.internal.h_2;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.gson.internal.f_2;

import hc.s_2;

import j.s0_2;

import j8.j_2;
import j8.w_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import jb.l_2;
import jb.m_2;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.o_2;
import kotlin.reflect.jvm.internal.q_2;

import la.n_2;

import org.json.JSONException;
import org.json.JSONObject;

import qb.e_2;

import ra.c0_2;
import ra.f0_2;
import ra.i_2;
import ra.k0_2;
import ra.p_2;
import ra.v_2;
import ra.z_2;

import ua.g0_2;
import ua.n0_2;

public class MultiTypeHolder implements
        t_2,
        g_2,
        h0_2,
        h_2,
        k7.a_2,
        v7.c_2,
        f_2,
        e7.h_2,
        h8.b_2,
        i8.a_2,
        s0_2,
        Continuation,
        p_2,
        l_2,
        ra.l_2
{
    public static volatile MultiTypeHolder instance;

    /**
     * Fixed at construction; only `d` reads it, taking the BottomAppBar path for 7 and the
     * NavigationRailView path for any other value.
     */
    public final int kind;

    /**
     * The single wrapped object. Its runtime type depends on the constructor used, and `L` can
     * replace it later with a session.
     */
    public Object value;

    /**
     * Ignores the boolean and leaves `value` null until `L` stores a session.
     */
    public MultiTypeHolder(int kind, boolean a) {
        this.kind =kind;
    }

    /**
     * Copies every bundle key into a nested "parameters" object beside "name". For example, a
     * bundle {a=1} with event "x" yields JSON whose name is "x" and whose parameters hold a=1.
     */
    public static String buildEventJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject rcEventsJson = new JSONObject();

        for (String param : bundle.keySet()) {
            rcEventsJson.put(param, bundle.get(param));
        }

        json.put("name", eventName);
        json.put("parameters", rcEventsJson);

        return json.toString();
    }

    @Override
    public p_2 A() {
        return this;
    }

    @Override
    public p_2 B(Modality modality) {
        return this;
    }

    @Override
    public p_2 C(CallableMemberDescriptor$Kind kind) {
        da.g_2.f(kind, "kind");
        return this;
    }

    @Override
    public Object D(kotlin.reflect.jvm.internal.impl.descriptors.impl.a_2 descriptor, Object data) {
        return null;
    }

    @Override
    public p_2 E(s_2 type) {
        da.g_2.f(type, "type");
        return this;
    }

    @Override
    public m_2 F(e_2 name) {
        // Hands back a new `kb.b_2` only when the name's `b()` text is exactly "b"; any other name
        // gets null.
        if ("b".equals(name.b())) return new kb.b_2(this, 2);
        return null;
    }

    @Override
    public p_2 G() {
        return this;
    }

    @Override
    public void H(i.a_2 builder) {

    }

    @Override
    public p_2 I(sa.f_2 additionalAnnotations) {
        da.g_2.f(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public Object J(k0_2 descriptor, Object data) {
        return null;
    }

    @Override
    public void K(e_2 name, vb.f_2 visitor) {

    }

    @Override
    public void L(j_2 session) {
        // Stores the session that `x` later reads; the logging-level check below discards its
        // result.
        value = session;

        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    @Override
    public p_2 M(k_2 visibility) {
        da.g_2.f(visibility, "visibility");
        return this;
    }

    @Override
    public void N(Uri uri) {
        // Works only when `value` is a ContentInfo.Builder; `Y` and `setExtras` share that same
        // requirement.
        b1.f_2.t((ContentInfo.Builder) value, uri);
    }

    @Override
    public float O() {
        return 1.0f;
    }

    @Override
    public Object P() {
        // Calls the stored constructor with no arguments.
        var constructor = (Constructor) this.value;
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Unwraps to the exception the constructor itself threw, so callers see the real cause
            // rather than the reflection wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            // The constructor is treated as always accessible, so an access failure is reported as
            // an assertion rather than a runtime error.
            throw new AssertionError(e);
        }
    }

    @Override
    public p_2 Q() {
        return this;
    }

    @Override
    public p_2 R() {
        return this;
    }

    @Override
    public Object S(i_2 property, Object data) {
        // Property descriptors get the same wrapper as any other descriptor passed to `q`.
        return q(property, data);
    }

    @Override
    public Object T(ua.h0_2 visitor, Object data) {
        return q(visitor, data);
    }

    @Override
    public void U(Typeface tf) {
        // Re-runs `i(false)` only when `o` reports that the typeface was taken.
        d_2 textHelper = (d_2) value;

        if (textHelper.o(tf)) {
            textHelper.i(false);
        }
    }

    @Override
    public void V() {

    }

    @Override
    public Object W(f0_2 descriptor, Object data) {
        da.g_2.f(descriptor, "descriptor");
        boolean getterDeclared = descriptor.z() != null;
        boolean setterDeclared = descriptor.K() != null;

        // Counts the getter and setter that are present, so arity is always 0, 1 or 2. For
        // example, a getter with no setter gives 1.
        int arity = (getterDeclared ? 1 : 0) + (setterDeclared ? 1 : 0);

        n_2 container = (n_2) value;

        // `G()` picks one family of three wrapper classes and arity picks the member; arity 1
        // gives `j_2` when `G()` is true and `p_2` otherwise.
        if (descriptor.G()) {
            if (arity == 0) {
                return new kotlin.reflect.jvm.internal.i_2(container, descriptor);
            } else if (arity == 1) {
                return new kotlin.reflect.jvm.internal.j_2(container, descriptor);
            } else if (arity == 2) {
                return new kotlin.reflect.jvm.internal.k_2(container, descriptor);
            }
        } else {
            if (arity == 0) {
                return new o_2(container, descriptor);
            } else if (arity == 1) {
                return new kotlin.reflect.jvm.internal.p_2(container, descriptor);
            } else if (arity == 2) {
                return new q_2(container, descriptor);
            }
        }

        throw new KotlinReflectionInternalError("Unsupported property: " + descriptor);
    }

    @Override
    public p_2 X() {
        return this;
    }

    @Override
    public void Y(int flags) {
        b1.f_2.s((ContentInfo.Builder) value, flags);
    }

    /**
     * Synchronized on this holder; `value` must be the LinkedHashSet from the int constructor with
     * kind 17.
     */
    public synchronized void removeEntry(cd.h0_2 valueHolder) {
        LinkedHashSet<cd.h0_2> valueCache = (LinkedHashSet<cd.h0_2>) this.value;
        valueCache.remove(valueHolder);
    }

    @Override
    public ra.q_2 a_3() {
        return (jc.b_2) value;
    }

    public Map snapshotEntries() {
        // `value` must be the AtomicMarkableReference made by the boolean constructor; the cache's
        // map is copied under the cache's own lock so concurrent writers cannot tear the snapshot.
        k8.b_2 cache = (k8.b_2) ((AtomicMarkableReference) this.value).getReference();
        synchronized(cache) {
            return Collections.unmodifiableMap(new HashMap(cache.a));
        }
    }

    @Override
    public void b(TotalCaptureResult result) {

    }

    /**
     * Needs the HashSet that the int constructor makes for kinds other than 13 and 17.
     */
    public Set snapshotSet() {
        var set = (HashSet)this.value;
        synchronized (set) {
            // Copies under the set's lock, so later changes to the set do not appear in the
            // returned view.
            return Collections.unmodifiableSet(new HashSet(set));
        }
    }

    @Override
    public void c() {

    }

    /**
     * Holds the wrapped object's lock for the whole call, so reports are submitted and awaited one
     * at a time.
     */
    public void recordException(com.google.firebase.crashlytics.internal.settings.a_2 settingsDataProvider, Thread thread, Throwable ex) {
        com.google.firebase.crashlytics.internal.common.a_2 value = (com.google.firebase.crashlytics.internal.common.a_2) this.value;
        synchronized (value) {
            Objects.toString(ex);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            // The time is taken before submission, so the recorded moment is when the exception
            // arrived here, not when the task runs.
            var currentTimestamp = System.currentTimeMillis();

            Task val = value.d.e(new j8.f_2(value, currentTimestamp, ex, thread, settingsDataProvider));
            // Blocks on the submitted task through `w_2.a`; any exception from that wait is
            // swallowed so recording never throws back to the caller.
            try {
                w_2.a(val);
            } catch (Exception deadlock) {
                // Ignores
            }
        }
    }

    @Override
    public n2_2 d(View v, n2_2 insets, ad.e_2 initialPadding) {
        switch (kind) {
            case 7:
                BottomAppBar bottomAppBar = (BottomAppBar) value;

                // Each flag field (U, V, W) decides whether its inset value is copied into the
                // bar; a change to `e0` alone never triggers the rework below.
                if (bottomAppBar.U) {
                    bottomAppBar.e0 = insets.a();
                }

                boolean paddingChanged = false;
                if (bottomAppBar.V) {
                    // Compares before overwriting, so an unchanged inset leaves `paddingChanged`
                    // false and skips the cancel and recompute.
                    paddingChanged = bottomAppBar.g0 != insets.b();
                    bottomAppBar.g0 = insets.b();
                }

                boolean leftInsetChanged = false;
                if (bottomAppBar.W) {
                    boolean changed = bottomAppBar.f0 != insets.c();
                    bottomAppBar.f0 = insets.c();
                    leftInsetChanged = changed;
                }

                if (paddingChanged || leftInsetChanged) {
                    // Cancels whatever L and K hold before `m()` and `l()` recompute, so nothing
                    // started earlier keeps running alongside the new layout.
                    if (bottomAppBar.L != null) {
                        bottomAppBar.L.cancel();
                    }

                    if (bottomAppBar.K != null) {
                        bottomAppBar.K.cancel();
                    }

                    bottomAppBar.m();
                    bottomAppBar.l();
                }

                return insets;
            default:
                t0.c_2 navMargins = insets.a.f(7);

                NavigationRailView navigationRailView = (NavigationRailView) value;
                // A non-null P, Q or R_2 overrides the view's fitsSystemWindows setting; null
                // falls back to it. For example, with P null, fitsSystemWindows true, b margin 24
                // and initial bottom 0, the bottom padding becomes 24.
                Boolean paddingBottomSystemWindowInsets = navigationRailView.P;
                if (paddingBottomSystemWindowInsets != null
                        ? paddingBottomSystemWindowInsets
                        : navigationRailView.getFitsSystemWindows()) {
                    initialPadding.b += navMargins.b;
                }
                Boolean paddingRightSystemWindowInsets = navigationRailView.Q;
                if (paddingRightSystemWindowInsets != null
                        ? paddingRightSystemWindowInsets
                        : navigationRailView.getFitsSystemWindows()) {
                    initialPadding.d += navMargins.d;
                }

                Boolean paddingTopSystemWindowInsets = navigationRailView.R_2;
                if (paddingTopSystemWindowInsets != null
                        ? paddingTopSystemWindowInsets
                        : navigationRailView.getFitsSystemWindows()) {
                    // The start side adds margin `c` when `e0_2.k(v)` is true and margin `a`
                    // otherwise.
                    initialPadding.a +=
                            e0_2.k(v) ? navMargins.c : navMargins.a;
                }

                // The additions above change `initialPadding` itself before being applied as
                // relative padding; `c` is never adjusted.
                v.setPaddingRelative(
                        initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d);

                return insets;
        }
    }

    @Override
    public Object e(Object constantValue, v_2 descriptor) {
        return null;
    }

    @Override
    public p_2 f() {
        return this;
    }

    @Override
    public p_2 g(e_2 name) {
        da.g_2.f(name, "name");
        return this;
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) value).getCollapsedSize();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Width and height both use the collapsed size, so the collapsed shape is square;
        // `getWidth` and `getHeight` return the same number.
        int collapsedSize = ((ExtendedFloatingActionButton) value).getCollapsedSize();
        return new ViewGroup.LayoutParams(collapsedSize, collapsedSize);
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) value).getCollapsedSize();
    }

    @Override
    public boolean h(View view) {
        // The target is the passed pager's current item minus one, but the pager moved is the one
        // held in the wrapped object's `L` field.
        int index = ((ViewPager2)view).getCurrentItem() - 1;
        ViewPager2 vp = (ViewPager2) ((u2.n_2) value).L;
        // Moves only when that pager's `c0` flag is set; the method reports true either way.
        if (vp.c0) {
            vp.c(index);
        }
        return true;
    }

    @Override
    public p_2 i(ua.v_2 visitor) {
        return this;
    }

    @Override
    public void j(e_2 name, Object element) {

    }

    @Override
    public Object k(ra.e_2 descriptor, Object data) {
        return null;
    }

    @Override
    public void l(e_2 name, qb.b_2 visitor, e_2 elementName) {

    }

    @Override
    public Object m(c0_2 descriptor, Object data) {
        return null;
    }

    @Override
    public p_2 n(List parameters) {
        da.g_2.f(parameters, "parameters");
        return this;
    }

    @Override
    public p_2 o(List typeParameters) {
        da.g_2.f(typeParameters, "parameters");
        return this;
    }

    @Override
    public int p() {
        // `p` and `w` both report the collapsed padding.
        return ((ExtendedFloatingActionButton) value).getCollapsedPadding();
    }

    @Override
    public Object q(ra.q_2 descriptor, Object data) {
        da.g_2.f(descriptor, "descriptor");
        // Wraps the descriptor with the container stored by the `n_2` constructor; `S`, `T` and
        // `z` all route here.
        return new kotlin.reflect.jvm.internal.h_2((n_2) value, descriptor);
    }

    @Override
    public p_2 r(ra.j_2 owner) {
        da.g_2.f(owner, "owner");
        return this;
    }

    @Override
    public Object s(n0_2 descriptor, Object data) {
        return null;
    }

    @Override
    public void setExtras(Bundle extras) {
        b1.f_2.u((ContentInfo.Builder) value, extras);
    }

    @Override
    public Object t(ua.v_2 visitor, Object data) {
        return null;
    }

    @Override
    public Object then(Task task) {
        // Forwards the finished task's result or exception to the TaskCompletionSource in the
        // wrapped object's `K` field; the continuation's own return value is always null.
        if (task.isSuccessful()) {
            ((TaskCompletionSource)((t.e_2) value).K).setResult(task.getResult());
        } else {
            ((TaskCompletionSource)((t.e_2) value).K).setException(task.getException());
        }
        return null;
    }

    @Override
    public Object u(z_2 descriptor, Object data) {
        return null;
    }

    @Override
    public l_2 v(qb.b_2 visitor, e_2 name) {
        return null;
    }

    @Override
    public int w() {
        return ((ExtendedFloatingActionButton) value).getCollapsedPadding();
    }

    @Override
    public void x(Bundle bundle, String eventName) {
        j_2 session = (j_2) value;

        // Until `L` has stored a session, events are dropped silently.
        if (session == null) {
            return;
        }

        try {
            // The "$A$:" prefix is prepended to the JSON body before it is handed to the logger.
            var logAnalyticsEventJson = "$A$:" + buildEventJson(bundle, eventName);
            j8.l_2 rcEventLogger = session.a;

            // The timestamp is an offset from the logger's `d` field rather than absolute
            // wall-clock time.
            final long timestamp = System.currentTimeMillis() - rcEventLogger.d;
            var stackTraceInfo = rcEventLogger.g;
            j8.h_2 eventCallable = new j8.h_2(stackTraceInfo, timestamp, logAnalyticsEventJson);
            // Submits the callable to the executor reached through `d.d` instead of writing on the
            // caller's thread.
            stackTraceInfo.d.d(eventCallable);
        } catch (JSONException e) {
            // Event will not be logged when there is an error building the JSON body.
        }
    }

    @Override
    public float y() {
        // Reads the maximum digital zoom characteristic through the wrapped `k.o_2`.
        Float maxZoomRatio = (Float) ((k.o_2) value).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoomRatio == null) {
            // Default to 1.0f when the value is not set.
            return 1.0f;
        }
        // Clamp the returned value to >= 1.0f.
        return maxZoomRatio < 1.0f ? 1.0f : maxZoomRatio;
    }

    @Override
    public Object z(g0_2 descriptor, Object data) {
        return q(descriptor, data);
    }

    @Override
    public Object zza() {
        // Follows the wrapped app-update object's `I.J` chain to a Context; a null context throws
        // instead of returning null.
        Context context = ((com.google.android.play.core.appupdate.g_2) (v7.c_2) this.value).I.J;
        if (context != null) {
            return new com.google.android.play.core.appupdate.m_2(context);
        } else {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * General constructor: stores any holder with the given kind, which is how most wrapped types
     * enter.
     */
    public MultiTypeHolder(Object holder, int type) {
        this.kind = type;
        value = holder;
    }

    @Override
    public b1.j_2 a() {
        // Builds the stored ContentInfo.Builder and wraps the result, so the builder must be fully
        // configured first.
        return new b1.j_2(new DelegatingHolder(((ContentInfo.Builder) this.value).build()));
    }

    /**
     * Kind 29; the container is what `q` and `W` later pair with descriptors.
     */
    public MultiTypeHolder(n_2 container) {
        this.kind = 29;
        da.g_2.f(container, "container");

        value = container;
    }

    public MultiTypeHolder(ViewGroup root) {
        this.kind = 10;

        // Keeps the root's overlay, not the root itself.
        value = root.getOverlay();
    }

    public MultiTypeHolder(int kind) {
        this.kind = kind;

        // Kind 13 starts empty, 17 gets an insertion-ordered set for `removeEntry`, and any other
        // kind gets a plain HashSet for `snapshotSet`.
        switch (kind) {
            case 13: value = null; break;
            case 17: value = new LinkedHashSet(); break;
            default: value = new HashSet();
        }
    }

    public MultiTypeHolder(View view) {
        this.kind = 6;
        // On API 30 and above an `i0_2` helper records the view in `K`; older versions use a
        // DelegatingHolder instead.
        if (Build.VERSION.SDK_INT >= 30) {
            var helper = new i0_2(view, 5);
            helper.K = view;
            value = helper;
        } else {
            value = new DelegatingHolder(view, 5);
        }
    }

    public MultiTypeHolder(WindowInsetsController controller) {
        this.kind = 6;
        // Also kind 6, but with no view; the controller is kept in the helper's `L` field.
        var helper = new i0_2(null, 5);
        helper.L = controller;
        value = helper;

    }

    public MultiTypeHolder(boolean attach) {
        this.kind = 27;

        var reference = new AtomicReference<k8.b_2>();

        // `attach` selects 8192 rather than 1024 as the cache's argument, and the mark always
        // starts false.
        value = new AtomicMarkableReference<>(new k8.b_2(attach ? 8192 : 1024), false);
    }

    public MultiTypeHolder(ClipData clip, int source) {
        this.kind = 4;
        // Kind 4; the helper's result becomes the ContentInfo.Builder that `N`, `Y`, `setExtras`
        // and `a` cast to.
        value = b1.f_2.j(clip, source);
    }
}
