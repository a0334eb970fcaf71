// Stand-in for Realm written for the JVM build: sort order of query results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
