/*
 * Lets the user review and edit the manufacturing lots (grade rows) of every item of an own-issued
 * invoice, then saves the invoice. Selecting a row in the item table rebuilds the grade table for
 * that item and copies the item's unit of measure, conversion factor, manual-cost flag and cost
 * into the side controls. Edits to those controls go straight back into the selected item and its
 * grades. Confirming validates lots and quantities across all items, fills each grade with item
 * and invoice data, and saves the whole invoice in one call. Cancelling clears the held invoice
 * and closes the window.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.produto.HelperProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropColunmModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.notafiscalpropria.UtilNotaFiscalPropria;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The dialog is its own listener for the confirm and cancel buttons, the manual-cost check box and
 * focus loss on the cost field, and routes each event through the shared handlers below.
 */
public class AlterarLotesFabNFPropriaFrame extends JDialog implements ActionListener, ItemListener, FocusListener {

    /**
     * Invoice being edited; its items and grades are changed in place, it is replaced by the saved
     * instance on confirm and set to null on cancel.
     */
    private NotaFiscalPropria notaFicalPropria;
    private static final TLogger logger = TLogger.get(AlterarLotesFabNFPropriaFrame.class);
    /**
     * Cost last read from or written to the cost field; it is shared between items and kept when
     * the newly selected item has no grades.
     */
    private Double valorCusto;

