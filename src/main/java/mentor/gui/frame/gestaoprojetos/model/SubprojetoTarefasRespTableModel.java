/*
 * Table model for the people responsible for a task, one SubprojetoTarefasResp per row. A person
 * is set in one of two ways. Typing an id in column 0 loads the Pessoa by primary key and refuses
 * a person already listed in the table. Pressing the button in column 2 calls action, which
 * assigns whatever PessoaUtilities.findPessoa returns. Lookup errors are logged and shown in an
 * error dialog, and the row keeps its previous person.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasResp;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class SubprojetoTarefasRespTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(SubprojetoTarefasRespTableModel.class);

    public SubprojetoTarefasRespTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 2 is editable together with the id column; it holds the button whose clicks reach
        // action.
        return canEdit[columnIndex];
    }

    boolean[] canEdit = new boolean[]{
        true, false, true
    };

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return ContatoButton.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex,
                             int columnIndex) {

        SubprojetoTarefasResp vo = (SubprojetoTarefasResp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getIdentificador();
                } else {
                    return null;
                }
            case 1:
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getNome();
                } else {
                    return null;
                }
        }
        // Column 2 falls through to null; its content comes from the ContatoButton class declared
        // by getColumnClass.
        return null;
    }

    @Override
    public void setValueAt(
        Object aValue,
        int row,
        int column) {

        SubprojetoTarefasResp vo = (SubprojetoTarefasResp) getObject(row);
        switch (column) {
            case 0:

                if (aValue != null) {
                    Long id = (Long) aValue;
                    try {
                        // The typed value is used as the primary key of the person lookup, and the
                        // table then displays the loaded Pessoa's id and name.
                        Pessoa pessoa = (Pessoa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), aValue);
                        // The list being checked includes this row, so entering the row's own
                        // person again changes nothing. A null pessoa is never counted as listed,
                        // so it is stored.
                        if (!this.verificarObjectTabelaResponsaveis(this.getObjects(), pessoa)) {
                            vo.setPessoa(pessoa);
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
                    }
                }
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {

        // The button column stores the chosen person directly, without the duplicate check that
        // the id column applies.
        SubprojetoTarefasResp vo = (SubprojetoTarefasResp) getObject(rowIndex);
        this.setPessoaResponsavel(vo);
    }

    private boolean verificarObjectTabelaResponsaveis(List listPessoa, Pessoa pessoa) {
        // Returns true at the first entry whose person is equal under Pessoa.equals. Entries that
        // are not SubprojetoTarefasResp are skipped.
        boolean show = false;

        // the list holds responsible entries, so compare each entry's person
        for (Object p : listPessoa) {
            if (pessoa != null && p instanceof SubprojetoTarefasResp
                && pessoa.equals(((SubprojetoTarefasResp) p).getPessoa())) {
                show = true;
                break;
            }
        }
        return show;
    }

    private void setPessoaResponsavel(SubprojetoTarefasResp vo) {

        try {
            // findPessoa is called with a null argument. When any of the three caught exceptions
            // occurs, setPessoa is never reached and the row keeps its current person.
            vo.setPessoa(PessoaUtilities.findPessoa(null));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Responsavel.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Responsavel não encontrado.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Responsavel inativo.");
        }
    }
}
