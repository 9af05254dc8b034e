/*
 * Table model that shows each ItemGrupoFuncoesProdutivas row as its function's identifier, the
 * function's description and a quantity. Only the quantity column can be edited. An edit goes
 * straight back into the row object, so the list passed to the constructor holds the user's
 * changes.
 */
package mentor.gui.frame.cadastros.manufatura.grupofuncaoprodutiva.model;

import com.touchcomp.basementor.model.vo.ItemGrupoFuncoesProdutivas;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItensGrupoFuncoesProdutivasTableModel extends StandardTableModel {
    
    private TLogger logger = TLogger.get(this.getClass());

    public ItensGrupoFuncoesProdutivasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column classes match the fallback values in getValueAt: Long 0L, String "" and
        // Integer 0.
        switch(columnIndex){
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if(columnIndex == 2){
            return true;
        } 
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // When the row or its function is missing, typed defaults are returned instead of null, so
        // an empty row shows 0, an empty text and 0.
        ItemGrupoFuncoesProdutivas vo = (ItemGrupoFuncoesProdutivas) getObject(rowIndex); 
        switch(columnIndex){
            case 0:
                if(vo!=null && vo.getFuncao() != null) return vo.getFuncao().getIdentificador();
                return 0L;
            case 1:
                if(vo!=null && vo.getFuncao() != null) return vo.getFuncao().getDescricao();
                return "";
            case 2:
                if(vo!=null && vo.getQuantidade()!=null) return vo.getQuantidade();
                return 0;
            default:
                return null;
        } 
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemGrupoFuncoesProdutivas vo = (ItemGrupoFuncoesProdutivas) getObject(row);
        // Only column 2 is written, since isCellEditable allows no other column; the value is cast
        // to Integer to match getColumnClass.
        switch(column){
            case 2:
                vo.setQuantidade((Integer) aValue)    ;
                break;
        }
    }

}
