package state;

/**
 * Holds a saved piece of screen state. An {@link Entry} is one saved value under its key.
 */
public class StateHolder {

    /**
     * One saved value and the key it was saved under.
     */
    public static class Entry {

        private final String key;
        private final Object value;

        public Entry(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }
    }
}
