/*
 * Edits ItemPlanProducaoOSLinProd rows in five columns. The first four are written back to the row
 * object through setValueAt, while the fifth only reports whether an OrdemServicoProdLinProd is
 * attached. The start date passes through text in both directions with the dd/MM/yyyy pattern, so
 * getValueAt and setValueAt must keep that pattern identical for an edited date to read back the
 * same.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentorcore.tools.DateUtil;

/**
 * Rows are the production orders planned for an item of the plan (ItemPlanProducaoOSLinProd),
 * in the columns of ItemPlanejProdOSLinProdColumnModel: the route and formulation (chosen in the
 * column's combos), the start date (typed dd/MM/yyyy), the quantity, and whether its order was
 * generated.
 */
public class ItemPlanejProdOSLinProdTableModel extends StandardTableModel {

    /**
     * Columns 0 and 1 are Object so the cells hold the route and formula objects themselves.
     * Column 2 is String because the date is shown already formatted.
     */
    Class[] types = new Class[]{Object.class, Object.class, String.class, Double.class, Boolean.class};

    public ItemPlanejProdOSLinProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Indexes 0 to 3 are editable. Column 4 is derived from the row, so setValueAt has no
        // branch for it.
        return columnIndex < 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanProducaoOSLinProd vo = (ItemPlanProducaoOSLinProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRoteiroProducao();
            case 1:
                return vo.getGradeFormulaProduto();
            case 2:
                // A row with no start date renders as an empty string, not as null.
                return vo.getDataInicioProd() != null ? DateUtil.dateToStr(vo.getDataInicioProd(), "dd/MM/yyyy") : "";
            case 3:
                return vo.getQuantidade();
            case 4:
                // True once an order is linked to the row, false while that reference is null.
                return vo.getOrdemServicoProdLinProd() != null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPlanProducaoOSLinProd vo = (ItemPlanProducaoOSLinProd) getObject(row);
        switch (column) {
            case 0:
                vo.setRoteiroProducao((RoteiroProducao) aValue);
                break;
            case 1:
                vo.setGradeFormulaProduto((GradeFormulaProduto) aValue);
                break;
            case 2:
                // The typed text is parsed with the same pattern used for display. A null cell
                // value reaches DateUtil.strToDate as null, and whatever it returns for empty or
                // malformed text is what gets stored.
                vo.setDataInicioProd(DateUtil.strToDate(aValue != null ? aValue.toString() : null, "dd/MM/yyyy"));
                break;
            case 3:
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
