/*
 * Renders table cells and paints unselected rows in white on red when the row's payment condition
 * equals the one set on the renderer. The table must be a ContatoTable whose row objects are
 * HashMaps holding the condition under the key "condicoesPagamento". With no condition set, cells
 * look exactly as the base renderer draws them.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;

import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JTable;

public class LineSelectionTableCellRenderer extends ContatoTableCellRenderer {

    private CondicoesPagamento condPagamento;

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        HashMap h = (HashMap) ((ContatoTable) table).getObject(row);
        CondicoesPagamento cond = (CondicoesPagamento) h.get("condicoesPagamento");
        // The base renderer runs first, so the colors set below override the ones it chose.
        Component result = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        //alter the component's background/foreground color
        if (!isSelected) {
            if (getCondPagamento() != null) {
                if (getCondPagamento().equals(cond)) {
                    result.setForeground(Color.white);
                    result.setBackground(Color.RED);
                }
            }
        }
        return result;
    }

    public CondicoesPagamento getCondPagamento() {
        return condPagamento;
    }

    /**
     * Setting null turns highlighting off. The comparison uses the equals of the configured
     * condition.
     */
    public void setCondPagamento(CondicoesPagamento condPagamento) {
        this.condPagamento = condPagamento;
    }
}
