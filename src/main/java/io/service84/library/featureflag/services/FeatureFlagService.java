/*
 * Keeps feature flags in memory. A sorted map holds the global values, and its keys are the flags
 * that get listed. A second map holds overriding values for each user. A read tries the user's
 * override, then the global value, then the caller's default, and a null at any step falls
 * through. Setting a global value also lists the flag.
 */
package io.service84.library.featureflag.services;

import io.service84.library.featureflag.model.FlagPage;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Feature flag service that keeps its flags and user overriding values in memory.
 */
public class FeatureFlagService implements FeatureFlagAPI {
    private final Map<String, Boolean> values = new TreeMap<>();
    private final Map<String, Map<String, Boolean>> userValues = new HashMap<>();

    @Override
    public void createFlag(String featureName) {
        // putIfAbsent keeps an existing value. A new flag maps to null, so it is listed but reads
        // as unset.
        values.putIfAbsent(featureName, null);
    }

    @Override
    public FlagPage getFlags(String filter, Integer pageSize) {
        // Names come from the TreeMap in sorted order, are kept if they contain the filter, and
        // are then cut to pageSize. A null filter or pageSize applies no filter or no limit.
        return new FlagPage(values.keySet().stream()
                .filter(name -> filter == null || name.contains(filter))
                .limit(pageSize == null ? Long.MAX_VALUE : pageSize)
                .toList());
    }

    @Override
    @Deprecated(since="1.3.0")
    public Boolean getFlag(String featureName, String userId, Boolean defaultValue) {
        return getValue(featureName, userId, defaultValue);
    }

    @Override
    public Boolean getValue(String featureName, String userId) {
        Boolean value = userValues.getOrDefault(userId, Map.of()).get(featureName);
        return value != null ? value : values.get(featureName);
    }

    @Override
    public Boolean getValue(String featureName, String userId, Boolean defaultValue) {
        Boolean value = getValue(featureName, userId);
        return value != null ? value : defaultValue;
    }

    @Override
    public void setValue(String featureName, Boolean value) {
        values.put(featureName, value);
    }

    @Override
    public void setValue(String featureName, String userId, Boolean value) {
        userValues.computeIfAbsent(userId, id -> new HashMap<>()).put(featureName, value);
    }

    @Override
    public void clearAllUserValues(String userId) {
        userValues.remove(userId);
    }

    @Override
    public void clearValue(String featureName) {
        // replace only changes an existing key, so clearing leaves the flag listed and never adds
        // a new one.
        values.replace(featureName, null);
    }

    @Override
    public void clearValue(String featureName, String userId) {
        userValues.getOrDefault(userId, new HashMap<>()).remove(featureName);
    }
}
