package mentor;

import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Registered for every test (junit-platform.properties): one test's failure leaves no error window
 * for the next test to read as its own.
 */
public class LeftoverWindows implements BeforeEachCallback {

    @Override
    public void beforeEach(ExtensionContext context) throws Exception {
        UiTestSupport.closeLeftovers();
    }
}
