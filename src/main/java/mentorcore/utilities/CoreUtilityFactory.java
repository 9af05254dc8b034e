package mentorcore.utilities;

import mentorcore.utilities.impl.security.UtilitySecurity;

/**
 * Hands out the core utilities, one instance each.
 */
public class CoreUtilityFactory {

    private static final UtilitySecurity utilitySecurity = new UtilitySecurity();

    public static UtilitySecurity getUtilitySecurity() {
        return utilitySecurity;
    }
}
