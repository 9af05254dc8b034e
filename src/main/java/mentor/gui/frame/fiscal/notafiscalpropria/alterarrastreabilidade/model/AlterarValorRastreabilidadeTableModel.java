/*
 * Table model over a list of note items that shows item, product, unit, quantity and lot data in
 * nine fixed columns. Only the lot number, manufacturing date and expiry date can be edited. Each
 * row is the item object at that index of the backing list, and edits go straight into that object
 * through its setters.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarrastreabilidade.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AlterarValorRastreabilidadeTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(getClass());

    public AlterarValorRastreabilidadeTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes guide the JTable's choice of renderer and editor: 0 and 1 are Long, 5 Double,
     * 7 and 8 Date, the rest String. Indexes outside 0 to 8 fall back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
            case 7:
                return Date.class;
            case 8:
                return Date.class;
            default:
                return Object.class;
        }
    }

    /**
     * Fixed at 9 to match the column model; adding a column also needs cases in getColumnClass,
     * getValueAt and isCellEditable.
     */
    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Only columns 6 to 8 are editable, which is why setValueAt handles just those indexes. The
     * row index plays no part.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            default:
                return false;
        }
    }

    /**
     * Column 4 reads the unit abbreviation through the product's unit of measure. Indexes outside
     * 0 to 8 give null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroItem();
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getProduto().getNome();
            case 4:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 5:
                return vo.getQuantidadeTotal();
            case 6:
                return vo.getNrLoteFabricacao();
            case 7:
                return vo.getDataFabricacao();
            case 8:
                return vo.getDataValidade();
            default:
                return null;
        }
    }

    /**
     * Casts the incoming value to String for all three editable columns and parses the two date
     * columns with ToolDate.strToDate before storing them. Any other column index is ignored, so
     * read-only cells never change.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 6:
                vo.setNrLoteFabricacao((String) aValue);
                break;
            case 7:
                vo.setDataFabricacao(ToolDate.strToDate((String) aValue));
                break;
            case 8:
                vo.setDataValidade(ToolDate.strToDate((String) aValue));
                break;
        }
    }

}
