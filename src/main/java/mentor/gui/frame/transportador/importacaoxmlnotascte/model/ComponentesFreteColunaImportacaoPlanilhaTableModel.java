package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.ComponenteFrete;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Freight components and the spreadsheet columns (1-based, 0 for none) their value and rate are
 * read from. Each row is a map holding the component under "COMPONENTE_FRETE" and the column
 * numbers under "NR_COLUNA_COMPONENTE_FRETE_VALOR" and "NR_COLUNA_COMPONENTE_FRETE_TAXA"; only
 * the column numbers can be typed, and an empty one is stored as 0.
 */
public class ComponentesFreteColunaImportacaoPlanilhaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, Integer.class, Integer.class};

    public ComponentesFreteColunaImportacaoPlanilhaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2 || columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        ComponenteFrete c = (ComponenteFrete) h.get("COMPONENTE_FRETE");
        switch (columnIndex) {
            case 0:
                return c != null ? c.getIdentificador() : null;
            case 1:
                return c != null ? c.toString() : null;
            case 2:
                return h.get("NR_COLUNA_COMPONENTE_FRETE_VALOR");
            case 3:
                return h.get("NR_COLUNA_COMPONENTE_FRETE_TAXA");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        Integer coluna = aValue instanceof Number ? ((Number) aValue).intValue() : 0;
        switch (columnIndex) {
            case 2:
                h.put("NR_COLUNA_COMPONENTE_FRETE_VALOR", coluna);
                break;
            case 3:
                h.put("NR_COLUNA_COMPONENTE_FRETE_TAXA", coluna);
                break;
        }
    }
}
