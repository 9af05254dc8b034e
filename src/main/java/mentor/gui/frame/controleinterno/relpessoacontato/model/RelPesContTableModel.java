/*
 * Presents person-contact records, one RelPessoaContato per row, as a read-only list. It shows the
 * id, protocol number, origin, planned and actual finish dates, client, user and a finalized flag.
 * No cell is editable, setValueAt discards every value and action ignores every click.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class RelPesContTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(RelPesContTableModel.class);

    public RelPesContTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column falls to the default branch, so the whole table is read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }

    }

    /**
     * Dates and related objects are passed to the table as they are, so the renderer decides how
     * they are displayed.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrProtocolo();
            case 2:
                return vo.getProcedenciaSolicitacaoContato();
            case 3:
                return vo.getDataPrevFinalizacao();
            case 4:
                return vo.getDataFinalizacao();
            case 5:
                return vo.getClienteContSistemas();
            case 6:
                return vo.getUsuario();
            case 7:
                // Shows ticked only when the flag is exactly 1. A null flag, 0 or any other value
                // shows unticked.
                return vo.getFinalizado() != null && vo.getFinalizado() == 1 ? true : false;
            default:
                return Object.class;
        }

    }

    /**
     * Edits are dropped, which matches isCellEditable never allowing any.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    /**
     * Button clicks on this table have no effect.
     */
    @Override
    public void action(JTable jtable, int row, int column) {

    }
}
