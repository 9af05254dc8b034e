/*
 * Shows patches read-only in six columns, whatever form each row takes. A JDOM Element row is read
 * through its attributes, and any other row is taken to be a DTOPatches.Patch and read through its
 * getters. Both paths give the same column order and the same value types: the number as text and
 * the date in the last column.
 */
package mentor.gui.frame.controleinterno.controlepatches.model;

import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.dadosbasicos.versaomentor.DTOPatches;

import org.jdom2.Element;

/**
 * Patches published on the FTP server: number, description, version, URL, person responsible and
 * date. A row is either a "path" element of the server's patch file (attributes numero,
 * descricao, versaoPath, url, responsavel and Data as dd/MM/yyyy) or a patch already read from
 * it.
 */
public class PacthesTableModel extends StandardTableModel {

    /**
     * Column classes by index. The six entries match getColumnCount, so a new column needs an
     * entry here too, or getColumnClass fails with an index out of bounds.
     */
    private final Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, Date.class};

    public PacthesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Anything that is not an Element is cast to Patch below, so a row of any other type fails
        // there with a ClassCastException.
        Object row = getObject(rowIndex);
        if (row instanceof Element) {
            Element e = (Element) row;
            switch (columnIndex) {
                case 0:
                    return e.getAttributeValue("numero");
                case 1:
                    return e.getAttributeValue("descricao");
                case 2:
                    return e.getAttributeValue("versaoPath");
                case 3:
                    return e.getAttributeValue("url");
                case 4:
                    return e.getAttributeValue("responsavel");
                case 5:
                    // A missing Data attribute gives an empty cell and skips the parse call. A
                    // present one is turned into a Date by ToolDate.strToDate, so it fits the Date
                    // class declared for this column.
                    return e.getAttributeValue("Data") != null ? ToolDate.strToDate(e.getAttributeValue("Data")) : null;
            }
            return null;
        }
        DTOPatches.Patch p = (DTOPatches.Patch) row;
        switch (columnIndex) {
            case 0:
                // The number is turned into text to match the String class of column 0 and the
                // attribute text of element rows. A null number gives an empty cell.
                return p.getNumero() != null ? p.getNumero().toString() : null;
            case 1:
                return p.getDescricao();
            case 2:
                return p.getVersaoPath();
            case 3:
                return p.getUrl();
            case 4:
                return p.getResponsavel();
            case 5:
                return p.getData();
        }
        return null;
    }
}
