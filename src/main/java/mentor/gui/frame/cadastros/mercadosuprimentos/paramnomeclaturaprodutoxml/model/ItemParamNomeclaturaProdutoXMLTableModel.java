/*
 * Lists ItemParamNomeclaturaProdutoXML rows. The product's identifier and the product itself are
 * read only. The description and the flag for concatenating the product's additional information
 * can be edited and are written back to the row, and each edit fires a cell update.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model;

import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemParamNomeclaturaProdutoXML rows. Column indexes line up with ItemParamNomeclaturaProdutoXMLColumnModel.
 */
public class ItemParamNomeclaturaProdutoXMLTableModel extends StandardTableModel {

    public ItemParamNomeclaturaProdutoXMLTableModel(List objects) {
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
                return String.class;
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
        ItemParamNomeclaturaProdutoXML vo = (ItemParamNomeclaturaProdutoXML) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no product shows an empty id cell instead of failing.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                // Returns the product entity itself. Its Object column class leaves display to the
                // default renderer, which uses toString.
                return vo.getProduto();
            case 2:
                return vo.getDescricao();
            case 3:
                // Only a stored 1 shows as checked. A null or any other value reads as unchecked
                // without failing.
                return Short.valueOf((short) 1).equals(vo.getConcatInfAddProduto());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemParamNomeclaturaProdutoXML vo = (ItemParamNomeclaturaProdutoXML) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The String cast matches the String class declared for column 2.
                vo.setDescricao((String) aValue);
                break;
            case 3:
                // Stored as short 1 or 0, the form getValueAt compares against, with anything but
                // Boolean.TRUE becoming 0.
                vo.setConcatInfAddProduto(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
        // Fired for every edit so the redrawn cell reads the new value from the row.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
