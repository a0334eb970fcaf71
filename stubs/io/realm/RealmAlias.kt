// Stand-in for Realm written for the JVM build: the Kotlin name Realm for the one Realm class io.realm.d.
package io.realm

typealias Realm = d
