/*
 * Collects the items of every note in the wizard's "NOTAS" list into an upper table and shows the
 * grades of the selected item in a lower table, where each grade's lot number and dates are
 * edited. Edits land directly on the item, grade and lot objects the notes hold. closePanel
 * therefore hands back the same map it received, and later steps see the changes through the note
 * objects. showPanel must run with action 1 before the tables hold anything. isValidNext then
 * checks every listed item and each of its grades before the wizard moves on.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JSplitPane;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoGradeNFeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeTableModel;

/**
 * Wizard step over the items of the imported notes: the unit (and conversion factor) each item
 * enters the stock with, and for each grade of an item the manufacturing lot with its dates. A
 * product with a single lot keeps the lot the import gave it.
 */
public class GradesLotesImportarFrame extends ContatoPanel implements WizardInterface {

    /**
     * Upper table, whose rows are the ItemNotaTerceiros objects of all notes; its selection drives
     * the lower table.
     */
    private final ContatoTable tblItens = new ContatoTable();
    /**
     * Lower table holding only the grades of the currently selected item, refilled on each settled
     * selection change.
     */
    private final ContatoTable tblGrades = new ContatoTable();
    /**
     * Map from the latest showPanel, kept even when no rows are loaded so that closePanel can
     * return it.
     */
    private HashMap parametros;

    public GradesLotesImportarFrame() {
        tblItens.setModel(new ProdutoLoteNFeTableModel(new ArrayList()));
        tblItens.setColumnModel(new ProdutoLoteNFeColumnModel());
        tblItens.setReadWrite();
        tblGrades.setModel(new GradeLoteTableModel());
        tblGrades.setColumnModel(new ProdutoGradeNFeColumnModel());
        tblGrades.setReadWrite();
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            // Ignores the events of a selection still being changed, so the grades are refilled
            // once per selection; with no row selected the grade table is emptied.
            if (!e.getValueIsAdjusting()) {
                ItemNotaTerceiros item = (ItemNotaTerceiros) tblItens.getSelectedObject();
                tblGrades.addRows(item != null ? item.getGrade() : new ArrayList(), false);
            }
        });
        ContatoScrollPane scrollItens = new ContatoScrollPane();
        scrollItens.setViewportView(tblItens);
        ContatoScrollPane scrollGrades = new ContatoScrollPane();
        scrollGrades.setViewportView(tblGrades);
        ContatoSplitPane split = new ContatoSplitPane();
        split.setOrientation(JSplitPane.VERTICAL_SPLIT);
        split.setTopComponent(scrollItens);
        split.setBottomComponent(scrollGrades);
        // Extra height is shared evenly between the item and grade tables when the panel grows.
        split.setResizeWeight(0.5);
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(split, c);
    }

    /**
     * Grades of the selected item: the lot number and dates are typed; a new lot of the item's
     * product is made for a grade whose lot is typed for the first time.
     */
    private static class GradeLoteTableModel extends StandardTableModel {

        GradeLoteTableModel() {
            super(new ArrayList());
        }

        @Override
        public int getColumnCount() {
            // Columns: 0 and 1 are the colour grade's identifier and text, 2 is the item's unit,
            // and 3 to 5 are the lot number, fabrication date and validity date.
            return 6;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Declares the two date columns as Date so the table can render them as dates.
            return columnIndex == 4 || columnIndex == 5 ? Date.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) getObject(rowIndex);
            Short unico = g.getItemNotaTerceiros().getProduto().getLoteUnico();
            // Only the lot columns are editable, and none at all when the product's loteUnico is
            // 1; e.g. loteUnico null or 0 leaves columns 3 to 5 open. Such a product's grade must
            // already carry its lot, since isValidNext still demands one.
            return columnIndex >= 3 && (unico == null || unico != 1);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) getObject(rowIndex);
            LoteFabricacao lote = g.getLoteFabricacao();
            switch (columnIndex) {
                case 0:
                    return g.getGradeCor() != null ? g.getGradeCor().getIdentificador() : null;
                case 1:
                    return g.getGradeCor() != null ? g.getGradeCor().toString() : null;
                case 2:
                    return g.getItemNotaTerceiros().getUnidadeMedida();
                case 3:
                    return lote != null ? lote.getLoteFabricacao() : null;
                case 4:
                    return lote != null ? lote.getDataFabricacao() : null;
                case 5:
                    return lote != null ? lote.getDataValidade() : null;
            }
            return null;
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) getObject(rowIndex);
            LoteFabricacao lote = g.getLoteFabricacao();
            // A fresh lot replaces the grade's lot when it has none, or when a lot that already
            // has an identifier gets a different number. E.g. a grade on stored lot "A1" typed as
            // "B2" gets a new lot "B2" and "A1" is left as it was, while typing "A1" again keeps
            // it. Dates typed on a stored lot change that lot in place.
            if (lote == null || (columnIndex == 3 && lote.getIdentificador() != null && !String.valueOf(aValue).equals(lote.getLoteFabricacao()))) {
                lote = new LoteFabricacao();
                lote.setProduto(g.getItemNotaTerceiros().getProduto());
                // The new lot belongs to the item's product and starts with unico 0.
                lote.setUnico((short) 0);
                g.setLoteFabricacao(lote);
            }
            switch (columnIndex) {
                case 3:
                    lote.setLoteFabricacao(aValue != null ? aValue.toString() : null);
                    break;
                case 4:
                    lote.setDataFabricacao((Date) aValue);
                    break;
                case 5:
                    lote.setDataValidade((Date) aValue);
                    break;
            }
            // Repaints only the edited row.
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }

    @Override
    public String getDescription() {
        return "Grades e lotes dos itens";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        parametros = parameters;
        // Any other action only keeps the map; both tables stay as they were.
        if (action != 1) {
            return;
        }
        List<ItemNotaTerceiros> itens = new ArrayList<>();
        // Each entry of "NOTAS" is a note map, and maps whose "nota" is null are skipped; an empty
        // list leaves the upper table with no rows.
        for (HashMap h : (List<HashMap>) parametros.get("NOTAS")) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) h.get("nota");
            if (nota != null) {
                itens.addAll(nota.getItemNotaTerceiros());
            }
        }
        tblItens.addRows(itens, false);
        // Empties the grade table so that no grades from an earlier selection remain once the item
        // rows are set.
        tblGrades.clear();
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        return parametros;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Stops at the first item without a unit, or at the first grade whose lot is missing or
        // has a blank number, and names that item's product in the message.
        for (Object o : tblItens.getObjects()) {
            ItemNotaTerceiros item = (ItemNotaTerceiros) o;
            if (item.getUnidadeMedida() == null) {
                throw new ContatoWizardException("Informe a unidade de medida do produto " + item.getProduto().getNome() + ".");
            }
            for (GradeItemNotaTerceiros g : item.getGrade()) {
                if (g.getLoteFabricacao() == null || g.getLoteFabricacao().getLoteFabricacao() == null
                        || g.getLoteFabricacao().getLoteFabricacao().trim().isEmpty()) {
                    throw new ContatoWizardException("Informe o lote de fabricação do produto " + item.getProduto().getNome() + ".");
                }
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
