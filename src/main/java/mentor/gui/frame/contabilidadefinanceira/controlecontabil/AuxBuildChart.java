package mentor.gui.frame.contabilidadefinanceira.controlecontabil;

import java.awt.Dimension;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Builds a JFreeChart panel for one ControleContLinha, plotting its "Realizado" and/or "Meta"
 * values per interval as a 3D bar or 3D line chart.
 */
public class AuxBuildChart {

    private boolean exibirRealizado = true;
    private boolean exibirMeta = true;
    public static final short TIPO_GRAFICO_BARRA = 0;
    public static final short TIPO_GRAFICO_LINHA = 1;
    /**
     * Any value other than TIPO_GRAFICO_BARRA, including TIPO_GRAFICO_LINHA, yields a line chart.
     */
    private final Short tipoGrafico;

    public AuxBuildChart(boolean exibirRealizado, boolean exibirMeta, short tipoGrafico) {
        this.exibirRealizado = exibirRealizado;
        this.exibirMeta = exibirMeta;
        this.tipoGrafico = tipoGrafico;
    }

    /**
     * Creates a chart panel.
     *
     * @param data the line whose values are shown.
     *
     * @return A chart panel.
     */
    public ChartPanel buildChart(ControleContLinha data) {
        CategoryDataset dataset = createDataset(data);
        JFreeChart chart = createChart(dataset, data);
        ChartPanel chartPanel;
        chartPanel = new ChartPanel(chart);
        chartPanel.setMouseWheelEnabled(true);
        chartPanel.setMouseZoomable(true);
        chartPanel.setPreferredSize(new java.awt.Dimension(500, 270));
        return chartPanel;
    }

    /**
     * Creates the dataset from the line values.
     *
     * @return The dataset.
     */
    private CategoryDataset createDataset(ControleContLinha data) {

        // row keys...
        String series1 = "Realizado";
        String series4 = "Meta";

        // create the dataset...
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Each value becomes one category on the domain axis, keyed by the interval's description.
        // Two values with the same description share a category, and the later addValue overwrites
        // the earlier one.
        for (ControleContLinhaVlr vlr : data.getValoresLinhas()) {
            String category = vlr.getIntervaloControleCont().getDescricao();

            // With both flags false the dataset stays empty and the chart has axes but no series.
            if (exibirRealizado) {
                dataset.addValue(vlr.getValorRealizado(), "Realizado", category);
            }
            if (exibirMeta) {
                dataset.addValue(vlr.getValorMeta(), "Meta", category);
            }

        }
        return dataset;
    }

    /**
     * Creates a bar or line chart, according to the chart type.
     *
     * @param dataset a dataset.
     *
     * @return A chart.
     */
    private JFreeChart createChart(CategoryDataset dataset, ControleContLinha data) {

        // create the chart...
        if (tipoGrafico == TIPO_GRAFICO_BARRA) {
            // Tooltips and URLs are off, so hovering shows no value. Turning them on means
            // changing these flags in both branches.
            JFreeChart chart = ChartFactory.createBarChart3D(
                    data.getLinhaReferencia().getDescricao(), // chart title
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
                    data.getLinhaReferencia().getDescricao(), // chart title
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
