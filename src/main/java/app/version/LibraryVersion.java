/*
 * Immutable value pairing a library name with a version string; the constructor rejects a null
 * version, and equality, hashing and the string form all use both fields.
 */
package app.version;

import androidx.activity.g_2;

/** Library name and version pair. */
public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion libVersion = (LibraryVersion) o;
            return libraryName.equals(libVersion.libraryName) && version.equals(libVersion.version);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both field hashes with the multiplier 1000003, so equal pairs hash equally and
        // swapping name and version usually gives a different hash.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(libraryName);
        sb.append(", version=");
        return g_2.p(sb, version, "}");
    }
}
