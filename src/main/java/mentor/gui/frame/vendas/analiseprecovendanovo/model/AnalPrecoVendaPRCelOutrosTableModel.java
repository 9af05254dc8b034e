/*
 * Adapts a list of AnalisePrVendaProdCelOutrosEnc rows, holding free-form extra costs, to a
 * five-column table of description, quantity, unit value, total and note. While the enable flag is
 * true, every column except the total is editable. setValueAt writes the edited value into the
 * row. For quantity or unit value it also recomputes the total, so read-only column 3 follows the
 * latest pair.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelOutrosEnc;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoVendaPRCelOutrosTableModel
    extends StandardTableModel {

  private HashMap saldos = new HashMap();
  private boolean enable = true;
  public AnalPrecoVendaPRCelOutrosTableModel(List objects) {
    super(objects);
  }

  public Class<?> getColumnClass(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return String.class;
      case 1:
        return Double.class;
      case 2:
        return Double.class;
      case 3:
        return Double.class;
      case 4:
        return String.class;
      default:
        return null;
    }
  }

  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    AnalisePrVendaProdCelOutrosEnc vo = (AnalisePrVendaProdCelOutrosEnc) getObject(rowIndex);
    if(!enable){
        return false;
    }
    switch (columnIndex) {
      case 0:
        return true;
      case 1:
        return true;
      case 2:
        return true;
      // The total is derived from the other two numbers, so it is not editable.
      case 3:
        return false;
      case 4:
        return true;
      default:
        return false;
    }
  }

  public Object getValueAt(final int rowIndex, final int columnIndex) {
    AnalisePrVendaProdCelOutrosEnc vo = (AnalisePrVendaProdCelOutrosEnc) getObject(rowIndex);
    switch (columnIndex) {
      case 0:
        return vo.getDescricao();
        
      case 1:
        return vo.getQuantidade();
      case 2:
        return vo.getValorUnitario();
      case 3:
        return vo.getValor();
      case 4:
        return vo.getObservacao();
      default:
        return null;
    }
  }

  public void setValueAt(final Object aValue, final int row, final int column) {
    AnalisePrVendaProdCelOutrosEnc vo = (AnalisePrVendaProdCelOutrosEnc) getObject(row);
    switch (column) {
      case 0:
        vo.setDescricao((String) aValue);
        break;
      case 1:
        // Either factor change rebuilds the total; for example, quantity 3 at unit value 1.5 gives
        // 4.5.
        vo.setQuantidade((Double) aValue);    
        calcularValorTotal(vo);
        break;
      case 2:
        vo.setValorUnitario((Double) aValue);
        calcularValorTotal(vo);
        break;
      case 4:
        vo.setObservacao((String) aValue);
        break;
    }
  }


 /**
  * Stores the plain product of the two fields on the row, with no rounding.
  */
 private void calcularValorTotal(AnalisePrVendaProdCelOutrosEnc vo) {
        vo.setValor(vo.getQuantidade() * vo.getValorUnitario());
    }

  public void setEditable(boolean enable) {
    this.enable = enable;
  }
}
