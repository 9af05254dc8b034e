/*
 * Maps each change record to five read-only cells. The user is read both through its identifier
 * and through its toString, and the stored previous status, a number, is turned into a word.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.AlteracaoFormulacaoProduto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the status changes of a formulation (AlteracaoFormulacaoProduto), read only, in the
 * columns of LogAlteracoesGradeFormulaProdutoColumnModel: the change, its user, when it was made
 * and the status the formulation had before.
 */
public class LogAlteracoesGradeFormulaProdutoTableModel extends StandardTableModel {

    Class[] types = new Class[]{Long.class, Long.class, String.class, Date.class, String.class};

    public LogAlteracoesGradeFormulaProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AlteracaoFormulacaoProduto vo = (AlteracaoFormulacaoProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Without a user, column 1 is null and column 2 is an empty string.
                return vo.getUsuario() != null ? vo.getUsuario().getIdentificador() : null;
            case 2:
                return vo.getUsuario() != null ? vo.getUsuario().toString() : "";
            case 3:
                return vo.getDataAlteracao();
            case 4:
                // For the previous status, 1 shows "Ativa", any other value (for example 0) shows
                // "Inativa", and a missing status shows an empty string.
                if (vo.getStatusAnterior() == null) {
                    return "";
                }
                return vo.getStatusAnterior() == 1 ? "Ativa" : "Inativa";
            default:
                return null;
        }
    }
}
