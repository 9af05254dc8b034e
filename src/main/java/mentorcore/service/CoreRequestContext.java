/*
 * A mutable map of named arguments passed to service methods. The setters return this so calls can
 * be chained, and toHashMap hands out a copy, so changes to the returned map do not reach the
 * context.
 */
package mentorcore.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The named arguments of a service call.
 */
public class CoreRequestContext {

    private final Map<String, Object> attributes = new HashMap<>();

    public static CoreRequestContext newInstance() {
        return new CoreRequestContext();
    }

    public CoreRequestContext setAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    /**
     * This is an unchecked cast: a wrong target type fails with ClassCastException at the caller's
     * assignment, and an absent name gives null.
     */
    public <T> T getAttribute(String name) {
        return (T) attributes.get(name);
    }

    /**
     * Entries whose names already exist are overwritten by the values in the map.
     */
    public CoreRequestContext addAll(Map<String, Object> values) {
        attributes.putAll(values);
        return this;
    }

    /**
     * A copy of the arguments.
     */
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(attributes);
    }
}
