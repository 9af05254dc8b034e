/*
 * Adapts a list of ItemAdTransportadorAgregado rows to a four-column grid whose cells all read
 * from each item's Titulo. Only the due-date column, index 2, is editable, and an edit there
 * writes through to the title and then refreshes its management entries through the titles
 * utility.
 */
package mentor.gui.frame.transportador.adiantamentotranspagregado.model;

import com.touchcomp.basementor.model.vo.ItemAdTransportadorAgregado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class ItemAdTranspAgregadoTableModel extends StandardTableModel {

    public ItemAdTranspAgregadoTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column; only index 2, the due date, accepts edits, and setValueAt handles no
     * other column.
     */
    boolean canEdit[] = new boolean[]{
        false, false, true, false
    };
    /**
     * Column classes in index order; each must match the type getValueAt returns for that column.
     */
    Class[] types = new Class[]{
        Short.class, Double.class, Date.class, Long.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemAdTransportadorAgregado vo = (ItemAdTransportadorAgregado) getObjects().get(row);
        switch (column) {
            case 2:
                // The edited text is parsed once per field by DateUtil.strToDate and stored as
                // both the due date and the base due date, so the two stay equal after an edit.
                vo.getTitulo().setDataVencimento(DateUtil.strToDate((String) aValue));
                vo.getTitulo().setDataVencimentoBase(DateUtil.strToDate((String) aValue));
                // Called after both dates are set, so updateLancGerencial works on the title that
                // already carries the new due date.
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo.getTitulo());
                break;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAdTransportadorAgregado vo = (ItemAdTransportadorAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getNumParcTituloEstnota();
            case 1:
                return vo.getTitulo().getValor();
            case 2:
                return vo.getTitulo().getDataVencimento();
            case 3:
                // Only column 3 checks for a missing title; without one it shows 0 instead of an
                // identifier.
                if (vo.getTitulo() != null)
                    return vo.getTitulo().getIdentificador();
                return Long.valueOf("0");
        }
        return null;
    }

}
