/*
 * Supplies read-only cell values for the control table. Column 0 shows each row object's toString.
 * Every other column calls, through reflection, the no-argument getter named by that column's
 * ItemDetalheTabela on one ControleContLinhaVlr of the row's ControleContLinha.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;

public class LinhasContContabilTableModel extends StandardTableModel {

    private List<ItemDetalheTabela> itens;
    private Class classToShow;

    public LinhasContContabilTableModel(List objects, List<ItemDetalheTabela> itens, Class classToShow) {
        super(objects);
        this.itens = itens;
        this.classToShow = classToShow;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        // Column 0 is text. All other columns are declared Double, so their getters are expected
        // to return numbers.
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
            Object ob = this.getObject(rowIndex).toString();
            return ob;
        }
        try {
            ControleContLinha h = (ControleContLinha) this.getObject(rowIndex);
            ItemDetalheTabela item = itens.get(columnIndex);
            // getDeclaredMethod finds only methods declared directly on classToShow, not inherited
            // ones.
            Method m = classToShow.getDeclaredMethod(item.getMethod());
            // An index past the end gives an empty cell. Example: a line with 3 values and
            // indexObject 3 returns null.
            if (item.getIndexObject() > h.getValoresLinhas().size() - 1) {
                return null;
            }
            ControleContLinhaVlr vlr = h.getValoresLinhas().get(item.getIndexObject());
            Object ob = m.invoke((Object) vlr);
            return ob;
        } catch (Exception ex) {
            Logger.getLogger(LinhasContContabilTableModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }


    }

    @Override
    public int getColumnCount() {
        return 0;
    }
}
