/*
 * Presents a list of CteOrdemColeta rows in a Swing table: series, number, issue date, and the
 * issuing Pessoa's identifier, name and CNPJ. Edits flow back into the row object through
 * setValueAt. Typing an identifier in column 3 looks up the Pessoa, while the button column calls
 * action to run the lookup without an identifier. Both paths go through findPessoa, which turns
 * each lookup exception into a logged error and a dialog and yields null, so a failed lookup
 * leaves the issuer empty.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class CteOColetaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Shared by all instances; it records the exceptions swallowed in findPessoa.
     */
    private static TLogger logger = TLogger.get(CteOColetaTableModel.class);

    public CteOColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 4 and 5 are derived from the issuer and are reported read-only by
        // isCellEditable.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to CteOrdemColeta, so the list given to the constructor must hold only
        // that type.
        CteOrdemColeta ordemColeta = (CteOrdemColeta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ordemColeta.getSerie();
            case 1:
                return ordemColeta.getNumeroOC();
            case 2:
                return ordemColeta.getDataEmissaoOC();
            case 3:
                // Columns 3 to 5 read through the issuer; with no issuer set they show an empty
                // cell instead of throwing.
                if (ordemColeta.getEmissorOC() != null)
                    return ordemColeta.getEmissorOC().getIdentificador();
                return null;
            case 4:
                if (ordemColeta.getEmissorOC() != null)
                    return ordemColeta.getEmissorOC().getNome();
                return null;
            case 5:
                if (ordemColeta.getEmissorOC() != null)
                    return ordemColeta.getEmissorOC().getComplemento().getCnpj();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CteOrdemColeta ordemColeta = (CteOrdemColeta) getObject(row);
        switch (column) {
            case 0:
                ordemColeta.setSerie((String) aValue);
                break;
            case 1:
                ordemColeta.setNumeroOC((Long) aValue);
                break;
            case 2:
                // The date arrives as text and is parsed by DateUtil.strToDate before it is
                // stored.
                ordemColeta.setDataEmissaoOC(DateUtil.strToDate((String) aValue));
                break;
            case 3:
                // The identifier typed in column 3 replaces the issuer; a null, zero or negative
                // value stores null, so entering 0 clears the issuer without any lookup.
                ordemColeta.setEmissorOC(getPessoa((Long) aValue));
                break;
        }
    }

    /**
     * Only positive identifiers reach findPessoa; anything else returns null immediately.
     */
    private Pessoa getPessoa(Long idPessoa) {
        if (idPessoa != null && idPessoa > 0)
            return findPessoa(idPessoa);
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        CteOrdemColeta ordemColeta = (CteOrdemColeta) getObject(row);
        // Calls findPessoa with no identifier; its result, or null after a reported error,
        // overwrites the row's issuer.
        ordemColeta.setEmissorOC(findPessoa(null));
    }

    /**
     * Each of the three lookup exceptions is logged and shown in its own dialog; all of them fall
     * through to return null, so callers store null rather than fail.
     */
    private Pessoa findPessoa(Long idPessoa) {
        try {
            return PessoaUtilities.findPessoa(idPessoa);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa não encontrada.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa inativa.");
        }
        return null;
    }
}
