package mentor.gui.frame.transportador.controleretirada;

import com.touchcomp.basementor.model.vo.AutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.AutorizacaoRetiradaProduto;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoOperacaoAutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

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
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.controleretirada.model.ProdutosARColumnModel;
import mentor.gui.frame.transportador.controleretirada.model.ProdutosARTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as its own ActionListener and FocusListener, so actionPerformed and focusLost must tell
 * apart the components that fire them by comparing the event source.
 */
public class AutorizacaoRetiradaFrame extends BasePanel implements ActionListener, FocusListener {

    private static final TLogger logger = TLogger.get(AutorizacaoRetiradaFrame.class);
    /**
     * Looked up from the Spring context when the frame is built and used only for the plate lookup
     * in findCjTransportadorPorPlaca.
     */
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = Context.get(ServiceConjuntoTransportador.class);
    /**
     * Held between currentObjectToScreen and screenToCurrentObject because no widget shows it and
     * the record is rebuilt from scratch on every screen-to-object pass, so without this field the
     * value would be lost on save.
     */
    private Timestamp dataAtualizacao;
    /**
     * The carrier set currently chosen for the record, or null when none is chosen; the driver and
     * aggregated carrier fields only display it, and screenToCurrentObject copies this field, not
     * those text fields, into the record.
     */
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * The order matters: initComponents creates every widget the later steps touch, initTable then
     * swaps the placeholder table model it installed, and listeners are added last so no event
     * reaches a half-built frame.
     */
    public AutorizacaoRetiradaFrame() {
        initComponents();
        initFields();
        initTable();
        initListeners();
    }

