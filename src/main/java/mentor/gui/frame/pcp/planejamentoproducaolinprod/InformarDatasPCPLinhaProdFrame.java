/*
 * Lets the user review and edit, grouped by productive cell, the OS subdivisions reached from a
 * list of planning items. Building walks each item's production-OS entries that have an OS, each
 * subdivision, and each active phase of that subdivision's routing, and files the subdivision
 * under that phase's cell. Choosing a cell in the combo loads its subdivisions into the table.
 * From there, selected rows can receive a forecast date or be removed, which also detaches them
 * from their OS. Every change is made directly on the entity objects passed in, and nothing is
 * saved here.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.SubOSDataPlanProdLinColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.SubOSDataPlanProdLinTableModel;

/**
 * Modal dialog opened through showDialog, which fills the cell groups before showing it.
 */
public class InformarDatasPCPLinhaProdFrame extends JDialog {

    private TLogger logger = TLogger.get(this.getClass());

    public InformarDatasPCPLinhaProdFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Replaces the placeholder four-column model created in initComponents with the
        // subdivision table model and its columns.
        tblSubOs.setModel(new SubOSDataPlanProdLinTableModel(null));
        tblSubOs.setColumnModel(new SubOSDataPlanProdLinColumnModel());
    }


    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblSubOs = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSetarDataSelecionados = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtData = new ContatoDateTimeTextField();
        pnlPeriodo = new ContatoPanel();
        cmbCelula = new ContatoComboBox();
        btnRemover = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        tblSubOs.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblSubOs);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnSetarDataSelecionados.setText("Setar Data Sel.");
        btnSetarDataSelecionados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSetarDataSelecionadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnSetarDataSelecionados, gridBagConstraints);

        contatoLabel1.setText("Célula");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtData, gridBagConstraints);

        cmbCelula.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbCelulaItemStateChanged(evt);
            }
        });
        pnlPeriodo.add(cmbCelula, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(pnlPeriodo, gridBagConstraints);

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        pack();
    }

    /**
     * Shows the selected cell's subdivisions in the table, or clears the table when no cell is
     * selected.
     */
    private void cmbCelulaItemStateChanged(ItemEvent evt) {
        CelulaSubOS celulaSubOS = (CelulaSubOS) cmbCelula.getSelectedItem();
        if (celulaSubOS != null) {
            tblSubOs.addRows(celulaSubOS.subOS, false);
        } else {
            tblSubOs.clear();
        }
    }

    private void btnSetarDataSelecionadosActionPerformed(ActionEvent evt) {
        setarDatas();
    }

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        remover();
    }       

    /**
     * Sizes the dialog to the main frame's largest on-screen size. Since the dialog is modal, this
     * call blocks until the dialog closes.
     */
    public static void showDialog(List<ItemPlanejamentoProdLinProd> itensPlan) {
        InformarDatasPCPLinhaProdFrame dialog = new InformarDatasPCPLinhaProdFrame(MainFrame.getInstance(), true);
        dialog.build(itensPlan);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * Groups subdivisions by cell and hands the groups to the combo.
     */
    private void build(List<ItemPlanejamentoProdLinProd> itensPlan) {
        List<CelulaSubOS> dados = new LinkedList<>();
        for (ItemPlanejamentoProdLinProd itemPlan : itensPlan) {
            for (ItemPlanProducaoOSLinProd itemPlanProducaoOS : itemPlan.getItemPlanProducaoOS()) {
                filterAndAdd(itemPlanProducaoOS, dados);
            }
        }

        // Cells are ordered by description, ignoring case, so "corte" sorts before "Montagem".
        Collections.sort(dados, (s1, s2) -> s1.celula.getDescricao().compareToIgnoreCase(s2.celula.getDescricao()));
        // Within each cell, subdivisions are ordered by the product name of their grade color,
        // ignoring case.
        dados.forEach(item -> Collections.sort(item.subOS, (s1, s2) -> s1.getGradeCor().getProdutoGrade().getProduto().getNome().compareToIgnoreCase(s2.getGradeCor().getProdutoGrade().getProduto().getNome())));
        cmbCelula.setModel(new DefaultComboBoxModel<>(dados.toArray()));
        cmbCelula.clear();
    }

    /**
     * Entries without an OS contribute nothing.
     */
    private void filterAndAdd(ItemPlanProducaoOSLinProd itemPlanProducaoOS, List<CelulaSubOS> dados) {
        if (itemPlanProducaoOS.getOrdemServicoProdLinProd() == null) {
            return;
        }
        for (SubdivisaoOSProdLinhaProd subDivisoesOS : itemPlanProducaoOS.getOrdemServicoProdLinProd().getSubDivisoesOS()) {
            for (FaseProdutiva fasesProdutiva : subDivisoesOS.getRoteiroProducao().getFasesProdutivas()) {
                // Only phases with ativo equal to 1 count; a null or any other value is skipped.
                if (fasesProdutiva.getAtivo() != null && fasesProdutiva.getAtivo() == 1) {
                    filterAndAdd(fasesProdutiva, subDivisoesOS, dados);
                }
            }
        }
    }

    /**
     * Adds the subdivision to the group for the phase's cell, creating that group on first sight.
     * The search uses equals on the cell, so phases in cells A, B and A produce two groups, with A
     * holding two entries. A subdivision is added once for each matching active phase.
     */
    private void filterAndAdd(FaseProdutiva fasesProdutiva, SubdivisaoOSProdLinhaProd subDivisoesOS, List<CelulaSubOS> dados) {
        Optional<CelulaSubOS> found = dados.stream().filter(it -> it.celula.equals(fasesProdutiva.getCelulaProdutiva())).findFirst();
        CelulaSubOS celulaSubOS;
        if (found.isPresent()) {
            celulaSubOS = found.get();
        } else {
            celulaSubOS = new CelulaSubOS(fasesProdutiva.getCelulaProdutiva());
            dados.add(celulaSubOS);
        }

        celulaSubOS.subOS.add(subDivisoesOS);
    }

    /**
     * Checks the date first, then the selection, and shows a message and returns if either is
     * missing.
     */
    private void setarDatas() {
        if (txtData.getCurrentDate() == null) {
            DialogsHelper.showInfo("Informe a Data.");
            return;
        }
        if (tblSubOs.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Selecione para quais Sub's devem ser atualizadas.");
            return;
        }

        // Every selected subdivision receives the same forecast date.
        List<SubdivisaoOSProdLinhaProd> subs = tblSubOs.getSelectedObjects();
        for (SubdivisaoOSProdLinhaProd sub : subs) {
            sub.setDataPrevisao(txtData.getCurrentDate());
        }
        // The row objects were changed in place, so a repaint is enough to show the new dates.
        tblSubOs.repaint();
    }

    /**
     * Detaches each selected subdivision from both sides of its link to the OS, then removes the
     * selected rows from the table.
     */
    private void remover() {
        List<SubdivisaoOSProdLinhaProd> listSubOs = tblSubOs.getSelectedObjects();
        for (SubdivisaoOSProdLinhaProd sub : listSubOs) {
            OrdemServicoProdLinhaProd os = sub.getOrdemServicoProdLinhaProd();
            if (os != null) {
                // Removes the subdivision from the OS's own list, so the OS no longer references
                // it.
                os.getSubDivisoesOS().remove(sub);
            }
            // Clears the back reference even when the OS was already null.
            sub.setOrdemServicoProdLinhaProd(null);
        }
        tblSubOs.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Inner class that pairs a productive cell with the subdivisions gathered for it; its toString
     * is the text shown in the combo.
     */
    class CelulaSubOS {

        private CelulaProdutiva celula;
        private List<SubdivisaoOSProdLinhaProd> subOS;

        public CelulaSubOS(CelulaProdutiva celula) {
            this.celula = celula;
            this.subOS = new LinkedList<>();
        }

        @Override
        public String toString() {
            return this.celula.toString();
        }
    }

    private ContatoButton btnRemover;
    private ContatoButton btnSetarDataSelecionados;
    private ContatoComboBox cmbCelula;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlPeriodo;
    private ContatoTable tblSubOs;
    private ContatoDateTimeTextField txtData;
}
