/*
 * Shows a list of Colaborador objects as a five-column table that cannot be edited. Each cell is
 * read from the collaborator, its person or that person's complement. The types array reports Date
 * for the birth date column and String for the others.
 */
package mentor.gui.frame.rh.qualificacaocadastral.model;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class QualificacaoCadastralTableModel extends StandardTableModel {

    public QualificacaoCadastralTableModel(List objects) {
        super(objects);
    };
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{
        String.class, String.class, String.class, Date.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a Colaborador, and any other object makes this cast throw
        // ClassCastException.
        Colaborador vo = (Colaborador) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getNumeroPis();
            // The stored document must have at least 11 characters or substring throws, and
            // 12345678901 becomes 123.456.789-01.
            case 1:
                // CPF formatted as 000.000.000-00
                return vo.getPessoa().getComplemento().getCnpj().substring(0, 3) + "."
                        + vo.getPessoa().getComplemento().getCnpj().substring(3, 6) + "."
                        + vo.getPessoa().getComplemento().getCnpj().substring(6, 9) + "-"
                        + vo.getPessoa().getComplemento().getCnpj().substring(9, 11);
            case 2:
                return vo.getPessoa().getNome();
            case 3:
                return vo.getPessoa().getComplemento().getDataNascimento();
            case 4:
                return vo.getTipoColaborador().getDescricao();
        }

        return null;
    }
}
