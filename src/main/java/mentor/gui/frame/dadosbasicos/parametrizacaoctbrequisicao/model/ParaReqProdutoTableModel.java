/*
 * Shows a list of ParametrizacaoCtbProduto records as a read-only five-column table, one row per
 * list element. For each cell, getValueAt fetches the record's Produto and returns, by column, its
 * identifier, auxiliary code, name, unit-of-measure object or NCM code. The canEdit and types
 * arrays are indexed by column and hold five entries to match getColumnCount.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParaReqProdutoTableModel extends StandardTableModel {

    /**
     * All five flags are false, so no cell accepts editing.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{
            Integer.class, String.class, String.class, String.class, String.class
    };

    public ParaReqProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Casts the element at rowIndex; an element of any other type throws ClassCastException.
        ParametrizacaoCtbProduto param = (ParametrizacaoCtbProduto) getObjects().get(rowIndex);
        Produto produto = param.getProduto();
        switch (columnIndex) {
            case 0:
                return produto.getIdentificador();
            case 1:
                return produto.getCodigoAuxiliar();
            case 2:
                return produto.getNome();
            case 3:
                // Returns the unit-of-measure object itself, not one of its fields.
                return produto.getUnidadeMedida();
            case 4:
                // A product without an NCM skips this return and leaves the switch, so the method
                // returns null for the fifth column.
                if (produto.getNcm() != null) {
                    return produto.getNcm().getCodigo();
                }
        }
        return null;
    }

}
