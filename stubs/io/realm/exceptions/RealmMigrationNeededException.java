// Stand-in for Realm written for the JVM build: thrown when a store is opened with a newer schema version and no migration.
package io.realm.exceptions;

public final class RealmMigrationNeededException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public RealmMigrationNeededException(String message) {
        super(message);
    }
}
