/*
 * Whole-number field that keeps its value as a Long and converts it to and from BigInteger.
 * Grouping is off, so 12345 shows with no separators.
 */
package contato.swing;

import java.math.BigInteger;
import java.text.NumberFormat;

/**
 * Field for a BigInteger value; empty gives null.
 */
public class ContatoBigIntegerTextField extends ContatoFormattedTextField {

    public ContatoBigIntegerTextField() {
        super();
        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setGroupingUsed(false);
        format.setParseIntegerOnly(true);
        // With Long as the value class, the formatter yields Long values, and the inherited
        // non-negative check uses 0L as its minimum.
        installNumberFormat(format, Long.class);
    }

    public BigInteger getInteger() {
        // parseNumber reads the text and falls back to the last committed value when the text does
        // not fully parse; an empty field gives null.
        Number n = parseNumber();
        return n != null ? BigInteger.valueOf(n.longValue()) : null;
    }

    public void setInteger(BigInteger value) {
        setValue(value != null ? value.longValue() : null);
    }
}
