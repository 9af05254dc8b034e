/*
 * Builds the Swing filter screen for the payment envelope report, then turns the user's choices
 * into a CoreRequestContext. It sends that context to the payroll movement service under
 * "getEnvelopePagamento" and exports the returned JasperPrint. The constructor lays out the
 * widgets, wires the print panel and the visibility toggles, and pre-fills the period from the
 * last open period. afterShow then loads the combo boxes from the DAOs. isValidBeforePrint checks
 * the period, the payroll type and the copy count. print reads every widget into request
 * attributes, replacing unselected filters with neutral values. print dereferences the
 * payroll-type selection directly, so a non-null selection there is required, and only
 * isValidBeforePrint enforces it.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Report panel that acts as its own print listener: the embedded PrintReportPanel is given this
 * instance, so validation and printing come back here.
 */
public class EnvelopePagamentoFrame extends JPanel implements PrintReportListener, AfterShow {

    /**
     * One logger shared by all instances; it records service failures before they are shown to the
     * user.
     */
    private static TLogger logger = TLogger.get(EnvelopePagamentoFrame.class);
    private ContatoCheckBox chcEnvelopeFolhaInteira;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarColaborador;
    /**
     * When checked, this makes the period panel visible, and the period checks in
     * isValidBeforePrint apply; its value is also sent as the filtrarData flag.
     */
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcImpTabInformativa;
    private ContatoCheckBox chcMostrarFuncionariosDemitidos;
    private ContatoCheckBox chcUtilizarNomeFantasia;
    private ContatoCheckBox chkExibirEventosValorZero;
    private ContatoComboBox cmbDepartamento;
    private ContatoComboBox cmbTipoCalculoFolha;
    private ContatoComboBox cmbTipoEmpregado;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    /**
     * Range finder that returns an initial and a final cost centre; either end may be empty, and
     * print then fills in default codes.
     */
    private RangeEntityFinderFrame pnlCentroCusto;
    private ContatoPanel pnlColaborador;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaboradorFinal;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaboradorInicial;
    private ContatoPanel pnlExibirEventosValorZero;
    private ContatoPanel pnlFiltrarColaborador;
    private ContatoPanel pnlFiltrarColaborador1;
    private ContatoPanel pnlFiltrarPeriodo;
    private ContatoPanel pnlPeriodo;
    private PrintReportPanel printReportPanel1;
    /**
     * Number of copies; it must be a positive integer to pass validation, and the constructor
     * starts it at 1.
     */
    private ContatoIntegerTextField txtNrCopias;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    /**
     * The order matters: initComponents creates every field, so initFields and the setters below
     * would hit null references if they ran first.
     */
    public EnvelopePagamentoFrame() {
        initComponents();
        initFields();
        // Defaults to one copy so the copy-count check passes without user input.
        txtNrCopias.setInteger(1);
        chcFiltrarData.setSelected(true);
        // Both collaborator finders get the same short flag value 1 before use.
        pnlColaboradorInicial.setLiberarPesquisaGeral((short) 1);
        pnlColaboradorFinal.setLiberarPesquisaGeral((short) 1);
        // When the RH company's payment-variation setting is 0, only the payment-type combo is
        // hidden and its label stays. The combo's selection stays null after afterShow, so print
        // then sends tipoPagamento as 0.
        if (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().equals((short) 0)) {
            cmbTipoPagamentoFolha.setVisible(false);
        }
        // Both period fields start on the same date returned by the period-opening service. On
        // failure the error is logged and shown and the fields stay empty, so with the date filter
        // on, validation rejects the print until the user fills them in.
        try {
            Date ultimaData = (Date) ServiceFactory.getAberturaPeriodoService().execute(null, "buscarUltimasDatas");
            txtPeriodoInicial.setPeriod(ultimaData);
            txtPeriodoFinal.setPeriod(ultimaData);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Creates all widgets and stacks them in one GridBag column ordered by gridy: period in row 1,
     * cost centre in rows 2–3, collaborator in rows 4–5, payment type in rows 6–7, employee type
     * in rows 8–9, department in rows 10–11, payroll type in rows 12–13, closing text in row 14,
     * option checkboxes in rows 15–19, copies in rows 20–21 and the print panel in row 22.
     */
    private void initComponents() {
        this.pnlPeriodo = new ContatoPanel();
        this.txtPeriodoInicial = new ContatoPeriodTextField();
        this.txtPeriodoFinal = new ContatoPeriodTextField();
        this.pnlFiltrarPeriodo = new ContatoPanel();
        this.chcFiltrarData = new ContatoCheckBox();
        this.pnlFiltrarColaborador = new ContatoPanel();
        this.chcFiltrarColaborador = new ContatoCheckBox();
        this.printReportPanel1 = new PrintReportPanel();
        this.completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        this.cmbTipoCalculoFolha = new ContatoComboBox();
        this.contatoLabel1 = new ContatoLabel();
        this.cmbTipoEmpregado = new ContatoComboBox();
        this.contatoLabel2 = new ContatoLabel();
        this.pnlFiltrarColaborador1 = new ContatoPanel();
        this.chcFiltrarCentroCusto = new ContatoCheckBox();
        this.pnlCentroCusto = new RangeEntityFinderFrame();
        this.txtNrCopias = new ContatoIntegerTextField();
        this.contatoLabel3 = new ContatoLabel();
        this.chcMostrarFuncionariosDemitidos = new ContatoCheckBox();
        this.chcEnvelopeFolhaInteira = new ContatoCheckBox();
        this.pnlColaborador = new ContatoPanel();
        this.contatoPanel3 = new ContatoPanel();
        this.pnlColaboradorInicial = new AutoCompleteSearchColaboradorEntityFrame();
        this.contatoPanel2 = new ContatoPanel();
        this.pnlColaboradorFinal = new AutoCompleteSearchColaboradorEntityFrame();
        this.chcUtilizarNomeFantasia = new ContatoCheckBox();
        this.contatoLabel4 = new ContatoLabel();
        this.cmbTipoPagamentoFolha = new ContatoComboBox();
        this.chcImpTabInformativa = new ContatoCheckBox();
        this.cmbDepartamento = new ContatoComboBox();
        this.contatoLabel5 = new ContatoLabel();
        this.pnlExibirEventosValorZero = new ContatoPanel();
        this.chkExibirEventosValorZero = new ContatoCheckBox();
        setLayout(new GridBagLayout());
        // The titled border takes two int constants for title justification and position, both 2
        // here.
        this.pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Periodo", 2, 2));
        // Minimum and preferred sizes are both fixed to the same 652-pixel width that the filter
        // panels below use, so the column lines up.
        this.pnlPeriodo.setMinimumSize(new Dimension(652, 50));
        this.pnlPeriodo.setPreferredSize(new Dimension(652, 50));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        this.pnlPeriodo.add(this.txtPeriodoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        this.pnlPeriodo.add(this.txtPeriodoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(this.pnlPeriodo, gridBagConstraints);
        this.pnlFiltrarPeriodo.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarPeriodo.setMinimumSize(new Dimension(652, 30));
        this.pnlFiltrarPeriodo.setPreferredSize(new Dimension(652, 30));
        this.chcFiltrarData.setText("Filtrar por Período");
        gridBagConstraints = new GridBagConstraints();
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START, which pins the checkbox to the leading
        // top corner of its panel.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0d;
        this.pnlFiltrarPeriodo.add(this.chcFiltrarData, gridBagConstraints);
        // Added with default constraints, so GridBag places this panel relative to the previously
        // added component rather than at a fixed row like its siblings.
        add(this.pnlFiltrarPeriodo, new GridBagConstraints());
        this.pnlFiltrarColaborador.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarColaborador.setMinimumSize(new Dimension(652, 30));
        this.pnlFiltrarColaborador.setPreferredSize(new Dimension(652, 30));
        this.chcFiltrarColaborador.setText("Filtrar por Colaborador");
        // Vertical alignment 3 is SwingConstants.BOTTOM.
        this.chcFiltrarColaborador.setVerticalAlignment(3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0d;
        this.pnlFiltrarColaborador.add(this.chcFiltrarColaborador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(this.pnlFiltrarColaborador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        // Anchor 11 is GridBagConstraints.NORTH, keeping the print controls at the top of their
        // cell.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(this.printReportPanel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 11;
        add(this.completaFechoRelatorioFrame1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(this.cmbTipoCalculoFolha, gridBagConstraints);
        this.contatoLabel1.setText("Tipo de Empregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(this.contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(this.cmbTipoEmpregado, gridBagConstraints);
        this.contatoLabel2.setText("Tipo de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(this.contatoLabel2, gridBagConstraints);
        this.pnlFiltrarColaborador1.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarColaborador1.setMinimumSize(new Dimension(652, 30));
        this.pnlFiltrarColaborador1.setPreferredSize(new Dimension(652, 30));
        this.chcFiltrarCentroCusto.setText("Centro Custo");
        this.chcFiltrarCentroCusto.setVerticalAlignment(3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0d;
        this.pnlFiltrarColaborador1.add(this.chcFiltrarCentroCusto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(this.pnlFiltrarColaborador1, gridBagConstraints);
        // The cost-centre range sits in row 3, directly under its toggle checkbox in row 2, which
        // shows or hides it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(this.pnlCentroCusto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(this.txtNrCopias, gridBagConstraints);
        this.contatoLabel3.setText("Nr Copias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(this.contatoLabel3, gridBagConstraints);
        this.chcMostrarFuncionariosDemitidos.setText("Mostrar Funcionarios Demitidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(this.chcMostrarFuncionariosDemitidos, gridBagConstraints);
        this.chcEnvelopeFolhaInteira.setText("Imprimir Envelope em Unica Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(this.chcEnvelopeFolhaInteira, gridBagConstraints);
        // The collaborator panel holds two titled sub-panels, Inicial and Final, each with an
        // autocomplete finder. The Inicial panel is added with default constraints and the Final
        // panel at row 2.
        this.pnlColaborador.setBorder(BorderFactory.createTitledBorder(""));
        this.contatoPanel3.setBorder(BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        this.contatoPanel3.add(this.pnlColaboradorInicial, gridBagConstraints);
        this.pnlColaborador.add(this.contatoPanel3, new GridBagConstraints());
        this.contatoPanel2.setBorder(BorderFactory.createTitledBorder("Final"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        this.contatoPanel2.add(this.pnlColaboradorFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        this.pnlColaborador.add(this.contatoPanel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(this.pnlColaborador, gridBagConstraints);
        this.chcUtilizarNomeFantasia.setText("Utilizar Nome Fantasia para informação da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(this.chcUtilizarNomeFantasia, gridBagConstraints);
        this.contatoLabel4.setText("Tipo Pagamento Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(this.contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(this.cmbTipoPagamentoFolha, gridBagConstraints);
        this.chcImpTabInformativa.setText("Imprimir Tabela Informativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(this.chcImpTabInformativa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(this.cmbDepartamento, gridBagConstraints);
        this.contatoLabel5.setText("Departamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(this.contatoLabel5, gridBagConstraints);
        this.chkExibirEventosValorZero.setText("Exibir Rubricas Zeradas");
        // Clicks go to chkExibirEventosValorZeroActionPerformed; the checkbox state itself is only
        // read when print builds the request.
        this.chkExibirEventosValorZero.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                EnvelopePagamentoFrame.this.chkExibirEventosValorZeroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        this.pnlExibirEventosValorZero.add(this.chkExibirEventosValorZero, gridBagConstraints);
        // The checkbox sits in row 19 inside its wrapper panel, and the wrapper sits in row 19 of
        // the main layout.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(this.pnlExibirEventosValorZero, gridBagConstraints);
    }

    /**
     * Does nothing on click; the zero-value events option takes effect only through the
     * exibirEventosZerados attribute set in print.
     */
    private void chkExibirEventosValorZeroActionPerformed(ActionEvent evt) {
    }

    /**
     * Collects every filter as a named attribute, calls the payroll movement service, and hands
     * the JasperPrint to RelatorioService.export with the same op. Filter values are sent even
     * when their filter checkbox is off, next to a 0/1 flag saying whether to apply them.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            Colaborador colaboradorInicial = (Colaborador) this.pnlColaboradorInicial.getCurrentObject();
            Colaborador colaboradorFinal = (Colaborador) this.pnlColaboradorFinal.getCurrentObject();
            TipoColaborador tipoColaborador = (TipoColaborador) this.cmbTipoEmpregado.getSelectedItem();
            CentroCusto centroCustoInicial = (CentroCusto) this.pnlCentroCusto.getCurrentObjectInicial();
            CentroCusto centroCustoFinal = (CentroCusto) this.pnlCentroCusto.getCurrentObjectFinal();
            // Checkbox states become Integer 0/1 flags through isSelectedFlag.
            r.setAttribute("filtrarData", Integer.valueOf(this.chcFiltrarData.isSelectedFlag().intValue()));
            // The range starts at the initial date of the first period field and ends at the final
            // date of the second period field, so both chosen periods are covered in full.
            r.setAttribute("dataInicialInicioPeriodo", this.txtPeriodoInicial.getInitialDate());
            r.setAttribute("dataFinalFinalPeriodo", this.txtPeriodoFinal.getFinalDate());
            r.setAttribute("filtrarColaborador", Integer.valueOf(this.chcFiltrarColaborador.isSelectedFlag().intValue()));
            // Collaborators go by their identifier as Integer, or null when none is picked.
            r.setAttribute("colaboradorInicial", colaboradorInicial != null ? Integer.valueOf(colaboradorInicial.getIdentificador().intValue()) : null);
            r.setAttribute("colaboradorFinal", colaboradorFinal != null ? Integer.valueOf(colaboradorFinal.getIdentificador().intValue()) : null);
            r.setAttribute("tipoColaborador", tipoColaborador != null ? Integer.valueOf(tipoColaborador.getIdentificador().intValue()) : null);
            // No null check here: a null payroll-type selection would throw a
            // NullPointerException, which the ExceptionService catch does not handle.
            // isValidBeforePrint rejects that case.
            r.setAttribute("TIPO_FOLHA", Integer.valueOf(((TipoCalculo) this.cmbTipoCalculoFolha.getSelectedItem()).getIdentificador().intValue()));
            r.setAttribute("DESCRICAO_TIPO_FOLHA", ((TipoCalculo) this.cmbTipoCalculoFolha.getSelectedItem()).getDescricao());
            r.setAttribute("op", Integer.valueOf(op));
            r.setAttribute("filtrarCentroCusto", Integer.valueOf(this.chcFiltrarCentroCusto.isSelectedFlag().intValue()));
            // Missing cost-centre ends become the codes "0" and "999999999", leaving that side of
            // the range open. For example, choosing only an initial cost centre with code 3 gives
            // the range "3" to "999999999".
            r.setAttribute("centroCustoInicial", centroCustoInicial != null ? centroCustoInicial.getCodigo() : "0");
            r.setAttribute("centroCustoFinal", centroCustoFinal != null ? centroCustoFinal.getCodigo() : "999999999");
            r.setAttribute("numeroCopias", this.txtNrCopias.getInteger());
            // The value is inverted: the checkbox checked sends 0 and unchecked sends 1, as
            // getMostrarDemitidos shows.
            r.setAttribute("mostrarDemitidos", getMostrarDemitidos());
            r.setAttribute("folhaInteira", getFolhaInteira());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
            // Unlike the other flags, this one and exibirEventosZerados pass the isSelectedFlag
            // result through without converting it to Integer.
            r.setAttribute("utilizarNomeFantasia", this.chcUtilizarNomeFantasia.isSelectedFlag());
            r.setAttribute("tabelaInformativa", Integer.valueOf(this.chcImpTabInformativa.isSelectedFlag().intValue()));
            // With no payment type selected, including when the combo is hidden, this sends 0L.
            r.setAttribute("tipoPagamento", getTipoPagamentoFolha((TipoPagamentoFolha) this.cmbTipoPagamentoFolha.getSelectedItem()));
            // With no department selected, this sends 0L; otherwise it sends the department
            // identifier as a long.
            r.setAttribute("departamento", this.cmbDepartamento.getSelectedItem() != null ? ((DepartamentoColaborador) this.cmbDepartamento.getSelectedItem()).getIdentificador().longValue() : 0L);
            r.setAttribute("exibirEventosZerados", this.chkExibirEventosValorZero.isSelectedFlag());
            JasperPrint jp = (JasperPrint) ServiceFactory.getMovimentoFolhaService().execute(r, "getEnvelopePagamento");
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.:" + ex.getMessage());
        }
    }

    /**
     * Returns false after showing an error and, where relevant, focusing the field at fault;
     * returns true only when every check passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (this.chcFiltrarData.isSelected()) {
            // Presence of each period is tested through its final date, even for the initial
            // field.
            if (this.txtPeriodoInicial.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período inicial.");
                this.txtPeriodoInicial.requestFocus();
                return false;
            } else if (this.txtPeriodoFinal.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período final.");
                this.txtPeriodoFinal.requestFocus();
                return false;
            } else if (this.txtPeriodoInicial.getFinalDate().after(this.txtPeriodoFinal.getFinalDate())) {
                DialogsHelper.showError("Período inicial deve ser menor que o período final.");
                this.txtPeriodoInicial.requestFocus();
                return false;
            }
        }
        // The payroll type is required whether or not the date filter is on, because print
        // dereferences it.
        Object o = this.cmbTipoCalculoFolha.getSelectedItem();
        if (o == null) {
            DialogsHelper.showError("Selecione um tipo de folha.");
            return false;
        } else if (this.txtNrCopias.getInteger() != null && this.txtNrCopias.getInteger().intValue() > 0) {
            return true;
        } else {
            DialogsHelper.showError("Informe o numero de Copias.");
            this.txtNrCopias.requestFocus();
            return false;
        }
    }

    /**
     * Registers this panel as the print listener and connects the cost-centre finder to its DAO.
     * It also links each filter checkbox to the panel it shows or hides.
     */
    private void initFields() {
        this.printReportPanel1.setListener(this);
        // Sets the client property "ACCESS" to -10 on this panel.
        putClientProperty("ACCESS", -10);
        this.pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        // Each checkbox drives the visibility of its panel: period, cost-centre range and
        // collaborator range.
        this.chcFiltrarData.addComponentToControlVisibility(this.pnlPeriodo);
        this.chcFiltrarCentroCusto.addComponentToControlVisibility(this.pnlCentroCusto);
        this.chcFiltrarColaborador.addComponentToControlVisibility(this.pnlColaborador);
    }

    /**
     * Loads the combo contents once the screen is shown. An ExceptionService from any lookup stops
     * the remaining loads, leaving later combos unfilled, and is logged and shown.
     */
    @Override
    public void afterShow() {
        try {
            Collection c = null;
            List list = Service.simpleFindAll(DAOFactory.getInstance().getTipoColaboradorDAO());
            this.cmbTipoEmpregado.setModel(new DefaultComboBoxModel<>(list.toArray()));
            // The selection is cleared so no employee type is chosen at first, and print then
            // sends tipoColaborador as null.
            this.cmbTipoEmpregado.setSelectedItem((Object) null);
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
            // The selection is not cleared here: a DefaultComboBoxModel built from a non-empty
            // array selects its first item, so the first payroll type becomes the default. An
            // empty list leaves it null, and validation then blocks printing.
            this.cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel<>(c.toArray()));
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
            this.cmbTipoPagamentoFolha.setModel(new DefaultComboBoxModel<>(c.toArray()));
            // Payment type and department start unselected, and print maps both to 0L.
            this.cmbTipoPagamentoFolha.setSelectedItem((Object) null);
            this.cmbDepartamento.setModel(new DefaultComboBoxModel<>(getDepartamento().toArray()));
            this.cmbDepartamento.setSelectedItem((Object) null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The mapping is inverted: a checked box returns 0 and an unchecked box returns 1. It feeds
     * the mostrarDemitidos attribute.
     */
    private Integer getMostrarDemitidos() {
        if (this.chcMostrarFuncionariosDemitidos.isSelected()) {
            return 0;
        }
        return 1;
    }

    /**
     * A checked box returns 1 and an unchecked box returns 0; the value is sent as folhaInteira.
     */
    private Integer getFolhaInteira() {
        if (this.chcEnvelopeFolhaInteira.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * 0L stands for "no payment type"; otherwise the method returns the type's identifier.
     */
    private Long getTipoPagamentoFolha(TipoPagamentoFolha tipo) {
        if (tipo == null) {
            return 0L;
        }
        return tipo.getIdentificador();
    }

    /**
     * Loads only departments whose tipo equals the analytic value of EnumConstSinteticoAnalitico;
     * the remaining finder arguments are 0, "codigo" and true. The result fills the department
     * combo.
     */
    private List getDepartamento() throws ExceptionService {
        return (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAODepartamentoColaborador(), "tipo", EnumConstSinteticoAnalitico.ANALITICO.getValue(), 0, "codigo", true);
    }
}
