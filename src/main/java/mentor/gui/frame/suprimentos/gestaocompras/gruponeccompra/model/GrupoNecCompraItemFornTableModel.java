package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.List;

import javax.swing.JTable;

import contato.swing.table.column.ContatoButtonColumnListener;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentorcore.dao.CoreDAOFactory;

/**
 * Table model over the purchase need chosen in the group screen (one NecessidadeCompra row).
 * Column indexes line up with GrupoNecCompraItemFornColumnModel; the "Pesquisar" button of column
 * 4 lets the user pick another colour grade for the need.
 */
public class GrupoNecCompraItemFornTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public GrupoNecCompraItemFornTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 3:
                return vo.getQuantidadeNecessidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        if (columnIndex == 3) {
            vo.setQuantidadeNecessidade((Double) aValue);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    /**
     * The button of column 4: the first colour grade picked in the finder replaces the need's
     * grade; a cancelled search keeps it.
     */
    @Override
    public void action(JTable table, int row, int column) {
        List found = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor());
        if (found != null && !found.isEmpty()) {
            NecessidadeCompra vo = (NecessidadeCompra) getObject(row);
            vo.setGradeCor((GradeCor) found.get(0));
            fireTableRowsUpdated(row, row);
        }
    }
}
