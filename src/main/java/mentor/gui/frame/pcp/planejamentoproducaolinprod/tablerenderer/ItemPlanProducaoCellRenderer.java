package mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer;

import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the production route and product formulation chosen for a planned item; a cell still
 * without a choice says so on a light red background, since the order cannot be generated
 * without it.
 */
public class ItemPlanProducaoCellRenderer extends ContatoTableCellRenderer implements TableCellRenderer {

    private static final Color SEM_ESCOLHA = new Color(255, 210, 210);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value == null) {
            c.setText("Selecione...");
            if (!isSelected) {
                c.setBackground(SEM_ESCOLHA);
            }
        } else {
            c.setText(value.toString());
        }
        return c;
    }
}
