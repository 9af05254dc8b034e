/*
 * Table model over AlteracaoFormulacaoProduto rows in which only the new-status column can be
 * edited. Column 2 queries the database for the grade's stored active flag on each read, while
 * column 3 reads the in-memory grade. Editing column 3 stores the database value as the previous
 * status and writes the new flag into the grade. Flags are shorts, with 1 meaning active and 0
 * inactive.
 */
package mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao.model;

import com.touchcomp.basementor.model.vo.AlteracaoFormulacaoProduto;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class AlteracaoFormulacaoProdutoTableModel extends StandardTableModel {

    public AlteracaoFormulacaoProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the new-status checkbox is editable, so setValueAt handles no other column.
        return (columnIndex == 3);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                // Boolean columns make JTable draw checkboxes for the stored and new status.
                return Boolean.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AlteracaoFormulacaoProduto alteracao = (AlteracaoFormulacaoProduto) getObject(rowIndex);

        switch (columnIndex) {

            case 3:
                // The previous status is read from the database, not from the edited grade, so
                // toggling several times keeps the stored value. Example: stored 1, user unchecks
                // and then checks again, and the previous status stays 1 both times.
                alteracao.setStatusAnterior(getFormulacaoProduto(alteracao.getGradeFormulaProduto()));
                alteracao.getGradeFormulaProduto().setAtivo(getStatusAtual(aValue));
                // Reactivating a grade clears its end-of-validity date; deactivating leaves the
                // date unchanged.
                if (ToolMethods.isEquals(alteracao.getGradeFormulaProduto().getAtivo(), (short) 1)) {
                    alteracao.getGradeFormulaProduto().setDataVigFinal(null);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AlteracaoFormulacaoProduto vo = (AlteracaoFormulacaoProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeFormulaProduto().getIdentificador();
            case 1:
                return vo.getGradeFormulaProduto().getDescricao();
            case 2:
                // Runs one query per read of this cell; a missing grade or a failed lookup yields
                // 0 and shows unchecked.
                return (getFormulacaoProduto(vo.getGradeFormulaProduto()) == 1);
            case 3:
                return (vo.getGradeFormulaProduto().getAtivo() == 1);
            default:
                return null;
        }
    }

    private Short getStatusAtual(Object aValue) {
        // True maps to 1 and false to 0; the value comes from the checkbox that the Boolean column
        // class produces.
        return (Boolean) aValue ? (short) 1 : (short) 0;
    }

    // Status gravado no banco para a formulação; 0 quando não encontrada ou em caso de erro.
    private Short getFormulacaoProduto(GradeFormulaProduto gr) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().getVOClass());
            // Searches by identificador and expects at most one match.
            b.and().equal("identificador", gr.getIdentificador());
            GradeFormulaProduto vo = (GradeFormulaProduto) Service.executeSearchUniqueResult(b);
            if (vo != null) {
                return vo.getAtivo();
            }
        } catch (ExceptionService ex) {
            // After the error dialog, control falls through to return 0.
            DialogsHelper.showError("Erro ao recarregar as Formulação do Produto!" + ex.getCause());
        }
        return (short) 0;
    }
}
