/*
 * Read-only model over ItemCadastroRubricasRecisao rows. Each row shows the code and description
 * of its event, plus a label that tells provento from desconto.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ItemCadastroRubricasRecisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RubricasTableModel extends StandardTableModel{
    
    public RubricasTableModel(List objects){
        super(objects);
    }
    
    /**
     * Per-column lookup arrays. All three cells are locked, and a column index above 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false,false,false};
    Class[] types = new Class[]{Long.class, String.class, String.class};
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    
    @Override
    public int getColumnCount() {
        return 3;
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCadastroRubricasRecisao vo = (ItemCadastroRubricasRecisao)getObjects().get(rowIndex);
        switch (columnIndex){
            case 0: return vo.getEventoRubrica().getEvento().getCodigo();
            case 1: return vo.getEventoRubrica().getEvento().getDescricao();
            // Only an event whose tipoEvento equals the value of EVENTO_PROVENTO is labelled
            // "Provento"; every other type is labelled "Desconto".
            case 2:
                if(vo.getEventoRubrica().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())){
                    return "Provento";
                }
                return "Desconto";
        }
        return null;
    }
    
}