    /**
     * The invoice is only stored here; the tables are filled later by buildNF, which showDialog
     * calls right after construction.
     */
    public AlterarLotesFabNFPropriaFrame(Frame parent, boolean modal, NotaFiscalPropria notaFicalPropria) {
        super(parent, modal);
        initComponents();
        this.notaFicalPropria = notaFicalPropria;
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        // The conversion factor is display-only and follows the chosen unit; it is also made
        // read-only in initComponents.
        txtFatorConversao.setEnabled(false);
        // Registers the cost field with the check box's enable control, so the manual-cost flag
        // governs whether the cost can be typed.
        chcInfVrCustoManual.addComponentToControlEnable(txtValorCusto);
        chcInfVrCustoManual.addItemListener(this);
        txtValorCusto.addFocusListener(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblGrades = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoConfirmButton();
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnRemoveGrades = new ContatoDeleteButton();
        contatoPanel2 = new ContatoPanel();
        lblValorCusto = new ContatoLabel();
        txtValorCusto = new ContatoDoubleTextField(6);
        lblUnidadeMedida = new ContatoLabel();
        cmbUnidadeMedida = new ContatoComboBox();
        chcInfVrCustoManual = new ContatoCheckBox();
        lblFatorConversao = new ContatoLabel();
        txtFatorConversao = new ContatoDoubleTextField(6);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(450, 275));
        jScrollPane1.setPreferredSize(new Dimension(450, 275));

        // buildNF later swaps this model and the grade table's for typed models with their own
        // column models.
        tblItens.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItens);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        tblGrades.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblGrades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the grade table carries resize weight, so extra window space goes to it while the
        // item table keeps its fixed 450x275 size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(140, 20));
        btnCancelar.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(140, 20));
        btnConfirmar.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        btnSearchGrades.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        btnRemoveGrades.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnRemoveGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        getContentPane().add(contatoPanel7, gridBagConstraints);

        lblValorCusto.setText("Vr Custo/Devol. Unitário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(lblValorCusto, gridBagConstraints);

        txtValorCusto.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtValorCusto, gridBagConstraints);

        lblUnidadeMedida.setText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblUnidadeMedida, gridBagConstraints);

        cmbUnidadeMedida.setMinimumSize(new Dimension(350, 20));
        cmbUnidadeMedida.setPreferredSize(new Dimension(350, 20));
        cmbUnidadeMedida.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbUnidadeMedidaItemStateChanged(evt);
            }
        });
        cmbUnidadeMedida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbUnidadeMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbUnidadeMedida, gridBagConstraints);

        chcInfVrCustoManual.setText("Inf. Vr Custo manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        contatoPanel2.add(chcInfVrCustoManual, gridBagConstraints);

        lblFatorConversao.setText("Fator de Conversão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(lblFatorConversao, gridBagConstraints);

        txtFatorConversao.setToolTipText("Informe o fator de Conversão");
        // Together with setEnabled(false) in the constructor, this keeps the user from typing a
        // factor that would disagree with the unit.
        txtFatorConversao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtFatorConversao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSearchGradesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSearchGradesActionPerformed
        btnSearchGradesActionPerformed();
    }//GEN-LAST:event_btnSearchGradesActionPerformed

    private void btnRemoveGradesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoveGradesActionPerformed
        removerGrades();
    }//GEN-LAST:event_btnRemoveGradesActionPerformed

    /**
     * Any change of the selected unit runs screenToCurrent, so unit and factor are written to the
     * item immediately rather than at confirm time.
     */
    private void cmbUnidadeMedidaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbUnidadeMedidaItemStateChanged
        setFatorConversao();
    }//GEN-LAST:event_cmbUnidadeMedidaItemStateChanged

    private void cmbUnidadeMedidaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbUnidadeMedidaActionPerformed
    }//GEN-LAST:event_cmbUnidadeMedidaActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCancelar;
    private ContatoConfirmButton btnConfirmar;
    private ContatoDeleteButton btnRemoveGrades;
    private ContatoSearchButton btnSearchGrades;
    private ContatoCheckBox chcInfVrCustoManual;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblFatorConversao;
    private ContatoLabel lblUnidadeMedida;
    private ContatoLabel lblValorCusto;
    private ContatoTable tblGrades;
    private ContatoTable tblItens;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoDoubleTextField txtValorCusto;
    // End of variables declaration//GEN-END:variables

    public static NotaFiscalPropria showDialog(NotaFiscalPropria nfp) {
        // Built with modal set to false, using the main window as parent.
        AlterarLotesFabNFPropriaFrame alt = new AlterarLotesFabNFPropriaFrame(MainFrame.getInstance(), false, nfp);
        // Tables must be filled before the window is shown, since the first item row is selected
        // inside buildNF.
        alt.buildNF(nfp);
        alt.setSize(1020, 600);
        alt.setLocationRelativeTo(MainFrame.getInstance());
        alt.setVisible(true);
        // Returns whatever the notaFicalPropria field holds once setVisible has returned.
        return alt.notaFicalPropria;
    }

    /**
     * Installs the typed item model, registers the selection listener and only then loads rows, so
     * the initial selection of row 0 already triggers the grade table and control refresh.
     */
    private void buildNF(final NotaFiscalPropria alt) {
        tblItens.setModel(new ItemNotaPropriaTableModel(null));
        tblItens.setColumnModel(new ItemNotaPropriaColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection events also fire when the selection is cleared; the null check skips
                // those so no grade table is built without an item.
                ItemNotaFiscalPropria itf = (ItemNotaFiscalPropria) tblItens.getSelectedObject();
                if (itf != null) {
                    initTable(alt, itf);
                    currentObjectToScreen();
                }
            }
        });
        tblItens.addRows(alt.getItensNotaPropria(), false);
        // Selects the first row, which fires the listener above; it is the only place the first
        // item's grades get shown without a click.
        tblItens.setSelectRows(0, 0);
    }

    /**
     * Rebuilds the grade table from scratch for one item, so rows shown always belong to the
     * currently selected item.
     */
    private void initTable(final NotaFiscalPropria alt, final ItemNotaFiscalPropria itf) {
        // Stock movement counts as on only when the fiscal model's physical-movement value is
        // non-null and equals 1; null or any other number gives false.
        boolean movEstoque = itf.getModeloFiscal().getMovimentacaoFisica() != null && itf.getModeloFiscal().getMovimentacaoFisica() == 1;
        // The model is built over the item's own grade list together with the invoice's issue
        // date, operation nature and the item's stock centre.
        tblGrades.setModel(new GradeNotaFiscalPropriaSaldoPropTableModel(itf.getGradesNotaFiscalPropria(), alt.getDataEmissaoNota(), alt.getNaturezaOperacao(), movEstoque, itf.getCentroEstoque()) {

            // This override only delegates to the base model, so cell edits behave exactly as in
            // GradeNotaFiscalPropriaSaldoPropTableModel.
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
            }

        });
        tblGrades.setColumnModel(new GradeNotaFiscalPropriaSaldoPropColunmModel(true, itf.getCentroEstoque()));
    }

    /**
     * Only the confirm and cancel buttons are registered with this listener; any other source
     * falls through with no effect.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelar();
        }
    }

    private void cancelar() {
        // Clearing the field before dispose means a later read of notaFicalPropria yields null
        // instead of the edited, unsaved invoice.
        notaFicalPropria = null;
        dispose();
    }

    private void confirmar() {
        // Validation runs over every item, not just the selected one, and stops at the first error
        // with the dialog left open.
        if (!isValidBefore()) {
            return;
        }
        for (ItemNotaFiscalPropria itensNotaPropria : notaFicalPropria.getItensNotaPropria()) {
            for (GradeItemNotaFiscalPropria gf : itensNotaPropria.getGradesNotaFiscalPropria()) {
                // Each grade is stamped with its owning item and with stock centre, company,
                // conversion factor, entry/exit flag, physical movement and issue date taken from
                // the item or invoice, so grade data always matches the item-level values edited
                // in this dialog.
                gf.setItemNotaFiscalPropria(itensNotaPropria);
                gf.setCentroEstoque(itensNotaPropria.getCentroEstoque());
                gf.setEmpresa(notaFicalPropria.getEmpresa());
                gf.setFatorConversao(itensNotaPropria.getFatorConversao());
                gf.setEntradaSaida(notaFicalPropria.getNaturezaOperacao().getEntradaSaida());
                gf.setMovimentacaoFisica(itensNotaPropria.getModeloFiscal().getMovimentacaoFisica());
                gf.setDataEntradaSaida(notaFicalPropria.getDataEmissaoNota());
            }
        }
        try {
            // The whole invoice, grades included, is saved in one call and the field is replaced
            // by the returned instance.
            notaFicalPropria = (NotaFiscalPropria) Service.simpleSave(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), notaFicalPropria);
            // The window closes before the success message; on failure it stays open with the
            // field unchanged, so the user can correct and confirm again.
            dispose();
            DialogsHelper.showInfo("Nota fiscal atualizacao com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar a nota fiscal.\n" + ex.getMessage());
        }
    }

    /**
     * Checks, item by item, that every grade has a lot and a positive quantity and that grade
     * quantities add up to the item total.
     */
    private boolean isValidBefore() {
        for (ItemNotaFiscalPropria itensNotaPropria : notaFicalPropria.getItensNotaPropria()) {
            double total = 0.0;
            for (GradeItemNotaFiscalPropria gf : itensNotaPropria.getGradesNotaFiscalPropria()) {
                // A missing lot is reported before the quantity, so a grade lacking both gets the
                // lot message.
                if (gf.getLoteFabricacao() == null) {
                    DialogsHelper.showError("Informe o lote de fabricação para o item " + itensNotaPropria.getProduto());
                    return false;
                } else if ((gf.getQuantidade() == null) || (gf.getQuantidade() <= 0)) {
                    DialogsHelper.showError("Informe a quantidade para o item " + itensNotaPropria.getProduto());
                    return false;
                }
                // Quantity is known to be non-null and positive here, so unboxing cannot fail.
                total += gf.getQuantidade();
            }
            // The difference is rounded to six decimals before comparing, so float noise is
            // ignored: grades of 2.5 and 1.5 against a total of 4.0 give 0 and pass, 3.0000004
            // against 3 rounds to 0 and passes, while 3.000001 against 3 leaves 0.000001 and
            // fails.
            if (ContatoFormatUtil.arrredondarNumero((total - itensNotaPropria.getQuantidadeTotal()), 6) != 0.0) {
                DialogsHelper.showError("A quantidade informadas nas grades deve fechar com a quantidade no item " + itensNotaPropria.getProduto());
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches lots for the selected item's product in its stock centre and appends them to that
     * item's grades.
     */
    private void btnSearchGradesActionPerformed() {
        ItemNotaFiscalPropria it = (ItemNotaFiscalPropria) tblItens.getSelectedObject();
        if (it != null) {
            try {
                // A product with no lots raises NotFoundLotesException, reported separately from
                // other service errors.
                List grades = UtilNotaFiscalPropria.findGradesNotaPropriaProduto(it.getProduto(), it.getCentroEstoque());
                // Grades are appended to the item's own list, so they count in validation and in
                // the save even before the user edits them.
                it.getGradesNotaFiscalPropria().addAll(grades);
                tblGrades.addRows(it.getGradesNotaFiscalPropria(), false);
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    /**
     * Replaces the unit combo's contents with the product's active unit entries; a null product
     * leaves the combo empty.
     */
    private void atualizaCombo(Produto produto) {
        List aux = new ArrayList();
        // Clearing first means no unit from a previously selected item can remain selectable.
        cmbUnidadeMedida.clearData();
        if (produto != null) {
            // HelperProduto supplies the ItemUnidadeMedida entries; currentObjectToScreen and
            // screenToCurrent cast combo items to that type.
            aux.addAll(new HelperProduto().build(produto).getItensUnidMedidasAtivoUnProd());
            DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
            cmbUnidadeMedida.setModel(model);
        }
    }

    /**
     * Called on every combo item change; the factor itself comes from the selected
     * ItemUnidadeMedida inside screenToCurrent.
     */
    private void setFatorConversao() {
        screenToCurrent();
    }

    /**
     * Fired by the manual-cost check box and writes the whole screen state back into the selected
     * item.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        screenToCurrent();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the cost field pushes its value into every grade of the selected item.
     */
    @Override
    public void focusLost(FocusEvent e) {
        screenToCurrent();
    }

    /**
     * Copies the selected item's values into the side controls; called from the item selection
     * listener after the grade table is rebuilt.
     */
    private void currentObjectToScreen() {
        ItemNotaFiscalPropria itf = (ItemNotaFiscalPropria) tblItens.getSelectedObject();
        if (itf == null) {
            return;
        }
        // Reloading the combo must come before the unit lookup below, since that loop searches the
        // new combo entries.
        atualizaCombo(itf.getProduto());
        txtFatorConversao.setDouble(itf.getFatorConversao());
        // Cost is read from the first grade only; grades share one cost, as screenToCurrent writes
        // the same value to all of them.
        if (itf.getGradesNotaFiscalPropria() != null && !itf.getGradesNotaFiscalPropria().isEmpty()) {
            valorCusto = itf.getGradesNotaFiscalPropria().get(0).getValorCusto();
        }
        // If the item has no grades, valorCusto still holds the previous item's cost and that
        // value is shown here.
        txtValorCusto.setDouble(valorCusto);
        // Cost field and flag are set before the unit is selected, because selecting a unit fires
        // the combo's item listener, which runs screenToCurrent and reads both controls back into
        // the item.
        chcInfVrCustoManual.setSelectedFlag(itf.getInfVrCustoManual());
        // Matches on the unit of each entry; entries with no unit are skipped, and if none match
        // the combo's selection is left as the new model set it.
        for (int i = 0; i < cmbUnidadeMedida.getItemCount(); i++) {
            ItemUnidadeMedida iu = (ItemUnidadeMedida) cmbUnidadeMedida.getItemAt(i);
            if (iu.getUnidadeMedida() != null && iu.getUnidadeMedida().equals(itf.getUnidadeMedida())) {
                cmbUnidadeMedida.setSelectedItem(iu);
                break;
            }
        }
        // The manual-cost check box is usable only when the operation nature's entradaSaida value
        // is 2, and disabled for any other value.
        if (notaFicalPropria.getNaturezaOperacao().getEntradaSaida() == 2) {
            chcInfVrCustoManual.setEnabled(true);
        } else {
            chcInfVrCustoManual.setEnabled(false);
        }
    }

    /**
     * Writes control values into the selected item and its grades; does nothing when no item is
     * selected.
     */
    private void screenToCurrent() {
        ItemNotaFiscalPropria itf = (ItemNotaFiscalPropria) tblItens.getSelectedObject();
        if (itf == null) {
            return;
        }
        // With no unit selected, the item's unit and factor are left unchanged.
        ItemUnidadeMedida it = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        if (it != null) {
            itf.setUnidadeMedida(it.getUnidadeMedida());
            itf.setFatorConversao(it.getFatorConversao());
        }
        // The flag is written even when the check box is disabled, using whatever state
        // currentObjectToScreen gave it.
        itf.setInfVrCustoManual(chcInfVrCustoManual.isSelectedFlag());
        // Every grade of the item gets the same value, read from txtValorCusto.
        valorCusto = txtValorCusto.getDouble();
        for (GradeItemNotaFiscalPropria gradesNotaFiscalPropria : itf.getGradesNotaFiscalPropria()) {
            gradesNotaFiscalPropria.setValorCusto(valorCusto);
        }
    }

    /**
     * Only acts when at least one grade row is selected.
     */
    private void removerGrades() {
        if (tblGrades.getSelectedObjects() != null && !tblGrades.getSelectedObjects().isEmpty()) {
            // All rows in this table belong to the one item selected in tblItens, so the owning
            // item is taken from there.
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) tblItens.getSelectedObject();
            // Rows are removed from the table first, and the table's remaining rows then become
            // the item's grade list.
            tblGrades.deleteSelectedRowsFromStandardTableModel();
            // Replacing the list keeps the item's grades identical to the table, so removed lots
            // are left out of validation and the save.
            i.setGradesNotaFiscalPropria(tblGrades.getObjects());

        }
    }
}
