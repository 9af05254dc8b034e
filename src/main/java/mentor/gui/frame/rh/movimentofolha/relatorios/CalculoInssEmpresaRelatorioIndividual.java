/*
 * Prints the GPS (social security payment guide) report for the INSS calculation selected on the
 * main screen. Pressing print on the embedded print panel calls back print, which gathers company
 * RH settings and the logged company's address and phone into parameters. It then adds a relief
 * total and period data taken from the first linked period opening. The report is exported with
 * the selected calculation as its data. isValidBeforePrint guards the call by checking the
 * selection, the menu node and the screen state.
 */
package mentor.gui.frame.rh.movimentofolha.relatorios;

import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

public class CalculoInssEmpresaRelatorioIndividual extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(CalculoInssEmpresaRelatorioIndividual.class);

    /**
     * Menu node captured once at construction; isValidBeforePrint refuses to print when it was
     * null at that moment.
     */
    private Nodo nodo;

    public CalculoInssEmpresaRelatorioIndividual() {
        initComponents();
        this.nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel so the print panel calls isValidBeforePrint and print on it.
        printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        add(printReportPanel1, new java.awt.GridBagConstraints());
    }

    @Override
    public void print(String name, int op) {
        try {
            // Every value below is read from the static RH company and logged company objects at
            // print time, so changes to them show up in the next print.
            HashMap params = new HashMap();
            params.put("GPS", StaticObjects.getEmpresaRh().getCodGPS());
            params.put("CNAE", StaticObjects.getEmpresaRh().getCodCNAE());
            params.put("CNAEPre", StaticObjects.getEmpresaRh().getCodCNAEPreponderante());
            params.put("FAP", StaticObjects.getEmpresaRh().getIndiceFAP());
            params.put("FPAS", StaticObjects.getEmpresaRh().getCodFPAS());
            params.put("Simples", StaticObjects.getEmpresaRh().getOptanteSimples());
            params.put("RAT", StaticObjects.getEmpresaRh().getPercRat());
            params.put("Logradouro", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("Numero", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("Complemento", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getComplemento());
            params.put("Bairro", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("Cidade", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("Uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("Telefone", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("perc25Anos", StaticObjects.getEmpresaRh().getPercAposentadoriaEspecial25Anos());
            params.put("perc20Anos", StaticObjects.getEmpresaRh().getPercAposentadoriaEspecial20anos());
            params.put("perc15Anos", StaticObjects.getEmpresaRh().getPercAposentadoriaEspecial15anos());
            params.put("percCooperativa", StaticObjects.getEmpresaRh().getPercServCooperativa());
            params.put("percFunruralFisica", StaticObjects.getEmpresaRh().getPercFunruralFisica());
            params.put("percFunruralJuridica", StaticObjects.getEmpresaRh().getPercFunruralJuridica());

            // The calculation is whatever object the current body panel shows; isValidBeforePrint
            // has already ensured it is not null.
            CalculoInssEmpresa vo = (CalculoInssEmpresa) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            //Faz a verificação se tem desoneração na empresa, e a soma do valor.
            Double valorDesoneracao = getDesoneracao(vo);
            // This is 0.0 when the company has no relief, so the report always receives a number.
            params.put("vlrDesoneracao", valorDesoneracao);

            //Recupera o período de apuração
            params.put("PERIODO", getPeriodo(vo.getAberturasPeriodo()));
            // Like the period, the description and sheet type come only from the first period
            // opening; any further openings are ignored.
            params.put("DESCRICAO_FOLHA", this.getDescricaoFolha(vo.getAberturasPeriodo()));
            params.put("TIPO_FOLHA", this.getTipoFolha(vo.getAberturasPeriodo()));

            // The single calculation object serves as the report's data source.
            RelatorioService.exportDataSource(getReport(), params, op, vo);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here; the failure is logged and the user sees a
            // generic message.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Imprimir Relatorio.");
        }
    }

    /**
     * The checks run in order, and the first failure shows its message and stops the print: a
     * selected record, then a menu node, then screen state 0.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

    /**
     * True only when a node is selected and its single report value has non-blank text.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0));
    }

    Long id = null;

    /**
     * The path is built from the working directory, so the reports folder must sit under the
     * directory the application was started from.
     */
    public String getReport() {
        String path = System.getProperty("user.dir");

        path += File.separator + "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "inss" + File.separator + "INDIVIDUAL_GUIA_GPS.jasper";

        return path;
    }

    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;

    /**
     * With relief set to 1, adds company INSS, self-employed and self-employed freight totals and
     * rounds to 2 decimals, e.g. 1000.123 + 200.5 + 50.004 = 1250.627 becomes 1250.63.
     */
    private Double getDesoneracao(CalculoInssEmpresa vo) {
        if (StaticObjects.getEmpresaRh().getPossuiDesoneracao().equals((short) 1)) {
            return ContatoFormatUtil.arrredondarNumero((vo.getValorTotalInssEmpresa() + vo.getVlrTotalAutonomo() + vo.getVlrAutonomoFreteEmpresa()), 2);
        } else {
            return 0.0;
        }
    }

    /**
     * Returns the start date of the first opening, or null when the list is null or empty.
     */
    private Date getPeriodo(List<CalculoInssAberturaPeriodo> aberturasPeriodo) {
        if ((aberturasPeriodo != null) && (!aberturasPeriodo.isEmpty())) {
            return aberturasPeriodo.get(0).getAberturaPeriodo().getDataInicio();
        }
        return null;
    }

    /**
     * Returns null for a null or empty list, leaving the report parameter unset in value.
     */
    private Short getTipoFolha(List<CalculoInssAberturaPeriodo> aberturasPeriodo) {
        if ((aberturasPeriodo != null) && (!aberturasPeriodo.isEmpty())) {
            return aberturasPeriodo.get(0).getAberturaPeriodo().getTipoCalculo().getTipoFolha();
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when there is no opening.
     */
    private String getDescricaoFolha(List<CalculoInssAberturaPeriodo> aberturasPeriodo) {
        if ((aberturasPeriodo != null) && (!aberturasPeriodo.isEmpty())) {
            return aberturasPeriodo.get(0).getAberturaPeriodo().getTipoCalculo().getDescricao();
        }
        return "";
    }
}
