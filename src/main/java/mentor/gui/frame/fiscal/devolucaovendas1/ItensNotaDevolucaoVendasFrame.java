/*
 * Lets the user enter, for each grid of the items of the returned documents, the quantity to
 * return, and trims the documents to what goes back. When a different return object arrives in the
 * wizard's params, the full item and grid lists of each document are copied into two maps. Every
 * later showing lists all grids from these copies and puts them back into the documents. A forward
 * close rebuilds the documents' live lists from the copies, keeping only grids with a positive
 * quantity and items left with at least one such grid.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas1.model.VODocumentoDevItemColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.VODocumentoDevItemTableModel;

/**
 * Step of the return wizard where the quantity to return is told for each grid of the items of
 * the returned documents, up to the balance not yet returned. Leaving it forward keeps in the
 * return only the grids and items that go back; coming back to it shows all of them again.
 */
public class ItensNotaDevolucaoVendasFrame extends JPanel implements WizardInterface {

    /**
     * Column positions that devolverSaldo reads and writes; they must match the balance and
     * quantity-to-return columns of the table model.
     */
    private static final int COLUNA_SALDO = 7;
    private static final int COLUNA_DEVOLVER = 8;

    private HashMap params;
    private VODevolucaoComprasVendas voDevolucaoComprasVendas;
    /**
     * Full item list of each document, taken when a new return object arrives; closePanel trims
     * the documents' own lists, and these copies are what restaurarItens puts back. The linked map
     * keeps documents in their original order.
     */
    private final Map<VODocumento, List<VODocumentoItem>> itensDocumentos = new LinkedHashMap<>();
    /**
     * Full grid list of each item, kept and used in the same way as itensDocumentos.
     */
    private final Map<VODocumentoItem, List<VODocumentoItemGrade>> gradesItens = new LinkedHashMap<>();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoButton btnDevolverSaldo = new ContatoButton();

    public ItensNotaDevolucaoVendasFrame() {
        setLayout(new BorderLayout());
        btnDevolverSaldo.setText("Devolver todo o saldo");
        btnDevolverSaldo.addActionListener(e -> devolverSaldo());
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        pnlBotoes.add(btnDevolverSaldo);
        add(pnlBotoes, BorderLayout.NORTH);
        add(new JScrollPane(tblItens), BorderLayout.CENTER);
        // An empty model gives the table its columns before the first showPanel.
        tblItens.setModel(new VODocumentoDevItemTableModel(new ArrayList(), true));
        tblItens.setColumnModel(new VODocumentoDevItemColumnModel());
        tblItens.setReadWrite();
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        params = parameters;
        VODevolucaoComprasVendas vo = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");
        // Compares by reference: the same return object shown again keeps the earlier copies, so
        // lists already trimmed by a forward close are never taken as the full lists.
        if (vo != voDevolucaoComprasVendas) {
            voDevolucaoComprasVendas = vo;
            itensDocumentos.clear();
            gradesItens.clear();
            for (VODocumento doc : vo.getNotasOrigem()) {
                // A copy, not the document's list, so clearing that list later does not empty the
                // saved one.
                itensDocumentos.put(doc, new ArrayList<>(doc.getItens()));
                for (Object i : doc.getItens()) {
                    VODocumentoItem item = (VODocumentoItem) i;
                    gradesItens.put(item, new ArrayList<>(item.getGrades()));
                }
            }
        }
        // Rows are every saved grid, including those dropped on an earlier forward close; they are
        // the same objects, so quantities typed before are shown again.
        List grades = new ArrayList();
        for (List<VODocumentoItemGrade> g : gradesItens.values()) {
            grades.addAll(g);
        }
        tblItens.setModel(new VODocumentoDevItemTableModel(grades, true));
        tblItens.setColumnModel(new VODocumentoDevItemColumnModel());
        // Undoes any trimming from an earlier forward close, so the documents again hold every
        // item and grid.
        restaurarItens();
    }

    private void restaurarItens() {
        for (Map.Entry<VODocumento, List<VODocumentoItem>> e : itensDocumentos.entrySet()) {
            e.getKey().getItens().clear();
            e.getKey().getItens().addAll(e.getValue());
        }
        for (Map.Entry<VODocumentoItem, List<VODocumentoItemGrade>> e : gradesItens.entrySet()) {
            e.getKey().getGrades().clear();
            e.getKey().getGrades().addAll(e.getValue());
        }
    }

    /**
     * Copies each row's balance into its quantity to return; a null or negative balance gives 0.0.
     * For example, balance 5.0 gives 5.0, and balance -2.0 gives 0.0.
     */
    private void devolverSaldo() {
        for (int row = 0; row < tblItens.getModel().getRowCount(); row++) {
            Double saldo = (Double) tblItens.getModel().getValueAt(row, COLUNA_SALDO);
            tblItens.getModel().setValueAt(saldo == null || saldo < 0 ? 0.0 : saldo, row, COLUNA_DEVOLVER);
        }
        tblItens.repaint();
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only action 1 trims the lists. With any other action, the documents keep the full lists
        // restored by showPanel. Example: an item with grids of quantity 0 and 2 keeps only the
        // second; an item whose grids are all 0 or null is removed from its document. The document
        // itself stays even with no items.
        if (action == 1) {
            for (Map.Entry<VODocumento, List<VODocumentoItem>> e : itensDocumentos.entrySet()) {
                e.getKey().getItens().clear();
                for (VODocumentoItem item : e.getValue()) {
                    item.getGrades().clear();
                    // Never null here, because showPanel fills both maps together, giving every
                    // saved item an entry.
                    for (VODocumentoItemGrade g : gradesItens.get(item)) {
                        if (g.getQuantidadeDevolver() != null && g.getQuantidadeDevolver() > 0) {
                            item.getGrades().add(g);
                        }
                    }
                    if (!item.getGrades().isEmpty()) {
                        e.getKey().getItens().add(item);
                    }
                }
            }
        }
        return params;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Commits a value still being typed, so the check below sees it.
        if (tblItens.isEditing()) {
            tblItens.getCellEditor().stopCellEditing();
        }
        // Checks the saved grids, not the documents' live lists, so the result does not depend on
        // an earlier trim. One positive quantity anywhere is enough to pass.
        for (List<VODocumentoItemGrade> grades : gradesItens.values()) {
            for (VODocumentoItemGrade g : grades) {
                if (g.getQuantidadeDevolver() != null && g.getQuantidadeDevolver() > 0) {
                    return true;
                }
            }
        }
        DialogsHelper.showError("Informe a quantidade a devolver de ao menos um item.");
        return false;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Itens a devolver";
    }
}
