/*
 * Shows GrupoProcSolicitacaoContatoRelProc rows as a read-only table with two columns: the
 * identifier of the getProcSolCon object, then that object. For example, a row linked to
 * identifier 4 shows 4 and that object, read from the row on each request.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoprocedenciasolicitacaocontato.model;

import com.touchcomp.basementor.model.vo.GrupoProcSolicitacaoContatoRelProc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoProcSolicitacaoContatoRelProc rows. Column indexes line up with GrupoProSolContRelColumnModel.
 */
public class GrupoProSolContRelTableModel extends StandardTableModel {

    public GrupoProSolContRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed at two to match the cases in getValueAt and getColumnClass.
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so the table never writes back to getProcSolCon.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast throws ClassCastException if any row is not a
        // GrupoProcSolicitacaoContatoRelProc.
        GrupoProcSolicitacaoContatoRelProc vo = (GrupoProcSolicitacaoContatoRelProc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An unlinked row yields null here instead of throwing.
                return vo.getProcSolCon() != null ? vo.getProcSolCon().getIdentificador() : null;
            case 1:
                return vo.getProcSolCon();
        }
        return null;
    }
}
