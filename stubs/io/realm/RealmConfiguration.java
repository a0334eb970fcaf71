// Stand-in for Realm written for the JVM build: the configuration (RealmConfiguration), with its Builder.
package io.realm;

import io.realm.internal.RealmProxyMediator;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    final RealmMigration migration;
    public final RealmProxyMediator schemaMediator = new RealmProxyMediator();

    RealmConfiguration(Builder builder) {
        this.name = "default.realm";
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    /** RealmConfiguration.Builder. */
    public static class Builder {
        /** Schema version. */
        public long schemaVersion;
        /** A flag the app sets to true; it has no effect here. */
        public boolean k;
        /** Migration object. */
        public RealmMigration migration;

        public Builder() {
        }

        public RealmConfiguration build() {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return new RealmConfiguration(this);
        }
    }
}
