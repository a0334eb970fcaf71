/*
 * Adds a raw query predicate to a TableQuery, passing each RealmAny argument's native pointer in
 * the same order as args.
 */
package com.calvotro.ihour;

import io.realm.RealmAny;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;

public final class RealmQueryHelper {

    public static void addRawPredicate(TableQuery tableQuery, OsKeyPathMapping osKeyPathMapping, String str, RealmAny... args) {
        // With no args, an empty pointer array is passed to the query.
        long[] ptrs = new long[args.length];
        int i = 0;
        try {
            int length = args.length;
            while (i < length) {
                ptrs[i] = args[i].getNativePtr();
                i++;
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from any getNativePtr call is rethrown as
            // IllegalArgumentException with its cause, and the predicate is not added.
            throw new IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e);
        }
        tableQuery.rawPredicateWithPointers(osKeyPathMapping, str, ptrs);
    }
}
