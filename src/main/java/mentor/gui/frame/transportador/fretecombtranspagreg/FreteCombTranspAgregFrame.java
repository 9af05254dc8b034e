/*
 * Swing form that edits a FreteCombTranspAgreg record: launch date, freight value, note and
 * company, plus a transportador agregado, an optional conjunto transportador and a source document
 * that is a CTe, an Rps or neither. The overridden BasePanel methods move data between the screen
 * and currentObject. The fields cte, rps, transportadorAgregado, conjuntoTransportador and
 * dataAtualizacao hold the chosen entities between those calls, because only their display data
 * sits in widgets. The source type is a short code (0 CTe, 1 Rps, 2 Outros), and loading, saving
 * and validation all use that same mapping. Each lookup stores its result in one of those fields
 * and then copies the entity's data into read-only display fields.
 */
package mentor.gui.frame.transportador.fretecombtranspagreg;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FreteCombTranspAgreg;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoColumnModel;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoTableModel;
import mentor.util.Constants;
import mentor.utilities.transportadoragregado.TransportadorAgregadoUtilities;
import mentor.utilities.transportadoragregado.exceptions.TransportadorAgregadoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The class keeps the selected entities in fields rather than in widgets. This lets
 * screenToCurrentObject, which builds a brand-new record object, attach them again on every call.
 */
