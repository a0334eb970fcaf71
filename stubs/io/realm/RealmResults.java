// Stand-in for Realm written for the JVM build: query results as a read-only List.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;

/**
 * A snapshot taken when the query ran: later changes to the store do not add or remove rows, but
 * the rows are the stored instances, so their field changes show. Objects deleted elsewhere stay
 * in the list with isValid() false; deleting through the results empties them.
 * Fields p/realm, r/osResults and q/clazz are the same values under the names the callers use.
 */
public class RealmResults<E> extends AbstractList<E> {
    public final Realm realm;
    public final Realm p;
    public final OsResults osResults;
    public final OsResults r;
    public final Class<E> clazz;
    public final Class<E> q;

    public RealmResults(Realm realm, OsResults osResults, Class<E> clazz) {
        this.realm = realm;
        this.p = realm;
        this.osResults = osResults;
        this.r = osResults;
        this.clazz = clazz;
        this.q = clazz;
    }

    @Override
    public E get(int index) {
        return clazz.cast(osResults.get(index));
    }

    @Override
    public int size() {
        return osResults.size();
    }

    /** Needs a write transaction. Returns false when there was nothing to delete. */
    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        if (osResults.size() == 0) {
            return false;
        }
        realm.store.deleteAllOf(osResults.snapshot());
        osResults.clear();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        realm.store.checkInTransaction();
        if (osResults.size() == 0) {
            return false;
        }
        realm.store.deleteAllOf(java.util.Collections.singletonList(osResults.get(0)));
        osResults.remove(0);
        return true;
    }

    /** The results handle; firstItem() gives the first row. */
    public OsResults getCollection() {
        return osResults;
    }

    public class c extends OsResults.a {
        public c() {
            super(RealmResults.this.osResults);
        }
    }

    public class ResultIterator extends OsResults.a {
        public ResultIterator() {
            super(RealmResults.this.osResults);
        }
    }

    public class ResultsIterator extends OsResults.Iterator {
        public ResultsIterator() {
            super(RealmResults.this.osResults);
        }
    }
}
