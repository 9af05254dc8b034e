/*
 * Backs the table of responsible users, one RelPessoaContatoResp per row, laid out to match
 * RelPesContRespColumnModel. The "force user" checkbox in column 3 is the only stored edit. The
 * search button in column 4 triggers action(), which picks a replacement user. The replacement is
 * accepted only when forcing is switched on and the chosen user belongs to the same sector as the
 * row.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoResp;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class RelPesContRespTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(RelPesContRespTableModel.class);

    public RelPesContRespTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the checkbox (3) and the search button (4) accept input; sector, user and date are
     * read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        RelPessoaContatoResp vo = (RelPessoaContatoResp) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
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
                return Boolean.class;
            default:
                return Object.class;
        }

    }

    /**
     * Column 4 has no value of its own because it only hosts the search button.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoResp vo = (RelPessoaContatoResp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSetorUsuario();
            case 1:
                return vo.getUsuario();
            case 2:
                return vo.getDataMovimentacao();
            case 3:
                return ToolMethods.isAffirmative(vo.getForcarUsuario());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RelPessoaContatoResp vo = (RelPessoaContatoResp) getObject(row);
        switch (column) {
            case 3:
                Boolean temp = (Boolean) aValue;
                // Stores the checkbox as a short flag, 1 for ticked and 0 for unticked, which
                // getValueAt reads back through ToolMethods.isAffirmative.
                vo.setForcarUsuario((temp) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    /**
     * Runs when the search button is clicked. It returns early, without changing anything, for a
     * missing row, a row where forcing is off, a cancelled search or a user from another sector.
     */
    @Override
    public void action(JTable jtable, int row, int column) {
        RelPessoaContatoResp vo = (RelPessoaContatoResp) getObject(row);
        if (vo == null) {
            return;
        }
        if (!ToolMethods.isAffirmative(vo.getForcarUsuario())) {
            DialogsHelper.showInfo("Marque Forçar Usuario antes de continuar.");
            return;
        }
        // Opens the generic finder over the user table and waits for a single selection; null
        // means the user closed it without choosing.
        Usuario user = ((Usuario) FinderFrame.findOne(DAOFactory.getInstance().getDAOUsuario()));
        if (user == null) {
            return;
        }
        // Sectors are compared with ToolMethods.isEquals. Only when they match is the row's user
        // replaced by the chosen one.
        if (!ToolMethods.isEquals(user.getSetorUsuario(), vo.getSetorUsuario())) {
            DialogsHelper.showInfo("Usuário selecionado deve ser do mesmo setor do registro selecionado.");
            return;
        }
        vo.setUsuario(user);
    }
}
