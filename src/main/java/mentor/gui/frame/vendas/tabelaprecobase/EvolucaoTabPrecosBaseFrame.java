/*
 * Shows how a product's base price table changed over time, as a table of change logs beside a
 * time-series chart of cost and sale values. Choosing a product in the product finder fires
 * objectFindChanged, which clears the panels and fills the combo with that product's active price
 * tables. Pressing the search button checks the inputs and calls showEvolucaoPrecosProduto. That
 * method fetches the logs through the price-table service, adds them to the table and rebuilds the
 * chart from the same list. The constructor must run initComponents before initFields, because
 * initFields configures the components that initComponents creates.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoBase;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabelaPrecoLogsColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabelaPrecoLogsTableModel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.vendas.ServiceTabelaPrecoBase;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Classe desenvolvida para visualizar a evolução da tabela de preços do produto.
 */
public class EvolucaoTabPrecosBaseFrame extends JPanel implements EntityChangedListener, ActionListener {

    private static final TLogger logger = TLogger.get(EvolucaoTabPrecosBaseFrame.class);
    private ContatoSearchButton buttonSearchLogs;
    private ContatoCheckBox chkFiltrarData;
    private ContatoComboBox cmbTabelaPrecoProduto;
    private ContatoLabel lblFinalDate;
    private ContatoLabel lblStartDate;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEvolucaoTabela;
    private ContatoPanel pnlGrafico;
    private ContatoPanel pnlParametros;
    private SearchEntityFrame pnlProduto;
    private ContatoScrollPane pnlScrollGrafico;
    private ContatoPanel pnlTabelaPrecoLogs;
    private JScrollPane scrolltblTabelaPrecoLogs;
    private MentorTable tblTabelaPrecoLogs;
    private ContatoDateTextField txtFinalDate;
    private ContatoDateTextField txtStartDate;

