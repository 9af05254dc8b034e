/*
 * Backs the de-para grid, where each row is a DeParaNaturezaOpPC object. Columns 0 to 2 show the
 * account group and the chosen PlanoContaSped's code and description, and column 3 holds the
 * search button. Only the group is typed, and setValueAt writes it straight into the row object.
 * The code and description change only through action, which the button column calls to pick an
 * account via the finder.
 */
package mentor.gui.frame.contabilidadefinanceira.naturezaoperacaopc.model;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.DeParaNaturezaOpPC;
import com.touchcomp.basementor.model.vo.PlanoContaSped;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class DeParaNaturezaOpTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public DeParaNaturezaOpTableModel(List objects) {
        super(objects);
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoButton.class;
            default:
                return Object.class;
        }
    }

    /**
     * Columns 1 and 2 are derived from the chosen PlanoContaSped and change only through action,
     * so they cannot be typed into.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * A row with no account yet shows empty strings in columns 1 and 2; column 3 and any other
     * index return null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaNaturezaOpPC vo = (DeParaNaturezaOpPC) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGrupoConta();
            case 1:
                if (vo.getPlanoContaSped() != null) {
                    return vo.getPlanoContaSped().getCodigo();
                }
                return "";
            case 2:
                if (vo.getPlanoContaSped() != null) {
                    return vo.getPlanoContaSped().getDescricao();
                }
                return "";
            default:
                return null;
        }
    }

    /**
     * Only column 0 is stored, and edits to any other column are ignored.
     */
    public void setValueAt(Object aValue, int row, int column) {
        DeParaNaturezaOpPC vo = (DeParaNaturezaOpPC) getObject(row);
        switch (column) {
            case 0: {
                String st = (String) aValue;
                // The check is on the trimmed text: "  AB12  " is stored as "AB12", while a
                // 6-character entry or null clears the group and shows an error. A blank entry
                // passes this check and is stored as an empty string.
                if ((st != null) && (st.trim().length() <= 5)) {
                    vo.setGrupoConta(st.trim());
                } else {
                    vo.setGrupoConta(null);
                    DialogsHelper.showError("Grupo de conta é obrigatório e deve possuir no máximo 5 caracteres.");
                }
                break;
            }
        }
    }

    /**
     * Opens a finder over PlanoContaSped for the clicked row. Cancelling, which yields null,
     * leaves the row unchanged.
     */
    @Override
    public void action(JTable table, int row, int column) {
        DeParaNaturezaOpPC vo = (DeParaNaturezaOpPC) getObject(row);
        PlanoContaSped pc = (PlanoContaSped) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaSpedDAO());
        if (pc != null) {
            // Only analytic accounts are attached. Choosing a synthetic one shows a notice and
            // keeps whatever account the row already had.
            if (pc.getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValue())) {
                vo.setPlanoContaSped(pc);
            } else {
                DialogsHelper.showInfo("Plano de Conta Sped não pode ser sintética.");
            }
        }
    }
}
