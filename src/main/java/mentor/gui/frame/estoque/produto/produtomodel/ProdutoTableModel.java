/*
 * Read-only product listing with six columns: identifier, auxiliary code, name, unit and NCM
 * entities, and an active flag derived from the product's short status.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Produto rows. Column indexes line up with ProdutoColumnModel.
 */
public class ProdutoTableModel extends StandardTableModel {

    public ProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Six columns, matched one to one by the cases 0 to 5 in getColumnClass and getValueAt.
        return 6;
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
                // Unit and NCM are handed over as entities, so their display depends on the column
                // model or on toString.
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, so the class needs no setValueAt override.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Produto vo = (Produto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoAuxiliar();
            case 2:
                return vo.getNome();
            case 3:
                return vo.getUnidadeMedida();
            case 4:
                return vo.getNcm();
            case 5:
                // Ativo is compared with Short 1: a value of 1 gives true, while 0 or null give
                // false. Calling equals on the constant keeps a null status from throwing.
                return Short.valueOf((short) 1).equals(vo.getAtivo());
        }
        return null;
    }
}