public class FreteCombTranspAgregFrame
        extends BasePanel {

    /**
     * CTe chosen through pesquisarCte or taken from a loaded record. Only its data is shown, in
     * read-only fields. screenToCurrentObject copies it into the record whatever source type is
     * selected.
     */
    private Cte cte;
    /**
     * Rps chosen through pesquisarRps or taken from a loaded record. Like cte, it is copied into
     * the saved record regardless of the selected source type.
     */
    private Rps rps;
    /**
     * Update stamp of the loaded record, kept only so the fresh object built in
     * screenToCurrentObject carries it over. clearScreen sets it back to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Carrier picked in the code/description panel, by typing a code or through the finder.
     * limparTransportadorAgregado sets it to null.
     */
    private TransportadorAgregado transportadorAgregado;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Obtained from the Spring context when the frame is constructed. Only the plate lookup in
     * findCjTransportadorPorPlaca uses it.
     */
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = Context.get(ServiceConjuntoTransportador.class);
    /**
     * Conjunto chosen by plate or through the finder. It is filled independently of
     * transportadorAgregado, and the two are never synchronized here.
     */
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Creates new form FreteCombTranspAgregFrame
     */
    public FreteCombTranspAgregFrame() {
        // initComponents must run first, because initFields and initTable work on the widgets it
        // creates. initFields then selects Outros, which hides the CTe and Rps panels. initTable
        // replaces the placeholder table model.
        initComponents();
        initFields();
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        groupTipoFreteCombinado = new ContatoButtonGroup();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataLancamento = new ContatoDateTextField();
        txtObservacao = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarTransportadorAgregado = new ContatoSearchButton();
        txtDescricaoTransportadorAgregado = new ContatoTextField();
        lblDescricaoTransportadorAgregado = new ContatoLabel();
        lblCodigoTransportadorAgregado = new ContatoLabel();
        txtCodigoTransportadorAgregado = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField();
        contatoPanel4 = new ContatoPanel();
        rdbCte = new ContatoRadioButton();
        rdbRps = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlConjuntoTransportador3 = new ContatoPanel();
        txtPlaca3 = new ContatoTextField();
        btnPesquisarCjTransportador = new ContatoSearchButton();
        lblPlacaVeiculo = new ContatoLabel();
        lblMotorista = new ContatoLabel();
        txtIdMotorista = new ContatoLongTextField();
        txtMotorista = new ContatoTextField();
        lblTransportadorAgregado = new ContatoLabel();
        txtIdTransoAgregado = new ContatoLongTextField();
        txtTransAgregado = new ContatoTextField();
        jScrollPane6 = new JScrollPane();
        tblVeiculos = new ContatoTable();
        pnlCte = new ContatoPanel();
        lblNumeroNota2 = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        txtDataEmissao = new ContatoDateTextField();
        lblDataEmissao1 = new ContatoLabel();
        lblSerie1 = new ContatoLabel();
        txtSerieCte = new ContatoTextField();
        pnlPessoa3 = new ContatoPanel();
        txtClienteTomador = new ContatoTextField();
        lblIdentificadorPessoa3 = new ContatoLabel();
        txtIdClienteTomador = new IdentificadorTextField();
        pnlPessoa4 = new ContatoPanel();
        txtRemetente = new ContatoTextField();
        lblIdentificadorPessoa4 = new ContatoLabel();
        txtIdRemetente = new IdentificadorTextField();
        pnlPessoa5 = new ContatoPanel();
        txtDestinatario = new ContatoTextField();
        lblIdentificadorPessoa5 = new ContatoLabel();
        txtIdDestinatario = new IdentificadorTextField();
        btnPesquisarCte = new ContatoSearchButton();
        pnlRps = new ContatoPanel();
        lblNumeroNota1 = new ContatoLabel();
        txtNrRps = new ContatoIntegerTextField();
        txtDataEmissaoRps = new ContatoDateTextField();
        lblDataEmissao = new ContatoLabel();
        pnlPessoa1 = new ContatoPanel();
        txtClienteTomadorRps = new ContatoTextField();
        lblIdentificadorPessoa1 = new ContatoLabel();
        txtIdClienteTomadorRps = new IdentificadorTextField();
        lblNumeroNota3 = new ContatoLabel();
        btnPesquisarRps = new ContatoSearchButton();
        lblSerie2 = new ContatoLabel();
        txtSerieRps = new ContatoTextField();
        txtNrNfse = new ContatoLongTextField();

        // The main grid uses these rows: 0 labels, 1 identifier/registration date/company, 2–3
        // launch date and freight value, 5 carrier panel, 6–7 note, 8 source-type radios and 10
        // the tabbed pane.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 46, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data do Lançamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataLancamento, gridBagConstraints);

        // The minimum and preferred widths are both fixed at 500 px, so GridBagLayout does not
        // collapse the note field. It also spans three columns of the main grid.
        txtObservacao.setMinimumSize(new Dimension(500, 18));
        txtObservacao.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

        // The search button opens the carrier finder through finderTransportadorAgregado. That
        // method does nothing while the code field is disabled.
        btnPesquisarTransportadorAgregado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTransportadorAgregadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(btnPesquisarTransportadorAgregado, gridBagConstraints);

        txtDescricaoTransportadorAgregado.putClientProperty("ACCESS", 0);
        txtDescricaoTransportadorAgregado.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDescricaoTransportadorAgregado, gridBagConstraints);

        lblDescricaoTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblDescricaoTransportadorAgregado, gridBagConstraints);

        lblCodigoTransportadorAgregado.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblCodigoTransportadorAgregado, gridBagConstraints);

        // Typing a carrier code and leaving the field starts the lookup by code. The handler fires
        // on every focus loss, so it must stay cheap when the value is zero.
        txtCodigoTransportadorAgregado.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoTransportadorAgregadoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCodigoTransportadorAgregado, gridBagConstraints);

        // contatoPanel3 groups the carrier code, description and search button in row 5 of the
        // main grid, spanning three columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints);

        contatoLabel4.setText("Valor do frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValorFrete, gridBagConstraints);

        // The titled panel holds the three source-type radios. Its selection decides both which
        // document panel is visible and the tipoOrigemFrete code saved.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo Frete Combinado"));
        // All three radios share one ButtonGroup, so selecting one deselects the others and the
        // selected button decides the saved code.
        groupTipoFreteCombinado.add(rdbCte);
        rdbCte.setText("Cte");
        // The item listener fires on deselection as well as on selection, so one switch calls
        // manageItens twice. ButtonGroup clears the old button before setting the new one, so the
        // last call sees the final selection.
        rdbCte.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbCteItemStateChanged(evt);
            }
        });
        contatoPanel4.add(rdbCte, new GridBagConstraints());

        groupTipoFreteCombinado.add(rdbRps);
        rdbRps.setText("Rps");
        rdbRps.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbRpsItemStateChanged(evt);
            }
        });
        contatoPanel4.add(rdbRps, new GridBagConstraints());

        groupTipoFreteCombinado.add(rdbOutros);
        rdbOutros.setText("Outros");
        rdbOutros.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbOutrosItemStateChanged(evt);
            }
        });
        contatoPanel4.add(rdbOutros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // The plate field has a fixed 110 px width. Leaving it runs the plate lookup, which also
        // needs a CTe emission date on screen.
        txtPlaca3.setMinimumSize(new Dimension(110, 18));
        txtPlaca3.setPreferredSize(new Dimension(110, 18));
        txtPlaca3.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPlaca3FocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador3.add(txtPlaca3, gridBagConstraints);

        btnPesquisarCjTransportador.setText("Conjunto Transportador");
        btnPesquisarCjTransportador.setMinimumSize(new Dimension(170, 20));
        btnPesquisarCjTransportador.setPreferredSize(new Dimension(170, 20));
        // This button opens the generic conjunto finder. Unlike the plate lookup, it needs no
        // emission date.
        btnPesquisarCjTransportador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCjTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador3.add(btnPesquisarCjTransportador, gridBagConstraints);

        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador3.add(lblPlacaVeiculo, gridBagConstraints);

        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador3.add(lblMotorista, gridBagConstraints);

        // The driver and carrier fields of the conjunto tab are read-only, because
        // conjuntoTranspToScreen fills them from the chosen conjunto.
        txtIdMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador3.add(txtIdMotorista, gridBagConstraints);

        txtMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador3.add(txtMotorista, gridBagConstraints);

        lblTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador3.add(lblTransportadorAgregado, gridBagConstraints);

        txtIdTransoAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador3.add(txtIdTransoAgregado, gridBagConstraints);

        txtTransAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador3.add(txtTransAgregado, gridBagConstraints);

        // This four-column placeholder model is replaced by ConjuntoTranspVeiculoTableModel in
        // initTable. Any change made here is therefore overwritten before the form is shown.
        tblVeiculos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane6.setViewportView(tblVeiculos);

        // The vehicle table's scroll pane spans 20 columns and takes all spare space in the
        // conjunto tab (weights 1.0, fill BOTH).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlConjuntoTransportador3.add(jScrollPane6, gridBagConstraints);

        // The tabbed pane holds three pages: conjunto, CTe and Rps. manageItens toggles the
        // visibility of only the CTe and Rps panels.
        contatoTabbedPane1.addTab("Conjunto Transportador", pnlConjuntoTransportador3);

        // Every CTe data field in this panel is made read-only in initFields. Only
        // dadosCTeToScreen writes them, and btnPesquisarCte is the only way to change the CTe.
        pnlCte.setBorder(BorderFactory.createTitledBorder(null, "Cte", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0, 0, 0)));
        lblNumeroNota2.setText("Nr. do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCte.add(lblNumeroNota2, gridBagConstraints);

        txtNrNota.setToolTipText("Número da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCte.add(txtNrNota, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data de Emissão da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCte.add(txtDataEmissao, gridBagConstraints);

        lblDataEmissao1.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlCte.add(lblDataEmissao1, gridBagConstraints);

        lblSerie1.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlCte.add(lblSerie1, gridBagConstraints);

        txtSerieCte.setToolTipText("Série da Nota");
        txtSerieCte.setMinimumSize(new Dimension(70, 18));
        txtSerieCte.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlCte.add(txtSerieCte, gridBagConstraints);

        txtClienteTomador.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa3.add(txtClienteTomador, gridBagConstraints);

        lblIdentificadorPessoa3.setText("Cliente Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa3.add(lblIdentificadorPessoa3, gridBagConstraints);

        txtIdClienteTomador.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa3.add(txtIdClienteTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The three person sub-panels (tomador, remetente, destinatário) are stacked in rows 7, 9
        // and 11 of the CTe panel, each taking two rows and eight columns.
        pnlCte.add(pnlPessoa3, gridBagConstraints);

        txtRemetente.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa4.add(txtRemetente, gridBagConstraints);

        lblIdentificadorPessoa4.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa4.add(lblIdentificadorPessoa4, gridBagConstraints);

        txtIdRemetente.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa4.add(txtIdRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCte.add(pnlPessoa4, gridBagConstraints);

        txtDestinatario.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa5.add(txtDestinatario, gridBagConstraints);

        lblIdentificadorPessoa5.setText("Destinatario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa5.add(lblIdentificadorPessoa5, gridBagConstraints);

        txtIdDestinatario.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa5.add(txtIdDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCte.add(pnlPessoa5, gridBagConstraints);

        // The CTe search button replaces the held cte with the finder's result. A null result
        // clears the CTe fields.
        btnPesquisarCte.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCte.add(btnPesquisarCte, gridBagConstraints);

        contatoTabbedPane1.addTab("CTe", pnlCte);

        // The Rps panel mirrors the CTe panel but adds the NFS-e number. initFields makes all of
        // its data fields read-only.
        pnlRps.setBorder(BorderFactory.createTitledBorder(null, "Rps", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0, 0, 0)));
        lblNumeroNota1.setText("Nr. do Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlRps.add(lblNumeroNota1, gridBagConstraints);

        txtNrRps.setToolTipText("Número da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlRps.add(txtNrRps, gridBagConstraints);

        txtDataEmissaoRps.setToolTipText("Data de Emissão da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlRps.add(txtDataEmissaoRps, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 3);
        pnlRps.add(lblDataEmissao, gridBagConstraints);

        txtClienteTomadorRps.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa1.add(txtClienteTomadorRps, gridBagConstraints);

        lblIdentificadorPessoa1.setText("Cliente Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa1.add(lblIdentificadorPessoa1, gridBagConstraints);

        txtIdClienteTomadorRps.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa1.add(txtIdClienteTomadorRps, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRps.add(pnlPessoa1, gridBagConstraints);

        lblNumeroNota3.setText("Nr. da Nfse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRps.add(lblNumeroNota3, gridBagConstraints);

        // The Rps search button works like the CTe one, filling or clearing the Rps fields through
        // rpsToScreen.
        btnPesquisarRps.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarRpsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRps.add(btnPesquisarRps, gridBagConstraints);

        lblSerie2.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlRps.add(lblSerie2, gridBagConstraints);

        txtSerieRps.setToolTipText("Série da Nota");
        txtSerieRps.setMinimumSize(new Dimension(70, 18));
        txtSerieRps.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlRps.add(txtSerieRps, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRps.add(txtNrNfse, gridBagConstraints);

        contatoTabbedPane1.addTab("Rps", pnlRps);

        // The tabbed pane fills the rest of the form below the radio panel, spanning three columns
        // with a small weight.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnPesquisarTransportadorAgregadoActionPerformed(ActionEvent evt)   {
        finderTransportadorAgregado();
    }

    /**
     * limparTransportadorAgregado writes 0 and moves focus back here. Because
     * focusCodigoTransportadorAgregado only acts on values above 0, the next focus loss does not
     * start another lookup.
     */
    private void txtCodigoTransportadorAgregadoFocusLost(FocusEvent evt)   {
        focusCodigoTransportadorAgregado();
    }

    /**
     * All three radio handlers call the same manageItens. It reads the current selection state and
     * ignores the event, so the event's type does not matter.
     */
    private void rdbCteItemStateChanged(ItemEvent evt)   {
        manageItens();
    }

    private void rdbRpsItemStateChanged(ItemEvent evt)   {
        manageItens();
    }

    private void rdbOutrosItemStateChanged(ItemEvent evt)   {
        manageItens();
    }

    private void btnPesquisarCteActionPerformed(ActionEvent evt)   {
        pesquisarCte();
    }

    private void btnPesquisarRpsActionPerformed(ActionEvent evt)   {
        pesquisarRps();
    }

    /**
     * Leaving the plate field only searches when both a plate and a CTe emission date are present;
     * otherwise it returns silently.
     */
    private void txtPlaca3FocusLost(FocusEvent evt)   {
        findCjTransportadorPorPlaca();
    }

    private void btnPesquisarCjTransportadorActionPerformed(ActionEvent evt)   {
        findConjuntoTransportador();
    }

    /**
     * The widgets are created in initComponents. The protected ones (CTe/Rps person fields and
     * panels) can be reached by subclasses; the rest are private to this form.
     */
    private ContatoSearchButton btnPesquisarCjTransportador;
    private ContatoSearchButton btnPesquisarCte;
    private ContatoSearchButton btnPesquisarRps;
    private ContatoSearchButton btnPesquisarTransportadorAgregado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoFreteCombinado;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblCodigoTransportadorAgregado;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEmissao1;
    private ContatoLabel lblDescricaoTransportadorAgregado;
    protected ContatoLabel lblIdentificadorPessoa1;
    protected ContatoLabel lblIdentificadorPessoa3;
    protected ContatoLabel lblIdentificadorPessoa4;
    protected ContatoLabel lblIdentificadorPessoa5;
    private ContatoLabel lblMotorista;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblNumeroNota2;
    private ContatoLabel lblNumeroNota3;
    private ContatoLabel lblPlacaVeiculo;
    private ContatoLabel lblSerie1;
    private ContatoLabel lblSerie2;
    private ContatoLabel lblTransportadorAgregado;
    private ContatoPanel pnlConjuntoTransportador;
    private ContatoPanel pnlConjuntoTransportador1;
    private ContatoPanel pnlConjuntoTransportador2;
    private ContatoPanel pnlConjuntoTransportador3;
    private ContatoPanel pnlCte;
    protected ContatoPanel pnlPessoa1;
    protected ContatoPanel pnlPessoa3;
    protected ContatoPanel pnlPessoa4;
    protected ContatoPanel pnlPessoa5;
    private ContatoPanel pnlRps;
    private ContatoRadioButton rdbCte;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbRps;
    private ContatoTable tblVeiculos;
    protected ContatoTextField txtClienteTomador;
    protected ContatoTextField txtClienteTomadorRps;
    private ContatoLongTextField txtCodigoTransportadorAgregado;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoDateTextField txtDataEmissaoRps;
    private ContatoDateTextField txtDataLancamento;
    private ContatoTextField txtDescricaoTransportadorAgregado;
    protected ContatoTextField txtDestinatario;
    private EmpresaTextField txtEmpresa;
    protected IdentificadorTextField txtIdClienteTomador;
    protected IdentificadorTextField txtIdClienteTomadorRps;
    protected IdentificadorTextField txtIdDestinatario;
    private ContatoLongTextField txtIdMotorista;
    protected IdentificadorTextField txtIdRemetente;
    private ContatoLongTextField txtIdTransoAgregado;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotorista;
    private ContatoLongTextField txtNrNfse;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoIntegerTextField txtNrRps;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtPlaca;
    private ContatoTextField txtPlaca1;
    private ContatoTextField txtPlaca2;
    private ContatoTextField txtPlaca3;
    protected ContatoTextField txtRemetente;
    protected ContatoTextField txtSerieCte;
    protected ContatoTextField txtSerieRps;
    private ContatoTextField txtTransAgregado;
    private ContatoDoubleTextField txtValorFrete;

    @Override
    public void currentObjectToScreen() {
        // The cast assumes currentObject holds a FreteCombTranspAgreg or null. With null, every
        // widget and held field keeps its current content.
        FreteCombTranspAgreg vo = (FreteCombTranspAgreg) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataLancamento.setCurrentDate(vo.getDataLancamento());
            txtObservacao.setText(vo.getObservacao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtValorFrete.setDouble(vo.getValorFrete());
            // The stamp is kept in a field and not in a widget, so screenToCurrentObject can put
            // it back when the record is saved.
            dataAtualizacao = vo.getDataAtualizacao();
            // Each entity is assigned to its field before its display method runs, because those
            // methods read the field and not a parameter.
            cte = vo.getCte();
            dadosCTeToScreen();
            rps = vo.getRps();
            rpsToScreen();
            transportadorAgregado = vo.getTransportadorAgregado();
            conjuntoTransportador = vo.getConjuntoTransportador();
            // conjuntoTranspToScreen only writes when the conjunto is non-null. A record without
            // one leaves the conjunto tab's widgets as they were.
            conjuntoTranspToScreen();
            // With a null carrier this clears the code and description and moves focus to the code
            // field, through limparTransportadorAgregado.
            preencherTransportadorAgregado(transportadorAgregado);
            // The codes 0, 1 and 2 select CTe, Rps and Outros. A null code, or any other value,
            // leaves the current radio selection untouched.
            if (vo.getTipoOrigemFrete() != null) {
                if (vo.getTipoOrigemFrete().shortValue() == 0) {
                    rdbCte.setSelected(true);
                } else if (vo.getTipoOrigemFrete().shortValue() == 2) {
                    rdbOutros.setSelected(true);
                } else if (vo.getTipoOrigemFrete().shortValue() == 1) {
                    rdbRps.setSelected(true);
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so any attribute of the entity not set below is
        // absent from what gets saved.
        FreteCombTranspAgreg vo = new FreteCombTranspAgreg();
        // cte and rps are both copied whatever the source type. A CTe picked before switching to
        // Outros therefore still travels with the record.
        vo.setCte(cte);
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataLancamento(txtDataLancamento.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacao(txtObservacao.getText());
        vo.setRps(rps);
        vo.setValorFrete(txtValorFrete.getDouble());
        vo.setTransportadorAgregado(transportadorAgregado);
        vo.setConjuntoTransportador(conjuntoTransportador);
        // The mapping must match currentObjectToScreen and isValidBeforeSave. If no radio were
        // selected, tipoOrigemFrete would stay null and validation would reject it.
        if (rdbCte.isSelected()) {
            vo.setTipoOrigemFrete((short) 0);
        } else if (rdbOutros.isSelected()) {
            vo.setTipoOrigemFrete((short) 2);
        } else if (rdbRps.isSelected()) {
            vo.setTipoOrigemFrete((short) 1);
        }

        // Replacing currentObject is what isValidBeforeSave reads, so this must run before
        // validation.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the DAO for FreteCombTranspAgreg records from the shared DAOFactory instance.
        return DAOFactory.getInstance().getDAOFreteCombTranspAgreg();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the launch date, the first required field checked in isValidBeforeSave.
        txtDataLancamento.requestFocus();
    }

    /**
     * A non-null CTe must have a number, a client tomador with cliente and pessoa, and remetente
     * and destinatário chains with pessoaTransporte and pessoa. Each link is dereferenced without
     * a null check.
     */
    private void dadosCTeToScreen() {
        if (cte != null) {
            txtSerieCte.setText(cte.getSerie());
            // The number is converted with intValue, so a CTe whose numero is null cannot be
            // displayed.
            txtNrNota.setInteger(cte.getNumero().intValue());
            txtDataEmissao.setCurrentDate(cte.getDataEmissao());
            txtIdClienteTomador.setLong(cte.getClienteTomador().getCliente().getIdentificador());
            txtClienteTomador.setText(cte.getClienteTomador().getCliente().getPessoa().getNome());
            txtIdRemetente.setLong(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getIdentificador());
            txtRemetente.setText(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome());
            txtIdDestinatario.setLong(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getIdentificador());
            txtDestinatario.setText(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome());
        } else {
            clearCTe();
        }
    }

    /**
     * This only empties widgets. It never touches the cte field, so the caller decides whether the
     * reference is dropped.
     */
    private void clearCTe() {
        txtSerieCte.clear();
        txtNrNota.clear();
        txtDataEmissao.clear();
        txtIdClienteTomador.clear();
        txtIdRemetente.clear();
        txtIdDestinatario.clear();
        txtClienteTomador.clear();
        txtRemetente.clear();
        txtDestinatario.clear();
    }

    /**
     * A non-null Rps must have a numero, because toString is called on it. The series, emission
     * date and NFS-e number are shown as they come.
     */
    private void rpsToScreen() {
        if (rps != null) {
            txtSerieRps.setText(rps.getSerie());
            txtNrRps.setText(rps.getNumero().toString());
            txtDataEmissaoRps.setCurrentDate(rps.getDataEmissao());
            txtNrNfse.setLong(rps.getNumeroNFse());
        } else {
            rps = null;
            txtSerieRps.clear();
            txtNrNfse.clear();
            txtDataEmissaoRps.clear();
            txtNrRps.clear();
        }
    }

    /*TRANSPORTADOR AGREGADO*/
    private void focusCodigoTransportadorAgregado() {
        // Zero or negative codes skip the lookup, so leaving an empty or reset field keeps
        // whatever carrier is already held.
        if (txtCodigoTransportadorAgregado.getLong() > 0) {
            lookupTransportadorAgregado(txtCodigoTransportadorAgregado.getLong());
        }
    }

    /**
     * The ExceptionService branch shows an error, keeps the current transportador and puts its
     * fields back on screen. A not-found result shows an error and resets the selection.
     */
    private boolean lookupTransportadorAgregado(Long txtTransportadorAgregado) {
        try {
            // On success the field is replaced and shown. If the utility throws, the assignment
            // never happens, so the previous carrier remains.
            transportadorAgregado = TransportadorAgregadoUtilities.findTransportadorAgregado(txtTransportadorAgregado);
            preencherTransportadorAgregado(transportadorAgregado);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o transportador agregado!");
            preencherTransportadorAgregado(transportadorAgregado);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("TransportadorAgregado Não Existente !");
            limparTransportadorAgregado();
        }
        return false;
    }

    /**
     * The parameter shadows the field of the same name. Callers here pass the field itself, so
     * display and state stay in step.
     */
    private void preencherTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        if (transportadorAgregado != null) {
            // The description comes from the carrier's pessoa name, and the code field is
            // rewritten with the identifier so both widgets describe the same entity.
            txtDescricaoTransportadorAgregado.setText(transportadorAgregado.getPessoa().getNome());
            txtCodigoTransportadorAgregado.setLong(transportadorAgregado.getIdentificador());
        } else {
            limparTransportadorAgregado();
        }
    }

    private void limparTransportadorAgregado() {
        // Writing 0 instead of clearing makes the > 0 check in focusCodigoTransportadorAgregado
        // skip this value on the next focus loss.
        txtCodigoTransportadorAgregado.setValue(new Long(0));
        txtDescricaoTransportadorAgregado.setText(Constants.EMPTY);
        transportadorAgregado = null;
        // Focus returns to the code field so the user can enter another code. This also happens
        // when a loaded record simply has no carrier.
        txtCodigoTransportadorAgregado.requestFocus();
    }

    private boolean finderTransportadorAgregado() {
        // While the code field is disabled, the search button does nothing and the held carrier is
        // unchanged.
        if (txtCodigoTransportadorAgregado.isEnabled()) {
            try {
                // The utility is called with a null code here, in contrast to
                // lookupTransportadorAgregado, which passes the typed code.
                transportadorAgregado = TransportadorAgregadoUtilities.findTransportadorAgregado(null);
                preencherTransportadorAgregado(transportadorAgregado);
            } catch (TransportadorAgregadoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                limparTransportadorAgregado();
                ContatoDialogsHelper.showError("Transportador Agregado Não Existente!");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar o transportador agregado!");
            }
        }
        return false;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order: launch date, freight value, source type, then the
        // document or note that type requires. The first failure shows its message, focuses the
        // related widget where one exists, and returns false.
        boolean retValue = false;
        // This reads currentObject, so screenToCurrentObject must have run first or the checks see
        // stale data.
        FreteCombTranspAgreg vo = (FreteCombTranspAgreg) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataLancamento());
        if (!retValue) {
            DialogsHelper.showError("Campo data de lançamento é obrigatório.");
            txtDataLancamento.requestFocus();
            return false;
        }

        // The value must be strictly positive: 0.0 or a negative amount fails, 0.01 passes, and
        // null fails before the comparison.
        retValue = (vo.getValorFrete() != null && vo.getValorFrete() > 0);
        if (!retValue) {
            DialogsHelper.showError("Campo valor frete é obrigatório.");
            txtValorFrete.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoOrigemFrete());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo de documento é obrigatório.");
            rdbCte.requestFocus();
            return false;
        }

        // Code 0 requires a CTe. No widget gets focus here, because the CTe can only be set
        // through its search button.
        if (vo.getTipoOrigemFrete().shortValue() == 0) {
            retValue = TextValidation.validateRequired(vo.getCte());
            if (!retValue) {
                DialogsHelper.showError("Campo cte é obrigatório.");
                return false;
            }
        }

        // Code 1 requires an Rps, chosen only through the Rps search button.
        if (vo.getTipoOrigemFrete().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getRps());
            if (!retValue) {
                DialogsHelper.showError("Campo rps é obrigatório.");
                return false;
            }
        }

        // Code 2 (Outros) requires the note instead of a document, so the record still carries
        // some description of its source.
        if (vo.getTipoOrigemFrete().shortValue() == 2) {
            retValue = TextValidation.validateRequired(vo.getObservacao());
            if (!retValue) {
                DialogsHelper.showError("Campo observação é obrigatório.");
                txtObservacao.requestFocus();
                return false;
            }
        }

        // Reaching this point means the last check performed passed, so retValue is true. A code
        // outside 0–2 also ends here, holding the result of the source-type check.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with today's date as its launch date, so the first required check
        // passes unless the user clears it.
        txtDataLancamento.setCurrentDate(new Date());
    }

    /**
     * With CTe selected only pnlCte is visible, and with Rps only pnlRps. Outros, or no selection,
     * hides both panels; the conjunto tab is never affected.
     */
    private void manageItens() {
        if (rdbCte.isSelected()) {
            pnlCte.setVisible(true);
            pnlRps.setVisible(false);
        } else if (rdbRps.isSelected()) {
            pnlCte.setVisible(false);
            pnlRps.setVisible(true);
        } else {
            pnlCte.setVisible(false);
            pnlRps.setVisible(false);
        }
    }

    private void initFields() {
        // Outros is the default selection, so a fresh form needs neither a CTe nor an Rps but does
        // need a note to validate.
        rdbOutros.setSelected(true);
        txtClienteTomador.setReadOnly();
        txtClienteTomadorRps.setReadOnly();
        txtIdClienteTomador.setReadOnly();
        txtIdClienteTomadorRps.setReadOnly();
        txtIdRemetente.setReadOnly();
        txtIdDestinatario.setReadOnly();
        txtDestinatario.setReadOnly();
        txtRemetente.setReadOnly();
        txtSerieCte.setReadOnly();
        txtSerieRps.setReadOnly();
        txtNrNfse.setReadOnly();
        txtNrNota.setReadOnly();
        txtNrRps.setReadOnly();
        txtDataEmissaoRps.setReadOnly();
        txtDataEmissao.setReadOnly();
        // manageItens is called explicitly so the panel visibility matches the default selection,
        // whether or not the item listener already ran.
        manageItens();
    }

    /**
     * The base class clears the fields. These held references are then dropped as well, so the
     * next screenToCurrentObject does not carry the previous record's CTe, Rps, transportador,
     * conjunto or update stamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        cte = null;
        rps = null;
        dataAtualizacao = null;
        transportadorAgregado = null;
        conjuntoTransportador = null;
    }

    private void pesquisarCte() {
        // The BasePanel finder result is cast to Cte. A null result sets cte to null, and
        // dadosCTeToScreen then clears the CTe fields.
        cte = (Cte) finder(DAOFactory.getInstance().getCteDAO());
        dadosCTeToScreen();
    }

    private void pesquisarRps() {
        // The same pattern as pesquisarCte: a null finder result drops the held Rps and clears its
        // fields.
        rps = (Rps) finder(DAOFactory.getInstance().getRpsDAO());
        rpsToScreen();
    }

    private void findCjTransportadorPorPlaca() {
        // Looks up the conjunto using the CTe emission date together with the plate. The plate is
        // upper-cased and then passed through ToolString.refina. If no CTe is loaded, the date
        // field is empty, and no lookup runs without a date and a plate.
        if (txtDataEmissao.getCurrentDate() == null || txtPlaca3.getText().trim().isEmpty()) {
            return;
        }
        // The result replaces conjuntoTransportador unconditionally, so the held reference is null
        // whenever no conjunto matches.
        conjuntoTransportador = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(txtDataEmissao.getCurrentDate(),
                ToolString.refina(txtPlaca3.getText().toUpperCase()));
        if (conjuntoTransportador != null) {
            conjuntoTranspToScreen();
        } else {
            // On no match the user chooses whether to clear. When clearing, the fields are emptied
            // and the reference is already null from the assignment above.
            int op = DialogsHelper.showQuestion("Não foi encontrado nenhum Conjunto Transportador nesta Data de Emissão informada contendo veículos com essa placa. Deseja limpar o conjunto transportador?");
            if (op == JOptionPane.YES_OPTION) {
                clearConjuntoTransportador();
            }
        }
    }

    /**
     * A non-null conjunto must have a motorista and a transportador agregado with pessoa, because
     * they are dereferenced without checks before its vehicles are added to the table.
     */
    private void conjuntoTranspToScreen() {
        if (conjuntoTransportador != null) {
            txtIdMotorista.setLong(conjuntoTransportador.getMotorista().getIdentificador());
            txtMotorista.setText(conjuntoTransportador.getMotorista().getPessoa().getNome());
            txtIdTransoAgregado.setLong(conjuntoTransportador.getTransportadorAgregado().getIdentificador());
            txtTransAgregado.setText(conjuntoTransportador.getTransportadorAgregado().getPessoa().getNome());
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        }
    }

    /**
     * Only widgets are emptied here, including the plate and the vehicle table. The
     * conjuntoTransportador field is left as the caller set it.
     */
    private void clearConjuntoTransportador() {
        txtPlaca3.clear();
        txtIdMotorista.clear();
        txtMotorista.clear();
        txtIdTransoAgregado.clear();
        txtTransAgregado.clear();
        tblVeiculos.clearTable();
    }

    private void findConjuntoTransportador() {
        // The finder replaces the held conjunto. A null result empties the conjunto tab, and the
        // reference is already null in that case.
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
        if (conjuntoTransportador != null) {
            conjuntoTranspToScreen();
        } else {
            clearConjuntoTransportador();
        }
    }

    private void initTable() {
        // This replaces the placeholder model from initComponents with a model built on an empty
        // list, plus the matching column model. The table is read-only, so rows change only
        // through addRows and clearTable.
        tblVeiculos.setModel(new ConjuntoTranspVeiculoTableModel(new ArrayList<>()));
        tblVeiculos.setColumnModel(new ConjuntoTranspVeiculoColumnModel());
        tblVeiculos.setReadOnly();
    }

}
