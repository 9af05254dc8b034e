/*
 * Shows a list of DTOImportacaoBIConsulta.TempRepositorioBI rows as a read-only two-column table,
 * with the version number in column 0 and the BI name in column 1.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import com.touchcomp.touchvomodel.vo.importacaobi.repositorio.DTOImportacaoBIConsulta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RepositorioBITranspTableModel extends StandardTableModel {

    public RepositorioBITranspTableModel(List objects) {
        super(objects);
    }

    boolean buscarBi = false;
    boolean[] canEdit = new boolean[]{false, false, true, false};
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // JTable asks only for indexes below getColumnCount, which is 0 and 1, and both entries
        // are false, so no cell can be edited.
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a TempRepositorioBI, or this cast throws ClassCastException.
        DTOImportacaoBIConsulta.TempRepositorioBI h = (DTOImportacaoBIConsulta.TempRepositorioBI) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.getNumeroVersao();
            case 1:
                return h.getNomeBi();
        }
        // Any index other than 0 or 1 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
