/*
 * Table model over a list of maps, each holding a TabelaPrecoBaseGrupoProdutos under the key
 * "item", with 13 model columns. The first five columns are read-only descriptions taken from the
 * product group; the rest hold prices, percentages, commission and an active flag. Reads and
 * writes go straight to the stored object, so edits change the listed objects in place. Column
 * indexes must stay in step with GrupoProdutoTabBaseColumnModel.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class GrupoProdutoTabBaseTableModel extends StandardTableModel {

    public GrupoProdutoTabBaseTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by model column; index 11 is marked editable but has no case in getValueAt or
     * setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, true, true, true, true, true, true, true, true, };
    /**
     * One class per model column; its length must match the 13 returned by getColumnCount.
     */
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Boolean.class, };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a HashMap with its entry under "item"; any other row type fails
        // this cast.
        HashMap h = (HashMap) getObject(rowIndex);
        TabelaPrecoBaseGrupoProdutos vo = (TabelaPrecoBaseGrupoProdutos) h.get("item");

        switch (columnIndex) {

            case 0:
                return vo.getGrupoProdutos().getIdentificador();
            case 1:
                return vo.getGrupoProdutos().getDescricao();
            case 2:
                // These descriptive columns walk the group's characteristic chain, so each link
                // must be non-null when the cell is rendered.
                return vo.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().toString();
            case 3:
                return vo.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().toString();
            case 4:
                return vo.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().getNome();
            case 5:
                // A null cost is replaced with 0.0 on the object itself the first time this cell
                // is read, so displaying the table also writes to the data.
                if (vo.getValorCusto() == null) {
                    vo.setValorCusto(0.00);
                }
                return vo.getValorCusto();
            case 6:
                return vo.getPercMinimo();
            case 7:
                return vo.getPercMaximo();
            case 8:
                return vo.getMargemLucro();
            case 9:
                return vo.getValorVenda();
            case 10:
                return vo.getPercComissaoPadrao();

            case 12:
                // The flag is stored as a short. Only 1 reads as true; null or any other value
                // reads as false.
                return vo.getAtivo() != null && vo.getAtivo() == 1;

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        TabelaPrecoBaseGrupoProdutos vo = (TabelaPrecoBaseGrupoProdutos) h.get("item");

        switch (column)

        {
            case 5:
                // Assumes the editor delivers a Double; a null clears the stored cost.
                vo.setValorCusto((Double) aValue);
                break;
            case 6:
                // A null entry leaves the minimum percentage unchanged. For example, 5.0 is
                // stored, while -1.0 or 100.0 shows an error and keeps the old value.
                if ((Double) aValue != null) {
                    if ((Double) aValue < 0.00 || (Double) aValue >= 100.00) {
                        DialogsHelper.showError("Percentual de preço mínimo deve ser maior que 0 e menor que 100.");
                        break;
                    }
                    vo.setPercMinimo((Double) aValue);
                }

                break;
            case 7:
                if ((Double) aValue != null) {
                    // Only negative values are rejected here and there is no upper limit, so for
                    // example 150.0 is stored.
                    if ((Double) aValue < 0.00) {
                        DialogsHelper.showError("Percentual de preço máximo deve ser maior que 0.");
                        break;
                    }
                    vo.setPercMaximo((Double) aValue);
                }

                break;
            case 8:
                vo.setMargemLucro((Double) aValue);
                break;
            case 9:
                vo.setValorVenda((Double) aValue);
                break;
            case 10:
                vo.setPercComissaoPadrao((Double) aValue);
                break;
            case 12:
                // Maps the check box back to the short flag: true gives 1, while false or null
                // gives 0.
                vo.setAtivo(aValue != null ? ((Boolean) aValue) ? ((short) 1) : ((short) 0) : ((short) 0));
                break;

            default:
                break;
        }
    }
}
