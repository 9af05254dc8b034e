/*
 * Presents ContaSalarioColaborador rows as a read-only table of bank name, agency and account. The
 * agency and account columns join the number with its check digit. Missing parts give empty
 * strings, so these columns show no nulls.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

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
                // A null institution gives an empty string instead of a bank name.
                if (vo.getInstituicaoValor() != null) {
                    return vo.getInstituicaoValor().getNomeBanco();
                }
                return "";

            }
            case 1: {
                if (vo.getAgencia() != null) {
                    // The check digit is appended only when present, for example "1234-5" or
                    // "1234".
                    return (vo.getAgencia() + (vo.getDvAgencia() != null ? "-" + vo.getDvAgencia() : ""));
                }
                return "";
            }
            case 2: {
                if (vo.getContaCorrente() != null) {
                    // Same as the agency: a null digit gives just the number.
                    return (vo.getContaCorrente() + (vo.getDvContaCorrente() != null ? "-" + vo.getDvContaCorrente() : ""));
                }
                return "";
            }
        }
        // Reached only for column indexes outside 0 to 2.
        return null;
    }
}
