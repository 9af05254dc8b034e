package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.ItemGrupoProdGupoFormProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the product groups of the formulation (ItemGrupoProdGupoFormProduto rows, as
 * the screen adds them). Column indexes line up with ItemGrupoProdGrupoFormColumnModel; the item
 * holds only its group, so the quantity, requisition nature and flag columns stay empty.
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemGrupoProdGupoFormProduto vo = (ItemGrupoProdGupoFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGrupoProdutos();
        }
        return null;
    }
}
