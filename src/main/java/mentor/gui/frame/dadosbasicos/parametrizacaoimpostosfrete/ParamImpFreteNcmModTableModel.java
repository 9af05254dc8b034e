/*
 * Adapts a list of ParamImpFreteNcmMod rows to a three-column table showing the NCM id, the NCM
 * description and the ModeloFiscal. Only the third column can be edited. Its combo editor comes
 * from ParamImpFreteNcmModColumnModel and passes the selected ModeloFiscal object to setValueAt,
 * which stores it on the row object itself. Reads always go through getValueAt, so what is
 * displayed reflects the row object's current state.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoimpostosfrete;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamImpFreteNcmMod;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamImpFreteNcmModTableModel extends StandardTableModel {

    public ParamImpFreteNcmModTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false, true};
    /**
     * Column 2 is declared String because getValueAt returns the ModeloFiscal's toString text
     * rather than the object.
     */
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamImpFreteNcmMod vo = (ParamImpFreteNcmMod) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getNcm() != null) { return vo.getNcm().getIdentificador(); }
                // A row without an NCM shows id 0 and an empty description rather than throwing.
                return 0L;
            case 1:
                if (vo.getNcm() != null) { return vo.getNcm().getDescricao(); }
                return "";
            case 2:
                if (vo.getModeloFiscal() != null) { return vo.getModeloFiscal().toString(); }
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ParamImpFreteNcmMod vo = (ParamImpFreteNcmMod) getObject(row);
        switch (column) {
            case 2:{
                vo.setModeloFiscal((ModeloFiscal) aValue);
            }
        }
    }
}
