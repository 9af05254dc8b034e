package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Items of a goods reception, one per purchase order item; columns as ItemRecepcaoColumnModel. The
 * unit chosen in the conversion column gives the order item its unit and conversion factor.
 */
public class ItemRecepcaoTableModel extends StandardTableModel {

    private static final Class[] columnClass = {Long.class, Long.class, Date.class, String.class, Long.class, String.class,
        String.class, String.class, Double.class};

    public ItemRecepcaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return columnClass.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRecepcaoMercadorias vo = (ItemRecepcaoMercadorias) getObject(rowIndex);
        ItemOrdemCompra item = vo.getItemOrdemCompra();
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return item.getOrdemCompra().getIdentificador();
            case 2:
                return item.getOrdemCompra().getDataEmissao();
            case 3:
                // the order keeps no payment condition of its own: the cell stays empty
                return null;
            case 4:
                return item.getProduto().getIdentificador();
            case 5:
                return item.getProduto().getCodigoAuxiliar();
            case 6:
                return item.getProduto().getNome();
            case 7:
                return item.getCentroCusto() != null ? item.getCentroCusto().getNome() : null;
            case 8:
                return item.getFatorConversao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // only the conversion column is editable: its combo offers the product's units
        ItemOrdemCompra item = ((ItemRecepcaoMercadorias) getObject(rowIndex)).getItemOrdemCompra();
        ItemUnidadeMedida unidade = (ItemUnidadeMedida) aValue;
        item.setUnidadeMedida(unidade.getUnidadeMedida());
        item.setFatorConversao(unidade.getFatorConversao());
    }
}
