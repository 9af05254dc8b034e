/*
 * Backs a table whose rows are ItemNotaTerceiros items. Each row shows the product's identifier,
 * auxiliary code and name, plus the item's unit of measure. Editing the unit cell copies the
 * chosen ItemUnidadeMedida's unit and conversion factor onto the item, then pushes that factor
 * down to every grade entry so the grade stays in step with the item. The lot cell is editable
 * unless the product is flagged as single-lot.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoLoteNFeTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ProdutoNFeTableModel.class);

    public ProdutoLoteNFeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        // Columns 3 to 5 have no case here and fall through to null. Column 6 returns the item's
        // current unit of measure.
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 6:
                return vo.getUnidadeMedida();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObjects().get(row);
        switch (column) {
            case 6:
                // The factor is read back from the item after it is set, so each grade entry gets
                // exactly the item's factor. For example, picking a unit with factor 12 sets 12 on
                // the item and on all its grade entries.
                ItemUnidadeMedida i = (ItemUnidadeMedida) aValue;
                vo.setUnidadeMedida(i.getUnidadeMedida());
                vo.setFatorConversao(i.getFatorConversao());
                for (GradeItemNotaTerceiros g : vo.getGrade()) {
                    g.setFatorConversao(vo.getFatorConversao());
                }
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return false;
        }
        if (columnIndex == 1) {
            return false;
        }
        if (columnIndex == 2) {
            return false;
        }
        if (columnIndex == 3) {
            ItemNotaTerceiros vo = (ItemNotaTerceiros) getObjects().get(rowIndex);
            // A null single-lot flag counts as not single-lot, so the cell stays editable; only
            // the value 1 locks it.
            if (vo.getProduto().getLoteUnico() == null) {
                return true;
            }
            if (vo.getProduto().getLoteUnico().shortValue() == (short) 1) {
                return false;
            }
            return true;
        }
        if (columnIndex == 6) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * Reads the lot of the first grade entry, so the grade list needs at least one entry or get(0)
     * throws.
     */
    private LoteFabricacao getLoteFabricacao(ItemNotaTerceiros vo) {
        return vo.getGrade().get(0).getLoteFabricacao();
    }
}
