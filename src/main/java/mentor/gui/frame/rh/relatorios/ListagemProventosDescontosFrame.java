/*
 * Collects the filters for a payroll listing of earnings and deductions and sends them as
 * parameters to a Jasper report. Checkboxes open optional filter sections: employee range, event
 * range, period, cost center, union, payroll payment type and averages. Three of these checkboxes
 * also set Integer flags that are kept in fields. Focus-lost handlers and search buttons look up
 * Colaborador and Evento entities and store them in fields that print later reads.
 * isValidBeforePrint checks the active filters and reloads the employee range. print builds the
 * parameter map and passes it, with the report path, to RelatorioService.exportSQL.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.EventoNotFoundException;

import mentorcore.exceptions.ExceptionService;

/**
 * Serves as the PrintReportListener of its own print panel, which the constructor registers, and
 * as the AfterShow hook that fills the payroll calculation type combo. The Integer flags
 * filtrarColaborador, filtrarEvento and filtrarCentroCusto hold 1 while their checkbox is selected
 * and 0 otherwise. print reads these flags for those three filters. For the period, union, average
 * and payment type options it reads the checkboxes directly.
 */
public class ListagemProventosDescontosFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    /**
     * Lookup, print and afterShow errors are logged here before a dialog reports them to the user.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private Nodo nodo;
    private Date dataInicial = null;
    private Integer filtrarData = 0;
    /**
     * Starts null, but the constructor sets it to 0 before any handler runs. That matters because
     * print compares it with 1 through unboxing. exibirColaborador later switches it between 1 and
     * 0.
     */
    private Integer filtrarColaborador = null;
    /**
     * Same life cycle as filtrarColaborador: the constructor sets it to 0, and exibirEvento
     * switches it between 1 and 0 along with the event panel's visibility.
     */
    private Integer filtrarEvento = null;
    /**
     * Set only by exibirCentroCusto. When it is 1, print sends the cost-center id range and
     * isValidBeforePrint rejects a missing end of that range.
     */
    private Integer filtrarCentroCusto = 0;
    private Integer tipoRelatorio = 0;
    /**
     * Filled by a focus-lost lookup, by the search button, or from the typed code in
     * isValidBeforePrint. print reads the registration number from this object, not from the text
     * field.
     */
    Colaborador colaboradorInicial = null;
    /**
     * Filled the same way as colaboradorInicial: by the final field's focus-lost lookup, by its
     * search button, or by the reload in isValidBeforePrint.
     */
    Colaborador colaboradorFinal = null;
    /**
     * Set only by the focus-lost lookup and the search finder. isValidBeforePrint checks the typed
     * codes but does not reload this object, so print uses whichever event was looked up last.
     */
    Evento eventoInicial = null;
    /**
     * Counterpart of eventoInicial for the final code. It is written by txtEventoFinalFocusLost
     * and findEventoColaboradorFinal.
     */
    Evento eventoFinal = null;
    /**
     * Carries the selected calculation type's description from getTipoFolha to the
     * FILTRO_TIPO_FOLHA parameter. print clears it once the map is built.
     */
    String filtro = "";

    /**
     * initComponents must run first, because every line after it uses the widgets it creates. The
     * employee, event, period, ordering and average sections start hidden. Their flags start at 0,
     * which matches the unselected checkboxes.
     */
    public ListagemProventosDescontosFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel as the print panel's listener, so the panel's print and
        // isValidBeforePrint implementations receive its callbacks.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);

        // Overwrites the null initial values so that the comparisons with 1 in print always have a
        // number to unbox.
        filtrarColaborador = 0;
        filtrarEvento = 0;
        this.pnlColaborador.setVisible(false);
        this.pnlEvento.setVisible(false);
        this.pnlPeriodo.setVisible(false);
        // The ordering panel is hidden just below. This default therefore makes getOrdenacao
        // return the person-name fragment, unless one of the two event-order radios is selected.
        this.rdbNomeColaborador.setSelected(true);

        // The checkbox controls the cost-center range through addComponentToControlVisibility. Its
        // action listener separately keeps filtrarCentroCusto in step.
        this.chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        // Gives the cost-center range finder the DAO it searches. Without it, print would read no
        // identifiers from pnlCentroCusto.
        this.pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());

        // The union panel is bound to its checkbox here, and painelSindicatoVisible also sets the
        // panel's visibility from the same checkbox on each click.
        this.chcFiltrarSindicato.addComponentToControlVisibility(pnlSindicato);
        this.pnlSindicato.setBaseDAO(DAOFactory.getInstance().getDAOSindicato());

        // No method in this class shows this panel again, so the order radios keep the state the
        // constructor gives them.
        this.pnlOrdenacao.setVisible(false);

        // Shown again only by exibirMedia, while chcBuscarMedia is selected.
        this.pnlMedia.setVisible(false);

        // Binds the payment type range to its checkbox and starts with the filter off. print still
        // sends the range's two ids, next to the P_FILTRAR_TIPO_PG_FOLHA flag.
        this.chkFiltrarTipoPagamentoFolha.addComponentToControlVisibility(rangeTipoPagamentoFolha);
        this.rangeTipoPagamentoFolha.setBaseDAO(DAOFactory.getInstance().getDAOTipoPagamentoFolha());
        this.chkFiltrarTipoPagamentoFolha.setSelected(false);
    }

    /**
     * Creates every widget and hooks its listener to one of the forwarding handlers below. It then
     * adds the sections with GridBagConstraints whose gridy values order them top to bottom. The
     * order is: period panel at 1, payment type at 2, employee checkbox and panel at 3 and 4,
     * event at 5 and 6, payroll type label and combo at 7 and 8, cost center at 9 and 10, union at
     * 11 and 12, ordering at 14, averages checkbox at 15 and panel at 18, discard option at 19,
     * closing text at 20 and print panel at 21.
     */
    private void initComponents() {

        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        groupImposto = new ContatoButtonGroup();
        groupMedia = new ContatoButtonGroup();
        grupoMedia = new ContatoButtonGroup();
        pnlColaborador = new ContatoPanel();
        lblSitInicial5 = new ContatoLabel();
        txtColaboradorInicial = new ContatoLongTextField();
        lblSitFinal = new ContatoLabel();
        txtColaboradorFinal = new ContatoLongTextField();
        txtDescColaboradorInicial = new ContatoTextField();
        txtDescColaboradorFinal = new ContatoTextField();
        btnPesquisarColaboradorInicial = new ContatoSearchButton();
        btnPesquisarColaboradorFinal = new ContatoSearchButton();
        lblSituacaoInicial = new ContatoLabel();
        lblSituacaoFinal = new ContatoLabel();
        pnlEvento = new ContatoPanel();
        lblSitInicial8 = new ContatoLabel();
        txtEventoInicial = new ContatoLongTextField();
        lblSitFinal1 = new ContatoLabel();
        txtEventoFinal = new ContatoLongTextField();
        txtDescEventoInicial = new ContatoTextField();
        txtDescEventoFinal = new ContatoTextField();
        btnPesquisarEventoInicial = new ContatoSearchButton();
        btnPesquisarEventoFinal = new ContatoSearchButton();
        lblSituacaoInicial1 = new ContatoLabel();
        lblSituacaoFinal1 = new ContatoLabel();
        pnlFiltrarColaborador = new ContatoPanel();
        chkColaborador = new ContatoCheckBox();
        pnlFiltrarEvento = new ContatoPanel();
        chkEvento = new ContatoCheckBox();
        pnlPeriodo = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarPeriodo = new ContatoCheckBox();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroRegistro = new ContatoRadioButton();
        rdbNomeColaborador = new ContatoRadioButton();
        rdbCodigoEvento = new ContatoRadioButton();
        rdbDescricaoEvento = new ContatoRadioButton();
        pnlFiltrarColaborador1 = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        cmbTipoCalculoFolha = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        pnlMedia = new ContatoPanel();
        rdbFerias = new ContatoRadioButton();
        rdbDecSalario = new ContatoRadioButton();
        rdbAviso = new ContatoRadioButton();
        pnlFiltrarColaborador2 = new ContatoPanel();
        chcBuscarMedia = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlCentroCusto = new RangeEntityFinderFrame();
        pnlFiltrarSindicato = new ContatoPanel();
        chcFiltrarSindicato = new ContatoCheckBox();
        pnlSindicato = new SearchEntityFrame();
        pnlDescTotalizadorColab = new ContatoPanel();
        chcDescTotalizadorEvento = new ContatoCheckBox();
        pnlTipoPagamentoFolha = new ContatoPanel();
        rangeTipoPagamentoFolha = new RangeEntityFinderFrame();
        pnlFiltrarTipoPagamentoFolha = new ContatoPanel();
        chkFiltrarTipoPagamentoFolha = new ContatoCheckBox();

        // The two int arguments of createTitledBorder are the title's justification and position.
        // 2 and 0 are TitledBorder.CENTER and TitledBorder.DEFAULT_POSITION.
        pnlColaborador.setBorder(BorderFactory.createTitledBorder(null, "Colaborador", 2, 0));
        pnlColaborador.setMaximumSize(new Dimension(150, 55));
        pnlColaborador.setMinimumSize(new Dimension(550, 120));
        pnlColaborador.setPreferredSize(new Dimension(550, 120));

        lblSitInicial5.setText("Codigo");
        lblSitInicial5.setMinimumSize(new Dimension(40, 14));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlColaborador.add(lblSitInicial5, gridBagConstraints);

        // Leaving the initial code field runs the lookup that fills colaboradorInicial and the
        // name box next to it.
        txtColaboradorInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtColaboradorInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaborador.add(txtColaboradorInicial, gridBagConstraints);

        lblSitFinal.setText("Codigo");
        lblSitFinal.setMinimumSize(new Dimension(40, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlColaborador.add(lblSitFinal, gridBagConstraints);

        // Leaving the final code field runs the lookup for colaboradorFinal. That lookup has no
        // positive-value check.
        txtColaboradorFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtColaboradorFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlColaborador.add(txtColaboradorFinal, gridBagConstraints);

        // The name boxes are disabled. Only the lookup handlers write to them, so they always show
        // the last lookup's outcome.
        txtDescColaboradorInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlColaborador.add(txtDescColaboradorInicial, gridBagConstraints);

        txtDescColaboradorFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(txtDescColaboradorFinal, gridBagConstraints);

        // The search buttons open a finder dialog rather than reading the typed code. They then
        // write the chosen registration number back into the code field.
        btnPesquisarColaboradorInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarColaboradorInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlColaborador.add(btnPesquisarColaboradorInicial, gridBagConstraints);

        btnPesquisarColaboradorFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarColaboradorFinalActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(btnPesquisarColaboradorFinal, gridBagConstraints);

        lblSituacaoInicial.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(lblSituacaoInicial, gridBagConstraints);

        lblSituacaoFinal.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(lblSituacaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        pnlEvento.setBorder(BorderFactory.createTitledBorder(null, "Evento", 2, 0));
        pnlEvento.setMaximumSize(new Dimension(150, 55));
        pnlEvento.setMinimumSize(new Dimension(550, 120));
        pnlEvento.setPreferredSize(new Dimension(550, 120));

        lblSitInicial8.setText("Inicial");
        lblSitInicial8.setMinimumSize(new Dimension(40, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlEvento.add(lblSitInicial8, gridBagConstraints);

        // Same pattern as the employee fields: leaving the event code field looks the event up and
        // shows its description.
        txtEventoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEventoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlEvento.add(txtEventoInicial, gridBagConstraints);

        lblSitFinal1.setText("Final");
        lblSitFinal1.setMinimumSize(new Dimension(40, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlEvento.add(lblSitFinal1, gridBagConstraints);

        txtEventoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEventoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEvento.add(txtEventoFinal, gridBagConstraints);

        txtDescEventoInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlEvento.add(txtDescEventoInicial, gridBagConstraints);

        txtDescEventoFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEvento.add(txtDescEventoFinal, gridBagConstraints);

        // The event search buttons go to findEventoColaboradorInicial and
        // findEventoColaboradorFinal, which open the event finder.
        btnPesquisarEventoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEventoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlEvento.add(btnPesquisarEventoInicial, gridBagConstraints);

        btnPesquisarEventoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEventoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEvento.add(btnPesquisarEventoFinal, gridBagConstraints);

        lblSituacaoInicial1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEvento.add(lblSituacaoInicial1, gridBagConstraints);

        lblSituacaoFinal1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEvento.add(lblSituacaoFinal1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEvento, gridBagConstraints);

        pnlFiltrarColaborador.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarColaborador.setMinimumSize(new Dimension(550, 30));
        pnlFiltrarColaborador.setPreferredSize(new Dimension(550, 30));

        chkColaborador.setText("Filtrar Colaborador");
        // Keeps pnlColaborador's visibility and filtrarColaborador in step with this checkbox,
        // through exibirColaborador.
        chkColaborador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarColaborador.add(chkColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlFiltrarColaborador, gridBagConstraints);

        pnlFiltrarEvento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEvento.setMinimumSize(new Dimension(550, 30));
        pnlFiltrarEvento.setPreferredSize(new Dimension(550, 30));

        chkEvento.setText("Filtrar Evento");
        // Keeps pnlEvento's visibility and filtrarEvento in step with this checkbox, through
        // exibirEvento.
        chkEvento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEvento.add(chkEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlFiltrarEvento, gridBagConstraints);

        // Here justification 2 and position 2 are TitledBorder.CENTER and TitledBorder.TOP.
        pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Período", 2, 2));
        pnlPeriodo.setMinimumSize(new Dimension(550, 50));
        pnlPeriodo.setPreferredSize(new Dimension(550, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Each period field yields both an initial and a final date, so print sends four dates in
        // all.
        pnlPeriodo.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlPeriodo, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(550, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(550, 30));

        chcFiltrarPeriodo.setText("Filtrar Período");
        // Only toggles the period panel's visibility. print reads this checkbox directly for
        // FILTRAR_DATA.
        chcFiltrarPeriodo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarPeriodoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarPeriodo, gridBagConstraints);
        // Added with default constraints, unlike the other sections, which carry an explicit
        // gridy.
        add(pnlFiltrarData, new GridBagConstraints());

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenacao", 2, 2));
        pnlOrdenacao.setMinimumSize(new Dimension(250, 100));
        pnlOrdenacao.setPreferredSize(new Dimension(250, 80));
        // The four order radios are not added to any button group in initComponents, so more than
        // one can be selected. getOrdenacao settles this by checking them in a fixed order.
        rdbNumeroRegistro.setText("Numero Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbNumeroRegistro, gridBagConstraints);

        rdbNomeColaborador.setText("Nome Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbNomeColaborador, gridBagConstraints);

        rdbCodigoEvento.setText("Codigo Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbCodigoEvento, gridBagConstraints);

        rdbDescricaoEvento.setText("Descrição Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbDescricaoEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        pnlFiltrarColaborador1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarColaborador1.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarColaborador1.setPreferredSize(new Dimension(652, 30));

        chcFiltrarCentroCusto.setText("Centro Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        // Sets filtrarCentroCusto through exibirCentroCusto. The range's visibility comes from the
        // constructor's binding.
        chcFiltrarCentroCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarColaborador1.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(pnlFiltrarColaborador1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // The combo stays empty until afterShow loads the calculation types into it. With nothing
        // selected, getTipoFolha sends -1.
        add(cmbTipoCalculoFolha, gridBagConstraints);

        contatoLabel1.setText("Tipo de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(contatoLabel1, gridBagConstraints);

        pnlMedia.setBorder(BorderFactory.createTitledBorder(null, "OPCIONAL", 2, 2));
        pnlMedia.setMinimumSize(new Dimension(650, 50));
        pnlMedia.setPreferredSize(new Dimension(800, 50));

        // grupoMedia makes the three average options mutually exclusive. None is selected at
        // start, so until the user picks one, print sends all three as unselected flags.
        grupoMedia.add(rdbFerias);
        rdbFerias.setText("FERIAS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMedia.add(rdbFerias, gridBagConstraints);

        grupoMedia.add(rdbDecSalario);
        rdbDecSalario.setText("13º SALARIO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        pnlMedia.add(rdbDecSalario, gridBagConstraints);

        grupoMedia.add(rdbAviso);
        rdbAviso.setText("AVISO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        pnlMedia.add(rdbAviso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlMedia, gridBagConstraints);

        pnlFiltrarColaborador2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarColaborador2.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarColaborador2.setPreferredSize(new Dimension(652, 30));

        chcBuscarMedia.setText("Buscar Media");
        chcBuscarMedia.setVerticalAlignment(SwingConstants.BOTTOM);
        // Only shows or hides the average options. print sends BUSCAR_MEDIA and the three option
        // flags in every case.
        chcBuscarMedia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcBuscarMediaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarColaborador2.add(chcBuscarMedia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(pnlFiltrarColaborador2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The closing-text component's getResult becomes the FECHO parameter.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        // The cost-center range sits under its checkbox row with the same 100-pixel left inset.
        add(pnlCentroCusto, gridBagConstraints);

        pnlFiltrarSindicato.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSindicato.setMinimumSize(new Dimension(550, 30));
        pnlFiltrarSindicato.setPreferredSize(new Dimension(550, 30));

        chcFiltrarSindicato.setText("Filtrar Sindicato");
        // Sets the union panel's visibility from the checkbox. print reads this checkbox's flag
        // directly.
        chcFiltrarSindicato.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarSindicatoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSindicato.add(chcFiltrarSindicato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlFiltrarSindicato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(0, 95, 0, 0);
        add(pnlSindicato, gridBagConstraints);

        pnlDescTotalizadorColab.setBorder(BorderFactory.createTitledBorder(""));
        pnlDescTotalizadorColab.setMinimumSize(new Dimension(550, 30));
        pnlDescTotalizadorColab.setPreferredSize(new Dimension(550, 30));

        // This checkbox has no listener. print reads its flag as DESC_TOTALIZADOR_COLAB.
        chcDescTotalizadorEvento.setText("Descartar Totalizador por Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlDescTotalizadorColab.add(chcDescTotalizadorEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(pnlDescTotalizadorColab, gridBagConstraints);

        rangeTipoPagamentoFolha.setMinimumSize(new Dimension(710, 138));
        rangeTipoPagamentoFolha.setPreferredSize(new Dimension(710, 138));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Inside pnlTipoPagamentoFolha, the range finder goes in row 1, below its checkbox in row
        // 0.
        pnlTipoPagamentoFolha.add(rangeTipoPagamentoFolha, gridBagConstraints);

        pnlFiltrarTipoPagamentoFolha.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoPagamentoFolha.setMinimumSize(new Dimension(550, 30));
        pnlFiltrarTipoPagamentoFolha.setPreferredSize(new Dimension(550, 30));

        chkFiltrarTipoPagamentoFolha.setText("Filtrar Tipo Pagamento Folha");
        chkFiltrarTipoPagamentoFolha.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarTipoPagamentoFolhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoPagamentoFolha.add(chkFiltrarTipoPagamentoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTipoPagamentoFolha.add(pnlFiltrarTipoPagamentoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlTipoPagamentoFolha, gridBagConstraints);
    }

    /**
     * Each generated handler from here down drops the Swing event and forwards to a no-argument
     * method that does the work.
     */
    private void chkColaboradorActionPerformed(ActionEvent evt) {
        this.exibirColaborador();
    }

    private void txtColaboradorInicialFocusLost(FocusEvent evt) {
        this.txtColaboradorInicialFocusLost();
    }

    private void txtColaboradorFinalFocusLost(FocusEvent evt) {
        this.txtColaboradorFinalFocusLost();
    }

    private void btnPesquisarColaboradorInicialActionPerformed(ActionEvent evt) {
        this.btnPesquisarColaboradorInicialActionPerformed();
    }

    private void btnPesquisarColaboradorFinalActionPerformed(ActionEvent evt) {
        this.btnPesquisarColaboradorFinalActionPerformed();
    }

    private void txtEventoInicialFocusLost(FocusEvent evt) {
        this.txtEventoInicialFocusLost();
    }

    private void txtEventoFinalFocusLost(FocusEvent evt) {
        this.txtEventoFinalFocusLost();
    }

    /**
     * The event search buttons reach the finder methods, not the focus-lost lookups.
     */
    private void btnPesquisarEventoInicialActionPerformed(ActionEvent evt) {
        this.findEventoColaboradorInicial();
    }

    private void btnPesquisarEventoFinalActionPerformed(ActionEvent evt) {
        this.findEventoColaboradorFinal();
    }

    private void chkEventoActionPerformed(ActionEvent evt) {
        this.exibirEvento();
    }

    private void chcFiltrarPeriodoActionPerformed(ActionEvent evt) {
        this.painelPeriodoVisible();
    }

    private void chcFiltrarCentroCustoActionPerformed(ActionEvent evt) {
        this.exibirCentroCusto();
    }

    private void chcBuscarMediaActionPerformed(ActionEvent evt) {
        this.exibirMedia();
    }

    private void chcFiltrarSindicatoActionPerformed(ActionEvent evt) {
        this.painelSindicatoVisible();
    }

    private void chkFiltrarTipoPagamentoFolhaActionPerformed(ActionEvent evt) {

    }

    /**
     * Builds a relative path with the platform separator. On a system whose separator is a slash,
     * the result is reports/rh/folhapagamento/eventos/LISTAGEM_PROVENTOS_DESCONTOS.jasper.
     */
    public String getReport() {
        return "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "eventos" + File.separator + "LISTAGEM_PROVENTOS_DESCONTOS.jasper";
    }

    /**
     * Builds one parameter map. Some keys are always present: dates, filter flags, company,
     * ordering, payroll type, averages, payment type range and closing text. Other keys are added
     * only when their filter is on. op is handed unchanged to exportSQL. Only ExceptionService is
     * caught; it is logged and shown as a generic error, and other exceptions propagate to the
     * caller.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // isSelectedFlag().intValue() turns the checkbox into 1 or 0. The four dates below are
            // sent whatever this flag is, and they are null when a field is empty.
            h.put("FILTRAR_DATA", this.chcFiltrarPeriodo.isSelectedFlag().intValue());
            h.put("DATA_INICIAL_INICIAL", txtPeriodoInicial.getInitialDate());
            h.put("DATA_FINAL_INICIAL", txtPeriodoInicial.getFinalDate());
            h.put("DATA_INICIAL_FINAL", txtPeriodoFinal.getInitialDate());
            h.put("DATA_FINAL_FINAL", txtPeriodoFinal.getFinalDate());
            h.put("FILTRAR_COLABORADOR", filtrarColaborador);
            h.put("FILTRAR_EVENTO", filtrarEvento);
            h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
            h.put("FILTRAR_SINDICATO", this.chcFiltrarSindicato.isSelectedFlag().intValue());
            // With the union filter off, ID_SINDICATO is absent from the map instead of holding a
            // value.
            if (this.chcFiltrarSindicato.isSelectedFlag().intValue() == 1) {
                h.put("ID_SINDICATO", this.pnlSindicato.getValueIdentificadorCodigo());
            }
            // Both ends are cast to Long and narrowed to int. While this flag is 1,
            // isValidBeforePrint rejects a null end.
            if (this.filtrarCentroCusto.intValue() == 1) {
                Long centroInicio = (Long) pnlCentroCusto.getIdentificadorCodigoInicial();
                Long centroFinal = (Long) pnlCentroCusto.getIdentificadorCodigoFinal();
                h.put("ID_CENTRO_CUSTO_INICIAL", centroInicio.intValue());
                h.put("ID_CENTRO_CUSTO_FINAL", centroFinal.intValue());
            }
            // The registration numbers come from the looked-up Colaborador objects, not from the
            // text fields. The validation looks them up again from the text fields.
            if (filtrarColaborador == 1) {
                // getNumeroRegistro returns text, and new Integer parses it as a decimal number;
                // for example, "0042" becomes 42.
                h.put("ID_COLABORADOR_INICIAL", new Integer(colaboradorInicial.getNumeroRegistro()));
                h.put("ID_COLABORADOR_FINAL", new Integer(colaboradorFinal.getNumeroRegistro()));
            }

            // The event ids and labels come from the looked-up Evento objects. A label joins code
            // and description with two spaces on each side of the dash, so code 15 with
            // description Salario gives "15  -  Salario".
            if (filtrarEvento == 1) {
                h.put("ID_EVENTO_INICIAL", eventoInicial.getCodigo().intValue());
                h.put("ID_EVENTO_FINAL", eventoFinal.getCodigo().intValue());
                h.put("EVENTO_INICIAL", eventoInicial.getCodigo().toString() + "  -  " + eventoInicial.getDescricao());
                h.put("EVENTO_FINAL", eventoFinal.getCodigo().toString() + "  -  " + eventoFinal.getDescricao());
            }
            // Both ends of the company range are the logged-in company, so the listing covers that
            // one company only.
            h.put("ID_EMPRESA_INICIAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            h.put("ID_EMPRESA_FINAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            // Both values are SQL-style column references chosen by getOrdenacao and
            // getOrdenacao_2.
            h.put("ORDENACAO", this.getOrdenacao());
            h.put("ORDENACAO_2", this.getOrdenacao_2());
            // getTipoFolha must run before the next put, because it stores the selected type's
            // description in filtro. Swapping the two lines would send the previous value of
            // filtro.
            h.put("TIPO_FOLHA", this.getTipoFolha());
            h.put("FILTRO_TIPO_FOLHA", this.filtro);
            h.put("IMPRIMIR_IMPOSTO", this.getMostrarImpostos());
            h.put("BUSCAR_MEDIA", this.chcBuscarMedia.isSelectedFlag());
            h.put("MEDIA_FERIAS", this.rdbFerias.isSelectedFlag());
            h.put("MEDIA_DEC", this.rdbDecSalario.isSelectedFlag());
            h.put("MEDIA_AVISO", this.rdbAviso.isSelectedFlag());
            h.put("DESC_TOTALIZADOR_COLAB", this.chcDescTotalizadorEvento.isSelectedFlag());
            h.put("P_FILTRAR_TIPO_PG_FOLHA", this.chkFiltrarTipoPagamentoFolha.isSelectedFlag());
            // The payment type ids are sent even with the filter off, as null when the range
            // finder is empty.
            h.put("P_ID_TIPO_PG_FOLHA_INICIAL", (Long) this.rangeTipoPagamentoFolha.getIdentificadorCodigoInicial());
            h.put("P_ID_TIPO_PG_FOLHA_FINAL", (Long) this.rangeTipoPagamentoFolha.getIdentificadorCodigoFinal());

            // Resetting filtro means that a later print with no calculation type selected sends an
            // empty FILTRO_TIPO_FOLHA.
            filtro = "";
            h.put("FECHO", this.completaFechoRelatorioFrame1.getResult());
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks each active filter in a fixed order and stops at the first failure: it shows a
     * message, moves focus to the offending field and returns false. Only the employee section
     * reloads its entities here. Events, period, union, cost center and payment type are checked
     * only for presence and order. Returns true when no active filter fails.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Reads the checkbox rather than filtrarColaborador. exibirColaborador keeps the two in
        // step on every click.
        if (this.chkColaborador.isSelected()) {
            if (txtColaboradorInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Colaborador Inicial.");
                txtColaboradorInicial.requestFocus();
                return false;
            }

            //se codigo colaborador final for nulo
            if (txtColaboradorFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Colaborador Final.");
                txtColaboradorFinal.requestFocus();
                return false;
            }

            //se o codigo colaborador inicial for maior que o final
            if (txtColaboradorFinal.getLong() < txtColaboradorInicial.getLong()) {
                DialogsHelper.showError("Colaborador Inicial não pode ser maior que Colaborador Final.");
                txtColaboradorInicial.requestFocus();
                return false;
            }

            try {
                // Reloads both employees from the typed codes. When this check passes, the objects
                // print reads therefore match the codes on screen, even if a field changed after
                // its last lookup.
                colaboradorInicial = findColaborador(txtColaboradorInicial.getLong().toString());
                colaboradorFinal = findColaborador(txtColaboradorFinal.getLong().toString());
            } catch (ColaboradorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                return false;
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                return false;
            }
            // The company-scoped lookup can return null for a code that matches no employee.
            // Either end missing blocks printing.
            if ((colaboradorInicial == null) || (colaboradorFinal == null)) {
                DialogsHelper.showError("Colaborador Inexistente.");
                txtColaboradorInicial.requestFocus();
                return false;
            }
        }

        //se checkbox de evento estiver marcado
        if (this.chkEvento.isSelected()) {
            if (txtEventoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Evento Inicial.");
                txtEventoInicial.requestFocus();
                return false;
            }

            //se codigo evento final for nulo
            if (txtEventoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Evento Final.");
                txtEventoFinal.requestFocus();
                return false;
            }

            //se o codigo evento inicial for maior que o final
            if (txtEventoFinal.getLong() < txtEventoInicial.getLong()) {
                DialogsHelper.showError("Evento Inicial não pode ser maior que Evento Final.");
                // Unlike the employee check, this failure puts focus on the final field.
                txtEventoFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarPeriodo.isSelected()) {
            if (txtPeriodoInicial.getInitialDate() == null) {
                DialogsHelper.showError("Informe o período inicial.");
                txtPeriodoInicial.requestFocus();
                return false;
            }

            if (txtPeriodoFinal.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período final.");
                txtPeriodoFinal.requestFocus();
                return false;
            }

            // after is strict. A first period whose start falls after the second period's end is
            // rejected; equal dates pass.
            if (txtPeriodoInicial.getInitialDate().after(txtPeriodoFinal.getFinalDate())) {
                DialogsHelper.showError("Periodo inicial deve ser antes da data final");
                txtPeriodoInicial.requestFocus();
                return false;
            }
        }

        if (this.chcFiltrarSindicato.isSelected()) {
            // A null id, or an id equal to Long 0, counts as no union selected.
            if ((this.pnlSindicato.getValueIdentificadorCodigo() == null) || (this.pnlSindicato.getValueIdentificadorCodigo().equals(0L))) {
                DialogsHelper.showError("Informe o Sindicato.");
                this.pnlSindicato.requestFocus();
                return false;
            }
        }

        // Uses the flag rather than the checkbox, matching the condition in print. It reports
        // through an info dialog, not an error dialog.
        if (this.filtrarCentroCusto.intValue() == 1) {
            if ((pnlCentroCusto.getIdentificadorCodigoInicial() == null) || (pnlCentroCusto.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showInfo("Informe o Centro de Custo Inicial e Final.");
                pnlCentroCusto.requestFocus();
                return false;
            }
        }

        // Both ends are required, and the initial id must not exceed the final one. Initial 7 and
        // final 3 are rejected; 3 and 3 pass.
        if (chkFiltrarTipoPagamentoFolha.isSelected()) {
            if ((rangeTipoPagamentoFolha.getIdentificadorCodigoInicial() == null) || (rangeTipoPagamentoFolha.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showInfo("Informe o Produto Inicial e Final.");
                rangeTipoPagamentoFolha.requestFocus();
                return false;
            } else if ((Long) rangeTipoPagamentoFolha.getIdentificadorCodigoInicial() > (Long) rangeTipoPagamentoFolha.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Produto Inicial não deve ser Maior que Meio Pagamento Final.");
                rangeTipoPagamentoFolha.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Static check on the menu node currently selected in MenuDispatcher. It is true only when the
     * node exists, has a list report, and that report's text is not blank after trimming.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Unlike the lookup handlers, writes the registration number, not the person's name, into the
     * name box. If no employee is set, it writes the not-found message.
     */
    private void colaboradorInicialtoScreen() {
        if (colaboradorInicial == null) {
            txtDescColaboradorInicial.setText("Colaborador Inexistente.");
        } else {
            txtDescColaboradorInicial.setText(colaboradorInicial.getNumeroRegistro());
        }
    }

    /**
     * Looks up only positive codes. For an empty, zero or negative code, colaboradorInicial and
     * the name box keep their previous values. A lookup exception is logged and shown and leaves
     * colaboradorInicial unchanged.
     */
    private void txtColaboradorInicialFocusLost() {
        try {
            if ((txtColaboradorInicial.getLong() != null) && (txtColaboradorInicial.getLong() > 0)) {
                colaboradorInicial = findColaborador(txtColaboradorInicial.getLong().toString());
                if (colaboradorInicial == null) {
                    txtDescColaboradorInicial.setText("Colaborador Inexistente.");
                } else {
                    txtDescColaboradorInicial.setText(colaboradorInicial.getPessoa().getNome());
                }
            }
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Unlike the initial field, any non-null code is looked up here, including zero and negative
     * ones. An exception leaves colaboradorFinal unchanged.
     */
    private void txtColaboradorFinalFocusLost() {
        try {
            if (this.txtColaboradorFinal.getLong() != null) {
                colaboradorFinal = findColaborador(txtColaboradorFinal.getLong().toString());
                if (colaboradorFinal == null) {
                    txtDescColaboradorFinal.setText("Colaborador Inexistente.");
                } else {
                    txtDescColaboradorFinal.setText(colaboradorFinal.getPessoa().getNome());
                }
            }
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * With a null number, opens the generic finder over the employee DAO and returns its result.
     * Otherwise it searches by registration number within the logged-in company's identifier.
     * Either path can return null, and every caller treats null as a missing employee.
     */
    private Colaborador findColaborador(String nrRegistro) throws ColaboradorNotFoundException, ExceptionService {
        Colaborador colaborador = null;
        if (nrRegistro == null) {
            colaborador = (Colaborador) FinderFrame.findOne(DAOFactory.getInstance().getColaboradorDAO());
        } else {
            colaborador = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro, StaticObjects.getLogedEmpresa().getIdentificador());
        }
        return colaborador;
    }

    /**
     * Copies the chosen registration number back into the code field, parsed as a Long, so the
     * typed code and colaboradorInicial agree. A null result leaves the code field as it was but
     * clears colaboradorInicial.
     */
    private void btnPesquisarColaboradorInicialActionPerformed() {
        try {
            colaboradorInicial = findColaborador(null);
            if (colaboradorInicial == null) {
                this.txtDescColaboradorInicial.setText("Colaborador Inexistente");
            } else {
                this.txtDescColaboradorInicial.setText(colaboradorInicial.getPessoa().getNome());
                this.txtColaboradorInicial.setLong(new Long(colaboradorInicial.getNumeroRegistro()));
            }
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Mirror of the initial search for the final end. It sets colaboradorFinal and writes the
     * chosen registration number into txtColaboradorFinal.
     */
    private void btnPesquisarColaboradorFinalActionPerformed() {
        try {
            colaboradorFinal = findColaborador(null);
            if (colaboradorFinal == null) {
                this.txtDescColaboradorFinal.setText("Colaborador Inexistente");
            } else {
                this.txtDescColaboradorFinal.setText(colaboradorFinal.getPessoa().getNome());
                this.txtColaboradorFinal.setLong(new Long(colaboradorFinal.getNumeroRegistro()));
            }
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Hiding the panel does not clear the typed codes or the stored employees. Only the flag stops
     * print from sending them.
     */
    private void exibirColaborador() {
        if (chkColaborador.isSelected()) {
            this.pnlColaborador.setVisible(true);
            filtrarColaborador = 1;
        } else {
            this.pnlColaborador.setVisible(false);
            filtrarColaborador = 0;
        }
    }

    /**
     * Looks up the initial event only when its code is filled and positive. Otherwise the field is
     * left as it is.
     */
    private void txtEventoInicialFocusLost() {
        if ((txtEventoInicial.getLong() != null) && (txtEventoInicial.getLong() > 0)) {
            try {
                // If findEvento throws, the assignment does not happen, so eventoInicial keeps its
                // previous object while the error is logged and shown.
                eventoInicial = EventoUtilities.findEvento(txtEventoInicial.getLong());
                if (eventoInicial == null) {
                    this.txtDescEventoInicial.setText("Evento Inexistente.");
                } else {
                    this.txtDescEventoInicial.setText(eventoInicial.getDescricao());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (EventoNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Looks up the final event whenever a final code is typed.
     */
    private void txtEventoFinalFocusLost() {
        if (txtEventoFinal.getLong() != null) {
            try {
                // As with the initial event, a thrown lookup leaves eventoFinal at its previous
                // value.
                eventoFinal = EventoUtilities.findEvento(txtEventoFinal.getLong());
                if (eventoFinal == null) {
                    this.txtDescEventoFinal.setText("Evento Inexistente.");
                } else {
                    this.txtDescEventoFinal.setText(eventoFinal.getDescricao());
                }
            } catch (EventoNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Hiding the panel leaves the typed codes and stored events in place. filtrarEvento set to 0
     * is what keeps print from reading them.
     */
    private void exibirEvento() {
        if (chkEvento.isSelected()) {
            this.pnlEvento.setVisible(true);
            filtrarEvento = 1;
        } else {
            this.pnlEvento.setVisible(false);
            filtrarEvento = 0;
        }
    }

    /**
     * Only visibility changes here. print and isValidBeforePrint read chcFiltrarPeriodo directly.
     */
    private void painelPeriodoVisible() {
        this.pnlPeriodo.setVisible(chcFiltrarPeriodo.isSelected());
    }

    /**
     * Sets the union panel's visibility from the checkbox, alongside the binding made in the
     * constructor.
     */
    private void painelSindicatoVisible() {
        this.pnlSindicato.setVisible(chcFiltrarSindicato.isSelected());
    }

    /**
     * Checks the radios in this order: event code, event description, person name, then falls back
     * to registration number. With the constructor's defaults only rdbNomeColaborador is selected,
     * so the result is "  p.NOME ". Each value is a column reference with a table alias, padded
     * with spaces.
     */
    private Object getOrdenacao() {
        if (rdbCodigoEvento.isSelected()) {
            return " E.CODIGO ";
        } else if (rdbDescricaoEvento.isSelected()) {
            return "  e.DESCRICAO ";
        } else if (rdbNomeColaborador.isSelected()) {
            return "  p.NOME ";
        } else {
            return " co.NUMERO_REGISTRO ";
        }
    }

    /**
     * When the cost-center filter is checked, the secondary order is the cost-center code.
     * Otherwise it repeats getOrdenacao, so both keys then carry the same text.
     */
    private Object getOrdenacao_2() {
        if (chcFiltrarCentroCusto.isSelected()) {
            return " c.codigo ";
        } else {
            return this.getOrdenacao();
        }
    }

    /**
     * Returns -1 as a short when the combo has no selection, and leaves filtro untouched in that
     * case. Otherwise it stores the type's description in filtro as a side effect and returns the
     * type's payroll code.
     */
    private Short getTipoFolha() {
        if (cmbTipoCalculoFolha.getSelectedItem() == null) {
            return (short) -1;
        } else {
            TipoCalculo tipoCalculo = (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem();
            filtro = tipoCalculo.getDescricao();
            return tipoCalculo.getTipoFolha();
        }
    }

    /**
     * Opens the event finder. A null result clears eventoInicial and shows the not-found message,
     * but leaves the typed code as it was. A found event writes its code and description into the
     * two fields.
     */
    private void findEventoColaboradorInicial() {
        eventoInicial = (Evento) FinderFrame.findOne(DAOFactory.getInstance().getEventoDAO());
        if (eventoInicial == null) {
            this.txtDescEventoInicial.setText("Evento Inexistente.");
        } else {
            this.txtEventoInicial.setText(eventoInicial.getCodigo().toString());
            this.txtDescEventoInicial.setText(eventoInicial.getDescricao());
        }
    }

    /**
     * Same flow as the initial finder, applied to eventoFinal and the final event fields.
     */
    private void findEventoColaboradorFinal() {
        eventoFinal = (Evento) FinderFrame.findOne(DAOFactory.getInstance().getEventoDAO());
        if (eventoFinal == null) {
            this.txtDescEventoFinal.setText("Evento Inexistente.");
        } else {
            this.txtEventoFinal.setText(eventoFinal.getCodigo().toString());
            this.txtDescEventoFinal.setText(eventoFinal.getDescricao());
        }
    }

    /**
     * Always returns 0, so IMPRIMIR_IMPOSTO is 0 on every print.
     */
    private Integer getMostrarImpostos() {
        return 0;
    }

    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoSearchButton btnPesquisarColaboradorFinal;
    private ContatoSearchButton btnPesquisarColaboradorInicial;
    private ContatoSearchButton btnPesquisarEventoFinal;
    private ContatoSearchButton btnPesquisarEventoInicial;
    private ContatoCheckBox chcBuscarMedia;
    private ContatoCheckBox chcDescTotalizadorEvento;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarPeriodo;
    private ContatoCheckBox chcFiltrarSindicato;
    private ContatoCheckBox chkColaborador;
    private ContatoCheckBox chkEvento;
    private ContatoCheckBox chkFiltrarTipoPagamentoFolha;
    /**
     * Holds the TipoCalculo objects that afterShow loads. getTipoFolha casts the selected item
     * back to TipoCalculo.
     */
    private ContatoComboBox cmbTipoCalculoFolha;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoButtonGroup groupImposto;
    private ContatoButtonGroup groupMedia;
    private ContatoButtonGroup grupoMedia;
    private ContatoLabel lblSitFinal;
    private ContatoLabel lblSitFinal1;
    private ContatoLabel lblSitInicial5;
    private ContatoLabel lblSitInicial8;
    private ContatoLabel lblSituacaoFinal;
    private ContatoLabel lblSituacaoFinal1;
    private ContatoLabel lblSituacaoInicial;
    private ContatoLabel lblSituacaoInicial1;
    private RangeEntityFinderFrame pnlCentroCusto;
    private ContatoPanel pnlColaborador;
    private ContatoPanel pnlDescTotalizadorColab;
    private ContatoPanel pnlEvento;
    private ContatoPanel pnlFiltrarColaborador;
    private ContatoPanel pnlFiltrarColaborador1;
    private ContatoPanel pnlFiltrarColaborador2;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEvento;
    private ContatoPanel pnlFiltrarSindicato;
    private ContatoPanel pnlFiltrarTipoPagamentoFolha;
    private ContatoPanel pnlMedia;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlPeriodo;
    private SearchEntityFrame pnlSindicato;
    private ContatoPanel pnlTipoPagamentoFolha;
    private PrintReportPanel printReportPanel1;
    private RangeEntityFinderFrame rangeTipoPagamentoFolha;
    private ContatoRadioButton rdbAviso;
    private ContatoRadioButton rdbCodigoEvento;
    private ContatoRadioButton rdbDecSalario;
    private ContatoRadioButton rdbDescricaoEvento;
    private ContatoRadioButton rdbFerias;
    private ContatoRadioButton rdbNomeColaborador;
    private ContatoRadioButton rdbNumeroRegistro;
    private ContatoLongTextField txtColaboradorFinal;
    private ContatoLongTextField txtColaboradorInicial;
    private ContatoTextField txtDescColaboradorFinal;
    private ContatoTextField txtDescColaboradorInicial;
    private ContatoTextField txtDescEventoFinal;
    private ContatoTextField txtDescEventoInicial;
    private ContatoLongTextField txtEventoFinal;
    private ContatoLongTextField txtEventoInicial;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    /**
     * Loads every calculation type into the combo. The DefaultComboBoxModel array constructor
     * selects the first element when the array is not empty, so TIPO_FOLHA defaults to the first
     * type. On a service error, a dialog is shown and the combo keeps its empty model, so
     * getTipoFolha returns -1.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar os Tipos de Calculo Folha.");
        }
        if (c != null) {
            cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
        }
    }

    /**
     * Only the flag changes here. The cost-center range's visibility follows the constructor's
     * binding.
     */
    private void exibirCentroCusto() {
        if (chcFiltrarCentroCusto.isSelected()) {
            filtrarCentroCusto = 1;
        } else {
            filtrarCentroCusto = 0;
        }
    }

    /**
     * The radio selections survive hiding. print sends the three option flags whether or not this
     * panel is visible.
     */
    private void exibirMedia() {
        if (chcBuscarMedia.isSelected()) {
            this.pnlMedia.setVisible(true);
        } else {
            this.pnlMedia.setVisible(false);
        }
    }
}
