/*
 * Feeds a two-column, read-only table from a list of EsocTreinamentoColaborador rows held by
 * StandardTableModel. For each row, getValueAt casts the stored object and reads the linked
 * training's code and its description in upper case.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.EsocTreinamentoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TreinamentoTableModel extends StandardTableModel {

    public TreinamentoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column number, so they must stay at length 2 to match
     * getColumnCount; any other column index throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocTreinamentoColaborador vo = (EsocTreinamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getEsocTreinamento().getCodigo();
            }
            case 1: {
                // toUpperCase is called directly, so a row whose training has a null description
                // throws NullPointerException here.
                return vo.getEsocTreinamento().getDescricao().toUpperCase();
            }
            default: {
                return null;
            }
        }
    }

}
