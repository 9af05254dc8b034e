/*
 * Lists received NF-e for manifestation, one HashMap per row. Columns 0 to 3 read the
 * ConsultaNFeDestNFe stored under "consultaNfe". Columns 4 and 5 read and write the map's
 * "sitManifesto" and "manifestar" entries, so edits land directly in the row maps the caller
 * passed to the constructor.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.model;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with NFeAutManifestoColumnModel.
 */
public class NFeAutManifestoTableModel extends StandardTableModel {

    public NFeAutManifestoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Object.class;
            case 5:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
            case 5:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap whose "consultaNfe" entry is a ConsultaNFeDestNFe. If the
        // entry is missing, columns 0 to 3 throw a NullPointerException; if it has another type,
        // they throw a ClassCastException. Columns 4 and 5 only need the map itself.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((ConsultaNFeDestNFe) vo.get("consultaNfe")).getNrNota();
            case 1:
                return ((ConsultaNFeDestNFe) vo.get("consultaNfe")).getDataEmissao();
            case 2:
                return ((ConsultaNFeDestNFe) vo.get("consultaNfe")).getNomeEmitente();
            case 3:
                return ((ConsultaNFeDestNFe) vo.get("consultaNfe")).getCNPJCpf();
            case 4:
                return vo.get("sitManifesto");
            case 5:
                return vo.get("manifestar");
        }
        return null;
    }

    /**
     * Stores a value only for columns 4 and 5, the same ones isCellEditable allows. For any other
     * column nothing is written, but the cell-updated event still fires, so the view repaints that
     * cell unchanged.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                vo.put("sitManifesto", aValue);
                break;
            case 5:
                vo.put("manifestar", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
