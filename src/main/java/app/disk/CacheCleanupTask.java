package app.disk;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Either cleans up a {@link DiskLruCache} or runs a wrapped {@link Runnable}, depending on {@code type}.
 */
public final class CacheCleanupTask implements Callable {
	public final int type;
	public final Object target;
	
	public CacheCleanupTask(Object object, int type) {
		this.type=type;
		target=object;
	}
	
	/** Trims the cache and rebuilds its journal when needed, or runs the wrapped task. */
	@Override
	public final Object call() throws IOException {
		switch(type){
			case 0:{
				DiskLruCache diskLruCache  =(DiskLruCache)target;
				// Holds the cache's own monitor, so trimming and journal rebuilding cannot
				// interleave with other code that locks the same cache.
				synchronized (diskLruCache) {
					diskLruCache = (DiskLruCache) target;
					if (diskLruCache.journalWriter != null) {
						diskLruCache.trimToSize();
						// The redundant-operation count is reset only after rebuildJournal
						// returns; if the rebuild throws, the count keeps its value.
						if (((DiskLruCache) target).journalRebuildRequired()) {
							((DiskLruCache) target).rebuildJournal();
							((DiskLruCache) target).redundantOpCount = 0;
						}
					}
				}
				return null;
			}
			default:
				((Runnable) target).run();
				return null;
		}
	}
}
