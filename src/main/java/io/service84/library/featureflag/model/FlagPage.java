package io.service84.library.featureflag.model;

import java.util.List;

/**
 * A page of feature flags.
 *
 * @param flags the names of the features on the page, in the order given.
 */
public record FlagPage(List<String> flags) {}
