// Stand-in for Realm written for the JVM build: stored column types.
package io.realm;

/**
 * Callers switch on ordinal(): 0 integer, 5 float, 6 double and 8 date. Keep those positions.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    LIST,
    FLOAT,
    DOUBLE,
    OBJECT,
    DATE
}
