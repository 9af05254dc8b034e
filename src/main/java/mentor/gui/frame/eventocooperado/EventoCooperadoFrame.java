/*
 * Swing form for creating and editing an EventoCooperado record, which covers a description, a
 * payment-or-receipt type, repasse and contabilizar flags, several accounting and managerial
 * account plans, a financial document type, a payment method, interest and discount percentages,
 * and a list of title value types. The constructor builds and lays out the widgets, wires the
 * listeners and installs the table model. Then afterShow fills the combos from services and
 * refuses to open the frame when document types or payment methods are missing.
 * currentObjectToScreen and screenToCurrentObject move data between the inherited currentObject
 * and the widgets, isValidBeforeSave runs the validator on that object, and confirmAction saves it
 * and keeps the saved result. The dataAtualizacao field carries the loaded update timestamp across
 * that round trip.
 */
package mentor.gui.frame.eventocooperado;

import com.touchcomp.basementor.constants.enums.eventocooperado.EnumConstEventoCooperado;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoValoresTitulos;
import com.touchcomp.basementor.model.vo.TipoValoresTitulosEventoCooperado;
import com.touchcomp.basementorservice.service.impl.eventocooperado.ServiceEventoCooperadoImpl;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.impl.eventocooperado.ValidEventoCooperado;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.eventocooperado.model.TipoValoresTitulosEventoCooperadoColumnModel;
import mentor.gui.frame.eventocooperado.model.TipoValoresTitulosEventoCooperadoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The frame is its own ItemListener, used for the document-type combo, and its own ActionListener,
 * used for the two table buttons, so each callback tells its sources apart with getSource().
 */
public class EventoCooperadoFrame extends BasePanel implements ItemListener, ActionListener {

    /**
     * Update timestamp of the record last shown. It is not displayed, and screenToCurrentObject
     * builds a fresh EventoCooperado each time, so this field is the only way that value reaches
     * the object that gets saved.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarTipoValoresTitulos;
    private ContatoButton btnRemoverTipoValoresTitulos;
    private ContatoCheckBox chcContabilizar;
    private ContatoCheckBox chcRepasse;
    private ContatoComboBox cmbClassificacaoPessoa;
    private ContatoComboBox cmbClassificacaoPessoaRepasse;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbTipoDocFinanceiro;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    /**
     * The radio buttons rdbPagamento and rdbRecebimento are added to this group in initComponents,
     * so at most one of them can be selected at a time.
     */
    private ContatoButtonGroup groupDebCred;
    private ContatoLabel jLabel17;
    private ContatoLabel jLabel18;
    private ContatoLabel jLabel19;
    private ContatoLabel jLabel20;
    private JScrollPane jScrollPane10;
    private ContatoLabel lblCodigo;
    private SearchEntityFrame pnlHistoricoPadrao;
    private PlanoContaSearchFrame pnlPlanoContaContabil;
    private PlanoContaSearchFrame pnlPlanoContaContabilRepasse;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaSearchFrame pnlPlanoContaDebito;
    private ContatoPanel pnlPlanoContas;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencial;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialRepasse;
    private ContatoPanel pnlTipoPagRec;
    private ContatoPanel pnlTiposValoresTitulos;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblTipoValoresTitulos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoRepasse;
    private ContatoDoubleTextField txtPercJuros;
    private ContatoDoubleTextField txtPercJurosRepasse;

