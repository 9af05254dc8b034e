/*
 * Builds a form for a material-consumption forecast report and turns its filters into one request
 * for a report service. The constructor creates the widgets, sets this panel as the print panel's
 * listener and links each filter checkbox to its panel and DAO. afterShow fills the
 * production-period combo, and that must happen before printing, because validation rejects an
 * empty selection. When printing, isValidBeforePrint checks the required dates, the period and the
 * four range finders. print then copies every widget value into a CoreRequestContext, asks the
 * service for the data rows, adds the menu node's report options, and exports the compiled Jasper
 * file found by getReport.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemprevisaoconsumoprodutos;

import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Serves as the form itself (a JPanel) and as the print panel's listener, registered in
 * initPropriets. It also receives the AfterShow call that loads the production periods. The
 * ActionListener method has an empty body.
 */
public class ListagemPrevisaoConsProdutosFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * Logger bound to the runtime class; used when the report service or the period lookup throws
     * ExceptionService.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Creates new form ListagemPrevisaoConsProdutosFrame
     */
    public ListagemPrevisaoConsProdutosFrame() {
        // Must run first, because initPropriets and initPanels use fields that only exist after
        // the generated code has created them.
        initComponents();
        initPropriets();
        initPanels();
    }

    /**
     * Registers this instance as the print panel's listener, so its validation and print callbacks
     * run for that panel's actions.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        // Stores a client property on this panel under the key "ACCESS" with the integer -10;
        // other code must read it back with the same key and an Integer type.
        this.putClientProperty("ACCESS", -10);
    }

    private void initPanels() {
        // Registers each filter's panel with its checkbox's visibility control: product, species,
        // subspecies, manufacturer, and the optional OS-forecast date range.
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
        chcFiltrarDataPrevOS.addComponentToControlVisibility(pnlData);
        // Each range finder gets the DAO for the entity it searches. Product, species and
        // subspecies use DAOFactory, while manufacturer uses CoreDAOFactory.
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlFabricante.setBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        // The consultation date defaults to today, so the first required-field check passes unless
        // the user clears it.
        txtDataConsulta.setCurrentDate(new Date());

    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Checks run in a fixed order, and the first failure shows an error and returns false:
     * consultation date, optional date range, period, then the product, species, subspecies and
     * manufacturer finders. Most failures move focus to the offending field.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataConsulta.getCurrentDate() == null) {
            DialogsHelper.showError("O Campo Data Consulta é obrigatório!");
            txtDataConsulta.requestFocus();
            return false;
        }
        // The start and end dates are required only while the OS-forecast date filter is ticked.
        // When it is off, any values left in them are ignored here and in print.
        if (chcFiltrarDataPrevOS.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo Data Inicial é obrigatório!");
                txtDataInicial.requestFocus();
                return false;
            }

            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo Data Final é obrigatório!");
                txtDataFinal.requestFocus();
                return false;
            }

            // Date.before is strict, so equal dates pass. For example, start 10 and end 9 are
            // rejected, while start 10 and end 10 are accepted. This check does not move focus.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("O Campo Data Inicial não pode ser maior que o Campo Data Final!");
                return false;
            }

        }
        // The combo holds only what afterShow loaded. If afterShow threw or never ran, nothing is
        // selected and printing stops here.
        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("O Campo Período de produção é obrigatório!");
            cmbPeriodoProducao.requestFocus();
            return false;
        }
        // Each range finder applies its own validation and messages. Because of the short-circuit
        // returns, only the first invalid finder reports.
        if (!pnlProduto.isValidInfo()) {
            return false;
        }

        if (!pnlEspecie.isValidInfo()) {
            return false;
        }

        if (!pnlSubespecie.isValidInfo()) {
            return false;
        }

        if (!pnlFabricante.isValidInfo()) {
            return false;
        }

        return true;
    }

    /**
     * Runs only after validation has passed, so the period cast and the consultation date can rely
     * on non-null values. The op argument is passed unchanged to the export and chooses the output
     * action.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();

            request.setAttribute("DATA_CONSULTA", txtDataConsulta.getCurrentDate());

            // The report type is sent as the constant 1 and the radio group is not read. The cast
            // stores a Short rather than an Integer.
            request.setAttribute("TIPO_RELATORIO", (short) 1);
            //Ultima Compra
            request.setAttribute("EXIBIR_ULT_COMPRA", chcExibirUltimaCompra.isSelectedFlag());
            //Filtros de data
            request.setAttribute("FILTRAR_DATA", chcFiltrarDataPrevOS.isSelectedFlag());
            // The dates are set to null unless the date filter is ticked, unlike the range IDs
            // below, which are always sent next to their FILTRAR_ flag.
            request.setAttribute("DATA_INICIAL", (chcFiltrarDataPrevOS.isSelected()) ? txtDataInicial.getCurrentDate() : null);
            request.setAttribute("DATA_FINAL", (chcFiltrarDataPrevOS.isSelected()) ? txtDataFinal.getCurrentDate() : null);

            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            // Only the identifier of the selected period is sent, not the entity.
            request.setAttribute("ID_PERIODO_PRODUCAO", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()).getIdentificador());

            //PARÂMETROS PRODUTOS
            request.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            // Both ends of the product range are always read, even when the product filter is off.
            // The FILTRAR_PRODUTO flag above tells the service whether to use them.
            request.setAttribute("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            request.setAttribute("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());
            //PARÂMETROS ESPECIE
            request.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            request.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            request.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());
            //PARÂMETROS SUBESPECIE
            request.setAttribute("FILTRAR_SUBESPECIE", chcFiltrarSubespecie.isSelectedFlag());
            request.setAttribute("ID_SUBESPECIE_INICIAL", pnlSubespecie.getIdentificadorCodigoInicial());
            request.setAttribute("ID_SUBESPECIE_FINAL", pnlSubespecie.getIdentificadorCodigoFinal());
            //PARÂMETROS FECHO
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

            //PARÂMETROS FABRICANTE
            request.setAttribute("FILTRAR_FABRICANTE", chcFiltrarFabricante.isSelectedFlag());
            request.setAttribute("ID_FABRICANTE_INICIAL", pnlFabricante.getIdentificadorCodigoInicial());
            request.setAttribute("ID_FABRICANTE_FINAL", pnlFabricante.getIdentificadorCodigoFinal());

            // The PCP options are sent twice, as the full object and as its purchase-analysis
            // type, so the service can read either.
            request.setAttribute("TIPO_ANALISE_COMPRA", StaticObjects.getOpcoesPCP().getTipoAnalNecCompraLP());
            request.setAttribute("OPCOES_PCP", StaticObjects.getOpcoesPCP());

            // The service receives the whole request under the operation name
            // "calcularMaterialNecessarioSubOsAbertas". Its return value is cast to a raw List and
            // becomes the report's data source.
            List dataSource = (List) ServiceFactory.getServiceGradeFormulaProduto().execute(request, "calcularMaterialNecessarioSubOsAbertas");

            // The map is taken after every attribute has been set. The same map object then goes
            // to the report-options service with the selected menu node, and after that to the
            // export, so any entries that service adds would reach the report.
            Map params = request.toHashMap();
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().
                    setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            // Exports using the path built by getReport, the parameter map, the caller's op and
            // the rows from the service.
            RelatorioService.exportDataSource(getReport(), params, op, dataSource);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Initialises CoreReportUtil with the logged company before reading its report base path. With
     * "/" as separator, the result is
     * base/manufatura/linhaproducao/listagens/listagemformulacaoprodutos/LISTAGEM_PREVISAO_CONSUMO_PRODUTOS.jasper.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        String reportName = CoreReportUtil.getPathReports() + File.separator
                + "manufatura" + File.separator + "linhaproducao" + File.separator
                + "listagens" + File.separator + "listagemformulacaoprodutos" + File.separator + "LISTAGEM_PREVISAO_CONSUMO_PRODUTOS.jasper";
        return reportName;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<PeriodoProducao> lista = (List<PeriodoProducao>) ServiceFactory.getServicePeriodoProducao().execute(request, "pesquisarPeriodosProdAtivosEmp");

            // A null or empty result counts as missing setup. The exception carries a link to
            // PeriodoProducaoFrame with a message asking the user to register periods first.
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            }

            // Replaces the combo's model with the periods in service order. A new
            // DefaultComboBoxModel selects its first element, so the period check passes unless
            // the user changes it.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            // The service message is appended straight after the fixed text, with no separator.
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarDataPrevOS = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        chcExibirUltimaCompra = new ContatoCheckBox();
        jPanel2 = new ContatoPanel();
        txtDataConsulta = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        rdbSubOS = new ContatoRadioButton();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        chcFiltrarSubespecie = new ContatoCheckBox();
        pnlSubespecie = new RangeEntityFinderFrame();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlFabricante = new RangeEntityFinderFrame();
        cmbPeriodoProducao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();

        // Rows are sparse (0 to 54). GridBagLayout gives empty rows no height, so only the order
        // counts: consultation date, date filter, period, the four range filters, report type,
        // last purchase, closing text, print panel.
        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel is the only component with vertical weight, so it takes all extra
        // height. Its NORTH anchor keeps it just below the closing-text panel.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarDataPrevOS.setText("Filtrar Data previsão OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarDataPrevOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlData.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlData, gridBagConstraints);

        chcExibirUltimaCompra.setText("Exibir ultima compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chcExibirUltimaCompra, gridBagConstraints);

        // Fixed minimum and preferred sizes of 100×50 hold the titled consultation-date box at one
        // size whatever its contents.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Consulta", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        jPanel2.setMinimumSize(new java.awt.Dimension(100, 50));
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Relatório"));
        // The group has a single button, selected at start, so the report type cannot change from
        // the form.
        groupTipoRelatorio.add(rdbSubOS);
        rdbSubOS.setSelected(true);
        rdbSubOS.setText("Por SUBOS");
        contatoPanel1.add(rdbSubOS, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        add(contatoPanel1, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlProduto, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlEspecie, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar subespécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlSubespecie, gridBagConstraints);

        chcFiltrarFabricante.setText("Filtrar Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(chcFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The period combo spans five columns and sits under its label in row 4, with a small left
        // inset.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(cmbPeriodoProducao, gridBagConstraints);

        contatoLabel4.setText("Período Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chcExibirUltimaCompra;
    /**
     * Ticking this checkbox makes both date fields required and sends them to the service;
     * unticked, both go as null.
     */
    private contato.swing.ContatoCheckBox chcFiltrarDataPrevOS;
    private contato.swing.ContatoCheckBox chcFiltrarEspecie;
    private contato.swing.ContatoCheckBox chcFiltrarFabricante;
    private contato.swing.ContatoCheckBox chcFiltrarProduto;
    private contato.swing.ContatoCheckBox chcFiltrarSubespecie;
    /**
     * Filled only by afterShow. Its selected item is cast to PeriodoProducao in print.
     */
    private contato.swing.ContatoComboBox cmbPeriodoProducao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    /**
     * Button group holding only rdbSubOS; print does not read its selection.
     */
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private contato.swing.ContatoPanel jPanel2;
    private contato.swing.ContatoPanel pnlData;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlFabricante;
    private RangeEntityFinderFrame pnlProduto;
    private RangeEntityFinderFrame pnlSubespecie;
    private PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbSubOS;
    /**
     * Required consultation date, defaulted to today in initPanels and sent as DATA_CONSULTA.
     */
    private contato.swing.ContatoDateTextField txtDataConsulta;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    // End of variables declaration//GEN-END:variables
}
