/*
 * Builds a tabbed client editor on top of BasePanel and keeps the Cliente in currentObject.
 * Loading goes through currentObjectToScreen, which feeds the embedded PessoaFrame, the search
 * panels and the tables. screenToCurrentObject writes back into the loaded Cliente and its
 * billing, financial, partner, NFC-e, sheet and billing-unit parts. isValidBeforeSave reads what
 * that method wrote, and confirmAction stores the person before the client. The category combo
 * only has entries after afterShow has run.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;
import com.touchcomp.basementor.model.vo.ClienteNFCe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DadosFichaFinanceira;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.components.cliente.CompCliente;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.cliente.model.ClienteNFCeColumnModel;
import mentor.gui.frame.pessoas.cliente.model.ClienteNFCeTableModel;
import mentor.gui.frame.pessoas.cliente.model.SocioAutorizadoColumnModel;
import mentor.gui.frame.pessoas.cliente.model.SocioAutorizadoTableModel;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the clients: the person (name, address, documents), the client data (code,
 * classification, region, accounting account), the sales data (category, payment condition,
 * representative), the credit limit, the partners authorised in its financial record, the data
 * of its financial sheet (DadosFichaFinanceiraFrame, saved with it) and the companies that bill it
 * by NFC-e or NF-e. A client saved without billing units gets its default
 * unit, the client's own person, so orders and invoices can be issued to it.
 */
public class ClienteFrame extends BasePanel implements OptionMenuClass {

    private ContatoButton btnPesquisarPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoLabel lblCategoriaPessoa;
    private ContatoLabel lblCodigoCliente;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblEmpresa;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLimiteCredito;
    private ContatoPanel pnlCliente;
    /**
     * The search panels get their DAOs in the constructor. pnlPlanoConta is a
     * PlanoContaSearchFrame and is not given one there.
     */
    private SearchEntityFrame pnlClassificacaoClientes;
    private SearchEntityFrame pnlCondicoesPagamento;
    /**
     * Embedded person editor. This frame forwards afterShow, newAction, editAction, clearScreen
     * and first focus to it, and reads the person back from it on save.
     */
    private PessoaFrame pnlPessoa;
    private PlanoContaSearchFrame pnlPlanoConta;
    private SearchEntityFrame pnlRegiao;
    private SearchEntityFrame pnlRepresentante;
    private JTabbedPane tabCliente;
    private ContatoTextField txtCodigoCliente;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtLimiteCredito;
    private ContatoTable tblSocios;
    private ContatoTable tblNFCe;
    /**
     * Financial sheet entries, passed to and read from this panel as a list through setList and
     * getList.
     */
    private DadosFichaFinanceiraFrame pnlDadosFichaFinanceira;

    /**
     * The DAOs are attached after initComponents because the search panels only exist once it has
     * run.
     */
    public ClienteFrame() {
        initComponents();
        pnlClassificacaoClientes.setBaseDAO(CoreDAOFactory.getInstance().getDAO(ClassificacaoClientes.class));
        pnlRegiao.setBaseDAO(CoreDAOFactory.getInstance().getDAO(Regiao.class));
        pnlCondicoesPagamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
    }

