/*
 * Collects the inputs for a price change in a modal dialog and returns them as a map: a numeric
 * value labelled as a sale price, whether that value is a monetary amount or a percentage, an
 * operation code for adding, subtracting or replacing, and optional manufacturer, species and
 * subspecies filters. The static showDialog creates the dialog, blocks while it is open, and
 * returns the map, or null when the user cancels or closes the window. The constructor builds the
 * controls, sets the default choices, and then loads the three filter combos from the database
 * through CoreService. The two radio handlers keep the mode and the operation consistent, so
 * percentage mode never offers replace.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.constants.enums.EnumConstPercentualValor;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Each control is read only when Confirm is pressed. The caller sees nothing but the map stored in
 * h.
 */
public class AlterarPrecoVendaDialog extends JDialog {

    /**
     * The fields from here to operador are written only by confirmarActionPerformed and hold the
     * same values as the map entries of the same names.
     */
    private Double valorVenda;
    private Fabricante fabricante;
    private Especie especie;
    private SubEspecie subEspecie;
    /**
     * Operation code built by getOperador: 0 for add, 1 for subtract, 2 for replace or for no
     * operation selected.
     */
    private Short operador;
    /**
     * Result handed back by showDialog. It stays null until Confirm builds it and is set back to
     * null by Cancel, so closing the window without either also yields null.
     */
    private HashMap h;

    /**
     * Creates new form AlterarPrecoVendaDialog
     */
    public AlterarPrecoVendaDialog(java.awt.Frame parent, boolean modal) {
        // The modal flag passed here is overridden, because initComponents later calls
        // setModal(true) in every case.
        super(parent, modal);
        // The order matters: initFields and popularCombo both use controls that only exist once
        // initComponents has run.
        initComponents();
        initFields();
        // The database is read here in the constructor, so showDialog shows nothing until all
        // three lists have loaded or failed.
        popularCombo();
    }

