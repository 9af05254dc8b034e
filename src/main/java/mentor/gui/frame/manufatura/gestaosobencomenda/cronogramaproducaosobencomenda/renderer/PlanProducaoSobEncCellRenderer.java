/*
 * Renders the cells of a production schedule table in which each column holds one working day of a
 * production cell and each row index picks one entry of that day's planned occupation list. Cell
 * text is shown as HTML so line breaks survive. Rows that have an occupation also get an HTML
 * tooltip comparing the day's hours. The cell turns red when the day's summed occupation exceeds
 * the hours available. The renderer registers itself as a mouse listener, but every handler is
 * empty.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.renderer;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.DiaTrabalhoCelPlanejProdSobEnc;

public class PlanProducaoSobEncCellRenderer extends ContatoTableCellRenderer implements MouseListener {

    public PlanProducaoSobEncCellRenderer() {
        addMouseListener(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The column's model object comes from ContatoTable.getObject(column), so this cast
        // requires the table to be a ContatoTable whose columns hold day objects.
        DiaTrabalhoCelPlanejProdSobEnc d = (DiaTrabalhoCelPlanejProdSobEnc) ((ContatoTable) table).getObject(column);
        ((JLabel) c).setToolTipText(null);
        // The row number doubles as the index into the day's occupation list, and rows beyond its
        // size keep the plain superclass rendering.
        if (d.getOcupCelulaProdutiva().size() > row) {
            PrevOcupCelulaProdutiva os = d.getOcupCelulaProdutiva().get(row);
            // This is the total for the whole day, not just this row; for example, occupations of
            // 3 and 4 hours give 7.
            double ocupacaoCel = getTempoUtilizacaoCelula(d.getOcupCelulaProdutiva());
            ((JLabel) c).setText(getFormateddText(value));
            String tool = "<html>";
            tool += "<br><b>Tempo: </b>";
            tool += os.getSubdivisaoOsSobEnc().getHorasPrevistas();
            tool += "<br><b>Tempo da OS no dia: </b>";
            tool += os.getNumeroHoras();
            tool += "<br><b>Tempo de Util. Célula: </b>";
            tool +=  ocupacaoCel;
            tool += "<br><b>Tempo disponível: </b>";
            tool += d.getNumeroHorasDisponiveis();
            tool += "<br><b>Diferença: </b>";
            // This difference goes negative when the day is overbooked; for example, 8 hours
            // available minus 10 occupied gives -2.
            tool += d.getNumeroHorasDisponiveis() - ocupacaoCel;
            tool += "</html>";
            ((JLabel)c).setToolTipText(tool);
            if(ocupacaoCel > d.getNumeroHorasDisponiveis()) {
                c.setBackground(Color.RED);
            }
        }
        return c;
    }
    

    /**
     * Adds up getNumeroHoras over the raw list, casting each element; an empty list gives 0.
     */
    private Double getTempoUtilizacaoCelula(List ocu) {
        double d = 0;
        for (Object o : ocu) {
            PrevOcupCelulaProdutiva os = (PrevOcupCelulaProdutiva) o;
            d += os.getNumeroHoras();
        }
        return d;
    }

    private String getFormateddText(Object value) {
        if (value != null) {
            String aux = "<html>";
            // The regex "\\n" matches a newline character, so each line of the value becomes a
            // separate line inside the JLabel.
            aux += value.toString().replaceAll("\\n", "<br>");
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
