/*
 * Collects typed bind arguments for one SQL string and replays them onto a binder, reusing
 * instances through a shared pool keyed by capacity. obtain takes a pooled object or builds one,
 * the bind methods fill slots by 1-based index, bindTo copies them out, and recycle returns the
 * object to the pool.
 */
package app.database;

import app.framework.SqlBinder;
import app.storage.Bindable;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SqliteQuery implements Bindable, Closeable {
    /**
     * Guarded by synchronizing on itself; a put with a capacity already present replaces the entry
     * stored under that key.
     */
    public static final TreeMap<Integer, SqliteQuery> pool = new TreeMap<>();
    public final int capacity;

    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;

    public volatile String sql;
    public int bindArgCount;

    /**
     * Takes the pooled query with the smallest capacity at least bindArgCount. For example, with
     * capacities 3 and 8 pooled, a request for 5 gets the 8 one, and its extra slots go unused.
     */
    public static SqliteQuery obtain(String sql, int bindArgCount) {
        // See if we can find a recyclable object.
        synchronized (pool) {
            Map.Entry<Integer, SqliteQuery> entry =
                    pool.ceilingEntry(bindArgCount);
            if (entry != null) {
                pool.remove(entry.getKey());
                SqliteQuery query = entry.getValue();
                query.sql = sql;
                query.bindArgCount = bindArgCount;
                return query;
            }
        }
        // Create a new object.
        SqliteQuery query = new SqliteQuery(bindArgCount);
        query.sql = sql;
        query.bindArgCount = bindArgCount;
        return query;
    }

    @Override
    public void close() {}
    public void recycle() {
        synchronized (pool) {// Add the query to the pool
            pool.put(capacity, this);
            /* Evict the largest queries if the pool is too large. */
            if (pool.size() > 15) {
                int targetSize = 10;
                int numRemove = pool.size() - targetSize;
                Iterator<Integer> iter = pool.descendingKeySet().iterator();
                while (numRemove-- > 0) {
                    iter.next();
                    iter.remove();
                }
            }
        }
    }

    public SqliteQuery(int maxBindArgCount) {
        capacity = maxBindArgCount;
        // Slot 0 stays unused because bind indexes start at 1, so capacity n needs n + 1 entries.
        int prefixCount = maxBindArgCount + 1;
        types = new int[prefixCount];
        longs = new long[prefixCount];
        doubles = new double[prefixCount];
        strings = new String[prefixCount];
        blobs = new byte[prefixCount][];
    }

    @Override
    public String getName() {
        return sql;
    }
    public void bindNull(int index) {
        types[index] = 1;
    }
    public void bindLong(int index, long value) {
        types[index] = 2;
        longs[index] = value;
    }


    public final void bindString(String value, int index) {
        types[index] = 4;
        strings[index] = value;
    }

    @Override
    public void bindTo(SqlBinder statement) {
        // Slots whose type is still 0 match no case and bind nothing; bindNull writes 1, bindLong
        // 2 and bindString 4.
        for (int i = 1; i <= bindArgCount; i++) {
            switch (types[i]) {
                case 5: statement.bindBlob(i, blobs[i]); break;
                case 4: statement.bindString(strings[i], i); break;
                case 3: statement.bindDouble(doubles[i], i); break;
                case 2: statement.bindLong(i, longs[i]); break;
                case 1:
                    statement.bindNull(i);
                    break;
            }
        }
    }
}
