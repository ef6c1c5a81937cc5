/*
 * Immutable holder of an OS release string, OS code name and rooted flag, exposed through the
 * StaticSessionData.OsData accessors, with equals, hashCode and toString based on those three
 * values.
 */
package app.device;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/**
 * Value object. equals accepts any StaticSessionData.OsData and compares through its accessors, so
 * an OsData can equal other implementations.
 */
final class OsData extends StaticSessionData.OsData {
    private final String osRelease;
    private final String osCodeName;
    private final boolean rooted;

    /**
     * Both strings are rejected when null, so equals, hashCode and toString can use the fields
     * without null checks.
     */
    OsData(String osRelease, String osCodeName, boolean rooted) {
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        } else {
            this.osRelease = osRelease;
            if (osCodeName == null) {
                throw new NullPointerException("Null osCodeName");
            } else {
                this.osCodeName = osCodeName;
                this.rooted = rooted;
            }
        }
    }

    @Override
    public boolean isRooted() {
        return this.rooted;
    }

    @Override
    public String osCodeName() {
        return this.osCodeName;
    }

    @Override
    public String osRelease() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof StaticSessionData.OsData) {
            StaticSessionData.OsData that = (StaticSessionData.OsData)o;
            return this.osRelease.equals(that.osRelease()) && this.osCodeName.equals(that.osCodeName()) && this.rooted == that.isRooted();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Multiply-and-XOR over the three fields with the prime 1000003; 1231 and 1237 are the
        // values Boolean.hashCode gives for true and false, so two OsData with equal fields always
        // get the same hash.
        int hash = 1;
        hash *= 1000003;
        hash ^= this.osRelease.hashCode();
        hash *= 1000003;
        hash ^= this.osCodeName.hashCode();
        hash *= 1000003;
        hash ^= this.rooted ? 1231 : 1237;
        return hash;
    }

    @Override
    public String toString() {
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.rooted + "}";
    }
}
