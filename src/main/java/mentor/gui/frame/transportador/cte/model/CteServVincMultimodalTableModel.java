package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.CteServVincMultimodal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Keys of the multimodal CT-e that the service is linked to; the key is typed in the table.
 */
public class CteServVincMultimodalTableModel extends StandardTableModel {

    public CteServVincMultimodalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return ((CteServVincMultimodal) getObject(rowIndex)).getChave();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ((CteServVincMultimodal) getObject(rowIndex)).setChave((String) aValue);
    }
}