    /**
     * Builds the widgets and layout first, then attaches listeners, models and the product DAO to
     * them.
     */
    public EvolucaoTabPrecosBaseFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out one outer panel with three areas. The parameters panel fills row 0 across seven
     * columns. Below it, from row 4, the log table sits in columns 0–1 and the chart in columns
     * 2–6.
     */
    private void initComponents() {
        pnlEvolucaoTabela = new ContatoPanel();
        pnlScrollGrafico = new ContatoScrollPane();
        pnlGrafico = new ContatoPanel();
        pnlTabelaPrecoLogs = new ContatoPanel();
        scrolltblTabelaPrecoLogs = new JScrollPane();
        tblTabelaPrecoLogs = new MentorTable();
        pnlParametros = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        lblFinalDate = new ContatoLabel();
        lblStartDate = new ContatoLabel();
        txtFinalDate = new ContatoDateTextField();
        txtStartDate = new ContatoDateTextField();
        chkFiltrarData = new ContatoCheckBox();
        buttonSearchLogs = new ContatoSearchButton();
        cmbTabelaPrecoProduto = new ContatoComboBox();
        pnlProduto = new SearchEntityFrame();


        setLayout(new GridBagLayout());

        // The scroll pane is 10 pixels taller than the chart panel it wraps, so the 460-pixel
        // chart panel fits inside it.
        pnlScrollGrafico.setMinimumSize(new Dimension(800, 470));
        pnlScrollGrafico.setPreferredSize(new Dimension(800, 470));

        pnlGrafico.setMinimumSize(new Dimension(800, 460));
        pnlGrafico.setPreferredSize(new Dimension(800, 460));
        pnlScrollGrafico.setViewportView(pnlGrafico);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The chart area is the only cell here with non-zero weights, so it takes all extra space
        // when the frame grows. The log table stays at its preferred 300x470 size.
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEvolucaoTabela.add(pnlScrollGrafico, gridBagConstraints);

        pnlTabelaPrecoLogs.setMinimumSize(new Dimension(300, 470));
        pnlTabelaPrecoLogs.setPreferredSize(new Dimension(300, 470));

        scrolltblTabelaPrecoLogs.setMinimumSize(new Dimension(300, 460));
        scrolltblTabelaPrecoLogs.setPreferredSize(new Dimension(302, 460));

        // This four-row placeholder model is only temporary: initFields replaces it with
        // TabelaPrecoLogsTableModel and its column model.
        tblTabelaPrecoLogs.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrolltblTabelaPrecoLogs.setViewportView(tblTabelaPrecoLogs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTabelaPrecoLogs.add(scrolltblTabelaPrecoLogs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEvolucaoTabela.add(pnlTabelaPrecoLogs, gridBagConstraints);

        lblFinalDate.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(lblFinalDate, gridBagConstraints);

        lblStartDate.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(lblStartDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtFinalDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtStartDate, gridBagConstraints);

        // The date fields sit in column 4 and span rows 1–2, to the right of the price-table combo
        // and the filter checkbox on row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(pnlDatas, gridBagConstraints);

        chkFiltrarData.setText("Filtrar por data");
        chkFiltrarData.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(chkFiltrarData, gridBagConstraints);

        // The search button goes on row 4 across five columns and is anchored at the top centre.
        // It sits below the product finder, the combo and the date fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlParametros.add(buttonSearchLogs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(cmbTabelaPrecoProduto, gridBagConstraints);

        // The product finder takes the whole first row of the parameters panel, with a slightly
        // larger top inset.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        pnlParametros.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEvolucaoTabela.add(pnlParametros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlEvolucaoTabela, gridBagConstraints);
    }                        

    private void chkFiltrarDataActionPerformed(ActionEvent evt) {                                               
    }                                              

    /**
     * Remonta a interface gráfica para montar a evolução da tabela de preços para o produto desejado
     * @param logs
     */
    private void getGraphicEvolution(List logs) {

        pnlGrafico.removeAll();
        TimeSeriesCollection dataSet = createDataSet(logs);
        JFreeChart jFree = ChartFactory.createTimeSeriesChart("Custo X Venda", "Data", "Valor", dataSet, false, false, false);
        ChartPanel chart = new ChartPanel(jFree);
        // The 750x450 chart fits inside the 800x460 pnlGrafico. The minimum draw height and
        // maximum draw width make JFreeChart draw at 450 pixels high and at most 750 wide, scaling
        // the image to fit the panel.
        chart.setPreferredSize(new Dimension(750, 450)); 
        chart.setMinimumDrawHeight(450);
        chart.setMaximumDrawWidth(750);

        GridBagConstraints gb = new GridBagConstraints();
        gb.weighty = 1.0;
        gb.anchor = GridBagConstraints.NORTHEAST;

        // The layout is set here rather than in initComponents because this is the only place
        // pnlGrafico receives a child. Weighty 1.0 with a NORTHEAST anchor pins the chart to the
        // top-right of its cell.
        pnlGrafico.setLayout(new java.awt.GridBagLayout());
        pnlGrafico.add(chart, gb);
        // The chart is added after the panel is already shown, so revalidate and repaint are
        // needed for it to appear.
        pnlGrafico.revalidate();
        pnlGrafico.repaint();

    }

    /**
     * Método para adicionar todas as séries para elaborar o gráfico de evolução das tabela de preços.
     * @param found
     * @return TimeSeriesCollection dataSet
     */
    private TimeSeriesCollection createDataSet(List found) {

        TimeSeriesCollection dataSet = new TimeSeriesCollection();
        List<TimeSeries> seriesList = new ArrayList<TimeSeries>();
        TimeSeries serie1 = new TimeSeries("Object1");
        TimeSeries serie2 = new TimeSeries("Object2");
        for(Object o : found){
            LogAlteracaoTabPrecoBase log = (LogAlteracaoTabPrecoBase) o;
            // addOrUpdate keeps one point per day, so a later log on the same day overwrites an
            // earlier one. For example, costs of 10.0 then 12.0 on one day leave a single 12.0
            // point.
            serie1.addOrUpdate(new Day(log.getDataAlteracao()), log.getValorCusto());
            serie2.addOrUpdate(new Day(log.getDataAlteracao()), log.getValorVenda());
        }

        dataSet.addSeries(serie1);
        dataSet.addSeries(serie2);

        return dataSet;
    }

    /**
     * Retorna uma lista de logs para a exibicao da evolucao de uma tabela de preco
     * @param tabelaPrecoBase
     * @param produto
     * @param filtrarData
     * @param dataIn
     * @param dataFim
     * @return List LogAlteracaoTabPrecoBase
     */
    public List getLogsToShow(TabelaPrecoBase tabelaPrecoBase, Produto produto, Short filtrarData, Date dataIn, Date dataFim) {

        List found = new ArrayList();
        if (tabelaPrecoBase != null && tabelaPrecoBase.getIdentificador() != null && tabelaPrecoBase.getIdentificador() > 0L) {
            try {
                CoreRequestContext context = new CoreRequestContext();
                context.setAttribute("idProduto", produto.getIdentificador());
                context.setAttribute("idTabelaPrecoBase", tabelaPrecoBase.getIdentificador());
                context.setAttribute("filtrarData", filtrarData);
                context.setAttribute("dataInicial", dataIn);
                context.setAttribute("dataFinal", dataFim);
                found = (List) CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, ServiceTabelaPrecoBase.GET_LOG_PRODUTO);
                // When the service fails, the error is shown and logged and the method falls
                // through to return the still-empty found list. The caller then fills the table
                // and chart with nothing instead of receiving an exception.
                return found;
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao gerar evolução da tabela de preços!");
                logger.error(ex.getMessage(), ex);
            }
        } else { // se nao existe tabela de preços nao tem sentido gerar a evolução
            return new ArrayList();
        }

        return found;

    }

    /**
     * Limpa os componentes PnlGrafico , TabelaPrecoLogs e CmbTabelaPrecoProduto.
     */
    private void clearPanels() {

        cmbTabelaPrecoProduto.clear();
        tblTabelaPrecoLogs.clear();
        pnlGrafico.removeAll();

    }

    /**
     * Carrega no combo as tabelas de preços ativas para o produto pesquisado via PnlProduto.
     * @param found
     */
    private void getTabelaPrecoLogs(Object found) {

        if (found == null) {
            return;
        }
        List tabelas = new ArrayList();
        try {
            Produto produto = (Produto) found;
            ServiceTabelaPrecoBaseImpl service = Context.get(ServiceTabelaPrecoBaseImpl.class);
            tabelas = service.getTabelasPrecoAtivas(produto);
        } catch (Exception ex) {
            DialogsHelper.showError("Erro ao buscar tabela de preços!");
            logger.error(ex.getMessage(), ex);
        }
        cmbTabelaPrecoProduto.setModel(new DefaultComboBoxModel(tabelas.toArray()));

    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {

        if (source.equals(pnlProduto)) {
            clearPanels();
            getTabelaPrecoLogs(pnlProduto.getCurrentObject());
        }

    }

    /**
     * Configura os componentes da tela
     */
    private void initFields() {

        chkFiltrarData.addComponentToControlVisibility(pnlDatas, Boolean.TRUE);
        buttonSearchLogs.addActionListener(this);
        tblTabelaPrecoLogs.setModel(new TabelaPrecoLogsTableModel(new ArrayList()));
        tblTabelaPrecoLogs.setColumnModel(new TabelaPrecoLogsColumnModel());
        tblTabelaPrecoLogs.setReadOnly();
        pnlProduto.addEntityChangedListener(this);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlEvolucaoTabela.setDontController();

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(buttonSearchLogs)) {
            if (pnlProduto.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o produto que deseja visualizar a evolução dos preços");
                pnlProduto.getTxtIdentificadorCodigo().requestFocus();
                return;
            }
            if (chkFiltrarData.isSelected() && txtStartDate.getCurrentDate() == null) {
                DialogsHelper.showInfo("Para filtrar por data é obrigatório informar ao menos a data inicial!");
                return;
            }

            TabelaPrecoBase tabelaPrecoBase = (TabelaPrecoBase) cmbTabelaPrecoProduto.getSelectedItem();
            Produto produto = (Produto) pnlProduto.getCurrentObject();
            Short filtrarData = chkFiltrarData.isSelectedFlag();
            Date dataIn = txtStartDate.getCurrentDate();
            Date dataFim = txtFinalDate.getCurrentDate();

            showEvolucaoPrecosProduto(tabelaPrecoBase, produto, filtrarData, dataIn, dataFim);

        }

    }

    /**
     * Fetches the logs once and uses the same list for both the table rows and the chart. The
     * table and the chart therefore always show the same records.
     */
    public void showEvolucaoPrecosProduto(TabelaPrecoBase tab, Produto prod, Short filtrarData, Date dataIn, Date dataFim) {

        List logs = getLogsToShow(tab, prod, filtrarData, dataIn, dataFim);
        tblTabelaPrecoLogs.addRows(logs, false);
        getGraphicEvolution(logs);

    }

    /**
     * Método para deixar invisivel o painel de parâmetros
     */
    public void setParamsInternalFrame() {

        pnlParametros.setVisible(false);

    }

}
