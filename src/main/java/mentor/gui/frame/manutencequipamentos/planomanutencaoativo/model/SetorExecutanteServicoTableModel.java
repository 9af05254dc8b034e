package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Executing sectors of an asset maintenance plan: the sector and the supplier that does its
 * services, which starts as the sector's own supplier and can be changed with the button column.
 */
public class SetorExecutanteServicoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final Class[] types = new Class[]{Long.class, String.class, Object.class, String.class};

    public SetorExecutanteServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SetorExecutanteServicos vo = (SetorExecutanteServicos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSetorExecutante() != null ? vo.getSetorExecutante().getIdentificador() : null;
            case 1:
                return vo.getSetorExecutante() != null ? vo.getSetorExecutante().toString() : null;
            case 3:
                return vo.getFornecedor() != null ? vo.getFornecedor().toString() : null;
        }
        return null;
    }

    /**
     * The button column picks the supplier with the finder; a cancelled finder keeps the one the
     * row had.
     */
    @Override
    public void action(JTable table, int row, int column) {
        Fornecedor fornecedor = (Fornecedor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFornecedor());
        if (fornecedor != null) {
            ((SetorExecutanteServicos) getObject(row)).setFornecedor(fornecedor);
            fireTableRowsUpdated(row, row);
        }
    }
}
