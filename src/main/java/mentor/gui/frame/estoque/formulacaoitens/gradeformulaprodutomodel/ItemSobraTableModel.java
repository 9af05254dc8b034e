/*
 * Shows and edits the leftovers of a formulation, one row per ItemSobraFormProduto, in nine
 * columns. Columns 0 to 3 are read from the product reached through the leftover's grade colour
 * and product grade. Columns 4 to 7 are edited in place: getValueAt hands the stored objects and
 * numbers to the cells, and setValueAt writes the edited values straight back onto the same record
 * object.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TiposDefeitos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the leftovers of a formulation (ItemSobraFormProduto), in the columns of
 * ItemSobraColumnModel: the product of the leftover's grade, its production and defect types, its
 * share of the dismantling cost and its estimate. The item a leftover refers to (column 8) is
 * not kept by the record and shows empty.
 */
public class ItemSobraTableModel extends StandardTableModel {

    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, Object.class, Object.class, Double.class, Double.class, String.class};

    public ItemSobraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 4 to 7 are editable (production type, defect types, cost share and
        // estimate), which is the same set setValueAt handles. Every other column, column 8
        // included, is read only.
        return columnIndex >= 4 && columnIndex <= 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemSobraFormProduto vo = (ItemSobraFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                // A product with no unit of measure shows an empty string rather than null.
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida() != null
                        ? vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla() : "";
            case 4:
                return vo.getTipoProducao();
            case 5:
                return vo.getTiposDefeitos();
            case 6:
                return vo.getPercentualCustoDesmanche();
            case 7:
                return vo.getEstimativa();
            // Column 8 and any other index outside 0 to 7 show an empty string.
            default:
                return "";
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemSobraFormProduto vo = (ItemSobraFormProduto) getObject(row);
        // The casts follow getColumnClass. A null value is stored as null, and columns outside 4
        // to 7 leave the record untouched.
        switch (column) {
            case 4:
                vo.setTipoProducao((TipoProducao) aValue);
                break;
            case 5:
                vo.setTiposDefeitos((TiposDefeitos) aValue);
                break;
            case 6:
                vo.setPercentualCustoDesmanche((Double) aValue);
                break;
            case 7:
                vo.setEstimativa((Double) aValue);
                break;
        }
    }
}
