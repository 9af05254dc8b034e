/*
 * Lets the user edit one CadastroEventoConsignado record: its amount, number of installments,
 * discount start and end months, collaborator, person, event type, observations and renegotiated
 * flag, plus a table of EventoColaborador rows generated from those values. The BasePanel methods
 * currentObjectToScreen and screenToCurrentObject copy the record to and from the widgets. Losing
 * focus on the registration number, event code or start date fields runs a lookup or recomputes
 * the end date. The chosen collaborador and event type live in the fields colaborador and tp
 * between lookup and save. The "Criar Lançamentos" button rebuilds the record from the screen,
 * runs the field checks and adds the generated rows; a save also requires at least one row.
 */
package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.colaborador.model.EventoColaboradorColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.EventoColaboradorTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.evento.CadastroEventoConsignadoUtilities;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Acts as the ActionListener for its three buttons and the FocusListener for its three lookup
 * fields; initEventos registers this instance on each of them.
 */
public class CadastroEventoConsignadoFrame extends BasePanel implements FocusListener, ActionListener {

    /**
     * Taken from the loaded record and copied into every record that screenToCurrentObject
     * rebuilds, so the stored update timestamp survives the rebuild; clearScreen resets it to null
     * for new records.
     */
    private Timestamp dataAtualizacao;
    /**
     * The collaborador saved with the record comes from this field, not from the text fields. Only
     * findColaborador and currentObjectToScreen set it, so typing a name into txtColaborador does
     * not change what is saved.
     */
    private Colaborador colaborador;
    private TLogger logger = TLogger.get(getClass());
    /**
     * Selected event type, written to the record as its eventoConsignado. Set by
     * findEventoColaborador or currentObjectToScreen and reset only by clearScreen.
     */
    private TipoCalculoEvento tp;

    /**
     * The order matters: initComponents creates every widget that initEventos and initTable use,
     * and initTable then replaces the placeholder table model set while building the layout.
     */
    public CadastroEventoConsignadoFrame() {
        initComponents();
        initEventos();
        initTable();
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        txtObservacoes.setColuns(800);
        // Line wrapping keeps long observation text inside the fixed-size scroll pane instead of
        // widening the text area.
        txtObservacoes.setLineWrap(true);
    }

