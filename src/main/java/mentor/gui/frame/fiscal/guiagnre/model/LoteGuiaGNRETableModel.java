/*
 * Read-only table model that turns each GNRE guide of a lot, together with its invoice, into seven
 * cells. The types array sets both the column count and each column's class, and getValueAt fills
 * each column from the guide, its invoice or its contributor.
 */
package mentor.gui.frame.fiscal.guiagnre.model;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Guides of a GNRE lot, with the invoice each one collects; columns of LoteGuiaGNREColumnModel.
 */
public class LoteGuiaGNRETableModel extends StandardTableModel {

    /**
     * Entry i is the class of column i, and the column count comes from its length. Adding a
     * column needs an entry here and a case in getValueAt.
     */
    private final Class[] types = {Long.class, Date.class, Double.class, String.class, String.class, Date.class, String.class};

    public LoteGuiaGNRETableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GuiaGNRE g = (GuiaGNRE) getObject(rowIndex);
        NotaFiscalPropria n = g.getNotaFiscal();
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                return g.getDataVencimento();
            case 2:
                // Shows the total, falling back to the value when the total is null.
                return g.getValorTotal() != null ? g.getValorTotal() : g.getValor();
            case 3:
                return n != null ? n.getSerie() : null;
            case 4:
                // The invoice number is turned into text to match this column's String type.
                return n != null && n.getNumeroNota() != null ? String.valueOf(n.getNumeroNota()) : null;
            case 5:
                return n != null ? n.getDataEmissaoNota() : null;
            case 6:
                return g.getContribuinte() != null ? g.getContribuinte().getNome() : null;
        }
        // Any column index without a case yields null.
        return null;
    }
}
