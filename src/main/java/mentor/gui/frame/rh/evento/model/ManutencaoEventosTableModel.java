/*
 * Table model for maintaining employee events, where each row is an item whose linked employee
 * event supplies every column. Columns 0 to 4 are read-only details of the employee and the event.
 * Columns 5 to 7 (start date, end date and value) can be edited and are written straight back into
 * that employee event by setValueAt.
 */
package mentor.gui.frame.rh.evento.model;

import com.touchcomp.basementor.model.vo.ItemManutencaoEventoColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ManutencaoEventosTableModel extends StandardTableModel {

    public ManutencaoEventosTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number; only the last three entries are true, matching the three cases
     * handled in setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, true, true, true};
    Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Long.class, java.lang.String.class, Date.class, Date.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemManutencaoEventoColaborador vo = (ItemManutencaoEventoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEventoColaborador().getColaborador().getNumeroRegistro();
            case 1:
                return vo.getEventoColaborador().getColaborador().getPessoa().getNome();
            case 2:
                // The cost centre name is shown in upper case regardless of how it is stored.
                return vo.getEventoColaborador().getColaborador().getCentroCusto().getNome().toUpperCase();
            case 3:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
            case 4:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            case 5:
                return vo.getEventoColaborador().getDataInicial();
            case 6:
                return vo.getEventoColaborador().getDataFinal();
            case 7:
                return vo.getEventoColaborador().getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Edits change the employee event held by the row in place, and columns without a case are
        // ignored.
        ItemManutencaoEventoColaborador vo = (ItemManutencaoEventoColaborador) getObject(row);
        switch (column) {
            case 5:
                // The incoming value is cast to String and parsed with DateUtil.strToDate, so the
                // editor for this column has to deliver text.
                vo.getEventoColaborador().setDataInicial(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                vo.getEventoColaborador().setDataFinal(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                // The value is cast to Double, matching the Double class declared for column 7.
                vo.getEventoColaborador().setValor((Double) aValue);
                break;
        }
    }

}
