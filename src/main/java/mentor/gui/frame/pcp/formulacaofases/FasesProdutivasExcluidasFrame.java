/*
 * Shows a dialog where the user picks one production phase from a supplied list, and exposes that
 * choice through getFaseProdutiva. The three-argument constructor builds the widgets and then
 * fills the combo, so the list must be given at construction. The no-argument constructor leaves
 * the placeholder items in place. Confirmar copies the selected item into faseProdutiva and closes
 * the dialog. Cancelar sets it to null and closes. Callers read getFaseProdutiva after the dialog
 * is disposed, which for a modal dialog is once setVisible(true) returns.
 */
package mentor.gui.frame.pcp.formulacaofases;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class FasesProdutivasExcluidasFrame extends JDialog {
    
    /**
     * Holds the dialog's result. It stays null until Confirmar finds a FaseProdutiva selected, and
     * Cancelar resets it to null.
     */
    private FaseProdutiva faseProdutiva;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbFases;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;

    public FasesProdutivasExcluidasFrame() {
        initComponents();
    }

    public FasesProdutivasExcluidasFrame(Frame parent, boolean modal, List fases) {
        super(parent, modal);
        initComponents();
        popularComboFasesExcluidas(fases);
    }
    
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        cmbFases = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Fases Produtivas Excluídas");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(contatoLabel1, gridBagConstraints);

        // These placeholder strings remain when the constructor gets a null or empty list. They
        // are not FaseProdutiva instances, so Confirmar then leaves the result untouched.
        cmbFases.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(cmbFases, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        // The constraints put Cancelar in column 2 and Confirmar in column 1 of row 3 inside the
        // button panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(110, 20));
        btnConfirmar.setPreferredSize(new Dimension(110, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        // The button panel takes row 3 of the dialog, below the label in row 1 and the combo in
        // row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        add(contatoPanel1, gridBagConstraints);

    }
    
    
    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    /**
     * Replaces the placeholder model with the list's elements, in list order. A null or empty list
     * skips the replacement, so the combo keeps its placeholders.
     */
    private void popularComboFasesExcluidas(List lista){
        if (lista != null && !lista.isEmpty()){
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbFases.setModel(model);
            cmbFases.clear();
        }
    }
    
    /**
     * The instanceof check covers both a null selection and a placeholder string. In either case
     * faseProdutiva keeps its earlier value, which is null unless setFaseProdutiva was called from
     * outside.
     */
    private void btnConfirmarActionPerformed() {
        if (cmbFases.getSelectedItem() instanceof FaseProdutiva)
            setFaseProdutiva((FaseProdutiva) cmbFases.getSelectedItem());
        dispose();
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }
    
    /**
     * Sets the result to null explicitly, so a caller can tell a cancellation from a confirmed
     * choice even if setFaseProdutiva was called earlier.
     */
    private void btnCancelarActionPerformed() {
        setFaseProdutiva(null);
        dispose();
    }
    
}
