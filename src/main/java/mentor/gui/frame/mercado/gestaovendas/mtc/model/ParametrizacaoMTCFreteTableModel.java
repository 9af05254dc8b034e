/*
 * Table model listing ParametrizacaoMTCFrete rows as the city name, the city's state abbreviation
 * and a freight percentage. canEdit and types are looked up by column index. Only the percentage
 * can be edited, and setValueAt stores the edited value straight on the row object without
 * deriving anything else.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoMTCFrete;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoMTCFreteTableModel extends StandardTableModel {

    public ParametrizacaoMTCFreteTableModel(List objects) {
        super(objects);
    }
    /**
     * Edit flags indexed by column; only index 2, the freight percentage, is true.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true
    };

    Class[] types = new Class[]{String.class, String.class, Double.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 3;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ParametrizacaoMTCFrete vo = (ParametrizacaoMTCFrete) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 both read through the row's city, and column 1 goes on through
                // its state.
                return vo.getCidade().getDescricao();
            case 1:
                return vo.getCidade().getUf().getSigla();
            case 2:
                return vo.getPercentualFrete();
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        ParametrizacaoMTCFrete vo = (ParametrizacaoMTCFrete) getObjects().get(row);
        switch (column) {
            case 2:
                vo.setPercentualFrete((Double) aValue);
                break;
        }
    }
}
