package contato.swing;

/**
 * A field holding a whole number; empty means null.
 */
public class ContatoLongTextField extends ContatoTextField {

    public Long getLong() {
        String text = getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public void setLong(Long value) {
        setText(value == null ? "" : value.toString());
    }

    public void setValue(Number value) {
        setLong(value == null ? null : value.longValue());
    }
}
