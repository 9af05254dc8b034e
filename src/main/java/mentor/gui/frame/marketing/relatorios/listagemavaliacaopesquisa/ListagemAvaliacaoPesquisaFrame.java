/*
 * A Swing panel that gathers filters for a survey evaluation listing and prints it as a Jasper
 * report. The constructor first builds the widget tree in initComponents and then calls
 * initFields. initFields needs those widgets to exist already: it registers this panel as the
 * print panel's listener, gives each finder its DAO, and ties the edition range finder to its
 * checkbox. Through the PrintReportListener callbacks, isValidBeforePrint checks the survey and
 * the optional edition range. print copies the same widgets into a parameter map, passes it with
 * the selected menu node to the report options service, and then exports the compiled report.
 */
package mentor.gui.frame.marketing.relatorios.listagemavaliacaopesquisa;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class ListagemAvaliacaoPesquisaFrame extends javax.swing.JPanel implements PrintReportListener {

    private ContatoButtonGroup GroupData;
    private ContatoButtonGroup GroupTipoImpressao;
    private ContatoButtonGroup GroupTipoRelatorio;
    private ContatoCheckBox chcFiltrarEdicaoPesquisa;
    private ContatoCheckBox chcImprimirPerguntas;
    private ContatoCheckBox chcImprimirUsuariosObservacoes;
    private javax.swing.JPanel jPanel1;
    private RangeEntityFinderFrame pnlEdicaoPesquisa;
    private ContatoPanel pnlFiltrarCliente1;
    private SearchEntityFrame pnlPesquisa;
    private PrintReportPanel prpPrintReport;

    public ListagemAvaliacaoPesquisaFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        GroupData = new ContatoButtonGroup();
        GroupTipoImpressao = new ContatoButtonGroup();
        GroupTipoRelatorio = new ContatoButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        prpPrintReport = new PrintReportPanel();
        pnlPesquisa = new SearchEntityFrame();
        pnlFiltrarCliente1 = new ContatoPanel();
        chcFiltrarEdicaoPesquisa = new ContatoCheckBox();
        pnlEdicaoPesquisa = new RangeEntityFinderFrame();
        chcImprimirPerguntas = new ContatoCheckBox();
        chcImprimirUsuariosObservacoes = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // The print panel sits in row 15, below every filter row (rows 0 to 6). With weighty 1.0
        // and a NORTH anchor, any spare height collects under it instead of spreading between the
        // filters.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 15;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = java.awt.GridBagConstraints.NORTH;
        constraints.weighty = 1.0d;
        constraints.insets = new Insets(8, 0, 5, 0);
        jPanel1.add(prpPrintReport, constraints);
        pnlPesquisa.setBorder(BorderFactory.createTitledBorder("Pesquisa"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        jPanel1.add(pnlPesquisa, constraints);

        // Rows 1 and 4 of jPanel1 get no component, so no gap appears between the survey finder
        // and the edition filter.
        pnlFiltrarCliente1.setBorder(BorderFactory.createTitledBorder(""));
        chcFiltrarEdicaoPesquisa.setText("Filtrar Edição Pesquisa");

        constraints = new GridBagConstraints();
        constraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        pnlFiltrarCliente1.add(chcFiltrarEdicaoPesquisa, constraints);

        constraints = new java.awt.GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        constraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarCliente1, constraints);

        constraints = new java.awt.GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        jPanel1.add(pnlEdicaoPesquisa, constraints);

        chcImprimirPerguntas.setText("Imprimir  perguntas");

        constraints = new java.awt.GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        jPanel1.add(chcImprimirPerguntas, constraints);

        chcImprimirUsuariosObservacoes.setText("Imprimir usuarios/observações");

        constraints = new java.awt.GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 6;
        jPanel1.add(chcImprimirUsuariosObservacoes, constraints);

        // The inner panel has weights of 1.0 and a PAGE_START anchor, so it stays pinned to the
        // top centre when the outer panel grows.
        constraints = new GridBagConstraints();
        constraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        add(jPanel1, constraints);
    }

    private static final TLogger logger = TLogger
            .get(ListagemAvaliacaoPesquisaFrame.class);

    @Override
    public void print(String tipo, int destino) {
        // The key names here are the parameter names the report reads. Renaming one means the
        // report no longer receives that value.
        final HashMap parameters = new HashMap();
        try {
            parameters.put("IMPRIMIR_QUESTOES", chcImprimirPerguntas
                .isSelectedFlag());
            parameters.put("IMPRIMIR_USUARIOS_OBSERVACOES",
                chcImprimirUsuariosObservacoes.isSelectedFlag());
            parameters.put("FILTRAR_EDICAO_PESQUISA", chcFiltrarEdicaoPesquisa
                .isSelectedFlag());
            // Both range bounds are sent whether or not the filter checkbox is ticked. The
            // FILTRAR_EDICAO_PESQUISA flag goes with them in the same map.
            parameters.put("EDICAO_PESQUISA_INICIAL", pnlEdicaoPesquisa
                .getIdentificadorCodigoInicial());
            parameters.put("EDICAO_PESQUISA_FINAL", pnlEdicaoPesquisa
                .getIdentificadorCodigoFinal());
            parameters.put("ID_PESQUISA", pnlPesquisa
                .getTxtIdentificadorCodigo().getValue());

            // The map is handed to the report options service with the menu node selected in the
            // dispatcher, under the operation "setarParametrosRelatorio". This happens before
            // export, and the same map object is then passed to the export call.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance().setAttribute("params",
                    parameters).setAttribute("nodo",
                    MenuDispatcher.getSelectedNodo()),
                "setarParametrosRelatorio");

            // The report path is built from the configured reports root plus marketing, relatorios
            // and listagemavaliacaopesquisa, joined with the platform file separator.
            RelatorioService.exportHibernate(CoreUtilityFactory
                .getUtilityJasperReports().getPathReports()
                + "marketing"
                + File.separator
                + "relatorios"
                + File.separator
                + "listagemavaliacaopesquisa"
                + File.separator
                + "LISTAGEM_AVALIACAO_PESQUISA.jasper", parameters, destino);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. The user sees a generic message, and the details go
            // to the class logger.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String status) {
        // A survey must be selected in every case. The edition range is checked only when its
        // filter checkbox is ticked.
        if (pnlPesquisa.getCurrentObject() == null) {
            ContatoDialogsHelper.showError("Pesquisa é obrigatório");
            pnlPesquisa.requestFocus();
            return false;
        }
        if (chcFiltrarEdicaoPesquisa.isSelected()) {
            if (pnlEdicaoPesquisa.getIdentificadorCodigoInicial() == null) {
                ContatoDialogsHelper
                    .showError("Edição Pesquisa inicial é obrigatório");
                pnlEdicaoPesquisa.requestFocus();
                return false;
            }
            if (pnlEdicaoPesquisa.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper
                    .showError("Edição Pesquisa final é obrigatório");
                pnlEdicaoPesquisa.requestFocus();
                return false;
            }
            // The bounds are compared as Long values after both have been found non-null. For
            // example, initial 7 and final 3 is rejected, while 5 and 5 passes. Unlike the two
            // null checks, this branch does not move focus.
            if ((Long) pnlEdicaoPesquisa.getIdentificadorCodigoInicial() > (Long) pnlEdicaoPesquisa
                .getIdentificadorCodigoFinal()) {
                ContatoDialogsHelper
                    .showError("Edição Pesquisa inicial não pode ser maior que edição pesquisa final");
                return false;
            }
        }
        return true;
    }

    /**
     * This runs after initComponents, because every widget it configures must already exist.
     */
    private void initFields() {
        this.putClientProperty("ACCESS", -10);
        // Registering this panel as the listener is what lets the print panel call
        // isValidBeforePrint and print on it.
        prpPrintReport.setListener(this);

        pnlEdicaoPesquisa.setBaseDAO(DAOFactory.getInstance()
            .getDAOEdicaoPesquisa());
        pnlPesquisa.setBaseDAO(DAOFactory.getInstance().getDAOPesquisa());
        // The checkbox controls whether the edition range finder is shown.
        chcFiltrarEdicaoPesquisa
            .addComponentToControlVisibility(pnlEdicaoPesquisa);
    }
}
