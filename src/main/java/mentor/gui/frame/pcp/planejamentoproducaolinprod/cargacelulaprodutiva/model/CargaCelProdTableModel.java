/*
 * Shows each row, a HashMap whose keys are the names in CHAVES, as a read-only table row. The
 * column index picks the key at that position. Column 0 is a Long id, column 1 is text, and every
 * later column is a Double for hours or percentages.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the rows of ServiceCelulaProdutiva.calcularCelulaProdutiva (maps). Column
 * indexes line up with CargaCelProdColumnModel.
 */
public class CargaCelProdTableModel extends StandardTableModel {

    /**
     * The array order is the column order. getColumnCount returns its length, nine, and getValueAt
     * reads CHAVES[columnIndex], so adding or reordering a key moves the column that key fills.
     */
    private static final String[] CHAVES = {"ID_CELULA_PRODUTIVA", "CELULA_PRODUTIVA", "TOTAL_HORAS_DISPONIVEIS", "HORAS_UTILIZADAS",
        "HORAS_UTILIZADAS_EFIC_ROTEIRO", "HORAS_DISPONIVEIS", "HORAS_DISPONIVEIS_EFIC_ROTEIRO", "PERC_HORAS_DISPONIVEIS",
        "PERC_HORAS_DISPONIVEIS_EFIC_ROTEIRO"};

    public CargaCelProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CHAVES.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap linha = (HashMap) getObject(rowIndex);
        Object valor = linha.get(CHAVES[columnIndex]);
        // Only column 1 is turned into text, which matches its String column class. A key that is
        // absent or holds null still yields null here, not a string.
        return columnIndex == 1 && valor != null ? valor.toString() : valor;
    }
}
