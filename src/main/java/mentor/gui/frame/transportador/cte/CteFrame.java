/*
 * Edits a Cte on a BasePanel screen. The constructor builds the widgets, gives the component and
 * invoice sub-panels a reference to this frame, binds each search panel to its DAO and listens to
 * the sender/recipient panel. currentObjectToScreen spreads a loaded Cte over fields, tables and
 * sub-panels. screenToCurrentObject gathers them back into the same or a new Cte, points each
 * child row at it and recomputes the amounts. Before saving, isValidBeforeSave checks the required
 * data and beforeConfirm fills the emission period and version. The programacaoViagens field
 * carries the linked trip between these steps.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.CartaoValePedagio;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteOnu;
import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteServVincMultimodal;
import com.touchcomp.basementor.model.vo.CteVeiculoNovo;
import com.touchcomp.basementor.model.vo.EmissorDocAntCTe;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscal.ObservacaoNotaFiscalFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.cte.model.CteOColetaColumnModel;
import mentor.gui.frame.transportador.cte.model.CteOColetaTableModel;
import mentor.gui.frame.transportador.cte.model.CteOnuColumnModel;
import mentor.gui.frame.transportador.cte.model.CteOnuTableModel;
import mentor.gui.frame.transportador.cte.model.CteServVincMultimodalColumnModel;
import mentor.gui.frame.transportador.cte.model.CteServVincMultimodalTableModel;
import mentor.gui.frame.transportador.cte.model.CteValePedColumnModel;
import mentor.gui.frame.transportador.cte.model.CteValePedTableModel;
import mentor.gui.frame.transportador.cte.model.CteVeiculosTransportadosColumnModel;
import mentor.gui.frame.transportador.cte.model.CteVeiculosTransportadosTableModel;
import mentor.gui.frame.transportador.cte.model.TituloCteColumnModel;
import mentor.gui.frame.transportador.cte.model.TituloCteTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.service.CoreRequestContext;

/**
 * Transport document (CT-e): number and series, the sender/recipient relation with its taker,
 * the route, the freight components, the amounts, the observations to the taxpayer
 * (ObservacaoNotaFiscalFrame) and the documents it carries: invoices (CteNfFrame), insurance
 * (CteSeguroFrame), other documents (CTeOutrosFrame) and previous transport documents by issuer
 * (EmissorDocAntCTeFrame), each row entered in its tab and saved with the CT-e. Choosing the
 * sender/recipient relation brings its taker and its freight components; components can be added
 * by hand only when "Informar componentes manualmente" is checked.
 */
