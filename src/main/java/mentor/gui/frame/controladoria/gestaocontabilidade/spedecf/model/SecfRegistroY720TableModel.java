/*
 * Shows SecfInfPeriodoAnterior rows as a read-only five-column table in the column order of
 * SecfRegistroY720ColumnModel. Dates and amounts pass through unchanged, and the two stored yes/no
 * codes are turned into the labels SIM or NÃO for display.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroY720TableModel extends StandardTableModel {

    public SecfRegistroY720TableModel(List objects) {
        super(objects);
    }

    /**
     * Indexes 3 and 4 report String because getValueAt returns labels, not the stored codes.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every listed object is a SecfInfPeriodoAnterior.
        SecfInfPeriodoAnterior vo = (SecfInfPeriodoAnterior) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataLucroLiquido();
            case 1:
                return vo.getValorLucroLiquido();
            case 2:
                return vo.getValorReceitaBrutaAnterior();
            case 3:
                // Only a value matching EnumConstantsMentorSimNao.SIM shows SIM; any other stored
                // value shows NÃO.
                if (ToolMethods.isEquals(vo.getTermoIntimacaoRfbEntregaECF(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    return "SIM";
                } else {
                    return "NÃO";
                }
            case 4:
                if (ToolMethods.isEquals(vo.getTransmEcfPrazoPrevIntimacao(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    return "SIM";
                } else {
                    return "NÃO";
                }
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell refuses edits, so the table only displays what the row objects hold.
        return false;
    }
}
