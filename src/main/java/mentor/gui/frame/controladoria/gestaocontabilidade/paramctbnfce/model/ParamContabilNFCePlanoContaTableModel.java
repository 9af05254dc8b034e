/*
 * Backs a table whose rows are ParamContabilNFCePlanoConta objects, each pairing a payment method
 * with a PlanoConta. An account is assigned in one of two ways: by typing a reduced code into
 * column 1, which setValueAt passes to findPc, or by clicking the button in column 4, which action
 * resolves through findPc(null). Both paths share findPc, which turns any lookup error into an
 * error dialog and a null account. Columns 2 and 3 only mirror the assigned account and are
 * refreshed from it on each read.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model;

import com.touchcomp.basementor.model.vo.ParamContabilNFCePlanoConta;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.exceptions.ExceptionService;

public class ParamContabilNFCePlanoContaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final static TLogger logger = TLogger.get(ParamContabilNFCePlanoContaTableModel.class);

    public ParamContabilNFCePlanoContaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the typed reduced code (1) and the button column (4) are editable. The payment
        // method, code and description are read-only views.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return ContatoButton.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits outside column 1 are ignored. A failed lookup returns null and so clears any
        // account the row already had.
        ParamContabilNFCePlanoConta g = (ParamContabilNFCePlanoConta) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                g.setPlanoConta(findPc((String) aValue));
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamContabilNFCePlanoConta s = (ParamContabilNFCePlanoConta) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every row needs a payment method here. The label joins its identifier and
                // description, so identifier 3 and description "Cash" show as "3 - Cash".
                return s.getMeioPagamento().getIdentificador() + " - " + s.getMeioPagamento().getDescricao();
            case 1:
                if (s.getPlanoConta() != null) {
                    return (s.getPlanoConta().getReduzida());
                }
                return null;
            case 2:
                if (s.getPlanoConta() != null)
                    return (s.getPlanoConta().getCodigo());
                return null;
            case 3:
                if (s.getPlanoConta() != null)
                    return (s.getPlanoConta().getDescricao());
                return null;
            case 4:
                // The button cell carries no value; its ContatoButton type comes from
                // getColumnClass.
                return null;
            default:
                return null;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        ParamContabilNFCePlanoConta l = (ParamContabilNFCePlanoConta) this.getObject(row);

        // Only the button column starts a lookup. Passing null skips the typed-code path, and
        // whatever comes back, including null on error, replaces the row's account.
        if (column == 4) {
            PlanoConta pc = findPc(null);
            l.setPlanoConta(pc);
        }
    }

    /**
     * Null or blank input goes to the parameterless findPlanoContaAnalitico. Any other text is
     * first passed through completaZerosEsquerda with length 5 and then looked up by that string.
     * Any of the three caught exceptions is logged, its message is shown in an error dialog, and
     * null is returned, so callers must accept a null account.
     */
    private PlanoConta findPc(String string) {
        try {

            if (string != null && string.trim().length() > 0) {
                string = ContatoFormatUtil.completaZerosEsquerda(string, 5);
                return PlanoContaUtilities.findPlanoContaAnalitico(string);
            }

            return PlanoContaUtilities.findPlanoContaAnalitico();
        } catch (ContaSinteticaException | ExceptionService | ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }

    }

}
