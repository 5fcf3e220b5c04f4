/*
 * The field type is an interface, so the actual map class must be Serializable for writing to
 * work.
 */
package com.soldalio.model.common;

import java.io.Serializable;
import java.util.Map;

/**
 * Wraps a map so it can travel in an Intent as a Serializable extra. The map is kept as given, not
 * copied, and its values must be Serializable too.
 */
public class MyMapData implements Serializable {
    private Map<String, ?> map;

    public MyMapData(Map<String, ?> map) {
        this.map = map;
    }

    public Map<String, ?> getMap() {
        return map;
    }
}
