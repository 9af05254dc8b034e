package mentor.utilities.cartaocredito.utils;

/**
 * One key/value pair of a card payment properties file.
 */
public class CardCredProps {

    private final String key;
    private final String value;

    public CardCredProps(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
