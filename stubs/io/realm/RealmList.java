// Stand-in for Realm written for the JVM build: list field of a model (links or plain values).
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList, so Gson and Java serialization handle it as a collection. Unmanaged models
 * added to a list of a stored object are stored when the transaction commits.
 */
public class RealmList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    public RealmList() {
    }
}
