// Stand-in for Realm written for the JVM build: attributes a migration can give a new field (RealmObjectSchema.addField).
package io.realm;

public enum FieldAttribute {
    /** The field becomes the primary key of its class: values must be unique. */
    PRIMARY_KEY
}
