/*
 * Table model over a list of ItemNotaFiscalPropria rows. Columns 0 to 2 show the product's
 * identifier, auxiliary code and name. Column 3 holds the item's fiscal model and is the only
 * editable cell. Edits are written straight into the item objects held in the backing list, so the
 * caller's items change as the user picks models.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdImpXmlNFpTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ProdImpXmlNFpTableModel.class);

    public ProdImpXmlNFpTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            // Returns the ModeloFiscal object itself, which the combo editor receives as the value
            // to select.
            case 3:
                return vo.getModeloFiscal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The row here is a model index, as JTable passes to setValueAt, so it indexes
        // getObjects() directly.
        Object obj = getObjects().get(row);
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) obj;
        switch (column) {
            case 3: {
                vo.setModeloFiscal((ModeloFiscal) aValue);
                // Choosing a model copies its generate-financial flag and ISS-retained flag onto
                // the item; a null value (no model offered) leaves the item without a model.
                if (vo.getModeloFiscal() != null) {
                    vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
                    // The item's ISS flag becomes 1 only when the model's flag equals 1. Any other
                    // stored value, such as 2, is written as 0.
                    vo.setIssRetido(vo.getModeloFiscal().getIssRetido().equals((short) 1) ? (short) 1 : 0);
                }
            }
            break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 3) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }
}
