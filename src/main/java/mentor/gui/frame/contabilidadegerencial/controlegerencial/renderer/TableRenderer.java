/*
 * Renders numeric cells of the line table. Non-null values must be Double and are shown with two
 * decimals, right-aligned, on the column's colour from ItemDetalheTabela. Rows whose indicator
 * line has negrito equal to 1 get bold text. The table must be a ContatoTable whose rows are
 * ControleGerLinha objects.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.renderer;

import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;

public class TableRenderer extends DefaultTableCellRenderer {

    private List<ItemDetalheTabela> itens;

    public TableRenderer(List<ItemDetalheTabela> itens) {
        this.itens = itens;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel label;
        label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Looked up by view column index, so the item list must cover every displayed column.
        ItemDetalheTabela item = itens.get(column);
        if (value != null) {
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            label.setText(ContatoFormatUtil.formataNumero((Double) value, 2));
            ControleGerLinha linha = (ControleGerLinha) ((ContatoTable) table).getObject(row);
            if (linha != null) {
                // A null negrito counts as not bold; the 12-point bold font is derived from the
                // font the superclass call has just set.
                if (linha.getLinhaReferencia().getLinhaIndiceGerencial().getNegrito() != null && linha.getLinhaReferencia().getLinhaIndiceGerencial().getNegrito().intValue() == 1) {
                    label.setFont(label.getFont().deriveFont(Font.BOLD, (float) 12));
                    label.setForeground(Color.BLACK);
                }
            }

            // Selection colours replace the column colour and override the black text set for bold
            // rows.
            if (isSelected) {
                label.setBackground(Color.BLUE);
                label.setForeground(Color.WHITE);
            } else {
                label.setBackground(item.getColor());
                label.setForeground(Color.BLACK);
            }
        }
        return label;
    }
}