    /**
     * The order is required: initComponents creates every widget, initFields dereferences them,
     * and initTable replaces the placeholder table model that initComponents installed.
     */
    public EventoCooperadoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Runs once per frame after initComponents, so every field it touches is already non-null.
     */
    private void initFields() {
        // Custom captions for the four search panels. The two contabil panels also get titled
        // borders in initComponents, so this label text is separate from those borders.
        pnlPlanoContaContabil.getLblCustom().setText("Plano Conta Contabil");
        pnlPlanoGerencial.getLblCustom().setText("Plano Conta Gerencial ");
        pnlPlanoContaContabilRepasse.getLblCustom().setText("Plano Conta Repasse");
        pnlPlanoGerencialRepasse.getLblCustom().setText("Plano Conta Gerencial Repasse ");

        txtDescricao.setColuns(100);

        // Only the document-type combo is registered here, and itemStateChanged relies on that
        // when it compares the event source.
        cmbTipoDocFinanceiro.addItemListener(this);

        setVisibleLancAd();

        // Registers pnlPlanoContas with the checkbox's visibility control, so the additional-entry
        // accounting panel is driven by the Contabilizar flag rather than set directly by this
        // class.
        chcContabilizar.addComponentToControlVisibility(pnlPlanoContas);

        // Both buttons share this frame as listener, and actionPerformed routes the click by
        // source.
        btnAdicionarTipoValoresTitulos.addActionListener(this);
        btnRemoverTipoValoresTitulos.addActionListener(this);

    }

    /**
     * Puts the domain table model and column model in place of the placeholder DefaultTableModel
     * set in initComponents. Without this step the table would still show the four empty "Title n"
     * rows.
     */
    private void initTable() {
        tblTipoValoresTitulos.setModel(new TipoValoresTitulosEventoCooperadoTableModel(null));
        tblTipoValoresTitulos.setColumnModel(new TipoValoresTitulosEventoCooperadoColumnModel());
        tblTipoValoresTitulos.setReadWrite();
    }

