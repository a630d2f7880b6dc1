/*
 * Keeps a map from each key to a list of weakly held values, so a value can sit under several
 * keys, or several times under one, without the map keeping it alive. Values are wrapped in
 * WeakRef, whose equals compares referents, and every value removal goes through removeFromList,
 * which deletes each matching entry; a null value there matches entries whose referent has been
 * collected. removeValue, removeValueAll and moveTo drop any key whose list they leave empty.
 */
package com.melnovan.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * Map<K, List<WeakReference<V>>>
 * </pre>
 */
public class WeakListMultimap<K, V> {

    private Map<K, List<WeakRef<V>>> map = new HashMap<K, List<WeakRef<V>>>();

    public Set<K> keys() {
        return map.keySet();
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter the map; null
     * when the key has no entry.
     */
    public List<WeakRef<V>> getValues(K key) {
        return map.get(key);
    }

    public void add(K key, V value) {
        // The list is created on the first add for a key; a value added twice is stored twice.
        List<WeakRef<V>> valueList = getValues(key);
        if (valueList == null) {
            valueList = new ArrayList<WeakRef<V>>();
            map.put(key, valueList);
        }
        valueList.add(new WeakRef<V>(value));
    }

    /**
     * Remove the value from all keys, then add it to the given key.
     */
    public void moveTo(K key, V value) {
        // Every key is scanned, losing all entries equal to value and dropping keys left empty,
        // before the single add below; a value held under two keys ends up only under key.
        Iterator<Map.Entry<K, List<WeakRef<V>>>> it = map.entrySet().iterator();
        List<WeakRef<V>> vList;
        while (it.hasNext()) {
            vList = it.next().getValue();
            removeFromList(vList, value);
            if (vList.size() == 0) {
                it.remove();
            }
        }
        add(key, value);
    }

    /** Remove the key and its values. */
    public List<WeakRef<V>> removeKey(K key) {
        return map.remove(key);
    }

    /** Remove the value from the given key. */
    public int removeValue(K key, V value) {
        List<WeakRef<V>> vList = getValues(key);
        if (vList == null) {
            return 0;
        } else {
            int removedCount = removeFromList(vList, value);
            if (vList.size() == 0) {
                removeKey(key);
            }
            return removedCount;
        }
    }

    /** Remove the given value from all keys. */
    public int removeValueAll(V value) {
        Iterator<Map.Entry<K, List<WeakRef<V>>>> it = map.entrySet().iterator();
        List<WeakRef<V>> vList;
        int removedCount = 0;
        while (it.hasNext()) {
            vList = it.next().getValue();
            removedCount += removeFromList(vList, value);
            if (vList.size() == 0) {
                it.remove();
            }
        }
        return removedCount;
    }

    /**
     * Removes every entry whose referent equals value and returns how many went; with a null value
     * only cleared references match, because WeakRef.equals(null) tests get() == null.
     */
    private int removeFromList(List<WeakRef<V>> valueList, V value) {
        Iterator<WeakRef<V>> it = valueList.iterator();
        int removedCount = 0;
        while (it.hasNext()) {
            if (it.next().equals(value)) {
                it.remove();
                removedCount++;
            }
        }
        return removedCount;
    }

    public boolean hasKey(K key) {
        return map.containsKey(key);
    }

    /**
     * Matches by referent equality, so containsValue(null) is true when any reference has been
     * cleared.
     */
    public boolean containsValue(V value) {
        for (List<WeakRef<V>> vList : map.values()) {
            for (WeakRef<V> va : vList) {
                if (va.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Remove all null values for all keys. */
    public int removeNulls() {
        return removeValueAll(null);
    }

    /** Remove all nulls from the given key. */
    public int removeNullFrom(K key) {
        return removeValue(key, null);
    }

    public void clear() {
        map.clear();
    }

    /**
     * Counts keys, not values: adding x and y under one key gives size 1 and sizeOf 2.
     */
    public int size() {
        return map.size();
    }

    public int sizeOf(K key) {
        List<WeakRef<V>> vList = getValues(key);
        return vList == null ? 0 : vList.size();
    }
}
