/*
 * Builds the five-column layout for a table of daily work-time intervals. Columns 0 and 1 are time
 * columns edited through ContatoTimeTextField. Their renderer reads the row's
 * DiaPlanejTempoTrabalhoPCPHor directly and shows its start or end date as hours, minutes and
 * seconds, so the table model can return raw dates for those cells.
 */
package mentor.gui.frame.pcp.planejtempotrabalhopcp.model;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;
import contato.swing.ContatoTimeTextField;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import mentorcore.tools.DateUtil;

public class DiaPlanHorarioPCPColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public DiaPlanHorarioPCPColumnModel() {
        addColumn(getColunaHorario(0, "Horario inicial"));
        addColumn(getColunaHorario(1, "Horario final"));
        addColumn(criaColuna(2, 10, true, "Num. Horas"));
        addColumn(criaColuna(3, 15, true, "Produtivo"));
        addColumn(criaColuna(4, 15, true, "Observacao"));
    }

    /**
     * Both time columns share this setup. The renderer casts the owning table to ContatoTable and
     * its row object to DiaPlanejTempoTrabalhoPCPHor, so it fails with a ClassCastException in any
     * other table.
     */
    private TableColumn getColunaHorario(int indice, String st) {
        TableColumn t = criaColuna(indice, 10, true, st, new ContatoTimeTextField());
        t.setCellRenderer(new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                DiaPlanejTempoTrabalhoPCPHor horario = (DiaPlanejTempoTrabalhoPCPHor) ((ContatoTable) table).getObject(row);
                // Column is the view index, so view column 0 gets the start time and view column 1
                // the end time; a null row keeps the default text.
                if ((horario != null) && (column == 0)) {
                    comp.setText(DateUtil.dateToStr(horario.getDataInicio(), "HH:mm:ss"));
                }
                if ((horario != null) && (column == 1)) {
                    comp.setText(DateUtil.dateToStr(horario.getDataTermino(), "HH:mm:ss"));
                }
                return comp;
            }
        });
        return t;
    }
}
