/*
 * Table model for the payment-condition price grid, where each row is a HashMap keyed by strings
 * such as "condicoesPagamento", "grupoCondicoes", "parcelas" and "valorLiquido". getValueAt reads
 * those keys column by column, setValueAt writes back only the installments text, and
 * isCellEditable decides row by row whether the condition column can be edited.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRelCond;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConsultaPrecoTableModel extends StandardTableModel {

    public ConsultaPrecoTableModel(List objects) {
        super(objects);
    }
    
    boolean[] candEdit = new boolean[]{false, false, false, false, false, false};    
    Class[] types = new Class [] { java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Long.class, java.lang.String.class };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 1 is editable only for a condition whose condMutante equals 1 and whose
        // mutanteFixa is unset or not 1. The null checks run first, so the == 1 comparisons never
        // unbox a null. Column 2 is editable on every row.
        HashMap h = (HashMap)getObject(rowIndex);
        CondicoesPagamento vo = (CondicoesPagamento)h.get("condicoesPagamento");
        switch (columnIndex){
            case 0:
                return false;
            case 1:
                return vo.getCondMutante() != null && vo.getCondMutante() == 1
                        && (vo.getMutanteFixa() == null || vo.getMutanteFixa() != 1);
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }
    
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex){
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 2 is written: the value is stored as its toString text under "parcelas". A
        // null value leaves the previous text in place.
        HashMap h = (HashMap)getObject(rowIndex);
        switch (columnIndex){
            case 2:
                if (aValue != null){
                    h.put("parcelas", aValue.toString());
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap)getObject(rowIndex);
        CondicoesPagamento vo = (CondicoesPagamento)h.get("condicoesPagamento");
        GrupoCondicoesPagamentoRelCond grCond = (GrupoCondicoesPagamentoRelCond)h.get("grupoCondicoes");
        switch (columnIndex){
            case 0:
                // Every row must carry a "grupoCondicoes" entry with its group set, because column
                // 0 reads through both.
                return grCond.getGrupoCondicoesPagamentoRel().getDescricao();
            case 1:
                return vo.getNome();
            case 2:
                return h.get("parcelas");
            case 3:
                // A missing net value is shown as 0.00, as in ProdutosSimilaresTableModel.
                return h.get("valorLiquido") == null ? 0.00 : formatarDuasCasasDecimais(h.get("valorLiquido"));
            case 4:
                return h.get("idModeloFiscal");
            case 5:
                return h.get("cst");

            default:
                return null;
        }
    }
    
       /**
        * Rounds to two places through text: 12.345 formats as "12,35" and parses back as 12.35.
        * The split accepts either a comma or a dot as the decimal separator of the locale.
        */
       private Object formatarDuasCasasDecimais(Object valorMinimo){
       DecimalFormat fmt = new DecimalFormat("0.00"); 
        String string = fmt.format(valorMinimo); 
        // The "0.00" pattern has no grouping separator, so the split gives just the integer part
        // and the two decimals. For example, 1234.5 becomes "1234,50" and then 1234.5.
        String[] part = string.split("[,.]"); 
        String string2 = part[0] +"."+ part[1]; 
        double preco = Double.parseDouble(string2);
       return preco;
    }


}
