package billing;

/**
 * The app's single billing manager. Screens get it through {@code Billing.Companion.get()}.
 */
public class Billing {

    private static Billing instance;

    private Billing() {
    }

    /**
     * Access point for the single instance, created on first use.
     */
    public static final class Companion {

        private Companion() {
        }

        public static synchronized Billing get() {
            if (instance == null) {
                instance = new Billing();
            }
            return instance;
        }
    }
}
