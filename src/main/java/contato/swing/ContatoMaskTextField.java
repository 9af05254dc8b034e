package contato.swing;

import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Field typed through a mask (javax.swing.text.MaskFormatter syntax, set in the constructor or
 * later through setFormatterFactory). getString can pad what was typed with zeros up to
 * setQtdCaracteres characters, on the right or on the left.
 */
public class ContatoMaskTextField extends ContatoFormattedTextField {

    private int qtdCaracteres = 0;

    private boolean completaZerosDireita = false;

    private boolean completaZerosEsquerda = false;

    public ContatoMaskTextField() {
        super();
        setFocusLostBehavior(JFormattedTextField.COMMIT);
    }

    public ContatoMaskTextField(String mask) {
        this();
        try {
            MaskFormatter formatter = new MaskFormatter(mask);
            formatter.setValueContainsLiteralCharacters(false);
            setFormatterFactory(new DefaultFormatterFactory(formatter));
        } catch (ParseException ex) {
            throw new IllegalArgumentException(mask, ex);
        }
    }

    public void setQtdCaracteres(int qtdCaracteres) {
        this.qtdCaracteres = qtdCaracteres;
    }

    public void setCompletaZerosDireita(boolean completaZerosDireita) {
        this.completaZerosDireita = completaZerosDireita;
    }

    public void setCompletaZerosEsquerda(boolean completaZerosEsquerda) {
        this.completaZerosEsquerda = completaZerosEsquerda;
    }

    /**
     * The text as shown, mask characters included. With a padding option and a size, the typed
     * characters are first padded with zeros to that size and put back through the mask.
     */
    public String getString() {
        String text = getText();
        if (text == null || qtdCaracteres <= 0 || (!completaZerosDireita && !completaZerosEsquerda)) {
            return text;
        }
        String typed = typedCharacters(text);
        if (typed.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder(typed);
        while (sb.length() < qtdCaracteres) {
            if (completaZerosDireita) {
                sb.append('0');
            } else {
                sb.insert(0, '0');
            }
        }
        return applyMask(sb.toString());
    }

    /**
     * Focus listeners run before JFormattedTextField commits what was typed when the focus leaves:
     * the typed text, padded as set, is committed first, so a listener reads it with getValue.
     */
    @Override
    protected void processFocusEvent(FocusEvent e) {
        if (e.getID() == FocusEvent.FOCUS_LOST && !e.isTemporary() && getFormatter() instanceof MaskFormatter
                && !typedCharacters(getText()).isEmpty()) {
            String padded = getString();
            if (!padded.equals(getText())) {
                setText(padded);
            }
            try {
                commitEdit();
            } catch (ParseException ex) {
                // a text the mask does not take stays uncommitted, as before
            }
        }
        super.processFocusEvent(e);
    }

    public void setString(String value) {
        if (value == null) {
            clear();
        } else {
            setText(applyMask(typedCharacters(value)));
        }
    }

    private String typedCharacters(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String applyMask(String raw) {
        if (getFormatter() instanceof MaskFormatter) {
            MaskFormatter mf = (MaskFormatter) getFormatter();
            try {
                MaskFormatter copy = new MaskFormatter(mf.getMask());
                copy.setValueContainsLiteralCharacters(false);
                return copy.valueToString(raw);
            } catch (ParseException ex) {
                return raw;
            }
        }
        return raw;
    }
}
