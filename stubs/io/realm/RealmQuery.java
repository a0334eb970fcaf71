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
 * Conditions combine with AND and live in the TableQuery c. Sort and distinct apply after
 * filtering, in call order; count honours distinct. Unknown field names and values of the wrong
 * type throw IllegalArgumentException. Several minified methods have a field name built in, as
 * their callers show: f = paused, a = date, b = timeStamp, n = id.
 */
public class RealmQuery<E> {
    /** The one entry that n() leaves out (widget lists). */
    private static final String FOCUS_DEFAULT_ENTRY_ID = "FocusDefaultEntryIdentifier";

    /** The realm. */
    public final Realm b;
    /** The filter. */
    public final TableQuery c;
    /** Column lookup: d.f(fieldName) is the column key. */
    public final ColumnInfo d;
    /** The table: a.m(columnKey) is the column type. */
    public final Table a;
    /** Same as a. */
    public final Table a_3;

    private final Class<E> clazz;
    private final ModelInfo info;
    private final List<Descriptor> descriptors = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.b = realm;
        this.clazz = clazz;
        this.info = ModelInfo.of(clazz);
        this.c = new TableQuery(info, () -> realm.store.rows(clazz));
        this.d = new ColumnInfo(info);
        this.a = new Table(realm, info);
        this.a_3 = this.a;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        c.add(fieldName, Op.EQ, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        c.add(fieldName, Op.EQ, value);
        return this;
    }

    /** equalTo(field, String) */
    public RealmQuery<E> h(String fieldName, String value) {
        return equalTo(fieldName, value);
    }

    /** equalTo(field, int) */
    public RealmQuery<E> g(String fieldName, int value) {
        return equalTo(fieldName, Integer.valueOf(value));
    }

    /** equalTo("paused", value) */
    public RealmQuery<E> f(Boolean value) {
        c.add("paused", Op.EQ, value);
        return this;
    }

    /** notEqualTo("id", "FocusDefaultEntryIdentifier"): the fixed widget-list filter. */
    public RealmQuery<E> n() {
        c.add("id", Op.NE, FOCUS_DEFAULT_ENTRY_ID);
        return this;
    }

    /** greaterThanOrEqualTo(field, value), value first. */
    public RealmQuery<E> k(int value, String fieldName) {
        c.add(fieldName, Op.GE, value);
        return this;
    }

    /** lessThanOrEqualTo(field, value), value first. */
    public RealmQuery<E> m(int value, String fieldName) {
        c.add(fieldName, Op.LE, value);
        return this;
    }

    /** in(field, values), values first. */
    public RealmQuery<E> in(String[] values, String fieldName) {
        c.add(fieldName, Op.IN, (Object[]) values);
        return this;
    }

    public RealmQuery<E> l(String[] values, String fieldName) {
        return in(values, fieldName);
    }

    /** between("date", from, to), both ends included. */
    public RealmQuery<E> a(int from, int to) {
        c.add("date", Op.BETWEEN, from, to);
        return this;
    }

    /** between("timeStamp", from, to), both ends included. */
    public RealmQuery<E> b(long from, long to) {
        c.add("timeStamp", Op.BETWEEN, from, to);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return p(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> o(String fieldName, Sort sortOrder) {
        return sort(fieldName, sortOrder);
    }

    /** sort(fields, orders) */
    public RealmQuery<E> p(String[] fieldNames, Sort[] sortOrders) {
        descriptors.add(new Descriptor(TableQuery.sortComparator(info, fieldNames, sortOrders), null));
        return this;
    }

    /** distinct(first, rest...), arguments reversed; a repeated field counts once. */
    public RealmQuery<E> e(String[] remainingFieldNames, String firstFieldName) {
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

    public RealmResults<E> findAll() {
        return new RealmResults<>(b, new OsResults(b.store.shared, a, evaluate()), clazz);
    }

    public RealmResults<E> i() {
        return findAll();
    }

    /** The first match, or null. */
    public E findFirst() {
        List<Object> rows = evaluate();
        return rows.isEmpty() ? null : clazz.cast(rows.get(0));
    }

    public E j() {
        return findFirst();
    }

    public long count() {
        return evaluate().size();
    }

    public long c() {
        return count();
    }

    private List<Object> evaluate() {
        List<Object> rows = c.find();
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
