/*
 * Table model for a price query. Each row is a HashMap holding a CondicoesPagamento under
 * "condicoesPagamento", plus installments text and numbers under keys such as "valor",
 * "valorMinimo", "valorMaximo", "vlrUnitario", "valorTotal", "percComissao" and "valorComissao".
 * getValueAt shows the condition name, the installments text and every numeric entry rounded to
 * two decimals. The value column is always editable and the installments column only for some
 * conditions; setValueAt writes edits straight back into the row map.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ConsultaPrecoTableModel extends StandardTableModel {



    public ConsultaPrecoTableModel(List objects) {
        super(objects);
    }


    boolean[] candEdit = new boolean[]{false, false, true, false, false, false, false, false, false};
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class};


    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // The row's payment condition is read on every call, so each row map must hold one under
        // "condicoesPagamento".
        CondicoesPagamento vo = (CondicoesPagamento) h.get("condicoesPagamento");
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                // Installments are editable only when getCondMutante is 1 and getMutanteFixa is
                // null or not 1; for example 1 and null allows editing, 1 and 1 does not, and a
                // null getCondMutante never does.
                return (
                        vo.getCondMutante() != null
                                && vo.getCondMutante().shortValue() == (short) 1
                                && (vo.getMutanteFixa() == null || vo.getMutanteFixa().shortValue() != (short) 1));
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            default:
                return false;
        }
    }


    /**
     * Fixed at nine, matching the indexes handled by getValueAt and getColumnClass.
     */
    @Override
    public int getColumnCount() {
        return 9;
    }



    /**
     * Columns 0 and 1 report String, columns 2 to 8 Double, and any other index Object.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            default:
                return Object.class;
        }
    }


    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            // A null installments value leaves the previous text in place; otherwise its toString
            // form is stored.
            case 1:
                if (aValue != null) {
                    h.put("parcelas", aValue.toString());
                }
                break;
            case 2:
                // The entered value is compared with the row's bounds after both are rounded to
                // two decimals; with valorMinimo 10.004 the bound becomes 10.0, so 10.0 passes. A
                // value out of range shows an error dialog but is still stored below.
                Double  valor = (Double) aValue;
                Double  valorMinimo = (Double) formatarDuasCasasDecimais(h.get("valorMinimo"));
                Double valorMaximo = (Double) formatarDuasCasasDecimais(h.get("valorMaximo"));

                if (valor < valorMinimo) {
                    DialogsHelper.showError("O valor digitado está abaixo do valor mínimo para este produto.");
                } else if (valor > valorMaximo) {
                    DialogsHelper.showError("O valor digitado está acima do valor máximo para este produto.");
                }
                h.put("valor", valor);
                break;
            case 3:
                // Stores the unit value as given, with no rounding or range check.
                h.put("vlrUnitario", aValue);
                break;
            default:
                break;
        }
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        CondicoesPagamento vo = (CondicoesPagamento) h.get("condicoesPagamento");
        // Numeric columns go through formatarDuasCasasDecimais, so the table shows values rounded
        // to two decimals while the map keeps the raw numbers stored by setValueAt.
        switch (columnIndex) {
            case 0:
                return vo.getNome();
            case 1:
                return (h.get("parcelas"));
            case 2:
                return formatarDuasCasasDecimais(h.get("valor"));
            case 3:
                return formatarDuasCasasDecimais(h.get("vlrUnitario"));
            case 4:
                return formatarDuasCasasDecimais(h.get("valorMinimo"));
            case 5:
                return formatarDuasCasasDecimais(h.get("valorMaximo"));
            case 6:
                return formatarDuasCasasDecimais(h.get("valorTotal"));
            case 7:
                return formatarDuasCasasDecimais(h.get("percComissao"));
            case 8:
                return formatarDuasCasasDecimais(h.get("valorComissao"));
            default:
                return null;
        }
    }

    /**
     * Rounds to two decimals through text. For example, 3.456 is formatted as "3,46" and then
     * rebuilt as "3.46", giving 3.46. The split accepts either a comma or a dot as the decimal
     * separator of the default locale.
     */
    private Object formatarDuasCasasDecimais(Object valorMinimo) {
        DecimalFormat fmt = new DecimalFormat("0.00");
        String string = fmt.format(valorMinimo);
        // The pattern has no grouping and always two decimals, so the text splits into exactly two
        // parts and part[1] exists; "-3,46" gives "-3" and "46".
        String[] part = string.split("[,.]");
        String string2 = part[0] + "." + part[1];
        double preco = Double.parseDouble(string2);

        return preco;
    }

}
