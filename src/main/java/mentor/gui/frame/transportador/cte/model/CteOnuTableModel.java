/*
 * Backs a table of CteOnu rows, each linking a CT-e to a dangerous-goods class and holding two
 * quantities. Columns 0 and 1 show the class's UN number and product name. Column 2 is a button
 * cell with no value, and columns 3 and 4 edit the quantities. A class is set either from a UN
 * number passed to setValueAt, resolved by a criteria query, or by picking it in the finder window
 * opened by action. Query errors are logged, shown in a dialog, and leave the class null.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementor.model.vo.CteOnu;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class CteOnuTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(CteOnuTableModel.class);

    public CteOnuTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 3 and 4 are declared Double, so the table's editor supplies Double values, which
        // setValueAt casts directly.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 2 to 4 accept edits from the table, even though setValueAt also handles
        // column 0.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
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
        CteOnu cteOnu = (CteOnu) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both class-derived columns stay empty until a class is set.
                if (cteOnu.getClasProdutosPerigosos() != null)
                    return cteOnu.getClasProdutosPerigosos().getNumeroOnu();
                return null;
            case 1:
                if (cteOnu.getClasProdutosPerigosos() != null)
                    return cteOnu.getClasProdutosPerigosos().getNomeProduto();
                return null;
            case 2:
                // The button cell carries no data; clicking it reaches action.
                return null;
            case 3:
                return cteOnu.getQtdTotalProd();
            case 4:
                return cteOnu.getQtdTpVolumes();
            default:
                return null;
        }
    }

    /**
     * Column 0 finds the class by its UN number; columns 3 and 4 store the quantities typed.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CteOnu cteOnu = (CteOnu) getObject(row);
        switch (column) {
            case 0:
                cteOnu.setClasProdutosPerigosos(getClasseProdPerigoso((String) aValue));
                break;
            case 3:
                cteOnu.setQtdTotalProd((Double) aValue);
                break;
            case 4:
                cteOnu.setQtdTpVolumes((Double) aValue);
                break;
        }
    }

    private ClasProdutosPerigosos getClasseProdPerigoso(String numeroOnu) {
        try {
            // Matches the given number against the nOnu field and asks for a single result; on
            // ExceptionService the method falls through to return null.
            return (ClasProdutosPerigosos) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getClasProdutosPerigososDAO(), "nOnu", numeroOnu, 0);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar a classe de produtos perigosos.");
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        CteOnu cteOnu = (CteOnu) getObject(row);
        // Whatever FinderFrame.findOne returns replaces the class directly, so a null result
        // clears it.
        cteOnu.setClasProdutosPerigosos((ClasProdutosPerigosos) FinderFrame.findOne(DAOFactory.getInstance().getClasProdutosPerigososDAO()));
    }
}
