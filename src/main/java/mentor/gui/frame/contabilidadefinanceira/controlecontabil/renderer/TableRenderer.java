/*
 * Paints numeric cells of a ContatoTable whose rows are ControleContLinha objects: a non-null
 * value is right-aligned with two decimals, bold when its row's reference line has bold flag 1,
 * over the background of the ItemDetalheTabela matching the column.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.renderer;

import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;

public class TableRenderer
        extends DefaultTableCellRenderer {

    /**
     * Indexed by column number, one entry per rendered column.
     */
    private List<ItemDetalheTabela> itens;

    public TableRenderer(List<ItemDetalheTabela> itens) {
        this.itens = itens;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Looked up before the null check, so a column index past the list's end fails even for
        // empty cells.
        ItemDetalheTabela item = itens.get(column);
        if (!(value == null)) {

            label.setHorizontalAlignment(RIGHT);
            // Non-null values must be Double for this cast.
            label.setText(ContatoFormatUtil.formataNumero(((Double) value), 2));

            ControleContLinha linha = ((ControleContLinha) ((ContatoTable) table).getObject(row));

            if (linha != null) {
                if (linha.getLinhaReferencia().getNegrito() != null) {
                    if (linha.getLinhaReferencia().getNegrito().intValue() == 1) {
                        // The super call resets the font on every cell, so this bold does not leak
                        // into later cells.
                        label.setFont(label.getFont().deriveFont(Font.BOLD, 12f));
                        label.setForeground(Color.BLACK);
                    }
                }
            }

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
