/*
 * Backs the table of subproject tasks linked to a person contact, one
 * RelPessoaContatoSubProjetoTarefas per row. Each cell reads through the row's linked task. The
 * status description and completion percentage come from the task's status and are blank when the
 * task has none. Because every entry of canEdit is false, the table is display-only, and the
 * status combo from the column model is never opened.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoSubProjetoTarefas;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelPessoaContatoSubProjetoTarefaTableModel extends StandardTableModel {

    public RelPessoaContatoSubProjetoTarefaTableModel(List objects) {
        super(objects);
    }

    /**
     * Editability is read from canEdit by column index, so changing an entry there unlocks that
     * column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    boolean[] canEdit = new boolean[]{false, false, false, false, false};

    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * Column 3 reports ContatoComboBox, which matches the combo editor set up in
     * RelPessoaContatoSubProjetoTarefaColumnModel. Indexes outside 0 to 4 return null.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoComboBox.class;
            case 4:
                return Double.class;
        }
        return null;
    }

    /**
     * Assumes every row has a linked task; only a missing task status is handled by returning
     * null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoSubProjetoTarefas vo = ((RelPessoaContatoSubProjetoTarefas) getObject(rowIndex));
        switch (columnIndex) {
            case 0:
                return vo.getSubProjetoTarefa().getIdentificador();
            case 1:
                return vo.getSubProjetoTarefa().getDescricaoTarefa();
            case 2:
                return vo.getSubProjetoTarefa().getLocalExecucao();
            case 3:
                if (vo.getSubProjetoTarefa().getSubprojetoTarefasStat() != null) {
                    return vo.getSubProjetoTarefa().getSubprojetoTarefasStat().getDescricao();
                } else {
                    return null;
                }
            case 4:
                if (vo.getSubProjetoTarefa().getSubprojetoTarefasStat() != null) {
                    return vo.getSubProjetoTarefa().getSubprojetoTarefasStat().getPercConclusao();
                } else {
                    return null;
                }
        }
        return null;

    }
}
