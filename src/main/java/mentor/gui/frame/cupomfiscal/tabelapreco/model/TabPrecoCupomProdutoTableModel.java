/*
 * Edits product prices within a price table. Each row is a TabelaPrecoCupomFiscalProduto shown
 * over 14 columns: 0 to 5 describe the product and 6 to 13 are editable price settings. Discount
 * and surcharge percentages exclude each other. The profit % is derived from the sale and cost
 * values, and editing it rewrites the sale value from the cost. When the commerce order options
 * enable rounding, a typed sale value is cut to its whole part and a configured fraction is added.
 * The column indexes line up with those in TablPrecoCupomProdutoColumnModel.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;

import java.util.List;
import java.util.Objects;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class TabPrecoCupomProdutoTableModel extends StandardTableModel {

    public TabPrecoCupomProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 5 (product data) are read-only, 6 to 13 accept edits, and any other index
        // returns false.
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
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Long for the identifier, String for the descriptive text, Double for columns 6 to 12 and
        // Boolean for the active checkbox. Any other index falls back to Object.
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
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoCupomFiscalProduto vo = (TabelaPrecoCupomFiscalProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                // Species, sub-species and manufacturer may be absent. When they are, the cell
                // gets null instead of failing on the nested name.
                return vo.getProduto().getEspecie() != null ? vo.getProduto().getEspecie().getNome() : null;
            case 4:
                return vo.getProduto().getSubEspecie() != null ? vo.getProduto().getSubEspecie().getNome() : null;
            case 5:
                return vo.getProduto().getFabricante() != null ? vo.getProduto().getFabricante().getNome() : null;
            case 6:
                return vo.getPercDesconto();
            case 7:
                return vo.getPercAcrescimo();
            case 8:
                // Profit is markup over cost and is computed only when both values are positive.
                // Example: sale 15.0 and cost 10.0 give (15 - 10) / 10 * 100 = 50.0. A cost of 0
                // yields 0.0 instead of a division by zero.
                if (vo.getValorVenda() > 0.00 && vo.getValorCusto() > 0.00) {
                    return ((vo.getValorVenda() - vo.getValorCusto()) / vo.getValorCusto()) * 100;
                } else {
                    return 0.00;
                }
            case 9:
                return vo.getValorCusto();
            case 10:
                return vo.getValorVenda();
            case 11:
                return vo.getPercComissao();
            case 12:
                return vo.getValorAnterior();
            case 13:
                // Only an ativo value equal to 1 shows as checked.
                return ((vo.getAtivo() != null) && (Objects.equals(vo.getAtivo(), (short) 1))) ? true : false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TabelaPrecoCupomFiscalProduto vo = (TabelaPrecoCupomFiscalProduto) getObjects().get(row);
        switch (column) {
            case 6:
                if (aValue == null) {
                    aValue = 0.00;
                }
                // A non-negative discount replaces the old one and sets the surcharge to zero. A
                // negative discount shows an error and changes nothing.
                if ((Double) aValue >= 0.00) {
                    vo.setPercDesconto((Double) aValue);
                    vo.setPercAcrescimo(0.00);
                } else {
                    DialogsHelper.showError("Valor do percentual de desconto deve ser maior ou igual a 0.");
                }
                break;
            case 7:
                if (aValue == null) {
                    aValue = 0.00;
                }
                if ((Double) aValue >= 0.00) {
                    vo.setPercAcrescimo((Double) aValue);
                    vo.setPercDesconto(0.00);
                } else {
                    DialogsHelper.showError("Valor do percentual de acréscimo deve ser maior ou igual a 0.");
                }
                break;
            case 8:
                /**
                 * @ValorVenda = @ValorCusto + (@ValorCusto * Lucro/100)
                 */
                Double percLucro = (Double) aValue;
                if (percLucro == null) {
                    percLucro = 0.00;
                }
                vo.setValorVenda(vo.getValorCusto() + ((vo.getValorCusto() * percLucro) / 100));
                break;
            case 9:
                // Changing the cost does not recompute the sale value, so the profit % shown in
                // column 8 shifts instead.
                vo.setValorCusto((Double) aValue);
                break;
            case 10:
                // Rounding applies only when a value was entered and the commerce order option
                // utilizarArredondamentoValores equals 1.
                if (aValue != null && StaticObjects.getOpcoesPedidoComercio().getUtilizarArredondamentoValores().equals((short) 1)) {
                    // longValue drops the fraction by truncating toward zero: 12.99 becomes 12.
                    Long newValue = new Double((Double) aValue).longValue();
                    // The configured rounding value is read as hundredths. For example, 90 gives
                    // 0.90, so a typed 12.99 is stored as 12.90.
                    Double valorArredondamento = (Double.valueOf(StaticObjects.getOpcoesPedidoComercio().getValorArredondamentoValores().longValue()) / 100);
                    Double value = Double.valueOf(newValue.toString()) + valorArredondamento;
                    vo.setValorVenda(value);
                } else {
                    vo.setValorVenda((Double) aValue);
                }
                break;
            case 11:
                vo.setPercComissao((Double) aValue);
                break;
            case 12:
                vo.setValorAnterior((Double) aValue);
                break;
            case 13:
                // Stores the checkbox state as 1 for ticked and 0 for unticked.
                vo.setAtivo(((Boolean) aValue ? (short) 1 : (short) 0));
                break;
        }
    }
}
