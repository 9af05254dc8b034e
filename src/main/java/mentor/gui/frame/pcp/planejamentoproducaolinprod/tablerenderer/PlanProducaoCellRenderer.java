/*
 * Renders a grid in which each column is a working day of a production cell
 * (DiaTrabalhoCelPlanejProd) and each row indexes that day's list of planned occupations. For rows
 * within the list, the cell value is shown as HTML with line breaks, and an HTML tooltip lists
 * product, grade, quantities and hours. It also compares the day's total occupied hours with its
 * available hours and paints the cell red when they are exceeded. Rows past the end of the list
 * keep the plain rendering with no tooltip.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.DiaTrabalhoCelPlanejProd;

public class PlanProducaoCellRenderer extends ContatoTableCellRenderer implements MouseListener {

    public PlanProducaoCellRenderer() {
        this.addMouseListener(this);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The table's objects are looked up by column index, not row, because each column holds
        // one day.
        DiaTrabalhoCelPlanejProd d = (DiaTrabalhoCelPlanejProd) ((ContatoTable) table).getObject(column);
        // The renderer component is reused for every cell, so the tooltip is cleared first to stop
        // one cell's tooltip from showing on another.
        c.setToolTipText(null);
        if (d.getOcupCelulaProdutiva().size() > row) {
            PrevOcupCelulaProdutiva os = d.getOcupCelulaProdutiva().get(row);

            // The sum covers every occupation of the day, not only this row, so all rows in a
            // column show the same total and the same color decision.
            double ocupacaoCel = getTempoUtilizacaoCelula(d.getOcupCelulaProdutiva());

            c.setText(getFormateddText(value));

            String tool = "<html>";
            tool += "<b>Produto: </b>";
            tool += os.getSubdivisaoOsLinProd().getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            tool += " - ";
            tool += os.getSubdivisaoOsLinProd().getGradeCor().getProdutoGrade().getProduto().getNome();
            tool += "<br><b>Grade: </b>";
            tool += os.getSubdivisaoOsLinProd().getGradeCor().getCor().getNome();
            tool += "<br><b>Quantidade: </b>";
            tool += os.getSubdivisaoOsLinProd().getQuantidadePrevista();
            tool += "<br><b>Tempo: </b>";
            tool += os.getSubdivisaoOsLinProd().getHorasPrevistas();

            tool += "<br><b>Tempo da OS no dia: </b>";
            tool += os.getNumeroHoras();

            tool += "<br><b>Tempo de Util. Célula: </b>";
            tool += ocupacaoCel;
            tool += "<br><b>Tempo disponível: </b>";
            tool += d.getNumeroHorasDisponiveis();
            tool += "<br><b>Diferença: </b>";
            // For example, 8 available hours with occupations of 3 and 6.5 hours gives a total of
            // 9.5 and a difference of -1.5, and the check below turns the cell red.
            tool += d.getNumeroHorasDisponiveis() - ocupacaoCel;
            tool += "</html>";

            c.setToolTipText(tool);

            // Only a total strictly greater than the available hours turns the cell red; an exact
            // match does not.
            if (ocupacaoCel > d.getNumeroHorasDisponiveis()) {
                c.setBackground(Color.RED);
            }
        }

        return c;
    }

    /**
     * Adds up getNumeroHoras over the list; an empty list gives 0.
     */
    private Double getTempoUtilizacaoCelula(List ocu) {
        double d = 0;
        Object o = null;
        for (Iterator it = ocu.iterator(); it.hasNext();) {
            o = it.next();
            PrevOcupCelulaProdutiva os = (PrevOcupCelulaProdutiva) o;
            d += os.getNumeroHoras();
        }
        return d;
    }

    /**
     * Wraps the value in html tags and turns each newline into a br tag so a multi-line value
     * displays on several lines in the JLabel; a null value yields null text.
     */
    private String getFormateddText(Object obj) {
        if (obj != null) {
            String aux = "<html>";
            aux += obj.toString().replaceAll("\\n", "<br>");
            aux += "</html>";

            return aux;
        }
        return null;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
