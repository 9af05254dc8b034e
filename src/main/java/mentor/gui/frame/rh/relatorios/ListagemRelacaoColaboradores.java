/*
 * Builds a report-filter panel for a listing of collaborators and sends the chosen filters to the
 * function service as the "listagemRelacaoColaboradores" request. The constructor lays out the
 * components and then wires listeners and defaults; afterShow later fills the work-shift combo
 * from the database. Two fields carry state between handlers: tipoCalculo, set by the event lookup
 * and read by validation and printing, and filtrarCentroCusto, a 0/1 flag that mirrors the
 * cost-centre checkbox. The panel registers itself as the report panel's listener;
 * isValidBeforePrint checks the filters, and print packs them into one CoreRequestContext per
 * report run, either once for the whole period or once per calendar month.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.dialog.DialogsHelperFrame;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The panel serves as its own ActionListener for the two cost-centre search buttons and the
 * cost-centre checkbox, so those events all pass through one dispatching actionPerformed.
 */
public class ListagemRelacaoColaboradores extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Event chosen through the code field or the finder; it stays null until a lookup succeeds, is
     * sent as the "evento" attribute, and must be non-null before printing when the event
     * demonstrative is chosen. It is package-private, unlike the other fields.
     */
    TipoCalculoEvento tipoCalculo = null;
    /**
     * 0 or 1, kept in step with chcFiltrarCentroCusto by painelCentroCustoVisible; it starts at 0,
     * which matches the cost-centre panel being hidden by initFields.
     */
    private Integer filtrarCentroCusto = 0;
    /**
     * Set by the cost-centre finders, which copy only its name and identifier into the text
     * fields; print reads those text fields, not this object.
     */
    private CentroCusto centroCustoInicial;
    private CentroCusto centroCustoFinal;
    private ContatoButton btnPesquisarCentroCustoFinal;
    private ContatoButton btnPesquisarCentroCustoInicial;
    private ContatoButton btnPesquisarEvento;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcSepararRelatorio;
    private ContatoCheckBox chkFiltrarDepartamento;
    private ContatoComboBox cmbTurnoTrabalho;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup grupoDemonstrativo;
    private ContatoButtonGroup grupoSexo;
    private ContatoButtonGroup grupoSituacao;
    private ContatoLabel lblCentroCustoFinal;
    private ContatoLabel lblCentroCustoInicial;
    private ContatoLabel lblEvento;
    private ContatoLabel lblEvento1;
    private ContatoLabel lblIdentificadorCentroCustoFinal;
    private ContatoLabel lblIdentificadorCentroCustoInicial;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlEvento;
    private RangeEntityFinderFrame pnlFiltroDepartamento;
    private ContatoPanel pnlPeriodo;
    private ContatoPanel pnlSituacao;
    private ContatoPanel pnlfiltrarDepartamento;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAdmitidos;
    private ContatoRadioButton rdbAfastados;
    private ContatoRadioButton rdbAtivos;
    private ContatoRadioButton rdbContratoExperiencia;
    private ContatoRadioButton rdbDemitido;
    private ContatoRadioButton rdbEventoFixo;
    private ContatoRadioButton rdbRetornoAfastamento;
    private ContatoRadioButton rdbRetornoFerias;
    private ContatoRadioButton rdbSaidaAfastamento;
    private ContatoRadioButton rdbSaidaFerias;
    private ContatoRadioButton rdbSexoFeminino;
    private ContatoRadioButton rdbSexoMasculino;
    private ContatoRadioButton rdbSituacaoColaborador;
    private ContatoRadioButton rdbTodos;
    private ContatoTextField txtCentroCustoFinal;
    private ContatoTextField txtCentroCustoInicial;
    private ContatoLongTextField txtCodEvento;
    private ContatoPeriodTextField txtDataFinal;
    private ContatoPeriodTextField txtDataInicial;
    private ContatoTextField txtEvento;
    private ContatoLongTextField txtIdentificadorCentroCustoFinal;
    private ContatoLongTextField txtIdentificadorCentroCustoInicial;

    /**
     * initFields must run after initComponents, because it registers listeners on components and
     * sets values on them, and they exist only once initComponents has created them.
     */
    public ListagemRelacaoColaboradores() {
        initComponents();
        initFields();

    }

    /**
     * Builds every component and places it in the outer grid. Its rows are: 0 period, 1
     * demonstrative type, 2 event, 3 situation, 4 sex, 5 cost-centre checkbox, 6 cost-centre
     * panel, 7 department checkbox, 8 department panel, 10 shift label, 11 shift combo, 12
     * split-by-month checkbox, 13 report panel.
     */
    private void initComponents() {
        grupoSituacao = new ContatoButtonGroup();
        grupoDemonstrativo = new ContatoButtonGroup();
        grupoSexo = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbSituacaoColaborador = new ContatoRadioButton();
        rdbEventoFixo = new ContatoRadioButton();
        pnlEvento = new ContatoPanel();
        txtCodEvento = new ContatoLongTextField();
        lblEvento1 = new ContatoLabel();
        txtEvento = new ContatoTextField();
        lblEvento = new ContatoLabel();
        btnPesquisarEvento = new ContatoButton();
        pnlSituacao = new ContatoPanel();
        rdbAdmitidos = new ContatoRadioButton();
        rdbDemitido = new ContatoRadioButton();
        rdbRetornoAfastamento = new ContatoRadioButton();
        rdbSaidaAfastamento = new ContatoRadioButton();
        rdbAtivos = new ContatoRadioButton();
        rdbRetornoFerias = new ContatoRadioButton();
        rdbSaidaFerias = new ContatoRadioButton();
        rdbContratoExperiencia = new ContatoRadioButton();
        rdbAfastados = new ContatoRadioButton();
        printReportPanel1 = new PrintReportPanel();
        pnlPeriodo = new ContatoPanel();
        txtDataInicial = new ContatoPeriodTextField();
        txtDataFinal = new ContatoPeriodTextField();
        contatoPanel4 = new ContatoPanel();
        rdbSexoMasculino = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        rdbSexoFeminino = new ContatoRadioButton();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new ContatoPanel();
        lblIdentificadorCentroCustoInicial = new ContatoLabel();
        lblCentroCustoInicial = new ContatoLabel();
        lblIdentificadorCentroCustoFinal = new ContatoLabel();
        lblCentroCustoFinal = new ContatoLabel();
        btnPesquisarCentroCustoInicial = new ContatoButton();
        btnPesquisarCentroCustoFinal = new ContatoButton();
        txtIdentificadorCentroCustoInicial = new ContatoLongTextField();
        txtIdentificadorCentroCustoFinal = new ContatoLongTextField();
        txtCentroCustoInicial = new ContatoTextField();
        txtCentroCustoFinal = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        cmbTurnoTrabalho = new ContatoComboBox();
        chcSepararRelatorio = new ContatoCheckBox();
        chkFiltrarDepartamento = new ContatoCheckBox();
        pnlfiltrarDepartamento = new ContatoPanel();
        pnlFiltroDepartamento = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Demonstrativo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Segoe UI", 0, 15), new Color(0, 51, 51))); // NOI18N
        contatoPanel1.setMinimumSize(new Dimension(300, 300));
        contatoPanel1.setPreferredSize(new Dimension(400, 50));

        // The two demonstrative buttons share one group, so only one can be selected at a time;
        // getFiltro turns that choice into 1 for situation or 2 for fixed events.
        grupoDemonstrativo.add(rdbSituacaoColaborador);
        rdbSituacaoColaborador.setText("Situação do Colaborador");
        contatoPanel1.add(rdbSituacaoColaborador, new GridBagConstraints());

        grupoDemonstrativo.add(rdbEventoFixo);
        rdbEventoFixo.setText("Eventos Fixos por Colaborador");
        contatoPanel1.add(rdbEventoFixo, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlEvento.setBorder(BorderFactory.createTitledBorder("Evento"));
        pnlEvento.setMinimumSize(new Dimension(300, 50));
        pnlEvento.setPreferredSize(new Dimension(500, 60));

        txtCodEvento.setToolTipText("Identificador da Pessoa");
        // When the code field loses focus, a lookup runs, but only for a positive code; see
        // txtCodEventoFocusLost.
        txtCodEvento.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodEventoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEvento.add(txtCodEvento, gridBagConstraints);

        lblEvento1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlEvento.add(lblEvento1, gridBagConstraints);

        txtEvento.setToolTipText("Evento");
        txtEvento.setEditable(false);
        txtEvento.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEvento.add(txtEvento, gridBagConstraints);

        lblEvento.setText("Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlEvento.add(lblEvento, gridBagConstraints);

        btnPesquisarEvento.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarEvento.setText("Pesquisar");
        btnPesquisarEvento.setMinimumSize(new Dimension(110, 20));
        btnPesquisarEvento.setPreferredSize(new Dimension(110, 20));
        // The search button passes null, which makes findEventoColaborador open the finder dialog
        // instead of looking up a typed code.
        btnPesquisarEvento.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEvento.add(btnPesquisarEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlEvento, gridBagConstraints);

        // Every radio button in this panel shares grupoSituacao, and getParametros maps each one
        // to a numeric situation code that is sent as "parametros".
        pnlSituacao.setBorder(BorderFactory.createTitledBorder("Situação"));
        pnlSituacao.setMaximumSize(new Dimension(400, 150));
        pnlSituacao.setMinimumSize(new Dimension(410, 160));
        pnlSituacao.setPreferredSize(new Dimension(410, 160));

        grupoSituacao.add(rdbAdmitidos);
        rdbAdmitidos.setText("Admitidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlSituacao.add(rdbAdmitidos, gridBagConstraints);

        grupoSituacao.add(rdbDemitido);
        rdbDemitido.setText("Demitidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlSituacao.add(rdbDemitido, gridBagConstraints);

        grupoSituacao.add(rdbRetornoAfastamento);
        rdbRetornoAfastamento.setText("Retorno Afastamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        pnlSituacao.add(rdbRetornoAfastamento, gridBagConstraints);

        grupoSituacao.add(rdbSaidaAfastamento);
        rdbSaidaAfastamento.setText("Saída Afastamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 3, 5, 0);
        pnlSituacao.add(rdbSaidaAfastamento, gridBagConstraints);

        // Although it is added after other buttons, Ativos appears in the top-left cell, because
        // its grid coordinates decide where it goes, not the order in which it is added.
        grupoSituacao.add(rdbAtivos);
        rdbAtivos.setText("Ativos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlSituacao.add(rdbAtivos, gridBagConstraints);

        grupoSituacao.add(rdbRetornoFerias);
        rdbRetornoFerias.setText("Retorno Férias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlSituacao.add(rdbRetornoFerias, gridBagConstraints);

        grupoSituacao.add(rdbSaidaFerias);
        rdbSaidaFerias.setText("Saída Férias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacao.add(rdbSaidaFerias, gridBagConstraints);

        grupoSituacao.add(rdbContratoExperiencia);
        rdbContratoExperiencia.setText("Vencimento Experiencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacao.add(rdbContratoExperiencia, gridBagConstraints);

        grupoSituacao.add(rdbAfastados);
        rdbAfastados.setText("Afastados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 20, 5, 0);
        pnlSituacao.add(rdbAfastados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlSituacao, gridBagConstraints);

        // The report panel is in the last row and has weighty 1.0, so it takes up any extra
        // vertical space; the NORTH anchor keeps it just below the filters.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Print reads the start as txtDataInicial.getInitialDate() and the end as
        // txtDataFinal.getFinalDate(); both values also drive the per-month loop.
        pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Periodo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new Dimension(652, 50));
        pnlPeriodo.setPreferredSize(new Dimension(652, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPeriodo.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(pnlPeriodo, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Sexo"));
        contatoPanel4.setMaximumSize(new Dimension(300, 50));
        contatoPanel4.setMinimumSize(new Dimension(300, 50));
        contatoPanel4.setPreferredSize(new Dimension(300, 50));

        // Because initFields selects rdbTodos, getSexo returns 2 (all) until the user picks a sex.
        grupoSexo.add(rdbSexoMasculino);
        rdbSexoMasculino.setText("Masculino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSexoMasculino, gridBagConstraints);

        grupoSexo.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        contatoPanel4.add(rdbTodos, gridBagConstraints);

        grupoSexo.add(rdbSexoFeminino);
        rdbSexoFeminino.setText("Feminino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel4.add(rdbSexoFeminino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // Toggling this checkbox reaches actionPerformed, which is registered in initFields, and
        // from there painelCentroCustoVisible shows or hides pnlCentroCusto and sets
        // filtrarCentroCusto.
        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        add(chcFiltrarCentroCusto, gridBagConstraints);

        // The panel starts hidden, because initFields calls setVisible(false); it appears only
        // while the cost-centre checkbox is ticked.
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder(null, "Centro de Custo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblIdentificadorCentroCustoInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoInicial, gridBagConstraints);

        lblCentroCustoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoInicial, gridBagConstraints);

        lblIdentificadorCentroCustoFinal.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoFinal, gridBagConstraints);

        lblCentroCustoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoFinal, gridBagConstraints);

        btnPesquisarCentroCustoInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCentroCustoInicial.setText("Pesquisar");
        btnPesquisarCentroCustoInicial.setMinimumSize(new Dimension(120, 20));
        btnPesquisarCentroCustoInicial.setPreferredSize(new Dimension(120, 20));
        // This button has no inline listener; its search runs through this panel's
        // actionPerformed, which initFields registers.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoInicial, gridBagConstraints);

        btnPesquisarCentroCustoFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCentroCustoFinal.setText("Pesquisar");
        btnPesquisarCentroCustoFinal.setMinimumSize(new Dimension(120, 20));
        btnPesquisarCentroCustoFinal.setPreferredSize(new Dimension(120, 20));
        // The cost-centre search itself runs through this panel's actionPerformed, which
        // initFields also registers on this button; this inline listener only forwards to its own
        // handler.
        btnPesquisarCentroCustoFinal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoFinal, gridBagConstraints);

        txtIdentificadorCentroCustoInicial.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoInicial, gridBagConstraints);

        txtIdentificadorCentroCustoFinal.setText("");
        txtIdentificadorCentroCustoFinal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                txtIdentificadorCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        add(pnlCentroCusto, gridBagConstraints);

        // The combo beneath this label is filled in afterShow; if it has no selection, the report
        // runs without a shift filter.
        contatoLabel1.setText("Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(cmbTurnoTrabalho, gridBagConstraints);

        // When ticked, print runs the report once per calendar month across the period instead of
        // once for the whole range.
        chcSepararRelatorio.setText("Separar relatorio por Periodo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(chcSepararRelatorio, gridBagConstraints);

        chkFiltrarDepartamento.setText("Filtrar por Departamento");
        chkFiltrarDepartamento.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        add(chkFiltrarDepartamento, gridBagConstraints);

        // Holds the department range finder; initFields gives the finder its DAO, and print reads
        // the initial and final identifiers from it.
        pnlfiltrarDepartamento.setBorder(BorderFactory.createTitledBorder(null, "Departamento", TitledBorder.LEFT, TitledBorder.TOP));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        pnlfiltrarDepartamento.add(pnlFiltroDepartamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlfiltrarDepartamento, gridBagConstraints);
    }

    /**
     * A blank, zero or negative code does nothing, so the event chosen earlier and the fields
     * showing it stay as they are.
     */
    private void txtCodEventoFocusLost(FocusEvent evt) {
        if (txtCodEvento.getLong() != null && txtCodEvento.getLong() > 0) {
            findEventoColaborador(txtCodEvento.getLong());
        }
    }

    /**
     * Passing null tells findEventoColaborador to open the finder rather than look up a code.
     */
    private void btnPesquisarEventoActionPerformed(ActionEvent evt) {
        findEventoColaborador(null);
    }

    private void txtIdentificadorCentroCustoFinalActionPerformed(ActionEvent evt) {
    }

    private void btnPesquisarCentroCustoFinalActionPerformed(ActionEvent evt) {
    }

    /**
     * Wires listeners and sets the defaults. It must run after initComponents.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Defaults: all sexes (getSexo gives 2) and the situation demonstrative (getFiltro gives
        // 1). No situation radio is selected, so getParametros returns 4, and isValidBeforePrint
        // rejects that until the user picks one.
        rdbTodos.setSelected(true);
        btnPesquisarCentroCustoFinal.addActionListener(this);
        btnPesquisarCentroCustoInicial.addActionListener(this);

        // The department finder searches through the department DAO of the core DAO factory.
        pnlFiltroDepartamento.setBaseDAO(CoreDAOFactory.getInstance().getDAODepartamentoColaborador());
        chkFiltrarDepartamento.addComponentToControlVisibility(pnlfiltrarDepartamento, true);
        chcFiltrarCentroCusto.addActionListener(this);
        // Hidden to match filtrarCentroCusto's starting value of 0; painelCentroCustoVisible keeps
        // the two in step from then on.
        pnlCentroCusto.setVisible(false);
        rdbSituacaoColaborador.setSelected(true);

    }

    /**
     * A positive code is looked up directly, and null opens the finder; the result is then shown
     * through preencherEvento. If the lookup throws, tipoCalculo keeps its previous value,
     * preencherEvento is skipped, and the message is logged and shown. If the finder yields null,
     * tipoCalculo becomes null and both event fields are cleared.
     */
    private void findEventoColaborador(final Long codEvento) {
        try {
            if ((codEvento != null) && (codEvento > 0)) {
                tipoCalculo = EventoUtilities.findTipoCalculoEvento(codEvento);
            } else if (codEvento == null) {
                tipoCalculo = (TipoCalculoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoCalculoEventoDAO());
            }
            preencherEvento(tipoCalculo);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelperFrame.showBigInfo(ex.getMessage());
        } catch (TipoCalculoEventoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelperFrame.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Puts the same set of attributes into a request context and runs the
     * "listagemRelacaoColaboradores" function. Only the dates differ between the single run and
     * the per-month runs.
     */
    @Override
    public void print(String name, int op) {
        try {
            // Single run: the whole period from the two date fields goes into one request.
            if (!chcSepararRelatorio.isSelected()) {
                CoreRequestContext r = new CoreRequestContext();
                // "parametros" is the situation code from getParametros, and "filtro" is 1 for
                // situation or 2 for event, from getFiltro.
                r.setAttribute("parametros", getParametros());
                r.setAttribute("dataInicial", txtDataInicial.getInitialDate());
                r.setAttribute("dataFinal", txtDataFinal.getFinalDate());
                r.setAttribute("evento", tipoCalculo);
                r.setAttribute("op", op);
                r.setAttribute("filtro", getFiltro());
                // The company identifier comes from the logged-in company held in StaticObjects.
                r.setAttribute("idEmpresa", (StaticObjects.getLogedEmpresa()).getIdentificador());
                r.setAttribute("sexo", getSexo());
                r.setAttribute("filtrarCentroCusto", filtrarCentroCusto);
                // Without the cost-centre filter the range is sent as 1 to 999. With the filter
                // on, the typed identifiers are sent as they stand; isValidBeforePrint requires
                // both.
                r.setAttribute("ccInicial", filtrarCentroCusto == 1 ? txtIdentificadorCentroCustoInicial.getLong() : Long.valueOf(1L));
                r.setAttribute("ccFinal", filtrarCentroCusto == 1 ? txtIdentificadorCentroCustoFinal.getLong() : Long.valueOf(999L));
                // The department range is sent whatever the state of the checkbox; the flag from
                // isSelectedFlag tells the report whether to use the range.
                r.setAttribute("filtrarDepartamento", chkFiltrarDepartamento.isSelectedFlag());
                r.setAttribute("departamentoInicial", pnlFiltroDepartamento.getIdentificadorCodigoInicial());
                r.setAttribute("departamentoFinal", pnlFiltroDepartamento.getIdentificadorCodigoFinal());
                // With no shift selected, filtrarTurno is 0 and turnoTrabalho is 0L; once one is
                // selected, they are 1 and its identifier.
                r.setAttribute("filtrarTurno", getFiltrarTurno());
                r.setAttribute("turnoTrabalho", getTurnoTrabalho());
                ServiceFactory.getFuncaoService().execute(r, "listagemRelacaoColaboradores");
            } else {
                // one report for each month of the chosen period
                Date dataInicialParametro = txtDataInicial.getInitialDate();
                Date dataInicio = null;
                Date dataFinal = null;
                // A do-while, so at least one month always runs. Example: a period from the middle
                // of month 1 to the middle of month 3 runs month 1 from its first to its last day,
                // then month 2, then month 3, because the first day of month 3 is not after the
                // final date. The first day of month 4 is after it, so the loop stops. Each run
                // covers a whole month, even past the bounds the user typed.
                do {
                    // Each pass covers the whole calendar month that contains
                    // dataInicialParametro, from its first to its last day.
                    dataInicio = ToolDate.getDateFirstMonthDay(dataInicialParametro);
                    dataFinal = ToolDate.getDateLastMonthDay(dataInicialParametro);
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("parametros", getParametros());
                    r.setAttribute("dataInicial", dataInicio);
                    r.setAttribute("dataFinal", dataFinal);
                    r.setAttribute("evento", tipoCalculo);
                    r.setAttribute("op", op);
                    r.setAttribute("filtro", getFiltro());
                    r.setAttribute("idEmpresa", (StaticObjects.getLogedEmpresa()).getIdentificador());
                    r.setAttribute("sexo", getSexo());
                    r.setAttribute("filtrarCentroCusto", filtrarCentroCusto);
                    // The cost-centre values follow the same rule as in the single run: the typed
                    // identifiers when filtrarCentroCusto is 1, and 1 to 999 otherwise.
                    r.setAttribute("ccInicial", filtrarCentroCusto == 1 ? txtIdentificadorCentroCustoInicial.getLong() : Long.valueOf(1L));
                    r.setAttribute("ccFinal", filtrarCentroCusto == 1 ? txtIdentificadorCentroCustoFinal.getLong() : Long.valueOf(999L));
                    r.setAttribute("filtrarDepartamento", chkFiltrarDepartamento.isSelectedFlag());
                    r.setAttribute("departamentoInicial", pnlFiltroDepartamento.getIdentificadorCodigoInicial());
                    r.setAttribute("departamentoFinal", pnlFiltroDepartamento.getIdentificadorCodigoFinal());
                    r.setAttribute("filtrarTurno", getFiltrarTurno());
                    r.setAttribute("turnoTrabalho", getTurnoTrabalho());
                    ServiceFactory.getFuncaoService().execute(r, "listagemRelacaoColaboradores");
                    // The loop advances from the month's first day, so each step lands on the
                    // first day of the next month.
                    dataInicialParametro = ToolDate.nextMonth(dataInicio, 1);
                } while (dataInicialParametro.before(txtDataFinal.getFinalDate()) || dataInicialParametro.equals(txtDataFinal.getFinalDate()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(" Erro ao Imprimir Relatorio.");
        }
    }

    /**
     * Returns false and shows a message on the first failed check; the checks run in this order:
     * situation, then event, then cost-centre range.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // With the situation demonstrative, the code must be one of those the radio buttons
        // produce. Example: no situation radio selected gives 4, which is missing from the list,
        // so the user is asked to pick a situation; Ativos gives 5, which passes.
        if ((getFiltro().equals(1)) && 
            (!getParametros().equals(0)) && (!getParametros().equals(1)) && (!getParametros().equals(2)) && (!getParametros().equals(3)) && (!getParametros().equals(5))&& (!getParametros().equals(6)) && (!getParametros().equals(7))&& (!getParametros().equals(6))&& (!getParametros().equals(9))&& (!getParametros().equals(8))) {
            DialogsHelper.showError("Informe qual situação de Colaborador.");
            return false;
        }

        // With the event demonstrative, an event must already have been found through the code
        // field or the finder.
        if ((getFiltro().equals(2)) && (tipoCalculo == null)) {
            DialogsHelper.showError("Informe o evento.");
            return false;
        }

        // Only when the cost-centre filter is on, both identifier fields must hold a number; their
        // order and whether they exist as cost centres are not checked here.
        if ((filtrarCentroCusto == 1) && ((txtIdentificadorCentroCustoInicial.getLong() == null) || (txtIdentificadorCentroCustoFinal.getLong() == null))) {
            DialogsHelper.showError("Informe o Centro de Custo Inicial e Final.");
            return false;
        }

        return true;
    }

    /**
     * Shows the code and description of the event that the calculation type refers to; a null
     * argument clears both fields.
     */
    private void preencherEvento(TipoCalculoEvento tipoCalculo) {
        if (tipoCalculo != null) {
            txtCodEvento.setLong(tipoCalculo.getEvento().getCodigo());
            txtEvento.setText(tipoCalculo.getEvento().getDescricao());
        } else {
            txtCodEvento.clear();
            txtEvento.clear();
        }
    }

    /**
     * Chooses the handler by comparing the event source with each component. initFields registers
     * this listener on the two cost-centre search buttons and the cost-centre checkbox.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbSituacaoColaborador)) {
            pnlEvento.setVisible(false);
            pnlSituacao.setVisible(true);
        } else if (rdbEventoFixo.equals(e.getSource())) {
            pnlSituacao.setVisible(false);
            pnlEvento.setVisible(true);
        } else if (e.getSource().equals(btnPesquisarCentroCustoInicial)) {
            pesquisarCentroCustoInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCentroCustoFinal)) {
            pesquisarCentroCustoFinal(e.getSource());
        } else if (e.getSource().equals(chcFiltrarCentroCusto)) {
            painelCentroCustoVisible();
        }
    }

    /**
     * 1 when the situation demonstrative is selected; any other state, including the fixed-events
     * choice, gives 2.
     */
    private Integer getFiltro() {
        if (rdbSituacaoColaborador.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Situation codes: Admitidos 0, Demitidos 1, Retorno Afastamento 2, Saída Afastamento 3,
     * Ativos 5, Saída Férias 6, Retorno Férias 7, Vencimento Experiencia 8, Afastados 9. With no
     * button selected it returns 4, which no button produces. Because the buttons share one group,
     * the order of the checks does not change the result.
     */
    private Integer getParametros() {
        if (rdbAdmitidos.isSelected()) {
            return 0;
        }
        if (rdbDemitido.isSelected()) {
            return 1;
        }
        if (rdbRetornoAfastamento.isSelected()) {
            return 2;
        }
        if (rdbSaidaAfastamento.isSelected()) {
            return 3;
        }
        if (rdbAtivos.isSelected()) {
            return 5;
        }
        if (rdbSaidaFerias.isSelected()) {
            return 6;
        }
        if (rdbRetornoFerias.isSelected()) {
            return 7;
        }
        if (rdbContratoExperiencia.isSelected()) {
            return 8;
        }
        if (rdbAfastados.isSelected()) {
            return 9;
        }
        return 4;
    }

    private Short getSexo() {
        if (rdbTodos.isSelected()) {
            return 2;
        }
        if (rdbSexoMasculino.isSelected()) {
            return 0;
        }
        return 1;
    }

    /**
     * Reads the checkbox state, so the panel and the 0/1 flag always agree after a toggle; print
     * and isValidBeforePrint read the flag.
     */
    private void painelCentroCustoVisible() {
        pnlCentroCusto.setVisible(chcFiltrarCentroCusto.isSelected());
        if (chcFiltrarCentroCusto.isSelected()) {
            filtrarCentroCusto = 1;
        } else {
            filtrarCentroCusto = 0;
        }
    }

    /**
     * Opens the cost-centre finder, passing the clicked button as the source, and copies the
     * result's name and identifier into the initial fields. If nothing is found, an info message
     * is shown and the previous values are kept; a service error shows a fixed error message. Both
     * cases are logged.
     */
    private void pesquisarCentroCustoInicial(Object e) {
        try {
            centroCustoInicial = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
            txtCentroCustoInicial.setText(centroCustoInicial.getNome());
            txtIdentificadorCentroCustoInicial.setLong(centroCustoInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo inicial");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Same as the initial search, but for the final cost centre and its fields.
     */
    private void pesquisarCentroCustoFinal(Object e) {
        try {
            centroCustoFinal = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
            txtCentroCustoFinal.setText(centroCustoFinal.getNome());
            txtIdentificadorCentroCustoFinal.setLong(centroCustoFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo final");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Loads every work shift into the combo once the panel is shown. If the list is empty, the
     * combo keeps the model it already has. Clearing the selection means getFiltrarTurno returns 0
     * until the user picks a shift.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho());
            if (c.isEmpty()) {
                return;
            } else {
                cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(c.toArray()));
                cmbTurnoTrabalho.setSelectedItem(null);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * 1 if a shift is selected in the combo, 0 if none; print sends it as "filtrarTurno".
     */
    private Integer getFiltrarTurno() {
        if (cmbTurnoTrabalho.getSelectedItem() != null) {
            return 1;
        }
        return 0;
    }

    /**
     * The selected shift's identifier, or 0L when none is selected; print sends it as
     * "turnoTrabalho" together with the flag above.
     */
    private Long getTurnoTrabalho() {
        if (cmbTurnoTrabalho.getSelectedItem() != null) {
            return ((TurnoDeTrabalho) cmbTurnoTrabalho.getSelectedItem()).getIdentificador();
        }
        return 0L;
    }
}
