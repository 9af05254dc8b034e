/*
 * Swing edit screen for a supplier invoice. currentObjectToScreen copies a NotaFiscalTerceiros
 * entity into fields and tables, and screenToCurrentObject writes them back, then recomputes item
 * taxes, totals and fiscal book lines before isValidBeforeSave and beforeConfirm decide whether
 * the save goes on. The items table and the grades table below it share itemSelecionado: changing
 * the selection first writes the grades on show back into the previous item, then loads the new
 * item's grades, and the same write-back runs before saving. The products value and the invoice
 * total are worked out again whenever an item row changes, with totalItens holding the last
 * computed total so that a total the user typed survives. An attached NF-e XML fills the key when
 * it is empty and can be viewed in a dialog.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DocCteNotaTeceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceirosFreteCtrc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.livrofiscal.AjusteOutrasObrigacoesDocFiscalFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar.ExportarNotaTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.DocumentosCteNotaTerceirosColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.DocumentosCteNotaTerceirosTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.InfPagamentoNfTerceirosColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.InfPagamentoNfTerceirosTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosFullColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosFullTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosTicketsEntradaColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosTicketsEntradaTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.LivroFiscalColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.LivroFiscalTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.NotaTerceirosCtrcColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.NotaTerceirosCtrcTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;
import mentorcore.utilities.impl.notafiscalterceiros.UtilityNotaFiscalTerceiros;

/**
 * Entry of a supplier's invoice (nota fiscal de terceiros): supplier billing unit, model, series,
 * number, key, dates, payment, items, payments and fiscal books. When the invoice comes from an
 * imported NF-e its XML can be seen here.
 */
public class NotaFiscalTerceirosFrame extends BasePanel implements New, Edit, OptionMenuClass {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final UnidadeFatFornecedorSearchFrame pnlUnidadeFatFornecedor = new UnidadeFatFornecedorSearchFrame();
    private final MentorComboBox cmbModeloDocFiscal = new MentorComboBox();
    private final MentorComboBox cmbCondicaoPagamento = new MentorComboBox();
    private final ContatoTextField txtSerie = new ContatoTextField();
    private final ContatoIntegerTextField txtNumeroNota = new ContatoIntegerTextField();
    private final ContatoTextField txtChaveNFe = new ContatoTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataEntrada = new ContatoDateTextField();
    private final ContatoTextField txtParcelas = new ContatoTextField();
    private final ContatoDoubleTextField txtValorProdutos = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoButton btnVerXml = new ContatoButton();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoTable tblPagamentos = new ContatoTable();
    private final ContatoTable tblLivrosFiscais = new ContatoTable();
    private final ContatoTable tblGrades = new ContatoTable();
    private final ContatoTable tblFreteCtrc = new ContatoTable();
    private final ContatoTable tblDocumentosCte = new ContatoTable();
    private final ContatoTable tblTickets = new ContatoTable();
    private final SearchEntityFrame pnlModeloFiscalItem = new SearchEntityFrame();
    private final ContatoButton btnAdicionarItem = new ContatoButton("Adicionar");
    private final ContatoButton btnRemoverItem = new ContatoButton("Remover");
    private final ContatoButton btnAdicionarGrade = new ContatoButton("Adicionar");
    private final ContatoButton btnRemoverGrade = new ContatoButton("Remover");
    private final ContatoButton btnAdicionarFreteCtrc = new ContatoButton("Adicionar");
    private final ContatoButton btnRemoverFreteCtrc = new ContatoButton("Remover");
    private final ContatoButton btnAdicionarDocumentoCte = new ContatoButton("Adicionar");
    private final ContatoButton btnRemoverDocumentoCte = new ContatoButton("Remover");
    private final ObservacaoNotaFiscalTerceirosFrame pnlObservacaoContribuinte = new ObservacaoNotaFiscalTerceirosFrame();
    private final ObservacaoIntFiscoNFTerceirosFrame pnlObservacaoIntFisco = new ObservacaoIntFiscoNFTerceirosFrame();
    /**
     * The item whose grades show below the items.
     */
    private ItemNotaTerceiros itemSelecionado;
    /**
     * The entity last shown. screenToCurrentObject writes into it so that data the screen does not
     * show is kept, and it builds a new entity only when this is null (new record, cleared screen
     * or nothing shown).
     */
    private NotaFiscalTerceiros notaOriginal;
    /**
     * Set only through setXmlNfeTerceiros and cleared by clearScreen; while null, the Ver XML
     * button stays disabled and mostrarXml returns at once.
     */
    private XMLNfeTerceiros xmlNfeTerceiros;
    /**
     * The total last worked out from the items; a total shown other than it was typed.
     */
    private Double totalItens;
    /**
     * Why the items' fiscal values could not be worked out (an item without fiscal model).
     */
    private String erroImpostos;

