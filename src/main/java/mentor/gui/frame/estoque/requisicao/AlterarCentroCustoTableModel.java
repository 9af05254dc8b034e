/*
 * Backs a six-column table of ItemRequisicao rows where each item's cost center can be changed in
 * two ways. The user can type an id into column 3, which setValueAt handles, or press the button
 * in column 5, which the button column reports through action. Both routes call
 * pesquisarCentroCusto, which loads by primary key when given an id and opens a finder dialog when
 * given null, then write the result straight onto the item. Columns 0 to 2 read from the item's
 * product and columns 3 to 4 from its current cost center.
 */
package mentor.gui.frame.estoque.requisicao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class AlterarCentroCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final TLogger logger = TLogger.get(AlterarCentroCustoTableModel.class);

    public AlterarCentroCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; only the typed cost-center id (3) and the search button (5) accept edits.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, true, false, true
    };

    Class[] types = new Class[]{
        Long.class, String.class, String.class, Long.class, String.class, ContatoButtonColumn.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRequisicao vo = (ItemRequisicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                if (vo.getCentroCusto() != null) {
                    return vo.getCentroCusto().getIdentificador();
                }
                // With no cost center the id cell shows 0 rather than an empty value, keeping to
                // the Long column type.
                return 0L;
            case 4:
                if (vo.getCentroCusto() != null) {
                    return vo.getCentroCusto().getNome();
                }
                return "";
        }
        return null;
    }

    public void setValueAt(Object aValue, int row, int column) {
        ItemRequisicao vo = (ItemRequisicao) getObject(row);
        switch (column) {
            case 3:
                // A null value is ignored, so clearing the cell keeps the current cost center.
                if (aValue != null) {
                    vo.setCentroCusto(pesquisarCentroCusto((Long) aValue));
                }
                break;
        }

    }

    public void action(JTable table, int row, int column) {
        ItemRequisicao vo = (ItemRequisicao) getObject(row);
        // Passing null makes the lookup open the finder dialog instead of searching by key.
        if (column == 5) {
            vo.setCentroCusto(pesquisarCentroCusto(null));
        }

    }

    /**
     * On ExceptionService the error is logged and shown and null is returned, so the caller sets
     * the item's cost center to null.
     */
    private CentroCusto pesquisarCentroCusto(Long idCentroCusto) {
        try {
            CentroCusto centroCusto;
            if (idCentroCusto != null) {
                centroCusto = (CentroCusto) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCentroCusto(), idCentroCusto);
            } else {
                centroCusto = (CentroCusto) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCentroCusto());
            }
            return centroCusto;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Centro de Custo. " + ex.getMessage());
            return null;
        }
    }

}
