/*
 * Panel that shows one input field at a time, picked from nine prebuilt fields by the canonical
 * class name given to setClazzToProcess. getValue and setValue read and write through the matching
 * field. Listener registration and enabling are fanned out to the child fields rather than the
 * panel, so they keep working after the shown field is swapped. useDateTime decides whether Date
 * and Timestamp map to the date-only or the date-time field.
 */
package mentor.gui.components.swing.mutablecomp;

import contato.swing.ContatoBigIntegerTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFloatTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class MutableComponent extends ContatoPanel {

    /**
     * Auxialires, get value
     */
    private final ContatoDoubleTextField txtDouble1;
    private final ContatoFloatTextField txtFloat1;
    private final ContatoIntegerTextField txtInteger1;
    private final ContatoLongTextField txtLong1;
    private final ContatoBigIntegerTextField txtBigInteger1;
    private final ContatoShortTextField txtShort1;
    private final DateTextField txtDate1;
    private final DateTextTimeField txtDateTime1;
    private final ContatoTextField txtText1;
    /**
     * Canonical name of the value type; a null or unmatched name falls back to the text field.
     */
    private String clazzToProcess;
    /**
     * The single field currently added to the panel. getValue compares it by identity with the
     * child fields.
     */
    private JTextComponent currentTxt;
    /**
     * Read at once by getValue and setValue, but the shown field changes only at the next
     * setClazzToProcess call.
     */
    private boolean useDateTime;

    public MutableComponent() {
        // All fields must exist before setClazzToProcess runs, because setCurrentComp picks and
        // adds one of them.
        txtDouble1 = new ContatoDoubleTextField(6);
        txtFloat1 = new ContatoFloatTextField(6);
        txtInteger1 = new ContatoIntegerTextField();
        txtLong1 = new ContatoLongTextField();
        txtBigInteger1 = new ContatoBigIntegerTextField();
        txtShort1 = new ContatoShortTextField();
        txtDate1 = new DateTextField();
        txtDateTime1 = new DateTextTimeField();
        txtText1 = new ContatoTextField();
        clazzToProcess = String.class.getCanonicalName();
        useDateTime = false;
        setLayout(new GridBagLayout());
        // Sets the layout first and then adds the text field as the initial shown component.
        setClazzToProcess(String.class.getCanonicalName());
    }

    public String getClazzToProcess() {
        return clazzToProcess;
    }

    public void setClazzToProcess(String clazzToProcess) {
        this.clazzToProcess = clazzToProcess;
        setCurrentComp();
    }

    /**
     * The class must not be null, since getCanonicalName is called on it; pass a null String
     * instead to get the text field.
     */
    public void setClazzToProcess(Class clazzToProcess) {
        setClazzToProcess(clazzToProcess.getCanonicalName());
    }

    private void setCurrentComp() {
        currentTxt = getCurrentCompAcClazz(clazzToProcess);
        if (currentTxt == null) {
            currentTxt = getTxtText1();
        }
        // Clears the previously shown field so that only one child is present. The weights of 1
        // and BOTH fill make it stretch over the whole panel.
        removeAll();
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.weightx = 1;
        gb.weighty = 1;
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.BOTH;
        this.add(currentTxt, gb);
    }

    public Object getValue() {

        // The first matching branch wins. When the date-only field is shown, useDateTime still
        // chooses which date field is read.
        if (currentTxt == getTxtDate1()) {
            return useDateTime ? getTxtDateTime1().getCurrentDate() : getTxtDate1().getCurrentDate();
        } else if (currentTxt == getTxtText1()) {
            return getTxtText1().getText();
        } else if (currentTxt == getTxtBigInteger1()) {
            return getTxtBigInteger1().getInteger();
        } else if (currentTxt == getTxtDouble1()) {
            return getTxtDouble1().getDouble();
        } else if (currentTxt == getTxtFloat1()) {
            return getTxtFloat1().getFloat();
        } else if (currentTxt == getTxtInteger1()) {
            return getTxtInteger1().getInteger();
        } else if (currentTxt == getTxtLong1()) {
            return getTxtLong1().getLong();
        } else if (currentTxt == getTxtShort1()) {
            return getTxtShort1().getShort();
        } else if (currentTxt == getTxtDate1()) {
            return getTxtDate1().getCurrentDate();
        } else if (currentTxt == getTxtDateTime1()) {
            return getTxtDateTime1().getCurrentDate();
        } else if (currentTxt instanceof JFormattedTextField) {
            try {
                ((JFormattedTextField) currentTxt).commitEdit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return ((JFormattedTextField) currentTxt).getValue();
        } else if (currentTxt instanceof JTextComponent) {
            currentTxt.getText();
        }
        return null;
    }

    /**
     * Date, String and BigInteger values go to their own fields whatever field is shown. Any other
     * value, null included, goes to the shown field only when it is a JFormattedTextField.
     */
    public void setValue(Object value) {
        if ((value != null) && (value instanceof Date)) {
            // Same flag as getValue uses, so a Date written here is read back from the same field.
            if (useDateTime) {
                getTxtDateTime1().setCurrentDate((Date) value);
            } else {
                getTxtDate1().setCurrentDate((Date) value);
            }
        } else if ((value != null) && (value instanceof String)) {
            getTxtText1().setText(value.toString());
        } else if ((value != null) && (value instanceof BigInteger)) {
            getTxtBigInteger1().setInteger((BigInteger) value);
        } else if (currentTxt instanceof JFormattedTextField) {
            ((JFormattedTextField) currentTxt).setValue(value);
        }
    }

    @Override
    public synchronized void addKeyListener(KeyListener l) {
        // The listener is added to all nine child fields and not to the panel itself, so it keeps
        // firing after setClazzToProcess swaps the shown field.
        getTxtDate1().addKeyListener(l);
        getTxtDateTime1().addKeyListener(l);
        getTxtDouble1().addKeyListener(l);
        getTxtFloat1().addKeyListener(l);
        getTxtInteger1().addKeyListener(l);
        getTxtLong1().addKeyListener(l);
        getTxtShort1().addKeyListener(l);
        getTxtText1().addKeyListener(l);
        getTxtBigInteger1().addKeyListener(l);
    }

    public JTextComponent getCurrentTxt() {
        return currentTxt;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Every child field is switched, not only the shown one, so a field shown later has the
        // same state.
        super.setEnabled(enabled);

        getTxtDateTime1().setEnabled(enabled);
        getTxtDate1().setEnabled(enabled);
        getTxtDouble1().setEnabled(enabled);
        getTxtFloat1().setEnabled(enabled);
        getTxtInteger1().setEnabled(enabled);
        getTxtLong1().setEnabled(enabled);
        getTxtShort1().setEnabled(enabled);
        getTxtText1().setEnabled(enabled);
        getTxtBigInteger1().setEnabled(enabled);
    }

    @Override
    public synchronized void addFocusListener(FocusListener l) {
        // As with key listeners, each child field gets the focus listener. The date-time field's
        // own focus handling commits its text before these listeners run.
        getTxtDate1().addFocusListener(l);
        getTxtDateTime1().addFocusListener(l);
        getTxtDouble1().addFocusListener(l);
        getTxtFloat1().addFocusListener(l);
        getTxtInteger1().addFocusListener(l);
        getTxtLong1().addFocusListener(l);
        getTxtShort1().addFocusListener(l);
        getTxtText1().addFocusListener(l);
        getTxtBigInteger1().addFocusListener(l);
    }

    public void addActionListener(ActionListener l) {
        // Only seven fields get the action listener; the two date fields are not included.
        getTxtDouble1().addActionListener(l);
        getTxtFloat1().addActionListener(l);
        getTxtInteger1().addActionListener(l);
        getTxtLong1().addActionListener(l);
        getTxtShort1().addActionListener(l);
        getTxtText1().addActionListener(l);
        getTxtBigInteger1().addActionListener(l);
    }

    public ContatoDoubleTextField getTxtDouble1() {
        return txtDouble1;
    }

    public ContatoFloatTextField getTxtFloat1() {
        return txtFloat1;
    }

    public ContatoIntegerTextField getTxtInteger1() {
        return txtInteger1;
    }

    public ContatoLongTextField getTxtLong1() {
        return txtLong1;
    }

    public ContatoShortTextField getTxtShort1() {
        return txtShort1;
    }

    public DateTextField getTxtDate1() {
        return txtDate1;
    }

    public ContatoTextField getTxtText1() {
        return txtText1;
    }

    public ContatoBigIntegerTextField getTxtBigInteger1() {
        return txtBigInteger1;
    }

    /**
     * Matching is by canonical name: Long.class gives "java.lang.Long" and selects the long field,
     * while int.class gives "int" and falls back to the text field. Date and Timestamp both map to
     * a date field chosen by useDateTime at call time.
     */
    public JTextField getCurrentCompAcClazz(String clazzToProcess) {
        JTextField retorno = null;
        if (clazzToProcess == null) {
            return getTxtText1();
        }
        if (clazzToProcess.equals(String.class.getCanonicalName())) {
            retorno = getTxtText1();
        } else if (clazzToProcess.equals(Long.class.getCanonicalName())) {
            retorno = getTxtLong1();
        } else if (clazzToProcess.equals(BigInteger.class.getCanonicalName())) {
            retorno = getTxtBigInteger1();
        } else if (clazzToProcess.equals(Short.class.getCanonicalName())) {
            retorno = getTxtShort1();
        } else if (clazzToProcess.equals(Integer.class.getCanonicalName())) {
            retorno = getTxtInteger1();
        } else if (clazzToProcess.equals(Double.class.getCanonicalName())) {
            retorno = getTxtDouble1();
        } else if (clazzToProcess.equals(Float.class.getCanonicalName())) {
            retorno = getTxtFloat1();
        } else if (clazzToProcess.equals(Date.class.getCanonicalName())) {
            retorno = useDateTime ? getTxtDateTime1() : getTxtDate1();
        } else if (clazzToProcess.equals(Timestamp.class.getCanonicalName())) {
            retorno = useDateTime ? getTxtDateTime1() : getTxtDate1();
        } else {
            retorno = getTxtText1();
        }
        return retorno;
    }

    public boolean isUseDateTime() {
        return useDateTime;
    }

    public void setUseDateTime(boolean useDateTime) {
        this.useDateTime = useDateTime;
    }

    public DateTextTimeField getTxtDateTime1() {
        return txtDateTime1;
    }
    
    /**
     * Applied to five numeric fields; the BigInteger, date and text fields are not changed.
     */
    public void setVerifyValor(boolean b){
        this.txtFloat1.setVerifyValor(b);
        this.txtInteger1.setVerifyValor(b);
        this.txtShort1.setVerifyValor(b);
        this.txtLong1.setVerifyValor(b);
        this.txtDouble1.setVerifyValor(b);
    }
}
