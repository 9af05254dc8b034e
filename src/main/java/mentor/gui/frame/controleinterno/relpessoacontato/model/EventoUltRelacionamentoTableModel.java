package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoUltRelacionamentoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class};

    public EventoUltRelacionamentoTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        switch (columnIndex) {
        }
        return null;
    }
}
