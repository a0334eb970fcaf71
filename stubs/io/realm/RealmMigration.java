// Stand-in for Realm written for the JVM build: the migration object kept in the configuration.
package io.realm;

/**
 * The configuration only keeps the object (a missing one makes a schema version change throw
 * RealmMigrationNeededException). Nothing in Realm or Store calls migrate: the in-memory
 * store always starts empty in the current model shape, so there is never old data to upgrade.
 * Tests can call it directly on a DynamicRealm built from plain maps.
 */
public interface RealmMigration {
    /** Upgrades the dynamic schema and rows of realm from oldVersion to newVersion. */
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
