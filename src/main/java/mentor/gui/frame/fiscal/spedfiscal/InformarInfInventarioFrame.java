/*
 * Modal dialog that asks for an ICMS incidence, whether to apply it to all or only to selected
 * items, and whether to calculate ICMS from the product registration. The static showScreen builds
 * it, blocks until it is disposed, then returns its result. A confirm with an incidence chosen
 * fills a HashMap with the keys incidencia, tipoSelecao and calcularICMS, then disposes the
 * dialog. Closing the window instead leaves the result null. The combo box is filled from the
 * IncidenciaIcms DAO while the dialog is constructed.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;

public class InformarInfInventarioFrame extends javax.swing.JDialog {

    /**
     * Stays null until a confirm with a selected incidence succeeds. showScreen returns it as is,
     * so null means the window was closed without a valid confirm.
     */
    private HashMap result = null;
    /**
     * Creates new form InformarInfInventarioFrame
     */
    public InformarInfInventarioFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Runs after initComponents because it sets the model on the combo box that method
        // creates.
        initIncidenciaIcms();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbIncidenciaICMS = new contato.swing.ContatoComboBox();
        rdbAplicarTodos = new contato.swing.ContatoRadioButton();
        rdbAplicarSelecionados = new contato.swing.ContatoRadioButton();
        btnConfirmar = new contato.swing.ContatoConfirmButton();
        chcCalcularICMSCadProd = new contato.swing.ContatoCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Incidência ICMS");
        getContentPane().add(contatoLabel1, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(cmbIncidenciaICMS, gridBagConstraints);

        contatoButtonGroup1.add(rdbAplicarTodos);
        rdbAplicarTodos.setSelected(true);
        rdbAplicarTodos.setText("Aplicar a todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(rdbAplicarTodos, gridBagConstraints);

        contatoButtonGroup1.add(rdbAplicarSelecionados);
        rdbAplicarSelecionados.setText("Aplicar a selecionados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(rdbAplicarSelecionados, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // This is the only component with nonzero weighty, so extra height goes to this row, and
        // PAGE_START keeps the button at the row's top.
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        chcCalcularICMSCadProd.setText("Calcular ICMS de acordo com o cadastro do produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(chcCalcularICMSCadProd, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        btnConfirmarActionPerformed();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    public static HashMap showScreen() {
        // A null owner makes Swing use its shared hidden frame, so the dialog can be modal without
        // a caller-supplied parent.
        InformarInfInventarioFrame dialog = new InformarInfInventarioFrame(null, true);
        dialog.setLocationRelativeTo(null);
        // For a modal dialog setVisible blocks until dispose, so result is read only after a
        // confirm or a window close.
        dialog.setVisible(true);
        return dialog.result;
    }
    
    private void btnConfirmarActionPerformed(){
        // The cast relies on the combo holding only the IncidenciaIcms items loaded by
        // initIncidenciaIcms.
        IncidenciaIcms inc = (IncidenciaIcms) cmbIncidenciaICMS.getSelectedItem();
        // Selecting the "selecionados" radio gives 0; anything else gives 1. The two radios belong
        // to contatoButtonGroup1, so only one can be selected at a time.
        Integer tipoSelecao = rdbAplicarSelecionados.isSelected() ? 0 : 1;
        
        // The check runs before result is built, so a failed attempt leaves result null and the
        // dialog open for another try.
        if (inc == null){
            DialogsHelper.showError("Primeiro, selecione uma incidência de ICMS.");
            return;
        }
        result = new HashMap();
        result.put("incidencia", inc);
        result.put("tipoSelecao", tipoSelecao);
        // The checkbox flag is stored as a plain int rather than a Boolean.
        result.put("calcularICMS", chcCalcularICMSCadProd.isSelectedFlag().intValue());
        
        // Disposing releases the blocked setVisible call in showScreen, which then returns the
        // filled map.
        dispose();
    }

    private void initIncidenciaIcms(){
        try {
            // Queries incidences through simpleFindAll with the IncidenciaIcms DAO and "codigo". A
            // DefaultComboBoxModel built from a non-empty array preselects its first item, so the
            // combo then starts with a value.
            List inc = mentor.service.Service.simpleFindAll(mentor.dao.DAOFactory.getInstance().getIncidenciaIcmsDAO(), "codigo");
            cmbIncidenciaICMS.setModel(new javax.swing.DefaultComboBoxModel(inc.toArray()));
        } catch (ExceptionService ex) {
            // On failure the error is logged and shown, but the dialog still opens. If the combo
            // then has no selection, confirming only repeats the selection error.
            Logger.getLogger(InformarInfInventarioFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao pesquisar as incidências de ICMS.");
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private contato.swing.ContatoConfirmButton btnConfirmar;
    private contato.swing.ContatoCheckBox chcCalcularICMSCadProd;
    private contato.swing.ContatoComboBox cmbIncidenciaICMS;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoRadioButton rdbAplicarSelecionados;
    private contato.swing.ContatoRadioButton rdbAplicarTodos;
    // End of variables declaration//GEN-END:variables
}
