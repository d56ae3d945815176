package com.ralrotro.util;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A simple String intern pool. Strings are held through weak references so
 * that unused entries can be garbage collected.
 */
public class StringInternPool {
    
    /**
     * Keys are held weakly. Each value is a WeakReference to its key, so the entry does not keep
     * the key alive.
     */
    private WeakHashMap internPool = new WeakHashMap();
    
    private static StringInternPool instance = null;
    
    /**
     * Interns the specified String object.
     */
    public String intern(String key) {
        String result = null;
        // The lookup uses equals, so an equal string already pooled is returned in place of key.
        WeakReference ref = (WeakReference) internPool.get(key);
        
        if (ref != null){
            result = (String) ref.get();
        }
        
        // A null key returns null and is never stored. A cleared reference is replaced by this
        // key.
        if (result == null && key != null) {
            ref = new WeakReference(key);
            internPool.put(key, ref);
            result = key;
        }
        
        return result;
    }
    
    /**
     * Clears the cache.
     */
    void clear() {
        internPool.clear();
    }
    
    /**
     * This is a singleton.
     */
    public static StringInternPool getInstance() {
        if (instance == null) {
            instance = new StringInternPool();
        }
        
        return instance;
    }
}
