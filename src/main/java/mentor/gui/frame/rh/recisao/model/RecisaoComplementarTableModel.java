/*
 * Read-only table model over Recisao rows that shows the receipt number, employee name, dismissal
 * date and net value of each.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.model.vo.Recisao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RecisaoComplementarTableModel extends StandardTableModel{

    public RecisaoComplementarTableModel(List objects) {
        super(objects);
    }
    
    /**
     * All four cells are locked. canEdit and types are indexed directly by column, so a column
     * index past 3 throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false,false,false,false};
    Class[] types = new Class[]{Integer.class,String.class,Date.class,Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    
    @Override
    public int getColumnCount() {
        return 4;
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast to Recisao without a check. The name is reached through colaborador and
        // then pessoa, so each row needs both set.
        Recisao vo = (Recisao)getObjects().get(rowIndex);
        switch (columnIndex){
            case 0: return vo.getNrRecibo();
            case 1: return vo.getColaborador().getPessoa().getNome();
            case 2: return vo.getDataDemissao();
            case 3: return vo.getVlrLiquido();
        }
        return null;
    }
    
}