    /**
     * Lays out the whole form with GridBagLayout: the identifier/date/company strip in row 0,
     * number, date and operation type in row 1, an empty panel in row 2 and the main tabbed pane
     * in row 3.
     */
    private void initComponents() {

        pnlBasic = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        jPanel1 = new JPanel();
        lblNumeroAutorizacao = new ContatoLabel();
        lblDataAutorizacao = new ContatoLabel();
        txtDataAutorizacao = new ContatoDateTextField();
        cmbTipoOperacaoAR = new ContatoComboBox();
        lblTipoOperacaoAR = new ContatoLabel();
        txtNumeroAutorizacao = new ContatoLongTextField();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        pnlSolicitante = new SearchEntityFrame();
        pnlPessoaRetiradaProdutos = new SearchEntityFrame();
        pnlProdutos = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblProduto = new ContatoTable();
        pnlBotoesTabela = new ContatoPanel();
        btnAddProduto = new ContatoButton();
        btnRemoveProduto = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        lblContratante = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        lblCosignatario = new ContatoLabel();
        pnlContratante = new SearchEntityFrame();
        pnlRemetente = new SearchEntityFrame();
        pnlConsignatario = new SearchEntityFrame();
        pnlDestinatario = new SearchEntityFrame();
        lblDestinatario = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        txtTransAgregado = new ContatoTextField();
        txtIdTransoAgregado = new ContatoLongTextField();
        lblTransportadorAgregado = new ContatoLabel();
        txtIdMotorista = new ContatoLongTextField();
        txtMotorista = new ContatoTextField();
        lblMotorista = new ContatoLabel();
        txtPlaca = new ContatoTextField();
        btnPesquisarCjTransportador = new ContatoSearchButton();
        lblPlacaVeiculo = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();

        // Top-level rows are chosen by gridy on each add below, so adding a new block needs a free
        // gridy or it will overlap an existing one.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        this.pnlBasic.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlBasic.add(txtIdentificador, gridBagConstraints);
        // The identifier is shown but never typed; screenToCurrentObject reads it back so a loaded
        // record keeps its identity when saved.
        txtIdentificador.setReadOnly();

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // The large left inset pushes the registration date and company away from the identifier
        // on the same row.
        gridBagConstraints.insets = new Insets(0, 100, 0, 3);
        this.pnlBasic.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        this.pnlBasic.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(this.pnlBasic, gridBagConstraints);

        jPanel1.setLayout(new GridBagLayout());

        lblNumeroAutorizacao.setText("Número da Autorização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(lblNumeroAutorizacao, gridBagConstraints);

        lblDataAutorizacao.setText("Data de Autorização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(lblDataAutorizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtDataAutorizacao, gridBagConstraints);

        // Within jPanel1 the number and date labels share row 0 and their fields row 1, while the
        // operation-type label sits in row 2 and its combo in row 3, below the number column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(cmbTipoOperacaoAR, gridBagConstraints);

        lblTipoOperacaoAR.setText("Tipo de Operacao AR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(lblTipoOperacaoAR, gridBagConstraints);

        // Starts empty; currentObjectToScreen or the user supplies the value, and newAction does
        // not fill it.
        txtNumeroAutorizacao.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(txtNumeroAutorizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // The user panel is made read-only in initFields, so it only shows the value set by
        // newAction or by a loaded record.
        pnlUsuario.setBorder(BorderFactory.createTitledBorder("Usuario Cadastro"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(pnlUsuario, gridBagConstraints);

        // On the Dados tab the solicitante sits in row 0, the collecting person in row 1 and the
        // registration user in row 3, which alone has weights and so absorbs the spare space.
        pnlSolicitante.setBorder(BorderFactory.createTitledBorder("Pessoa/Solicitante"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(pnlSolicitante, gridBagConstraints);

        pnlPessoaRetiradaProdutos.setBorder(BorderFactory.createTitledBorder("Pessoa/Retirada dos Produtos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(pnlPessoaRetiradaProdutos, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel5);

        // Makes the products panel a focus cycle root, so Tab traversal cycles within the table
        // and its buttons instead of leaving the panel.
        pnlProdutos.setFocusCycleRoot(true);

        // Placeholder model with four empty rows; initTable replaces it with ProdutosARTableModel
        // before the frame is used.
        tblProduto.setModel(
                new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));

        jScrollPane1.setViewportView(tblProduto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlProdutos.add(jScrollPane1, gridBagConstraints);

        btnAddProduto.setIcon(
                new ImageIcon(
                ImageProviderFact.get().getImageFind()));

        btnAddProduto.setText("Adicionar");
        btnAddProduto.setMaximumSize(new Dimension(120, 20));
        btnAddProduto.setMinimumSize(new Dimension(125, 25));
        btnAddProduto.setPreferredSize(new Dimension(125, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBotoesTabela.add(btnAddProduto, gridBagConstraints);

        btnRemoveProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveProduto.setText("Remover");
        btnRemoveProduto.setMaximumSize(new Dimension(120, 20));
        btnRemoveProduto.setMinimumSize(new Dimension(125, 25));
        btnRemoveProduto.setPreferredSize(new Dimension(125, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBotoesTabela.add(btnRemoveProduto, gridBagConstraints);

        // The button strip is added with default constraints, so GridBagLayout places it relative
        // to the scroll pane instead of at a fixed cell.
        pnlProdutos.add(pnlBotoesTabela, new GridBagConstraints());

        contatoTabbedPane1.addTab("Produtos", pnlProdutos);

        // The Pessoas tab alternates label and search panel: Contratante rows 0/1, Remetente 2/3,
        // Destinatário 4/5, Consignatário 6/7.
        lblContratante.setText("Contratante:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblContratante, gridBagConstraints);

        contatoLabel2.setText("Remetente:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        lblCosignatario.setText("Consignatário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblCosignatario, gridBagConstraints);

        pnlContratante.setBorder(BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlContratante, gridBagConstraints);

        pnlRemetente.setBorder(BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlRemetente, gridBagConstraints);

        // Only the consignatário panel carries weights, so spare space in the tab gathers around
        // the last row and the rows above stay packed at the top.
        pnlConsignatario.setBorder(BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlConsignatario, gridBagConstraints);

        pnlDestinatario.setBorder(BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlDestinatario, gridBagConstraints);

        lblDestinatario.setText("Destinatário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblDestinatario, gridBagConstraints);

        contatoTabbedPane2.addTab("Pessoas", contatoPanel1);

        // The Conj. Transportador tab stacks plate label row 0, plate field and search button row
        // 1, driver label row 2, driver id and name row 3, aggregated carrier label row 4 and its
        // id and name row 5.
        txtTransAgregado.setMinimumSize(new Dimension(350, 25));
        txtTransAgregado.setPreferredSize(new Dimension(350, 25));
        txtTransAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtTransAgregado, gridBagConstraints);

        txtIdTransoAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdTransoAgregado, gridBagConstraints);

        lblTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblTransportadorAgregado, gridBagConstraints);

        txtIdMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdMotorista, gridBagConstraints);

        txtMotorista.setMinimumSize(new Dimension(350, 25));
        txtMotorista.setPreferredSize(new Dimension(350, 25));
        txtMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtMotorista, gridBagConstraints);

        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblMotorista, gridBagConstraints);

        // The plate is the only editable input on this tab; leaving it triggers focusLost and the
        // lookup by plate.
        txtPlaca.setMinimumSize(new java.awt.Dimension(110, 18));
        txtPlaca.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtPlaca, gridBagConstraints);

        btnPesquisarCjTransportador.setText("Conjunto Transportador");
        btnPesquisarCjTransportador.setMinimumSize(new java.awt.Dimension(200, 20));
        btnPesquisarCjTransportador.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(btnPesquisarCjTransportador, gridBagConstraints);

        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPlacaVeiculo, gridBagConstraints);

        contatoTabbedPane2.addTab("Conj. Transportador", contatoPanel3);

        // The inner tabbed pane fills its panel both ways so the Pessoas and Conj. Transportador
        // tabs use the full Transportadora tab area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Transportadora", contatoPanel4);
        // Twenty columns by five rows sets the text area's preferred size; the scroll pane handles
        // longer observations.
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel6);

        // The main tabbed pane fills horizontally and takes the spare weight, so it grows with the
        // window while the header rows keep their preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Binds each search panel to the DAO it searches, which fixes the types screenToCurrentObject
     * casts to: the four transport parties return UnidadeFatTransporte, solicitante and collecting
     * person return Pessoa, and the user panel returns Usuario.
     */
    private void initFields() {
        pnlContratante.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
        pnlRemetente.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
        pnlDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
        pnlConsignatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
        pnlPessoaRetiradaProdutos.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlSolicitante.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());

        // Read-only so the registration user cannot be changed by hand and comes only from
        // newAction or the loaded record.
        pnlUsuario.setReadOnly();

        txtIdMotorista.setReadOnly();
        txtMotorista.setReadOnly();
        txtIdTransoAgregado.setReadOnly();
        txtTransAgregado.setReadOnly();

        tblProduto.setDontController();

        // Widens the text part of the four party panels to 450 pixels so long names fit.
        pnlContratante.getTxtCustom().setPreferredSize(new Dimension(450, 18));
        pnlRemetente.getTxtCustom().setPreferredSize(new Dimension(450, 18));
        pnlDestinatario.getTxtCustom().setPreferredSize(new Dimension(450, 18));
        pnlConsignatario.getTxtCustom().setPreferredSize(new Dimension(450, 18));

    }

    /**
     * Rows of the table are AutorizacaoRetiradaProduto objects, which getProdutosTabela,
     * getProdutos and validarQuantidade depend on when they read the table's objects.
     */
    private void initTable() {

        tblProduto.setModel(new ProdutosARTableModel(new ArrayList<>()));
        tblProduto.setColumnModel(new ProdutosARColumnModel());
    }

    /**
     * Both table buttons and the search button route through actionPerformed; the plate field
     * reacts on focus loss, so the lookup runs when the user leaves the field, not on each
     * keystroke.
     */
    private void initListeners() {
        btnAddProduto.addActionListener(this);
        btnRemoveProduto.addActionListener(this);
        btnPesquisarCjTransportador.addActionListener(this);

        txtPlaca.addFocusListener(this);
    }

    /**
     * Does nothing when currentObject is null. The company shown is the one saved on the record,
     * or the logged one when the record has none.
     */
    @Override
    public void currentObjectToScreen() {
        if (!(currentObject == null)) {
            AutorizacaoRetirada vo = (AutorizacaoRetirada) currentObject;
            // A record not yet saved has no identifier; the field is then left as it was.
            if (vo.getIdentificador() != null){
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());            
            // Kept in a field because no widget shows it, so screenToCurrentObject can put it back
            // on the rebuilt record.
            dataAtualizacao = vo.getDataAtualizacao();

            // Example: a record with no company shows the logged company, so saving it from this
            // screen assigns that company.
            txtEmpresa.setEmpresa(vo.getEmpresa() != null ? vo.getEmpresa() : StaticObjects.getLogedEmpresa());
            txtNumeroAutorizacao.setLong(vo.getNumeroAR());
            txtDataAutorizacao.setCurrentDate(vo.getDataAR());
            // Selects from the operation types loaded into the combo by afterShow.
            cmbTipoOperacaoAR.setSelectedItem(vo.getTipoOperacaoAR());

            // The field is set before the display call because conjuntoTranspToScreen reads it;
            // when the record has none, the call does nothing and the driver and carrier fields
            // keep their earlier text.
            conjuntoTransportador = vo.getConjuntoTransportador();
            conjuntoTranspToScreen();

            pnlContratante.setCurrentObject(vo.getContratante());
            pnlContratante.currentObjectToScreen();
            pnlRemetente.setCurrentObject(vo.getRemetente());
            pnlRemetente.currentObjectToScreen();
            pnlDestinatario.setCurrentObject(vo.getDestinatario());
            pnlDestinatario.currentObjectToScreen();
            // The consignatário is optional; when the record has none, the panel is not touched.
            if (vo.getConsignatario() != null) {
                pnlConsignatario.setCurrentObject(vo.getConsignatario());
                pnlConsignatario.currentObjectToScreen();
            }

            // Rows are added to whatever the table already holds; nothing in this method clears
            // the table first.
            tblProduto.addRows(vo.getProdutos(), false);

            //Usuário
            pnlSolicitante.setAndShowCurrentObject(vo.getSolicitante());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            pnlPessoaRetiradaProdutos.setAndShowCurrentObject(vo.getPessoaLocalRetirada());
            txtObservacao.setText(vo.getObservacao());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record each time rather than editing the loaded one, so only the values set
        // below reach it; that is why dataAtualizacao and conjuntoTransportador are carried in
        // from fields.
        AutorizacaoRetirada vo = new AutorizacaoRetirada();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setNumeroAR(txtNumeroAutorizacao.getLong());
        vo.setTipoOperacaoAR(((TipoOperacaoAutorizacaoRetirada) cmbTipoOperacaoAR.getSelectedItem()));
        vo.setDataAR(txtDataAutorizacao.getCurrentDate());
        vo.setConjuntoTransportador(conjuntoTransportador);
        // These casts hold because initFields bound these panels to the UnidadeFatTransporte DAO.
        vo.setContratante((UnidadeFatTransporte) pnlContratante.getCurrentObject());
        vo.setRemetente((UnidadeFatTransporte) pnlRemetente.getCurrentObject());
        vo.setDestinatario((UnidadeFatTransporte) pnlDestinatario.getCurrentObject());
        vo.setConsignatario(((UnidadeFatTransporte) pnlConsignatario.getCurrentObject()));
        // The table's own row objects are reused, with their back-reference pointed at this new
        // record.
        vo.setProdutos(getProdutos(tblProduto.getObjects(), vo));
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setSolicitante((Pessoa) pnlSolicitante.getCurrentObject());
        vo.setPessoaLocalRetirada((Pessoa) pnlPessoaRetiradaProdutos.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAutorizacaoRetirada();
    }

    @Override
    public void getFirstFocus() {
        // The authorization number is the first field the user is expected to fill.
        txtNumeroAutorizacao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Dispatches on the event source; events from any other component are ignored.
        if (e.getSource().equals(btnAddProduto)) {
            adicionarProduto();
        } else if (e.getSource().equals(btnRemoveProduto)) {
            removerProduto();
        } else if (e.getSource().equals(btnPesquisarCjTransportador)) {
            findConjuntoTransportador();
        }

    }

    /**
     * Opens the product finder and adds a row for each chosen product not already in the table.
     * The chosen list is copied into aux and filtered there, so the loop over produtos never
     * modifies the list it iterates. Example: table holds A and B, user picks B and C; B is
     * dropped from aux, so only one new row, for C, is added. New rows get only the product set,
     * so their quantity must still be entered before validarQuantidade accepts them.
     */
    private void adicionarProduto() {
        List<Produto> produtos = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        List<Produto> tabela = getProdutosTabela();
        List<Produto> aux = new ArrayList<Produto>();
        List<AutorizacaoRetiradaProduto> res = new ArrayList<AutorizacaoRetiradaProduto>();
        aux.addAll(produtos);

        for (Produto p : produtos) {
            // Membership uses Produto.equals against the products currently in the table, built by
            // getProdutosTabela.
            if (tabela.contains(p)) {
                aux.remove(p);
            }
        }
        for (Produto p : aux) {
            AutorizacaoRetiradaProduto arp = new AutorizacaoRetiradaProduto();
            arp.setProduto(p);
            res.add(arp);
        }
        tblProduto.addRows(res, true);
    }

    /**
     * Removes every selected row; with nothing selected, getSelectedObjects may be null and the
     * method does nothing.
     */
    private void removerProduto() {
        if (tblProduto.getSelectedObjects() != null) {
            for (Object o : tblProduto.getSelectedObjects()) {
                tblProduto.removeRow(o);
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The parent's afterShow runs first, then the operation types are loaded, as the combo
        // needs them before the form is usable.
        super.afterShow();
        List objects = null;

        try {
            objects = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoOperacaoRetiradaAutorizacao());
        } catch (ExceptionService ex) {
            // On a search failure the error is shown and objects stays null, so the check below
            // also throws the dependence exception.
            ContatoDialogsHelper.showError("Erro ao pesquisar Tipo de Operação AR!");
        }
        if (objects == null || objects.isEmpty()) {
            // No operation type registered means no valid AR can be saved, since isValidBeforeSave
            // requires one; the exception carries a link to TipoOperacaoAutorizacaoRetiradaFrame
            // with the instruction text.
            throw new FrameDependenceException(
                    new LinkClass(TipoOperacaoAutorizacaoRetiradaFrame.class).setTexto("Primeiro, cadastre um Tipo de Operação AR!"));
        } else {
            // A new model is built on each afterShow, so the combo reflects the types as they are
            // at that moment.
            cmbTipoOperacaoAR.setModel(new DefaultComboBoxModel(objects.toArray()));
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {

        // Only the plate field is registered, but the source is still checked so other
        // registrations would not start a lookup.
        if (e.getSource().equals(txtPlaca)) {
            findCjTransportadorPorPlaca();
        }
    }

    /**
     * Clears only the displayed values, plate included; callers have already set
     * conjuntoTransportador to null, so screen and field stay consistent.
     */
    private void clearConjuntoTransportador() {
        txtPlaca.clear();
        txtIdMotorista.clear();
        txtMotorista.clear();
        txtIdTransoAgregado.clear();
        txtTransAgregado.clear();
    }

    /**
     * Shows driver and aggregated carrier ids and names from the chosen set; a null set leaves the
     * fields unchanged, and the plate field is not filled here. The chained getters expect both
     * motorista and transportadorAgregado, and their pessoa, to be present.
     */
    private void conjuntoTranspToScreen() {
        if (conjuntoTransportador != null) {
            txtIdMotorista.setLong(conjuntoTransportador.getMotorista().getIdentificador());
            txtMotorista.setText(conjuntoTransportador.getMotorista().getPessoa().getNome());
            txtIdTransoAgregado.setLong(conjuntoTransportador.getTransportadorAgregado().getIdentificador());
            txtTransAgregado.setText(conjuntoTransportador.getTransportadorAgregado().getPessoa().getNome());
        }
    }

    /**
     * Looks up the carrier set by plate on the authorization date, falling back to the current
     * date when the date field is empty. The plate is uppercased and passed through
     * ToolString.refina before the search. The result replaces conjuntoTransportador even when
     * null, so a failed lookup drops any earlier choice; the user then sees an error and the tab
     * is cleared, including the typed plate.
     */
    private void findCjTransportadorPorPlaca() {

        // A blank plate skips the lookup entirely and keeps the current choice.
        if (txtPlaca.getText() != null && !txtPlaca.getText().isEmpty()) {
            Date d = txtDataAutorizacao.getCurrentDate();
            if (d == null) {
                d = new Date();
            }
            conjuntoTransportador = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(d, ToolString.refina(txtPlaca.getText().toUpperCase()));
            if (conjuntoTransportador != null) {
                conjuntoTranspToScreen();
            } else {
                DialogsHelper.showError("Não foi encontrado nenhum Conjunto Transportador nesta Data de Emissão informada contendo veículos com essa placa");
                clearConjuntoTransportador();
            }
        }
    }

    /**
     * Replaces the chosen set with the finder result; a null result, as when nothing is picked,
     * clears both the field and the display.
     */
    private void findConjuntoTransportador() {
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
        if (conjuntoTransportador != null) {
            conjuntoTranspToScreen();
        } else {
            clearConjuntoTransportador();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        AutorizacaoRetirada vo = (AutorizacaoRetirada) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataAR());
        if (!retValue) {
            ContatoDialogsHelper.showError("Por favor informe a Data da AR!");
            txtDataAutorizacao.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateComboBoxRequired(vo.getTipoOperacaoAR());
        if (!retValue) {
            ContatoDialogsHelper.showError("Por favor informe o Tipo de Operação!");
            cmbTipoOperacaoAR.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSolicitante());
        if (!retValue) {
            ContatoDialogsHelper.showError("Por favor informe o solicitante!");
            pnlSolicitante.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPessoaLocalRetirada());
        if (!retValue) {
            ContatoDialogsHelper.showError("Por favor informe a pessoa de onde sera retirado o produto!");
            return false;
        }

        // The emptiness check must come before validarQuantidade, which returns true for an empty
        // list.
        retValue = (vo.getProdutos() != null && !vo.getProdutos().isEmpty());
        if (!retValue) {
            ContatoDialogsHelper.showError("Por favor informe os Produtos!");
            return false;
        }
        
        retValue = validarQuantidade(vo.getProdutos());
        if (!retValue) {
            ContatoDialogsHelper.showError("Por favor informe a Quantidade de todos os Produtos!");
            return false;
        }
        
        return retValue;
    }

    /**
     * Delegates the save to the parent and only reworks failures.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When the failure message names the UNQ1_AUTORIZACAO_RETIRADA constraint, the number
            // is a duplicate: focus goes to the number field and a readable message replaces the
            // original exception. Any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_AUTORIZACAO_RETIRADA")) {
                txtNumeroAutorizacao.requestFocus();
                throw new ExceptionService("Já existe uma Autorização de Retirada cadastrado com mesmo Número!");
            }
            throw ex;
        }
    }

    /**
     * Maps each table row to its product, in table order, for the duplicate check in
     * adicionarProduto.
     */
    private List<Produto> getProdutosTabela() {
        List<AutorizacaoRetiradaProduto> l = tblProduto.getObjects();
        List<Produto> ret = new ArrayList<Produto>();
        for (AutorizacaoRetiradaProduto arp : l) {
            ret.add(arp.getProduto());
        }
        return ret;
    }

    /**
     * Points every row at the record being built so each product line refers to its parent AR; the
     * rows are changed in place and the same list is returned.
     */
    private List<AutorizacaoRetiradaProduto> getProdutos(List<AutorizacaoRetiradaProduto> objects, AutorizacaoRetirada vo) {
        for (AutorizacaoRetiradaProduto o : objects) {
            o.setAutorizacaoRetirada(vo);
        }
        return objects;
    }

    /**
     * Fails on the first row whose quantity is zero or negative; an empty list passes. Example:
     * quantities 5, 0, 2 stop at the second row and return false.
     */
    private Boolean validarQuantidade(List<AutorizacaoRetiradaProduto> produtos) {
        for (AutorizacaoRetiradaProduto arp : produtos) {
            if (arp.getQuantidade() <= 0) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Opens the shared report window with an individual report panel; the current record is not
     * passed here.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Individual", new RelatorioIndividualFrame(true));
        r.setVisible(true);
    }

    /**
     * Pre-fills a new record: the logged user, the solicitante as that user's person, and today's
     * authorization date. Other fields keep whatever values they hold.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        pnlSolicitante.setAndShowCurrentObject(StaticObjects.getUsuario().getUsuarioBasico().getPessoa());
        txtDataAutorizacao.setCurrentDate(new Date());
    }

    private ContatoButton btnAddProduto;
    private ContatoSearchButton btnPesquisarCjTransportador;
    private ContatoButton btnRemoveProduto;
    private ContatoComboBox cmbTipoOperacaoAR;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblContratante;
    private ContatoLabel lblCosignatario;
    private ContatoLabel lblDataAutorizacao;
    private ContatoLabel lblDestinatario;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotorista;
    private ContatoLabel lblNumeroAutorizacao;

    private ContatoLabel lblPlacaVeiculo;
    private ContatoLabel lblTipoOperacaoAR;
    private ContatoLabel lblTransportadorAgregado;
    private ContatoPanel pnlBasic;
    private ContatoPanel pnlBotoesTabela;
    private SearchEntityFrame pnlConsignatario;
    private SearchEntityFrame pnlContratante;
    private SearchEntityFrame pnlDestinatario;
    private SearchEntityFrame pnlPessoaRetiradaProdutos;
    private ContatoPanel pnlProdutos;
    private SearchEntityFrame pnlRemetente;
    private SearchEntityFrame pnlSolicitante;
    private SearchEntityFrame pnlUsuario;
    /**
     * Rows are AutorizacaoRetiradaProduto objects once initTable has installed
     * ProdutosARTableModel.
     */
    private ContatoTable tblProduto;
    private ContatoDateTextField txtDataAutorizacao;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdMotorista;
    private ContatoLongTextField txtIdTransoAgregado;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotorista;
    private ContatoLongTextField txtNumeroAutorizacao;
    private ContatoTextArea txtObservacao;
    /**
     * Not filled by currentObjectToScreen; it only drives the lookup on focus loss and is cleared
     * when a lookup or the finder finds nothing.
     */
    private ContatoTextField txtPlaca;
    private ContatoTextField txtTransAgregado;
}
