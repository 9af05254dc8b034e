/*
 * Shows the contact relationships linked to a subproject's tasks as a read-only six-column table.
 * Each cell is read from the RelPessoaContato held by the row's RelPessoaContatoSubProjetoTarefas.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoSubProjetoTarefas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubprojetoRelPessoaContTableModel extends StandardTableModel {

    /**
     * Indexed by column position in getColumnClass; its six entries match getColumnCount, so
     * adding a column means growing both.
     */
    private final Class[] types = new Class[]{String.class, Object.class, String.class, Object.class, Object.class, Object.class};

    public SubprojetoRelPessoaContTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        RelPessoaContatoSubProjetoTarefas vo = (RelPessoaContatoSubProjetoTarefas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each column first checks for a missing contact relationship and returns null
                // instead of failing; the columns are, in order, identifier, NrProtocolo, Assunto,
                // DataRelacionamento, Agendamentos and DataFinalizacao.
                return vo.getRelPessoaContato() != null ? vo.getRelPessoaContato().getIdentificador() : null;
            case 1:
                return vo.getRelPessoaContato() != null ? vo.getRelPessoaContato().getNrProtocolo() : null;
            case 2:
                return vo.getRelPessoaContato() != null ? vo.getRelPessoaContato().getAssunto() : null;
            case 3:
                return vo.getRelPessoaContato() != null ? vo.getRelPessoaContato().getDataRelacionamento() : null;
            case 4:
                return vo.getRelPessoaContato() != null ? vo.getRelPessoaContato().getAgendamentos() : null;
            case 5:
                return vo.getRelPessoaContato() != null ? vo.getRelPessoaContato().getDataFinalizacao() : null;
        }
        // Reached only for indexes outside 0 to 5.
        return null;
    }
}
