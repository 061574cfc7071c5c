package io.service84.library.featureflag.services;

import io.service84.library.featureflag.model.FlagPage;

/**
 * Feature flag service interface. This determines the API presented by the feature flag service.
 */
public interface FeatureFlagAPI {

    /**
     * This method creates a feature flag.
     *
     * @param featureName the name of the feature
     */
    void createFlag(String featureName);

    /**
     * This method returns a page of the known features, optionally filtered by name.
     *
     * @param filter the optional filter string for feature names.
     * @param pageSize the optional page size.
     * @return a page of features.
     */
    FlagPage getFlags(String filter, Integer pageSize);

    /**
     * @deprecated
     *
     * This method fetches and returns the value of a feature for the given user.
     *
     * @param featureName The name of the feature.
     * @param userId the user identifier
     * @param defaultValue The default boolean value of the feature.
     * @return the boolean value of the feature.
     */
    @Deprecated(since="1.3.0")
    Boolean getFlag(String featureName, String userId, Boolean defaultValue);

    /**
     * This method obtains the flag value for the feature for the given user.
     *
     * @param featureName The name of the feature.
     * @param userId the user identifier
     * @return the value for the feature.
     */
    Boolean getValue(String featureName, String userId);

    /**
     * This method obtains the flag value for the feature for the given user.
     *
     * @param featureName The name of the feature.
     * @param userId the user identifier
     * @param defaultValue The default boolean value of the feature.
     * @return the value for the feature.
     */
    Boolean getValue(String featureName, String userId, Boolean defaultValue);

    /**
     * This method sets the flag value for the feature to the Boolean value supplied.
     *
     * @param featureName the name of the feature
     * @param value the feature value
     */
    void setValue(String featureName, Boolean value);

    /**
     * This method sets an override flag value for the feature, for the given user, to the
     * Boolean value supplied.
     *
     * @param featureName the name of the feature
     * @param userId the user identifier
     * @param value the value to set
     */
    void setValue(String featureName, String userId, Boolean value);

    /**
     * This method clears all user overriding values for a user.
     *
     * @param userId the user identifier
     */
    void clearAllUserValues(String userId);

    /**
     * This method clears a specific feature flag value.
     *
     * @param featureName the name of the feature
     */
    void clearValue(String featureName);

    /**
     * This method clears a specific feature flag value for the given user.
     *
     * @param featureName the name of the feature
     * @param userId the user identifier
     */
    void clearValue(String featureName, String userId);
}
