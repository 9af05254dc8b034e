package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;

import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Formatted text field that follows the screen state (see ContatoControllerComponent) and is
 * emptied by clear(). The background changes while it has the focus.
 */
public class ContatoFormattedTextField extends JFormattedTextField implements ContatoClearComponent, ContatoControllerComponent {

    private static final Color FOCUS_COLOR = new Color(255, 255, 204);

    private Color lostFocusColor;

    private NumberFormat numberFormat;

    private NumberFormatter numberFormatter;

    public ContatoFormattedTextField() {
        super();
        setReadWrite();
    }

    /**
     * The first commit's screens add their date and number fields with no size, as they add their
     * text fields: with no size set, a field is as wide as a text field (ContatoTextField, 100 by
     * 25) or as what it shows, where an empty number field was a few pixels wide and a value wider
     * than "0,00" showed cut ("4.20" for 4.200,00).
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (isPreferredSizeSet()) {
            return size;
        }
        return new Dimension(Math.max(size.width, 100), Math.max(size.height, 25));
    }

    /**
     * Panels of a fixed size smaller than their content make the grid bag lay its children out at
     * their minimum sizes: a field keeps its preferred width there. A minimum size set stays.
     */
    @Override
    public Dimension getMinimumSize() {
        return isMinimumSizeSet() ? super.getMinimumSize() : getPreferredSize();
    }

    @Override
    public void clear() {
        setValue(null);
        setText("");
    }

    /**
     * Makes this a number field: right aligned, shown and read with the given format, a typed
     * value that does not parse (or is negative, see setVerifyValor) going back to the last good
     * one when the focus leaves.
     */
    protected void installNumberFormat(NumberFormat format, Class<?> valueClass) {
        NumberFormatter formatter = new NumberFormatter(format);
        formatter.setValueClass(valueClass);
        setFormatterFactory(new DefaultFormatterFactory(formatter));
        setHorizontalAlignment(SwingConstants.RIGHT);
        setFocusLostBehavior(COMMIT_OR_REVERT);
        this.numberFormat = format;
        this.numberFormatter = formatter;
        setVerifyValor(true);
    }

    /**
     * The number typed in the field, read from its text; null when the field is empty or the text
     * is not a number.
     */
    protected Number parseNumber() {
        String text = getText() != null ? getText().trim() : "";
        if (text.isEmpty() || numberFormat == null) {
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        Number n = numberFormat.parse(text, pos);
        if (n == null || pos.getIndex() != text.length()) {
            Object value = getValue();
            return value instanceof Number ? (Number) value : null;
        }
        return n;
    }

    /**
     * With verify on (the default) a number field takes no negative value typed; off, it takes
     * negative values and zero alike (coordinates, adjustments).
     */
    public void setVerifyValor(Boolean verify) {
        if (numberFormatter == null) {
            return;
        }
        Comparable zero = null;
        if (verify != null && verify) {
            Class<?> c = numberFormatter.getValueClass();
            zero = c == Long.class ? (Comparable) 0L : c == Integer.class ? (Comparable) 0 : c == Short.class ? (Comparable) (short) 0
                    : c == Float.class ? (Comparable) 0f : (Comparable) 0.0;
        }
        numberFormatter.setMinimum(zero);
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            changeCollorFocusGained();
            SwingUtilities.invokeLater(this::selectAll);
        } else if (e.getID() == FocusEvent.FOCUS_LOST) {
            changeCollorFocusLost();
        }
    }

    protected void changeCollorFocusGained() {
        if (isEditable() && isEnabled()) {
            lostFocusColor = getBackground();
            setBackground(FOCUS_COLOR);
        }
    }

    protected void changeCollorFocusLost() {
        if (lostFocusColor != null) {
            setBackground(lostFocusColor);
            lostFocusColor = null;
        }
    }
}
