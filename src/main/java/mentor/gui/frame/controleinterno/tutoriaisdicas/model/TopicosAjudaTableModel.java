/*
 * Shows the items of a tutorial as a read-only five-column table filled from each item's help
 * topic: the identifier in the first two columns, then node, description and URL.
 */
package mentor.gui.frame.controleinterno.tutoriaisdicas.model;

import com.touchcomp.basementor.model.vo.TopicoAjuda;
import com.touchcomp.basementor.model.vo.TutoriaisDicasItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TopicosAjudaTableModel extends StandardTableModel {

    /**
     * Five classes for the five columns; only the URL column is typed String.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, String.class};

    public TopicosAjudaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The rows are the items of the tutorial; each shows its help topic.
        TopicoAjuda vo = ((TutoriaisDicasItem) getObject(rowIndex)).getTopicoAjuda();
        // The topic is read before the switch, so every item must have one; an index outside 0 to
        // 4 gives null.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getIdentificador();
            case 2:
                return vo.getNodo();
            case 3:
                return vo.getDescricao();
            case 4:
                return vo.getUrl();
        }
        return null;
    }
}
