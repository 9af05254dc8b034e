/*
 * Shows a list of files in a read-only, single-column table whose one text cell is each file's
 * name without its directory path.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import java.io.File;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over File rows. Column indexes line up with ArquivoXmlImportarDevolucacaoVendasColumnModel.
 */
public class ArquivoXmlImportarDevolucaoVendasTableModel extends StandardTableModel {

    public ArquivoXmlImportarDevolucaoVendasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a File, or the cast throws ClassCastException; getName gives only the
        // last path segment, so "/tmp/xml/nota1.xml" shows as "nota1.xml", and any column other
        // than 0 yields null.
        File vo = (File) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getName();
        }
        return null;
    }
}