    /**
     * Creates every control and places it in the content pane's GridBagLayout. The grid rows, from
     * top to bottom, are: mode radios (3), value label and field (4), operation radios (5), then
     * each filter checkbox above its combo panel (rows 6 to 11), and the buttons last (12).
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grupoOperadores = new ContatoButtonGroup();
        groupMonetarioPercentual = new ContatoButtonGroup();
        txtPrecoVenda = new ContatoDoubleTextField();
        lblPreco = new ContatoLabel();
        pnlNuttons = new ContatoPanel();
        contatoButton1 = new ContatoButton();
        btnConfirmar = new ContatoConfirmButton();
        chkFiltrarFabricante = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        cmbEmpresa = new ContatoComboBox();
        chkEspecie = new ContatoCheckBox();
        chkSubEspecie = new ContatoCheckBox();
        pnlEspecie = new ContatoPanel();
        cmbEspecie = new ContatoComboBox();
        pnlSubEspecie = new ContatoPanel();
        cmbSubEspecie = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        rdbPercPrecoVenda = new ContatoRadioButton();
        rdbPrecoVenda = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbDecrementar = new ContatoRadioButton();
        rdbSubstituir = new ContatoRadioButton();
        rdbIncrementar = new ContatoRadioButton();

        setMinimumSize(new java.awt.Dimension(420, 350));
        // Forcing modality is what lets setVisible in showDialog block until the dialog is
        // disposed, so the map is complete before it is returned.
        setModal(true);
        setPreferredSize(new java.awt.Dimension(420, 350));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        txtPrecoVenda.setMinimumSize(new java.awt.Dimension(100, 20));
        txtPrecoVenda.setName(""); // NOI18N
        txtPrecoVenda.setPreferredSize(new java.awt.Dimension(100, 20));
        txtPrecoVenda = new ContatoDoubleTextField(6);
        // The listener is attached to the instance created just above, which is the one added to
        // the layout and read on confirm.
        txtPrecoVenda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPrecoVendaActionPerformed(evt);
            }
        });
        // Column 1 puts the field to the right of the "Preço de Venda:" label, which shares row 4
        // at column 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        getContentPane().add(txtPrecoVenda, gridBagConstraints);

        lblPreco.setText("Preço de Venda:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(lblPreco, gridBagConstraints);

        pnlNuttons.setMinimumSize(new java.awt.Dimension(120, 25));

        // The icon is loaded from the classpath, so /images/cancel.png must be packaged with the
        // application. getResource returns null when it is missing.
        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        contatoButton1.setText("Cancelar");
        contatoButton1.setMinimumSize(new java.awt.Dimension(120, 25));
        contatoButton1.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        // Cancel goes in column 2 and Confirm in column 0 of pnlNuttons, which puts Confirm on the
        // left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        pnlNuttons.add(contatoButton1, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        pnlNuttons.add(btnConfirmar, gridBagConstraints);

        // Row 12 is the highest row used, so the button panel sits below every filter.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlNuttons, gridBagConstraints);

        // Row 6 sits directly above pnlFiltros in row 7. The species and subspecies checkboxes
        // follow the same pattern: rows 8 and 10 sit over their panels in rows 9 and 11.
        chkFiltrarFabricante.setText("Filtrar por fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(chkFiltrarFabricante, gridBagConstraints);

        // Despite its name, this combo holds manufacturer records: confirmarActionPerformed casts
        // its selection to Fabricante, and popularComboFabricante fills it.
        cmbEmpresa.setPreferredSize(new java.awt.Dimension(230, 25));
        cmbEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbEmpresaActionPerformed(evt);
            }
        });
        // The manufacturer combo goes inside pnlFiltros, not straight into the content pane, so
        // the filter checkbox is linked to the panel rather than the combo.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(cmbEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(pnlFiltros, gridBagConstraints);

        chkEspecie.setText("Filtrar por espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(chkEspecie, gridBagConstraints);

        chkSubEspecie.setText("Filtrar por subespécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(chkSubEspecie, gridBagConstraints);

        cmbEspecie.setMinimumSize(new java.awt.Dimension(230, 25));
        cmbEspecie.setPreferredSize(new java.awt.Dimension(230, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEspecie.add(cmbEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(pnlEspecie, gridBagConstraints);

        cmbSubEspecie.setMinimumSize(new java.awt.Dimension(230, 25));
        cmbSubEspecie.setPreferredSize(new java.awt.Dimension(230, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlSubEspecie.add(cmbSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(pnlSubEspecie, gridBagConstraints);

        // This group makes percentage and monetary mutually exclusive. getOpcaoValor treats every
        // state other than monetary as percentage.
        groupMonetarioPercentual.add(rdbPercPrecoVenda);
        rdbPercPrecoVenda.setText("Percentual (%)");
        rdbPercPrecoVenda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPercPrecoVendaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(rdbPercPrecoVenda, gridBagConstraints);

        // Monetary is the default mode, selected in initFields.
        groupMonetarioPercentual.add(rdbPrecoVenda);
        rdbPrecoVenda.setText("Monetário (R$)");
        rdbPrecoVenda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPrecoVendaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(rdbPrecoVenda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Row 3 puts the mode choice above the value field, so the user picks a mode before
        // entering the number it applies to.
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // The three operation radios share this group, so only one can be chosen. Subtract has no
        // action listener: its state is only read by getOperador at confirm time.
        grupoOperadores.add(rdbDecrementar);
        rdbDecrementar.setText("Subtrair");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(rdbDecrementar, gridBagConstraints);

        grupoOperadores.add(rdbSubstituir);
        rdbSubstituir.setText("Substituir");
        rdbSubstituir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSubstituirActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(rdbSubstituir, gridBagConstraints);

        grupoOperadores.add(rdbIncrementar);
        rdbIncrementar.setText("Somar");
        rdbIncrementar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbIncrementarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel2.add(rdbIncrementar, gridBagConstraints);

        // Row 5 places the operation choice just below the value field.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoPanel2, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Nothing happens on Enter in the value field. The value is read only when Confirm is pressed.
     */
    private void txtPrecoVendaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtPrecoVendaActionPerformed
    }//GEN-LAST:event_txtPrecoVendaActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmarActionPerformed();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * The operation is read from the radio states in getOperador when Confirm is pressed, so
     * choosing add needs no immediate action.
     */
    private void rdbIncrementarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbIncrementarActionPerformed
    }//GEN-LAST:event_rdbIncrementarActionPerformed

    /**
     * Like the add handler, choosing replace needs no immediate work, since getOperador reads the
     * state later.
     */
    private void rdbSubstituirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbSubstituirActionPerformed
    }//GEN-LAST:event_rdbSubstituirActionPerformed

    /**
     * The chosen manufacturer is read only in confirmarActionPerformed, so a change of selection
     * triggers nothing here.
     */
    private void cmbEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbEmpresaActionPerformed
    }//GEN-LAST:event_cmbEmpresaActionPerformed

    /**
     * Returning to monetary mode shows replace again and always selects it, discarding any add or
     * subtract chosen before. For example, percentage with add becomes monetary with replace, and
     * getOperador then yields 2.
     */
    private void rdbPrecoVendaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbPrecoVendaActionPerformed
        rdbSubstituir.setVisible(true);
        rdbSubstituir.setSelected(true);
    }//GEN-LAST:event_rdbPrecoVendaActionPerformed

    /**
     * In percentage mode the operation is forced to add before replace is hidden. Otherwise a
     * hidden but still selected replace would be reported as code 2 with a percentage value.
     */
    private void rdbPercPrecoVendaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbPercPrecoVendaActionPerformed
        rdbIncrementar.setSelected(true);
        rdbSubstituir.setVisible(false);
    }//GEN-LAST:event_rdbPercPrecoVendaActionPerformed

    /**
     * Cancelling clears the result, so showDialog returns null.
     */
    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        cancelar();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * Entry point for callers. The map keys are valorVenda, fabricante, especie, subEspecie,
     * operador and opcaoValor, and a null return means no change was confirmed.
     */
    public static HashMap showDialog() {
        return showDialog("Alterar Preço de Venda");
    }
    
    private static HashMap showDialog(String title) {
        // A new, never shown JFrame serves as the owner. It is disposed once the modal dialog
        // returns, so it does not outlive the call.
        JFrame owner = new JFrame();
        AlterarPrecoVendaDialog alterarPreco = new AlterarPrecoVendaDialog(owner, true);
        // A null argument centres the dialog on the screen rather than on the invisible owner.
        alterarPreco.setLocationRelativeTo(null);
        alterarPreco.setTitle(title);
        // Because the dialog is modal, this call blocks until Confirm or Cancel disposes it or the
        // window is closed.
        alterarPreco.setVisible(true);
        owner.dispose();
        // h is read after the dialog is disposed. The field stays readable, and it holds whatever
        // the last button left there.
        return alterarPreco.h;
    }

    /**
     * Builds the result map from the current state of every control and closes the dialog. Each
     * combo's selected item is stored only when its filter checkbox is ticked, and null is stored
     * otherwise, so a null entry means that filter does not apply. Any of the three entries may
     * also be null if nothing is selected or the combo was never filled.
     */
    private void confirmarActionPerformed() {
        valorVenda = txtPrecoVenda.getDouble();
        fabricante = chkFiltrarFabricante.isSelected() ? (Fabricante) cmbEmpresa.getSelectedItem() : null;
        especie = chkEspecie.isSelected() ? (Especie) cmbEspecie.getSelectedItem() : null;
        subEspecie = chkSubEspecie.isSelected() ? (SubEspecie) cmbSubEspecie.getSelectedItem() : null;
        operador = getOperador();
        // A new map is built on each confirm, and the string keys here are the contract the caller
        // must read by.
        h = new HashMap<>();
        h.put("valorVenda", valorVenda);
        h.put("fabricante", fabricante);
        h.put("especie", especie);
        h.put("subEspecie", subEspecie);
        h.put("operador", operador);
        h.put("opcaoValor", getOpcaoValor());
        dispose();
    }

    /**
     * Discards any earlier result and closes. Swing keeps no reference to the result, so the
     * caller simply receives null.
     */
    private void cancelar() {
        h = null;
        dispose();

    }

    /**
     * The order of the checks decides the code. With subtract selected the result is 1; with add,
     * 0. Replace and the case where nothing is selected both fall through to 2.
     */
    private Short getOperador() {
        if (rdbDecrementar.isSelected()) {
            return 1;
        } else if (rdbIncrementar.isSelected()) {
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * Links each filter checkbox to the panel holding its combo, then sets the initial choice:
     * monetary with replace. Calling setSelected does not fire an ActionEvent, so
     * rdbPrecoVendaActionPerformed never runs here, and both radios are set directly to match the
     * state that handler would produce.
     */
    private void initFields() {
        chkFiltrarFabricante.addComponentToControlVisibility(pnlFiltros, true);
        chkEspecie.addComponentToControlVisibility(pnlEspecie, true);
        chkSubEspecie.addComponentToControlVisibility(pnlSubEspecie, true);
        rdbPrecoVenda.setSelected(true);
        rdbSubstituir.setSelected(true);
    }

    /**
     * The three loads are independent, and a failure in one still lets the others run.
     */
    private void popularCombo() {
        popularComboFabricante();
        popularComboEspecie();
        popularComboSubEspecie();
    }

    /**
     * Fetches every manufacturer record into the combo. On an ExceptionService an error message is
     * shown and the list stays null.
     */
    private void popularComboFabricante() {
        List fabricantes = null;
        try {
            fabricantes = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOFabricante());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar Fabricantes");
        }
        // This runs even after a failed load, so the combo is given null in that case.
        cmbEmpresa.setObjects(fabricantes);
    }

    /**
     * Same pattern as the manufacturer load, applied to species and cmbEspecie.
     */
    private void popularComboEspecie() {
        List especies = null;
        try {
            especies = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEspecie());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar por Espécie");
        }
        cmbEspecie.setObjects(especies);
    }

    /**
     * Same pattern again, for subspecies and cmbSubEspecie. The subspecies list is loaded in full
     * and is not narrowed by the chosen species.
     */
    private void popularComboSubEspecie() {
        List subEspecies = null;
        try {
            subEspecies = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOSubEspecie());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar por Subespécie");
        }
        cmbSubEspecie.setObjects(subEspecies);
    }

    /**
     * Maps the mode radios to the shared constant codes: monetary gives VALOR, and any other
     * state, including percentage, gives PERCENTUAL.
     */
    private Short getOpcaoValor() {
        if (rdbPrecoVenda.isSelected()) {
            return EnumConstPercentualValor.VALOR.getValue();
        } else {
            return EnumConstPercentualValor.PERCENTUAL.getValue();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoConfirmButton btnConfirmar;
    private contato.swing.ContatoCheckBox chkEspecie;
    private contato.swing.ContatoCheckBox chkFiltrarFabricante;
    private contato.swing.ContatoCheckBox chkSubEspecie;
    private contato.swing.ContatoComboBox cmbEmpresa;
    private contato.swing.ContatoComboBox cmbEspecie;
    private contato.swing.ContatoComboBox cmbSubEspecie;
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoButtonGroup groupMonetarioPercentual;
    private contato.swing.ContatoButtonGroup grupoOperadores;
    private contato.swing.ContatoLabel lblPreco;
    private contato.swing.ContatoPanel pnlEspecie;
    private contato.swing.ContatoPanel pnlFiltros;
    private contato.swing.ContatoPanel pnlNuttons;
    private contato.swing.ContatoPanel pnlSubEspecie;
    private contato.swing.ContatoRadioButton rdbDecrementar;
    private contato.swing.ContatoRadioButton rdbIncrementar;
    private contato.swing.ContatoRadioButton rdbPercPrecoVenda;
    private contato.swing.ContatoRadioButton rdbPrecoVenda;
    private contato.swing.ContatoRadioButton rdbSubstituir;
    private contato.swing.ContatoDoubleTextField txtPrecoVenda;
    // End of variables declaration//GEN-END:variables
}
