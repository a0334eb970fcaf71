// Stand-in for Realm written for the JVM build: the filter behind a RealmQuery, with aggregates.
package io.realm.internal;

import io.realm.RealmAny;
import io.realm.RealmFieldType;
import io.realm.Sort;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conditions combine with AND. Aggregates see only these conditions, never the sort or distinct
 * of the RealmQuery.
 */
public final class TableQuery {
    public enum Op { EQ, NE, LT, LE, GT, GE, BETWEEN, IN }

    private static final Pattern RAW = Pattern.compile("\\s*((?:\\\\ |[^\\s=!<>])+)\\s*(==|=|!=|>=|<=|>|<)\\s*\\$(\\d+)\\s*");

    /** Validation flag; callers set it to false after a raw predicate. */
    public boolean queryValidated = true;

    private final ModelInfo info;
    private final Supplier<? extends Collection<?>> source;
    private final List<Condition> conditions = new ArrayList<>();

    public TableQuery(ModelInfo info, Supplier<? extends Collection<?>> source) {
        this.info = info;
        this.source = source;
    }

    /** Adds a condition; IllegalArgumentException for an unknown field or a value of the wrong type. */
    public TableQuery add(String field, Op op, Object... values) {
        int column = info.columnIndex(field);
        RealmFieldType type = info.fieldType(column);
        boolean ordered = op != Op.EQ && op != Op.NE && op != Op.IN;
        if (type == RealmFieldType.LIST || type == RealmFieldType.OBJECT || type == RealmFieldType.BINARY
                || (ordered && !(isNumeric(type) || type == RealmFieldType.DATE))) {
            throw new IllegalArgumentException("Field '" + field + "': " + op + " is not supported for type " + type);
        }
        int expected = op == Op.BETWEEN ? 2 : op == Op.IN ? values.length : 1;
        // An empty IN is allowed and matches nothing, as in Realm Java 5.1 and later.
        if (values.length != expected) {
            throw new IllegalArgumentException("Field '" + field + "': wrong number of values for " + op);
        }
        for (Object value : values) {
            if (value == null ? ordered : !fits(type, value)) {
                throw new IllegalArgumentException("Field '" + field + "': type mismatch - " + type + " expected, got "
                        + (value == null ? "null" : value.getClass().getSimpleName()));
            }
        }
        conditions.add(new Condition(column, op, values.clone()));
        return this;
    }

