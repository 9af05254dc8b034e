/*
 * Swing panel that gathers a report period, which date the period applies to, an ordering, a
 * break-by-routine option and optional collaborator and routine filters, then asks the RH listings
 * service for a Jasper report and exports it. It registers itself as the listener of its
 * PrintReportPanel, which reaches it through print and isValidBeforePrint. isValidBeforePrint
 * checks the inputs that print relies on. print copies every widget's state into a
 * CoreRequestContext, using getDataBusca and getOrdenacao to turn radio and checkbox choices into
 * a numeric filter code and an ordering fragment.
 */
package mentor.gui.frame.rh.rotinasperiodicas.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemVencimentosRealizacoesRotinasFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Used only by print, to record the ExceptionService raised when the report cannot be built.
     */
    TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds rdbNome and rdbDataVencimento, so at most one ordering option is selected at a time.
     */
    private ContatoButtonGroup cbgOrdenacao;
    private ContatoCheckBox chkFiltrarColaborador;
    private ContatoCheckBox chkFiltrarRotina;
    private ContatoCheckBox chkQuebrarRotina;
    /**
     * Holds rdbRealizacao and rdbVencimento, the two choices for which date the period filters on;
     * getDataBusca reads them.
     */
    private ContatoButtonGroup groupMedia;
    private ContatoPanel painelFiltrarColaborador;
    private SearchEntityFrame pnlColaborador;
    private ContatoPanel pnlFiltrarRotina;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlOrdenacao1;
    private ContatoPanel pnlPeriodo;
    private ContatoPanel pnlQuebrarRotina;
    /**
     * Its DAO comes from getDAOExamePeriodo in the constructor, and its identifier code becomes
     * the idRotina request attribute.
     */
    private SearchEntityFrame pnlRotina;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbNome;
    private ContatoRadioButton rdbRealizacao;
    private ContatoRadioButton rdbVencimento;
    /**
     * print reads txtPeriodoInicial through getInitialDate and this field through getFinalDate.
     */
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    public ListagemVencimentosRealizacoesRotinasFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);
        // This runs after initComponents, which had selected rdbVencimento, so the panel opens
        // with the realization date chosen and getDataBusca returning 1.
        rdbRealizacao.setSelected(true);

        // Each search panel is handed to its checkbox through addComponentToControlVisibility.
        chkFiltrarRotina.addComponentToControlVisibility(pnlRotina);
        chkFiltrarColaborador.addComponentToControlVisibility(pnlColaborador);
        // The DAOs must be set before the search panels can look up records; print later casts
        // pnlColaborador's current object to Colaborador.
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getDAOColaborador());
        pnlRotina.setBaseDAO(DAOFactory.getInstance().getDAOExamePeriodo());

    }

    private void initComponents() {

        groupMedia = new ContatoButtonGroup();
        cbgOrdenacao = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlPeriodo = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        pnlOrdenacao = new ContatoPanel();
        rdbRealizacao = new ContatoRadioButton();
        rdbVencimento = new ContatoRadioButton();
        pnlOrdenacao1 = new ContatoPanel();
        rdbNome = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        pnlQuebrarRotina = new ContatoPanel();
        chkQuebrarRotina = new ContatoCheckBox();
        painelFiltrarColaborador = new ContatoPanel();
        chkFiltrarColaborador = new ContatoCheckBox();
        pnlColaborador = new SearchEntityFrame();
        pnlFiltrarRotina = new ContatoPanel();
        chkFiltrarRotina = new ContatoCheckBox();
        pnlRotina = new SearchEntityFrame();

        // Rows of the outer grid run in this order: period at gridy 1, date filter at 2, ordering
        // at 4, break option at 5, routine filter at 6, collaborator filter at 7 and the print
        // panel at 8.
        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Only the print panel has a vertical weight, so any extra height goes to the last row and
        // the panels above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Período", TitledBorder.CENTER, TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new Dimension(480, 50));
        pnlPeriodo.setPreferredSize(new Dimension(480, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPeriodo.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlPeriodo, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Filtrar", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(250, 100));
        pnlOrdenacao.setPreferredSize(new Dimension(250, 80));

        groupMedia.add(rdbRealizacao);
        rdbRealizacao.setText("Data Realização");
        gridBagConstraints = new GridBagConstraints();

        // gridx and gridy are left at their RELATIVE defaults, which puts this button first in the
        // row beside rdbVencimento at gridx 1.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbRealizacao, gridBagConstraints);

        groupMedia.add(rdbVencimento);
        // This initial selection is replaced in the constructor by rdbRealizacao.
        rdbVencimento.setSelected(true);
        rdbVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        pnlOrdenacao1.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao1.setMinimumSize(new Dimension(250, 100));
        pnlOrdenacao1.setPreferredSize(new Dimension(250, 80));

        cbgOrdenacao.add(rdbNome);
        rdbNome.setText("Nome");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao1.add(rdbNome, gridBagConstraints);

        cbgOrdenacao.add(rdbDataVencimento);
        // Default ordering is by due date, so getOrdenacao yields " item.dataVencimento " unless
        // the user picks Nome.
        rdbDataVencimento.setSelected(true);
        rdbDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao1.add(rdbDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlOrdenacao1, gridBagConstraints);

        pnlQuebrarRotina.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarRotina.setMaximumSize(new java.awt.Dimension(247, 27));
        pnlQuebrarRotina.setMinimumSize(new java.awt.Dimension(247, 27));
        pnlQuebrarRotina.setPreferredSize(new java.awt.Dimension(247, 27));

        chkQuebrarRotina.setBorder(null);
        chkQuebrarRotina.setText("Quebrar por Rotina");
        chkQuebrarRotina.setMaximumSize(new java.awt.Dimension(244, 25));
        chkQuebrarRotina.setMinimumSize(new java.awt.Dimension(244, 25));
        chkQuebrarRotina.setPreferredSize(new java.awt.Dimension(244, 25));
        // The handler does nothing, so the checkbox state only matters when print and getOrdenacao
        // read it.
        chkQuebrarRotina.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkQuebrarRotinaActionPerformed(evt);
            }
        });
        pnlQuebrarRotina.add(chkQuebrarRotina, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlQuebrarRotina, gridBagConstraints);

        painelFiltrarColaborador.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarColaborador.setBorder(BorderFactory.createTitledBorder(""));
        chkFiltrarColaborador.setText("Filtrar Colaborador");
        chkFiltrarColaborador.setMaximumSize(new Dimension(244, 25));
        chkFiltrarColaborador.setMinimumSize(new Dimension(244, 25));
        chkFiltrarColaborador.setPreferredSize(new Dimension(244, 25));
        painelFiltrarColaborador.add(chkFiltrarColaborador, new GridBagConstraints());

        pnlColaborador.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        painelFiltrarColaborador.add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(painelFiltrarColaborador, gridBagConstraints);

        pnlFiltrarRotina.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarRotina.setBorder(BorderFactory.createTitledBorder(""));
        chkFiltrarRotina.setText("Filtrar Rotina");
        chkFiltrarRotina.setMaximumSize(new Dimension(244, 25));
        chkFiltrarRotina.setMinimumSize(new Dimension(244, 25));
        chkFiltrarRotina.setPreferredSize(new Dimension(244, 25));
        pnlFiltrarRotina.add(chkFiltrarRotina, new GridBagConstraints());

        pnlRotina.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltrarRotina.add(pnlRotina, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlFiltrarRotina, gridBagConstraints);
    }

    private void chkQuebrarRotinaActionPerformed(ActionEvent evt) {
    }

    @Override
    public void print(String className, int reportType) {
        // Any ExceptionService from the defaults lookup, the service call or the export is caught
        // below; the user sees an error dialog and nothing is exported.
        try {
            HashMap parametros = new HashMap();
            // Replaces the empty map just created; the cast requires getDefaultParams for the
            // logged company to return a HashMap.
            parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The break flag goes into the report parameters here and again as a request attribute
            // below.
            parametros.put("quebrarRotina", chkQuebrarRotina.isSelectedFlag());

            CoreRequestContext request = new CoreRequestContext();
            // The start comes from the first period field's initial date and the end from the
            // second field's final date.
            request.setAttribute("dataInicio", txtPeriodoInicial.getInitialDate());
            request.setAttribute("dataFinal", txtPeriodoFinal.getFinalDate());
            request.setAttribute("parametros", parametros);
            // The service receives 1 for realization date or 2 for due date, and an ordering
            // string such as "item.rotina.identificador, item.pessoa.nome ".
            request.setAttribute("filtro", getDataBusca());
            request.setAttribute("ordenacao", getOrdenacao());
            request.setAttribute("quebrarRotina", chkQuebrarRotina.isSelectedFlag());
            // These keys must match the names the service reads, so their spelling cannot change
            // on this side alone.
            request.setAttribute("filtarRotina", chkFiltrarRotina.isSelectedFlag());
            request.setAttribute("filtrarColaborador", chkFiltrarColaborador.isSelectedFlag());
            // Sends 0L when no collaborator is chosen; otherwise the identifier of the
            // collaborator's Pessoa, not of the Colaborador itself.
            request.setAttribute("idPessoaColaborador", ((Colaborador) pnlColaborador.getCurrentObject() == null ? 0L : ((Colaborador) pnlColaborador.getCurrentObject()).getPessoa().getIdentificador().longValue()));
            // Sends 0L when no routine is chosen; the value is sent even when chkFiltrarRotina is
            // off, alongside the false flag.
            request.setAttribute("idRotina", (pnlRotina.getValueIdentificadorCodigo() == null ? 0L : pnlRotina.getValueIdentificadorCodigo().longValue()));

            // The service operation is chosen by the name string, and its result is cast to
            // JasperPrint before being exported in the requested reportType.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensRH().execute(request, "imprimirListagemRotinasPeriodicas");
            RelatorioService.export(reportType, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Gerar Relatorio: " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportType) {
        // Checks run in order and stop at the first failure, which shows a message, moves focus to
        // the offending field and returns false. With both periods set and Filtrar Rotina checked
        // but no routine chosen, the result is false at the routine check.
        if (txtPeriodoInicial.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o periodo Inicial");
            txtPeriodoInicial.requestFocus();
            return false;
        }

        if (txtPeriodoFinal.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o periodo Final");
            txtPeriodoFinal.requestFocus();
            return false;
        }

        // A routine is required only when its checkbox is selected; with the box unchecked any
        // leftover selection passes without complaint.
        if (chkFiltrarRotina.isSelected() && pnlRotina.getValueIdentificadorCodigo() == null) {
            DialogsHelper.showError("Informa Filtro de Rotina");
            pnlRotina.requestFocus();
            return false;
        }

        // Same rule for the collaborator filter, tested by its identifier code.
        if (chkFiltrarColaborador.isSelected() && pnlColaborador.getValueIdentificadorCodigo() == null) {
            DialogsHelper.showError("Informa Filtro de Colaborador.");
            pnlColaborador.requestFocus();
            return false;
        }
        return true;
    }

    // 1 = filtra pela data de realizacao, 2 = pela data de vencimento
    private Integer getDataBusca() {
        // Any state other than rdbRealizacao being selected yields 2.
        if (rdbRealizacao.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Builds the ordering fragment that print sends as ordenacao, with the routine key first when
     * breaking by routine. With the break on and Nome chosen it returns
     * "item.rotina.identificador, item.pessoa.nome ". With the break off and neither radio
     * selected it returns "".
     */
    private String getOrdenacao() {
        String order = "";
        if (chkQuebrarRotina.isSelected()) {
            // Ordering by the routine identifier first keeps rows of the same routine together,
            // which the break option in the report parameters relies on.
            order = order + "item.rotina.identificador,";
        }
        if (rdbNome.isSelected()) {
            order = order + " item.pessoa.nome ";
        } else if (rdbDataVencimento.isSelected()) {
            order = order + " item.dataVencimento ";
        }
        return order;
    }

}
