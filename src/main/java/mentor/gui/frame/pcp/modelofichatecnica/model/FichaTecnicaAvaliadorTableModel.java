/*
 * Backs the evaluator table with a list of FichaTecnicaAvaliador objects, one row per object, in
 * the nine-column layout of FichaTecnicaAvaliadorColumnModel. Each of the three groups reads one
 * related item (gross value, net value, moisture) and shows its identifier and description. The
 * third column of each group is typed as a button column. canEdit and types are indexed by column
 * and must stay as long as each other, since getColumnCount comes from types and isCellEditable
 * indexes canEdit with the same range. Two helpers fetch an ItemModeloFichaTecnica, one through
 * the finder frame and one by primary key.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import com.touchcomp.basementor.model.vo.FichaTecnicaAvaliador;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class FichaTecnicaAvaliadorTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public FichaTecnicaAvaliadorTableModel(List objects) {
        super(objects);
    }

    /**
     * Per-column editable flags: identifier columns 0, 3 and 6 and button columns 2, 5 and 8 are
     * true, and description columns 1, 4 and 7 are false.
     */
    boolean[] canEdit = new boolean[]{true, false, true, true, false, true, true, false, true};

    /**
     * Identifier columns are Long, so the 0l fallbacks in getValueAt match the declared class;
     * button columns use ContatoButtonColumn.
     */
    Class[] types = new Class[]{Long.class, String.class, ContatoButtonColumn.class, Long.class, String.class, ContatoButtonColumn.class, Long.class, String.class, ContatoButtonColumn.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Maps each column to a field of the row's related item. When that item is null, identifier
     * columns give 0 and description columns an empty string, so a row with no gross value shows 0
     * and a blank in columns 0 and 1. Button columns 2, 5 and 8 fall through to null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a FichaTecnicaAvaliador, or this cast throws
        // ClassCastException.
        FichaTecnicaAvaliador ficha = (FichaTecnicaAvaliador) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                if (ficha.getItemVlrBruto() != null) {
                    return ficha.getItemVlrBruto().getIdentificador();
                }
                return 0l;
            case 1:
                if (ficha.getItemVlrBruto() != null) {
                    return ficha.getItemVlrBruto().getDescricao();
                }
                return "";
            case 3:
                if (ficha.getItemVlrLiquido() != null) {
                    return ficha.getItemVlrLiquido().getIdentificador();
                }
                return 0l;
            case 4:
                if (ficha.getItemVlrLiquido() != null) {
                    return ficha.getItemVlrLiquido().getDescricao();
                }
                return "";
            case 6:
                if (ficha.getUmidade() != null) {
                    return ficha.getUmidade().getIdentificador();
                }
                return 0l;
            case 7:
                if (ficha.getUmidade() != null) {
                    return ficha.getUmidade().getDescricao();
                }
                return "";
        }
        return null;
    }

    @Override
    public void action(JTable arg0, int arg1, int arg2) {

    }

    /**
     * Lets the user pick an item through FinderFrame.findOne over the item DAO and returns the
     * selection cast to ItemModeloFichaTecnica.
     */
    public ItemModeloFichaTecnica getItemModeloFichaTecnica(FichaTecnicaAvaliador vo) {
        return ((ItemModeloFichaTecnica) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOItemModeloFichaTecnica()));
    }

    /**
     * Looks up an item by primary key. On ExceptionService it logs the error, shows a dialog with
     * the exception message and returns null, so callers must check for null.
     */
    public ItemModeloFichaTecnica getItemModeloFichaTecnicaID(Long id) {
        ItemModeloFichaTecnica item;
        try {
            item = (ItemModeloFichaTecnica) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOItemModeloFichaTecnica(), id);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Item Modelo Ficha Técnica. " + ex.getMessage());
            item = null;
        }

        return item;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

}