    /**
     * Builds the whole widget tree on one GridBagLayout. Screen order follows each gridy value,
     * not the order of the add calls. For example, the identifier field is added after the
     * description but sits in row 1, above the description in row 3.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        groupDebCred = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        pnlTipoPagRec = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        txtIdentificador = new ContatoLongTextField();
        cmbTipoDocFinanceiro = new ContatoComboBox();
        jLabel17 = new ContatoLabel();
        pnlPlanoContas = new ContatoPanel();
        pnlPlanoContaCredito = new PlanoContaSearchFrame();
        pnlPlanoContaDebito = new PlanoContaSearchFrame();
        contatoPanel3 = new ContatoPanel();
        chcRepasse = new ContatoCheckBox();
        chcContabilizar = new ContatoCheckBox();
        jLabel18 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoPanel2 = new ContatoPanel();
        txtPercDescontoRepasse = new ContatoDoubleTextField();
        txtPercJuros = new ContatoDoubleTextField();
        txtPercDesconto = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtPercJurosRepasse = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        pnlTiposValoresTitulos = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarTipoValoresTitulos = new ContatoButton();
        btnRemoverTipoValoresTitulos = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblTipoValoresTitulos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        pnlPlanoContaContabil = new PlanoContaSearchFrame();
        contatoLabel2 = new ContatoLabel();
        pnlPlanoGerencial = new PlanoContaGerencialSearchFrame();
        jLabel19 = new ContatoLabel();
        cmbClassificacaoPessoa = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        pnlPlanoContaContabilRepasse = new PlanoContaSearchFrame();
        pnlPlanoGerencialRepasse = new PlanoContaGerencialSearchFrame();
        jLabel20 = new ContatoLabel();
        cmbClassificacaoPessoaRepasse = new ContatoComboBox();
        pnlHistoricoPadrao = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");

        // The top rows hold the labels and fields: "Identificador" in row 0, then identifier,
        // creation date and company side by side in row 1, and the "Descrição" label above the
        // description field in rows 2 and 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        // Minimum and preferred size are set to the same value, so the description field keeps its
        // 350 px width even when the layout shrinks.
        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        pnlTipoPagRec.setBorder(BorderFactory.createTitledBorder("Tipo"));

        // Adding both radios to the same group is what makes Pagamento and Recebimento exclusive.
        // A record loaded in currentObjectToScreen always ends with one of them selected.
        groupDebCred.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        pnlTipoPagRec.add(rdbPagamento, new GridBagConstraints());

        groupDebCred.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        pnlTipoPagRec.add(rdbRecebimento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlTipoPagRec, gridBagConstraints);

        // The identifier is shown but not editable. screenToCurrentObject only copies it into the
        // object when it is greater than zero.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        cmbTipoDocFinanceiro.setToolTipText("Tipo de Documento Financeiro");
        cmbTipoDocFinanceiro.setMinimumSize(new Dimension(300, 20));
        cmbTipoDocFinanceiro.setPreferredSize(new Dimension(300, 20));
        cmbTipoDocFinanceiro.putClientProperty("ACCESS", 1);
        // The document-type combo sits in row 16, below its label "Tipo de Documento Financeiro"
        // in row 15. It spans two columns so the 300 px field does not widen column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoDocFinanceiro, gridBagConstraints);

        jLabel17.setText("Meio de Pagamento");
        jLabel17.setMinimumSize(new Dimension(200, 14));
        jLabel17.setPreferredSize(new Dimension(200, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel17, gridBagConstraints);

        // This titled border frames the credit and debit account panels used for the additional
        // entry of the event's title. In initFields the panel's visibility is tied to
        // chcContabilizar.
        pnlPlanoContas.setBorder(BorderFactory.createTitledBorder(null, "Contabilização do Evento - Lanc. adicional do titulo do evento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 153, 255))); // NOI18N

        pnlPlanoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano Conta Crédito"));
        // Inside pnlPlanoContas the credit panel sits in row 6 and the debit panel in row 9. Only
        // their relative order matters within this sub-grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPlanoContas.add(pnlPlanoContaCredito, gridBagConstraints);

        pnlPlanoContaDebito.setBorder(BorderFactory.createTitledBorder("Plano Conta Débito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPlanoContas.add(pnlPlanoContaDebito, gridBagConstraints);

        // pnlPlanoContas goes into row 13 of the main grid, below the two "Título" panels in rows
        // 7 and 10 and above the document-type label in row 15.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlPlanoContas, gridBagConstraints);

        // The empty-titled border only draws a frame around the two checkboxes. The panel sits at
        // column 1 of row 5, next to the Pagamento/Recebimento panel.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder(""));

        chcRepasse.setText("Repasse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel3.add(chcRepasse, gridBagConstraints);

        chcContabilizar.setText("Contabilizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel3.add(chcContabilizar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        jLabel18.setText("Tipo de Documento Financeiro");
        jLabel18.setMinimumSize(new Dimension(200, 14));
        jLabel18.setPreferredSize(new Dimension(200, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel18, gridBagConstraints);

        cmbMeioPagamento.setToolTipText("Tipo de Documento Financeiro");
        cmbMeioPagamento.setMinimumSize(new Dimension(300, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(300, 20));
        cmbTipoDocFinanceiro.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMeioPagamento, gridBagConstraints);

        // contatoPanel2 is a 4-by-2 sub-grid with labels in row 0 and fields in row 1. The columns
        // are interest, discount, repasse interest and repasse discount, so each field shares a
        // gridx with its label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercDescontoRepasse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercJuros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercDesconto, gridBagConstraints);

        contatoLabel5.setText("Perc. Juros (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        contatoLabel4.setText("Perc. Desconto (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Perc. Juros Repasse (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercJurosRepasse, gridBagConstraints);

        contatoLabel6.setText("Perc. Desconto Repasse (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        // The percentage panel goes into row 21, below the payment-method label in row 19 and its
        // combo in row 20.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        pnlTiposValoresTitulos.setMinimumSize(new Dimension(246, 25));

        // The icons are loaded from the classpath with getResource. The buttons are registered as
        // listeners later, in initFields.
        btnAdicionarTipoValoresTitulos.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAdicionarTipoValoresTitulos.setText("Adicionar");
        btnAdicionarTipoValoresTitulos.setMinimumSize(new Dimension(120, 25));
        btnAdicionarTipoValoresTitulos.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel6.add(btnAdicionarTipoValoresTitulos, gridBagConstraints);

        btnRemoverTipoValoresTitulos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTipoValoresTitulos.setText("Remover");
        btnRemoverTipoValoresTitulos.setMaximumSize(new Dimension(120, 25));
        btnRemoverTipoValoresTitulos.setMinimumSize(new Dimension(120, 25));
        btnRemoverTipoValoresTitulos.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnRemoverTipoValoresTitulos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        pnlTiposValoresTitulos.add(contatoPanel6, gridBagConstraints);

        // Placeholder model with four empty rows and generic titles. initTable replaces both the
        // model and the column model right after construction.
        tblTipoValoresTitulos.setModel(new DefaultTableModel(
                        new Object [][] {
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null }
                        },
                        new String [] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                )
        );
        jScrollPane10.setViewportView(tblTipoValoresTitulos);

        // The scroll pane has weightx and weighty of 1.0, so extra space inside
        // pnlTiposValoresTitulos goes to the table, with the button row anchored at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTiposValoresTitulos.add(jScrollPane10, gridBagConstraints);

        // pnlTiposValoresTitulos is the only main-grid component with non-zero weights. When the
        // frame grows, it is the part that gets the extra width and height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTiposValoresTitulos, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Título Cliente/Cooperado", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 153, 255))); // NOI18N

        pnlPlanoContaContabil.setBorder(BorderFactory.createTitledBorder("Plano Conta Título"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPlanoContaContabil, gridBagConstraints);

        // On-screen hint telling users to leave the account fields blank to use the cooperado's
        // account. This class saves the blank selection as it is, and applying the hint happens
        // elsewhere.
        contatoLabel2.setText("Deixe em branco as contas, quando desejar utilizar a conta do Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // The managerial account panel spans 14 columns inside contatoPanel1, more than its other
        // children, so it can use the panel's full width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 1);
        contatoPanel1.add(pnlPlanoGerencial, gridBagConstraints);

        jLabel19.setText("Classificação Pessoa");
        jLabel19.setMinimumSize(new Dimension(200, 14));
        jLabel19.setPreferredSize(new Dimension(200, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(jLabel19, gridBagConstraints);

        cmbClassificacaoPessoa.setToolTipText("Tipo de Documento Financeiro");
        cmbClassificacaoPessoa.setMinimumSize(new Dimension(300, 20));
        cmbClassificacaoPessoa.setPreferredSize(new Dimension(300, 20));
        cmbTipoDocFinanceiro.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbClassificacaoPessoa, gridBagConstraints);

        // contatoPanel1, the client/cooperado title block, is placed in row 7 of the main grid.
        // contatoPanel4, the repasse block, goes in row 10 right below it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Título Repasse", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 153, 255))); // NOI18N

        pnlPlanoContaContabilRepasse.setBorder(BorderFactory.createTitledBorder("Plano Conta Título - Repasse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(pnlPlanoContaContabilRepasse, gridBagConstraints);

        pnlPlanoGerencialRepasse.setBorder(BorderFactory.createTitledBorder("Plano Conta Gerencial - Repasse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 1);
        contatoPanel4.add(pnlPlanoGerencialRepasse, gridBagConstraints);

        jLabel20.setText("Classificação Pessoa Repasse");
        jLabel20.setMinimumSize(new Dimension(200, 14));
        jLabel20.setPreferredSize(new Dimension(200, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(jLabel20, gridBagConstraints);

        cmbClassificacaoPessoaRepasse.setToolTipText("Tipo de Documento Financeiro");
        cmbClassificacaoPessoaRepasse.setMinimumSize(new Dimension(300, 20));
        cmbClassificacaoPessoaRepasse.setPreferredSize(new Dimension(300, 20));
        cmbTipoDocFinanceiro.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbClassificacaoPessoaRepasse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // The historico padrao search panel has its DAO set later in afterShow, not here. It needs
        // that DAO before it can search.
        pnlHistoricoPadrao.setBorder(BorderFactory.createTitledBorder("Histórico Padrão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlHistoricoPadrao, gridBagConstraints);
    }

    /**
     * Copies the loaded EventoCooperado into the widgets and does nothing when currentObject is
     * null. It also stores the update timestamp in dataAtualizacao, so the next
     * screenToCurrentObject can carry it forward.
     */
    @Override
    public void currentObjectToScreen() {
        EventoCooperado vo = (EventoCooperado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Calls toString on the company, so a loaded record must have a non-null empresa.
            txtEmpresa.setText(vo.getEmpresa().toString());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // Only the debit constant selects Pagamento, and any other debCred value selects
            // Recebimento. getDebCred() must be non-null because equals is called on it.
            if (vo.getDebCred().equals(EnumConstEventoCooperado.EVENTO_COOPERADO_DEBITO.getValue())) {
                rdbPagamento.setSelected(true);
            } else {
                rdbRecebimento.setSelected(true);
            }
            chcRepasse.setSelectedFlag(vo.getRepasse());
            chcContabilizar.setSelectedFlag(vo.getContabilizarEvento());
            pnlPlanoContaContabil.setAndShowCurrentObject(vo.getPlanoContaContabil());
            pnlPlanoContaContabilRepasse.setAndShowCurrentObject(vo.getPlanoContaContabilRepasse());
            pnlPlanoContaCredito.setAndShowCurrentObject(vo.getPlanoContaContabilCredito());
            pnlPlanoContaDebito.setAndShowCurrentObject(vo.getPlanoContaContabilDebito());
            pnlPlanoGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoGerencialRepasse.setAndShowCurrentObject(vo.getPlanoContaGerencialRepasse());
            cmbTipoDocFinanceiro.setSelectedItem(vo.getTipoDoc());
            // Unlike the account panels, this panel gets its object and its refresh in two
            // separate calls.
            pnlHistoricoPadrao.setCurrentObject(vo.getHistoricoPadrao());
            pnlHistoricoPadrao.currentObjectToScreen();
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            txtPercJuros.setDouble(vo.getPercJuros());
            txtPercJurosRepasse.setDouble(vo.getPercJurosRepasse());
            txtPercDesconto.setDouble(vo.getPercDesconto());
            txtPercDescontoRepasse.setDouble(vo.getPercDescontoRepasse());
            // Fills the title-value-type table from the record's child list. The rows are the same
            // objects that getTipoValoresTitulosEventoCooperado later links back to a new parent.
            tblTipoValoresTitulos.addRows(vo.getTipoValoresTitulosEventoCooperado(), false);
            cmbClassificacaoPessoa.setSelectedItem(vo.getClassificacaoPessoa());
            cmbClassificacaoPessoaRepasse.setSelectedItem(vo.getClassificacaoPessoaRepasse());

        }
    }

