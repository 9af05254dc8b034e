/*
 * Presents a list of AnalisePrVendaProdCenVar variables in five columns and lets the user either
 * type a value or mark the variable for manual entry. The manual flag decides which of the two
 * editable columns is open: the value column only when the flag is set, the flag column only when
 * it is not. The type column turns the stored token kind into a readable label.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.avaliacaoexpressoes.EnumConstAvaliacaoExpTpToken;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCenVar;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoCenarioVarTableModel extends StandardTableModel {

    public AnalPrecoCenarioVarTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
        }
        return null;

    }

    /**
     * All other columns are read-only. Once the flag is on, its own checkbox is no longer editable
     * here, while Valor becomes editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCenVar vo = (AnalisePrVendaProdCenVar) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                return ToolMethods.isAffirmative(vo.getVlrInformadoManualmente());
            case 3:
                return !ToolMethods.isAffirmative(vo.getVlrInformadoManualmente());
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCenVar vo = (AnalisePrVendaProdCenVar) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValor();
            case 3:
                return ToolMethods.isAffirmative(vo.getVlrInformadoManualmente());
            // Maps the token kind to a label; null or any kind other than the three listed shows
            // "Outros".
            case 4: {
                if (vo.getTipo() == null) {
                    return "Outros";
                }
                if (vo.getTipo() == EnumConstAvaliacaoExpTpToken.CONSTANTE_AVALIACAO.value) {
                    return "Constante definida no Avaliador";
                } else if (vo.getTipo() == EnumConstAvaliacaoExpTpToken.CONST_VARIAVEL_TAB_EXP.value) {
                    return "Constante/Variável definida internamente";
                } else if (vo.getTipo() == EnumConstAvaliacaoExpTpToken.PRE_EXPRESSAO.value) {
                    return "Expressão definida no Avaliador";
                }
                return "Outros";
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AnalisePrVendaProdCenVar vo = (AnalisePrVendaProdCenVar) getObject(row);
        switch (column) {
            case 2:
                vo.setValor((Double) aValue);
                break;
            case 3:
                // The checkbox Boolean is stored as the yes/no code of EnumConstantsMentorSimNao.
                vo.setVlrInformadoManualmente(((Boolean) aValue) ? EnumConstantsMentorSimNao.SIM.getValue() : EnumConstantsMentorSimNao.NAO.getValue());
                break;
        }
    }

}
