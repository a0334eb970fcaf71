// Stand-in for Realm written for the JVM build: marker interface of every stored model class.
package io.realm;

public interface RealmModel {
}
