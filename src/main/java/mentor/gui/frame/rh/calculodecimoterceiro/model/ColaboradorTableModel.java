/*
 * Presents Salario13oColaborador rows in a four-column grid showing registration number, name,
 * function description and payment date. Only the payment date can be edited. Reads fetch each row
 * by index, and edits write straight back into the row objects, so the list passed to the
 * constructor holds the results.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import com.touchcomp.basementor.model.vo.Salario13oColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ColaboradorTableModel extends StandardTableModel {

    public ColaboradorTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, true
    };
    /**
     * Indexed by column number and read directly by getColumnClass, so an index past 3 fails with
     * an array index error instead of falling back to a default class.
     */
    Class[] types = new Class[]{
        String.class, String.class, String.class, Date.class
    };

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 2 walk from the row's collaborator, so the nested colaborador, pessoa and
        // funcao objects must be present or the read throws a NullPointerException.
        Salario13oColaborador vo = (Salario13oColaborador) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getColaborador().getFuncao().getDescricao();
            case 3:
                return vo.getDataPagamento();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Salario13oColaborador vo = (Salario13oColaborador) getObjects().get(row);
        switch (column) {
            case 3:
                // The edited text is parsed into a date and stored on the edited row first. The
                // loop then copies the same date to every row that still has none, so one entry
                // fills all blanks. Example: row A has no date, row B is edited to date X and row
                // C holds date Y. Afterwards A and B hold X, and C keeps Y.
                vo.setDataPagamento(DateUtil.strToDate((String) aValue));
                for (Object ob : getObjects()) {
                    Salario13oColaborador ferias = (Salario13oColaborador) ob;
                    if (ferias.getDataPagamento() == null) {
                        ferias.setDataPagamento(DateUtil.strToDate((String) aValue));
                    }
                }
                break;
        }
    }
}
