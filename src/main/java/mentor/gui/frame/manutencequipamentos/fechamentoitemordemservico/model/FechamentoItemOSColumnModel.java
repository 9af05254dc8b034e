/*
 * Defines the seven columns of the closing entries table, with indices 0–6 matching
 * FechamentoItemOSTableModel. The opening and closing columns use a date-time text field editor
 * and a renderer that shows the date as dd/MM/yyyy-HH:mm. The table model parses that same pattern
 * when it stores edits.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import mentorcore.tools.DateUtil;

/**
 * Colunas da tabela de itens do Fechamento
 */
public class FechamentoItemOSColumnModel extends StandardColumnModel {

    /**
     * Cria todas as colunas da Tabela
     */
    public FechamentoItemOSColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        // The same renderer setup is repeated for column 2; each call to getTableCellRenderer
        // builds a new renderer instance.
        TableColumn t = criaColuna(1, 25, true, "Abertura", new ContatoTableDateTimeTextField());
        t.setCellRenderer(getTableCellRenderer());
        addColumn(t);
        t = criaColuna(2, 45, true, "Encerramento", new ContatoTableDateTimeTextField());
        t.setCellRenderer(getTableCellRenderer());
        addColumn(t);
        addColumn(criaColuna(3, 15, true, "Tempo"));
        addColumn(criaColuna(4, 15, true, "ID Executante"));
        addColumn(criaColuna(5, 15, true, "Executante"));
        addColumn(criaColuna(6, 15, true, "Pesquisar"));
    }

    private TableCellRenderer getTableCellRenderer() {
        return new ContatoTableCellRenderer() {
            @Override
            public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The value is cast to Date; the model reports these columns as Timestamp, which
                // is a Date subclass, so the cast holds for the model's values.
                l.setText(DateUtil.dateToStr((Date) value, "dd/MM/yyyy-HH:mm"));
                return l;
            }
        };
    }
}
