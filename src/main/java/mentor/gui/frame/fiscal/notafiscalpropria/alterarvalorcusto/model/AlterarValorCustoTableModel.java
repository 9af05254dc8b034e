/*
 * Table model over HashMap rows, each holding an ItemNotaFiscalPropria under ITEM_NOTA and an
 * edited cost under NOVO_VALOR_CUSTO. Columns 0 to 3 are read-only views of the item, and column 4
 * shows and stores the edited cost inside the map. The item itself is not touched here; the dialog
 * copies the map value into the grades when saving.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AlterarValorCustoTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public AlterarValorCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declares column 0 and 1 as Long, column 2 as String and columns 3 and 4 as Double, so
        // the table renders and edits them with matching types.
        switch (columnIndex) {
            case 0:
                return Long.class;

            case 1:
                return Long.class;

            case 2:
                return String.class;

            case 3:
                return Double.class;

            case 4:
                return Double.class;


            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 4, the edited cost, can be changed. Every other index, including those
        // beyond the five columns, is read-only.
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
                return true;

            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a HashMap with a non-null ITEM_NOTA entry, or the casts and the
        // item getters fail.
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        ItemNotaFiscalPropria itemNota = (ItemNotaFiscalPropria) hash.get("ITEM_NOTA");
        switch (columnIndex) {
            case 0:
                if (itemNota.getNumeroItem() != null) {
                    return itemNota.getNumeroItem();
                } else {
                    return 0;
                }

            case 1:
                if (itemNota.getProduto() != null) {
                    return itemNota.getProduto().getIdentificador();
                } else {
                    return 0;
                }

            case 2:
                if (itemNota.getProduto() != null) {
                    return itemNota.getProduto().getNome();
                } else {
                    return "";
                }

            case 3:
                // Shows the first grade's cost, the same source the dialog uses to seed the edited
                // value. After editing, column 3 still shows the old cost, say 12.5, while column
                // 4 shows the new one, say 15.0, until the save writes it into the grades.
                if (itemNota.getGradesNotaFiscalPropria().get(0).getValorCusto() != null) {
                    return itemNota.getGradesNotaFiscalPropria().get(0).getValorCusto();
                } else {
                    return 0.0;
                }

            case 4:
                // A missing edited cost is shown as 0.0, but the map keeps null. On save, null
                // leaves the grades unchanged.
                if (hash.get("NOVO_VALOR_CUSTO") != null) {
                    Double valorCusto = (Double) hash.get("NOVO_VALOR_CUSTO");
                    return valorCusto;

                } else {
                    return 0.0;
                }

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hash = (HashMap) getObjects().get(row);
        switch (column) {
            case 4:
                // The cast expects a Double, which matches the Double class declared for column 4.
                // Writes for any other column are ignored.
                Double valorCusto = (Double) aValue;
                hash.put("NOVO_VALOR_CUSTO", valorCusto);
                break;
        }
    }
}
