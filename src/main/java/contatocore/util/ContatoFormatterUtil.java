/*
 * Builds formatter factories for JFormattedTextField: whole numbers parsed to Long with no
 * grouping, and Double values shown with pt-BR separators and a fixed number of decimals. Each
 * call builds a new factory, so fields share no formatter state.
 */
package contatocore.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Formatters for JFormattedTextField.
 */
public class ContatoFormatterUtil {

    private ContatoFormatterUtil() {
    }

    /**
     * Whole numbers (Long), without thousands separators.
     */
    public static DefaultFormatterFactory getDefaultLongFormatter() {
        NumberFormatter formatter = new NumberFormatter(new DecimalFormat("#0"));
        formatter.setValueClass(Long.class);
        return new DefaultFormatterFactory(formatter);
    }

    /**
     * Decimal numbers (Double) with the given decimal places, the Brazilian way (1.234,56).
     */
    public static DefaultFormatterFactory getDoubleFormatterDecimalSize(int decimalSize) {
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        // Setting both the minimum and the maximum to decimalSize fixes the number of decimals.
        // With 2, the value 0.125 shows as 0,12 under the format's default half-even rounding.
        format.setMinimumFractionDigits(decimalSize);
        format.setMaximumFractionDigits(decimalSize);
        NumberFormatter formatter = new NumberFormatter(format);
        formatter.setValueClass(Double.class);
        return new DefaultFormatterFactory(formatter);
    }
}
