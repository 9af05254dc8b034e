/*
 * Turns one ControleGerLinha into a zoomable JFreeChart panel with up to four series per period:
 * realized, provisioned, provisioned plus realized, and goal. The flags and chart type set in the
 * constructor decide which series go into the dataset and whether bars or lines are drawn.
 * buildChart is the only public method. It builds the category dataset, then a chart titled with
 * the line's index description, then wraps the chart in a ChartPanel.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial;

import java.awt.Dimension;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class AuxBuildChart {

    /**
     * These defaults are always overwritten, because the single constructor assigns all four
     * flags.
     */
    private boolean exibirRealizado = true;
    private boolean exibirMeta = true;
    private boolean exibirProvisionado = false;
    private boolean exibirProvisionadoRealizado = false;
    /**
     * createChart tests only for TIPO_GRAFICO_BARRA, so any other value, TIPO_GRAFICO_LINHA
     * included, gives a line chart.
     */
    public static final short TIPO_GRAFICO_BARRA = 0;
    public static final short TIPO_GRAFICO_LINHA = 1;
    /**
     * Unboxed in createChart, so a null here fails with NullPointerException when the chart is
     * built, not when the object is created.
     */
    private final Short tipoGrafico;

    public AuxBuildChart(boolean exibirRealizado, boolean exibirMeta, boolean exibirProvisionado, boolean exibirProvisionadoRealizado, Short tipoGrafico) {
        this.exibirRealizado = exibirRealizado;
        this.exibirMeta = exibirMeta;
        this.exibirProvisionado = exibirProvisionado;
        this.exibirProvisionadoRealizado = exibirProvisionadoRealizado;
        this.tipoGrafico = tipoGrafico;

    }

    public ChartPanel buildChart(ControleGerLinha data) {
        CategoryDataset dataset = createDataset(data);
        JFreeChart chart = createChart(dataset, data);
        // Wheel and drag zoom are turned on. 500x270 is only the preferred size, so the
        // surrounding layout can resize the panel.
        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setMouseWheelEnabled(true);
        chartPanel.setMouseZoomable(true);
        chartPanel.setPreferredSize(new Dimension(500, 270));
        return chartPanel;
    }

    private CategoryDataset createDataset(ControleGerLinha data) {
        final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        final String series1 = "Realizado";
        final String series2 = "Provisionado";
        final String series3 = "Provisionado+Realizado";
        final String series4 = "Meta";

        // Each value is one period, and its interval description becomes the x-axis category. Two
        // periods with the same description share one category, and the later addValue replaces
        // the earlier value for the same series.
        for (ControleGerLinhaVlr vlr : data.getValoresLinhas()) {
            String category = vlr.getIntervaloControleGer().getDescricao();
            if (exibirRealizado) {
                dataset.addValue(vlr.getValorRealizado(), series1, category);
            }
            if (exibirProvisionado) {
                dataset.addValue(vlr.getValorProvisionado(), series2, category);
            }
            if (exibirProvisionadoRealizado) {
                dataset.addValue(vlr.getValorProvReal(), series3, category);
            }
            if (exibirMeta) {
                dataset.addValue(vlr.getValorMeta(), series4, category);
            }
        }
        return dataset;
    }

    /**
     * Both branches pass the same title, axis labels and flags: legend on, tooltips and URLs off.
     * They differ only in drawing 3D bars or 3D lines.
     */
    private JFreeChart createChart(CategoryDataset dataset, ControleGerLinha data) {
        if (tipoGrafico.shortValue() == TIPO_GRAFICO_BARRA) {
            JFreeChart chart = ChartFactory.createBarChart3D(
                    data.getLinhaReferencia().getLinhaIndiceGerencial().getDescricao(), // chart title 
                    "Mes", // domain axis label 
                    "Valores", // range axis label 
                    dataset, // data 
                    PlotOrientation.VERTICAL, // orientation 
                    true, // include legend 
                    false, // tooltips? 
                    false // URLs? 
                    );
            return chart;
        } else {
            JFreeChart chart = ChartFactory.createLineChart3D(
                    data.getLinhaReferencia().getLinhaIndiceGerencial().getDescricao(), // chart title 
                    "Mes", // domain axis label 
                    "Valores", // range axis label 
                    dataset, // data 
                    PlotOrientation.VERTICAL, // orientation 
                    true, // include legend 
                    false, // tooltips? 
                    false // URLs? 
                    );
            return chart;
        }
    }
}
