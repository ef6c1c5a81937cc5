package app.device;

/**
 * Value object. equals accepts any c0_2.c_2 and compares through its accessors, so an OsData can
 * equal other implementations.
 */
final class OsData extends c0_2.c_2 {
    private final String osRelease;
    private final String osCodeName;
    private final boolean rooted;

    OsData(String osRelease, String osCodeName, boolean rooted) {
        // Both strings are rejected when null, so equals, hashCode and toString can use them
        // without null checks.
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
    public boolean b() {
        return this.rooted;
    }

    @Override
    public String c() {
        return this.osCodeName;
    }

    @Override
    public String d() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof c0_2.c_2) {
            c0_2.c_2 that = (c0_2.c_2)o;
            return this.osRelease.equals(that.d()) && this.osCodeName.equals(that.c()) && this.rooted == that.b();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash *= 1000003;
        hash ^= this.osRelease.hashCode();
        hash *= 1000003;
        hash ^= this.osCodeName.hashCode();
        hash *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        hash ^= this.rooted ? 1231 : 1237;
        return hash;
    }

    @Override
    public String toString() {
        String release = this.osRelease;
        return "OsData{osRelease=" + release + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.rooted + "}";
    }
}
