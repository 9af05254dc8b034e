/*
 * Adapts a list of AnalisePrVendaProdCelMatEncCaract rows to a two-column table that pairs a
 * characteristic key with a Double value. Both columns are editable unless setEditable(false) was
 * called. setValueAt writes straight into the row and updates no derived field.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEncCaract;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoVendaPRDadosCelMatCaractModel
    extends StandardTableModel {

  private HashMap saldos = new HashMap();
  private boolean enable = true;
  public AnalPrecoVendaPRDadosCelMatCaractModel(List objects) {
    super(objects);
  }

  public Class<?> getColumnClass(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return String.class;
      case 1:
        return Double.class;
      default:
        return Object.class;
    }
  }

  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    // Row and column are ignored here; the enable flag alone decides whether a cell can be edited.
    if(!enable)
        return false;
    return true;
  }

  public Object getValueAt(final int rowIndex, final int columnIndex) {
    AnalisePrVendaProdCelMatEncCaract vo = (AnalisePrVendaProdCelMatEncCaract) getObject(rowIndex);
    switch (columnIndex) {
      case 0:
          return vo.getChave();
        
      case 1:
         return vo.getValor();
      
      default:
        return null;
    }
  }

  public void setValueAt(final Object aValue, final int row, final int column) {
    AnalisePrVendaProdCelMatEncCaract vo = (AnalisePrVendaProdCelMatEncCaract) getObject(row);
    switch (column) {
      case 0:
        vo.setChave((String) aValue);
        break;
      case 1:
        // The cast expects the cell editor to deliver a Double; edits to any column other than 0
        // or 1 are ignored.
        vo.setValor((Double)aValue);
        break;
     
    }
  }

  public void setEditable(boolean enable) {
    this.enable = enable;
  }
}
