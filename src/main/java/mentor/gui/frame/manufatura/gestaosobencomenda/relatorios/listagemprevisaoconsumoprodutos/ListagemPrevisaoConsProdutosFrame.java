/*
 * Report screen that lists the forecast material consumption for one production period. After the
 * panel is shown, afterShow loads the logged company's production periods from the service into
 * the combo box. If that list is null or empty, it raises a dependence error that links to the
 * period registration screen. When the print panel fires, isValidBeforePrint requires a query date
 * and a period. print then puts those choices and the session's company and PCP options into one
 * request context. It asks the formulation-phase service for the report rows, passes the context's
 * map and the selected menu node to the report-options service, and exports the compiled report
 * with the chosen output option.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemprevisaoconsumoprodutos;

import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own print listener and after-show hook, so the surrounding framework drives it
 * through isValidBeforePrint, print and afterShow rather than through its own buttons.
 */
public class ListagemPrevisaoConsProdutosFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * Order matters: initPropriets and initPanels use widgets that initComponents creates, so
     * calling them first would hit null fields.
     */
    public ListagemPrevisaoConsProdutosFrame() {
        initComponents();
        initPropriets();
        initPanels();
    }
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcCalcularFormulacoesPrincipais;
    private ContatoCheckBox chcExibirUltimaCompra;
    private ContatoComboBox cmbPeriodoProducao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoPanel jPanel2;
    private ContatoLabel lblTipoFrete2;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataConsulta;

    /**
     * Every widget sits in column 0, and gridy only sets the row order: date panel, period label,
     * period combo, the two check boxes, the closing panel, then the print panel. The gaps between
     * gridy values add no space.
     */
    private void initComponents() {

        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcExibirUltimaCompra = new ContatoCheckBox();
        jPanel2 = new ContatoPanel();
        txtDataConsulta = new ContatoDateTextField();
        cmbPeriodoProducao = new ContatoComboBox();
        lblTipoFrete2 = new ContatoLabel();
        chcCalcularFormulacoesPrincipais = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the last row gets vertical weight, so extra height goes below the print panel and
        // the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcExibirUltimaCompra.setText("Exibir ultima compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        add(chcExibirUltimaCompra, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Data Consulta", TitledBorder.CENTER, TitledBorder.TOP));
        // Minimum and preferred size are both 100x50, so the titled date panel keeps that size
        // whatever the window does.
        jPanel2.setMinimumSize(new Dimension(100, 50));
        jPanel2.setPreferredSize(new Dimension(100, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbPeriodoProducao, gridBagConstraints);

        lblTipoFrete2.setText("Período Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblTipoFrete2, gridBagConstraints);

        chcCalcularFormulacoesPrincipais.setText("Calcular Itens Produção Própria(Considera apenas formulações principais)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chcCalcularFormulacoesPrincipais, gridBagConstraints);
    }

    private void initPropriets() {
        // Registers this panel with the print component so it can call back isValidBeforePrint and
        // print.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    private void initPanels() {
        // The query date starts as today, so the date check only fails if the user clears the
        // field.
        txtDataConsulta.setCurrentDate(new Date());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Stops at the first missing value, shows an error and moves focus to that field. The date is
     * checked before the period, and the name argument is not used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataConsulta.getCurrentDate() == null) {
            DialogsHelper.showError("O Campo Data Consulta é obrigatório!");
            txtDataConsulta.requestFocus();
            return false;
        }
        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("O Campo Periodo Producao é obrigatório!");
            cmbPeriodoProducao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Expects isValidBeforePrint to have passed: the period cast and getIdentificador assume a
     * selected item, and the item must be a PeriodoProducao as loaded by afterShow.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("DATA_CONSULTA", txtDataConsulta.getCurrentDate());
            requestContext.setAttribute("EXIBIR_ULT_COMPRA", chcExibirUltimaCompra.isSelectedFlag());
            PeriodoProducao per = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
            requestContext.setAttribute("ID_PERIODO_PRODUCAO", per.getIdentificador());
            requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            requestContext.setAttribute("OPCOES_PCP", StaticObjects.getOpcoesPCP());
            requestContext.setAttribute("CALCULAR_ITENS_PROD_PROPRIA", chcCalcularFormulacoesPrincipais.isSelectedFlag());
            requestContext.setAttribute("TIPO_ANALISE_COMPRA", StaticObjects.getOpcoesPCP().getTipoAnalNecCompraLP());
            List dataSource = (List) ServiceFactory.getServiceFormulacaoFases().execute(requestContext, "calcularConsumoMateriaisTempHash");
            // The map is taken only after every attribute above is set, so all of them go into the
            // report parameters.
            Map params = requestContext.toHashMap();
            // The same params map object is handed to the report-options service together with the
            // selected menu node before the export runs.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportDataSource(getReport(), params, op, dataSource);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil.instance is called with the logged company before getPathReports, and the
     * fixed subfolders and .jasper name are appended to that base path using the platform file
     * separator.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator
                + "manufatura" + File.separator
                + "sobencomenda" + File.separator
                + "listagens" + File.separator
                + "previsaoconsumoprodsobenc" + File.separator
                + "LISTAGEM_PREVISAO_CONSUMO_PRODUTOS_SOB_ENC.jasper";
    }

    /**
     * Called after the panel is displayed. A FrameDependenceException from here tells the caller
     * the screen cannot be used yet.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(requestContext, "pesquisarPeriodosProdAtivosEmp");
            // A null result and an empty list are treated the same: the exception carries a link
            // to PeriodoProducaoFrame with the text asking the user to register periods first.
            if ((lista == null) || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            }
            // DefaultComboBoxModel built from a non-empty array selects its first element, so a
            // period is already chosen when the screen opens.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
    }
}
