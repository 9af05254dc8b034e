/*
 * Lists OpcoesRelatorioNodoParam entities in a three-column table, with getValueAt and setValueAt
 * addressing the same column positions and changing the row's entity in place.
 */
package mentor.gui.frame.framework.opcoesrelatorios.model;

import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodoParam;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Parameters a menu resource gives its reports: identifier, the attribute (PARAMETRO_1 to
 * PARAMETRO_10) and its value; attribute and value are edited.
 */
public class OpRelNodoParamTableModel extends StandardTableModel {

    public OpRelNodoParamTableModel(List parametros) {
        super(parametros);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 0 is numeric; attribute and value are both text, so setValueAt can cast
        // either edit to String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesRelatorioNodoParam p = (OpcoesRelatorioNodoParam) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getAtributo();
            default:
                // Column 2, and any index past it, returns the value.
                return p.getValor();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        OpcoesRelatorioNodoParam p = (OpcoesRelatorioNodoParam) getObject(rowIndex);
        // A write to column 0 matches neither branch and changes nothing, in line with
        // isCellEditable.
        if (columnIndex == 1) {
            p.setAtributo((String) value);
        } else if (columnIndex == 2) {
            p.setValor((String) value);
        }
    }
}