    /**
     * Builds the GridBag layout. The main grid rows are: identifier label and field in rows 0 and
     * 1, amount and installment panel in row 2, person search in row 3, collaborator panel in row
     * 4, event panel in row 5, observations in rows 14 and 15, the create button in row 17 and the
     * rows tab in row 18. Only the tab fills both directions, so it takes the spare space.
     */
    private void initComponents() {

        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlColaborador = new ContatoPanel();
        jLabel3 = new JLabel();
        txtNumReg = new ContatoTextField();
        lblNomeRazaoSocial1 = new ContatoLabel();
        txtColaborador = new ContatoTextField();
        btnPesquisarColaborador = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        pnlPessoa = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtQtdadeParcelas = new ContatoIntegerTextField();
        txtDateInicioDesconto = new ContatoPeriodTextField();
        txtDataFinalDesconto = new ContatoPeriodTextField();
        chkrenegociado = new ContatoCheckBox();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        btnCriarLancamentos = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        lblEvento = new ContatoLabel();
        lblEvento1 = new ContatoLabel();
        txtCodEvento = new ContatoLongTextField();
        txtEvento = new ContatoTextField();
        btnPesquisarEvento = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        lblObservacao = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel3.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The identifier is only displayed. screenToCurrentObject copies it back only when it is
        // positive, so a new record leaves it unset.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Holds the registration number and name fields and the search button. Leaving txtNumReg
        // triggers a lookup by number, and the button opens a finder dialog.
        pnlColaborador.setMinimumSize(new Dimension(500, 40));
        pnlColaborador.setPreferredSize(new Dimension(500, 40));


        jLabel3.setText("Nr Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlColaborador.add(jLabel3, gridBagConstraints);

        txtNumReg.setMinimumSize(new Dimension(70, 18));
        txtNumReg.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlColaborador.add(txtNumReg, gridBagConstraints);

        lblNomeRazaoSocial1.setText("Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlColaborador.add(lblNomeRazaoSocial1, gridBagConstraints);

        txtColaborador.setToolTipText("Informe o Nome / Razão Social");
        txtColaborador.putClientProperty("ACCESS", 0);
        txtColaborador.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(txtColaborador, gridBagConstraints);

        btnPesquisarColaborador.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarColaborador.setText("Pesquisar");
        btnPesquisarColaborador.setMaximumSize(new Dimension(125, 20));
        btnPesquisarColaborador.setMinimumSize(new Dimension(125, 20));
        btnPesquisarColaborador.setPreferredSize(new Dimension(125, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(btnPesquisarColaborador, gridBagConstraints);

        // contatoPanel3 is added with default constraints and has no children.
        pnlColaborador.add(contatoPanel3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        contatoPanel1.setMaximumSize(new Dimension(500, 50));
        contatoPanel1.setMinimumSize(new Dimension(500, 50));
        contatoPanel1.setPreferredSize(new Dimension(500, 50));

        contatoLabel1.setText("Qtde Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 9, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValor, gridBagConstraints);

        contatoLabel4.setText("Dt Inicio Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Dt Final Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel1.add(txtQtdadeParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel1.add(txtDateInicioDesconto, gridBagConstraints);

        // Read-only because getDataFinal computes its value from the start month and the
        // installment count.
        txtDataFinalDesconto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel1.add(txtDataFinalDesconto, gridBagConstraints);

        chkrenegociado.setText("Renegociado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel1.add(chkrenegociado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 0, 5, 0);
        add(contatoPanel1, gridBagConstraints);

        // Filled with today's date by clearScreen and with the stored date by
        // currentObjectToScreen.
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        // Shows the logged-in company's name. The record's company is always taken from
        // StaticObjects, not from this field.
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // A generated placeholder model; initTable replaces it with the EventoColaborador model
        // before the panel is used.
        tblLancamentos.setModel(new DefaultTableModel(
            new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }));
        jScrollPane1.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Lancamentos", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        // Runs criarLancamentos, which validates the form and fills the table with generated rows.
        btnCriarLancamentos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCriarLancamentos.setText("Criar Lançamentos");
        btnCriarLancamentos.setMaximumSize(new Dimension(150, 20));
        btnCriarLancamentos.setMinimumSize(new Dimension(150, 20));
        btnCriarLancamentos.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnCriarLancamentos, gridBagConstraints);

        contatoPanel4.setMaximumSize(new Dimension(300, 100));
        contatoPanel4.setMinimumSize(new Dimension(480, 40));

        lblEvento.setText("Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblEvento, gridBagConstraints);

        lblEvento1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblEvento1, gridBagConstraints);

        txtCodEvento.setToolTipText("Identificador da Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCodEvento, gridBagConstraints);

        txtEvento.setToolTipText("Evento");
        txtEvento.putClientProperty("ACCESS", 0);
        txtEvento.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtEvento, gridBagConstraints);

        btnPesquisarEvento.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarEvento.setText("Pesquisar");
        btnPesquisarEvento.setMaximumSize(new Dimension(125, 20));
        btnPesquisarEvento.setMinimumSize(new Dimension(125, 20));
        btnPesquisarEvento.setPreferredSize(new Dimension(125, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnPesquisarEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        add(contatoPanel4, gridBagConstraints);

        // Fixed at 1100 by 125 pixels so the observations area keeps its size whatever the layout
        // weights are.
        jScrollPane2.setAutoscrolls(true);
        jScrollPane2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jScrollPane2.setMinimumSize(new Dimension(1100, 125));
        jScrollPane2.setPreferredSize(new Dimension(1100, 125));

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        txtObservacoes.setMinimumSize(new Dimension(450, 120));
        txtObservacoes.setPreferredSize(new Dimension(450, 120));
        jScrollPane2.setViewportView(txtObservacoes);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        lblObservacao.setText("Observações");
        lblObservacao.setAutoscrolls(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing happens when there is no current object, so the widgets keep whatever they
        // already show.
        if (currentObject != null) {
            CadastroEventoConsignado vo = (CadastroEventoConsignado) currentObject;
            // The identifier field is set only for a positive id, so a record without one leaves
            // the field as it was.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Reads through empresa and its pessoa without null checks, so a loaded record is
            // expected to have both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtQtdadeParcelas.setInteger(vo.getNrParcelas());
            txtValor.setDouble(vo.getValor());
            txtDateInicioDesconto.setPeriod(vo.getDataInicioDesconto());
            txtDataFinalDesconto.setPeriod(vo.getDataFinalDesconto());
            // tp and colaborador are assigned before eventoToScreen and colaboradorToScreen run,
            // because those helpers read the fields rather than taking arguments.
            tp = vo.getEventoConsignado();
            eventoToScreen();
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            colaborador = vo.getColaborador();
            colaboradorToScreen();
            // Shows the record's stored rows so that a save without pressing the create button
            // still passes the non-empty check in isValidBeforeSave.
            tblLancamentos.addRows(vo.getEventoColaborador(), false);
            txtObservacoes.setText(vo.getObservacao());
            chkrenegociado.setSelectedFlag(vo.getRenegociado());
        }
    }

    /**
     * Builds a new record on every call instead of updating the loaded one. Values that no widget
     * holds survive only through the fields dataAtualizacao, colaborador and tp.
     */
    @Override
    public void screenToCurrentObject() {
        CadastroEventoConsignado vo = new CadastroEventoConsignado();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, not from the record that was
        // loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setNrParcelas(txtQtdadeParcelas.getInteger());
        // The start uses the initial date of its period field and the end uses the final date of
        // its own field, so the record holds the first day of the start period and the last day of
        // the end period.
        vo.setDataInicioDesconto(txtDateInicioDesconto.getInitialDate());
        vo.setDataFinalDesconto(txtDataFinalDesconto.getFinalDate());
        vo.setColaborador(colaborador);
        vo.setEventoConsignado(tp);
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // Each row gets a back reference to the new record. Rows taken from the table would
        // otherwise still point to an earlier record, or to none.
        vo.setEventoColaborador(tblLancamentos.getObjects());
        for (EventoColaborador evento : vo.getEventoColaborador()) {
            evento.setEventoConsignado(vo);
        }
        vo.setObservacao(txtObservacoes.getText());
        vo.setRenegociado(chkrenegociado.isSelectedFlag());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCadastroEventoConsignado();
    }

    @Override
    public void getFirstFocus() {
        txtValor.requestFocus();
    }

    /**
     * Works on currentObject as it stands, so it depends on that object having been rebuilt from
     * the screen first. The field checks run before the empty-table check, so the user sees a
     * missing field first.
     */
    @Override
    public boolean isValidBeforeSave() {
        CadastroEventoConsignado vo = (CadastroEventoConsignado) currentObject;

        if (!validarDadosIsValidBeforeSave(vo)) {
            return false;
        }
        // Reaching this point means the field checks passed, but the table may be empty because
        // none of them adds rows. The user has to press "Criar Lançamentos" at least once before
        // saving a new record.
        if (vo.getEventoColaborador().isEmpty()) {
            DialogsHelper.showError("Primeiro, crie ao menos um Lançamento!");
            return false;
        }
        return true;
    }

    /**
     * Runs the checks in a fixed order: amount, installments, start date, collaborador, event,
     * then overlap. The first failure shows a message, moves focus to the matching field, empties
     * the rows table and returns false. Because criarLancamentos shares this method, any failure
     * also discards rows generated earlier.
     */
    private boolean validarDadosIsValidBeforeSave(CadastroEventoConsignado vo) {
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Valor do Emprestimo Consignado.");
            txtValor.requestFocus();
            tblLancamentos.clear();
            return false;
        }
        // Double.equals matches only an exact 0.0. A field that passes validateRequired but holds
        // zero is rejected here with its own message.
        if (vo.getValor().equals(0.0)) {
            DialogsHelper.showError("O Valor do Emprestimo Consignado deve ser maior que zero.");
            txtValor.requestFocus();
            tblLancamentos.clear();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNrParcelas());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o numero de Parcelas.");
            txtQtdadeParcelas.requestFocus();
            tblLancamentos.clear();
            return false;
        }
        // Same check as the amount: an installment count of exactly 0 is rejected after the
        // required check.
        if (vo.getNrParcelas().equals(0)) {
            DialogsHelper.showError("O número de parcelas deve ser maior que zero.");
            txtQtdadeParcelas.requestFocus();
            tblLancamentos.clear();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInicioDesconto());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data de Inicio do Desconto");
            txtDateInicioDesconto.requestFocus();
            tblLancamentos.clear();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o colaborador.");
            txtNumReg.requestFocus();
            tblLancamentos.clear();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEventoConsignado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Evento a ser Descontado.");
            txtCodEvento.requestFocus();
            tblLancamentos.clear();
            return false;
        }
        // Runs last because the service query needs the collaborador, the event and both dates
        // that the earlier checks confirmed.
        if (!verificarExisteEventoConsignado(vo)) {
            DialogsHelper.showError("Já existe lançamento para este período!");
            txtDateInicioDesconto.requestFocus();
            tblLancamentos.clear();
            return false;
        }
        return true;
    }

    /**
     * Returns true when the service finds no matching consigned entry for the given identifier,
     * dates, collaborador and event, that is, when its result list is empty. On a service failure
     * it logs the error, shows a dialog and returns false, so the caller then also shows its
     * "already exists" message and blocks the save.
     */
    private boolean verificarExisteEventoConsignado(CadastroEventoConsignado vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("ID_CADASTRO_EVENTO_CONSIGNADO", vo.getIdentificador());
            r.setAttribute("DATA_INICIO_DESCONTO", vo.getDataInicioDesconto());
            r.setAttribute("DATA_FINAL_DESCONTO", vo.getDataFinalDesconto());
            r.setAttribute("COLABORADOR", vo.getColaborador());
            r.setAttribute("EVENTO_CONSIGNADO", vo.getEventoConsignado());
            // The operation name and the attribute keys above must match the names the
            // collaborator service expects; the result is used only for its emptiness.
            List list = (List) CoreServiceFactory.getServiceColaborador().execute(r, "verificarExisteEventoConsignado");
            return list.isEmpty();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar se Existe Evento Consignado!");
            return false;
        }
    }

    /**
     * Resets the lookup fields so a new record does not inherit the previous record's
     * collaborador, event type or update timestamp. It also sets the registration date to today
     * and shows the logged-in company, which screenToCurrentObject always uses.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        colaborador = null;
        tp = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * A null id, passed by the search button, opens a finder over all collaboradores. A non-empty
     * id other than "0", typed in txtNumReg, is looked up by registration number within the
     * logged-in company. For "" or "0" the current collaborador is kept, and colaboradorToScreen
     * shows it again. For example, clearing the number field and tabbing out brings back the
     * previous number and name. Either lookup failure clears both the field and the text.
     */
    private void findColaborador(String id) {
        try {
            if (id == null) {
                colaborador = (Colaborador) FinderFrame.findOne(DAOFactory.getInstance().getColaboradorDAO());
            } else if (!"0".equals(id) && !id.isEmpty()) {
                colaborador = ColaboradorUtilities.findColaboradorNumeroRegistro(id, StaticObjects.getLogedEmpresa().getIdentificador());
            }
            // Runs even when no lookup happened, which refreshes the text fields from the field.
            // If the finder leaves colaborador null, both text fields are cleared.
            colaboradorToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Colaborador");
            clearColaborador();
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearColaborador();
        }
    }

    /**
     * Clears the stored collaborador as well as the two text fields, so a failed lookup also
     * removes the earlier choice.
     */
    private void clearColaborador() {
        txtNumReg.clear();
        txtColaborador.clear();
        colaborador = null;
    }

    /**
     * Keeps the text fields in step with the colaborador field; a null collaborador clears them.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtNumReg.setText(colaborador.getNumeroRegistro());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            clearColaborador();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Each of the three focus-listening fields starts its own action when the user leaves it: a
     * collaborador lookup, an event lookup, or recomputing the end date.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtNumReg)) {
            findColaborador(txtNumReg.getText());
        } else if (e.getSource().equals(txtCodEvento)) {
            findEventoColaborador(txtCodEvento.getLong());
        } else if (e.getSource().equals(txtDateInicioDesconto)) {
            getDataFinal(txtDateInicioDesconto.getInitialDate());
        }

    }

    /**
     * Sets the end date to the last day of the month that is nrParcelas minus one months after the
     * start. For example, a start in March with 3 installments moves to May, and the day is set to
     * 31, giving 31 May. The installment count is checked before the date, so leaving the start
     * field empty still shows the installment error when the count is blank. An empty start date
     * leaves the end date unchanged.
     */
    private void getDataFinal(Date data) {
        if (txtQtdadeParcelas.getInteger() == null) {
            DialogsHelper.showError("Primeiro, informe o numero de Parcelas.");
            return;
        }
        if (data == null) {
            return;
        }
        Integer nrParcelas = txtQtdadeParcelas.getInteger();
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        g.add(Calendar.MONTH, (nrParcelas - 1));
        // getActualMaximum is read after the month has moved, so the day matches the target
        // month's length: 28 or 29 for February, 30 for April.
        g.set(Calendar.DAY_OF_MONTH, g.getActualMaximum(Calendar.DAY_OF_MONTH));
        txtDataFinalDesconto.setPeriod(g.getTime());
    }

    /**
     * A null argument tells both lookups to open a search instead of using a typed code.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarColaborador)) {
            findColaborador(null);
        } else if (e.getSource().equals(btnPesquisarEvento)) {
            findEventoColaborador(null);
        } else if (e.getSource().equals(btnCriarLancamentos)) {
            criarLancamentos();
        }
    }

    /**
     * Rebuilds currentObject from the screen first so the checks and the generator see what is on
     * screen. If any check fails, validarDadosIsValidBeforeSave has already emptied the table.
     * Otherwise the rows from CadastroEventoConsignadoUtilities are added to it.
     */
    private void criarLancamentos() {
        screenToCurrentObject();
        CadastroEventoConsignado vo = (CadastroEventoConsignado) currentObject;

        if (validarDadosIsValidBeforeSave(vo)) {
            List<EventoColaborador> evts = CadastroEventoConsignadoUtilities.createLancamentosConsignados(vo);
            tblLancamentos.addRows(evts, false);
        }
    }

    /**
     * Widgets created in initComponents. The lookup fields, search buttons and create button are
     * wired in initEventos.
     */
    private ContatoButton btnCriarLancamentos;
    private ContatoButton btnPesquisarColaborador;
    private ContatoButton btnPesquisarEvento;
    private ContatoCheckBox chkrenegociado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblEvento;
    private ContatoLabel lblEvento1;
    private ContatoLabel lblNomeRazaoSocial1;
    private ContatoLabel lblObservacao;
    private ContatoPanel pnlColaborador;
    private SearchEntityFrame pnlPessoa;
    private ContatoTable tblLancamentos;
    private ContatoLongTextField txtCodEvento;
    private ContatoTextField txtColaborador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoPeriodTextField txtDataFinalDesconto;
    private ContatoPeriodTextField txtDateInicioDesconto;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtEvento;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNumReg;
    private ContatoTextArea txtObservacoes;
    private ContatoIntegerTextField txtQtdadeParcelas;
    private ContatoDoubleTextField txtValor;

    /**
     * Starts the rows table on an empty EventoColaborador list with the matching column model, and
     * makes it editable so the generated rows can be changed before saving.
     */
    private void initTable() {
        tblLancamentos.setModel(new EventoColaboradorTableModel(new ArrayList<EventoColaborador>()));
        tblLancamentos.setColumnModel(new EventoColaboradorColumnModel());
        tblLancamentos.setAutoKeyEventListener(true);
        tblLancamentos.setReadWrite();
    }

    /**
     * Registers this panel on three buttons (action events) and three fields (focus events).
     * actionPerformed and focusLost tell them apart by event source.
     */
    private void initEventos() {
        /* Listeners dos botões e campos */
        btnPesquisarColaborador.addActionListener(this);
        txtNumReg.addFocusListener(this);
        btnPesquisarEvento.addActionListener(this);
        txtCodEvento.addFocusListener(this);
        btnCriarLancamentos.addActionListener(this);
        txtDateInicioDesconto.addFocusListener(this);
    }

    /**
     * A null code, from the search button, and a positive code, from the field, both go to
     * EventoUtilities. A zero or negative code does nothing, so tp and the text fields keep their
     * values. On either exception the event text fields are cleared and focus returns to the code
     * field, but tp is not reset.
     */
    private void findEventoColaborador(Long codEvento) {
        try {
            if ((codEvento == null) || (codEvento > 0l)) {
                tp = EventoUtilities.findTipoCalculoEvento(codEvento);
                eventoToScreen();
            }
        } catch (TipoCalculoEventoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearEvento();
            txtCodEvento.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearEvento();
            txtCodEvento.requestFocus();
        }
    }

    /**
     * Shows the event's code and its description in upper case. This reads tp.getEvento() without
     * a null check, so an event type is expected to have an event. A null tp clears the fields.
     */
    private void eventoToScreen() {
        if (tp != null) {
            txtCodEvento.setLong(tp.getEvento().getCodigo());
            txtEvento.setText(tp.getEvento().getDescricao().toUpperCase());
        } else {
            clearEvento();
        }
    }

    /**
     * Clears only the two text fields; the tp field is left as it is.
     */
    private void clearEvento() {
        txtCodEvento.clear();
        txtEvento.clear();
    }

    /**
     * Only delegates to BasePanel.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Empties the rows table before the base class clones the record.
     */
    @Override
    public void cloneObject() throws Exception {
        tblLancamentos.clearTable();
        super.cloneObject();
    }

}
