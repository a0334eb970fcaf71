// Stand-in for Realm written for the JVM build: a query on one model class.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ModelInfo;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.TableQuery.Op;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Conditions combine with AND and live in the TableQuery query. Sort and distinct apply after
 * filtering, in call order; count honours distinct. Unknown field names and values of the wrong
 * type throw IllegalArgumentException.
 */
public class RealmQuery<E> {
    /** The realm. */
    public final Realm realm;
    /** The filter. */
    public final TableQuery query;
    /** Column lookup: d.getColumnKey(fieldName) is the column key. */
    public final ColumnInfo d;
    /** The table: table.getColumnType(columnKey) is the column type. */
    public final Table table;

    private final Class<E> clazz;
    private final ModelInfo info;
    private final List<Descriptor> descriptors = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.info = ModelInfo.of(clazz);
        this.query = new TableQuery(info, () -> realm.store.rows(clazz));
        this.d = new ColumnInfo(info);
        this.table = new Table(realm, info);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        query.add(fieldName, Op.EQ, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        query.add(fieldName, Op.EQ, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        query.add(fieldName, Op.EQ, value);
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        query.add(fieldName, Op.NE, value);
        return this;
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        query.add(fieldName, Op.GE, value);
        return this;
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        query.add(fieldName, Op.LE, value);
        return this;
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        query.add(fieldName, Op.IN, (Object[]) values);
        return this;
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, int from, int to) {
        query.add(fieldName, Op.BETWEEN, from, to);
        return this;
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        query.add(fieldName, Op.BETWEEN, from, to);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        descriptors.add(new Descriptor(TableQuery.sortComparator(info, fieldNames, sortOrders), null));
        return this;
    }

    /** A repeated field counts once. */
    public RealmQuery<E> distinct(String firstFieldName, String... remainingFieldNames) {
        Set<Integer> columns = new LinkedHashSet<>();
        columns.add(distinctColumn(firstFieldName));
        for (String name : remainingFieldNames) {
            columns.add(distinctColumn(name));
        }
        descriptors.add(new Descriptor(null, columns.stream().mapToInt(Integer::intValue).toArray()));
        return this;
    }

    private int distinctColumn(String fieldName) {
        int column = info.columnIndex(fieldName);
        RealmFieldType type = info.fieldType(column);
        if (type == RealmFieldType.LIST || type == RealmFieldType.OBJECT || type == RealmFieldType.BINARY) {
            throw new IllegalArgumentException("Distinct is not supported on field '" + fieldName + "' of type " + type);
        }
        return column;
    }

    /**
     * The results hold the rows evaluated once, here, unlike Realm, whose findAll results are live
     * and follow later changes to the store; nor is there any check that the Realm is still open,
     * unlike Realm, which throws IllegalStateException for a closed instance.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, new OsResults(realm.store.shared, table, evaluate()), clazz);
    }

    /** The first match, or null. */
    public E findFirst() {
        List<Object> rows = evaluate();
        return rows.isEmpty() ? null : clazz.cast(rows.get(0));
    }

    public long count() {
        return evaluate().size();
    }

    private List<Object> evaluate() {
        List<Object> rows = query.find();
        for (Descriptor descriptor : descriptors) {
            rows = descriptor.apply(rows);
        }
        return rows;
    }

    private final class Descriptor {
        private final Comparator<Object> order;
        private final int[] distinctColumns;

        Descriptor(Comparator<Object> order, int[] distinctColumns) {
            this.order = order;
            this.distinctColumns = distinctColumns;
        }

        List<Object> apply(List<Object> rows) {
            if (order != null) {
                List<Object> sorted = new ArrayList<>(rows);
                sorted.sort(order);
                return sorted;
            }
            Map<List<Object>, Object> firsts = new LinkedHashMap<>();
            for (Object row : rows) {
                List<Object> key = new ArrayList<>();
                for (int column : distinctColumns) {
                    Object value = info.get(row, column);
                    // Numbers of one field always have one boxed type, so equals is value equality.
                    key.add(value);
                }
                firsts.putIfAbsent(key, row);
            }
            return new ArrayList<>(firsts.values());
        }
    }
}
