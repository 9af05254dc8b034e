/*
 * Decimal field in pt-BR format with a fixed number of decimals and optional lower and upper
 * bounds. A value is clamped when read by getDouble, when written by setDouble and when committed
 * from typing. An empty or cleared field gives 0.0.
 */
package contato.swing;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Field for a decimal value with a fixed number of decimal places, shown the Brazilian way
 * (1.234,56). An empty field reads as zero. setMinMaxValue keeps the value within bounds.
 */
public class ContatoDoubleTextField extends ContatoFormattedTextField {

    /**
     * A null bound means no limit on that side; setMinMaxValue sets both bounds together.
     */
    private Double minValue;

    private Double maxValue;

    public ContatoDoubleTextField() {
        this(2);
    }

    public ContatoDoubleTextField(int decimalSize) {
        super();
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        format.setMinimumFractionDigits(decimalSize);
        format.setMaximumFractionDigits(decimalSize);
        installNumberFormat(format, Double.class);
        // Starts at 0.0, so with the default two decimals the field shows "0,00".
        setValue(0.0);
    }

    public Double getDouble() {
        Number n = parseNumber();
        // An empty field gives 0.0 without clamping. Otherwise, with a max of 100, the text
        // "150,00" gives 100.0.
        return n != null ? limit(n.doubleValue()) : 0.0;
    }

    public void setDouble(Double value) {
        setValue(value != null ? limit(value) : 0.0);
    }

    public void setMinMaxValue(double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void clear() {
        setValue(0.0);
    }

    @Override
    public void commitEdit() throws ParseException {
        super.commitEdit();
        if (getValue() instanceof Number) {
            double v = ((Number) getValue()).doubleValue();
            // The value is rewritten only when clamping changed it. For example, with min 1 and
            // max 10, a typed 12,5 is committed as 10.0.
            if (limit(v) != v) {
                setValue(limit(v));
            }
        }
    }

    private double limit(double value) {
        if (minValue != null && value < minValue) {
            return minValue;
        }
        if (maxValue != null && value > maxValue) {
            return maxValue;
        }
        return value;
    }
}