    public NotaFiscalTerceirosFrame() {
        initComponents();
        // Company, register date and products value are shown but not typed; the products value
        // always comes from totalizarItens.
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtValorProdutos.setReadOnly();
        // Each lookup is given the DAO it searches or fills from; the combos are filled later in
        // afterShow.
        pnlUnidadeFatFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
        cmbModeloDocFiscal.setCoreBaseDAO(DAOFactory.getInstance().getDAOModeloDocFiscal());
        cmbCondicaoPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        tblItens.setModel(new ItemNotaTerceirosFullTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemNotaTerceirosFullColumnModel());
        tblItens.setReadWrite();
        // Events whose last row is Integer.MAX_VALUE, which is how Swing marks a change to all
        // rows, are skipped. A full reload of the items goes through calcularTotalizadoresItens,
        // which totals by itself, so only row-level inserts, updates and deletes are totalled
        // here.
        tblItens.getModel().addTableModelListener(e -> {
            if (e.getLastRow() != Integer.MAX_VALUE) {
                totalizarItens(tblItens.getObjects());
            }
        });
        pnlModeloFiscalItem.setBaseDAO(DAOFactory.getInstance().getDAOModeloFiscal());
        btnAdicionarItem.addActionListener(e -> adicionarItens());
        tblItens.addRemoveButton(btnRemoverItem);
        tblPagamentos.setModel(new InfPagamentoNfTerceirosTableModel(new ArrayList()));
        tblPagamentos.setColumnModel(new InfPagamentoNfTerceirosColumnModel());
        tblPagamentos.setReadWrite();
        tblLivrosFiscais.setModel(new LivroFiscalTableModel(new ArrayList()));
        tblLivrosFiscais.setColumnModel(new LivroFiscalColumnModel());
        tblLivrosFiscais.setReadOnly();
        tblGrades.setModel(new GradeNotaTerceirosTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeNotaTerceirosColumnModel());
        tblGrades.setReadWrite();
        tblFreteCtrc.setModel(new NotaTerceirosCtrcTableModel(new ArrayList()));
        tblFreteCtrc.setColumnModel(new NotaTerceirosCtrcColumnModel());
        tblFreteCtrc.setReadWrite();
        tblDocumentosCte.setModel(new DocumentosCteNotaTerceirosTableModel(new ArrayList()));
        tblDocumentosCte.setColumnModel(new DocumentosCteNotaTerceirosColumnModel());
        tblDocumentosCte.setReadWrite();
        tblTickets.setModel(new ItemNotaTerceirosTicketsEntradaTableModel(new ArrayList()));
        tblTickets.setColumnModel(new ItemNotaTerceirosTicketsEntradaColumnModel());
        tblTickets.setReadOnly();
        // Adjusting events are ignored so the grades are swapped once per finished selection
        // change instead of for every intermediate step.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                mostrarGradesItemSelecionado();
            }
        });
        btnAdicionarGrade.addActionListener(e -> adicionarGrades());
        // When the grades table drops its cell editor (an edit finished or cancelled), the
        // selected item's row is fired as updated so the items table redraws it, and the items
        // listener above recomputes the totals. linha is -1 when no item is selected or the item
        // is no longer in the table, and then nothing fires.
        tblGrades.addPropertyChangeListener("tableCellEditor", e -> {
            int linha = tblItens.getObjects().indexOf(itemSelecionado);
            if (e.getNewValue() == null && linha >= 0) {
                ((ItemNotaTerceirosFullTableModel) tblItens.getModel()).fireTableRowsUpdated(linha, linha);
            }
        });
        // a grade removed leaves the item with the quantity its remaining grades sum, as a grade typed
        tblGrades.getModel().addTableModelListener(e -> {
            int linha = tblItens.getObjects().indexOf(itemSelecionado);
            if (e.getType() == TableModelEvent.DELETE && linha >= 0) {
                // The grades are written back first so that the item's own list no longer holds
                // the removed grade before it is summed; for example, grades of 4 and 6 with the 6
                // removed give 4, and a null grade quantity counts as 0.
                guardarGradesItemSelecionado();
                double quantidade = 0.0;
                for (GradeItemNotaTerceiros g : itemSelecionado.getGrade()) {
                    quantidade += nvl(g.getQuantidade());
                }
                // The sum goes into column 3 of the items model through setValueAt, the same path
                // as a value typed in that cell.
                tblItens.getModel().setValueAt(quantidade, linha, 3);
            }
        });
        btnAdicionarFreteCtrc.addActionListener(e -> adicionarFreteCtrc());
        // A CT-e document is added as an empty row whose fields are typed in the table.
        btnAdicionarDocumentoCte.addActionListener(e -> tblDocumentosCte.addRow(new DocCteNotaTeceiros()));
        tblGrades.addRemoveButton(btnRemoverGrade);
        tblFreteCtrc.addRemoveButton(btnRemoverFreteCtrc);
        tblDocumentosCte.addRemoveButton(btnRemoverDocumentoCte);
        btnVerXml.setText("Ver XML");
        btnVerXml.setDontController();
        // Ver XML starts disabled and is enabled only by setXmlNfeTerceiros with a non-null XML.
        btnVerXml.setEnabled(false);
        btnVerXml.addActionListener(e -> mostrarXml());
    }

    private void initComponents() {
        // The frame stacks four rows: the header (identifier, register date, company) at 0, the
        // supplier search at 1, the invoice data at 2 and, taking all spare height, the tabs at 3.
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0, 0);
        addLabeled(pnlCabecalho, "Data Cadastro", txtDataCadastro, 1, 0);
        addComponent(pnlCabecalho, txtEmpresa, 2, 1);
        addRow(pnlCabecalho, 0, 0);
        pnlUnidadeFatFornecedor.setBorder(BorderFactory.createTitledBorder("Fornecedor"));
        addRow(pnlUnidadeFatFornecedor, 1, 0);

        ContatoPanel pnlDados = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlDados, "Modelo Doc. Fiscal", cmbModeloDocFiscal, 0, 0);
        addLabeled(pnlDados, "Série", txtSerie, 1, 0);
        addLabeled(pnlDados, "Número", txtNumeroNota, 2, 0);
        txtNumeroNota.setColumns(10);
        txtValorProdutos.setColumns(10);
        txtValorTotal.setColumns(10);
        txtChaveNFe.setColumns(36);
        // The key field is 36 columns wide, but isValidBeforeSave accepts only 44 characters after
        // trimming, so a full key scrolls inside the field.
        addLabeled(pnlDados, "Chave NF-e", txtChaveNFe, 3, 0);
        addComponent(pnlDados, btnVerXml, 4, 1);
        addLabeled(pnlDados, "Data Emissão", txtDataEmissao, 0, 2);
        addLabeled(pnlDados, "Data Entrada", txtDataEntrada, 1, 2);
        addLabeled(pnlDados, "Valor dos Produtos", txtValorProdutos, 2, 2);
        addLabeled(pnlDados, "Valor Total", txtValorTotal, 3, 2);
        addLabeled(pnlDados, "Condição de Pagamento", cmbCondicaoPagamento, 0, 4);
        addLabeled(pnlDados, "Parcelas (dias)", txtParcelas, 1, 4);
        // The invoice data panel uses three label-plus-field pairs of grid rows, 0-1, 2-3 and 4-5,
        // because addLabeled takes two rows per field.
        addRow(pnlDados, 2, 0);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        ContatoPanel pnlItens = new ContatoPanel(new GridBagLayout());
        pnlModeloFiscalItem.setBorder(BorderFactory.createTitledBorder("Modelo Fiscal dos itens adicionados"));
        // On the items tab the items table with its fiscal model field and buttons is at grid row
        // 0, the grades label at 2 and the grades table with its own buttons at 3.
        addTabela(pnlItens, tblItens, 0, pnlModeloFiscalItem, btnAdicionarItem, btnRemoverItem);
        ContatoLabel lblGrades = new ContatoLabel();
        lblGrades.setText("Grades do item selecionado");
        addComponent(pnlItens, lblGrades, 0, 2);
        addTabela(pnlItens, tblGrades, 3, btnAdicionarGrade, btnRemoverGrade);
        tabs.addTab("Itens", pnlItens);
        tabs.addTab("Pagamentos", scroll(tblPagamentos));
        tabs.addTab("Livros Fiscais", scroll(tblLivrosFiscais));
        ContatoPanel pnlFreteCtrc = new ContatoPanel(new GridBagLayout());
        addTabela(pnlFreteCtrc, tblFreteCtrc, 0, btnAdicionarFreteCtrc, btnRemoverFreteCtrc);
        tabs.addTab("Frete CTe/NFSe", pnlFreteCtrc);
        ContatoPanel pnlDocumentosCte = new ContatoPanel(new GridBagLayout());
        addTabela(pnlDocumentosCte, tblDocumentosCte, 0, btnAdicionarDocumentoCte, btnRemoverDocumentoCte);
        tabs.addTab("Documentos do CT-e", pnlDocumentosCte);
        tabs.addTab("Tickets de Entrada", scroll(tblTickets));
        tabs.addTab("Obs. Contribuinte", pnlObservacaoContribuinte);
        tabs.addTab("Obs. Interesse Fisco", pnlObservacaoIntFisco);
        // Only the tabs get vertical weight, so extra window height goes to the tables and the
        // rows above keep their preferred height.
        addRow(tabs, 3, 1.0);
    }

    /**
     * A table with its Adicionar and Remover buttons (and the field they work from, if any) below
     * it, from line gridy.
     */
    private void addTabela(ContatoPanel panel, ContatoTable tabela, int gridy, JComponent... botoes) {
        // Both weights are 1.0 and fill is BOTH, so the table with its buttons takes all the room
        // its panel row is given.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panel.add(PainelTabela.comBotoes(tabela, false, botoes), gridBagConstraints);
    }

    /**
     * Wraps a component in a scroll pane; used for the tabs that hold a single table and for the
     * XML dialog.
     */
    private static ContatoScrollPane scroll(Component comp) {
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(comp);
        return scroll;
    }

    /**
     * Adds a full-width row to the frame itself. A positive weighty makes the row fill and take
     * spare height, while 0 keeps it at its preferred height and stretches it only horizontally.
     * The 3 and 5 pixel insets space rows from each other and from the sides.
     */
    private void addRow(Component comp, int gridy, double weighty) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = weighty > 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    /**
     * Puts the label at (gridx, gridy) and the component directly below it at gridy + 1. Each
     * labeled field therefore uses two grid rows, which is why callers step gridy by 2.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx, int gridy) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, gridx, gridy);
        addComponent(panel, comp, gridx, gridy + 1);
    }

    /**
     * No fill and no weight: the component keeps its preferred size, anchored top-left with a
     * 5-pixel left gap.
     */
    private void addComponent(ContatoPanel panel, Component comp, int gridx, int gridy) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(comp, gridBagConstraints);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Both combos are loaded from their DAOs each time the screen is shown; either failure
        // becomes a FrameDependenceException. ExceptionNotFound is reported as a need to register
        // the models and payment conditions first.
        try {
            cmbModeloDocFiscal.updateComboBox();
            cmbCondicaoPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os modelos de documento e as condições de pagamento." + ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os Modelos de Documento Fiscal e as Condições de Pagamento.", ex);
        }
    }

    @Override
    public void currentObjectToScreen() {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        // notaOriginal is assigned before the null check, so a null current object also clears it
        // and the next screenToCurrentObject builds a new entity.
        notaOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        pnlUnidadeFatFornecedor.setAndShowCurrentObject(vo.getUnidadeFatFornecedor());
        cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
        cmbCondicaoPagamento.setSelectedItem(vo.getCondicoesPagamento());
        txtSerie.setText(vo.getSerie());
        txtNumeroNota.setInteger(vo.getNumeroNota());
        txtChaveNFe.setText(vo.getChaveNFE());
        txtDataEmissao.setCurrentDate(vo.getDataEmissao());
        txtDataEntrada.setCurrentDate(vo.getDataEntrada());
        txtParcelas.setText(vo.getParcelas());
        // Without a values object the total field is set to null, which lets totalizarItens fill
        // it with the items' total.
        txtValorTotal.setDouble(vo.getValoresNfTerceiros() != null ? vo.getValoresNfTerceiros().getValorTotal() : null);
        // A null payment or book list shows as an empty table.
        tblPagamentos.addRows(vo.getInfPagamentoNfTerceiros() != null ? vo.getInfPagamentoNfTerceiros() : new ArrayList(), false);
        tblLivrosFiscais.addRows(vo.getLivrosFiscais() != null ? vo.getLivrosFiscais() : new ArrayList(), false);
        tblFreteCtrc.addRows(vo.getNotaTerceirosFreteCtrc(), false);
        tblDocumentosCte.addRows(vo.getDocumentosCte(), false);
        // Tickets are queried only for an invoice that already has an identifier; they come
        // straight from the session by an HQL query that matches this invoice and sorts them by
        // ticket number, and an unsaved invoice shows none.
        tblTickets.addRows(vo.getIdentificador() != null ? CoreBdUtil.getInstance().getSession()
                .createQuery("from TicketFiscalTerceiros t where t.notaTerceiros = :nota order by t.numero")
                .setParameter("nota", vo).list() : new ArrayList(), false);
        pnlObservacaoContribuinte.setList(vo.getObservacaoNotaTerceiros());
        // Each observation panel is given its list and moved to the first entry so one is on show.
        pnlObservacaoContribuinte.first();
        pnlObservacaoIntFisco.setList(vo.getObservacaoIntFisco());
        pnlObservacaoIntFisco.first();
        // Items are loaded last. txtValorTotal already holds the stored total at this point, so a
        // stored total that differs from the one computed from the items is kept instead of
        // overwritten, as the rule in totalizarItens allows.
        calcularTotalizadoresItens(vo.getItemNotaTerceiros() != null ? vo.getItemNotaTerceiros() : new ArrayList<>());
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing notaOriginal keeps everything the screen does not edit, such as the items' book
        // lines, the release and the place of service, which calcularImpostos reads below.
        NotaFiscalTerceiros vo = notaOriginal != null ? notaOriginal : new NotaFiscalTerceiros();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlUnidadeFatFornecedor.getCurrentObject());
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        vo.setSerie(txtSerie.getText());
        vo.setNumeroNota(txtNumeroNota.getInteger());
        vo.setChaveNFE(txtChaveNFe.getText());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataEntrada(txtDataEntrada.getCurrentDate());
        vo.setParcelas(txtParcelas.getText());
        // calcularImpostos and the total below both need a values object, so one is created for a
        // new invoice or one loaded without it.
        if (vo.getValoresNfTerceiros() == null) {
            vo.setValoresNfTerceiros(new ValoresNfTerceiros());
        }
        vo.getValoresNfTerceiros().setValorTotal(txtValorTotal.getDouble());
        // Grades still on show are written into the selected item before the items are collected;
        // otherwise edits made since the last selection change would not reach the item.
        guardarGradesItemSelecionado();
        List<ItemNotaTerceiros> itens = tblItens.getObjects();
        // Each item gets the back-reference to the invoice, including items added on this screen,
        // which start without it.
        for (ItemNotaTerceiros item : itens) {
            item.setNotaFiscalTerceiros(vo);
        }
        vo.setItemNotaTerceiros(itens);
        vo.setInfPagamentoNfTerceiros(tblPagamentos.getObjects());
        vo.setNotaTerceirosFreteCtrc(tblFreteCtrc.getObjects());
        vo.setDocumentosCte(tblDocumentosCte.getObjects());
        vo.setObservacaoNotaTerceiros(pnlObservacaoContribuinte.getList());
        vo.setObservacaoIntFisco(pnlObservacaoIntFisco.getList());
        // Runs last because it reads the items, freight documents, fiscal document model, entry
        // date and supplier just assigned above.
        calcularImpostos(vo);
        currentObject = vo;
    }

    /**
     * The items' fiscal values by their fiscal model (CFOP, ICMS, IPI, PIS/COFINS), as the NCM
     * step of the XML import works them out, the invoice's totals (a total typed stays) and its
     * book lines, one per CFOP and ICMS rate.
     */
    private void calcularImpostos(NotaFiscalTerceiros vo) {
        // v is never null here because screenToCurrentObject creates it before calling this
        // method.
        ValoresNfTerceiros v = vo.getValoresNfTerceiros();
        // Cleared on every run so that a failure from an earlier save attempt does not block a
        // save whose data now calculates.
        erroImpostos = null;
        try {
            // Only the CT-e freight value is turned from null to 0; the other informed values are
            // passed as they are. The dates, supplier and fiscal models of the items drive the
            // per-item calculation.
            CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(vo.getDataEntrada(), vo.getItemNotaTerceiros(), vo.getUnidadeFatFornecedor(), vo.getUfPrestacao(), null, v.getValorFreteInf(), nvl(v.getValorFreteCtrc()), v.getValorSeguroInf(), v.getValorDescontoInf(), v.getValorDespAcessoriaInf(), v.getValorAgregadoInf(), v.getValorIcmsInf(), v.getValorIpiInf(), v.getValorTotalInf(), false, false, false, false, false, StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesCompraSuprimentos(), StaticObjects.getOpcoesImpostos());
        } catch (ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionAvaliadorExpressoes | ExceptionService ex) {
            // A failed calculation does not stop the method: totals and book lines are still
            // worked out, and the message is kept for beforeConfirm to refuse the save.
            erroImpostos = ex.getMessage();
        }
        // The total is read before calcularTotalizadores overwrites it. It is put back when it is
        // positive and not the one last computed from the items, which means it was typed. For
        // example, with an items total of 1000.00, a typed 1050.00 stays, while 1000.00 or 0 lets
        // the computed total stand. The comparison is Double.equals, so it needs an exact match.
        Double digitado = v.getValorTotal();
        CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(v, vo.getItemNotaTerceiros(), vo.getNotaTerceirosFreteCtrc());
        if (digitado != null && digitado > 0.0 && !digitado.equals(totalItens)) {
            v.setValorTotal(digitado);
        }
        // The book lines are rebuilt from the items, with the current list passed in together with
        // the model, document situation and place of service.
        vo.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(vo.getItemNotaTerceiros(), vo.getLivrosFiscais(),
                vo.getModeloDocFiscal(), vo.getSituacaoDocumento(), vo.getUfPrestacao(), vo.getCidadePrestacao()));
    }

    /**
     * Shows the items and the value of their products (quantity times unit value when the
     * product value is not set); the invoice total follows that value plus freight, insurance
     * and other charges, less discounts, plus the items' IPI and ICMS ST, until it is typed.
     */
    public void calcularTotalizadoresItens(List<ItemNotaTerceiros> itens) {
        // itemSelecionado is cleared before the rows are replaced, so the selection change that
        // follows does not write the grades on show into an item of the previous list.
        itemSelecionado = null;
        tblItens.addRows(itens, false);
        if (tblItens.getRowCount() > 0) {
            // Selecting the first row makes the selection listener show its grades; with no rows
            // the grades table keeps what it had.
            tblItens.getSelectionModel().setSelectionInterval(0, 0);
        }
        totalizarItens(itens);
    }

    /**
     * The value of the items' products and, until typed, the invoice's total (as above), again as
     * the items' quantities and values are typed.
     */
    private void totalizarItens(List<ItemNotaTerceiros> itens) {
        double produtos = 0.0;
        double total = 0.0;
        for (ItemNotaTerceiros item : itens) {
            // The stored product value wins when it is positive. Otherwise quantity times unit
            // value is used, for example 3 × 2.50 = 7.50. An item missing either of them and
            // without a product value adds 0.
            double valorProduto = nvl(item.getVrProduto());
            if (valorProduto <= 0.0 && item.getQuantidadeTotal() != null && item.getValorUnitario() != null) {
                valorProduto = item.getQuantidadeTotal() * item.getValorUnitario().doubleValue();
            }
            produtos += valorProduto;
            // Per item: product + freight + insurance + accessory expenses − discount + the taxes
            // carried outside the product value in its book lines, as
            // UtilityNotaFiscalTerceiros.impostosForaProduto adds them up. Null values count as 0.
            total += valorProduto + nvl(item.getValorFrete()) + nvl(item.getVrSeguro()) + nvl(item.getValorDespAcessoria()) - nvl(item.getValorDesconto())
                    + UtilityNotaFiscalTerceiros.impostosForaProduto(item.getItemNotaLivroFiscal());
        }
        // Rounded to cents with Math.round(x * 100) / 100, for example 7.456 → 745.6 → 746 → 7.46.
        txtValorProdutos.setDouble(Math.round(produtos * 100.0) / 100.0);
        total = Math.round(total * 100.0) / 100.0;
        // The total field is overwritten only when it is empty, not positive, or still equal to
        // the last computed total. A value the user typed is therefore kept until the field is
        // cleared or set to the computed value again.
        if (txtValorTotal.getDouble() == null || txtValorTotal.getDouble() <= 0.0 || txtValorTotal.getDouble().equals(totalItens)) {
            txtValorTotal.setDouble(total);
        }
        // Stored after the comparison so that the next run can tell the computed total from a
        // typed one.
        totalItens = total;
    }

    /**
     * Keeps the grades shown in the item they belong to and shows those of the item selected.
     */
    private void mostrarGradesItemSelecionado() {
        // The previous item's grades are saved before itemSelecionado moves to the new selection;
        // in the other order they would be written into the wrong item.
        guardarGradesItemSelecionado();
        Object selecionado = tblItens.getSelectedObject();
        // With no selection, or a row that is not an item, itemSelecionado becomes null, the
        // grades table empties and adicionarGrades refuses to add grades.
        itemSelecionado = selecionado instanceof ItemNotaTerceiros ? (ItemNotaTerceiros) selecionado : null;
        tblGrades.addRows(itemSelecionado != null ? itemSelecionado.getGrade() : new ArrayList(), false);
    }

    private void guardarGradesItemSelecionado() {
        if (itemSelecionado != null) {
            // The rows are copied to a new list before the item's list is cleared, so the copy
            // survives even when the table holds that same list.
            List<GradeItemNotaTerceiros> grades = new ArrayList<>(tblGrades.getObjects());
            itemSelecionado.getGrade().clear();
            itemSelecionado.getGrade().addAll(grades);
        }
    }

    /**
     * The products picked in the search, each a new item of the invoice with the fiscal model
     * given above the buttons, whose quantity and value are typed in its row (and its grades
     * added below).
     */
    private void adicionarItens() {
        List produtos = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        // A null result means the search was closed without picking anything.
        if (produtos == null) {
            return;
        }
        for (Object o : produtos) {
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setProduto((Produto) o);
            item.setUnidadeMedida(item.getProduto().getUnidadeMedida());
            // The fiscal model is whatever the field above the buttons holds, possibly null, and
            // that leaves the item without the model the tax calculation needs.
            item.setModeloFiscal((ModeloFiscal) pnlModeloFiscalItem.getCurrentObject());
            // Numbering continues after the rows present, and each row is added before the next
            // one is numbered; with 3 rows, two products picked become items 4 and 5.
            item.setNumeroItem(tblItens.getRowCount() + 1);
            item.setFatorConversao(1.0);
            // Quantity starts at 0 so the new item adds nothing to the totals until its quantity
            // and value are typed.
            item.setQuantidadeTotal(0.0);
            tblItens.addRow(item);
        }
    }

    /**
     * The grades (colours) of the item's product picked in the search, each a grade of the item
     * (in its list at once, so the quantity typed in its row adds to the item's) with the
     * invoice's entry date, to be given its quantity and lot.
     */
    private void adicionarGrades() {
        // Grades belong to an item, so one must be selected first; itemSelecionado is null when
        // nothing is selected.
        if (itemSelecionado == null) {
            DialogsHelper.showError("Selecione o item da nota.");
            return;
        }
        List grades = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor());
        if (grades == null) {
            return;
        }
        for (Object o : grades) {
            GradeItemNotaTerceiros grade = new GradeItemNotaTerceiros();
            grade.setGradeCor((GradeCor) o);
            grade.setItemNotaTerceiros(itemSelecionado);
            grade.setDataEntradaSaida(txtDataEntrada.getCurrentDate());
            grade.setQuantidade(0.0);
            // Each grade goes into the item's list and the table at once, so the item holds it
            // even before the next write-back from the table.
            itemSelecionado.getGrade().add(grade);
            tblGrades.addRow(grade);
        }
    }

    /**
     * The freight documents (CT-e or NFS-e received) whose cost goes into this invoice, as on
     * the own invoice: cost, what other invoices took of it, the rest as this invoice's freight.
     */
    private void adicionarFreteCtrc() {
        // The pick is made from the supplier invoices themselves, each taken as a freight document
        // that this invoice takes a share of.
        List notas = FinderFrame.find(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        if (notas == null) {
            return;
        }
        for (Object o : notas) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) o;
            NotaFiscalTerceirosFreteCtrc frete = new NotaFiscalTerceirosFreteCtrc();
            frete.setNotaTerceirosCtrc(nota);
            // The cost is the freight document's total, or 0 when it has no values or no total.
            frete.setValorCustoCtrc(nota.getValoresNfTerceiros() != null ? nvl(nota.getValoresNfTerceiros().getValorTotal()) : 0.0);
            // What other invoices already took of the document comes from
            // NotaFiscalPropriaFrame.getValorFreteUtilizado, given this invoice's identifier (null
            // for an unsaved invoice).
            frete.setValorUtilizadoCtrc(NotaFiscalPropriaFrame.getValorFreteUtilizado(nota, null, txtIdentificador.getLong()));
            // Available is cost minus used, and the freight proposed for this invoice is all of
            // it; for example, cost 500 with 320 used gives 180 available and 180 as freight,
            // which can then be changed in the row.
            frete.setValorDisponivelCtrc(frete.getValorCustoCtrc() - frete.getValorUtilizadoCtrc());
            frete.setValorFreteCtrc(frete.getValorDisponivelCtrc());
            tblFreteCtrc.addRow(frete);
        }
    }

    /**
     * Treats a missing amount as zero in the sums and for the CT-e freight value passed to the tax
     * calculation.
     */
    private static double nvl(Double value) {
        return value != null ? value : 0.0;
    }

    /**
     * The XML of the NF-e this invoice was imported from; its key fills the invoice's key.
     */
    public void setXmlNfeTerceiros(XMLNfeTerceiros xmlNfeTerceiros) {
        this.xmlNfeTerceiros = xmlNfeTerceiros;
        // A null XML disables Ver XML again.
        btnVerXml.setEnabled(xmlNfeTerceiros != null);
        // The XML's key is copied only into an empty key field, so a key already there is never
        // overwritten.
        if (xmlNfeTerceiros != null && !isStrWithData(txtChaveNFe.getText())) {
            txtChaveNFe.setText(xmlNfeTerceiros.getChaveNFe());
        }
    }

    private void mostrarXml() {
        if (xmlNfeTerceiros == null) {
            return;
        }
        // The XML text is shown read-only in a modal 800 × 600 dialog, centered on the screen and
        // titled with the NF-e key.
        ContatoTextArea txtXml = new ContatoTextArea();
        txtXml.setText(xmlNfeTerceiros.getConteudoXML());
        txtXml.setEditable(false);
        ContatoDialog dialog = new ContatoDialog(MainFrame.getInstance(), true);
        dialog.setTitle("XML da NF-e " + xmlNfeTerceiros.getChaveNFe());
        dialog.setContentPane(scroll(txtXml));
        dialog.setSize(800, 600);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAONotaFiscalTerceiros();
    }

    @Override
    public void getFirstFocus() {
        pnlUnidadeFatFornecedor.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Beyond the base clearing, every piece of screen state is reset. totalItens becomes null
        // so the next totals fill the total field. itemSelecionado is cleared before the tables,
        // so if clearing the items raises a selection event, no grades are written back into the
        // old item.
        super.clearScreen();
        notaOriginal = null;
        xmlNfeTerceiros = null;
        totalItens = null;
        btnVerXml.setEnabled(false);
        itemSelecionado = null;
        tblItens.clear();
        tblGrades.clear();
        tblPagamentos.clear();
        tblLivrosFiscais.clear();
        tblFreteCtrc.clear();
        tblDocumentosCte.clear();
        tblTickets.clear();
        // Each observation panel gets a new empty list and no current object, so nothing from the
        // previous invoice stays in it.
        pnlObservacaoContribuinte.setList(new ArrayList());
        pnlObservacaoContribuinte.setCurrentObject(null);
        pnlObservacaoContribuinte.clearScreen();
        pnlObservacaoIntFisco.setList(new ArrayList());
        pnlObservacaoIntFisco.setCurrentObject(null);
        pnlObservacaoIntFisco.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        notaOriginal = null;
        // A new invoice starts with the logged-in company and today as the entry date; the
        // emission date is left for the user.
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataEntrada.setCurrentDate(new Date());
    }

    @Override
    public void editAction() throws ExceptionService {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        // An invoice already released by the receiving check only triggers a warning; editing goes
        // on.
        if (vo != null && vo.getLiberacaoNFTerceiros() != null) {
            DialogsHelper.showInfo("Nota já liberada pela conferência de recebimento: confira os itens antes de salvar.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs on the entity built by screenToCurrentObject. The checks go in order, and the first
        // failure shows its message, focuses the matching field and stops the save.
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        if (vo.getUnidadeFatFornecedor() == null) {
            DialogsHelper.showError("Informe o Fornecedor.");
            pnlUnidadeFatFornecedor.requestFocus();
            return false;
        }
        if (vo.getModeloDocFiscal() == null) {
            DialogsHelper.showError("Informe o Modelo de Documento Fiscal.");
            cmbModeloDocFiscal.requestFocus();
            return false;
        }
        if (vo.getNumeroNota() == null || vo.getNumeroNota() <= 0) {
            DialogsHelper.showError("Informe o Número da nota.");
            txtNumeroNota.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null || vo.getDataEntrada() == null) {
            DialogsHelper.showError("Informe as datas de Emissão e de Entrada.");
            txtDataEmissao.requestFocus();
            return false;
        }
        // before is strict, so an entry date equal to the emission date passes.
        if (vo.getDataEntrada().before(vo.getDataEmissao())) {
            DialogsHelper.showError("A Data de Entrada não pode ser anterior à Data de Emissão.");
            txtDataEntrada.requestFocus();
            return false;
        }
        // The key is optional: an empty key passes, and a key that is given must have 44
        // characters after trimming, so spaces around it are not counted.
        if (isStrWithData(vo.getChaveNFE()) && vo.getChaveNFE().trim().length() != 44) {
            DialogsHelper.showError("A chave da NF-e deve ter 44 dígitos.");
            txtChaveNFe.requestFocus();
            return false;
        }
        if (vo.getItemNotaTerceiros() == null || vo.getItemNotaTerceiros().isEmpty()) {
            DialogsHelper.showError("A nota não possui itens.");
            return false;
        }
        return true;
    }

    /**
     * Salvar of this screen refuses an item without its fiscal values, with the calculation's
     * message; the screens that hold this one (Recepção de Mercadorias, whose order items bring no
     * fiscal model) save their invoice without them.
     */
    @Override
    public void beforeConfirm() throws Exception {
        if (erroImpostos != null) {
            // erroImpostos comes from the calcularImpostos run in screenToCurrentObject, so it
            // reflects the data about to be saved.
            throw new ExceptionService(erroImpostos);
        }
    }

    /**
     * Opens the XML export of the invoices listed on the screen.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        // The export panel opens in the shared report window, sized 500 × 400 and centered on the
        // screen.
        r.putPanel("Exportar Arquivos", new ExportarNotaTerceirosFrame());
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
    }

    @Override
    public List getOptions() {
        // The option ids 1 to 4 are the ones processOption tests, so a new option needs a matching
        // branch there.
        List<OptionMenu> op = new ArrayList<>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Ratear ICMS ST"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Livros fiscais vs Itens"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Excluir Ajustes Livros Fiscais"));
        op.add(OptionMenu.newInstance().setIdOption(4).setTexto("Ajuste Outras Obrigações Doc. Fiscal"));
        return op;
    }

    /**
     * Ratear ICMS ST writes the shares into the items shown (stored on Salvar); Livros fiscais vs
     * Itens shows which items make each fiscal book; Excluir Ajustes Livros Fiscais clears the
     * adjustments of the books of the invoices of a period; Ajuste Outras Obrigações Doc. Fiscal
     * adds to the first book shown an adjustment observation per product of the items (stored on
     * Salvar).
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            RatearICMSSTFrame.showDialog(tblItens.getObjects());
            // The shares are written into the item objects, so the table is only repainted to show
            // them; they are stored with the invoice on Salvar.
            tblItens.repaint();
        } else if (option.getIdOption() == 2) {
            ValidarLivrosNFTercFrame.showDialog(tblLivrosFiscais.getObjects(), tblItens.getObjects());
        } else if (option.getIdOption() == 3) {
            ExcluirAjustesLivrosFiscaisNFTerceirosFrame.showDialog();
        } else if (option.getIdOption() == 4) {
            // The products are gathered in the items' table order, one per item, duplicates
            // included.
            List<Produto> produtos = new ArrayList<>();
            for (Object o : tblItens.getObjects()) {
                produtos.add(((ItemNotaTerceiros) o).getProduto());
            }
            try {
                AjusteOutrasObrigacoesDocFiscalFrame.showDialog(tblLivrosFiscais.getObjects(), produtos);
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
}
