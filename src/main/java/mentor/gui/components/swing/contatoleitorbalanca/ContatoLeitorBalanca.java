/*
 * Shows a weight as a number field plus a button that reads the weight from a scale. Pressing the
 * button opens the modal DialogLeitorPeso and blocks until it closes. The returned value goes into
 * the field, the field takes focus, and every registered listener is told the new weight. The
 * field starts disabled, and informarManual or setEnabled decides whether the user may type a
 * weight. Read-only and controller calls go to both the field and the button.
 */
package mentor.gui.components.swing.contatoleitorbalanca;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

public class ContatoLeitorBalanca extends ContatoPanel implements ContatoClearComponent, ContatoControllerComponent, ActionListener {

    private final TLogger logger = TLogger.get(ContatoLeitorBalanca.class);
    /**
     * Listeners are called in the order they were added; the list accepts duplicates, so a
     * listener added twice is notified twice per reading.
     */
    private List<LeitorBalancaListener> listeners = new ArrayList<LeitorBalancaListener>();
    private ContatoButton btnPesar;
    private ContatoDoubleTextField txtPeso;

    public ContatoLeitorBalanca() {
        initComponents();
        initFields();
        initListeners();
    }

    private void initComponents() {
        txtPeso = new contato.swing.ContatoDoubleTextField(4);
        btnPesar = new contato.swing.ContatoButton();

        // The fixed 145x22 panel fits the 120-wide field next to the 20-wide button.
        setMaximumSize(new java.awt.Dimension(145, 22));
        setMinimumSize(new java.awt.Dimension(145, 22));
        setPreferredSize(new java.awt.Dimension(145, 22));

        txtPeso.setMaximumSize(new java.awt.Dimension(120, 18));
        txtPeso.setMinimumSize(new java.awt.Dimension(120, 18));
        txtPeso.setPreferredSize(new java.awt.Dimension(120, 18));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtPeso, gridBagConstraints);

        btnPesar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/screen.png"))); // NOI18N
        btnPesar.setMaximumSize(new java.awt.Dimension(20, 20));
        btnPesar.setMinimumSize(new java.awt.Dimension(20, 20));
        btnPesar.setPreferredSize(new java.awt.Dimension(20, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The button's cell takes all spare width and height, so the field and button stay packed
        // at the top-left when the panel grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(btnPesar, gridBagConstraints);
    }

    public Double getPeso() {
        return txtPeso.getDouble();
    }

    public void setPeso(Double peso) {
        txtPeso.setDouble(peso);
    }

    /**
     * Only a value equal to SIM's value enables typing; any other value disables the field.
     */
    public void informarManual(Short manual) {
        if (ToolMethods.isEquals(manual, EnumConstantsMentorSimNao.SIM.getValue())) {
            txtPeso.setEnabled(true);
        } else {
            txtPeso.setEnabled(false);
        }
    }

    private void initFields() {
        btnPesar.setBorderPainted(false);
        // The field starts disabled, so the weight comes only from the scale until
        // informarManual(SIM) or setEnabled(true) is called.
        txtPeso.setEnabled(false);
    }

    /**
     * Runs the same steps as a button press, for callers that trigger a reading from code.
     */
    public void readWeightManual() {
        txtPeso.setDouble(readWeight());
        txtPeso.requestFocus();
        for (LeitorBalancaListener l : listeners) {
            // Listeners get the value read back from the field, so they see what the field
            // actually holds.
            l.afterSetPeso(this, txtPeso.getDouble());
        }
    }

    /**
     * Any failure opening the dialog is logged and reported, and 0.0 is returned, so the field is
     * zeroed and listeners are still notified with 0.0.
     */
    private Double readWeight() {
        try {
            return DialogLeitorPeso.showDialog();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar leitura da balança! " + ex.getMessage());
            return 0.0;
        }
    }

    private void initListeners() {
        btnPesar.addActionListener(this);
    }

    @Override
    public void setReadOnly() {
        btnPesar.setReadOnly();
        txtPeso.setReadOnly();
    }

    @Override
    public void setReadWrite() {
        btnPesar.setReadWrite();
        txtPeso.setReadWrite();
    }

    @Override
    public void setReadWriteDontUpdate() {
        btnPesar.setReadWriteDontUpdate();
        txtPeso.setReadWriteDontUpdate();
    }

    @Override
    public void setDontController() {
        btnPesar.setDontController();
        txtPeso.setDontController();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the weigh button is handled here; the panel registers itself on no other source.
        if (e.getSource().equals(btnPesar)) {
            txtPeso.setDouble(readWeight());
            txtPeso.requestFocus();
            for (LeitorBalancaListener l : listeners) {
                l.afterSetPeso(this, txtPeso.getDouble());
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the field follows this call; the button keeps its own enabled state.
        txtPeso.setEnabled(enabled);
    }

    @Override
    public synchronized void addFocusListener(FocusListener l) {
        // Focus listeners go to the number field, so callers get focus events from the field
        // rather than from the panel.
        txtPeso.addFocusListener(l);
    }

    public ContatoDoubleTextField getTxtPeso() {
        return txtPeso;
    }

    public ContatoButton getBtnPeso() {
        return btnPesar;
    }

    /**
     * Implementations must extend this class rather than implement an interface; afterSetPeso is
     * called after each reading.
     */
    public static abstract class LeitorBalancaListener {

        public abstract void afterSetPeso(Object source, Double peso);
    }

    public void addLeitorBalancaListener(LeitorBalancaListener l) {
        listeners.add(l);
    }

}
