/*
 * Bundles an item list, a Loader, the MainSettings and an Android ContentResolver into one object
 * with final fields, so the four can be handed around together.
 */
package app.data;

import android.content.ContentResolver;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import settings.MainSettings;

public final class ResolverHolder {
    public final Loader loader;
    public final MainSettings settings;
    public final ContentResolver resolver;
    /**
     * This is the ArrayList passed to the constructor, stored as is and not copied, so any change
     * to the list is seen through both references.
     */
    public final List items;

    public ResolverHolder(@NonNull ArrayList arrayList, @NonNull Loader loader, @NonNull MainSettings mainSettings, @NonNull ContentResolver contentResolver) {
        this.loader = loader;
        this.settings = mainSettings;
        this.resolver = contentResolver;
        this.items = arrayList;
    }
}
