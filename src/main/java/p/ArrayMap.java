package p;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A Map view over SimpleArrayMap; its entry, key and value collections come from one lazily
 * created MapCollections.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    MapCollections<K, V> u;

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(SimpleArrayMap map) {
        super(map);
    }

    /**
     * Created on first use and reused, so repeated collection-view calls return views over the
     * same map.
     */
    private MapCollections<K, V> p() {
        if (u == null) {
            u = new MapCollections<K, V>() {
                protected int d() {
                    return ArrayMap.this.p_3;
                }

                protected Object b(int index, int offset) {
                    // Keys and values are interleaved in o: entry i has its key at 2i and its
                    // value at 2i+1, selected by offset 0 or 1.
                    return ArrayMap.this.o[(index << 1) + offset];
                }

                protected Map<K, V> c() {
                    return ArrayMap.this;
                }

                protected int e(Object key) {
                    return ArrayMap.this.h(key);
                }

                protected int f(Object value) {
                    return ArrayMap.this.j(value);
                }

                protected void g(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                protected void h(int index) {
                    ArrayMap.this.m(index);
                }

                protected V i(int index, V value) {
                    return ArrayMap.this.n(index, value);
                }

                protected void a() {
                    ArrayMap.this.clear();
                }
            };
        }
        return u;
    }

    public Set<Map.Entry<K, V>> entrySet() {
        return p().l();
    }

    public Set<K> keySet() {
        return p().m();
    }

    public void putAll(Map<? extends K, ? extends V> map) {
        // Capacity is raised once to the current size plus the incoming size before inserting,
        // avoiding repeated growth; duplicate keys only make this larger than needed.
        d(p_3 + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public boolean containsAll(Collection<?> collection) {
        return MapCollections.p(this, collection);
    }

    public Collection<V> values() {
        return p().n();
    }
}
