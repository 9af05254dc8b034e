/*
 * Presents a list of ClasProdPerigDeParaItem rows in a Swing table. Each row shows its identifier,
 * the UN number and product name of its linked ClasProdutosPerigosos, a search button, and a codes
 * string. Typing a number into the UN column looks up a class by numeroOnu and replaces the row's
 * link. Clicking the button opens a finder for the same choice. The codes column is edited as
 * plain text, and every other column is read-only.
 */
package mentor.gui.frame.cadastros.transportes.clasprodperigdepara.model;

import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ProdPerigItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(ProdPerigItemTableModel.class);

    public ProdPerigItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3 is typed as ContatoButton so it can carry the search button, although
        // getValueAt returns null for it.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoButton.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 1, 3 and 4 accept edits, so the identifier and the product name can change
        // only by relinking the class through column 1 or the button.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClasProdPerigDeParaItem q = (ClasProdPerigDeParaItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return q.getIdentificador();
            case 1:
                // An item with no class linked shows empty UN and product cells instead of
                // throwing.
                if (q.getClasProdutosPerigosos() != null) {
                    return q.getClasProdutosPerigosos().getNumeroOnu();
                } else {
                    return null;
                }
            case 2:
                if (q.getClasProdutosPerigosos() != null) {
                    return q.getClasProdutosPerigosos().getNomeProduto();
                } else {
                    return null;
                }
            case 4:
                return q.getCodigos();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ClasProdPerigDeParaItem q = (ClasProdPerigDeParaItem) getObject(row);
        // Edits to any column other than 1 and 4, including the button column, change nothing on
        // the item.
        switch (column) {
            case 1:
                // The lookup result replaces the link even when it is null, so a failed lookup
                // such as typing "12a" clears any class the row had before.
                q.setClasProdutosPerigosos(getClasseProdPerigoso((String) aValue));
                break;
            case 4:
                q.setCodigos((String) aValue);
                break;

        }
    }

    /**
     * Returns null, after showing an error dialog and logging, when the search throws
     * ExceptionService or the text is not a valid number, so callers must accept a null class.
     */
    private ClasProdutosPerigosos getClasseProdPerigoso(String string) {
        try {
            // The text must parse as an Integer to match numeroOnu: "1203" is searched, while "
            // 1203" or an empty cell throws NumberFormatException and ends in the error dialog.
            return (ClasProdutosPerigosos) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getClasProdutosPerigososDAO(), "numeroOnu", Integer.valueOf(string), 0);
        } catch (ExceptionService | NumberFormatException ex) {
            DialogsHelper.showError("Erro ao pesquisar a classe de produtos perigosos.");
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    /**
     * The column argument is not used, so a click is handled the same way whichever column reports
     * it.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ClasProdPerigDeParaItem q = (ClasProdPerigDeParaItem) getObject(row);
        // A record chosen in the finder replaces the row's class; if it returns nothing the
        // current link is kept.
        ClasProdutosPerigosos classe = (ClasProdutosPerigosos) FinderFrame.findOne(DAOFactory.getInstance().getClasProdutosPerigososDAO());
        if (classe != null) {
            q.setClasProdutosPerigosos(classe);
        }

    }

}
