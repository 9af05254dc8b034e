/*
 * Shows a modal dialog that lists the control-point types whose active flag equals 1 and returns
 * the one the user confirms. getInstance builds the dialog and makes it visible. Because the
 * dialog is modal, that call blocks until validateAndClose stores the selection in the static
 * field and disposes the window. getInstance then returns that field. The window's close button is
 * disabled, so confirming a non-null selection is the only way the dialog closes itself.
 */
package mentor.gui.frame.manutencequipamentos.coleta;

import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class SelectTipoPontoControleFrame extends JDialog implements ActionListener {
    /**
     * Shared by every instance. Written only by validateAndClose and read by getInstance after
     * setVisible returns, so it holds the most recently confirmed choice.
     */
    private static TipoPontoControle tipoPontoControle;
    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbTipoPontoControle;
    private ContatoLabel contatoLabel1;

    /**
     * Components must exist before listeners are attached and the combo is filled, because both
     * steps use the fields that initComponents creates. The dialog's owner is a new, never-shown
     * JFrame.
     */
    public SelectTipoPontoControleFrame(List<TipoPontoControleAtivo> tipos, Boolean modal) {
        super(new JFrame(), modal);
        initComponents();
        initListeners();
        popularCombo(tipos);
        // With DO_NOTHING_ON_CLOSE, the window close button does not dismiss the dialog, so the
        // user has to confirm a selection.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * setVisible(true) on the modal dialog blocks until dispose is called, so the returned static
     * field already holds the user's confirmed choice.
     */
    public static TipoPontoControle getInstance(List<TipoPontoControleAtivo> tipos) {
        SelectTipoPontoControleFrame f = new SelectTipoPontoControleFrame(tipos, true);
        f.setSize(300, 170);
        f.setModal(true);
        f.setLocationRelativeTo(null);
        f.setTitle("Seleção Tipo Ponto de Controle");
        f.setVisible(true);
        return tipoPontoControle;
    }

    /**
     * GridBag layout: the combo is at column 0 row 1, the button at column 0 row 2, and the label
     * is added with default constraints.
     */
    private void initComponents() {

        cmbTipoPontoControle = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        btnConfirmar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(cmbTipoPontoControle, gridBagConstraints);

        contatoLabel1.setText("Tipo Ponto de Controle");
        getContentPane().add(contatoLabel1, new GridBagConstraints());

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        // Giving the same minimum, maximum and preferred size fixes the button at 101 by 20 pixels
        // whatever the layout offers.
        btnConfirmar.setMaximumSize(new Dimension(101, 20));
        btnConfirmar.setMinimumSize(new Dimension(101, 20));
        btnConfirmar.setPreferredSize(new Dimension(101, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(btnConfirmar, gridBagConstraints);
    }

    /**
     * Keeps only the entries whose getAtivo() equals 1 and unwraps each to its TipoPontoControle.
     * For example, flags 1, 0, 1 give a combo with two items. An empty or all-inactive list leaves
     * the combo empty.
     */
    private void popularCombo(List<TipoPontoControleAtivo> tipos){
        List<TipoPontoControle> tipoToSet = new ArrayList<>();
        for (TipoPontoControleAtivo tipoPontoControleAtivo : tipos) {
            if(tipoPontoControleAtivo.getAtivo() == 1){
                tipoToSet.add(tipoPontoControleAtivo.getTipoPontoControle());
            }
        }
        // Built from an array, DefaultComboBoxModel preselects the first element when there is
        // one, so a non-empty list starts with a selection.
        DefaultComboBoxModel model = new DefaultComboBoxModel(tipoToSet.toArray());
        cmbTipoPontoControle.setModel(model);
    }

    private void initListeners() {
        btnConfirmar.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            validateAndClose();
        }
    }

    /**
     * With no selection, such as an empty combo, it shows an error and the dialog stays open.
     * Otherwise it stores the choice before dispose, so the value is ready when the blocked
     * getInstance resumes.
     */
    private void validateAndClose() {
        if (cmbTipoPontoControle.getSelectedItem() == null) {
            ContatoDialogsHelper.showError("Selecione um Tipo de Ponto de Controle");
        } else {
            tipoPontoControle = (TipoPontoControle) cmbTipoPontoControle.getSelectedItem();
            dispose();
        }
    }


}
