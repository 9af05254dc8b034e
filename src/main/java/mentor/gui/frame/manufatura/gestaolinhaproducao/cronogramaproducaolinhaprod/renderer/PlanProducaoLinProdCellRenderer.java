package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.renderer;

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

import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.DiaTrabalhoCelPlanejProd;

/**
 * Renderizador das células do planejamento do cronograma de produção.
 * 
 * @category Table Cell Renderer
 * @see ContatoTableCellRenderer
 * @see MouseListener
 **/
public class PlanProducaoLinProdCellRenderer extends ContatoTableCellRenderer implements MouseListener {

    /**
     * Cria o renderizador e registra o próprio objeto como listener de mouse.
     */
    public PlanProducaoLinProdCellRenderer() {
        // The renderer registers itself for mouse events, but every handler below is empty, so no
        // click or hover changes what is drawn.
        super();
        addMouseListener(this);
    }

    /**
     * Método que retorna formatado o valor atribuído a célula.
     *
     * @param value Valor atribuído à célula.
     * @return Retorna o texto em html, com as quebras de linha convertidas em &lt;br&gt;,
     * ou null se o valor for nulo.
     */
    private String getFormateddText(Object value) {
        if (value != null) {
            String aux = "<html>";
            aux += value.toString().replaceAll("\\n", "<br>");
            aux += "</html>";
            return aux;
        }
        return null;
    }

    /**
     * Método para definir a cor de fundo da célula e exibir as
     * informações do tooltip para o usuário.
     *
     * @param table Tabela do planejamento, cujas colunas são os dias de trabalho.
     * @param value Valor atribuído à célula.
     * @param isSelected Indica se a célula está selecionada.
     * @param hasFocus Indica se a célula tem o foco.
     * @param row Linha da célula.
     * @param column Coluna da célula.
     * @return Retorna o componente com o texto, o tooltip e a cor de fundo setados.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        setBackground(null);
        JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        c.setToolTipText(null);

        // Each table column is one working day; the day object is fetched by column index, so the
        // table's column order must match its object list.
        DiaTrabalhoCelPlanejProd d = (DiaTrabalhoCelPlanejProd) ((ContatoTable) table).getObject(column);

        // Rows beyond this day's occupation count are left as plain cells with no text, tooltip or
        // color change, so days with fewer orders still render.
        if (d.getOcupCelulaProdutiva().size() > row) {
            PrevOcupCelulaProdutiva os = d.getOcupCelulaProdutiva().get(row);
            // The total is summed over every occupation of the day, not just this row, so all rows
            // of an overloaded day turn red together.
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
            // Difference is available minus used; for example 8 hours available and 9.5 used shows
            // -1.5, which is exactly when the cell is painted red.
            tool += (d.getNumeroHorasDisponiveis() - ocupacaoCel);


            tool += "</html>";

            c.setToolTipText(tool);
            // Only the overloaded case sets a red background; other cells keep the default restored above.
            if (ocupacaoCel > d.getNumeroHorasDisponiveis()) {
                c.setBackground(Color.RED);
            }
        }
        return c;

    }

    /**
     * Returns zero for an empty list; each element must be a PrevOcupCelulaProdutiva or the cast
     * fails.
     */
    private Double getTempoUtilizacaoCelula(List ocu) {
        double d = 0;
        for (Object o : ocu) {
            PrevOcupCelulaProdutiva os = (PrevOcupCelulaProdutiva) o;
            d += os.getNumeroHoras();
        }
        return d;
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
