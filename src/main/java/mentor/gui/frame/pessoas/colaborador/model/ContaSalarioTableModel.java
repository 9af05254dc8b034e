package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only salary account list. Each missing value renders as an empty string.
 */
public class ContaSalarioTableModel extends StandardTableModel {

    public ContaSalarioTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 3;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        ContaSalarioColaborador vo = (ContaSalarioColaborador) getObject(rowIndex);

        switch (columnIndex) {

            case 0: {
                if (vo.getInstituicaoValor() != null) {
                    return vo.getInstituicaoValor().getNomeBanco();
                }
                return "";

            }
            case 1: {
                if (vo.getAgencia() != null) {
                    // The check digit is appended unchecked. A null digit yields, for example,
                    // "1234-null".
                    return (vo.getAgencia() + "-" + vo.getDvAgencia());
                }
                return "";
            }
            case 2: {
                if (vo.getContaCorrente() != null) {
                    // Same as the agency: a null digit gives "number-null".
                    return (vo.getContaCorrente() + "-" + vo.getDvContaCorrente());
                }
                return "";
            }
        }
        return null;
    }
}
