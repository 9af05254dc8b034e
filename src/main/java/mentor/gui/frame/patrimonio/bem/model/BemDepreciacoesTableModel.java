/*
 * Table model for an asset's depreciations, with four fixed, non-editable columns. The column
 * classes come from types, and getValueAt reads each DepreciacaoBem, reaching the CIAP period
 * through its item.
 */
package mentor.gui.frame.patrimonio.bem.model;

import com.touchcomp.basementor.model.vo.DepreciacaoBem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the depreciations of an asset (DepreciacaoBem), read only, in the columns of
 * BemDepreciacoesColumnModel: the depreciation, its CIAP period, its value and its depreciation
 * type.
 */
public class BemDepreciacoesTableModel extends StandardTableModel {

    /**
     * Column classes by index: identifier, period, value, type description. They must stay in step
     * with getColumnCount and the cases of getValueAt.
     */
    Class[] types = new Class[]{Long.class, Date.class, Double.class, String.class};

    public BemDepreciacoesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DepreciacaoBem vo = (DepreciacaoBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Requires every row to have an item with a CIAP depreciation; the asset screen's
                // query reaches its rows along the same path.
                return vo.getItemCiapDepreciacaoBaixaBem().getDepreciacaoCiap().getPeriodo();
            case 2:
                return vo.getValorDepreciacao();
            case 3:
                // Gives an empty string, not null, when the depreciation has no type or the type
                // has no depreciation kind.
                return vo.getBemTipoDepreciacao() != null && vo.getBemTipoDepreciacao().getTipoDepreciacao() != null
                        ? vo.getBemTipoDepreciacao().getTipoDepreciacao().getDescricao() : "";
            default:
                return null;
        }
    }
}
