/*
 * Holds the state of one cache key: for each of the cache's valueCount values, a length plus a
 * clean file and a dirty file in the cache directory, all named from the key.
 */
package app.disk;

import com.bumptech.glide.manager.t_2;

import java.io.File;

/** Tracks state for a single cache entry backed by multiple files.*/
public final class Entry {
	public final String key;
	public final long[] lengths;
	public final File[] cleanFiles;
	public final File[] dirtyFiles;
	public boolean readable;
	public t_2 currentEditor;
	public final DiskLruCache cache;
	
	/**
	 * @param str The entry key/filename.
	 */
	public Entry(DiskLruCache cache,String str) {
		this.cache=cache;
		key=str;
		int i1 = cache.valueCount;
		lengths=new long[i1];
		cleanFiles=new File[i1];
		dirtyFiles=new File[i1];
		StringBuilder sb = new StringBuilder(str);
		sb.append('.');
		int i2 = sb.length();
		for(int i=0;i<cache.valueCount;i++) {
			sb.append(i);
			String cleanName = sb.toString();
			cleanFiles[i]= new File(cache.directory,cleanName);
			sb.append(".tmp");
			String dirtyName=sb.toString();
			dirtyFiles[i]= new File(cache.directory,dirtyName);
			// Cutting back to "key." lets the next index reuse the prefix, so key k with two
			// values yields k.0, k.0.tmp, k.1 and k.1.tmp.
			sb.setLength(i2);
		}
	}
	
	public final String lengthsString() {
		long[] array = lengths;
		StringBuilder stringBuilder = new StringBuilder();
		for(long length: array) {
			// Each length gets a leading space, so {3, 10} gives " 3 10" and an empty array gives
			// an empty string.
			stringBuilder.append(' ').append(length);
		}
		return stringBuilder.toString();
	}
}
