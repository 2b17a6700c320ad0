/*
 * Implements four callback interfaces in one class, handing each callback to the delegate object
 * cast to the type that callback expects. Only attachCompleter uses kind to choose between two
 * delegate types; each other method assumes one fixed delegate type. A delegate of the wrong type
 * therefore fails with ClassCastException when the callback fires.
 */
package app.callbacks;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import viewaction.ViewClickHandler;

import com.fenvaro.dalledor1.ui.activity.ruler.RulerActivity;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;

import ads.AdClickListener;

import completion.CompleterResolver;

import preview.TextureViewPreview;

import scale.ScaleValueListener;

import promotion.PromotedApp;
import promotion.PromotionUtils;

public final class ForwardingCallback implements CompleterResolver, ActivityResultCallback, ViewClickHandler, AdClickListener {
    /**
     * Zero selects the JPEG processor branch in attachCompleter and any other value selects the
     * preview branch; the other callbacks ignore it.
     */
    public final int kind;
    public final Object delegate;

    public ForwardingCallback(Object delegate, int kind) {
        this.kind = kind;
        this.delegate=delegate;
    }
@Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // kind 0 wraps a JPEG processor, any other kind a texture view preview
        switch(kind){
            case 0:
                YuvJpegProcessor processor =  (YuvJpegProcessor) delegate;
                // The completer is stored under the processor's own lock so it is published
                // consistently to code that reads it under the same lock; the returned string only
                // labels the future for debugging.
                synchronized(processor.lock){
                    processor.closeCompleter=completer;return "YuvToJpegProcessor-close";}
            default:
                ((TextureViewPreview) delegate).frameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";

        }
        }

    @Override
    public void onAdClicked(PromotedApp app) {

        ExitRateActivity activity = (ExitRateActivity) this.delegate;

        // The referrer source is appended into the URL-encoded utm_source value, before the
        // encoded utm_medium parameter.
        PromotionUtils.openStorePage(activity, app.packageName, "&referrer=utm_source%3Dexamplecorp_exit_activity_ad_" + PromotionUtils.getReferrerSource() + "%26utm_medium%3Dclick_download");

    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult it = (ActivityResult) o;
        RulerActivity activity = (RulerActivity) this.delegate;
        ScaleValueListener scaleValueListener = activity.resultCallback;
        // When the activity has no result listener, the result is dropped silently.
        if (scaleValueListener != null) {
            scaleValueListener.onResult(it);
        }
    }


    @Override
    public boolean onViewClick(View view) {
        return ((BottomSheetDragHandleView) this.delegate).a();
    }

}
