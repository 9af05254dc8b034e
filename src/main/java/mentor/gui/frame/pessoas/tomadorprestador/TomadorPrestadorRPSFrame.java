/*
 * Swing maintenance screen for one TomadorPrestadorRps record, hosted by the BasePanel framework
 * through the New/Edit hooks and the currentObjectToScreen / screenToCurrentObject pair. The
 * embedded PessoaFrame supplies the person. The embedded UnidadeFatTomPrestRPSFrame holds the
 * billing units. Three chart-of-accounts pickers (client, supplier, advance account) cache their
 * chosen PlanoConta in fields, and those fields, not the text boxes, are what gets saved. A
 * freight table, a Google-computed distance and the operation-type combo apply only when the
 * logged company's type code equals 5 (isTransportadora). The centre-of-cost tab keeps its list in
 * tblCentroCusto. Before saving, isValidBeforeSave checks the record in a fixed order and may add
 * a default billing unit to it.
 */
package mentor.gui.frame.pessoas.tomadorprestador;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReinfServicoConstrucaoCivil;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRpsCentroCusto;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.tomadorprestador.model.TomadorCentroCustoColumnModel;
import mentor.gui.frame.pessoas.tomadorprestador.model.TomadorCentroCustoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Implementing New and Edit lets the framework call newAction and editAction when a record is
 * created or opened. BasePanel supplies currentObject, which this class reads and replaces.
 */
public class TomadorPrestadorRPSFrame extends BasePanel implements New, Edit {

    /**
     * Holds the update timestamp read in currentObjectToScreen so that screenToCurrentObject can
     * write the same value back into the newly built record. No widget shows it. clearScreen
     * resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(TomadorPrestadorRPSFrame.class);
    /**
     * Built at field initialisation, so it already exists when the constructor body runs. The
     * constructor then gives it a back reference to this frame and places it in the billing-unit
     * tab.
     */
    private final UnidadeFatTomPrestRPSFrame pnlUnidadesFaturamento = new UnidadeFatTomPrestRPSFrame();
    /**
     * The accounts chosen for client, supplier and advance use are kept here, not read back from
     * the text fields. screenToCurrentObject copies these three fields straight into the record.
     * The preencher/clear helpers are the only code that keeps them in step with the visible text.
     */
    private PlanoConta planoContaCliente;
    private PlanoConta planoContaFornecedor;
    private PlanoConta planoContaTomador;
    /**
     * Chosen freight table. tabelaFreteToScreen shows it, and clearTabelaFrete is the only place
     * besides the lookups that sets it to null.
     */
    private TabelaCalculoFrete tabelaFrete;
    /**
     * Final, but created only in the constructor after initComponents. The scroll pane that will
     * hold it must exist before it is placed.
     */
    private final PessoaFrame pnlPessoa;

    public TomadorPrestadorRPSFrame() {
        // Creates every widget. All later constructor steps dereference these fields, so this call
        // must stay first.
        initComponents();
        // Lets the billing-unit panel call back into this frame.
        pnlUnidadesFaturamento.setPessoaTransporteFrame(this);
        scrollUnidadesFaturamento.setViewportView(pnlUnidadesFaturamento);
        // The account-code and description fields are filled only by the preencher methods. The
        // user types only the reduced code, or uses the search and generate buttons.
        txtContaCliente.setReadOnly();
        txtDescricaoContaCliente.setReadOnly();
        txtDescricaoTabFrete.setReadOnly();
        txtContaTomador.setReadOnly();
        txtDescricaoContaTomador.setReadOnly();
        // Both visibility helpers call isTransportadora, which reads the logged company from
        // StaticObjects. A company must therefore be logged in before this frame is constructed.
        setVisibleTabela();
        setVisibleComp();
        // The person panel is created after the other tabs exist and then put into the Pessoa
        // tab's scroll pane.
        pnlPessoa = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoa);
        // The centre-of-cost search field looks entities up through the CentroCusto DAO.
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        // Replaces the four-row placeholder model set in initComponents with the real
        // centre-of-cost table and column models.
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All components are created before any layout is done, because the later blocks
        // cross-reference them (for example, the ISS radio buttons join groupTipoIss).
        groupTipoIss = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPessoas = new ContatoPanel();
        scroolPessoa = new ContatoScrollPane();
        btnPesquisarPessoa = new ContatoButton();
        pnlCadastro = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlPCAntecTomador = new ContatoPanel();
        btnPesquisarContaTomador = new ContatoButton();
        txtDescricaoContaTomador = new ContatoTextField();
        lblDescPCTomador = new ContatoLabel();
        lblCodPCTomador = new ContatoLabel();
        txtContaTomador = new ContatoMaskTextField();
        txtPlanoContaTomador = new ContatoTextField();
        lblReduzidaTomador = new ContatoLabel();
        btnGerarContaTomador = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarContaFornecedor = new ContatoButton();
        txtDescricaoContaFornecedor = new ContatoTextField();
        jLabel63 = new ContatoLabel();
        jLabel62 = new ContatoLabel();
        txtContaFornecedor = new ContatoMaskTextField();
        txtPlanoContaFornecedor = new ContatoTextField();
        lblPlanoConta = new ContatoLabel();
        btnGerarContaFornecedor = new ContatoButton();
        contatoPanel6 = new ContatoPanel();
        btnPesquisarContaCliente = new ContatoButton();
        txtDescricaoContaCliente = new ContatoTextField();
        jLabel64 = new ContatoLabel();
        jLabel65 = new ContatoLabel();
        txtContaCliente = new ContatoMaskTextField();
        txtPlanoContaCliente = new ContatoTextField();
        lblPlanoConta1 = new ContatoLabel();
        btnGerarContaCliente = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        txtTaxa = new ContatoDoubleTextField(6);
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        pnlTabelaFrete = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        btnPesqTabFrete = new ContatoButton();
        txtIDTabFrete = new ContatoLongTextField();
        txtDescricaoTabFrete = new ContatoTextField();
        btnCalcularDistancia = new ContatoButton();
        txtDistancia = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtNrDiasVencimento = new ContatoIntegerTextField();
        cmbTipoOperacao = new ContatoComboBox();
        lblTipoOperacao = new ContatoLabel();
        pnlTipoIss = new ContatoPanel();
        rdbIssRetido = new ContatoRadioButton();
        rdbIssNormal = new ContatoRadioButton();
        rdbIssModeloFiscal = new ContatoRadioButton();
        lblCategoriaPessoa = new ContatoLabel();
        cmbServicoObra = new ContatoComboBox();
        lblClassificacaoClientes = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();
        lblTipoOperacao4 = new ContatoLabel();
        cmbClassificacaoPessoa = new ContatoComboBox();
        chkAtivo = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        scrollUnidadesFaturamento = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        pnlCentroCusto = new SearchEntityFrame();
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblCentroCusto = new ContatoTable();

        GridBagConstraints gridBagConstraints;

        // Pessoa tab: the search button sits in row 0. The person panel's scroll pane fills row 1
        // with both weights set, so it takes all spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPessoas.add(scroolPessoa, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(120, 20));
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoas.add(btnPesquisarPessoa, gridBagConstraints);

        // Tabs are added in the order Pessoa, Tomador, Unidade de Faturamento, Centro de Custo.
        // That order is their index order in contatoTabbedPane1.
        contatoTabbedPane1.addTab("Pessoa", pnlPessoas);

