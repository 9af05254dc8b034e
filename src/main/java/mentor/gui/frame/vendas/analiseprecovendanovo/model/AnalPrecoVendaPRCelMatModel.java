/*
 * Adapts a list of AnalisePrVendaProdCelMatEnc material rows to a six-column table of product id,
 * auxiliary code, name, unit, unit value and total. A row either links a grade/color product,
 * whose product data fills columns 0 to 3 read-only, or has none. In that case those columns show
 * and accept free-text values stored on the row. setValueAt keeps unit value and total consistent:
 * changing one recomputes the other from the row's quantity, which this table does not show.
 * setEditable(false) makes every cell read-only.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoVendaPRCelMatModel
    extends StandardTableModel {

  private HashMap saldos = new HashMap();
  private boolean enable = true;
  public AnalPrecoVendaPRCelMatModel(List objects) {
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
        return String.class;
      case 4:
        return Double.class;
      case 5:
        return Double.class;
      default:
        return Object.class;
    }
  }

  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    if(!enable)
        return false;
    AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(rowIndex);
    switch (columnIndex) {
      case 0:
        return false;
      // Columns 1 to 3 can be edited only on rows without a linked grade/color, because linked
      // rows take these values from the product.
      case 1:
        if (vo.getGradeCor() != null) {
          return false;
        } else {
          return true;
        }
      case 2:
        if (vo.getGradeCor() != null) {
          return false;
        } else {
          return true;
        }
      case 3:
        if (vo.getGradeCor() != null) {
          return false;
        } else {
          return true;
        }
      case 4:
        return true;
      case 5:
        return false;
      default:
        return false;
    }
  }

  public Object getValueAt(final int rowIndex, final int columnIndex) {
    AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(rowIndex);
    switch (columnIndex) {
      // A row without a linked product has no id, while columns 1 to 3 fall back to the values
      // typed into the row.
      case 0:
        if (vo.getGradeCor() != null) {
          return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
        } else {
          return null;
        }
      case 1:
        if (vo.getGradeCor() != null) {
          return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
        } else {
          return vo.getCodAuxiliarGrade();
        }
      case 2:
        if (vo.getGradeCor() != null) {
          return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
        } else {
          return vo.getDescricaoGrade();
        }
      case 3:
        if (vo.getGradeCor() != null) {
          return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
        } else {
          return vo.getUnidMedidaGrade();
        }
      case 4:
        return vo.getValorUnitario();
      case 5:
        return vo.getValor();
      default:
        return null;
    }
  }

  public void setValueAt(final Object aValue, final int row, final int column) {
    AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(row);
    switch (column) {
      case 1:
        vo.setCodAuxiliarGrade((String) aValue);
        break;
      case 2:
        vo.setDescricaoGrade((String) aValue);
        break;
      case 3:
        vo.setUnidMedidaGrade((String) aValue);
        break;
      case 4:
        // Example: quantity 4 at unit value 2.5 gives a total of 10.0.
        vo.setValorUnitario((Double) aValue);
        calcularValorTotal(vo);
        break;
      case 5:
        // Setting the total runs the inverse of the column 4 path, deriving the unit value back
        // from it.
        vo.setValor((Double) aValue);
        calcularValorUnitario(vo);
        break;
    }
  }
  
  private void calcularValorTotal(AnalisePrVendaProdCelMatEnc vo){
      vo.setValor(vo.getQuantidade() * vo.getValorUnitario());
  }
  /**
   * Divides total by quantity only when quantity is positive. For example, a total of 10.0 over
   * quantity 4 gives 2.5. A quantity of 0 or less leaves the previous unit value in place instead
   * of dividing by zero.
   */
  private void calcularValorUnitario(AnalisePrVendaProdCelMatEnc vo){
      if(vo.getQuantidade() > 0){
        vo.setValorUnitario(vo.getValor() / vo.getQuantidade());        
      }
  }

  public void setEditable(boolean enable) {
    this.enable = enable;
  }
}
