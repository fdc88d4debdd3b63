package theme;

/**
 * Process-wide holder of the app's theme, reached through {@code ThemeManager.Companion.getInstance()}.
 */
public final class ThemeManager {

    public static final Companion Companion = new Companion();

    private static volatile ThemeManager instance;

    private ThemeManager() {
    }

    public static final class Companion {

        private Companion() {
        }

        public ThemeManager getInstance() {
            ThemeManager current = instance;
            if (current == null) {
                synchronized (ThemeManager.class) {
                    current = instance;
                    if (current == null) {
                        current = new ThemeManager();
                        instance = current;
                    }
                }
            }
            return current;
        }
    }
}
