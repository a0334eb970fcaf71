// Stand-in for Realm written for the JVM build: the untyped Realm a migration works on (named classes of map-based rows).
package io.realm;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

/** Not connected to any store: it holds only the classes and rows put into it. */
public final class DynamicRealm implements Closeable {
    /** The classes of this Realm; get and create change it. */
    public final RealmSchema schema = new RealmSchema(this);
    private boolean closed;

    /** An empty Realm without classes. */
    public DynamicRealm() {
    }

    /**
     * A layout from plain maps: class name -> (field name -> type, as for addField) and class name ->
     * rows (field name -> value; missing fields get the type's default, integers may be any Number).
     * A RealmModel or RealmList type declares a link or list field (see configureField), value null.
     * No class gets a primary key; call schema.get(name).addPrimaryKey(field) for that.
     */
    public DynamicRealm(Map<String, ? extends Map<String, ? extends Class<?>>> classes,
                        Map<String, ? extends List<? extends Map<String, ?>>> rows) {
        for (Map.Entry<String, ? extends Map<String, ? extends Class<?>>> c : classes.entrySet()) {
            RealmObjectSchema objectSchema = schema.create(c.getKey());
            for (Map.Entry<String, ? extends Class<?>> field : c.getValue().entrySet()) {
                Class<?> type = field.getValue();
                if (RealmModel.class.isAssignableFrom(type) || RealmList.class.isAssignableFrom(type)) {
                    objectSchema.configureField(field.getKey());
                } else {
                    objectSchema.addField(field.getKey(), type);
                }
            }
        }
        for (Map.Entry<String, ? extends List<? extends Map<String, ?>>> r : rows.entrySet()) {
            RealmObjectSchema objectSchema = schema.get(r.getKey());
            if (objectSchema == null) {
                throw new IllegalArgumentException("Rows given for unknown class: " + r.getKey());
            }
            for (Map<String, ?> row : r.getValue()) {
                objectSchema.insertRow(row);
            }
        }
    }

    /** IllegalStateException once closed. */
    public void checkValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
