/*
 * Presents a list of BaixaTituloPisCofins records as fourteen read-only table columns, mapping
 * each row's record to its identifier, the incidence text and Double amounts for PIS, COFINS, IPI,
 * ICMS ST and ICMS.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * PIS/COFINS provisions of the settlements of a title (BaixaTituloPisCofins), read-only; columns
 * of BaixaTituloPisCofinsColumnModel (6 and 10 are not shown).
 */
public class BaixaTituloPisCofinsTableModel extends StandardTableModel {

    public BaixaTituloPisCofinsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Indexes 0 through 13 exist, and getValueAt maps each one to a getter, so changing this
        // count means changing the switch as well.
        return 14;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Index 0 is Long, index 1 is String, and every other index from 2 to 13 is Double, so the
        // table renders the amounts as numbers.
        return columnIndex == 0 ? Long.class : columnIndex == 1 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index goes to the parent model's getObject, and the cast assumes every item in
        // the list is a BaixaTituloPisCofins.
        BaixaTituloPisCofins vo = (BaixaTituloPisCofins) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A missing incidence shows as an empty cell instead of throwing; otherwise its
                // toString text is shown.
                return vo.getIncidenciaPisCofins() != null ? vo.getIncidenciaPisCofins().toString() : null;
            case 2:
                return vo.getValorProduto();
            case 3:
                return vo.getValorBCPis();
            case 4:
                return vo.getAliquotaPis();
            case 5:
                return vo.getValorPis();
            case 7:
                return vo.getValorBCCofins();
            case 8:
                return vo.getAliquotaCofins();
            case 9:
                return vo.getValorCofins();
            case 11:
                return vo.getValorIpi();
            case 12:
                return vo.getValorIcmsST();
            case 13:
                return vo.getValorIcms();
            // Any index without a case, such as 6 or 10, gives a null cell.
            default:
                return null;
        }
    }
}
