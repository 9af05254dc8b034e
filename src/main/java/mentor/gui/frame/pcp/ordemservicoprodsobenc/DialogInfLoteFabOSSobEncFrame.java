/*
 * Runs a modal editor for a production communication's items and their lot/grade rows before the
 * communication is accepted for an OrdemServicoProdSobEnc. showDialog builds the dialog, blocks
 * until it is disposed, and then returns the communication, or null if the window was closed
 * instead of confirmed. The upper table lists the communication's items, and selecting one loads
 * its grades into the lower table and its other costs into a side panel. Every cell edit in the
 * grade table recomputes all item totals through a helper. confirmar disposes only when the item
 * and grade reference quantities add up to the order's predicted quantity.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.comunicadoproducao.HelperItemComunicadoProducao;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.OutrosCustosPanel;
import mentor.gui.frame.estoque.comunicadoproducao.model.GradeItemComunicadoProducaoTableModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.model.GradeItemComunicadoProdLoteColumnModel;
import mentor.utilities.gradeitemcomunicadoproducao.GradeItemComunicadoProducaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class DialogInfLoteFabOSSobEncFrame extends JDialog {

    /**
     * Source of the predicted production quantity that confirmar checks the items' reference
     * totals against.
     */
    private final OrdemServicoProdSobEnc ordemServicoProdSobEnc;
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Edited in place by the tables. It is set to null when the window is closed, which is how
     * showDialog's caller tells a cancel from a confirm.
     */
    private ComunicadoProducao comunicado;

    /**
     * initComponents must run before initFields, because initFields replaces the table models it
     * creates. Both fields must be assigned before initFields, because it reads comunicado to fill
     * the item table.
     */
    public DialogInfLoteFabOSSobEncFrame(Frame parent, boolean modal, ComunicadoProducao comunicado, OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        super(parent, modal);
        initComponents();
        this.comunicado = comunicado;
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
        initFields();
    }

    private void initComponents() {

        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        btnClonarItem = new ContatoSearchButton();
        btnDeleteGrades1 = new ContatoDeleteButton();
        contatoSplitPane3 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItensComunicado = new ContatoTable(false, null);
        contatoPanel2 = new ContatoPanel();
        pnlOutrosCustos = new OutrosCustosPanel();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblGradeItem = new ContatoTable(false, null);

        // Closing is left to the window listener added in initFields, which nulls comunicado
        // before disposing; without this setting the close would skip that step.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        contatoPanel8.add(btnConfirmar, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Grades/Lotes"));

        btnSearchGrades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        btnDeleteGrades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades, gridBagConstraints);

        btnClonarItem.setText("Clonar Item");
        btnClonarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClonarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnClonarItem, gridBagConstraints);

        btnDeleteGrades1.setText("Remover Item");
        btnDeleteGrades1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteGrades1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoPanel7, gridBagConstraints);

        contatoSplitPane3.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(550, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(550, 200));

        // initFields replaces this model and its titles with ItemComProdTableModel and
        // ItemComProdColumnModel.
        tblItensComunicado.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblItensComunicado);

        contatoPanel1.add(jScrollPane2, new java.awt.GridBagConstraints());

        contatoSplitPane2.setLeftComponent(contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(pnlOutrosCustos, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoSplitPane2, gridBagConstraints);

        contatoSplitPane3.setLeftComponent(contatoPanel3);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(550, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(550, 200));

        tblGradeItem.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane3.setRightComponent(contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoSplitPane3, gridBagConstraints);

        pack();
    }

    private void btnSearchGradesActionPerformed(ActionEvent evt) {
        btnAddGradesActionPerformed();
    }

    private void btnDeleteGradesActionPerformed(ActionEvent evt) {
        btnDeleteGradesActionPerformed();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmar();
    }

    private void btnClonarItemActionPerformed(ActionEvent evt) {
        clonarItem();
    }

    private void btnDeleteGrades1ActionPerformed(ActionEvent evt) {
        deleteItens();
    }

    /**
     * Does nothing when no item is selected. Otherwise it looks up the grades for the item's
     * product and links each one to the item. Each grade's movement date is the communication's
     * final date, or its entry/exit date when no final date is set. The grades are then added to
     * the lower table. A missing-lot lookup and a general service failure are logged and reported
     * with different messages.
     */
    private void btnAddGradesActionPerformed() {
        try {
            ItemComunicadoProducao item = (ItemComunicadoProducao) tblItensComunicado.getSelectedObject();
            if (item == null) {
                return;
            }
            List<GradeItemComunicadoProducao> grades = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProduto(item.getProduto());
            grades.forEach((i) -> {
                i.setItemComunicadoProducao(item);
                if (comunicado.getDataFinal() != null) {
                    i.setDataMovimentacao(comunicado.getDataFinal());
                } else {
                    i.setDataMovimentacao(comunicado.getDataEntradaSaida());
                }
            });
            tblGradeItem.addRows(grades, true);
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
        }
    }

    /**
     * Removes only the selected grade rows from the lower table; item totals are not recomputed
     * here.
     */
    private void btnDeleteGradesActionPerformed() {
        tblGradeItem.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Because the dialog is modal, setVisible returns only after dispose, either from confirmar or
     * from the close handler. The return value is the same communication object that was passed
     * in, now edited, or null if the user closed the window.
     */
    public static ComunicadoProducao showDialog(ComunicadoProducao comunicado, OrdemServicoProdSobEnc os) {
        DialogInfLoteFabOSSobEncFrame d = new DialogInfLoteFabOSSobEncFrame(MainFrame.getInstance(), true, comunicado, os);
        d.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.comunicado;
    }

    /**
     * The selection listener is registered before the items are loaded, so it is already in place
     * when the user first picks a row. Selecting an item shows its own grade list and costs;
     * clearing the selection empties the grade table and the costs panel.
     */
    private void initFields() {
        tblItensComunicado.setModel(new ItemComProdTableModel(null));
        tblItensComunicado.setColumnModel(new ItemComProdColumnModel());
        tblItensComunicado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemComunicadoProducao i = (ItemComunicadoProducao) tblItensComunicado.getSelectedObject();
                if (i != null) {
                    tblGradeItem.addRows(i.getGradeItemComunicadoProducao(), false);
                    pnlOutrosCustos.setItemComunicadoProducao(i);
                } else {
                    tblGradeItem.clear();
                    pnlOutrosCustos.setItemComunicadoProducao(null);
                }
            }
        });
        tblItensComunicado.addRows(comunicado.getItemComunicadoProducao(), false);
        // The anonymous model subclass makes every accepted cell edit in the grade table trigger
        // recalcularTotaisItens, so item totals follow grade quantities as they change.
        tblGradeItem.setModel(new GradeItemComunicadoProducaoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                recalcularTotaisItens();
            }
        });
        tblGradeItem.setColumnModel(new GradeItemComunicadoProdLoteColumnModel());
        // Marks the dialog as cancelled by nulling comunicado before releasing it; showDialog then
        // returns null.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                comunicado = null;
                dispose();
            }
        });
    }

    /**
     * Two checks run in order, and the dialog stays open with a message on the first one that
     * fails. First, the items' reference totals must match the order's predicted quantity within
     * 0.001: items of 40 and 60 against an order of 100 pass, while 40 and 59.5 fail. Second, each
     * item's grade reference quantities must sum to that item's reference total.
     */
    private void confirmar() {
        List<ItemComunicadoProducao> itens = tblItensComunicado.getObjects();
        Double qtdTotalRef = itens.stream().mapToDouble(i -> i.getQuantidadeTotalRef()).sum();
        if (Math.abs(qtdTotalRef - ordemServicoProdSobEnc.getQuantidadePrevProd()) > 0.001) {
            DialogsHelper.showInfo("Quantidade de referencia não fecha com a quantidade da OS.");
            return;
        }

        for (ItemComunicadoProducao item : itens) {
            Double qtdTotalRefGrade = item.getGradeItemComunicadoProducao().stream().mapToDouble(i -> i.getQuantidadeReferencia()).sum();
            // Rounds the grade sum to 6 decimals before the 0.001 comparison, which trims
            // floating-point residue from adding many grade values.
            qtdTotalRefGrade = ContatoFormatUtil.arrredondarNumero(qtdTotalRefGrade, 6);

            if (Math.abs(qtdTotalRefGrade - item.getQuantidadeTotalRef()) > 0.001) {
                DialogsHelper.showInfo("Quantidade de referencia do item não fecha com as quantidades das grades.");
                return;
            }
        }

        // Ends the modal wait with comunicado still set, so showDialog returns the edited
        // communication.
        dispose();
    }

    /**
     * Recomputes totals over every item in the upper table, not just the selected one. Both tables
     * are then repainted so the new values appear without a new selection.
     */
    private void recalcularTotaisItens() {
        List<ItemComunicadoProducao> itens = tblItensComunicado.getObjects();
        Context.get(HelperItemComunicadoProducao.class).calcularTotais(itens);
        tblItensComunicado.repaint();
        tblGradeItem.repaint();
    }

    /**
     * Does nothing when no item is selected. The item is cloned with four association names passed
     * to cloneEntity. Its grade list is then replaced by a fresh list filled with per-grade
     * clones, so the clone never shares grade objects with the source. Each cloned grade points
     * back to the clone and has its manufacturing lot cleared, so lots must be assigned again.
     */
    private void clonarItem() {
        try {
            ItemComunicadoProducao item = (ItemComunicadoProducao) tblItensComunicado.getSelectedObject();
            if (item == null) {
                return;
            }
            ItemComunicadoProducao cloned = (ItemComunicadoProducao) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(
                    item,
                    Arrays.asList("itemEmbProduzidas", "itemComposicaoCusto", "gradeItemComunicadoProducao", "requisicoes")
            );
            cloned.setComunicadoProducao(item.getComunicadoProducao());
            cloned.setGradeItemComunicadoProducao(new LinkedList<>());
            for (GradeItemComunicadoProducao gr : item.getGradeItemComunicadoProducao()) {
                GradeItemComunicadoProducao grade = (GradeItemComunicadoProducao) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(
                        gr,
                        Arrays.asList("loteFabricacao")
                );
                cloned.getGradeItemComunicadoProducao().add(grade);
                grade.setItemComunicadoProducao(cloned);
                grade.setLoteFabricacao(null);
            }
            // The clone is appended to the table's object list and the table is repainted; the
            // grade table is not refreshed until the clone is selected.
            tblItensComunicado.getObjects().add(cloned);
            tblItensComunicado.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao clonar. " + ex.getMessage());
        }
    }

    /**
     * Refuses any deletion that would leave the table with no items. With 3 items and 3 selected,
     * 3 - 3 = 0 and the deletion is blocked; with 3 items and 2 selected, one item remains and the
     * rows are removed. An empty table with nothing selected is also blocked.
     */
    private void deleteItens() {
        int count1 = tblItensComunicado.getObjects().size();
        int count2 = tblItensComunicado.getSelectedObjects().size();

        if (count1 - count2 <= 0) {
            DialogsHelper.showInfo("Nao é possível deletar todos os itens.");
            return;
        }
        tblItensComunicado.deleteSelectedRowsFromStandardTableModel();
    }

    private ContatoSearchButton btnClonarItem;
    private ContatoConfirmButton btnConfirmar;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoDeleteButton btnDeleteGrades1;
    private ContatoSearchButton btnSearchGrades;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoSplitPane contatoSplitPane3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private OutrosCustosPanel pnlOutrosCustos;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItensComunicado;
}
