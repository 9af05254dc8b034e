/*
 * Float field in pt-BR format with a fixed number of decimals, two by default. An empty field, a
 * cleared one or a null set all give 0.
 */
package contato.swing;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Field for a float value with a fixed number of decimal places; empty reads as zero.
 */
public class ContatoFloatTextField extends ContatoFormattedTextField {

    public ContatoFloatTextField() {
        this(2);
    }

    public ContatoFloatTextField(int decimalSize) {
        super();
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        format.setMinimumFractionDigits(decimalSize);
        format.setMaximumFractionDigits(decimalSize);
        // With Float as the value class, the inherited non-negative check uses 0f as its minimum.
        installNumberFormat(format, Float.class);
        setValue(0f);
    }

    public Float getFloat() {
        // Text that does not parse falls back to the last committed value through parseNumber;
        // only an empty field gives 0f.
        Number n = parseNumber();
        return n != null ? n.floatValue() : 0f;
    }

    public void setFloat(Float value) {
        setValue(value != null ? value : 0f);
    }

    @Override
    public void clear() {
        setValue(0f);
    }
}