    /**
     * Builds a new EventoCooperado from the widgets and puts it in currentObject. The previously
     * loaded instance is not modified, so any value without a widget here, apart from
     * dataAtualizacao, is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        EventoCooperado vo = new EventoCooperado();
        // An empty identifier or a value of 0 or less leaves the id unset. For example, a new
        // record showing 0 is stored without an identifier.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, whatever txtEmpresa shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored upper-cased, so "taxa adm" is saved as "TAXA ADM".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // When neither radio is selected, setDebCred is not called and the field keeps whatever a
        // new EventoCooperado starts with.
        if (rdbPagamento.isSelected()) {
            vo.setDebCred(EnumConstEventoCooperado.EVENTO_COOPERADO_DEBITO.getValue());
        } else if (rdbRecebimento.isSelected()) {
            vo.setDebCred(EnumConstEventoCooperado.EVENTO_COOPERADO_CREDITO.getValue());
        }
        vo.setRepasse(chcRepasse.isSelectedFlag());
        vo.setContabilizarEvento(chcContabilizar.isSelectedFlag());
        vo.setPlanoContaContabil((PlanoConta) pnlPlanoContaContabil.getCurrentObject());
        vo.setPlanoContaContabilRepasse((PlanoConta) pnlPlanoContaContabilRepasse.getCurrentObject());
        vo.setPlanoContaContabilCredito((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        vo.setPlanoContaContabilDebito((PlanoConta) pnlPlanoContaDebito.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoGerencial.getCurrentObject());
        vo.setPlanoContaGerencialRepasse((PlanoContaGerencial) pnlPlanoGerencialRepasse.getCurrentObject());
        vo.setTipoDoc((TipoDoc) cmbTipoDocFinanceiro.getSelectedItem());
        vo.setHistoricoPadrao((HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        vo.setPercJuros(this.txtPercJuros.getDouble());
        vo.setPercJurosRepasse(this.txtPercJurosRepasse.getDouble());
        vo.setPercDesconto(this.txtPercDesconto.getDouble());
        vo.setPercDescontoRepasse(this.txtPercDescontoRepasse.getDouble());
        // Each child row gets this new vo as its parent before the list is attached, which keeps
        // both sides of the relationship pointing at the object that will be saved.
        vo.setTipoValoresTitulosEventoCooperado(this.getTipoValoresTitulosEventoCooperado(vo));
        vo.setClassificacaoPessoa((ClassificacaoClientes) cmbClassificacaoPessoa.getSelectedItem());
        vo.setClassificacaoPessoaRepasse((ClassificacaoClientes) cmbClassificacaoPessoaRepasse.getSelectedItem());
        currentObject = vo;
    }

    /**
     * Walks the table's row objects and sets the given event as each row's parent, then returns
     * the table's list. Every row must be a TipoValoresTitulosEventoCooperado, or the cast fails.
     */
    private List<TipoValoresTitulosEventoCooperado> getTipoValoresTitulosEventoCooperado(EventoCooperado vo) {
        for (Object o : tblTipoValoresTitulos.getObjects()) {
            TipoValoresTitulosEventoCooperado i = (TipoValoresTitulosEventoCooperado) o;
            i.setEventoCooperado(vo);
        }
        return tblTipoValoresTitulos.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEventoCooperado();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Validates currentObject, not the widgets, so it only sees edits after screenToCurrentObject
     * has run. When there are errors, it shows all of the validator's messages as one string in an
     * info dialog and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        EventoCooperado vo = (EventoCooperado) currentObject;
        ValidEventoCooperado v = new ValidEventoCooperado();
        v.isValidData(vo);
        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    /**
     * Saves through the Spring-managed service and replaces currentObject with the object the
     * service returns, so data set during the save, such as the identifier, is what the frame
     * holds afterwards.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        EventoCooperado vo = (EventoCooperado) currentObject;
        currentObject = getBean(ServiceEventoCooperadoImpl.class).saveOrUpdate(vo);
    }

    @Override
    public void editAction() throws ExceptionService {
        //Sem bloqueio
    }

    /**
     * The source check lets through only events from cmbTipoDocFinanceiro, the one component this
     * frame registered as an item source.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoDocFinanceiro)) {
            cmbTipoDocFinanceiroItemStateChanged();
        }
    }

    private void cmbTipoDocFinanceiroItemStateChanged() {
    }

    private void cmbLancAdicionalItemStateChanged() {
    }

    private void setVisibleLancAd() {
    }

    /**
     * Loads the combo data in dependency order. Active document types are required, and active
     * payment methods are required. Person classifications are optional and can leave both
     * classification combos empty. When a required list is missing, FrameDependenceException
     * carries a link to the frame where that data is registered.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List list = null;
        list = this.getBean(ServiceTipoDocImpl.class).findAllAtivos();
        // A null list and a list of size 0 are both treated as missing, so at least one active
        // document type is needed.
        if ((list == null) || (list.size() < 1)) {
            throw new FrameDependenceException(new LinkClass(DocFinanceiroFrame.class).setTexto("Primeiro, cadastre um Documento Financeiro!"));
        } else {
            DefaultComboBoxModel tipoDocModel = new DefaultComboBoxModel(list.toArray());
            cmbTipoDocFinanceiro.setModel(tipoDocModel);
            // The historico padrao search panel gets its DAO only on this path. When the
            // document-type check throws, the panel is left without one.
            pnlHistoricoPadrao.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());

            // Payment methods come from the Spring Context directly, while document types come
            // through getBean. Both calls return active entries only.
            list = Context.get(ServiceMeioPagamentoImpl.class).getAllAtivos();
            if ((list == null) || (list.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));

            }
            DefaultComboBoxModel meioPagamentoModel = new DefaultComboBoxModel(list.toArray());
            cmbMeioPagamento.setModel(meioPagamentoModel);

            // A failure here is shown to the user and logged, but it does not stop the frame. list
            // is cleared in that case, so the classificação combos are left unfilled.
            try {
                list = (List<ClassificacaoClientes>) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                list = null;
                DialogsHelper.showError("Erro ao pesquisar a Classificação de Pessoas." + e.getMessage());
            }
            // Each classification combo gets its own DefaultComboBoxModel built from the same
            // array. A Swing combo model stores the selected item, so a shared model would make
            // the two combos always show the same selection.
            if (list != null && (!list.isEmpty())) {
                DefaultComboBoxModel classificacaoModel = new DefaultComboBoxModel(list.toArray());
                cmbClassificacaoPessoa.setModel(classificacaoModel);
                DefaultComboBoxModel classificacaoRepasseModel = new DefaultComboBoxModel(list.toArray());
                cmbClassificacaoPessoaRepasse.setModel(classificacaoRepasseModel);
            }
        }
    }

    /**
     * Runs the base new-record handling first, then enables the editable fields that
     * bloquearCampos controls.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        setVisibleLancAd();
        bloquearCampos(true);
    }

    /**
     * Sets the enabled state of a fixed subset of widgets to b, and passing true enables them. The
     * percentage fields, payment-method combo, table and the other search panels are not touched
     * here.
     */
    private void bloquearCampos(boolean b) {
        txtDescricao.setEnabled(b);
        rdbPagamento.setEnabled(b);
        rdbRecebimento.setEnabled(b);
        chcRepasse.setEnabled(b);
        pnlPlanoContaContabil.setEnabled(b);
        pnlPlanoGerencial.setEnabled(b);
        pnlPlanoGerencial.setEnabled(b);
        cmbTipoDocFinanceiro.setEnabled(b);
    }

    private void removerTipoValoresTitulos() {
        tblTipoValoresTitulos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Maps the selected title type to a code, 0 for Pagamento and 1 for Recebimento, and refuses
     * to continue when neither is chosen. It then opens the finder and accepts the chosen
     * TipoValoresTitulos only when its tipoDoc matches that code or is 2, and its ativo is 1. For
     * example, with Recebimento selected, a type with tipoDoc 0 is rejected, while tipoDoc 2 with
     * ativo 1 is added as a new row.
     */
    private void adicionarTipoValoresTitulos() {
        Short pagRec = 0;
        if (rdbPagamento.isSelected()) {
            pagRec = 0;
        } else if (rdbRecebimento.isSelected()) {
            pagRec = 1;
        } else {
            DialogsHelper.showError("Primeiro selecione uma opção do Tipo de Título!");
            pnlTipoPagRec.requestFocus();
            return;
        }
        // The picked type is wrapped in a new TipoValoresTitulosEventoCooperado with no parent
        // yet. The parent link is set when screenToCurrentObject collects the rows.
        TipoValoresTitulos tipo = (TipoValoresTitulos) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoValoresTitulos());
        // tipo 2 aceita tanto pagamento quanto recebimento
        if (!isEquals(tipo.getTipoDoc(), pagRec) && !isEquals(tipo.getTipoDoc(), (short) 2)) {
            // The type check runs before the active check, so an inactive type of the wrong kind
            // gets the type-mismatch message.
            DialogsHelper.showError("O Tipo Valor de Título selecionado deve ser do mesmo tipo do Título ou Ambos!");
        } else if (isEquals(tipo.getAtivo(), (short) 1)) {
            TipoValoresTitulosEventoCooperado i = new TipoValoresTitulosEventoCooperado();
            i.setTipoValoresTitulos(tipo);
            tblTipoValoresTitulos.addRow(i);
            // The repaint makes the appended row show at once.
            tblTipoValoresTitulos.repaint();
        } else {
            DialogsHelper.showError("O Tipo Valor de Título selecionado está inativo!");
        }
    }

    /**
     * Handles clicks from the two buttons registered in initFields. Events from any other source
     * are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarTipoValoresTitulos)) {
            adicionarTipoValoresTitulos();
        } else if (e.getSource().equals(btnRemoverTipoValoresTitulos)) {
            removerTipoValoresTitulos();
        }
    }
}
