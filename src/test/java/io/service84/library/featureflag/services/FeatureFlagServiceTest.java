/*
 * Tests the in-memory service through FeatureFlagAPI: listing order and filtering, the
 * override-then-global-then-default read order, and what clearing a global, per-user or all-user
 * value leaves behind.
 */
package io.service84.library.featureflag.services;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class FeatureFlagServiceTest {
    private final FeatureFlagAPI api = new FeatureFlagService();

    @Test
    public void createsAndListsFlags() {
        api.createFlag("b-two");
        api.createFlag("a-one");
        api.setValue("c-one", true);
        // setValue already listed this flag, and createFlag only adds absent names, so the true
        // value survives.
        api.createFlag("c-one");
        assertEquals(true, api.getValue("c-one", "u"));
        // The flags were added as b, a, c, but they come back sorted.
        assertEquals(List.of("a-one", "b-two", "c-one"), api.getFlags(null, null).flags());
        assertEquals(List.of("a-one", "c-one"), api.getFlags("one", null).flags());
        assertEquals(List.of("a-one"), api.getFlags("one", 1).flags());
    }

    @Test
    public void readsOverrideThenValueThenDefault() {
        assertNull(api.getValue("f", "u"));
        assertEquals(false, api.getValue("f", "u", false));
        api.setValue("f", true);
        api.setValue("f", "u", false);
        assertEquals(false, api.getValue("f", "u", true));
        // User other has no override, so the global true wins over the default false.
        assertEquals(true, api.getValue("f", "other", false));
        assertEquals(false, api.getFlag("f", "u", true));
        assertEquals(List.of("f"), api.getFlags(null, null).flags());
    }

    @Test
    public void clearsValues() {
        api.setValue("f", true);
        api.setValue("g", true);
        api.setValue("f", "u", false);
        api.setValue("f", "v", false);
        api.setValue("g", "v", false);
        api.clearValue("f", "u");
        // Clearing a value for a user with no overrides changes nothing.
        api.clearValue("f", "nobody");
        assertEquals(true, api.getValue("f", "u"));
        api.clearValue("f");
        assertEquals(false, api.getValue("f", "v"));
        // The global value and u's override are both gone, yet f stays listed.
        assertNull(api.getValue("f", "u"));
        api.clearAllUserValues("v");
        assertNull(api.getValue("f", "v"));
        assertEquals(true, api.getValue("g", "v"));
        assertEquals(List.of("f", "g"), api.getFlags(null, null).flags());
    }
}
