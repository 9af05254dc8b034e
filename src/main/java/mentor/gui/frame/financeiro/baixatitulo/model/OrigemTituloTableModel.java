/*
 * Table model showing where each settled title came from. Each row is an Object[] whose first
 * element is a BaixaTitulo. Every cell asks the titles utility from CoreUtilityFactory for the
 * origin value of that row's Titulo, passing the column index as the field selector. The result is
 * cast to the class that getColumnClass reports, and no cell can be edited.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.utilities.CoreUtilityFactory;

public class OrigemTituloTableModel extends StandardTableModel {

    public OrigemTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Indexes outside 0 to 6 report Object.class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Integer.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Only element 0 of the row array is read here.
        Object[] values = (Object[]) getObjects().get(rowIndex);
        BaixaTitulo vo = (BaixaTitulo) values[0];

        // When vo is null, no if-body returns, so control falls through every later case and
        // reaches the final return null. A null row therefore shows blank cells in every column.
        switch (columnIndex) {
            case 0:
                if (vo != null) {
                    return (Long) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 0);
                }
            case 1:
                if (vo != null) {
                    return (Date) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 1);
                }
            case 2:
                if (vo != null) {
                    // The origin number is narrowed with intValue to match Integer.class in
                    // getColumnClass. For example, a Long 1234 becomes Integer 1234, and a null
                    // stays null.
                    Number nrOrig = (Number) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 2);
                    return nrOrig != null ? nrOrig.intValue() : null;
                }
            case 3:
                if (vo != null) {
                    return (String) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 3);
                }
            case 4:
                if (vo != null) {
                    return (Date) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 4);
                }
            case 5:
                if (vo != null) {
                    return (String) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 5);
                }
            case 6:
                if (vo != null) {
                    return (String) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 6);
                }
        }
        return null;
    }
}
