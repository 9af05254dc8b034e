/*
 * Backs the contract function table with a list of ContratoLocacaoFuncao rows and also acts as the
 * listener for its button column. Columns 0 to 2 show the function and cost center read-only.
 * Columns 3 to 11 are editable, and setValueAt writes the description, dates, quantity, values and
 * active flag straight onto the row object. Pressing the button in column 3 calls action, which
 * opens a finder for a cost center and assigns the chosen one to the row.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContratoLocacaoFuncao;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;

public class ContratoLocacaoFuncaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ContratoLocacaoFuncaoTableModel(List objects) {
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
                return String.class;
            case 3:
                // Column 3 holds the search button rather than data, so its class is the button
                // column type; getValueAt has no case for it and returns null.
                return ContatoButtonColumn.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return Integer.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Function and cost-center cells are display-only; the cost center changes through the
        // button in column 3 instead.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContratoLocacaoFuncao vo = (ContratoLocacaoFuncao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Missing rows or functions fall back to 0 and an empty string, so these cells do
                // not fail on a null reference.
                if ((vo != null) && (vo.getFuncao() != null)) {
                    return vo.getFuncao().getIdentificador();
                } else {
                    return 0l;
                }
            case 1:
                if ((vo != null) && (vo.getFuncao() != null)) {
                    return vo.getFuncao().getDescricao();
                } else {
                    return "";
                }
            case 2:
                if ((vo != null) && (vo.getCentroCusto() != null)) {
                    return vo.getCentroCusto().getNome();
                } else {
                    return "";
                }
            case 4:
                if (vo != null) {
                    return vo.getDescricao();
                } else {
                    return "";
                }
            case 5:
                if (vo != null) {
                    return vo.getDataInicial();
                } else {
                    return null;
                }
            case 6:
                if (vo != null) {
                    return vo.getDataFinal();
                } else {
                    return null;
                }
            case 7:
                if (vo != null) {
                    return vo.getQuantidade();
                } else {
                    return 0;
                }
            case 8:
                if (vo != null) {
                    return vo.getValorUnitario();
                } else {
                    return 0d;
                }
            case 9:
                if (vo != null) {
                    return vo.getValorCusto();
                } else {
                    return 0d;
                }
            case 10:
                if (vo != null) {
                    return vo.getValorTotal();
                } else {
                    return 0d;
                }
            case 11:
                // Active means statusAtivo equal to 1; any other value shows an unchecked box.
                return vo.getStatusAtivo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ContratoLocacaoFuncao vo = (ContratoLocacaoFuncao) getObject(row);
        switch (column) {
            case 4:
                vo.setDescricao((String) aValue);
                break;
            case 5:
                // Dates arrive as Strings from the editor and are parsed with DateUtil.strToDate,
                // as in ContratoAlocacaoBemTableModel.
                vo.setDataInicial(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                vo.setDataFinal(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                vo.setQuantidade((Integer) aValue);
                break;
            case 8:
                vo.setValorUnitario((Double) aValue);
                break;
            case 9:
                vo.setValorCusto((Double) aValue);
                break;
            case 10:
                // Each numeric column is stored as entered; this model does not recalculate the
                // total in column 10 from quantity and unit value.
                vo.setValorTotal((Double) aValue);
                break;
            case 11:
                // Checked stores 1 and unchecked 0, matching what column 11 reads back.
                vo.setStatusAtivo((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        ContratoLocacaoFuncao vo = (ContratoLocacaoFuncao) getObject(rowIndex);

        // Opens a finder over cost centers filtered to marca equal to 1 and assigns the result to
        // the row at the clicked index, whichever column was pressed. Because the result is
        // assigned directly, a null result would clear the row's cost center.
        CentroCusto centroCusto = (CentroCusto) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCentroCusto(), Arrays.asList(new BaseFilter("marca", EnumConstantsCriteria.EQUAL, (short) 1)));
        vo.setCentroCusto(centroCusto);
    }
}
