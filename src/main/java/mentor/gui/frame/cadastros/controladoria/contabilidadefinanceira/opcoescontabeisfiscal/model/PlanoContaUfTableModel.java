/*
 * A table model that shows OpcoesContabeisGNREUF rows, one row per state, with the linked plan
 * account, and lets the user pick that account through a button column. getValueAt reads each
 * row's state abbreviation and its account's reduced code, code and description. A click on the
 * button column comes in through action, which calls setPlanoConta to run the analytic-account
 * lookup and store the result on the row. The canEdit and types arrays are indexed by column and
 * must stay the same length as getColumnCount and PlanoContaUfColumnModel.
 */
package mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.model;

import com.touchcomp.basementor.model.vo.OpcoesContabeisGNREUF;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

public class PlanoContaUfTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Records lookup failures before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Every element of the list is cast to OpcoesContabeisGNREUF when it is read, so the list must
     * hold only that type.
     */
    public PlanoContaUfTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 4, the button column, is editable, so it is the only cell that takes clicks; the
     * four text columns stay read-only.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, true
    };
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, ContatoButtonColumn.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Looks up canEdit directly, so a column index of 5 or more throws
        // ArrayIndexOutOfBoundsException.
        return canEdit[columnIndex];
    }

    /**
     * Reports five columns, matching canEdit, types and the column model, with the
     * button at index 4.
     */
    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each value is read live from the row object, so a new plan account shows up the next
        // time the cell is painted.
        OpcoesContabeisGNREUF vo = (OpcoesContabeisGNREUF) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getUnidadeFederativa() != null) {
                    return vo.getUnidadeFederativa().getSigla();
                }
                return "";
            case 1:
                // Columns 1 to 3 all come from the same plan account; a row with no account shows
                // three empty strings instead of failing on null.
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getReduzida();
                }
                return "";
            case 2:
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getCodigo();
                }
                return "";
            case 3:
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getDescricao();
                }
                return "";

            // Column 4, the button, has no value of its own and falls through to null here.
            default:
                return null;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {

        // The row is fetched before the column check, so a click on any column casts that row's
        // object.
        OpcoesContabeisGNREUF vo = (OpcoesContabeisGNREUF) this.getObject(rowIndex);
        // Only the button column starts the account search; other column indexes are ignored.
        if (columnIndex == 4) {
            setPlanoConta(vo);
        }
    }

    private void setPlanoConta(OpcoesContabeisGNREUF vo) {
        try {
            // The assignment happens only if the lookup returns normally; if it throws, the row
            // keeps the account it already had.
            vo.setPlanoConta(PlanoContaUtilities.findPlanoContaAnalitico());
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            // The user sees the exception message, and the full stack trace goes only to the log.
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
