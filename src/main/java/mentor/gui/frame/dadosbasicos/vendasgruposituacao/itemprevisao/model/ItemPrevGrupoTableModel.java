/*
 * Shows one ItemPrevisaoGrupoSituacao per row across seven read-only columns, using the index
 * order of ItemPrevGrupoColumnModel. getValueAt turns the numeric date type into a label, shows a
 * missing real value as 0, and works out the percentage of the forecast reached with integer
 * arithmetic.
 */
package mentor.gui.frame.dadosbasicos.vendasgruposituacao.itemprevisao.model;

import com.touchcomp.basementor.model.vo.ItemPrevisaoGrupoSituacao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPrevGrupoTableModel extends StandardTableModel {

    public ItemPrevGrupoTableModel(List objects) {
        super(objects);
    }
    /**
     * One flag per column, all false, so no cell can be edited; isCellEditable indexes it directly
     * and needs columnIndex within 0 to 6.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 6 is declared String because the percentage is returned as text with a trailing
        // percent sign.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast, so the list given to the constructor must hold only
        // ItemPrevisaoGrupoSituacao.
        ItemPrevisaoGrupoSituacao vo = (ItemPrevisaoGrupoSituacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGrupoDeSituacoes().getDescricao();
            case 1:
                return vo.getDataInicial();
            case 2:
                return vo.getDataFinal();
            case 3:
                if(vo.getTipoData() == 0){
                    return "Data de Emissão Pedido";
                }else if(vo.getTipoData() == 1){
                    return "Data Previsão de Saida Pedido";
                }else if(vo.getTipoData() == 2){
                    return "Data Faturamento Pedido";
                }
                // unknown date type falls through to the forecast value
            case 4:
                return vo.getValorPrevisao();
            case 5:
                // A missing real value shows as 0 rather than an empty cell.
                if(vo.getValorReal() != null){
                    return vo.getValorReal();
                }
                return 0d;
            case 6:
                Integer valor = null;
                // Multiplies before dividing and drops the fractions: a real value of 45.5 and a
                // forecast of 200.0 give 4550 / 200 = 22, shown as "22%".
                if(vo.getValorReal() != null && vo.getValorPrevisao().intValue() != 0){
                    Double conta1 = vo.getValorReal() * 100;
                    // A forecast whose integer part is 0 skips this branch, and a
                    // null forecast throws NullPointerException.
                    valor = conta1.intValue() / vo.getValorPrevisao().intValue();
                    return valor + "%";
                }
                // Without a real value, or with a forecast whose integer part is 0, the cell holds
                // the Integer 0 rather than text.
                return 0;
            default:
                return null;
        }
    }

}
