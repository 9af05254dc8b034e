/*
 * Backs the table of planned order links of the selected item: route and formulation pass through
 * as objects, dates are shown and edited as dd/MM/yyyy text, and the generated flag is derived
 * from whether an order is linked.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentorcore.tools.DateUtil;

/**
 * Rows are the production orders planned for an item of the plan (ItemPlanProducaoOSSobEnc), in
 * the columns of ItemPlanejProdOSSobEncColumnModel: the route and phase formulation (chosen in
 * the column's combos), start and end dates (typed dd/MM/yyyy), the quantity, and whether its
 * order was generated.
 */
public class ItemPlanejProdOSSobEncTableModel extends StandardTableModel {

    /**
     * Route and formulation are Object so the column model's editors supply the values; the dates
     * are String so they are edited as text and parsed in setValueAt.
     */
    Class[] types = new Class[]{Object.class, Object.class, String.class, String.class, Double.class, Boolean.class};

    public ItemPlanejProdOSSobEncTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column but the last is editable; the generated flag cannot be set by hand.
        return columnIndex < 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanProducaoOSSobEnc vo = (ItemPlanProducaoOSSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRoteiroProducao();
            case 1:
                return vo.getFormulacaoFases();
            case 2:
                // A missing date shows as an empty string rather than null.
                return vo.getDataInicioProd() != null ? DateUtil.dateToStr(vo.getDataInicioProd(), "dd/MM/yyyy") : "";
            case 3:
                return vo.getDataFinalProd() != null ? DateUtil.dateToStr(vo.getDataFinalProd(), "dd/MM/yyyy") : "";
            case 4:
                return vo.getQuantidade();
            case 5:
                // True as soon as the link refers to an order, as it does for every link that
                // gerarOrdens creates.
                return vo.getOrdemServicoProdSobEnc() != null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPlanProducaoOSSobEnc vo = (ItemPlanProducaoOSSobEnc) getObject(row);
        switch (column) {
            case 0:
                vo.setRoteiroProducao((RoteiroProducao) aValue);
                break;
            case 1:
                vo.setFormulacaoFases((FormulacaoFases) aValue);
                break;
            case 2:
                // The typed text is parsed with the same pattern used for display; a null cell
                // value is passed to the parser as null.
                vo.setDataInicioProd(DateUtil.strToDate(aValue != null ? aValue.toString() : null, "dd/MM/yyyy"));
                break;
            case 3:
                vo.setDataFinalProd(DateUtil.strToDate(aValue != null ? aValue.toString() : null, "dd/MM/yyyy"));
                break;
            case 4:
                // The cast relies on the Double class of column 4 making the editor produce a
                // Double.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
