// Stand-in for Realm written for the JVM build: query results as a read-only List.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;

/**
 * A snapshot taken when the query ran: later changes to the store do not add or remove rows, but
 * the rows are the stored instances, so their field changes show. Objects deleted elsewhere stay
 * in the list with isValid() false; deleting through the results empties them.
 */
public class RealmResults<E> extends AbstractList<E> {
    public final Realm baseRealm;
    public final OsResults osResults;
    public final Class<E> classSpec;

    public RealmResults(Realm realm, OsResults osResults, Class<E> clazz) {
        this.baseRealm = realm;
        this.osResults = osResults;
        this.classSpec = clazz;
    }

    @Override
    public E get(int index) {
        return classSpec.cast(osResults.get(index));
    }

    @Override
    public int size() {
        return osResults.size();
    }

    /** Needs a write transaction. Returns false when there was nothing to delete. */
    public boolean deleteAllFromRealm() {
        baseRealm.store.checkInTransaction();
        if (osResults.size() == 0) {
            return false;
        }
        baseRealm.store.deleteAllOf(osResults.snapshot());
        osResults.clear();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        baseRealm.store.checkInTransaction();
        if (osResults.size() == 0) {
            return false;
        }
        baseRealm.store.deleteAllOf(java.util.Collections.singletonList(osResults.get(0)));
        osResults.remove(0);
        return true;
    }

    /** The results handle; firstItem() gives the first row. */
    public OsResults getCollection() {
        return osResults;
    }

    public class RealmCollectionIterator extends OsResults.Iterator {
        public RealmCollectionIterator() {
            super(RealmResults.this.osResults);
        }
    }
}
