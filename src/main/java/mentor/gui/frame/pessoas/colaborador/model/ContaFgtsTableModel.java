/*
 * Presents ContaFGTSColaborador rows as a read-only two-column table. getValueAt fetches the row
 * object and returns either the bank's name or the FGTS account text.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.ContaFGTSColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ContaFgtsTableModel extends StandardTableModel {

    public ContaFgtsTableModel(List objects) {
        super(objects);
    }

    /*
     Colunas: Instituição Financeira e Conta Corrente
     */
    boolean[] canEdit = new boolean[]{
        false, false
    };

    Class[] types = new Class[]{
            java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 2;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        ContaFGTSColaborador vo = (ContaFGTSColaborador) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                // Walks from the account to its agency and then to the agency's pessoa for the
                // bank name. Expects each link to be non-null.
                return vo.getContaValor().getAgenciaValor().getPessoa().getNome();
            case 1:
                return vo.getContaFGTS();
        }
        return null;
    }
}
