/*
 * Wraps a single target object together with an int kind. Each method casts the target to the one
 * type it needs, so which methods can be called depends on the constructor that built the
 * instance, and a mismatch throws ClassCastException. The methods cover several separate jobs:
 * writing Lottie network cache files, creating empty EnumSets, reading ContentInfo, forwarding
 * Lock calls, sizing an ExtendedFloatingActionButton, moving keyboard focus, handling window
 * insets and sending an analytics event. Only h, onSuccess, toString and y branch on kind.
 */
package app.network;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.internal.n_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.o_2;
import androidx.viewpager2.widget.ViewPager2;

import b1.a0_2;
import b1.e1_2;
import b1.f0_2;
import b1.i_2;
import b1.l2_2;
import b1.n2_2;

import c1.t_2;

import com.airbnb.lottie.network.FileExtension;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.gson.internal.f_2;

import dc.g_2;
import dc.h_2;

import gc.k_2;

import j.l0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import k.l_2;
import k.m_2;
import k.r_2;
import k.s_2;

import ra.z_2;

import u2.e_2;

import yc.d_2;

// The kind field selects which wrapped target and behaviour apply.
public class DelegatingHolder
        implements
        d_2, t_2, i_2, com.google.android.material.button.b_2, k7.a_2, a0_2, f_2, h_2, e7.h_2, k_2,
        h8.a_2, t.c_2, Continuation {
    /**
     * Set once by a constructor. Examples are 4 for ContentInfo, 7 for the copied map, 17, 18 for
     * a lock, 26, 27, and 14, 28 or any other value through the int constructor.
     */
    public final int kind;
    /**
     * Not final. The kind 14 constructor leaves it null, so every method that casts it either
     * throws or, in the View-based methods, returns early.
     */
    public Object target;

    public DelegatingHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static String buildCacheFileName(String cacheKey, FileExtension extension, boolean shouldLimitCacheCount) {
        return "lottie_cache_" + cacheKey.replaceAll("\\W+", "") + (shouldLimitCacheCount ? extension.tempExtension() : extension.extension);
    }

    /**
     * Works while holding n.a. It calls n.b() only when the state is OPENING, CLOSED or RELEASING
     * and the failure is not a CancellationException. Any other state, and any cancellation,
     * leaves the session untouched.
     */
    private void handleCaptureError(Throwable throwable) {
        n_2 n = (n_2) target;
        synchronized (n.a) {
            ((l0_2) n.e.J).r();
            switch (n.l) {
                case OPENING:
                case CLOSED:
                case RELEASING:
                    if (!(throwable instanceof CancellationException)) {
                        Objects.toString(n.l);
                        com.bumptech.glide.d_2.Y(5, com.bumptech.glide.d_2.d0("CaptureSession"));
                        n.b();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The target must be a parameterized type whose first argument is a plain Class, as in
     * EnumSet<Color>. A raw type, a wildcard or a type variable throws JsonIOException. Otherwise
     * it returns a new empty EnumSet for that enum.
     */
    @Override
    public Object P() {
        Type type = (Type) target;
        if (!(type instanceof ParameterizedType)) {
            throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }

    @Override
    public void U(Typeface tf) {
        final com.google.android.material.internal.d_2 textHelper = (com.google.android.material.internal.d_2) target;
        if (textHelper.m(tf)) {
            textHelper.i(false);
        }
    }

    /**
     * Gets the fragments for the class's package from s.f_2.S. It returns the first non-null
     * lookup among those of the deserialization c_2 type, and returns null when none match or the
     * list is empty.
     */
    @Override
    public g_2 a(qb.b_2 classId) {
        da.g_2.f(classId, "classId");
        qb.c_2 packageName = classId.g();
        da.g_2.e(packageName, "classId.packageFqName");
        ArrayList<z_2> members = (ArrayList<z_2>) s.f_2.S((ra.a0_2) target, packageName);
        for (z_2 fragment : members) {
            if (fragment instanceof kotlin.reflect.jvm.internal.impl.serialization.deserialization.c_2) {
                g_2 classData = ((kotlin.reflect.jvm.internal.impl.serialization.deserialization.c_2) fragment).S.a(classId);
                if (classData != null) return classData;
            }
        }
        return null;
    }

    /**
     * Does nothing when the target is null. "input_method" is the name
     * Context.INPUT_METHOD_SERVICE stands for, and the flags value is 0.
     */
    public void hideKeyboard() {
        View v = (View) target;
        if (v != null) {
            ((InputMethodManager) v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public int e() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public android.content.ClipData f() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int g() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) target;
        // The collapsed padding is removed from both sides, then i0 and j0 are added. For example,
        // width 200, padding 16, i0 24 and j0 8 give 200 - 32 + 32 = 200.
        return button.getMeasuredWidth() - button.getCollapsedPadding() * 2
                + button.i0 + button.j0;
    }

    @Override
    public boolean h(View view) {
        // Kind 3 moves to the item after the passed pager's current one, on the ViewPager2 held in
        // target.L, and only when its c0 flag is set; it returns true even when c0 is false. Any
        // other kind treats the target as a DrawerLayout and returns true only when o(view) holds
        // and j(view) is not 2, after calling c(view, true).
        switch (kind) {
            case 3:
                ViewPager2 viewPager2 = (ViewPager2) view;
                int page = viewPager2.getCurrentItem() + 1;
                viewPager2 = (ViewPager2) ((u2.n_2) target).L;
                if (viewPager2.c0) {
                    viewPager2.c(page);
                }
                return true;
            default:
                DrawerLayout drawerLayout = (DrawerLayout) target;
                boolean captured = false;
                if (drawerLayout.o(view)
                        && drawerLayout.j(view) != 2) {
                    drawerLayout.c(view, true);
                    captured = true;
                }
                return captured;
        }
    }

    @Override
    public ContentInfo i() {
        return (ContentInfo) target;
    }

    @Override
    public void j(Bitmap bitmap) {
        // A null bitmap is ignored, which leaves the current image in place.
        if (bitmap != null) {
            ((ad.a_2) target).I.setImageBitmap(bitmap);
        }
    }

    public File getLottieCacheDir() {
        o_2 wrapper = (o_2) target;
        File cacheDir = new File(wrapper.J.getCacheDir(), "lottie_network_cache");
        // A plain file at the directory's path is deleted first so mkdirs can create the
        // directory. The results of delete and mkdirs are not checked, so the returned File may
        // still not be a usable directory.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public void requestFocusForView() {
        View v = (View) target;
        if (v == null) {
            return;
        }
        View toFocus;
        // Text editors, and any view in edit mode, take focus themselves. Otherwise the currently
        // focused view in the window is used, falling back to the android.R.id.content view. The
        // f0_2 runnable is posted only when the chosen view has window focus.
        if (v.isInEditMode() || v.onCheckIsTextEditor()) {
            v.requestFocus();
            toFocus = v;
        } else {
            toFocus = v.getRootView().findFocus();
        }
        if (toFocus == null) {
            toFocus = v.getRootView().findViewById(android.R.id.content);
        }
        if (toFocus != null && toFocus.hasWindowFocus()) {
            toFocus.post(new f0_2(0, toFocus));
        }
    }

    @Override
    public void lock() {
        ((java.util.concurrent.locks.Lock) target).lock();
    }

    public File writeCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        // Always names the file with the temporary extension. The data is copied in 1 KB chunks,
        // and the caller's stream is closed in a finally block even when opening or writing the
        // file fails.
        String filename = buildCacheFileName(url, extension, true);
        File file = new File(getLottieCacheDir(), filename);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    @Override
    public void n(Bundle extras) {
        c8.b_2 analytics = (c8.b_2) (c8.a_2) target;
        analytics.getClass();
        // Skips the event when its origin or name is listed, or when the bundle holds a listed key.
        if (!d8.b_2.c.contains("clx") && !d8.b_2.b.contains("_ae")) {
            Iterator iterator = d8.b_2.d.iterator();
            while (iterator.hasNext()) {
                if (extras.containsKey((String) iterator.next())) {
                    return;
                }
            }
            // This writes into the caller's Bundle, so the extra "_r" entry stays in it after the
            // call.
            extras.putLong("_r", 1L);
            analytics.a.logEvent("clx", "_ae", extras);
        }
    }

    @Override
    public n2_2 onApplyWindowInsets(View v, n2_2 insets) {
        ScrimInsetsFrameLayout s = (ScrimInsetsFrameLayout) target;
        if (s.J == null) {
            s.J = new Rect();
        }
        s.J.set(insets.b(), insets.d(), insets.c(), insets.a());
        s.e(insets);
        l2_2 prop = insets.a;
        s.setWillNotDraw(prop.j().equals(t0.c_2.e) || s.I == null);
        WeakHashMap viewMap = e1_2.a;
        s.postInvalidateOnAnimation();
        return prop.c();
    }

    @Override
    public void onSuccess(Object result) {
        // Both branches only cast the result to Void, so any non-null result that is not a Void
        // throws ClassCastException; nothing else happens.
        switch (kind) {
            case 21:
                Void ignored = (Void) result;
                break;
            default:
                ignored = (Void) result;
                break;
        }
    }

    @Override
    public int p() {
        return ((ExtendedFloatingActionButton) target).j0;
    }

    @Override
    public Object then(Task task) throws Exception {
        // The completed task is ignored. The result comes from the target Callable, and anything
        // it throws propagates out of then.
        return ((Callable<?>) target).call();
    }

    public String toString() {
        switch (kind) {
            case 4:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void unlock() {
        ((java.util.concurrent.locks.Lock) target).unlock();
    }

    @Override
    public int w() {
        return ((ExtendedFloatingActionButton) target).i0;
    }

    @Override
    public void y(Throwable throwable) {
        // Kind 21 goes to handleCaptureError. Otherwise the code calls o() on the target, then on
        // each entry of surfaceProcessor.k() that comes before the target, stopping when it
        // reaches the target; if the target is absent, every entry gets o(). Finally the target is
        // removed from set e while holding lock b.
        switch (kind) {
            case 21:
                handleCaptureError(throwable);
                break;
            default:
                l0_2 recorder = (l0_2) target;
                recorder.o();
                o8.b_2 surfaceProcessor = recorder.b;
                for (l0_2 output : (ArrayList<l0_2>) surfaceProcessor.k()) {
                    if (output == recorder) {
                        break;
                    }
                    output.o();
                }

                synchronized (surfaceProcessor.b) {
                    ((LinkedHashSet) surfaceProcessor.e).remove(recorder);
                }
                break;
        }
    }

    public DelegatingHolder(com.bumptech.glide.f_2 b) {
        kind = 7;
        // The map is copied into a new HashMap and wrapped read-only, so later changes to b.a are
        // not seen here.
        this.target = Collections.unmodifiableMap(new HashMap(b.a));
    }

    public DelegatingHolder(int kind) {
        this.kind = kind;
        // Kind 14 leaves the target null, kind 28 stores s.f_2.l of the main looper, and every
        // other kind stores an fd.g_2 built with TimeUnit.MINUTES.
        switch (kind) {
            case 14:
                return;
            case 28:
                target = s.f_2.l(Looper.getMainLooper());
                return;
            default:
                target = new fd.g_2(TimeUnit.MINUTES);
                return;
        }
    }

    public DelegatingHolder(CameraCaptureSession cameraCaptureSessionImpl, Handler handler) {
        kind = 26;
        // From API 28 the session goes into l_2 with no handler. Earlier versions pair it with an
        // m_2 made from the handler.
        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new l_2(cameraCaptureSessionImpl, null);
        } else {
            this.target = new e_2(cameraCaptureSessionImpl, new m_2(handler));
        }
    }

    public DelegatingHolder(java.util.concurrent.locks.Lock lock) {
        kind = 18;
        da.g_2.f(lock, "lock");
        // lock() and unlock() forward straight to this Lock.
        target = lock;
    }

    public DelegatingHolder(CameraDevice cameraDevice, Handler handler) {
        kind = 27;
        // There are three API tiers: 28 and up, 24 to 27, and below 24. Only the first tier
        // null-checks cameraDevice; the older ones take the handler inside a k.t_2.
        if (Build.VERSION.SDK_INT >= 28) {
            target = new s_2(Objects.requireNonNull(cameraDevice), null);
        } else if (Build.VERSION.SDK_INT >= 24) {
            target = new r_2(cameraDevice, new k.t_2(handler));
        } else {
            target = new u2.l_2(cameraDevice, new k.t_2(handler));
        }
    }

    public DelegatingHolder(Uri uri, ClipDescription description, Uri linkUri) {
        kind = 17;
        // API 25 is the threshold between g1.f_2 and a6.b_2. The 15 is passed through unchanged.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new g1.f_2(uri, description, linkUri);
        } else {
            target = new a6.b_2(uri, description, linkUri, 15);
        }
    }

    public DelegatingHolder(ContentInfo contentInfo) {
        // getClass() throws NullPointerException for a null argument before anything is stored. e,
        // f, g, i and toString read this ContentInfo.
        contentInfo.getClass();
        kind = 4;
        target = (ContentInfo) contentInfo;
    }
}
