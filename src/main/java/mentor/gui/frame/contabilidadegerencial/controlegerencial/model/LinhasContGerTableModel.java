/*
 * Supplies cell values for the management-control line table, where each row is a
 * ControleGerLinha. Column 0 shows the row's text. Every other column takes one
 * ControleGerLinhaVlr from the row's value list, chosen by that column's ItemDetalheTabela, and
 * calls a getter on it by reflection.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

public class LinhasContGerTableModel extends StandardTableModel {

    private List<ItemDetalheTabela> itens;
    private Class classToShow;

    public LinhasContGerTableModel(List objects, List<ItemDetalheTabela> itens, Class classToShow) {
        super(objects);
        this.itens = itens;
        this.classToShow = classToShow;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        }
        return Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        if (columnIndex == 0) {
            return getObject(rowIndex).toString();
        }
        try {
            ControleGerLinha linha = (ControleGerLinha) getObject(rowIndex);
            ItemDetalheTabela item = itens.get(columnIndex);
            // Only a no-argument method declared on classToShow itself is found, not an inherited
            // one; an unknown name throws and ends in the catch below, which logs it and returns
            // null.
            Method metodo = classToShow.getDeclaredMethod(item.getMethod());

            // A row with fewer values than the item expects shows an empty cell: with indexObject
            // 2 and two values, 2 > 1 and null is returned.
            if (item.getIndexObject() > linha.getValoresLinhas().size() - 1) {
                return null;
            }

            ControleGerLinhaVlr valor = linha.getValoresLinhas().get(item.getIndexObject());
            return metodo.invoke(valor);
        } catch (Exception ex) {
            Logger.getLogger(LinhasContGerTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return 0;
    }
}
