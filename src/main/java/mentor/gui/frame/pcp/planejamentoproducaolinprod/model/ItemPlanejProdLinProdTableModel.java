/*
 * Adapts a list of ItemPlanejamentoProdLinProd objects to a ten-column table, one row per item in
 * list order. getValueAt reads product data through each item's grade-color chain along with its
 * stored quantities, setValueAt writes edited cells back into the same item, and isCellEditable
 * decides which cells the user may change. Column 8 ties the others together: it shows and sets
 * the manual-entry flag, and that flag decides whether column 9 can be edited.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPlanejProdLinProdTableModel extends StandardTableModel {

    public ItemPlanejProdLinProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row's item is fetched on every call because column 9's answer depends on its current
        // flag.
        ItemPlanejamentoProdLinProd vo = (ItemPlanejamentoProdLinProd) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                // Production quantity is editable only while the manual flag holds 1; a null flag
                // counts as not manual, so the cell stays locked.
                return (vo.getInfManual() != null && vo.getInfManual().shortValue() == (short) 1);
        }

        return false;
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the number of cases handled below and to the ten columns of
        // ItemPlanejProdLinProdColumnModel.
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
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
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                // Boolean lets the standard JTable renderer show the manual flag as a check box.
                return Boolean.class;
            case 9:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPlanejamentoProdLinProd vo = (ItemPlanejamentoProdLinProd) getObject(rowIndex);
        switch (columnIndex) {
            // Column 4 is never editable through the table, so this branch only runs when
            // setValueAt is called directly.
            case 4: {
                vo.setQuantidadeEstoque((Double) aValue);
                break;
            }
            case 7: {
                vo.setQuantidadeInf((Double) aValue);
                break;
            }
            case 8: {
                // The check box value is stored as a short: true becomes 1 and false becomes 0,
                // which in turn unlocks or locks column 9.
                if ((Boolean) aValue) {
                    vo.setInfManual((short) 1);
                } else {
                    vo.setInfManual((short) 0);
                }
                break;
            }
            case 9: {
                vo.setQuantidadeProducao((Double) aValue);
                break;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanejamentoProdLinProd vo = (ItemPlanejamentoProdLinProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            }

            case 1: {
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            }

            case 2: {
                // Joins product and color names, e.g. a product "Shirt" with color "Blue" gives
                // "Shirt - Blue".
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + vo.getGradeCor().getCor().getNome();
            }

            case 3: {
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            }

            case 4: {
                return vo.getQuantidadeEstoque();
            }

            case 5: {
                return vo.getQuantidadePtoRessuprimento();
            }

            case 6: {
                return vo.getQuantidadeBasePedidos();
            }

            case 7: {
                return vo.getQuantidadeInf();
            }

            case 8: {
                return (vo.getInfManual() != null && vo.getInfManual().shortValue() == (short) 1);
            }

            case 9: {
                return vo.getQuantidadeProducao();
            }

        }
        return null;
    }
}
