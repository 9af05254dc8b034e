/*
 * Swing panel that collects the filters for a report of net pay amounts grouped by bank, validates
 * them, and asks the HR listings service to build the report. A print request from the embedded
 * print panel first calls isValidBeforePrint, then print, which copies every filter into a
 * CoreRequestContext, runs the service and exports the resulting JasperPrint. afterShow must run
 * before printing, because it fills the calculation-type and payment-type combos. Two checkboxes
 * share actionPerformed to show or hide the bank-institution range finder and the cost-center
 * range finder.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as its own print listener, post-show hook and checkbox listener, so all report logic and
 * visibility toggling sit in one object wired up during construction.
 */
public class ListagemValoresLiquidosPorBancoFrame extends JPanel implements PrintReportListener, AfterShow, ActionListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters: initComponents creates every field that the later steps use.
     * initPanelContasBancarias then makes the institution finder's visibility match the checkbox's
     * starting state.
     */
    public ListagemValoresLiquidosPorBancoFrame() {
        initComponents();
        initProperties();
        addEvents();
        setBaseDAO();
        initPanelContasBancarias();
        
        // The payment-type combo is hidden when the HR company's payment variation is 0. It is
        // then never chosen, keeps the null selection set in afterShow, and print sends 0 for
        // tipoPagamento.
        if (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().equals((short) 0)) {
            cmbTipoPagamento.setVisible(Boolean.FALSE);
        }
    }

    /**
     * Builds a single-column GridBagLayout whose gridy values fix the order: period 0, institution
     * checkbox 1, institution range 2, cost-center checkbox 3, cost-center range 4, payment type
     * 5–6, calculation type 7–8, financial flag 9, closing text 10, print panel 11.
     */
    private void initComponents() {

        pnlData = new ContatoPanel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        cmbTipoCalculoFolha = new ContatoComboBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlInstituicaoValores = new RangeEntityFinderFrame();
        pnlFiltrarPorContaBancaria = new ContatoPanel();
        chkFiltrarPorInstituicaoValor = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        cmbTipoPagamento = new ContatoComboBox();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoRangeEntityFinder();
        chcGerarFinanceiro = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Periodo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(100, 50));
        pnlData.setPreferredSize(new Dimension(100, 50));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(txtPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoLabel1.setText("Tipo de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(cmbTipoCalculoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has weighty, so it takes all extra vertical space, and its NORTH
        // anchor keeps it directly under the closing-text panel.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlInstituicaoValores, gridBagConstraints);

        pnlFiltrarPorContaBancaria.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarPorInstituicaoValor.setText("Filtrar por Instituicao Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlFiltrarPorContaBancaria.add(chkFiltrarPorInstituicaoValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPorContaBancaria, gridBagConstraints);

        contatoLabel2.setText("Tipo Pagamento Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(cmbTipoPagamento, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(652, 30));

        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlCentroCusto.setMinimumSize(new Dimension(652, 150));
        pnlCentroCusto.setPreferredSize(new Dimension(652, 150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // Its flag goes to the service as gerarFinanceiro, letting the report ignore each
        // employee's own generate-financial setting.
        chcGerarFinanceiro.setText("Desconsiderar marcação de Gerar Financeiro no cadastro do Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcGerarFinanceiro, gridBagConstraints);
    }

    /**
     * Runs only after isValidBeforePrint has passed, so the period and calculation type can be
     * read without null checks.
     */
    @Override
    public void print(String reportName, int exportType) {
        try {
            // Starts from the logged company's default report parameters and adds the closing text
            // under FECHO. The whole map travels to the service as the params attribute.
            HashMap param = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            param.put("FECHO", completaFechoRelatorioFrame1.getResult());
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("periodoInicial", txtPeriodo.getInitialDate());
            request.setAttribute("periodoFinal", txtPeriodo.getFinalDate());
            request.setAttribute("filtrarConta", chkFiltrarPorInstituicaoValor.isSelected());
            // The institution range is sent even when filtrarConta is false. In that case, hiding
            // the finder has already cleared it.
            request.setAttribute("bancoInicial", pnlInstituicaoValores.getIdentificadorCodigoInicial());
            request.setAttribute("bancoFinal", pnlInstituicaoValores.getIdentificadorCodigoFinal());
            request.setAttribute("filtrarCentroCusto", chcFiltrarCentroCusto.isSelected());
            // When no cost center is picked, the bounds fall back to 0 and 999999. For example,
            // with the filter off and the finder empty, the service gets 0..999999. If only the
            // final end is set to 42, it gets 0..42.
            request.setAttribute("centroCustoInicial", pnlCentroCusto.getCurrentObjectInicial() != null ? (pnlCentroCusto.getCurrentObjectInicial()).getIdentificador() : 0L);
            request.setAttribute("centroCustoFinal", pnlCentroCusto.getCurrentObjectFinal() != null ? (pnlCentroCusto.getCurrentObjectFinal()).getIdentificador() : 999999L);
            request.setAttribute("tipoCalculo", (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem());
            request.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
            request.setAttribute("gerarFinanceiro", chcGerarFinanceiro.isSelectedFlag());
            request.setAttribute("params", param);
            // A null payment type becomes 0 through getTipoPagamentoFolha, so the service always
            // receives a Long.
            request.setAttribute("tipoPagamento", this.getTipoPagamentoFolha((TipoPagamentoFolha) cmbTipoPagamento.getSelectedItem()));

            // The service operation is chosen by its string name, and its Object result is cast to
            // JasperPrint. Renaming the operation on the service side breaks this call at run
            // time.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensRH().execute(request, "gerarListagemValoresLiquidosPorBanco");

            // exportType is passed through unchanged from the print panel, and
            // RelatorioService.export picks the output format from it.
            RelatorioService.export(exportType, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatório");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Maps an unselected payment type to 0, otherwise to its identifier. An empty combo or a
     * hidden one yields 0L.
     */
    private Long getTipoPagamentoFolha(TipoPagamentoFolha tipoPagamento) {
        if (tipoPagamento == null){
            return 0L;
        }
        return tipoPagamento.getIdentificador();
    }

    /**
     * Checks run in order and stop at the first failure. The institution and cost-center ranges
     * are required only when their filter checkbox is ticked.
     */
    @Override
    public boolean isValidBeforePrint(String reportName) {
        // Each failure shows an info message and moves focus to the faulty field before returning
        // false.
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showInfo("Antes de gerar o relatório é preciso informe o Período");
            txtPeriodo.requestFocus();
            return Boolean.FALSE;
        }

        if (cmbTipoCalculoFolha.getSelectedItem() == null) {
            DialogsHelper.showInfo("Antes de gerar o relatório é preciso informe o Tipo de Folha");
            cmbTipoCalculoFolha.requestFocus();
            return Boolean.FALSE;
        }

        // Both ends of the institution range must be set when filtering. A missing start is
        // reported before a missing end.
        if (chkFiltrarPorInstituicaoValor.isSelected()) {
            if (pnlInstituicaoValores.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Antes de gerar o relatório é preciso informe a Instituição Valores Inicial");
                pnlInstituicaoValores.requestFocus();
                return Boolean.FALSE;
            }
            if (pnlInstituicaoValores.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Antes de gerar o relatório é preciso informe a Instituição Valores Final");
                pnlInstituicaoValores.requestFocus();
                return Boolean.FALSE;
            }
        }
        // The cost-center check reads the identifier codes of the two ends, while print reads the
        // current objects. It shows an error dialog and moves no focus.
        if (chcFiltrarCentroCusto.isSelected()) {
            if (pnlCentroCusto.getIdentificadorCodigoInicial() == null || pnlCentroCusto.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe o Centro de Custo Inicial e Final!");
                return false;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Called after the panel is shown. It loads every calculation type and every payment type into
     * the two combos, and each lookup falls back to an empty list on its own.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // The same variable is reused for both lookups. Each combo model is built from the array
        // taken right after its own lookup.
        Collection tipos = null;
        try {
            tipos = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar os Tipos de Calculo Folha.");
            tipos = new ArrayList();
        }
        // If the lookup above failed, tipos is an empty list here and the combo stays empty after
        // the error dialog is shown.
        cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(tipos.toArray()));

        // SE ESTA CONFIGURACAO ESTIVER ATIVA, TEM QUE TER UM COMBO BOX COM AS OPCOES
        try {
            tipos = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            tipos = new ArrayList();
        }
        // If the second lookup fails, tipos is an empty list and the payment-type combo stays
        // empty.
        cmbTipoPagamento.setModel(new DefaultComboBoxModel(tipos.toArray()));
        // DefaultComboBoxModel selects the first element of a non-empty array. Clearing it here
        // leaves no payment type chosen until the user picks one, while the calculation-type combo
        // keeps its first entry preselected.
        cmbTipoPagamento.setSelectedItem(null);
    }

    /**
     * Both filter checkboxes register this panel as listener, so the event source decides which
     * finder to show or hide.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(chkFiltrarPorInstituicaoValor)) {
            showPanelContaBancaria(chkFiltrarPorInstituicaoValor.isSelected());
        } else if (ae.getSource().equals(chcFiltrarCentroCusto)) {
            painelCentroCustoVisible();
        }
    }

    /**
     * Hiding the institution finder also clears it, so turning the filter off and back on starts
     * with an empty range rather than the old one.
     */
    private void showPanelContaBancaria(boolean show) {
        if (show) {
            pnlInstituicaoValores.setVisible(Boolean.TRUE);
        } else {
            pnlInstituicaoValores.setVisible(Boolean.FALSE);
            pnlInstituicaoValores.clear();
        }
    }

    /**
     * Only the institution checkbox is registered here. The cost-center checkbox is registered in
     * initProperties.
     */
    private void addEvents() {
        chkFiltrarPorInstituicaoValor.addActionListener(this);
    }

    /**
     * Gives the institution finder the DAO it uses to look up the start and end institutions of
     * the range.
     */
    private void setBaseDAO() {
        pnlInstituicaoValores.setBaseDAO(DAOFactory.getInstance().getInstituicaoValoresDAO());
    }

    /**
     * Used once from the constructor, so the finder's visibility matches the checkbox before the
     * panel is shown.
     */
    private void initPanelContasBancarias() {
        showPanelContaBancaria(chkFiltrarPorInstituicaoValor.isSelected());
    }

    /**
     * Registering this panel as the print listener is what makes the print panel call
     * isValidBeforePrint and print. The closing-text component is told to repaint this panel.
     */
    private void initProperties() {
        this.printReportPanel1.setListener(this);
        this.completaFechoRelatorioFrame1.setPanelToRepaint(this);

        putClientProperty("ACCESS", -10);

        // The cost-center finder's visibility is driven both by the checkbox's own control list
        // and by painelCentroCustoVisible through actionPerformed.
        chcFiltrarCentroCusto.addActionListener(this);
        /*Controla a visibilidade do painel de centro de custo.*/
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto, true);

    }

    /**
     * Sets the cost-center finder's visibility to the checkbox state. It clears nothing, so a
     * range chosen earlier stays set while the finder is hidden.
     */
    private void painelCentroCustoVisible() {
        pnlCentroCusto.setVisible(chcFiltrarCentroCusto.isSelected());
    }
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chkFiltrarPorInstituicaoValor;
    private ContatoComboBox cmbTipoCalculoFolha;
    private ContatoComboBox cmbTipoPagamento;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private CentroCustoRangeEntityFinder pnlCentroCusto;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarPorContaBancaria;
    /**
     * Its start and end identifier codes become bancoInicial and bancoFinal in the request.
     */
    private RangeEntityFinderFrame pnlInstituicaoValores;
    private PrintReportPanel printReportPanel1;
    /**
     * Supplies the start and end dates of the period. A null period blocks printing in
     * isValidBeforePrint.
     */
    private ContatoPeriodTextField txtPeriodo;
}
