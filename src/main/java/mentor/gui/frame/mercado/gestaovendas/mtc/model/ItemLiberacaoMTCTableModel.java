/*
 * Table model that shows one ItemLiberacaoMTC per row across fifteen columns and lets the user
 * change only the commission percentage. getValueAt reads product data and stored values from each
 * row object. setValueAt writes column 13 back and recalculates the commission value from it, so
 * the two commission columns stay in step.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc.model;

import com.touchcomp.basementor.model.vo.ItemLiberacaoMTC;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemLiberacaoMTCTableModel extends StandardTableModel {

    /**
     * <p>
     * Método Construtor da Classe.</p>
     *
     * @param objects
     */
    public ItemLiberacaoMTCTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes by index, returned by getColumnClass. Its fifteen entries must line up with
     * getColumnCount and with the column model's indices, or a lookup past the end throws.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class,
        Double.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    /**
     * Column 13, the commission percentage, is the only editable cell in every row.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 13:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 15;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are the objects of the list given to the constructor, cast to ItemLiberacaoMTC.
        // Columns 0 to 2 reach through the product, and column 2 further through its unit of
        // measure.
        ItemLiberacaoMTC vo = (ItemLiberacaoMTC) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 3:
                return vo.getQuantidade();
            case 4:
                return vo.getValorCusto();
            case 5:
                return vo.getValorVenda();
            case 6:
                return vo.getValorLucro();
            case 7:
                return vo.getMarkup();
            case 8:
                return vo.getPercentualMTC();
            case 9:
                return vo.getPercOperacional();
            case 10:
                return vo.getValorOperacional();
            case 11:
                return vo.getValorTotal();
            case 12:
                return vo.getValorTotalComImposto();
            case 13:
                return vo.getPercentualComissao();                
            case 14:
                return vo.getValorComissao();                                
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        ItemLiberacaoMTC vo = (ItemLiberacaoMTC) getObjects().get(row);
        switch (column) {
            case 13: {
                // The edited value arrives as the Double that types declares for column 13.
                vo.setPercentualComissao((Double) aValue);
                // The commission value is sale price times quantity times the percentage over 100.
                // For example, price 20.0, quantity 3 and 5 give 20.0*3*0.05 = 3.0. Edits to any
                // other column fall through the switch and change nothing.
                vo.setValorComissao(vo.getValorVenda()*vo.getQuantidade()*(vo.getPercentualComissao() / 100));
                break;
            }
        }
    }
}
