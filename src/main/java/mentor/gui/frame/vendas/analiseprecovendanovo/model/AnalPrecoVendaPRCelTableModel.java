/*
 * Adapts a list of AnalisePrVendaProdCelEnc rows, one per productive cell, to a five-column table:
 * cell id, cell description, row description, execution hours and expected value. The cell id and
 * description come from the linked cell and stay read-only; the other columns can be edited while
 * enabled. Editing the hours recomputes the expected value from the cell's hourly cost. Editing
 * the expected value sets it directly.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoVendaPRCelTableModel
    extends StandardTableModel {
  private boolean enable = true;
  public AnalPrecoVendaPRCelTableModel(List objects) {
    super(objects);
  }

  public Class<?> getColumnClass(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return Long.class;
      case 1:
        return String.class;
      case 2:
        return String.class;
      case 3:
        return Double.class;
      case 4:
        return Double.class;
      default:
        return null;
    }
  }

  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    if(!enable){
        return false;
    }
    switch (columnIndex) {
      case 0:
        return false;
      case 1:
        return false;
      case 2:
        return true;
      case 3:
        return true;
      case 4:
        return true;
      default:
        return false;
    }
  }

  public Object getValueAt(final int rowIndex, final int columnIndex) {
    AnalisePrVendaProdCelEnc vo = (AnalisePrVendaProdCelEnc) getObject(rowIndex);
    switch (columnIndex) {
      // Columns 0 and 1, and the hours edit, dereference the linked productive cell with no null
      // check, so each row needs one.
      case 0:
        return vo.getCelulaProdutiva().getIdentificador();
      case 1:
        return vo.getCelulaProdutiva().getDescricao();
      case 2:
        return vo.getDescricao();
      case 3:
        return vo.getHorasExecucao();
      case 4:
        return vo.getValorPrevisto();
      default:
        return null;
    }
  }

  public void setValueAt(final Object aValue, final int row, final int column) {
    AnalisePrVendaProdCelEnc vo = (AnalisePrVendaProdCelEnc) getObject(row);
    switch (column) {
      case 2:
        vo.setDescricao((String) aValue);
        break;
      case 3:
        vo.setHorasExecucao((Double) aValue);
        // Example: 2.5 hours at an hourly cost of 40.0 give an expected value of 100.0; this
        // overwrites any value typed earlier in column 4.
        vo.setValorPrevisto(vo.getHorasExecucao() * vo.getCelulaProdutiva().getValorCustoHora());
        break;
      case 4:
        // A typed expected value is kept until the hours are edited again.
        vo.setValorPrevisto((Double) aValue);
        break;
    }
  }    

  public void setEditable(boolean enable) {
    this.enable = enable;
  }
}