    private void initComponents() {
        tabCliente = new JTabbedPane();
        pnlPessoa = new PessoaFrame();
        pnlCliente = new ContatoPanel();
        btnPesquisarPessoa = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        lblEmpresa = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();
        lblCodigoCliente = new ContatoLabel();
        txtCodigoCliente = new ContatoTextField();
        lblCategoriaPessoa = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();
        lblLimiteCredito = new ContatoLabel();
        txtLimiteCredito = new ContatoDoubleTextField();
        pnlClassificacaoClientes = new SearchEntityFrame();
        pnlRegiao = new SearchEntityFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlCondicoesPagamento = new SearchEntityFrame();
        pnlRepresentante = new SearchEntityFrame();

        pnlCliente.setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        pnlCliente.add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        txtIdentificador.putClientProperty("ACCESS", 0);
        pnlCliente.add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataCadastro.setText("Data Cadastro");
        pnlCliente.add(lblDataCadastro, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        txtDataCadastro.putClientProperty("ACCESS", 0);
        pnlCliente.add(txtDataCadastro, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        lblEmpresa.setText("Empresa");
        pnlCliente.add(lblEmpresa, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        txtEmpresa.putClientProperty("ACCESS", 0);
        txtEmpresa.setMinimumSize(new Dimension(250, 18));
        txtEmpresa.setPreferredSize(new Dimension(250, 18));
        pnlCliente.add(txtEmpresa, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));
        chkAtivo.setText("Ativo");
        pnlCliente.add(chkAtivo, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));

        lblCodigoCliente.setText("Código do Cliente");
        pnlCliente.add(lblCodigoCliente, constraints(0, 2, 1, new Insets(3, 5, 0, 0)));
        txtCodigoCliente.setDocument(new FixedLengthDocument(20));
        txtCodigoCliente.setMinimumSize(new Dimension(120, 18));
        txtCodigoCliente.setPreferredSize(new Dimension(120, 18));
        pnlCliente.add(txtCodigoCliente, constraints(0, 3, 1, new Insets(0, 5, 0, 0)));
        lblCategoriaPessoa.setText("Categoria");
        pnlCliente.add(lblCategoriaPessoa, constraints(1, 2, 2, new Insets(3, 5, 0, 0)));
        cmbCategoriaPessoa.setMinimumSize(new Dimension(250, 20));
        cmbCategoriaPessoa.setPreferredSize(new Dimension(250, 20));
        pnlCliente.add(cmbCategoriaPessoa, constraints(1, 3, 2, new Insets(0, 5, 0, 0)));
        lblLimiteCredito.setText("Limite de Crédito");
        pnlCliente.add(lblLimiteCredito, constraints(3, 2, 1, new Insets(3, 5, 0, 0)));
        pnlCliente.add(txtLimiteCredito, constraints(3, 3, 1, new Insets(0, 5, 0, 0)));

        pnlClassificacaoClientes.setBorder(BorderFactory.createTitledBorder("Classificação do Cliente"));
        // Each search panel spans the four columns of the fields above it.
        pnlCliente.add(pnlClassificacaoClientes, constraints(0, 4, 4, new Insets(5, 5, 0, 0)));
        pnlRegiao.setBorder(BorderFactory.createTitledBorder("Região"));
        pnlCliente.add(pnlRegiao, constraints(0, 5, 4, new Insets(5, 5, 0, 0)));
        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Conta Contábil"));
        pnlCliente.add(pnlPlanoConta, constraints(0, 6, 4, new Insets(5, 5, 0, 0)));
        pnlCondicoesPagamento.setBorder(BorderFactory.createTitledBorder("Condição de Pagamento"));
        pnlCliente.add(pnlCondicoesPagamento, constraints(0, 7, 4, new Insets(5, 5, 0, 0)));
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder("Representante"));
        // Only the last row carries weight, so spare space goes to the representative panel and
        // the rows above stay packed at the top.
        GridBagConstraints last = constraints(0, 8, 4, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        pnlCliente.add(pnlRepresentante, last);

        btnPesquisarPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.setText("Pesquisar Pessoa");
        btnPesquisarPessoa.setToolTipText("Usar uma pessoa já cadastrada");
        btnPesquisarPessoa.addActionListener(e -> pesquisarPessoa());
        ContatoPanel pnlPessoas = new ContatoPanel();
        pnlPessoas.setLayout(new BorderLayout());
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        pnlBotoes.add(btnPesquisarPessoa);
        pnlPessoas.add(pnlBotoes, BorderLayout.NORTH);
        // The person editor scrolls on its own, while the search button stays fixed above it.
        pnlPessoas.add(new JScrollPane(pnlPessoa), BorderLayout.CENTER);

        tabCliente.addTab("Pessoa", pnlPessoas);
        tabCliente.addTab("Cliente", new JScrollPane(pnlCliente));
        tblSocios = new ContatoTable();
        tblSocios.setModel(new SocioAutorizadoTableModel(null));
        tblSocios.setColumnModel(new SocioAutorizadoColumnModel());
        tblSocios.setReadWrite();
        // New partner rows start authorised with the current date and administrativo 0. The user
        // fills in the rest in the table.
        tabCliente.addTab("Sócios Autorizados", PainelTabela.comAdicionarRemover(tblSocios, new ContatoButton(), "Socio", () -> {
            ClienteFinanceiroSocioAutorizado socio = new ClienteFinanceiroSocioAutorizado();
            socio.setDataAutorizacao(new Date());
            socio.setAdministrativo((short) 0);
            tblSocios.addRow(socio);
        }));
        tblNFCe = new ContatoTable();
        tblNFCe.setModel(new ClienteNFCeTableModel(null));
        tblNFCe.setColumnModel(new ClienteNFCeColumnModel());
        tblNFCe.setReadWrite();
        pnlDadosFichaFinanceira = new DadosFichaFinanceiraFrame();
        tabCliente.addTab("Ficha Financeira", pnlDadosFichaFinanceira);
        // The NFC-e tab fills its table through adicionarEmpresasNFCe rather than with blank rows.
        tabCliente.addTab("NFC-e", PainelTabela.comAdicionarRemover(tblNFCe, new ContatoButton(), "NFCe", this::adicionarEmpresasNFCe));

        setLayout(new BorderLayout());
        add(tabCliente, BorderLayout.CENTER);
    }

    /**
     * The companies chosen in the search, each once, billing the client by NFC-e, active.
     */
    private void adicionarEmpresasNFCe() {
        // Collects the companies already in the table and compares them with List.contains, which
        // means by Empresa.equals. Example: with A in the table and A and B chosen in the search,
        // only a row for B is added.
        List<Empresa> usadas = new ArrayList<>();
        for (Object o : tblNFCe.getObjects()) {
            usadas.add(((ClienteNFCe) o).getEmpresa());
        }
        for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getDAOEmpresa())) {
            if (!usadas.contains(o)) {
                ClienteNFCe nfce = new ClienteNFCe();
                nfce.setEmpresa((Empresa) o);
                // Each new row starts with tipoFaturamento 0 and the active flag set to 1.
                nfce.setTipoFaturamento((short) 0);
                nfce.setAtivo((short) 1);
                tblNFCe.addRow(nfce);
            }
        }
    }

    /**
     * Shared cell setup with a top-left anchor and no weights. Cells keep their preferred size
     * unless a caller sets weights.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * The category list is reloaded every time the frame is shown. A service failure is logged and
     * rethrown as FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlPessoa.afterShow();
        try {
            List categorias = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
            cmbCategoriaPessoa.setModel(new javax.swing.DefaultComboBoxModel(categorias.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Categorias de Pessoa.");
        }
    }

    @Override
    public void currentObjectToScreen() {
        Cliente vo = (Cliente) currentObject;
        // A null client leaves the screen as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The company field keeps its previous text when the record has no company.
            if (vo.getEmpresa() != null) {
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtCodigoCliente.setText(vo.getCodigoCliente());
            // The person is handed to the embedded editor and shown there before the search panels
            // are filled.
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.callCurrentObjectToScreen();
            pnlClassificacaoClientes.setAndShowCurrentObject(vo.getClassificacaoClientes());
            pnlRegiao.setAndShowCurrentObject(vo.getRegiao());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            ClienteFaturamento fat = vo.getFaturamento();
            // Category, payment condition and representative come only from the billing part, so a
            // record without one leaves these fields untouched.
            if (fat != null) {
                cmbCategoriaPessoa.setSelectedItem(fat.getCategoriaPessoa());
                pnlCondicoesPagamento.setAndShowCurrentObject(fat.getCondicaoPagamento());
                pnlRepresentante.setAndShowCurrentObject(fat.getRepresentante());
            }
            // The credit limit and the partner rows are shown only when the financial part and the
            // sheet exist.
            if (vo.getFinanceiro() != null) {
                txtLimiteCredito.setDouble(vo.getFinanceiro().getLimiteCredito());
            }
            if (vo.getFichaFinanceira() != null) {
                tblSocios.addRows(vo.getFichaFinanceira().getSociosAutorizadas(), false);
            }
            tblNFCe.addRows(vo.getClientesNFCe(), false);
            pnlDadosFichaFinanceira.setList(vo.getDadosFichaFinanceira());
            pnlDadosFichaFinanceira.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Writes into the loaded Cliente when there is one, so its billing, financial, sheet and
        // unit objects keep their identity and are updated rather than replaced. A blank screen
        // gets a new Cliente.
        Cliente vo = currentObject instanceof Cliente ? (Cliente) currentObject : new Cliente();
        vo.setIdentificador(txtIdentificador.getLong());
        // An empty date field is filled with the current moment.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate() != null ? txtDataCadastro.getCurrentDate() : new Date());
        // The company is set from the logged company only once, so editing keeps the original
        // company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setCodigoCliente(txtCodigoCliente.getText());
        // The person editor must copy its fields into its object before that object is read.
        // Otherwise the client would get the person as it was loaded.
        pnlPessoa.screenToCurrentObject();
        Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
        vo.setPessoa(pessoa);
        // The client's name is a copy of the person's name, and is null when there is no person.
        vo.setNome(pessoa != null ? pessoa.getNome() : null);
        vo.setClassificacaoClientes((ClassificacaoClientes) pnlClassificacaoClientes.getCurrentObject());
        vo.setRegiao((Regiao) pnlRegiao.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());

        // The billing part is reused or created and pointed back to the client. The financial part
        // below is handled the same way.
        ClienteFaturamento fat = vo.getFaturamento() != null ? vo.getFaturamento() : new ClienteFaturamento();
        fat.setCliente(vo);
        fat.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        fat.setCondicaoPagamento((CondicoesPagamento) pnlCondicoesPagamento.getCurrentObject());
        fat.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setFaturamento(fat);

        ClienteFinanceiro fin = vo.getFinanceiro() != null ? vo.getFinanceiro() : new ClienteFinanceiro();
        fin.setCliente(vo);
        fin.setLimiteCredito(txtLimiteCredito.getDouble());
        vo.setFinanceiro(fin);

        // Copied from the table before any of the client's collections are touched.
        List socios = new ArrayList(tblSocios.getObjects());
        // A sheet is created only when there are partners. Example: a new client with no partner
        // rows keeps a null sheet. A loaded client with a sheet and all its rows removed ends up
        // with an empty partner list.
        if (vo.getFichaFinanceira() == null && !socios.isEmpty()) {
            vo.setFichaFinanceira(new ClienteFichaFinanceira());
            vo.getFichaFinanceira().setCliente(vo);
        }
        if (vo.getFichaFinanceira() != null) {
            vo.getFichaFinanceira().getSociosAutorizadas().clear();
            vo.getFichaFinanceira().getSociosAutorizadas().addAll(socios);
        }
        // The NFC-e and sheet lists are copied before the client's lists are cleared. If the table
        // or panel holds the same collection, the clear then cannot empty the source. Each entry
        // is then pointed back to this client.
        List nfce = new ArrayList(tblNFCe.getObjects());
        vo.getClientesNFCe().clear();
        for (Object o : nfce) {
            ((ClienteNFCe) o).setCliente(vo);
            vo.getClientesNFCe().add((ClienteNFCe) o);
        }
        List dados = new ArrayList(pnlDadosFichaFinanceira.getList());
        vo.getDadosFichaFinanceira().clear();
        for (Object o : dados) {
            ((DadosFichaFinanceira) o).setCliente(vo);
            vo.getDadosFichaFinanceira().add((DadosFichaFinanceira) o);
        }

        // A client with no billing units gets one default unit from CompCliente, using the current
        // billing category; with no person, no unit is created. Existing units are relinked, and
        // only those flagged 1 as default follow the person now on screen. Example: with units A
        // (flag 1) and B (flag 0), A gets the new person and B keeps its own.
        if (vo.getUnidadeFatClientes() == null || vo.getUnidadeFatClientes().isEmpty()) {
            if (pessoa != null) {
                UnidadeFatCliente unidade = getBean(CompCliente.class).criarUnidadeFatPadrao(vo);
                unidade.setCategoriaPessoa(fat.getCategoriaPessoa());
                List<UnidadeFatCliente> unidades = new ArrayList<>();
                unidades.add(unidade);
                vo.setUnidadeFatClientes(unidades);
            }
        } else {
            for (UnidadeFatCliente unidade : vo.getUnidadeFatClientes()) {
                unidade.setCliente(vo);
                if (unidade.getUnidadeFatPadrao() != null && unidade.getUnidadeFatPadrao() == 1) {
                    unidade.setPessoa(pessoa);
                }
            }
        }
        currentObject = vo;
    }

    private void pesquisarPessoa() {
        // Ignored while the frame is in state 0. Otherwise only the first person picked is used,
        // and nothing changes when the search returns nothing.
        if (getCurrentState() == 0) {
            return;
        }
        List pessoas = FinderFrame.find(DAOFactory.getInstance().getPessoaDAO());
        if (pessoas != null && !pessoas.isEmpty()) {
            // The chosen person is loaded into the embedded editor only. It reaches the client at
            // the next screenToCurrentObject.
            pnlPessoa.setCurrentObject(pessoas.get(0));
            pnlPessoa.callCurrentObjectToScreen();
        }
    }

    @Override
    public void initializeObject(Object o) {
        // Passes the client and then its unit list through the base initializeObject, each with 1,
        // as two separate calls.
        Cliente c = (Cliente) o;
        initializeObject(getDAO(), c, 1);
        initializeObject(getDAO(), c.getUnidadeFatClientes(), 1);
    }

    @Override
    public void clearScreen() {
        // The base clear runs first. The person editor's object is dropped before its screen is
        // cleared, so no previous person stays attached to it.
        super.clearScreen();
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
        pnlClassificacaoClientes.clearScreen();
        pnlRegiao.clearScreen();
        pnlPlanoConta.clearScreen();
        pnlCondicoesPagamento.clearScreen();
        pnlRepresentante.clearScreen();
        tblSocios.clear();
        tblNFCe.clear();
        cmbCategoriaPessoa.setSelectedItem(null);
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creation defaults: active, dated now, company of the logged user, first tab shown. The
        // person search is enabled here.
        pnlPessoa.newAction();
        btnPesquisarPessoa.setEnabled(true);
        chkAtivo.setSelected(true);
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        tabCliente.setSelectedIndex(0);
    }

    @Override
    public void editAction() throws ExceptionService {
        pnlPessoa.editAction();
        // The search is disabled when editing, so an existing client's person cannot be swapped
        // through it.
        btnPesquisarPessoa.setEnabled(false);
    }

    @Override
    public boolean isValidBeforeSave() {
        Cliente vo = (Cliente) currentObject;
        // A null object means nothing was built from the screen, and saving is refused without a
        // message.
        if (vo == null) {
            return false;
        }
        // The person rules run first and, on failure, bring the person tab to the front.
        if (!pnlPessoa.isValidBeforeSave()) {
            tabCliente.setSelectedIndex(0);
            return false;
        }
        // getFaturamento is set by every run of screenToCurrentObject, which this check relies on.
        if (vo.getFaturamento().getCategoriaPessoa() == null) {
            DialogsHelper.showError("Informe a Categoria do Cliente!");
            tabCliente.setSelectedIndex(1);
            cmbCategoriaPessoa.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The person is saved first (the record only points to it), then the cliente with the saved
     * person.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Cliente vo = (Cliente) currentObject;
        // The person returned by the service replaces the one on the client, and units flagged 1
        // as default are pointed to it too. The client save that follows therefore refers to that
        // returned instance.
        Pessoa pessoa = (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), vo.getPessoa());
        vo.setPessoa(pessoa);
        for (UnidadeFatCliente unidade : vo.getUnidadeFatClientes()) {
            if (unidade.getUnidadeFatPadrao() != null && unidade.getUnidadeFatPadrao() == 1) {
                unidade.setPessoa(pessoa);
            }
        }
        super.confirmAction();
    }

    @Override
    protected Long getChavePrimaria() {
        return ((Cliente) currentObject).getIdentificador();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCliente();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.getFirstFocus();
    }

    @Override
    public List getOptions() {
        // Offers one extra menu entry, id 1. processOption matches that id to open
        // PrintEtqClienteMalaDiretaFrame's dialog and ignores any other id.
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Etiquetas Mala Direta"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            PrintEtqClienteMalaDiretaFrame.showDialog();
        }
    }
}
