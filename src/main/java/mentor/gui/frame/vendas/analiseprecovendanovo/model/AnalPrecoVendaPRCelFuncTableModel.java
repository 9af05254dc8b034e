/*
 * Adapts a list of AnalisePrVendaProdCelFunEnc rows to a six-column table: function id, function
 * name, quantity, unit value, total value and a note. Reads go through getValueAt, which prefers
 * the linked function's data and falls back to the typed name when no function is linked. Edits go
 * through setValueAt, which recomputes the total whenever quantity or unit value changes. The
 * enable flag, set by setEditable, is checked before any column rule and locks every cell when
 * false.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelFunEnc;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoVendaPRCelFuncTableModel
    extends StandardTableModel {

  private HashMap saldos = new HashMap();
  private boolean enable = true;
  public AnalPrecoVendaPRCelFuncTableModel(List objects) {
    super(objects);
  }

  public Class<?> getColumnClass(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return Long.class;
      case 1:
        return String.class;
      case 2:
        return Double.class;
      case 3:
        return Double.class;
      case 4:
        return Double.class;
      default:
        return null;
    }
  }

  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    AnalisePrVendaProdCelFunEnc vo = (AnalisePrVendaProdCelFunEnc) getObject(rowIndex);
    if(!enable){
        return false;
    }
    switch (columnIndex) {
      case 0:
        return false;
      case 1:
        // The name can be typed only when getTipoInfFuncao() is not 1; at 1 the name cell is
        // locked.
        if(vo.getTipoInfFuncao() == 1)
            return false;
        return true;
      case 2:
        return true;
      case 3:
        return true;
      // Total is read-only because calcularValorTotal rewrites it after every quantity or
      // unit-value edit.
      case 4:
        return false;
      case 5:
        return true;
      default:
        return false;
    }
  }

  public Object getValueAt(final int rowIndex, final int columnIndex) {
    AnalisePrVendaProdCelFunEnc vo = (AnalisePrVendaProdCelFunEnc) getObject(rowIndex);
      switch (columnIndex) {
        case 0:
          if(vo.getFuncao() != null){
              return vo.getFuncao().getIdentificador();
          }
          return null;
        // With no linked function, this column shows the free-text name stored by edits to column
        // 1.
        case 1:
          if(vo.getFuncao() != null){
              return vo.getFuncao().getDescricao();
          }
          return vo.getNomeFuncao();
        case 2:
          return vo.getQuantidade();
        case 3:
          return vo.getValorUnitario();
        case 4:
          return vo.getValor();
        case 5:
          return vo.getObservacao();
        default:
          return null;
      }
  }

  public void setValueAt(final Object aValue, final int row, final int column) {
    AnalisePrVendaProdCelFunEnc vo = (AnalisePrVendaProdCelFunEnc) getObject(row);
    switch (column) {
      case 1:
        vo.setNomeFuncao((String) aValue);
        break;
      case 2:
        // Each numeric edit rebuilds the total so column 4 stays in step; for example, quantity 2
        // at unit value 3.5 gives 7.0.
        vo.setQuantidade((Double) aValue);    
        calcularValorTotal(vo);
        break;
      case 3:
        vo.setValorUnitario((Double) aValue);
        calcularValorTotal(vo);
        break;
      case 5:
        vo.setObservacao((String) aValue);
        break;
    }
  }


 /**
  * Total is quantity times unit value; setValueAt has no case for column 4, so the total only
  * changes through this method.
  */
 private void calcularValorTotal(AnalisePrVendaProdCelFunEnc vo) {
        vo.setValor(vo.getQuantidade() * vo.getValorUnitario());
    }

  /**
   * Only stores the flag; isCellEditable reads it on the next edit attempt.
   */
  public void setEditable(boolean enable) {
    this.enable = enable;
  }
}
