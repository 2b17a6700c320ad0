/*
 * Holds a resolvers value taken either from a class's ResolverAnnotation or from an iterable
 * passed in directly. With annotations, resolvers is the annotation's resolverAnnot when the
 * annotation is present and null when it is missing, so readers must handle null.
 */
package resolvers;

import container.ClassAnnotationContainer;

import storage.StorageNameConstants;
import storage.StorageManager;

import java.util.concurrent.ConcurrentHashMap;

import meta.ResolverAnnotation;

public final class SamWithReceiverResolverHolder {
    /**
     * Typed as Object because it may hold either the annotation's value or the given Iterable.
     */
    public final Object resolvers;

    public SamWithReceiverResolverHolder(ClassAnnotationContainer annotations) {
        ResolverAnnotation annot = (ResolverAnnotation) annotations.getAnnotation(ResolverAnnotation.class);
        if (annot == null) {
            this.resolvers = null;
        } else {
            this.resolvers = annot.resolverAnnot;
        }
    }

    public SamWithReceiverResolverHolder(StorageManager storageManager, Iterable resolvers) {
        this.resolvers = resolvers;
        String name = StorageNameConstants.NAME;
        new ConcurrentHashMap<>(3, 1.0F, 2);
    }
}
