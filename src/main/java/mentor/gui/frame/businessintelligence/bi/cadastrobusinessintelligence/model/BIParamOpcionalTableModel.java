/*
 * Table model that presents BusinessIntelligenceInfParam rows as a description text column and an
 * editable yes/no checkbox column. The description comes from the enum constant matching the row's
 * key. The checkbox maps to and from the SIM and NAO values, which are stored as a string in the
 * parameter.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligenceOpImpressao;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceInfParam;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BIParamOpcionalTableModel extends StandardTableModel {

    public BIParamOpcionalTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the checkbox column accepts edits, which is why setValueAt handles only column 1.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    /**
     * The Boolean class in column 1 makes the table render and edit that column as a checkbox.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligenceInfParam vo = (BusinessIntelligenceInfParam) getObjects().get(rowIndex);
        // When the key matches no enum constant, type is null and the description cell is left
        // empty.
        EnumConstBusinessIntelligenceOpImpressao type = EnumConstBusinessIntelligenceOpImpressao.get(vo.getChave());
        switch (columnIndex) {
            case 0:
                return (type != null) ? type.getEnumDesc() : null;
            case 1:
                // The stored value is turned into a string and looked up; the cell is true only
                // when it resolves to SIM.
                return EnumConstantsMentorSimNao.get(String.valueOf(vo.getValorParametro())) == EnumConstantsMentorSimNao.SIM;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligenceInfParam vo = (BusinessIntelligenceInfParam) getObjects().get(row);
        switch (column) {
            case 1:
                // A null value counts as unchecked and stores NAO, so every edit leaves either the
                // SIM or the NAO value as a string.
                if (aValue != null && (Boolean) aValue) {
                    vo.setValorParametro(String.valueOf(EnumConstantsMentorSimNao.SIM.getValue()));
                } else {
                    vo.setValorParametro(String.valueOf(EnumConstantsMentorSimNao.NAO.getValue()));
                }
                break;
        }
    }
}