        // Tomador tab grid: row 1 holds id, date, active flag and company. Row 2 holds the
        // due-days/rate/distance panel. Rows 3–10 hold the works, operation, category and
        // classification combos. Rows 11–13 hold the client, supplier and advance account panels.
        // Row 14 holds the ISS group.
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        // Each of the three account panels uses the same grid. Labels go in row 8 and inputs in
        // row 9. The reduced code is at column 0, the formatted code at 1, the description at 3,
        // Pesquisar at 8 and Gerar Conta at 13.
        pnlPCAntecTomador.setBorder(BorderFactory.createTitledBorder("Conta Contábil Antecipada"));
        pnlPCAntecTomador.setToolTipText("");

        btnPesquisarContaTomador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarContaTomador.setText("Pesquisar");
        btnPesquisarContaTomador.setMinimumSize(new Dimension(115, 20));
        btnPesquisarContaTomador.setPreferredSize(new Dimension(115, 20));
        btnPesquisarContaFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarContaTomador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContaTomadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPCAntecTomador.add(btnPesquisarContaTomador, gridBagConstraints);

        txtDescricaoContaTomador.setToolTipText("Descrição da Conta Contábil");
        txtDescricaoContaTomador.setMinimumSize(new Dimension(312, 18));
        txtDescricaoContaTomador.setPreferredSize(new Dimension(312, 18));
        txtDescricaoContaFornecedor.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPCAntecTomador.add(txtDescricaoContaTomador, gridBagConstraints);

        lblDescPCTomador.setText("Descrição");
        lblDescPCTomador.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPCAntecTomador.add(lblDescPCTomador, gridBagConstraints);

        lblCodPCTomador.setText("Conta Contábil");
        lblCodPCTomador.setPreferredSize(new Dimension(80, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPCAntecTomador.add(lblCodPCTomador, gridBagConstraints);

        txtContaTomador.setToolTipText("Código da Conta Contábil");
        txtContaTomador.setMaximumSize(new Dimension(85, 18));
        txtContaTomador.setMinimumSize(new Dimension(85, 18));
        txtContaTomador.setPreferredSize(new Dimension(85, 18));
        txtContaFornecedor.putClientProperty("ACCESS", 0);
        try {
            // Each '#' in a MaskFormatter accepts one digit, so the account code shows as 13
            // digits grouped 1.1.1.2.5. setValueContainsLiteralCharacters(false) keeps the dots
            // out of the stored value. The same formatter serves display, edit and null states.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaTomador.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPCAntecTomador.add(txtContaTomador, gridBagConstraints);

        txtPlanoContaTomador.setToolTipText("Código Reduzido da Conta Contábil");
        txtPlanoContaTomador.setMinimumSize(new Dimension(70, 18));
        txtPlanoContaTomador.setPreferredSize(new Dimension(70, 18));
        txtPlanoContaFornecedor.putClientProperty("ACCESS", 1);
        // Leaving the reduced-code field runs a lookup of that code and fills or clears the
        // advance account.
        txtPlanoContaTomador.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPlanoContaTomadorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPCAntecTomador.add(txtPlanoContaTomador, gridBagConstraints);

        lblReduzidaTomador.setText("Reduzida");
        lblReduzidaTomador.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPCAntecTomador.add(lblReduzidaTomador, gridBagConstraints);

        btnGerarContaTomador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnGerarContaTomador.setText("Gerar Conta");
        btnGerarContaTomador.setMinimumSize(new Dimension(115, 20));
        btnGerarContaTomador.setPreferredSize(new Dimension(115, 20));
        btnPesquisarContaFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        // Gerar Conta asks the server to create a new account for the selected person under the
        // parent account set in the accounting options.
        btnGerarContaTomador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarContaTomadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPCAntecTomador.add(btnGerarContaTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlCadastro.add(pnlPCAntecTomador, gridBagConstraints);

        // Supplier account panel: same layout and flow as the advance panel, backed by
        // planoContaFornecedor.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Conta Contábil como fornecedor"));

        btnPesquisarContaFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarContaFornecedor.setText("Pesquisar");
        btnPesquisarContaFornecedor.setMinimumSize(new Dimension(115, 20));
        btnPesquisarContaFornecedor.setPreferredSize(new Dimension(115, 20));
        btnPesquisarContaFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarContaFornecedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContaFornecedorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarContaFornecedor, gridBagConstraints);

        txtDescricaoContaFornecedor.setToolTipText("Descrição da Conta Contábil");
        txtDescricaoContaFornecedor.setMinimumSize(new Dimension(312, 18));
        txtDescricaoContaFornecedor.setPreferredSize(new Dimension(312, 18));
        txtDescricaoContaFornecedor.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoContaFornecedor, gridBagConstraints);

        jLabel63.setText("Descrição");
        jLabel63.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(jLabel63, gridBagConstraints);

        jLabel62.setText("Conta Contábil");
        jLabel62.setPreferredSize(new Dimension(80, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(jLabel62, gridBagConstraints);

        txtContaFornecedor.setToolTipText("Código da Conta Contábil");
        txtContaFornecedor.setMaximumSize(new Dimension(85, 18));
        txtContaFornecedor.setMinimumSize(new Dimension(85, 18));
        txtContaFornecedor.setPreferredSize(new Dimension(85, 18));
        txtContaFornecedor.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaFornecedor.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtContaFornecedor, gridBagConstraints);

        txtPlanoContaFornecedor.setToolTipText("Código Reduzido da Conta Contábil");
        txtPlanoContaFornecedor.setMinimumSize(new Dimension(70, 18));
        txtPlanoContaFornecedor.setPreferredSize(new Dimension(70, 18));
        txtPlanoContaFornecedor.putClientProperty("ACCESS", 1);
        txtPlanoContaFornecedor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPlanoContaFornecedorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPlanoContaFornecedor, gridBagConstraints);

        lblPlanoConta.setText("Reduzida");
        lblPlanoConta.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblPlanoConta, gridBagConstraints);

        btnGerarContaFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnGerarContaFornecedor.setText("Gerar Conta");
        btnGerarContaFornecedor.setMinimumSize(new Dimension(115, 20));
        btnGerarContaFornecedor.setPreferredSize(new Dimension(115, 20));
        btnPesquisarContaFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnGerarContaFornecedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarContaFornecedorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnGerarContaFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlCadastro.add(contatoPanel1, gridBagConstraints);

        // Client account panel, backed by planoContaCliente.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Conta Contábil como cliente"));

        btnPesquisarContaCliente.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarContaCliente.setText("Pesquisar");
        btnPesquisarContaCliente.setMinimumSize(new Dimension(115, 20));
        btnPesquisarContaCliente.setPreferredSize(new Dimension(115, 20));
        btnPesquisarContaFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarContaCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContaClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarContaCliente, gridBagConstraints);

