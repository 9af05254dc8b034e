package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoTreinamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table over RelPessoaContatoTreinamento rows, showing the related person and the
 * training linked to each row.
 */
public class TreinamentoRelPessTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{String.class, String.class};

    public TreinamentoRelPessTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        // Each column returns one linked object, with no null guard; any other index returns null.
        RelPessoaContatoTreinamento vo = (RelPessoaContatoTreinamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRelPessoa();
            case 1:
                return vo.getTreinamento();
        }
        return null;
    }
}
