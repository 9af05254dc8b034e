/*
 * Shows a list of DTOImportacaoBIConsulta.TempRepositorioVersao rows as a three-column table:
 * version number, release date as text, and description of changes. isCellEditable returns false
 * for every column, and setValueAt ignores input, so the table is read-only.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import com.touchcomp.touchvomodel.vo.importacaobi.repositorio.DTOImportacaoBIConsulta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class VersaoBITranspTableModel extends StandardTableModel {

    public VersaoBITranspTableModel(List objects) {
        super(objects);
    }

    boolean buscarBi = false;
    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Three columns: 0 is the version, 1 the formatted date and 2 the change notes.
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 1 is String, not a date type, because getValueAt has already turned the date into
        // text.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a TempRepositorioVersao, or this cast throws
        // ClassCastException.
        DTOImportacaoBIConsulta.TempRepositorioVersao vo = (DTOImportacaoBIConsulta.TempRepositorioVersao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroVersao();
            case 1:
                // Formats the release date, e.g. 14:30 shows as 14:30, since "HH" is the 24-hour
                // field.
                return DateUtil.dateToStr(vo.getDataLiberacao(), "dd/MM/yyyy HH:mm");
            case 2:
                return vo.getDescricaoAlteracoes();
        }
        // Any index other than 0, 1 or 2 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