        txtDescricaoContaCliente.setToolTipText("Descrição da Conta Contábil");
        txtDescricaoContaCliente.setMinimumSize(new Dimension(312, 18));
        txtDescricaoContaCliente.setPreferredSize(new Dimension(312, 18));
        txtDescricaoContaFornecedor.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDescricaoContaCliente, gridBagConstraints);

        jLabel64.setText("Descrição");
        jLabel64.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel6.add(jLabel64, gridBagConstraints);

        jLabel65.setText("Conta Contábil");
        jLabel65.setPreferredSize(new Dimension(80, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel6.add(jLabel65, gridBagConstraints);

        txtContaCliente.setToolTipText("Código da Conta Contábil");
        txtContaCliente.setMaximumSize(new Dimension(85, 18));
        txtContaCliente.setMinimumSize(new Dimension(85, 18));
        txtContaCliente.setPreferredSize(new Dimension(85, 18));
        txtContaFornecedor.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaCliente.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtContaCliente, gridBagConstraints);

        txtPlanoContaCliente.setToolTipText("Código Reduzido da Conta Contábil");
        txtPlanoContaCliente.setMinimumSize(new Dimension(70, 18));
        txtPlanoContaCliente.setPreferredSize(new Dimension(70, 18));
        txtPlanoContaFornecedor.putClientProperty("ACCESS", 1);
        txtPlanoContaCliente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPlanoContaClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtPlanoContaCliente, gridBagConstraints);

        lblPlanoConta1.setText("Reduzida");
        lblPlanoConta1.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(lblPlanoConta1, gridBagConstraints);

        btnGerarContaCliente.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnGerarContaCliente.setText("Gerar Conta");
        btnGerarContaCliente.setMinimumSize(new Dimension(115, 20));
        btnGerarContaCliente.setPreferredSize(new Dimension(115, 20));
        btnPesquisarContaFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnGerarContaCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarContaClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnGerarContaCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(contatoPanel6, gridBagConstraints);

        // contatoPanel7 grid: the due-days label and rate label are in row 0, their fields in row
        // 1. The distance label is in row 2, with the distance field and Calcular button in row 3.
        // The freight-table sub-panel is in row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtTaxa, gridBagConstraints);

        contatoLabel2.setText("Distancia KM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Taxa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(contatoLabel1, gridBagConstraints);

        // Freight-table sub-panel. setVisibleTabela hides it unless the logged company is a
        // transport company. Its id field reacts to focus loss, and its description is read-only.
        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTabelaFrete.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(contatoLabel4, gridBagConstraints);

        btnPesqTabFrete.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesqTabFrete.setText("Pesquisar");
        btnPesqTabFrete.setMinimumSize(new Dimension(101, 20));
        btnPesqTabFrete.setPreferredSize(new Dimension(101, 20));
        btnPesqTabFrete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqTabFreteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(btnPesqTabFrete, gridBagConstraints);

        // Leaving the freight-table id field loads the table with that id, or clears the selection
        // when the id is empty or not positive.
        txtIDTabFrete.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIDTabFreteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTabelaFrete.add(txtIDTabFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(txtDescricaoTabFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        contatoPanel7.add(pnlTabelaFrete, gridBagConstraints);

        // Calcular fills txtDistancia with the Google distance from the logged company's address
        // to the selected person's address.
        btnCalcularDistancia.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnCalcularDistancia.setText("Calcular");
        btnCalcularDistancia.setMinimumSize(new Dimension(93, 20));

        btnCalcularDistancia.setPreferredSize(new Dimension(93, 20));
        btnCalcularDistancia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularDistanciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnCalcularDistancia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(txtDistancia, gridBagConstraints);

        contatoLabel5.setText("Nr. Dias Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        txtNrDiasVencimento.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(txtNrDiasVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbTipoOperacao, gridBagConstraints);

        lblTipoOperacao.setText("Tipo de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 6, 0, 0);
        pnlCadastro.add(lblTipoOperacao, gridBagConstraints);

        // The three ISS radio buttons share groupTipoIss, so at most one is selected. They map to
        // tipoIss 0 (ISS), 1 (ISS Retido) and anything else (Modelo Fiscal).
        pnlTipoIss.setBorder(BorderFactory.createTitledBorder("Tipo ISS"));

        groupTipoIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoIss.add(rdbIssRetido, gridBagConstraints);

        groupTipoIss.add(rdbIssNormal);
        rdbIssNormal.setText("ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoIss.add(rdbIssNormal, gridBagConstraints);

        groupTipoIss.add(rdbIssModeloFiscal);
        rdbIssModeloFiscal.setText("ISS calculado conforme Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoIss.add(rdbIssModeloFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlTipoIss, gridBagConstraints);

        lblCategoriaPessoa.setText("Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 6, 0, 0);
        pnlCadastro.add(lblCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbServicoObra, gridBagConstraints);

        lblClassificacaoClientes.setText("Classificação Pessoa/Clientes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 6, 0, 0);
        pnlCadastro.add(lblClassificacaoClientes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbCategoriaPessoa, gridBagConstraints);

        lblTipoOperacao4.setText("Indicativo de Obra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 6, 0, 0);
        pnlCadastro.add(lblTipoOperacao4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbClassificacaoPessoa, gridBagConstraints);

        // The active checkbox shares grid cell (1,1) with txtDataCadastro and is pushed right by
        // its 26-pixel left inset.
        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 26, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        contatoTabbedPane1.addTab("Tomador", pnlCadastro);

        // Billing-unit tab: the scroll pane gets 77 pixels of internal padding each way and fills
        // the tab. The constructor sets its view to pnlUnidadesFaturamento.
        contatoPanel4.setPreferredSize(new Dimension(721, 460));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(scrollUnidadesFaturamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Unidade de Faturamento", contatoPanel4);

        // Centre-of-cost tab: the search field is in row 0, Adicionar and Remover in row 1, and
        // the table fills row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlCentroCusto, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        contatoButton1.setText("Adicionar");
        contatoButton1.setMaximumSize(new Dimension(130, 23));
        contatoButton1.setMinimumSize(new Dimension(130, 23));
        contatoButton1.setPreferredSize(new Dimension(130, 23));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        contatoButton2.setText("Remover");
        contatoButton2.setMaximumSize(new Dimension(130, 23));
        contatoButton2.setMinimumSize(new Dimension(130, 23));
        contatoButton2.setPreferredSize(new Dimension(130, 23));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoButton2, gridBagConstraints);

        // Placeholder four-column model. initTable replaces it in the constructor.
        tblCentroCusto.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
            {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblCentroCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Centro de Custo", contatoPanel2);

        // The tabbed pane takes the full width and a fixed 788-pixel height, with a vertical gap
        // of at least 65 pixels below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contatoTabbedPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(contatoTabbedPane1, GroupLayout.PREFERRED_SIZE, 788, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(65, Short.MAX_VALUE))
        );
    }

    /**
     * The event handlers from here down only forward to the matching no-argument methods, which
     * hold the logic and some of which are public.
     */
    private void btnCalcularDistanciaActionPerformed(ActionEvent evt) {
        btnCalcularDistanciaActionPerformed();
    }

    private void txtIDTabFreteFocusLost(FocusEvent evt) {
        txtIDTabFreteFocusLost();
    }

    private void btnPesqTabFreteActionPerformed(ActionEvent evt) {
        btnPesqTabFreteActionPerformed();
    }

    private void btnGerarContaClienteActionPerformed(ActionEvent evt) {
        btnGerarContaClienteActionPerformed();
    }

    private void txtPlanoContaClienteFocusLost(FocusEvent evt) {
        txtPlanoContaFocusCliente();
    }

    private void btnPesquisarContaClienteActionPerformed(ActionEvent evt) {
        buscarPlanoContaCliente();
    }

    private void btnGerarContaFornecedorActionPerformed(ActionEvent evt) {
        btnGerarContaFornecedorActionPerformed();
    }

    private void txtPlanoContaFornecedorFocusLost(FocusEvent evt) {
        txtPlanoContaFocusFornecedor();
    }

    private void btnPesquisarContaFornecedorActionPerformed(ActionEvent evt) {
        buscarPlanoContaFornecedor();
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        // Passes a null id, so the person is chosen through whatever PessoaUtilities.findPessoa
        // does when no id is given.
        findPessoa(null);
    }

    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        deletarCentroCusto();
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarCentroCusto();
    }

    private void btnPesquisarContaTomadorActionPerformed(java.awt.event.ActionEvent evt) {
        buscarPlanoContaTomadorAntec();
    }

    private void txtPlanoContaTomadorFocusLost(FocusEvent evt) {
        txtPlanoContaFocusTomadorAntec();
    }

    private void btnGerarContaTomadorActionPerformed(java.awt.event.ActionEvent evt) {
        btnGerarContaTomadorAntecActionPerformed();
    }

    /**
     * Widget fields created in initComponents. Most are only laid out there. The account, freight,
     * ISS, combo and table fields are read and written by the record-mapping methods below.
     */
    private ContatoButton btnCalcularDistancia;
    private ContatoButton btnGerarContaCliente;
    private ContatoButton btnGerarContaFornecedor;
    private ContatoButton btnGerarContaTomador;
    private ContatoButton btnPesqTabFrete;
    private ContatoButton btnPesquisarContaCliente;
    private ContatoButton btnPesquisarContaFornecedor;
    private ContatoButton btnPesquisarContaTomador;
    private ContatoButton btnPesquisarPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbClassificacaoPessoa;
    private ContatoComboBox cmbServicoObra;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoIss;
    private ContatoLabel jLabel62;
    private ContatoLabel jLabel63;
    private ContatoLabel jLabel64;
    private ContatoLabel jLabel65;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCategoriaPessoa;
    private ContatoLabel lblClassificacaoClientes;
    private ContatoLabel lblCodPCTomador;
    private ContatoLabel lblDescPCTomador;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPlanoConta;
    private ContatoLabel lblPlanoConta1;
    private ContatoLabel lblReduzidaTomador;
    private ContatoLabel lblTipoOperacao;
    private ContatoLabel lblTipoOperacao4;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlCentroCusto;
    private ContatoPanel pnlPCAntecTomador;
    private ContatoPanel pnlPessoas;
    private ContatoPanel pnlTabelaFrete;
    private ContatoPanel pnlTipoIss;
    private ContatoRadioButton rdbIssModeloFiscal;
    private ContatoRadioButton rdbIssNormal;
    private ContatoRadioButton rdbIssRetido;
    private ContatoScrollPane scrollUnidadesFaturamento;
    private ContatoScrollPane scroolPessoa;
    private ContatoTable tblCentroCusto;
    private ContatoMaskTextField txtContaCliente;
    private ContatoMaskTextField txtContaFornecedor;
    private ContatoMaskTextField txtContaTomador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricaoContaCliente;
    private ContatoTextField txtDescricaoContaFornecedor;
    private ContatoTextField txtDescricaoContaTomador;
    private ContatoTextField txtDescricaoTabFrete;
    private ContatoDoubleTextField txtDistancia;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIDTabFrete;
    private ContatoLongTextField txtIdentificador;
    private ContatoIntegerTextField txtNrDiasVencimento;
    private ContatoTextField txtPlanoContaCliente;
    private ContatoTextField txtPlanoContaFornecedor;
    private ContatoTextField txtPlanoContaTomador;
    private ContatoDoubleTextField txtTaxa;

    /**
     * Fills every widget from currentObject. It does nothing when currentObject is null, so
     * clearScreen must be used to blank the form. The account and freight fields are refreshed
     * here, so a later save writes back the loaded values unless the user changes them.
     */
    @Override
    public void currentObjectToScreen(){
        if(currentObject != null){
            TomadorPrestadorRps vo = (TomadorPrestadorRps) currentObject;
            // The id field is set only when the record has one. Otherwise it keeps whatever
            // clearScreen left.
            if((vo.getIdentificador() != null)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Reads the company's person name, so a loaded record must have a company with a
            // person.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
           
            // Each account is stored in its field first and then displayed. When the record has no
            // account, preencher clears the widgets and moves focus to that reduced-code field.
            planoContaCliente = vo.getPlanoContaCliente();
            preencherPlanoContaCliente(planoContaCliente);
            
            planoContaFornecedor = vo.getPlanoContaFornecedor();
            preencherPlanoContaFornecedor(planoContaFornecedor);
            
            planoContaTomador = vo.getPlanoContaTomadorAntec();
            preencherPlanoContaTomadorAntec(planoContaTomador);

            preencherPessoa(vo.getPessoa());
            // Billing units are shown starting at the first one, and only when the record has a
            // list. A null list leaves the panel as it was.
            if (vo.getUnidadesFat() != null){
                pnlUnidadesFaturamento.setList(vo.getUnidadesFat());
                pnlUnidadesFaturamento.first();
                pnlUnidadesFaturamento.currentObjectToScreen();
            }

            // A null freight table clears the freight fields through tabelaFreteToScreen.
            tabelaFrete = vo.getTabelaCalcFrete();
            tabelaFreteToScreen();

            cmbServicoObra.setSelectedItem(vo.getServicoObra());
            
            txtTaxa.setDouble(vo.getTaxaServico());
            txtDistancia.setDouble(vo.getDistanciaKM());
            // Kept only so screenToCurrentObject can copy it back into the new record.
            dataAtualizacao = vo.getDataAtualizacao();

            cmbTipoOperacao.setSelectedItem(vo.getTipoOperacao());
            
            // tipoIss 0 selects ISS and 1 selects ISS Retido. Any other value, for example 2,
            // selects the Modelo Fiscal button.
            if (vo.getTipoIss() == 0) {
                rdbIssNormal.setSelected(true);
            } else if (vo.getTipoIss() == 1) {
                rdbIssRetido.setSelected(true);
            } else {
                rdbIssModeloFiscal.setSelected(true);
            }

            txtNrDiasVencimento.setInteger(vo.getNumDiasVenc());
            // The single centre of cost is pushed into the search field and then rendered. The
            // list of centres goes into the table.
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            tblCentroCusto.addRows(vo.getCentroCustos(), false);
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
            cmbClassificacaoPessoa.setSelectedItem(vo.getClassificacaoPessoa());
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }

    }

    /**
     * Resets the form for a new record. The base clear runs first, then the person panel is
     * blanked. After that the registration date is set to now, the company is set to the logged
     * one, and every cached selection is dropped, so nothing from the previous record can reach
     * the next save.
     */
    @Override
    public void clearScreen(){
        super.clearScreen();
        clearPessoa();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        planoContaCliente = null;
        planoContaFornecedor = null;
        planoContaTomador = null;
        tabelaFrete = null;
        // The billing-unit panel gets a fresh empty list. criarUnidadeFaturamentoPadrao only adds
        // a default unit when this list is empty.
        pnlUnidadesFaturamento.setList(new ArrayList());
        pnlUnidadesFaturamento.setCurrentObject(null);
    }

    /**
     * Builds a new TomadorPrestadorRps from the widgets and cached fields, then replaces
     * currentObject with it. The loaded object is not edited in place, so only the properties set
     * here reach the record that is saved.
     */
    @Override
    public void screenToCurrentObject(){
        
        TomadorPrestadorRps vo = new TomadorPrestadorRps();

        // The id is copied only when positive. An empty or zero field leaves it unset, and the
        // record is then treated as new.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged company, whatever the read-only company text field
        // shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // The person panel must first write its own widgets into its current object, so the Pessoa
        // taken on the next line includes the user's edits.
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPlanoContaCliente(planoContaCliente);
        vo.setPlanoContaFornecedor(planoContaFornecedor);
        vo.setPlanoContaTomadorAntec(planoContaTomador);
        vo.setUnidadesFat(pnlUnidadesFaturamento.getList());
        // Each billing unit gets a back reference to the new record. Without it the units would
        // keep pointing at a previous instance or at none.
        for (UnidadeFatTomPrestRPS v : vo.getUnidadesFat()) {
            v.setTomadorPrestadorRPS(vo);
        }
        vo.setDistanciaKM(txtDistancia.getDouble());
        vo.setTabelaCalcFrete(tabelaFrete);
        vo.setTaxaServico(txtTaxa.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNumDiasVenc(txtNrDiasVencimento.getInteger());
        vo.setTipoOperacao((TipoOperacao) cmbTipoOperacao.getSelectedItem());
        
        // Radio state maps to tipoIss: Retido gives 1 and ISS gives 0. When neither is selected,
        // including when Modelo Fiscal is chosen, the value is 2.
        if (rdbIssRetido.isSelected()) {
            vo.setTipoIss((short) 1);
        } else if (rdbIssNormal.isSelected()) {
            vo.setTipoIss((short) 0);
        } else {
            vo.setTipoIss((short) 2);
        }
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setCentroCustos(tblCentroCusto.getObjects());
        vo.setServicoObra((ReinfServicoConstrucaoCivil) cmbServicoObra.getSelectedItem());
        // Like the billing units, each centre-of-cost row is linked back to the newly built
        // record.
        for (TomadorPrestadorRpsCentroCusto item : vo.getCentroCustos()) {
            item.setTomador(vo);
        }
        vo.setClassificacaoPessoa((ClassificacaoClientes) cmbClassificacaoPessoa.getSelectedItem());
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        currentObject = vo;

    }

    /**
     * DAO the framework uses to load and persist this entity.
     */
    @Override
    public CoreBaseDAO getDAO(){
        return CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps();
    }


    /**
     * The person panel receives first focus because the person is the first thing entered.
     */
    @Override
    public void getFirstFocus() {
        pnlPessoa.getFirstFocus();
    }

    /**
     * New record: person search is allowed, ISS defaults to Modelo Fiscal and the record starts
     * active.
     */
    @Override
    public void newAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(true);
        rdbIssModeloFiscal.setSelected(true);
        pnlPessoa.newAction();
        chkAtivo.setSelected(true);
    }

    /**
     * For an existing record the person search button is disabled, so the person cannot be
     * replaced through it.
     */
    @Override
    public void editAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(false);
    }

    /**
     * Casts currentObject, so it must already hold a TomadorPrestadorRps.
     */
    @Override
    protected Long getChavePrimaria(){
        return ((TomadorPrestadorRps) currentObject).getIdentificador();
    }

    /**
     * Called when a person is picked. It adds one billing unit built from that person only when
     * the panel's list is empty, so units already entered are never replaced. The unit's address
     * is a new Endereco holding copies of the person's address fields. It requires the person to
     * have an address and a complemento.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (pnlUnidadesFaturamento.getList().isEmpty()) {
            UnidadeFatTomPrestRPS vo = new UnidadeFatTomPrestRPS();
            Endereco end = new Endereco();
            end.setBairro(p.getEndereco().getBairro());
            end.setCep(p.getEndereco().getCep());
            end.setCidade(p.getEndereco().getCidade());
            end.setComplemento(p.getEndereco().getComplemento());
            end.setLogradouro(p.getEndereco().getLogradouro());
            end.setNumero(p.getEndereco().getNumero());
            vo.setDescricao(p.getNome());
            vo.setInscricaoEstadual(p.getComplemento().getInscEst());
            vo.setEndereco(end);
            // Installs a one-element list, selects it and refreshes the billing-unit panel so the
            // new unit is shown at once.
            List aux = new ArrayList<>();
            aux.add(vo);
            pnlUnidadesFaturamento.setList(aux);
            pnlUnidadesFaturamento.first();
            pnlUnidadesFaturamento.callCurrentObjectToScreen();
        }
    }

    /**
     * Framework hook. It checks currentObject, which screenToCurrentObject has just rebuilt.
     */
    @Override
    public boolean isValidBeforeSave(){
        TomadorPrestadorRps vo = (TomadorPrestadorRps) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks stop at the first failure, showing a message and often moving focus. The order is: a
     * record, a person and a category must exist. Then the person panel's own checks run. CNPJ and
     * state-contributor checks run unless the person's state code is "EX". A billing unit is
     * created if none exist, and CEPs must be unique. Transport companies need an operation type.
     * A centre of cost with marca other than 0 is rejected, and a classification is required.
     */
    public boolean isValidBeforeSave(TomadorPrestadorRps vo) {
        boolean retValue = true;
        if (vo == null) {
            return false;
        }
        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        }
        if (vo.getCategoriaPessoa() == null) {
            ContatoDialogsHelper.showError("Categoria de Pessoa é Obrigatório!");
            return false;
        }
        // Runs the embedded person panel's own validation. Its failures show their own messages,
        // so none is shown here.
        if (!pnlPessoa.isValidBeforeSave()) {
            return false;
        }
        // Walks person → address → city → UF → sigla, so each link must be non-null once the
        // earlier checks pass. For a person whose sigla is "EX" both CNPJ and state-contributor
        // checks are skipped.
        if (!vo.getPessoa().getEndereco().getCidade().getUf().getSigla().equals("EX")){
            retValue = TextValidation.validateRequired(vo.getPessoa().getComplemento().getCnpj());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo CNPJ da pessoa é Obrigatório!");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getPessoa().getComplemento().getContribuinteEstado());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Contribuinte no Estado é obrigatório!");
                pnlPessoa.requestFocus();
                return false;
            }
        }
        // Validation changes the record: with no billing units, one is built from the person and
        // added before the duplicate-CEP check runs.
        if (vo.getUnidadesFat() == null || vo.getUnidadesFat().isEmpty()) {
            createUnidadeFat(vo);
        }
        if (!validarEndereco(vo)) {
            return false;
        }
        // The operation type is mandatory only for transport companies, the same condition that
        // makes its combo visible.
        if (isTransportadora()) {
            retValue = TextValidation.validateRequired(vo.getTipoOperacao());
            if (!retValue) {
                DialogsHelper.showError("Campo Tipo de Operação é obrigatório.");
                cmbTipoOperacao.requestFocus();
                return false;
            }
        }
        // Only a centre of cost whose marca equals 0 is accepted. The (short) cast boxes the
        // literal as a Short so that equals can match a Short value. A null centre of cost passes.
        if (vo.getCentroCusto() != null && !vo.getCentroCusto().getMarca().equals((short) 0)) {
            DialogsHelper.showError("Informe um Centro de Custo Sintetico.");
            pnlCentroCusto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClassificacaoPessoa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Classificação de Clientes é Obrigatório!");
            cmbClassificacaoPessoa.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Builds the request for the server's gerarNovoPlanoConta action. It sends the person's name
     * as description, the configured client parent account, a CNPJ key and the accounting options,
     * and returns the account the server creates. Throws when no client parent account is
     * configured.
     */
    private PlanoConta getPlanoContaCliente(Pessoa vo) throws ExceptionService {
                    
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", vo.getNome());
        PlanoConta codPlanoConta = StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaCliente();
        if(codPlanoConta != null){
            rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaCliente());
            // The refined CNPJ is cut to its first 8 characters when it is exactly 14 long. For
            // example, "12345678000190" becomes "12345678", while an 11-character value is sent
            // unchanged.
            String cnpj = ToolString.refina( vo.getComplemento().getCnpj());
            if(cnpj.length() == 14){
                cnpj = cnpj.substring(0,8);
            }
            rc.setAttribute("cnpj", cnpj);
            rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());

            PlanoConta planoConta = null;
            // The server action creates and returns the account. Its ExceptionService propagates
            // to the Gerar Conta handler, which shows it.
            planoConta = (PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta");

            return planoConta;
        }else{
            throw new ExceptionService("Primeiro cadastre um Plano de Contas de Cliente no cadastro das Opções Contabeis!");
        }
    }

    /**
     * Same request shape as the client version, but uses the configured supplier parent account
     * and its own message when none is set.
     */
    private PlanoConta getPlanoContaFornecedor(Pessoa vo) throws ExceptionService {

        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", vo.getNome());
        PlanoConta codPlanoConta = StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaFornecedor();
        if(codPlanoConta != null){
            rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaFornecedor());
            String cnpj = ToolString.refina( vo.getComplemento().getCnpj());
            if(cnpj.length() == 14){
                cnpj = cnpj.substring(0,8);
            }
            rc.setAttribute("cnpj", cnpj);
            rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());

            PlanoConta planoConta = null;
            planoConta = (PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta");

            return planoConta;
        }else{
            throw new ExceptionService("Primeiro cadastre um Plano de Contas de Fornecedor no cadastro das Opções Contabeis!");
        }
    }

    /**
     * Same request shape again, using the configured advance (tomador) parent account.
     */
    private PlanoConta getPlanoContaTomadorAntec(Pessoa vo) throws ExceptionService {

        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", vo.getNome());
        PlanoConta codPlanoConta = StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaTomador();
        if(codPlanoConta != null){
            rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaTomador());
            String cnpj = ToolString.refina( vo.getComplemento().getCnpj());
            if(cnpj.length() == 14){
                cnpj = cnpj.substring(0,8);
            }
            rc.setAttribute("cnpj", cnpj);
            rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());

            PlanoConta planoConta = null;
            planoConta = (PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta");

            return planoConta;
        }else{
            throw new ExceptionService("Primeiro cadastre um Plano de Contas de Tomador no cadastro das Opções Contabeis!");
        }
    }

    /**
     * Saves through the base class. When the failure message contains the unique-constraint name
     * UNQ1_TOMADOR_PRESTADOR_RPS, it is replaced with a message saying a record for this person
     * already exists. Other failures are rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TOMADOR_PRESTADOR_RPS")) {
                throw new ExceptionService("Já existe Pessoa Transporte cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Rejects the record when two billing units that are not equal() share a CEP, compared
     * ignoring case. For example, units A and B both with CEP "01000-000" fail, while one unit on
     * its own never matches itself. Every unit must have an address with a CEP.
     */
    private boolean validarEndereco(TomadorPrestadorRps t){
        // The inner loop runs over a copy of the list, so both loops read the same units without
        // sharing one iterator.
        List<UnidadeFatTomPrestRPS> aux = new ArrayList<>(t.getUnidadesFat());
        for (UnidadeFatTomPrestRPS u : t.getUnidadesFat()) {
            for (UnidadeFatTomPrestRPS u1 : aux) {
                if (!u.equals(u1)) {
                    if (u.getEndereco().getCep().equalsIgnoreCase(u1.getEndereco().getCep())) {
                        DialogsHelper.showError("Existe mais de uma unidade de faturamento com o mesmo CEP.");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Plano de Cliente *
     */
    private void buscarPlanoContaCliente() {
        // The search only runs while the reduced-code field is enabled, so a read-only screen
        // ignores the button. A synthetic account is refused and the selection is cleared.
        if (txtPlanoContaCliente.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoContaCliente(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoContaCliente();
                txtPlanoContaCliente.requestFocus();
            }
        }
    }

    /**
     * Runs on focus loss. A non-blank reduced code is passed through
     * FormatUtil.completaZerosEsquerda with width 5, written back, then looked up. A blank field
     * clears the client account.
     */
    private void txtPlanoContaFocusCliente() {
        if (txtPlanoContaCliente.getText() != null && txtPlanoContaCliente.getText().trim().length() > 0) {
            txtPlanoContaCliente.setText(FormatUtil.completaZerosEsquerda(txtPlanoContaCliente.getText(), 5));
            lookupPlanoContaReduzCliente(txtPlanoContaCliente.getText());
        } else {
            clearPlanoContaCliente();
        }
    }

    /**
     * Looks up an analytic account by reduced code. A synthetic account, a service error or a
     * missing account is logged, shown with its own message, and clears the client selection.
     */
    private void lookupPlanoContaReduzCliente(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoContaCliente(conta);
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCliente();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCliente();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCliente();
        }
    }

    /**
     * Shows the account's reduced code, full code and description, and caches it as the client
     * account. Null clears all three widgets and the cache, then returns focus to the reduced-code
     * field.
     */
    private void preencherPlanoContaCliente(PlanoConta conta) {
        if (conta != null) {
            txtPlanoContaCliente.setText(conta.getReduzida());
            txtContaCliente.setText(conta.getCodigo());
            txtDescricaoContaCliente.setText(conta.getDescricao());
            planoContaCliente = conta;
        } else {
            clearPlanoContaCliente();
            txtPlanoContaCliente.requestFocus();
        }
    }

    /**
     * Blanks the three client widgets and drops the cached account, so a save after this stores no
     * client account.
     */
    private void clearPlanoContaCliente() {
        txtDescricaoContaCliente.setText(Constants.EMPTY);
        txtContaCliente.setText(Constants.EMPTY);
        txtPlanoContaCliente.setText(Constants.EMPTY);
        planoContaCliente = null;
    }

    /**
     * Fim Plano de Cliente *
     */
    /**
     * Plano de Fornecedor *
     */
    private void buscarPlanoContaFornecedor() {
        // Supplier counterpart of the client search. It runs only when the reduced-code field is
        // enabled and rejects synthetic accounts.
        if (txtPlanoContaFornecedor.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoContaFornecedor(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoContaFornecedor();
                txtPlanoContaFornecedor.requestFocus();
            }
        }
    }

    /**
     * Advance-account counterpart of the search, under the same enabled and synthetic-account
     * rules.
     */
    private void buscarPlanoContaTomadorAntec() {
        if (txtPlanoContaTomador.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoContaTomadorAntec(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoContaTomadorAntec();
                txtPlanoContaTomador.requestFocus();
            }
        }
    }

    /**
     * Supplier reduced-code focus handler: formats and looks up non-blank input, and clears on
     * blank input.
     */
    private void txtPlanoContaFocusFornecedor() {
        if (txtPlanoContaFornecedor.getText() != null && txtPlanoContaFornecedor.getText().trim().length() > 0) {
            txtPlanoContaFornecedor.setText(FormatUtil.completaZerosEsquerda(txtPlanoContaFornecedor.getText(), 5));
            lookupPlanoContaReduzFornecedor(txtPlanoContaFornecedor.getText());
        } else {
            clearPlanoContaFornecedor();
        }
    }

    /**
     * Supplier lookup by reduced code. Each of the three failure kinds logs, shows its message and
     * clears the supplier account.
     */
    private void lookupPlanoContaReduzFornecedor(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoContaFornecedor(conta);
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaFornecedor();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaFornecedor();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaFornecedor();
        }
    }

    /**
     * Displays and caches the supplier account. Null clears it and refocuses the supplier
     * reduced-code field.
     */
    private void preencherPlanoContaFornecedor(PlanoConta conta) {
        if (conta != null) {
            txtPlanoContaFornecedor.setText(conta.getReduzida());
            txtContaFornecedor.setText(conta.getCodigo());
            txtDescricaoContaFornecedor.setText(conta.getDescricao());
            planoContaFornecedor = conta;
        } else {
            clearPlanoContaFornecedor();
            txtPlanoContaFornecedor.requestFocus();
        }
    }

    /**
     * Advance-account focus handler, following the same format-then-lookup rule.
     */
    private void txtPlanoContaFocusTomadorAntec() {
        if (txtPlanoContaTomador.getText() != null && txtPlanoContaTomador.getText().trim().length() > 0) {
            txtPlanoContaTomador.setText(FormatUtil.completaZerosEsquerda(txtPlanoContaTomador.getText(), 5));
            lookupPlanoContaReduzTomador(txtPlanoContaTomador.getText());
        } else {
            clearPlanoContaTomadorAntec();
        }
    }

    /**
     * Advance-account lookup. Failures clear planoContaTomador and its widgets.
     */
    private void lookupPlanoContaReduzTomador(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoContaTomadorAntec(conta);
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaTomadorAntec();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaTomadorAntec();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaTomadorAntec();
        }
    }

    /**
     * Displays and caches the advance account. Null clears it and refocuses its reduced-code
     * field.
     */
    private void preencherPlanoContaTomadorAntec(PlanoConta conta) {
        if (conta != null) {
            txtPlanoContaTomador.setText(conta.getReduzida());
            txtContaTomador.setText(conta.getCodigo());
            txtDescricaoContaTomador.setText(conta.getDescricao());
            planoContaTomador = conta;
        } else {
            clearPlanoContaTomadorAntec();
            txtPlanoContaTomador.requestFocus();
        }
    }

    /**
     * Blanks the supplier widgets and drops the cached supplier account.
     */
    private void clearPlanoContaFornecedor() {
        txtDescricaoContaFornecedor.setText(Constants.EMPTY);
        txtContaFornecedor.setText(Constants.EMPTY);
        txtPlanoContaFornecedor.setText(Constants.EMPTY);
        planoContaFornecedor = null;
    }

    /**
     * Blanks the advance-account widgets and drops planoContaTomador.
     */
    private void clearPlanoContaTomadorAntec() {
        txtPlanoContaTomador.setText(Constants.EMPTY);
        txtContaTomador.setText(Constants.EMPTY);
        txtDescricaoContaTomador.setText(Constants.EMPTY);
        planoContaTomador = null;
    }

    /**
     * Ação de Calcular a distancia do google, entre a empresa e o cliente
     */
    private void btnCalcularDistanciaActionPerformed() {
        // Needs a selected person, because the destination address comes from it.
        if (pnlPessoa.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a pessoa.");
            return;
        }
        
        try {
            // The origin is the logged company's person address. Both addresses need a city with a
            // UF, since description and sigla are read for each.
            Endereco endOrig = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
            Endereco endDest = ((Pessoa) pnlPessoa.getCurrentObject()).getEndereco();
            // The Google API key and the HTTP proxy both come from the logged company's data. The
            // proxy setting is converted through CompProxy before the call.
            double d = ToolGoogleLocations.getDistance(
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getKeyAPIGoogle(), 
                    new GoogleAddress(endOrig.getLogradouro(),endOrig.getNumero(),
                    endOrig.getBairro(),endOrig.getCidade().getDescricao(),
                    endOrig.getCidade().getUf().getSigla()), 
                    
                    new GoogleAddress(endDest.getLogradouro(),endDest.getNumero(),
                    endDest.getBairro(),endDest.getCidade().getDescricao(),
                    endDest.getCidade().getUf().getSigla() ),
                    CompProxy.convert(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP()));
            txtDistancia.setDouble(d);
        } catch (ExceptionGoogle ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular as distancias: "+ex.getMessage());
        }
    }

    /**
     * Tabela Frete *
     */
    private void btnPesqTabFreteActionPerformed() {
        // The finder's result replaces the cached table. If it yields null, tabelaFreteToScreen
        // clears the freight fields and the previous choice is lost.
        tabelaFrete = (TabelaCalculoFrete) finder(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete());
        tabelaFreteToScreen();
    }

    /**
     * Runs on focus loss. A positive id loads the table by primary key. A missing table comes back
     * null and clears the fields. A lookup error shows a message and clears them. An empty or
     * non-positive id also clears.
     */
    private void txtIDTabFreteFocusLost() {
        if (txtIDTabFrete.getLong() != null && txtIDTabFrete.getLong() > 0L) {
            try {
                tabelaFrete = (TabelaCalculoFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete(), txtIDTabFrete.getLong());
                tabelaFreteToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a tabela de frete.");
                clearTabelaFrete();
            }
        } else {
            clearTabelaFrete();
        }
    }

    /**
     * Syncs the freight widgets with tabelaFrete. Null takes the clear path, which also nulls the
     * field.
     */
    private void tabelaFreteToScreen() {

        if (tabelaFrete != null) {
            txtIDTabFrete.setLong(tabelaFrete.getIdentificador());
            txtDescricaoTabFrete.setText(tabelaFrete.getDescricao());
        } else {
            clearTabelaFrete();
        }
    }

    /**
     * Clears both the cached table and its two widgets.
     */
    private void clearTabelaFrete() {
        tabelaFrete = null;
        txtIDTabFrete.clear();
        txtDescricaoTabFrete.clear();
    }

    /**
     * The freight sub-panel is visible only for transport companies.
     */
    private void setVisibleTabela() {
        boolean enable = isTransportadora();
        pnlTabelaFrete.setVisible(enable);
    }

    /**
     * True when the logged company's type code equals 5. The (short) cast boxes the literal as a
     * Short for the equals comparison. Visibility, the operation-type check and the operation-type
     * combo loading all depend on it.
     */
    private boolean isTransportadora() {
        return StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoEmpresa().getCodigo().equals((short) 5);
    }

    /**
     * Fim Tabela Frete *
     */
    /**
     * Gerador de Conta *
     */
    public void btnGerarContaClienteActionPerformed() {
        // Requires a selected person. The generated account is cached first and then displayed. A
        // service failure, including a missing parent account in the options, is shown with the
        // server message appended.
        if (pnlPessoa.getCurrentObject() != null) {
            try {
                planoContaCliente = getPlanoContaCliente((Pessoa) pnlPessoa.getCurrentObject());
                preencherPlanoContaCliente(planoContaCliente);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o plano de contas.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro informe a pessoa.");
        }
    }

    /**
     * Supplier version of account generation, with the same person requirement and error handling.
     */
    public void btnGerarContaFornecedorActionPerformed() {
        if (pnlPessoa.getCurrentObject() != null) {
            try {
                planoContaFornecedor = getPlanoContaFornecedor((Pessoa) pnlPessoa.getCurrentObject());
                preencherPlanoContaFornecedor(planoContaFornecedor);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o plano de contas.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro informe a pessoa.");
        }
    }

    /**
     * Advance-account version of account generation.
     */
    public void btnGerarContaTomadorAntecActionPerformed() {
        if (pnlPessoa.getCurrentObject() != null) {
            try {
                planoContaTomador = getPlanoContaTomadorAntec((Pessoa) pnlPessoa.getCurrentObject());
                preencherPlanoContaTomadorAntec(planoContaTomador);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o plano de contas.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro informe a pessoa.");
        }
    }

    /**
     * Loads every combo after the frame is shown. Any load failure is logged and turned into
     * FrameDependenceException, which ends the method. The base class and the person panel run
     * their afterShow first.
     */
    @Override
    public void afterShow() throws FrameDependenceException{
        super.afterShow();
        pnlPessoa.afterShow();
        try {
            // Fills the works combo with every ReinfServicoConstrucaoCivil the DAO returns.
            List lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfServicoConstrucaoCivil());
            cmbServicoObra.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete."+ex.getMessage());
        }
        try {
            List lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
            cmbCategoriaPessoa.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as categorias de Pessoas."+ex.getMessage());
        }
        try {
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
            cmbClassificacaoPessoa.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as classificações de Clientes/Pessoas."+ex.getMessage());
        }
        
        // Only transport companies load operation types. The criteria keep active types linked to
        // the logged company.
        if (isTransportadora()) {
            List objects;
            try {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
                b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
                b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                objects = Service.executeSearch(b);                
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete."+e.getMessage());
            }
            // With no matching operation type the frame cannot be used. The exception carries a
            // link to TipoOperacaoFrame with instructions to register types first.
            if (objects == null || objects.isEmpty()) {               
                throw new FrameDependenceException(
                        new LinkClass(TipoOperacaoFrame.class)
                        .setTexto("Primeiro, cadastre os Tipos de Operação."));
            } else {
                DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
                cmbTipoOperacao.setModel(model);
            }            
        }           

    }

    /**
     * Hides the operation-type label and combo for companies that are not transport companies.
     * Nothing here shows them again.
     */
    private void setVisibleComp() {
        if (!isTransportadora()) {
            lblTipoOperacao.setVisible(false);
            cmbTipoOperacao.setVisible(false);
        }
    }

    /**
     * Public entry for setting the person. Non-null loads and renders it in the person panel, and
     * null clears the panel.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    /**
     * Removes the person panel's current object and blanks its widgets.
     */
    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    /**
     * Returns true when no TomadorPrestadorRps references this person. When one exists, it shows
     * an error, clears the person panel and returns false. Search errors also clear the panel and
     * return false.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTomadorPrestadorRps().getVOClass());
            // The unique-result search expects at most one record per person.
            b.and().equal("pessoa", p);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) {
                return true;
            } else {
                DialogsHelper.showError("Já existe um Tomador cadastrado com esta pessoa.");
                pnlPessoa.setCurrentObject(null);
                pnlPessoa.clearScreen();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do cliente.");
            clearPessoa();
            return false;
        }

    }

    /**
     * Loads a person and, when found and its CNPJ passes PessoaUtilities.validarCNPJ, first adds
     * the default billing unit (only if none exist) and then shows the person. A not-found or
     * inactive person clears the panel. Other service errors only show a message and leave the
     * panel untouched.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);

            if (p != null && PessoaUtilities.validarCNPJ(p.getComplemento().getCnpj())) {
                criarUnidadeFaturamentoPadrao(p);
                preencherPessoa(p);
            }

        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();

        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * Gives callers, such as the billing-unit panel, access to the embedded person panel.
     */
    public PessoaFrame getPnlPessoa() {
        return pnlPessoa;
    }

    /**
     * The body is empty, so calling it changes nothing. pnlPessoa is final and keeps the panel
     * built in the constructor.
     */
    public void setPnlPessoa(PessoaFrame pnlPessoa) {

    }

    /**
     * Builds a billing unit from the record's person: upper-cased name, the person's state
     * registration and a back reference to the record. It then appends the unit to the record's
     * list, which must not be null.
     */
    private void createUnidadeFat(TomadorPrestadorRps t) {
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setDescricao(t.getPessoa().getNome().toUpperCase());
        // Unlike criarUnidadeFaturamentoPadrao, the unit receives the person's own Endereco object
        // rather than a newly built one.
        unidade.setEndereco(t.getPessoa().getEndereco());
        unidade.setInscricaoEstadual(t.getPessoa().getComplemento().getInscEst());
        unidade.setTomadorPrestadorRPS(t);
        t.getUnidadesFat().add(unidade);
    }

    /**
     * Public alias of preencherPessoa.
     */
    public void setPessoa(Pessoa pessoa) {
        preencherPessoa(pessoa);
    }

    /**
     * Installs the centre-of-cost models over an empty list, enables the table's automatic key
     * listener and makes it editable.
     */
    private void initTable() {
        tblCentroCusto.setModel(new TomadorCentroCustoTableModel(new ArrayList()));
        tblCentroCusto.setColumnModel(new TomadorCentroCustoColumnModel());
        tblCentroCusto.setAutoKeyEventListener(true);
        tblCentroCusto.setReadWrite();
    }

    private void deletarCentroCusto() {
        tblCentroCusto.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Adds one row per centre chosen in the finder, skipping those already in the table. For
     * example, with A already listed and A and B selected, only B is added. A null or empty
     * selection does nothing.
     */
    private void adicionarCentroCusto() {
        List aux = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCentroCusto());
        if (aux != null && !aux.isEmpty()) {
            for (Object object : aux) {
                CentroCusto centroCusto = (CentroCusto) object;
                if (!existeTabela(centroCusto)) {
                    TomadorPrestadorRpsCentroCusto newTomadorCC = new TomadorPrestadorRpsCentroCusto();
                    newTomadorCC.setCentroCusto(centroCusto);
                    tblCentroCusto.addRow(newTomadorCC);
                }
            }            
        }
    }

    /**
     * Linear scan of the table rows, comparing each row's centre of cost with equals(). Every row
     * must hold a non-null centre.
     */
    private boolean existeTabela(CentroCusto centroCusto){
        for (Object obj : tblCentroCusto.getObjects()) {
            TomadorPrestadorRpsCentroCusto t = (TomadorPrestadorRpsCentroCusto) obj;
            if (t.getCentroCusto().equals(centroCusto)) {
                return true;
            }
        }
        return false;
    }
}