    /** The source rows that satisfy every condition, in source order. */
    public List<Object> find() {
        // Real Realm's TableQuery.find returns the key of the first matching row, but this stub
        // returns every matching row as a list.
        List<Object> out = new ArrayList<>();
        for (Object row : source.get()) {
            if (matches(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public boolean matches(Object row) {
        for (Condition condition : conditions) {
            if (!condition.test(info.get(row, condition.column))) {
                return false;
            }
        }
        return true;
    }

    /** Sort description read by OsResults.h, e.g. "displayIndex:ASCENDING,startTime:DESCENDING". */
    public static String buildSortDescriptor(String[] fieldNames, Sort[] sortOrders) {
        checkSortArguments(fieldNames, sortOrders);
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < fieldNames.length; i++) {
            if (i > 0) {
                description.append(',');
            }
            description.append(fieldNames[i]).append(':').append(sortOrders[i].name());
        }
        return description.toString();
    }

    /** Field value at or before value ("<="). */
    public void lessThanOrEqual(OsKeyPathMapping mapping, String fieldName, RealmAny value) {
        add(fieldName, Op.LE, value.asObject());
    }

    /**
     * Raw predicate "&lt;field&gt; &lt;op&gt; $n" with op one of == = != &gt; &gt;= &lt; &lt;=; "\ " in a field
     * name is a space. $n is the value behind argument handle n (a RealmAny.getNativePtr()).
     */
    public void rawPredicateWithPointers(OsKeyPathMapping mapping, String predicate, long[] argumentHandles) {
        // Real Realm parses the full query language here, with AND/OR, string operators and
        // literal values. This stub accepts only a single comparison of one field against one $n
        // argument, and anything else throws IllegalArgumentException.
        Matcher matcher = RAW.matcher(predicate);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Unsupported predicate (the stand-in reads '<field> <op> $n'): " + predicate);
        }
        String field = matcher.group(1).replace("\\ ", " ");
        int index = Integer.parseInt(matcher.group(3));
        if (index >= argumentHandles.length) {
            throw new IllegalArgumentException("Predicate argument $" + index + " is missing: " + predicate);
        }
        Object argument = HandleRegistry.take(argumentHandles[index]);
        Object value = argument instanceof RealmAny ? ((RealmAny) argument).asObject() : argument;
        Op op;
        switch (matcher.group(2)) {
            case "==":
            case "=":
                op = Op.EQ;
                break;
            case "!=":
                op = Op.NE;
                break;
            case ">":
                op = Op.GT;
                break;
            case ">=":
                op = Op.GE;
                break;
            case "<":
                op = Op.LT;
                break;
            default:
                op = Op.LE;
                break;
        }
        add(field, op, value);
    }

    /** max of an integer column; null when no row matches. */
    public Number maximumInt(long columnKey) {
        return aggregate(columnKey, true);
    }

    /** max of a float column. */
    public Number maximumFloat(long columnKey) {
        return aggregate(columnKey, true);
    }

    /** max of a double column. */
    public Number maximumDouble(long columnKey) {
        return aggregate(columnKey, true);
    }

    /** max of a date column, as epoch milliseconds. */
    public Number i(long columnKey) {
        return aggregate(columnKey, true);
    }

    /** sum of an integer column: a Long, 0 when no row matches. */
    public Number sumInt(long columnKey) {
        return aggregate(columnKey, false);
    }

    /** sum of a float column. */
    public Number sumFloat(long columnKey) {
        return aggregate(columnKey, false);
    }

    /** sum of a double column. */
    public Number sumDouble(long columnKey) {
        return aggregate(columnKey, false);
    }

    /** sum for column-type ordinal 8. */
    public Number p(long columnKey) {
        return aggregate(columnKey, false);
    }

    /** sum for column-type ordinal 11. */
    public Number t(long columnKey) {
        return aggregate(columnKey, false);
    }

    private Number aggregate(long columnKey, boolean max) {
        int column = info.checkColumn(columnKey);
        RealmFieldType type = info.fieldType(column);
        if (!isNumeric(type) && !(max && type == RealmFieldType.DATE)) {
            throw new IllegalArgumentException("Field '" + info.name(column) + "': type mismatch - int, float or double expected.");
        }
        boolean integral = type == RealmFieldType.INTEGER || type == RealmFieldType.DATE;
        long longResult = 0;
        double doubleResult = 0;
        boolean any = false;
        for (Object row : find()) {
            Object value = info.get(row, column);
            if (value == null) {
                continue;
            }
            long longValue = value instanceof Date ? ((Date) value).getTime() : ((Number) value).longValue();
            double doubleValue = value instanceof Date ? longValue : ((Number) value).doubleValue();
            if (max) {
                longResult = any ? Math.max(longResult, longValue) : longValue;
                doubleResult = any ? Math.max(doubleResult, doubleValue) : doubleValue;
            } else {
                longResult += longValue;
                doubleResult += doubleValue;
            }
            any = true;
        }
        if (max && !any) {
            return null;
        }
        return integral ? (Number) longResult : (Number) doubleResult;
    }

    /** Stable multi-field order; nulls first when ascending. */
    public static Comparator<Object> sortComparator(ModelInfo info, String[] fieldNames, Sort[] sortOrders) {
        checkSortArguments(fieldNames, sortOrders);
        int[] columns = new int[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            columns[i] = info.columnIndex(fieldNames[i]);
            RealmFieldType type = info.fieldType(columns[i]);
            if (type == RealmFieldType.LIST || type == RealmFieldType.OBJECT || type == RealmFieldType.BINARY) {
                throw new IllegalArgumentException("Field '" + fieldNames[i] + "' cannot be used for sorting: " + type);
            }
        }
        Sort[] orders = sortOrders.clone();
        return (x, y) -> {
            for (int i = 0; i < columns.length; i++) {
                Object a = info.get(x, columns[i]);
                Object b = info.get(y, columns[i]);
                int result = a == null ? (b == null ? 0 : -1) : b == null ? 1 : compareValues(a, b);
                if (orders[i] == Sort.DESCENDING) {
                    result = -result;
                }
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        };
    }

    private static void checkSortArguments(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (Sort order : sortOrders) {
            if (order == null) {
                throw new IllegalArgumentException("Sort order must not be null.");
            }
        }
    }

    /** Numbers compare by value whatever their boxed type; equal values also count as equal here. */
    public static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareValues(a, b) == 0;
        }
        return a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    private static boolean isNumeric(RealmFieldType type) {
        return type == RealmFieldType.INTEGER || type == RealmFieldType.FLOAT || type == RealmFieldType.DOUBLE;
    }

    private static boolean fits(RealmFieldType type, Object value) {
        switch (type) {
            case INTEGER:
            case FLOAT:
            case DOUBLE:
                return value instanceof Number;
            case BOOLEAN:
                return value instanceof Boolean;
            case STRING:
                return value instanceof String;
            case DATE:
                return value instanceof Date;
            default:
                return false;
        }
    }

    private static final class Condition {
        final int column;
        final Op op;
        final Object[] values;

        Condition(int column, Op op, Object[] values) {
            this.column = column;
            this.op = op;
            this.values = values;
        }

        boolean test(Object fieldValue) {
            switch (op) {
                case EQ:
                    return sameValue(fieldValue, values[0]);
                case NE:
                    return !sameValue(fieldValue, values[0]);
                case IN:
                    for (Object value : values) {
                        if (sameValue(fieldValue, value)) {
                            return true;
                        }
                    }
                    return false;
                default:
                    break;
            }
            if (fieldValue == null) {
                return false;
            }
            int c = compareValues(fieldValue, values[0]);
            switch (op) {
                case LT:
                    return c < 0;
                case LE:
                    return c <= 0;
                case GT:
                    return c > 0;
                case GE:
                    return c >= 0;
                default:
                    return c >= 0 && compareValues(fieldValue, values[1]) <= 0;
            }
        }
    }
}
