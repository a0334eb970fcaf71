// Stand-in for Realm written for the JVM build: the configuration (RealmConfiguration), with its Builder.
package io.realm;

import io.realm.internal.RealmProxyMediator;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    final RealmMigration migration;
    public final RealmProxyMediator g = new RealmProxyMediator();

    RealmConfiguration(Builder builder) {
        this.name = "default.realm";
        this.schemaVersion = builder.c_3;
        this.migration = builder.d;
    }

    /** RealmConfiguration.Builder. */
    public static class Builder {
        /** Schema version. */
        public long c_3;
        /** A flag the app sets to true; it has no effect here. */
        public boolean k;
        /** Migration object. */
        public RealmMigration d;

        public Builder() {
        }

        /** build() */
        public RealmConfiguration a() {
            if (c_3 < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + c_3);
            }
            return new RealmConfiguration(this);
        }
    }
}
