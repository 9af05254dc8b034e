/*
 * Presents ColaboradorSalario rows in nine columns for a salary update. getValueAt reads employee
 * data through each row's colaborador. setValueAt writes into the same row object, so an edit
 * changes the listed objects directly.
 */
package mentor.gui.frame.rh.atualizacaosalarial.model;

import com.touchcomp.basementor.model.vo.ColaboradorSalario;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorASTableModel extends StandardTableModel {

    public ColaboradorASTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 5, the current salary, is marked editable. Both arrays are indexed by column
     * from 0 to 8.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, true, false, false, false};

    Class[] types = new Class[]{String.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, Date.class, Date.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ColaboradorSalario vo = (ColaboradorSalario) getObjects().get(row);

        switch (column) {
            case 5:
                // A null value is ignored, so the stored salary is kept.
                if (aValue != null) {
                    vo.setValorSalario((Double) aValue);
                }
                break;
            case 6:
                if (aValue != null) {
                    vo.setPercAumento((Double) aValue);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ColaboradorSalario vo = (ColaboradorSalario) getObjects().get(rowIndex);

        // cases without a value fall through to the next column
        switch (columnIndex) {
            // Worked traces: with no colaborador, column 0 shows 0.0. With a colaborador but no
            // registration number, control continues into column 1, so the code cell shows the
            // person's name.
            case 0:
                if (vo.getColaborador() != null) {
                    if (vo.getColaborador().getNumeroRegistro() != null) {
                        return vo.getColaborador().getNumeroRegistro();
                    }
                } else {
                    return 0.0;
                }
            case 1:
                // Without a colaborador the name cell is empty text. With a null name, control
                // continues into column 2 and shows the cost center instead.
                if (vo.getColaborador() == null) {
                    return "";
                }
                if (vo.getColaborador().getPessoa().getNome() != null) {
                    return vo.getColaborador().getPessoa().getNome();
                }
            case 2:
                if (vo.getColaborador() != null) {
                    if (vo.getColaborador().getCentroCusto() != null) {
                        return vo.getColaborador().getCentroCusto().getNome().toUpperCase();
                    }
                    return "";
                }
            case 3:
                // From column 3 on, getColaborador() is used without a null check, so these
                // columns need a colaborador on the row.
                if (vo.getColaborador().getFuncao() != null) {
                    return vo.getColaborador().getFuncao().getDescricao();
                } else {
                    return "";
                }
            case 4:
                // A missing previous salary is shown as 0.0.
                if (vo.getValorSalarioAnterior() != null) {
                    return vo.getValorSalarioAnterior();
                } else {
                    return 0.0;
                }
            case 5:
                if (vo.getValorSalario() != null) {
                    return vo.getValorSalario();
                } else {
                    return vo.getValorSalario();
                }
            case 6:
                // The percentage is returned as stored, including null.
                return vo.getPercAumento();
            case 7:
                return vo.getColaborador().getDataAdmissao();
            case 8:
                // A missing dismissal date yields null, which leaves the cell empty.
                if (vo.getColaborador().getDataDemissao() != null) {
                    return vo.getColaborador().getDataDemissao();
                } else {
                    return null;
                }
        }
        return null;
    }
}
