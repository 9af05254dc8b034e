/*
 * Presents a list of BeneficioGeracaoVA rows as a six-column table. It reads each column from the
 * row's FechamentoVAColaborador and its colaborador and period. The one exception is index 5, a
 * checkbox backed by the row's short desativar flag, which is the only column the user can edit
 * and write back.
 */
package mentor.gui.frame.rh.colaborador.beneficios.model;

import com.touchcomp.basementor.model.vo.BeneficioGeracaoVA;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BeneficioGeracaoVaTableModel extends StandardTableModel {

    public BeneficioGeracaoVaTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 5, the desativar checkbox, accepts edits; every other index, including any
     * out-of-range one, is read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        BeneficioGeracaoVA beneficio = (BeneficioGeracaoVA) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reports 6 columns, matching getColumnClass, getValueAt and the column model, which all handle
     * a sixth at index 5.
     */
    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * These types must line up with the values getValueAt returns, so the table renders the date
     * and the two numbers correctly and shows column 5 as a checkbox.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Columns 0 to 4 follow a chain from the row's fechamento to colaborador, pessoa and period,
     * so each of those links must be present to render the row.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BeneficioGeracaoVA beneficio = (BeneficioGeracaoVA) getObject(rowIndex);
        FechamentoVAColaborador vo = beneficio.getFechamento();
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome().toUpperCase();
            case 2:
                return vo.getFechamentoVA().getPeriodoFolhaPagamento().getDataPagamento();
            case 3:
                return vo.getValorTotal();
            case 4:
                return vo.getValorCesta();
            case 5:
                // The short flag maps to a boolean: 0 shows unchecked and any other value, such as
                // 1, shows checked.
                if (beneficio.getDesativar().equals((short) 0)) {
                    return false;
                } else {
                    return true;
                }
        }
        // Any index outside 0 to 5 falls through to null.
        return null;
    }

    /**
     * Only column 5 is stored; edits to other indexes are ignored. A checked box writes 1 and an
     * unchecked one writes 0, which getValueAt maps back the same way.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        BeneficioGeracaoVA beneficio = (BeneficioGeracaoVA) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                Boolean desativar = (Boolean) aValue;
                if (desativar) {
                    beneficio.setDesativar((short) 1);
                } else {
                    beneficio.setDesativar((short) 0);
                }
                break;
        }
    }
}
