package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.ItemGradeGrupoFormProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemGradeGrupoFormProduto rows. Column indexes line up with ItemGrupoProdGrupoFormColumnModel.
 */
public class ItemGrupoProdGrupoFormTableModel extends StandardTableModel {

    public ItemGrupoProdGrupoFormTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemGradeGrupoFormProduto vo = (ItemGradeGrupoFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGrupoProdutos();
            case 2:
                return vo.getQuantidade();
            case 3:
                return Short.valueOf((short) 1).equals(vo.getNaoRequisitarAutomatico());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemGradeGrupoFormProduto vo = (ItemGradeGrupoFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setQuantidade((Double) aValue);
                break;
            case 3:
                vo.setNaoRequisitarAutomatico(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
