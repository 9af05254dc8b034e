/*
 * Modal dialog that sets one planned closing date on many production-order subdivisions at once,
 * grouped by the productive cell of each subdivision's phase. showDialog calls build, which walks
 * the planning items, their order links and each order's subdivisions, and puts every subdivision
 * under a CelulaSubOS group for its cell. Groups are sorted by cell description, subdivisions
 * inside each by product name, and the groups fill the combo box. Choosing a cell loads its
 * subdivisions into the table; the button writes the date field's value onto the selected rows.
 * The changes land on the subdivision objects passed in, so the caller sees them once the modal
 * dialog closes.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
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
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.SubOSPlanProdDataSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.SubOSPlanProdDataSobEncTableModel;

public class InformarDatasPCPEncProdFrame extends JDialog {

    private TLogger logger = TLogger.get(this.getClass());

    public InformarDatasPCPEncProdFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Replaces the generic table model from initComponents with the subdivision date model;
        // this must come after initComponents, which creates tblSubOs.
        tblSubOs.setModel(new SubOSPlanProdDataSobEncTableModel(null));
        tblSubOs.setColumnModel(new SubOSPlanProdDataSobEncColumnModel());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblSubOs = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSetarDataSelecionados = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtData = new ContatoDateTimeTextField();
        pnlPeriodo = new ContatoPanel();
        cmbCelula = new ContatoComboBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        tblSubOs.setModel(new DefaultTableModel(new Object[][]{ {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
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
        contatoPanel1.add(btnSetarDataSelecionados, gridBagConstraints);

        contatoLabel1.setText("Célula");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(txtData, gridBagConstraints);

        // An ItemListener gets both a deselect and a select event on each change, and the handler
        // does not check the event type, so it runs for both and reads the current selection each
        // time.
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

        getContentPane().add(contatoPanel1, new GridBagConstraints());

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cmbCelulaItemStateChanged(ItemEvent evt) {
        // The combo model built in build holds only CelulaSubOS objects, so the cast holds; with
        // no selection the table is emptied.
        CelulaSubOS c = (CelulaSubOS) cmbCelula.getSelectedItem();
        if (c != null) {
            tblSubOs.addRows(c.subOS, false);
        } else {
            tblSubOs.clear();
        }
    }

    private void btnSetarDataSelecionadosActionPerformed(ActionEvent evt) {
        setarDatas();
    }

    /**
     * build must run before setVisible: because the dialog is modal, setVisible blocks until the
     * user closes it, and anything placed after it would run only then.
     */
    public static void showDialog(List<ItemPlanejamentoProdSobEnc> itensPlan) {
        InformarDatasPCPEncProdFrame dialog = new InformarDatasPCPEncProdFrame(MainFrame.getInstance(), true);
        dialog.build(itensPlan);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private void build(List<ItemPlanejamentoProdSobEnc> itensPlan) {
        // LinkedList of groups searched one by one in filterAndAdd, so grouping takes about cells
        // times subdivisions comparisons.
        List<CelulaSubOS> dados = new LinkedList<>();
        for (ItemPlanejamentoProdSobEnc itemPlan : itensPlan) {
            for(ItemPlanProducaoOSSobEnc itemPlanProducaoOS : itemPlan.getItemPlanProducaoOS()) {
                filterAndAdd(itemPlanProducaoOS, dados);
            }
        }

        // Cells are ordered by description ignoring case, for example "montagem" and "Corte" end
        // up as Corte, montagem.
        Collections.sort(dados, (s1, s2) -> s1.celula.getDescricao().compareToIgnoreCase(s2.celula.getDescricao()));
        dados.forEach(item -> {
            // Inside each cell, subdivisions are ordered by the name of the product reached
            // through order, gradeCor, produtoGrade and produto, ignoring case.
            Collections.sort(item.subOS, (s1, s2) -> s1.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto().getNome().compareToIgnoreCase(s2.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto().getNome()));
        });

        cmbCelula.setModel(new DefaultComboBoxModel<>(dados.toArray()));
        cmbCelula.clear();
    }

    private void filterAndAdd(ItemPlanProducaoOSSobEnc itemPlanProducaoOS, List<CelulaSubOS> dados) {
        // Plan links with no service order add nothing.
        if(itemPlanProducaoOS.getOrdemServicoProdSobEnc() == null) {
            return;
        }
        for(SubdivisaoOSProdSobEnc subDivisoesOS : itemPlanProducaoOS.getOrdemServicoProdSobEnc().getSubDivisoesOS()) {
            filterAndAdd(subDivisoesOS.getFaseProdutiva(), subDivisoesOS, dados);
        }
    }

    private void filterAndAdd(FaseProdutiva fasesProdutiva, SubdivisaoOSProdSobEnc subDivisoesOS, List<CelulaSubOS> dados) {
        // Grouping depends on CelulaProdutiva.equals; for subdivisions in cells A, B, A this
        // yields two groups, A holding the first and third and B the second, before sorting.
        Optional<CelulaSubOS> found = dados.stream().filter(it -> it.celula.equals(fasesProdutiva.getCelulaProdutiva())).findFirst();
        CelulaSubOS c;
        if(found.isPresent()) {
            c = found.get();
        } else {
            // The first subdivision seen for a cell creates its group.
            c = new CelulaSubOS(fasesProdutiva.getCelulaProdutiva());
            dados.add(c);
        }
        c.subOS.add(subDivisoesOS);
    }

    private void setarDatas() {
        // Without a date nothing changes and the user is asked for one.
        if(txtData.getCurrentDate() == null) {
            DialogsHelper.showInfo("Informe a Data.");
            return;
        }

        // At least one row must be selected; otherwise the user is told to choose the subdivisions
        // to update.
        if(tblSubOs.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Selecione para quais Sub's devem ser atualizadas.");
            return;
        }

        List<SubdivisaoOSProdSobEnc> subs = tblSubOs.getSelectedObjects();
        for(SubdivisaoOSProdSobEnc sub: subs) {
            // Every selected subdivision gets the same date, taken from the field each time
            // through the loop.
            sub.setDataPrevFechamento(txtData.getCurrentDate());
        }
        // The rows are the subdivision objects themselves, so a repaint is enough to show the new
        // dates.
        tblSubOs.repaint();

    }

    /**
     * Pairs one productive cell with the subdivisions whose phase belongs to it; toString gives
     * the cell's own text as the combo box label.
     */
    class CelulaSubOS{
        private CelulaProdutiva celula;
        private List<SubdivisaoOSProdSobEnc> subOS;

        public CelulaSubOS(CelulaProdutiva celula) {
            this.celula = celula;
            // Filled in insertion order by filterAndAdd and reordered by product name in build.
            this.subOS = new LinkedList<>();
        }

        @Override
        public String toString() {
            return celula.toString();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnSetarDataSelecionados;
    private ContatoComboBox cmbCelula;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlPeriodo;
    private ContatoTable tblSubOs;
    private ContatoDateTimeTextField txtData;
    // End of variables declaration//GEN-END:variables
}