public class CteFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtNumero;
    private ContatoTextField txtSerie;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtChaveCte;
    private SearchEntityFrame pnlNaturezaOperacao;
    private SearchEntityFrame pnlRemetenteDestinatario;
    private UnidadeFatClienteSearchFrame pnlTomador;
    private SearchEntityFrame pnlCidadeInicio;
    private SearchEntityFrame pnlCidadeFim;
    private ContatoDateTextField txtDataPrevViagem;
    private ContatoDateTextField txtDataPrevEntrega;
    private ContatoTextField txtObservacao;
    private ContatoCheckBox chcInformarComponentesManual;
    private ItemCteFrame pnlCompFrete;
    private ObservacaoNotaFiscalFrame pnlObservacaoContribuinte;
    private CteNfFrame pnlNotas;
    private CteSeguroFrame pnlSeguro;
    private CTeOutrosFrame pnlOutrosDocumentos;
    private EmissorDocAntCTeFrame pnlDocAnteriores;
    private ContatoDoubleTextField txtVrPrestacao;
    private ContatoDoubleTextField txtBaseCalcIcms;
    private ContatoDoubleTextField txtVrIcms;
    private ContatoDoubleTextField txtVrReceber;
    private ContatoTable tblTitulos;
    private ContatoTable tblOnu;
    private ContatoTable tblOrdemColeta;
    private ContatoTable tblValePedagio;
    private ContatoTable tblVeiculosNovos;
    private ContatoTable tblMultimodal;
    private ContatoButton btnAdicionarTitulo;
    private ContatoButton btnRemoverTitulo;
    private ContatoButton btnAdicionarOnu;
    private ContatoButton btnRemoverOnu;
    private ContatoButton btnAdicionarOrdemColeta;
    private ContatoButton btnRemoverOrdemColeta;
    private ContatoButton btnAdicionarValePedagio;
    private ContatoButton btnRemoverValePedagio;
    private ContatoButton btnAdicionarVeiculoNovo;
    private ContatoButton btnRemoverVeiculoNovo;
    private ContatoButton btnAdicionarMultimodal;
    private ContatoButton btnRemoverMultimodal;
    /**
     * Trip linked to the CT-e. It has no widget, so it is held here from currentObjectToScreen or
     * gerarCtePorProgramacaoViagens until screenToCurrentObject writes it back; clearScreen resets
     * it.
     */
    private ProgramacaoViagens programacaoViagens;

    /**
     * initComponents has to run first, because every later line uses widgets it creates;
     * initTables comes last for the same reason.
     */
    public CteFrame() {
        initComponents();
        pnlCompFrete.setCteFrameItens(this);
        pnlNotas.setCteFrameNotas(this);
        pnlNaturezaOperacao.setBaseDAO(CoreDAOFactory.getInstance().getDAO(NaturezaOperacao.class));
        pnlRemetenteDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAO(RemetenteDestinatarioFrete.class));
        // This is the only panel this frame listens to; its selections reach objectFindChanged,
        // which fills the taker and the freight components.
        pnlRemetenteDestinatario.addEntityChangedListener(this);
        pnlCidadeInicio.setBaseDAO(DAOFactory.getInstance().getDAOCidade());
        pnlCidadeFim.setBaseDAO(DAOFactory.getInstance().getDAOCidade());
        initTables();
    }

    /**
     * Each table gets a model over a fresh empty list plus its column model, then the buttons are
     * wired. This runs once from the constructor, so the models live for the life of the screen.
     */
    private void initTables() {
        tblTitulos.setModel(new TituloCteTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloCteColumnModel());
        tblOnu.setModel(new CteOnuTableModel(new ArrayList()));
        tblOnu.setColumnModel(new CteOnuColumnModel());
        // Column 2 of the dangerous-goods table becomes a "Pesquisar" button whose clicks go to
        // the table model. The model must implement ContatoButtonColumnListener or this cast
        // throws ClassCastException.
        new ContatoButtonColumn(tblOnu, 2, "Pesquisar").setButtonColumnListener((ContatoButtonColumnListener) tblOnu.getModel());
        tblOrdemColeta.setModel(new CteOColetaTableModel(new ArrayList()));
        tblOrdemColeta.setColumnModel(new CteOColetaColumnModel());
        // The same wiring for the collection-order table, where the button sits in column 6.
        new ContatoButtonColumn(tblOrdemColeta, 6, "Pesquisar").setButtonColumnListener((ContatoButtonColumnListener) tblOrdemColeta.getModel());
        tblValePedagio.setModel(new CteValePedTableModel(new ArrayList()));
        tblValePedagio.setColumnModel(new CteValePedColumnModel());
        tblVeiculosNovos.setModel(new CteVeiculosTransportadosTableModel(new ArrayList()));
        tblVeiculosNovos.setColumnModel(new CteVeiculosTransportadosColumnModel());
        tblMultimodal.setModel(new CteServVincMultimodalTableModel(new ArrayList()));
        tblMultimodal.setColumnModel(new CteServVincMultimodalColumnModel());
        for (ContatoTable t : new ContatoTable[]{tblTitulos, tblOnu, tblOrdemColeta, tblValePedagio, tblVeiculosNovos, tblMultimodal}) {
            t.setReadWrite();
        }
        // Titles are not added as blank rows: the first one is generated from the CT-e and later
        // ones copy the last row, as adicionarTitulo shows.
        btnAdicionarTitulo.addActionListener(e -> adicionarTitulo());
        btnRemoverTitulo.addActionListener(e -> tblTitulos.deleteSelectedRowsFromStandardTableModel(true));
        // Dangerous goods, collection orders, new vehicles and multimodal services start as blank
        // row objects filled in the grid; their removal is wired through addRemoveButton.
        btnAdicionarOnu.addActionListener(e -> tblOnu.addRow(new CteOnu()));
        tblOnu.addRemoveButton(btnRemoverOnu);
        btnAdicionarOrdemColeta.addActionListener(e -> tblOrdemColeta.addRow(new CteOrdemColeta()));
        tblOrdemColeta.addRemoveButton(btnRemoverOrdemColeta);
        // A toll voucher needs a card first, so adding goes through the card finder instead of a
        // blank row.
        btnAdicionarValePedagio.addActionListener(e -> adicionarValePedagio());
        tblValePedagio.addRemoveButton(btnRemoverValePedagio);
        btnAdicionarVeiculoNovo.addActionListener(e -> tblVeiculosNovos.addRow(new CteVeiculoNovo()));
        tblVeiculosNovos.addRemoveButton(btnRemoverVeiculoNovo);
        btnAdicionarMultimodal.addActionListener(e -> tblMultimodal.addRow(new CteServVincMultimodal()));
        tblMultimodal.addRemoveButton(btnRemoverMultimodal);
    }

    /**
     * The first title takes the whole amount to receive (criarTitulosCte); each further one is a
     * new installment of the same taker, due 30 days after the last, whose value is typed.
     */
    private void adicionarTitulo() {
        List rows = tblTitulos.getObjects();
        try {
            // With no title yet, the screen is first copied into currentObject so criarTitulosCte
            // sees the current taker and amount to receive. Any of the three exceptions it throws
            // is shown as a message and nothing is added.
            if (rows.isEmpty()) {
                screenToCurrentObject();
                tblTitulos.addRows(criarTitulosCte((Cte) currentObject), false);
                return;
            }
        } catch (ExceptionGeracaoTitulos | ExceptionValidation | ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        // The list is not empty at this point, so the last row always exists; party, company,
        // document type, portfolio, observation and dates are copied from it.
        Titulo ultimo = (Titulo) rows.get(rows.size() - 1);
        Titulo t = new Titulo();
        t.setPagRec(ultimo.getPagRec());
        t.setProvisao(ultimo.getProvisao());
        t.setPessoa(ultimo.getPessoa());
        t.setEmpresa(ultimo.getEmpresa());
        t.setTipoDoc(ultimo.getTipoDoc());
        t.setCarteiraCobranca(ultimo.getCarteiraCobranca());
        t.setObservacao(ultimo.getObservacao());
        // Starts at zero; nothing here reduces the earlier titles, so the installments add up to
        // whatever the user types.
        t.setValor(0.0);
        t.setDataEmissao(ultimo.getDataEmissao());
        t.setDataCompetencia(ultimo.getDataCompetencia());
        t.setDataEntradaSaida(ultimo.getDataEntradaSaida());
        // Calendar adds 30 days and rolls the month as needed: a last due date on day 10 of a
        // 31-day month gives day 9 of the next month. The base due date gets the same value.
        Calendar c = Calendar.getInstance();
        c.setTime(ultimo.getDataVencimento());
        c.add(Calendar.DAY_OF_MONTH, 30);
        t.setDataVencimento(c.getTime());
        t.setDataVencimentoBase(c.getTime());
        t.setDataCadastro(new Date());
        tblTitulos.addRow(t);
        // After the add, every title is renumbered from its position. With three rows they become
        // installments 1, 2 and 3, each of 3. The count is cast to short, so more than 32767 rows
        // would wrap.
        short n = (short) tblTitulos.getObjects().size();
        for (int i = 0; i < n; i++) {
            Titulo ti = (Titulo) tblTitulos.getObjects().get(i);
            ti.setNumParcTituloEstnota((short) (i + 1));
            ti.setNumeroParcelas(n);
        }
    }

    /**
     * A toll voucher bought on the card chosen: a new recharge of the card, dated today.
     */
    private void adicionarValePedagio() {
        // A null result from the finder adds no row.
        CartaoValePedagio cartao = (CartaoValePedagio) FinderFrame.findOne(DAOFactory.getInstance().getCartaoValePedagioDAO());
        if (cartao != null) {
            RecargaCartaoValePed recarga = new RecargaCartaoValePed();
            recarga.setCartaoValePedagio(cartao);
            recarga.setDataRecarga(new Date());
            tblValePedagio.addRow(recarga);
        }
    }

    /**
     * Every widget is built before any layout. The identifier, company and access key are set
     * read-only because the screen fills them, and so is the service value, which calcularValores
     * computes.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtEmpresa = new EmpresaTextField();
        txtEmpresa.setReadOnly();
        txtNumero = new ContatoLongTextField();
        txtSerie = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtChaveCte = new ContatoTextField();
        txtChaveCte.setReadOnly();
        pnlNaturezaOperacao = newSearch("Natureza de Operação");
        pnlRemetenteDestinatario = newSearch("Remetente / Destinatário");
        pnlTomador = new UnidadeFatClienteSearchFrame();
        pnlTomador.setBorder(javax.swing.BorderFactory.createTitledBorder("Tomador do Serviço"));
        pnlCidadeInicio = newSearch("Cidade Início da Prestação");
        pnlCidadeFim = newSearch("Cidade Fim da Prestação");
        txtDataPrevViagem = new ContatoDateTextField();
        txtDataPrevEntrega = new ContatoDateTextField();
        txtObservacao = new ContatoTextField();
        chcInformarComponentesManual = new ContatoCheckBox();
        chcInformarComponentesManual.setText("Informar componentes manualmente");
        pnlCompFrete = new ItemCteFrame();
        pnlObservacaoContribuinte = new ObservacaoNotaFiscalFrame();
        pnlNotas = new CteNfFrame();
        pnlSeguro = new CteSeguroFrame();
        pnlOutrosDocumentos = new CTeOutrosFrame();
        pnlDocAnteriores = new EmissorDocAntCTeFrame();
        txtVrPrestacao = new ContatoDoubleTextField();
        txtVrPrestacao.setReadOnly();
        txtBaseCalcIcms = new ContatoDoubleTextField();
        txtVrIcms = new ContatoDoubleTextField();
        txtVrReceber = new ContatoDoubleTextField();
        tblTitulos = new ContatoTable();
        tblOnu = new ContatoTable();
        tblOrdemColeta = new ContatoTable();
        tblValePedagio = new ContatoTable();
        tblVeiculosNovos = new ContatoTable();
        tblMultimodal = new ContatoTable();
        btnAdicionarTitulo = newButton("Adicionar");
        btnRemoverTitulo = newButton("Remover");
        btnAdicionarOnu = newButton("Adicionar");
        btnRemoverOnu = newButton("Remover");
        btnAdicionarOrdemColeta = newButton("Adicionar");
        btnRemoverOrdemColeta = newButton("Remover");
        btnAdicionarValePedagio = newButton("Adicionar");
        btnRemoverValePedagio = newButton("Remover");
        btnAdicionarVeiculoNovo = newButton("Adicionar");
        btnRemoverVeiculoNovo = newButton("Remover");
        btnAdicionarMultimodal = newButton("Adicionar");
        btnRemoverMultimodal = newButton("Remover");

        // Header: each addField takes two grid rows, label at y and field at y+1, so the header
        // uses rows 0 and 1 with one grid column per field.
        ContatoPanel pnlCabecalho = new ContatoPanel();
        pnlCabecalho.setLayout(new GridBagLayout());
        addField(pnlCabecalho, "Identificador", txtIdentificador, 0, 0, 100);
        addField(pnlCabecalho, "Empresa", txtEmpresa, 1, 0, 250);
        addField(pnlCabecalho, "Número", txtNumero, 2, 0, 100);
        addField(pnlCabecalho, "Série", txtSerie, 3, 0, 50);
        addField(pnlCabecalho, "Data Emissão", txtDataEmissao, 4, 0, 100);
        addField(pnlCabecalho, "Chave de Acesso", txtChaveCte, 5, 0, 300);

        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        // The five search panels span six grid columns on rows 0 to 4; the date fields start at
        // row 5 so their label and field rows do not overlap them.
        addComponent(pnlDados, pnlNaturezaOperacao, 0, 0, 6, 0);
        addComponent(pnlDados, pnlRemetenteDestinatario, 0, 1, 6, 0);
        addComponent(pnlDados, pnlTomador, 0, 2, 6, 0);
        addComponent(pnlDados, pnlCidadeInicio, 0, 3, 6, 0);
        addComponent(pnlDados, pnlCidadeFim, 0, 4, 6, 0);
        addField(pnlDados, "Previsão Viagem", txtDataPrevViagem, 0, 5, 100);
        addField(pnlDados, "Previsão Entrega", txtDataPrevEntrega, 1, 5, 100);
        // Rows 7 and 8 hold the observation, which leaves row 9 for the filler below.
        addField(pnlDados, "Observação", txtObservacao, 0, 7, 500);
        // An empty label with weighty 1 takes the spare height, which keeps the fields pressed to
        // the top of the tab.
        addComponent(pnlDados, new ContatoLabel(), 0, 9, 1, 1);

        ContatoPanel pnlComponentes = new ContatoPanel();
        pnlComponentes.setLayout(new GridBagLayout());
        // Same scheme on the components tab: the checkbox on row 0, the component sub-panel on row
        // 1, the four amounts on rows 2 and 3, and a filler on row 4.
        addComponent(pnlComponentes, chcInformarComponentesManual, 0, 0, 4, 0);
        addComponent(pnlComponentes, pnlCompFrete, 0, 1, 4, 0);
        addField(pnlComponentes, "Valor da Prestação", txtVrPrestacao, 0, 2, 120);
        addField(pnlComponentes, "Base Cálculo ICMS", txtBaseCalcIcms, 1, 2, 120);
        addField(pnlComponentes, "Valor ICMS", txtVrIcms, 2, 2, 120);
        addField(pnlComponentes, "Valor a Receber", txtVrReceber, 3, 2, 120);
        addComponent(pnlComponentes, new ContatoLabel(), 0, 4, 1, 1);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Dados", pnlDados);
        tabs.addTab("Componentes do Frete", pnlComponentes);
        tabs.addTab("Obs. Contribuinte", pnlObservacaoContribuinte);
        tabs.addTab("Notas Fiscais", pnlNotas);
        tabs.addTab("Seguro", pnlSeguro);
        tabs.addTab("Outros Documentos", pnlOutrosDocumentos);
        tabs.addTab("Doc. Anteriores", pnlDocAnteriores);
        // Each table tab is wrapped with its add and remove buttons; what the buttons do is wired
        // in initTables, not here.
        tabs.addTab("Títulos", PainelTabela.comBotoes(tblTitulos, true, btnAdicionarTitulo, btnRemoverTitulo));
        tabs.addTab("Produtos Perigosos", PainelTabela.comBotoes(tblOnu, true, btnAdicionarOnu, btnRemoverOnu));
        tabs.addTab("Ordens de Coleta", PainelTabela.comBotoes(tblOrdemColeta, true, btnAdicionarOrdemColeta, btnRemoverOrdemColeta));
        tabs.addTab("Vale-Pedágio", PainelTabela.comBotoes(tblValePedagio, true, btnAdicionarValePedagio, btnRemoverValePedagio));
        tabs.addTab("Veículos Novos", PainelTabela.comBotoes(tblVeiculosNovos, true, btnAdicionarVeiculoNovo, btnRemoverVeiculoNovo));
        tabs.addTab("Multimodal", PainelTabela.comBotoes(tblMultimodal, true, btnAdicionarMultimodal, btnRemoverMultimodal));

        setLayout(new GridBagLayout());
        addComponent(this, pnlCabecalho, 0, 0, 1, 0);
        // The header gets no vertical weight, while the tabs fill both directions with weight 1,
        // so resizing the screen grows only the tab area.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabs, c);
    }

    private ContatoButton newButton(String texto) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        return b;
    }

    private SearchEntityFrame newSearch(String titulo) {
        SearchEntityFrame s = new SearchEntityFrame();
        s.setBorder(javax.swing.BorderFactory.createTitledBorder(titulo));
        return s;
    }

    /**
     * Puts the label at (x, y) and the field right under it at (x, y+1). Both minimum and
     * preferred size are fixed at the given width and 18 pixels high, which keeps GridBagLayout
     * from shrinking the field.
     */
    private void addField(JComponent panel, String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(panel, field, x, y + 1, 1, 0);
    }

    /**
     * Anchors top-left with no fill, so components keep their preferred size. The width argument
     * is the grid column span, and weighty decides which row takes the extra height.
     */
    private void addComponent(JComponent panel, JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(comp, c);
    }

    /**
     * Opening is refused with a FrameDependenceException until transport billing options exist,
     * because beforeConfirm reads the CT-e version from them. The sub-panels' own afterShow runs
     * only after that check passes.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            throw new FrameDependenceException("Primeiro, cadastre as Opções de Faturamento de Transporte.");
        }
        pnlCompFrete.afterShow();
        pnlNotas.afterShow();
        pnlOutrosDocumentos.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen as it is.
        if (currentObject != null) {
            Cte vo = (Cte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtNumero.setLong(vo.getNumero());
            txtSerie.setText(vo.getSerie());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtChaveCte.setText(vo.getChaveCte());
            pnlNaturezaOperacao.setAndShowCurrentObject(vo.getNaturezaOperacao());
            pnlRemetenteDestinatario.setAndShowCurrentObject(vo.getRemetenteDestinatario());
            pnlTomador.setAndShowCurrentObject(vo.getClienteTomador());
            pnlCidadeInicio.setAndShowCurrentObject(vo.getCidadeInicio());
            pnlCidadeFim.setAndShowCurrentObject(vo.getCidadeFim());
            txtDataPrevViagem.setCurrentDate(vo.getDataPrevViagem());
            txtDataPrevEntrega.setCurrentDate(vo.getDataPrevEntrega());
            txtObservacao.setText(vo.getObservacaoGeral());
            // Each sub-panel receives the Cte's list and is then sent to its first entry; the same
            // setList and first pair is used for every sub-panel below.
            pnlCompFrete.setList(vo.getItemCte());
            pnlCompFrete.first();
            txtVrPrestacao.setDouble(vo.getVrPrestacao());
            txtBaseCalcIcms.setDouble(vo.getBaseCalcIcms());
            txtVrIcms.setDouble(vo.getVrIcms());
            txtVrReceber.setDouble(vo.getVrReceber());
            // The trip has no widget, so it is kept in the field for the next
            // screenToCurrentObject to write back.
            programacaoViagens = vo.getProgramacaoViagens();
            tblTitulos.addRows(vo.getTitulos(), false);
            tblOnu.addRows(vo.getCteOnu(), false);
            tblOrdemColeta.addRows(vo.getCteOrdemColeta(), false);
            tblValePedagio.addRows(vo.getRecargasValePedagio(), false);
            tblVeiculosNovos.addRows(vo.getCteVeiculosNovos(), false);
            tblMultimodal.addRows(vo.getCteServVincMultimodal(), false);
            pnlObservacaoContribuinte.setList(vo.getObservacaoEstNota());
            pnlObservacaoContribuinte.first();
            pnlNotas.setList(vo.getCteNf());
            pnlNotas.first();
            pnlSeguro.setList(vo.getCteSeguro());
            pnlSeguro.first();
            pnlOutrosDocumentos.setList(vo.getCteOutros());
            pnlOutrosDocumentos.first();
            pnlDocAnteriores.setList(vo.getEmissorDocAntCTe());
            pnlDocAnteriores.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Updates the loaded Cte in place, or a new one when none is loaded. Values the screen
        // does not show therefore survive, such as the period, version or transport set that
        // gerarCtePorProgramacaoViagens put there.
        Cte vo = currentObject instanceof Cte ? (Cte) currentObject : new Cte();
        vo.setIdentificador(txtIdentificador.getLong());
        // A Cte without a company is treated as new: it gets the logged company, the creation
        // dates and the user once, and later calls leave them alone.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
            vo.setDataCriacao(new Date());
            vo.setUsuarioCriacao(StaticObjects.getUsuario());
        }
        vo.setNumero(txtNumero.getLong());
        vo.setSerie(txtSerie.getText());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
        vo.setRemetenteDestinatario((RemetenteDestinatarioFrete) pnlRemetenteDestinatario.getCurrentObject());
        vo.setClienteTomador((UnidadeFatCliente) pnlTomador.getCurrentObject());
        vo.setCidadeInicio((Cidade) pnlCidadeInicio.getCurrentObject());
        vo.setCidadeFim((Cidade) pnlCidadeFim.getCurrentObject());
        vo.setDataPrevViagem(txtDataPrevViagem.getCurrentDate());
        vo.setDataPrevEntrega(txtDataPrevEntrega.getCurrentDate());
        vo.setObservacaoGeral(txtObservacao.getText());
        // Every freight component is pointed at this Cte before the list is set, so each child row
        // refers back to its parent.
        List<ItemCte> itens = new ArrayList<>();
        for (Object o : pnlCompFrete.getList()) {
            ItemCte item = (ItemCte) o;
            item.setCte(vo);
            itens.add(item);
        }
        vo.setItemCte(itens);
        // Must run after setItemCte, since it sums vo.getItemCte().
        calcularValores(vo);
        vo.setProgramacaoViagens(programacaoViagens);
        // Each table's rows are copied into a new ArrayList. Adding or removing table rows later
        // does not change the Cte's lists, though both still hold the same row objects.
        vo.setTitulos(new ArrayList<>(tblTitulos.getObjects()));
        vo.setCteOnu(new ArrayList<>(tblOnu.getObjects()));
        vo.setCteOrdemColeta(new ArrayList<>(tblOrdemColeta.getObjects()));
        vo.setRecargasValePedagio(new ArrayList<>(tblValePedagio.getObjects()));
        vo.setCteVeiculosNovos(new ArrayList<>(tblVeiculosNovos.getObjects()));
        vo.setCteServVincMultimodal(new ArrayList<>(tblMultimodal.getObjects()));
        vo.setObservacaoEstNota(new ArrayList<>(pnlObservacaoContribuinte.getList()));
        // Invoices, insurance, other documents and previous-document issuers get the same back
        // link as the freight components.
        List<CteNf> notas = new ArrayList<>(pnlNotas.getList());
        notas.forEach(nota -> nota.setCte(vo));
        vo.setCteNf(notas);
        List<CteSeguro> seguros = new ArrayList<>(pnlSeguro.getList());
        seguros.forEach(seguro -> seguro.setCte(vo));
        vo.setCteSeguro(seguros);
        List<CTeOutros> outros = new ArrayList<>(pnlOutrosDocumentos.getList());
        outros.forEach(outro -> outro.setCte(vo));
        vo.setCteOutros(outros);
        List<EmissorDocAntCTe> emissores = new ArrayList<>(pnlDocAnteriores.getList());
        emissores.forEach(emissor -> emissor.setCte(vo));
        vo.setEmissorDocAntCTe(emissores);
        currentObject = vo;
    }

    /**
     * The service value is the sum of the freight components; the amount to receive is that value
     * unless the user typed another one.
     */
    private void calcularValores(Cte vo) {
        // Null component values count as zero: components of 100.0, null and 50.0 give 150.0.
        double total = 0;
        for (ItemCte item : vo.getItemCte()) {
            total += item.getValor() != null ? item.getValor() : 0;
        }
        // An amount to receive equal to the service value shown before was not typed by the user,
        // so it follows the new total.
        Double anterior = txtVrPrestacao.getDouble();
        // The previous service value must be read before this write, otherwise the comparison
        // below would see the new total.
        vo.setVrPrestacao(total);
        txtVrPrestacao.setDouble(total);
        // The ICMS base and value are taken exactly as typed; nothing here derives them from the
        // total.
        vo.setBaseCalcIcms(txtBaseCalcIcms.getDouble());
        vo.setVrIcms(txtVrIcms.getDouble());
        Double vrReceber = txtVrReceber.getDouble();
        // Example: the service value shown was 150, the receivable field holds 150 and the new
        // total is 180. The receivable equals the old value, so it becomes 180. Had the user typed
        // 120, it would stay 120. A null or zero receivable also falls back to the total.
        vo.setVrReceber(vrReceber != null && vrReceber > 0 && !vrReceber.equals(anterior) ? vrReceber : total);
        txtVrReceber.setDouble(vo.getVrReceber());
    }

    /**
     * A CT-e is issued in the company's active emission period and in the CT-e version of the
     * transport billing options, as the CT-e the daily generation makes; its lots of billing and
     * of events take their emission type and version from them.
     */
    @Override
    public void beforeConfirm() throws Exception {
        // Both values are filled only when absent, so an edited CT-e keeps the period and version
        // it was saved with.
        Cte vo = (Cte) currentObject;
        if (vo.getPeriodoEmissaoCte() == null) {
            // The period service is asked with the CT-e's company as the "empresa" request
            // attribute; any exception it throws leaves beforeConfirm and reaches its caller.
            vo.setPeriodoEmissaoCte((PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(
                    CoreRequestContext.newInstance().setAttribute("empresa", vo.getEmpresa()), "findPeriodoEmissaoCTeAtivo"));
        }
        if (vo.getVersaoCte() == null) {
            // Read from the same billing options that afterShow requires before the screen opens.
            vo.setVersaoCte(StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCte();
    }

    @Override
    public void getFirstFocus() {
        txtNumero.requestFocus();
    }

    @Override
    public void clearScreen() {
        // super.clearScreen runs first. Then each sub-panel gets a fresh empty list so no rows
        // from the previous CT-e carry over, and the company and emission date are preset to the
        // logged company and today.
        super.clearScreen();
        // Reset here so a trip linked to the last CT-e is not written into the next one by
        // screenToCurrentObject.
        programacaoViagens = null;
        pnlCompFrete.setList(new ArrayList());
        pnlCompFrete.clearScreen();
        pnlObservacaoContribuinte.setList(new ArrayList());
        pnlObservacaoContribuinte.setCurrentObject(null);
        pnlObservacaoContribuinte.clearScreen();
        pnlNotas.setList(new ArrayList());
        pnlNotas.clearScreen();
        pnlSeguro.setList(new ArrayList());
        pnlSeguro.clearScreen();
        pnlOutrosDocumentos.setList(new ArrayList());
        pnlOutrosDocumentos.clearScreen();
        pnlDocAnteriores.setList(new ArrayList());
        pnlDocAnteriores.clearScreen();
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataEmissao.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject as screenToCurrentObject last left it.
        return isValidBeforeSave((Cte) currentObject);
    }

    /**
     * Used by this screen and by the import wizard for each CT-e it brings.
     */
    public boolean isValidBeforeSave(Cte vo) {
        // Checks stop at the first failure, show its message and move focus to the field
        // concerned; a null Cte fails without any message.
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Informe a Data de Emissão!");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNaturezaOperacao())) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            pnlNaturezaOperacao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getRemetenteDestinatario())) {
            DialogsHelper.showError("Informe o Remetente/Destinatário!");
            pnlRemetenteDestinatario.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getClienteTomador())) {
            DialogsHelper.showError("Informe o Tomador do Serviço!");
            pnlTomador.requestFocus();
            return false;
        }
        // Both cities share one message, and focus goes to the start city even when only the end
        // city is missing.
        if (!TextValidation.validateRequired(vo.getCidadeInicio()) || !TextValidation.validateRequired(vo.getCidadeFim())) {
            DialogsHelper.showError("Informe as Cidades de Início e Fim da Prestação!");
            pnlCidadeInicio.requestFocus();
            return false;
        }
        if (vo.getItemCte() == null || vo.getItemCte().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Componente do Frete!");
            pnlCompFrete.requestFocus();
            return false;
        }
        // The value must be positive. calcularValores sets it from the component sum, so
        // components that are all zero, as objectFindChanged creates them, fail here until values
        // are typed.
        if (vo.getVrPrestacao() == null || vo.getVrPrestacao() <= 0) {
            DialogsHelper.showError("O Valor da Prestação deve ser maior que zero!");
            pnlCompFrete.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Freight components can be added by hand only when the option is checked; otherwise they come
     * from the sender/recipient relation.
     */
    public boolean criarComponente() {
        return chcInformarComponentesManual.isSelected();
    }

    public ItemCteFrame getPnlCompFrete() {
        return pnlCompFrete;
    }

    /**
     * One receivable title for the amount to receive, in the name of the service taker, due on the
     * emission date.
     */
    public List<Titulo> criarTitulosCte(Cte cte) throws ExceptionGeracaoTitulos, ExceptionValidation, ExceptionService {
        // Both the taker and its person are required, since the title is issued in the person's
        // name.
        if (cte.getClienteTomador() == null || cte.getClienteTomador().getPessoa() == null) {
            throw new ExceptionValidation("Informe o Tomador do Serviço para gerar os títulos do CT-e.");
        }
        // A missing, zero or negative amount to receive blocks generation with
        // ExceptionGeracaoTitulos, which adicionarTitulo shows as a message.
        if (cte.getVrReceber() == null || cte.getVrReceber() <= 0) {
            throw new ExceptionGeracaoTitulos("O valor a receber do CT-e deve ser maior que zero.");
        }
        // A Cte without an emission date uses today for every title date, including the due date.
        Date emissao = cte.getDataEmissao() != null ? cte.getDataEmissao() : new Date();
        Titulo t = new Titulo();
        // These pagRec and provisao values, with installment 1 of 1, are copied onto each further
        // title by adicionarTitulo, which then renumbers all installments.
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setPessoa(cte.getClienteTomador().getPessoa());
        t.setEmpresa(cte.getEmpresa() != null ? cte.getEmpresa() : StaticObjects.getLogedEmpresa());
        t.setValor(cte.getVrReceber());
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setDataEmissao(emissao);
        t.setDataCompetencia(emissao);
        t.setDataEntradaSaida(emissao);
        t.setDataVencimento(emissao);
        t.setDataVencimentoBase(emissao);
        t.setDataCadastro(new Date());
        // The document type comes from the financial options only when they exist; otherwise it
        // stays unset.
        if (StaticObjects.getOpcaoFinanceira() != null) {
            t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
        }
        // A missing number or series leaves that part blank: number 123 with no series gives "CT-e
        // 123 série ".
        t.setObservacao("CT-e " + (cte.getNumero() != null ? cte.getNumero() : "") + " série " + (cte.getSerie() != null ? cte.getSerie() : ""));
        List<Titulo> list = new ArrayList<>();
        list.add(t);
        return list;
    }

    /**
     * Starts a new CT-e from a trip: transport set, dates and the trip itself, which is linked to
     * the CT-e when it is saved.
     */
    public void gerarCtePorProgramacaoViagens(ProgramacaoViagens programacao) {
        try {
            // If newAction throws, the error is logged and shown, and nothing from the trip is
            // applied.
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        // The dates go to the screen, while the transport set and trip go only into currentObject.
        // screenToCurrentObject later updates that object in place, so both reach the saved Cte.
        programacaoViagens = programacao;
        txtDataPrevViagem.setCurrentDate(programacao.getDataViagem());
        txtDataPrevEntrega.setCurrentDate(programacao.getPrevisaoEntrega());
        Cte vo = new Cte();
        vo.setConjuntoTransportador(programacao.getConjuntoTransportador());
        vo.setProgramacaoViagens(programacao);
        currentObject = vo;
    }

    /**
     * Nothing happens on this event; the screen reacts only to objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * A chosen sender/recipient relation brings its taker and, unless components are informed by
     * hand, its freight components with zero value to be filled in.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only selections in the sender/recipient panel react, and clearing it (a null change)
        // does nothing.
        if (source == pnlRemetenteDestinatario && change != null) {
            RemetenteDestinatarioFrete rem = (RemetenteDestinatarioFrete) change;
            // A relation without a taker keeps the taker already chosen.
            if (rem.getTomador() != null) {
                pnlTomador.setAndShowCurrentObject(rem.getTomador());
            }
            // With the manual option checked, the listed components stay untouched.
            if (!chcInformarComponentesManual.isSelected()) {
                List<ItemCte> itens = new ArrayList<>();
                for (ItemCompFreteRemDest comp : rem.getComponentesFrete()) {
                    ComponenteFrete componente = comp.getComponenteFrete();
                    ItemCte item = new ItemCte();
                    item.setComponenteFrete(componente);
                    item.setInformarManualmente(componente.getInformarManualmente());
                    item.setValor(0d);
                    itens.add(item);
                }
                // Replaces whatever components were listed before, including values already typed.
                pnlCompFrete.setList(itens);
                pnlCompFrete.first();
            }
        }
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Desbloquear Fatura").setIdOption(1));
        return aux;
    }

    /**
     * Option 1: the reason typed in the dialog is logged and the CT-e's invoice is unblocked; the
     * CT-e it hands back is shown.
     */
    @Override
    public void processOption(OptionMenu option) {
        // Ignored when no CT-e is loaded. The Cte returned by the dialog becomes currentObject
        // before the screen is redrawn from it.
        if (option.getIdOption() == 1 && currentObject != null) {
            currentObject = DesbloquearCteFaturaFrame.showDialog((Cte) currentObject);
            callCurrentObjectToScreen();
        }
    }
}
