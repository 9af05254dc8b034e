package mentor.gui.frame.controleinterno.conjpergrec.model;

import com.touchcomp.basementor.model.vo.ConjPergRecItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConjPergRecItemTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class};

    public ConjPergRecItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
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
        ConjPergRecItem vo = (ConjPergRecItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
        }
        return null;
    }
}
