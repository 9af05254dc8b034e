/*
 * Edits one CotacaoVendas. The constructor builds the layout, then wires the DAOs, table models
 * and selection listeners. currentObjectToScreen copies the entity into the fields and the item
 * table. screenToCurrentObject first clamps the dates, then writes the fields back and recomputes
 * the total from the freight and the item lines. Selecting a row in the item table reloads the
 * grade, technical sheet and cell tables from that item's lists, and selecting a cell reloads its
 * materials and functions. The add buttons append straight to those lists and redisplay them. The
 * remove buttons delete table rows and then copy the remaining rows back into the list.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemCelulaCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasModFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemFuncaoCelCotVendas;
import com.touchcomp.basementor.model.vo.ItemMaterialCelCotVendas;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.DivisaoCotacaoWizardFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.cotacaovendas.model.GradeItemCotVendasColunmModel;
import mentor.gui.frame.vendas.cotacaovendas.model.GradeItemCotVendasTableModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasCelColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasCelTableModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasItemFichaTecnicaTableModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasItensFichaTecnicaColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemFuncaoCotVendasCelColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemFuncaoCotVendasCelTableModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemMatCotVendasCelColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemMatCotVendasCelTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Sales quotation: the client, payment terms, representative, carrier, situation, the dates of
 * issue, expected shipping and validity of the proposal, and on the "Pedido" page the products
 * quoted with quantity and unit value; the total is their sum plus the freight. Each item chosen
 * shows its colours, its technical sheet and its productive cells, with each cell's materials and
 * functions, added and removed in their tabs and saved with it.
 */
public class CotacaoVendasFrame extends BasePanel implements ActionListener {

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoButton btnDividirCotacao;
    private ContatoButton btnAtualizarComissao;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataSaida;
    private ContatoLabel lblDataValidade;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPrazoEntrega;
    private ContatoLabel lblValorFrete;
    private ContatoLabel lblValorTotal;
    private UnidadeFatClienteSearchFrame pnlCliente;
    private SearchEntityFrame pnlCondicoesPagamento;
    private ContatoPanel pnlCotacao;
    private ContatoPanel pnlPedido;
    private ProdutoSearchFrame pnlProduto;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlSituacao;
    private SearchEntityFrame pnlTransportador;
    private JScrollPane scrollItens;
    private ContatoTabbedPane tabPagePedido;
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private ContatoDateTextField txtDataValProposta;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorTotal;
    /**
     * Holds the five tabs whose tables mirror the lists of the item selected in tblItens. The
     * materials and functions tabs instead follow the cell selected in tblCelulas.
     */
    private ContatoTabbedPane tabItem;
    private ContatoTable tblGrade;
    private ContatoTable tblFichaTecnica;
    private SearchEntityFrame pnlModeloFichaTecnica;
    private ContatoTable tblCelulas;
    private ContatoTable tblMateriais;
    private ContatoTable tblFuncoes;

    /**
     * initComponents must run first, because initFields dereferences every component it creates
     * and would throw NullPointerException otherwise.
     */
    public CotacaoVendasFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlCondicoesPagamento.setBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getDAORepresentante());
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlSituacao.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoCotacaoVendas());
        // The base model has already recomputed the line total from quantity and unit value.
        // Summing again here keeps txtValorTotal in step with every cell edit.
        tblItens.setModel(new ItemCotacaoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                atualizarTotal();
            }
        });
        tblItens.setColumnModel(new ItemCotVendasColumnModel());
        tblItens.setReadWrite();
        txtIdentificador.setReadOnly();
        txtValorTotal.setReadOnly();
        btnAdicionarItem.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        btnDividirCotacao.addActionListener(this);
        btnDividirCotacao.setDontController();
        btnAtualizarComissao.addActionListener(this);
        tblGrade.setModel(new GradeItemCotVendasTableModel(null));
        tblGrade.setColumnModel(new GradeItemCotVendasColunmModel());
        tblFichaTecnica.setModel(new ItemCotVendasItemFichaTecnicaTableModel(null));
        tblFichaTecnica.setColumnModel(new ItemCotVendasItensFichaTecnicaColumnModel());
        pnlModeloFichaTecnica.setBaseDAO(DAOFactory.getInstance().getModeloFichaTecnicaDAO());
        tblCelulas.setModel(new ItemCotVendasCelTableModel(null));
        tblCelulas.setColumnModel(new ItemCotVendasCelColumnModel());
        tblMateriais.setModel(new ItemMatCotVendasCelTableModel(null));
        tblMateriais.setColumnModel(new ItemMatCotVendasCelColumnModel());
        tblFuncoes.setModel(new ItemFuncaoCotVendasCelTableModel(null));
        tblFuncoes.setColumnModel(new ItemFuncaoCotVendasCelColumnModel());
        for (ContatoTable t : new ContatoTable[]{tblGrade, tblFichaTecnica, tblCelulas, tblMateriais, tblFuncoes}) {
            t.setReadWrite();
        }
        // Events still adjusting are skipped, so the sub-tables reload once per settled selection
        // rather than at every step of a mouse drag.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                mostrarItem();
            }
        });
        // A change of cell reloads only the materials and functions tables; the item's own tabs
        // are left as they are.
        tblCelulas.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                mostrarCelula();
            }
        });
    }

    /**
     * The colours, technical sheet and cells of the item chosen.
     */
    private void mostrarItem() {
        ItemCotacaoVendas item = (ItemCotacaoVendas) tblItens.getSelectedObject();
        // With no item selected, empty lists clear the sub-tables instead of leaving the previous
        // item's rows on screen.
        tblGrade.addRows(item != null ? item.getGrade() : new ArrayList(), false);
        tblFichaTecnica.addRows(item != null ? item.getFichasTecnicas() : new ArrayList(), false);
        tblCelulas.addRows(item != null ? item.getCelulas() : new ArrayList(), false);
        // The cell table was just reloaded, so the materials and functions must follow whatever
        // cell is now selected, or be cleared if none is.
        mostrarCelula();
    }

    /**
     * The materials and functions of the cell chosen.
     */
    private void mostrarCelula() {
        ItemCelulaCotVendas celula = (ItemCelulaCotVendas) tblCelulas.getSelectedObject();
        tblMateriais.addRows(celula != null ? celula.getItemMatCelCotVendas() : new ArrayList(), false);
        tblFuncoes.addRows(celula != null ? celula.getItemFunCelCotVendas() : new ArrayList(), false);
    }

    /**
     * The rows of the table in place of the list of the item or cell they belong to.
     */
    private static void sincronizar(List lista, ContatoTable tabela) {
        // The rows are copied before lista is cleared, so that clearing cannot also empty them if
        // the table holds that same list.
        List linhas = new ArrayList(tabela.getObjects());
        lista.clear();
        lista.addAll(linhas);
    }

    /**
     * Shows an error and returns null when no item is selected. Callers must stop on null.
     */
    private ItemCotacaoVendas itemSelecionado() {
        ItemCotacaoVendas item = (ItemCotacaoVendas) tblItens.getSelectedObject();
        if (item == null) {
            ContatoDialogsHelper.showError("Selecione o item da cotação.");
        }
        return item;
    }

    /**
     * Same contract as itemSelecionado, for the cell table: error shown and null returned when no
     * cell is selected.
     */
    private ItemCelulaCotVendas celulaSelecionada() {
        ItemCelulaCotVendas celula = (ItemCelulaCotVendas) tblCelulas.getSelectedObject();
        if (celula == null) {
            ContatoDialogsHelper.showError("Selecione a célula do item.");
        }
        return celula;
    }

    /**
     * What an Adicionar of the item's tabs adds to the item (or to its cell chosen).
     */
    private void adicionar(ContatoTable tabela) {
        ItemCotacaoVendas item = itemSelecionado();
        if (item == null) {
            return;
        }
        if (tabela == tblGrade) {
            // Each colour picked in the finder becomes a new grade line with quantity 0. Nothing
            // checks the colours already in the grade, so picking one again adds a second line.
            for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getDAO(GradeCor.class))) {
                GradeItemCotVendas grade = new GradeItemCotVendas();
                grade.setGradeCor((GradeCor) o);
                grade.setQuantidade(0.0);
                item.getGrade().add(grade);
            }
        } else if (tabela == tblFichaTecnica) {
            // Lines come from the model chosen in the field beside the table. With no model
            // chosen, the item is left unchanged.
            ModeloFichaTecnica modelo = (ModeloFichaTecnica) pnlModeloFichaTecnica.getCurrentObject();
            if (modelo == null) {
                ContatoDialogsHelper.showError("Informe o modelo de ficha técnica.");
                return;
            }
            // The model is passed through initializeObject before its items are read below.
            initializeObject(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), modelo, 1);
            // Every item of the model becomes one line of the sheet, starting at that item's
            // suggested value.
            for (ItemModeloFichaTecnica itemModelo : modelo.getItensModeloFichaTecnica()) {
                ItemCotacaoVendasModFichaTecnica ficha = new ItemCotacaoVendasModFichaTecnica();
                ficha.setItensModeloFichaTecnica(itemModelo);
                ficha.setValor(itemModelo.getValorSugerido());
                item.getFichasTecnicas().add(ficha);
            }
        } else if (tabela == tblCelulas) {
            // Each productive cell picked becomes a cell of the item, with execution hours and
            // planned value both starting at 0.
            for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getDAO(CelulaProdutiva.class))) {
                ItemCelulaCotVendas celula = new ItemCelulaCotVendas();
                celula.setCelulaProdutiva((CelulaProdutiva) o);
                celula.setHorasExecucao(0.0);
                celula.setValorPrevisto(0.0);
                item.getCelulas().add(celula);
            }
        } else {
            // Materials and functions belong to a cell, so they also need a cell selected in
            // tblCelulas, besides the item.
            ItemCelulaCotVendas celula = celulaSelecionada();
            if (celula == null) {
                return;
            }
            if (tabela == tblMateriais) {
                // Materials are picked as GradeCor records. Quantity, unit value and value all
                // start at 0.
                for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getDAO(GradeCor.class))) {
                    ItemMaterialCelCotVendas material = new ItemMaterialCelCotVendas();
                    material.setGradeCor((GradeCor) o);
                    material.setQuantidade(0.0);
                    material.setValorUnitario(0.0);
                    material.setValor(0.0);
                    celula.getItemMatCelCotVendas().add(material);
                }
            } else {
                // Functions are picked from Funcao records, with the same zero starting values as
                // materials.
                for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getDAO(Funcao.class))) {
                    ItemFuncaoCelCotVendas funcao = new ItemFuncaoCelCotVendas();
                    funcao.setFuncao((Funcao) o);
                    funcao.setQuantidade(0.0);
                    funcao.setValorUnitario(0.0);
                    funcao.setValor(0.0);
                    celula.getItemFunCelCotVendas().add(funcao);
                }
            }
            // Only the cell's two tables changed, so they are redisplayed and the return skips the
            // full item refresh below, leaving both selections as they were.
            mostrarCelula();
            return;
        }
        // mostrarItem reloads tblCelulas and may drop its selection, so the selected row is saved
        // and restored if it still exists. For example, with cell row 1 selected, adding a grade
        // line reselects row 1, and its materials and functions reappear.
        int celula = tblCelulas.getSelectedRow();
        mostrarItem();
        if (celula >= 0 && celula < tblCelulas.getRowCount()) {
            tblCelulas.setRowSelectionInterval(celula, celula);
        }
    }

    /**
     * What a Remover of the item's tabs takes out of the item (or of its cell chosen).
     */
    private void remover(ContatoTable tabela) {
        ItemCotacaoVendas item = itemSelecionado();
        if (item == null) {
            return;
        }
        // Rows are removed from the table first. Each branch then makes the table's remaining rows
        // the new content of the matching list, so the entity saves what the screen shows.
        tabela.deleteSelectedRowsFromStandardTableModel(true);
        if (tabela == tblGrade) {
            sincronizar(item.getGrade(), tabela);
        } else if (tabela == tblFichaTecnica) {
            sincronizar(item.getFichasTecnicas(), tabela);
        } else if (tabela == tblCelulas) {
            sincronizar(item.getCelulas(), tabela);
            // The removed cell may have been the selected one, so its materials and functions are
            // refreshed from the current selection.
            mostrarCelula();
        } else {
            ItemCelulaCotVendas celula = celulaSelecionada();
            if (celula != null) {
                // Materials and functions share this branch; which list is replaced depends on
                // which table was used.
                sincronizar(tabela == tblMateriais ? celula.getItemMatCelCotVendas() : celula.getItemFunCelCotVendas(), tabela);
            }
        }
    }

    /**
     * A tab of the item with a table and its add and remove buttons (and the field they work
     * from, if any).
     */
    private void addTabItem(String titulo, ContatoTable tabela, String nome, javax.swing.JComponent campo) {
        // nome gives the button names; for example, "Grade" yields btnAdicionarGrade and
        // btnRemoverGrade. The lambdas capture tabela, so adicionar and remover tell the tabs
        // apart by table identity.
        ContatoButton adicionar = new ContatoButton("Adicionar");
        adicionar.setName("btnAdicionar" + nome);
        adicionar.addActionListener(e -> adicionar(tabela));
        ContatoDeleteButton remover = new ContatoDeleteButton();
        remover.setName("btnRemover" + nome);
        remover.addActionListener(e -> remover(tabela));
        // campo is the extra field shown with the table; only the technical sheet tab passes one,
        // the model search panel.
        tabItem.addTab(titulo, PainelTabela.comBotoes(tabela, true, campo, adicionar, remover));
    }

    public ContatoTabbedPane getTabPagePedido() {
        return tabPagePedido;
    }

    public ContatoPanel getPnlPedido() {
        return pnlPedido;
    }

    public ContatoDateTextField getTxtDataEmissao() {
        return txtDataEmissao;
    }

    public ContatoDateTextField getTxtDataSaida() {
        return txtDataSaida;
    }

    public ContatoDateTextField getTxtDataValProposta() {
        return txtDataValProposta;
    }

    public ContatoLongTextField getTxtPrazoEntrega() {
        return txtPrazoEntrega;
    }

    /**
     * With the screen locked, lets the dates and payment terms of the quotation be changed (used
     * when a quotation is divided).
     */
    public void habilitarCampos() {
        txtDataEmissao.setEnabled(true);
        txtDataSaida.setEnabled(true);
        txtDataValProposta.setEnabled(true);
        pnlCondicoesPagamento.setEnabled(true);
    }

    /**
     * The expected shipping and the validity of the proposal cannot come before the issue: they
     * take the issue date then.
     */
    public void verificarData() {
        // With no issue date, nothing is checked. For example, issue on the 10th and shipping on
        // the 8th moves shipping to the 10th. Empty shipping or validity dates stay empty.
        Date emissao = txtDataEmissao.getCurrentDate();
        if (emissao == null) {
            return;
        }
        if (txtDataSaida.getCurrentDate() != null && txtDataSaida.getCurrentDate().before(emissao)) {
            txtDataSaida.setCurrentDate(emissao);
        }
        if (txtDataValProposta.getCurrentDate() != null && txtDataValProposta.getCurrentDate().before(emissao)) {
            txtDataValProposta.setCurrentDate(emissao);
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null entity leaves the screen untouched.
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataSaida.setCurrentDate(vo.getDataPrevisaoSaida());
            txtDataValProposta.setCurrentDate(vo.getDataValidadeProposta());
            // The entity holds the delivery term as a number type read through longValue, while
            // the field holds a Long; null is kept as null.
            txtPrazoEntrega.setLong(vo.getPrazoEntrega() == null ? null : vo.getPrazoEntrega().longValue());
            pnlCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            pnlCondicoesPagamento.setAndShowCurrentObject(vo.getCondicoesPagamento());
            pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            pnlSituacao.setAndShowCurrentObject(vo.getSituacaoCotacaoVendas());
            txtValorFrete.setDouble(vo.getValorFrete());
            tblItens.addRows(vo.getItemCotacaoVendas(), false);
            // The total shown is the stored one and is not recomputed here. It is recomputed in
            // screenToCurrentObject and whenever an item is edited or removed.
            txtValorTotal.setDouble(vo.getValorTotal());
            setEmpresaCurrentObject(vo.getEmpresa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The dates are clamped before being read below, so the entity never gets a shipping or
        // validity date earlier than the issue date.
        verificarData();
        // The entity already loaded is updated in place, so the values this screen doesn't show
        // are kept. A new CotacaoVendas is built only when none is loaded.
        CotacaoVendas vo = currentObject instanceof CotacaoVendas ? (CotacaoVendas) currentObject : new CotacaoVendas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataPrevisaoSaida(txtDataSaida.getCurrentDate());
        vo.setDataValidadeProposta(txtDataValProposta.getCurrentDate());
        // intValue keeps only the low 32 bits, so a number of days beyond int range would wrap.
        vo.setPrazoEntrega(txtPrazoEntrega.getLong() == null ? null : txtPrazoEntrega.getLong().intValue());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlCliente.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) pnlCondicoesPagamento.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setSituacaoCotacaoVendas((SituacaoCotacaoVendas) pnlSituacao.getCurrentObject());
        vo.setValorFrete(txtValorFrete.getDouble());
        // The logged company is set only on a quotation that has none, so editing never moves a
        // quotation to another company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The items become a new list built from the table's rows.
        vo.setItemCotacaoVendas(new ArrayList<ItemCotacaoVendas>(tblItens.getObjects()));
        // The saved total is recomputed from the freight and the item lines rather than read from
        // the read-only field; the field receives the same value.
        vo.setValorTotal(atualizarTotal());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCotacaoVendas();
    }

    @Override
    public void getFirstFocus() {
        pnlCliente.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new quotation starts issued and shipping today. The validity date is left empty.
        txtDataEmissao.setCurrentDate(new Date());
        txtDataSaida.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the entity rather than the fields, so it sees what screenToCurrentObject last
        // wrote. It stops at the first missing value and focuses its field. Representative,
        // carrier, situation and validity are not required here.
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getUnidadeFatCliente() == null) {
            ContatoDialogsHelper.showError("Informe o cliente.");
            pnlCliente.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getDataPrevisaoSaida() == null) {
            ContatoDialogsHelper.showError("Campo Data de Previsão de Saída é Obrigatório!");
            txtDataSaida.requestFocus();
            return false;
        }
        if (vo.getCondicoesPagamento() == null) {
            ContatoDialogsHelper.showError("Informe a condição de pagamento.");
            pnlCondicoesPagamento.requestFocus();
            return false;
        }
        if (vo.getItemCotacaoVendas().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item na cotação.");
            // The error switches to the "Pedido" tab, where items are added.
            tabPagePedido.setSelectedComponent(pnlPedido);
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarItem)) {
            // A new line starts with quantity 1 and unit value 0, so its total is 0 and the
            // quotation total needs no recomputation. The product field is then cleared for the
            // next one.
            Produto produto = (Produto) pnlProduto.getCurrentObject();
            if (produto == null) {
                ContatoDialogsHelper.showError("Informe o produto.");
                pnlProduto.requestFocus();
                return;
            }
            ItemCotacaoVendas item = new ItemCotacaoVendas();
            item.setProduto(produto);
            item.setQuantidadeTotal(1.0);
            item.setValorUnitario(0.0);
            item.setValorTotalComImpostos(0.0);
            tblItens.addRow(item);
            pnlProduto.clearScreen();
        } else if (e.getSource().equals(btnDividirCotacao)) {
            // Hands the loaded quotation, which may be null, to the division wizard.
            DivisaoCotacaoWizardFrame.showDialog((CotacaoVendas) currentObject);
        } else if (e.getSource().equals(btnAtualizarComissao) && currentObject != null) {
            // A null result leaves the quotation as it was. Otherwise the returned quotation
            // replaces the current one and the whole screen is repainted from it.
            CotacaoVendas cotacao = AtualizarComissaoCotacaoPanel.showCotacao((CotacaoVendas) currentObject);
            if (cotacao != null) {
                currentObject = cotacao;
                currentObjectToScreen();
            }
        } else if (e.getSource().equals(btnRemoverItem)) {
            tblItens.deleteSelectedRowsFromStandardTableModel(true);
            // Removed lines no longer count, so the total is summed again over the lines left.
            atualizarTotal();
        }
    }

    /**
     * Sums the freight and every item's total with taxes, counting nulls as 0, then shows the sum
     * and returns it. For example, freight 10.00 with lines of 25.50 and 4.50 gives 40.00.
     */
    private Double atualizarTotal() {
        double total = txtValorFrete.getDouble() == null ? 0.0 : txtValorFrete.getDouble();
        for (Object o : tblItens.getObjects()) {
            ItemCotacaoVendas item = (ItemCotacaoVendas) o;
            total += item.getValorTotalComImpostos() == null ? 0.0 : item.getValorTotalComImpostos();
        }
        txtValorTotal.setDouble(total);
        return total;
    }

    /**
     * Eight columns: 0 is the 1-based row position, 1 to 3 are the product's identifier, auxiliary
     * code and name, 4 is the commission percentage, 5 and 6 are quantity and unit value, and 7 is
     * the line total. Columns 4 to 7 report Double.
     */
    private static class ItemCotacaoTableModel extends StandardTableModel {

        ItemCotacaoTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex >= 4 ? Double.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only quantity and unit value can be typed; the line total is always derived from
            // them.
            return columnIndex == 5 || columnIndex == 6;
        }

        @Override
        public int getColumnCount() {
            return 8;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemCotacaoVendas item = (ItemCotacaoVendas) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    // Gives the position in the table, not a stored value, so the numbers shift
                    // when a line above is removed.
                    return rowIndex + 1;
                case 1:
                    return item.getProduto().getIdentificador();
                case 2:
                    return item.getProduto().getCodigoAuxiliar();
                case 3:
                    return item.getProduto().getNome();
                case 4:
                    return item.getPercComissao();
                case 5:
                    return item.getQuantidadeTotal();
                case 6:
                    return item.getValorUnitario();
                case 7:
                    return item.getValorTotalComImpostos();
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // Edits to any other column are ignored and return before the total is touched. The
            // incoming value is cast to Double, so a value of another class throws
            // ClassCastException.
            ItemCotacaoVendas item = (ItemCotacaoVendas) getObject(rowIndex);
            if (columnIndex == 5) {
                item.setQuantidadeTotal((Double) aValue);
            } else if (columnIndex == 6) {
                item.setValorUnitario((Double) aValue);
            } else {
                return;
            }
            // A null quantity or unit value counts as 0, so the line total becomes 0.00 rather
            // than failing.
            double quantidade = item.getQuantidadeTotal() == null ? 0.0 : item.getQuantidadeTotal();
            double unitario = item.getValorUnitario() == null ? 0.0 : item.getValorUnitario();
            // Rounds to cents, half up. For example, quantity 3 at 0.125 gives 0.375, which is
            // 37.5 cents; Math.round makes that 38, stored as 0.38.
            item.setValorTotalComImpostos(Math.round(quantidade * unitario * 100.0) / 100.0);
        }
    }

    /**
     * The top two grid rows hold the identifier, dates and delivery term. The tabbed pane spans
     * six columns in row 2. Freight, total and the two quotation buttons sit in rows 3 and 4.
     */
    private void initComponents() {
        tabPagePedido = new ContatoTabbedPane();
        pnlCotacao = new ContatoPanel();
        pnlPedido = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblDataSaida = new ContatoLabel();
        txtDataSaida = new ContatoDateTextField();
        lblDataValidade = new ContatoLabel();
        txtDataValProposta = new ContatoDateTextField();
        lblPrazoEntrega = new ContatoLabel();
        txtPrazoEntrega = new ContatoLongTextField();
        pnlCliente = new UnidadeFatClienteSearchFrame();
        pnlCondicoesPagamento = new SearchEntityFrame();
        pnlRepresentante = new SearchEntityFrame();
        pnlTransportador = new SearchEntityFrame();
        pnlSituacao = new SearchEntityFrame();
        pnlProduto = new ProdutoSearchFrame();
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        btnDividirCotacao = new ContatoButton();
        btnAtualizarComissao = new ContatoButton();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        tabItem = new ContatoTabbedPane();
        tblGrade = new ContatoTable();
        tblFichaTecnica = new ContatoTable();
        pnlModeloFichaTecnica = new SearchEntityFrame();
        tblCelulas = new ContatoTable();
        tblMateriais = new ContatoTable();
        tblFuncoes = new ContatoTable();
        lblValorFrete = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField(2);
        lblValorTotal = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField(2);

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataEmissao.setText("Data Emissão");
        add(lblDataEmissao, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataEmissao, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataSaida.setText("Previsão Saída");
        add(lblDataSaida, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataSaida, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataValidade.setText("Validade Proposta");
        add(lblDataValidade, constraints(3, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataValProposta, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));
        lblPrazoEntrega.setText("Prazo Entrega (dias)");
        add(lblPrazoEntrega, constraints(4, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtPrazoEntrega, constraints(4, 1, 1, new Insets(0, 5, 0, 0)));

        pnlCotacao.setLayout(new GridBagLayout());
        pnlCliente.setBorder(BorderFactory.createTitledBorder("Cliente"));
        pnlCotacao.add(pnlCliente, constraints(0, 0, 1, new Insets(3, 5, 0, 0)));
        pnlCondicoesPagamento.setBorder(BorderFactory.createTitledBorder("Condição de Pagamento"));
        pnlCotacao.add(pnlCondicoesPagamento, constraints(0, 1, 1, new Insets(3, 5, 0, 0)));
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder("Representante"));
        pnlCotacao.add(pnlRepresentante, constraints(0, 2, 1, new Insets(3, 5, 0, 0)));
        pnlTransportador.setBorder(BorderFactory.createTitledBorder("Transportador"));
        pnlCotacao.add(pnlTransportador, constraints(0, 3, 1, new Insets(3, 5, 0, 0)));
        pnlSituacao.setBorder(BorderFactory.createTitledBorder("Situação"));
        GridBagConstraints c = constraints(0, 4, 1, new Insets(3, 5, 0, 0));
        // Giving the last panel the spare height keeps the search panels packed at the top of the
        // page.
        c.weighty = 1.0;
        pnlCotacao.add(pnlSituacao, c);
        tabPagePedido.addTab("Cotação", pnlCotacao);

        pnlPedido.setLayout(new GridBagLayout());
        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        pnlPedido.add(pnlProduto, constraints(0, 0, 2, new Insets(3, 5, 0, 0)));
        btnAdicionarItem.setText("Adicionar Item");
        pnlPedido.add(btnAdicionarItem, constraints(0, 1, 1, new Insets(3, 5, 0, 0)));
        btnRemoverItem.setText("Remover Item");
        pnlPedido.add(btnRemoverItem, constraints(1, 1, 1, new Insets(3, 5, 0, 0)));
        // Minimum and preferred sizes are both set so the item table keeps at least 500 by 200
        // pixels when the window shrinks.
        scrollItens.setMinimumSize(new Dimension(500, 200));
        scrollItens.setPreferredSize(new Dimension(500, 200));
        scrollItens.setViewportView(tblItens);
        c = constraints(0, 2, 2, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlPedido.add(scrollItens, c);
        // Tabs are added in the order Grade, Ficha Técnica, Células, Materiais da Célula, Funções
        // da Célula. The border below is set before the field is handed to its tab.
        addTabItem("Grade", tblGrade, "Grade", null);
        pnlModeloFichaTecnica.setBorder(BorderFactory.createTitledBorder("Modelo de Ficha Técnica"));
        addTabItem("Ficha Técnica", tblFichaTecnica, "FichaTecnica", pnlModeloFichaTecnica);
        addTabItem("Células", tblCelulas, "Celula", null);
        addTabItem("Materiais da Célula", tblMateriais, "Material", null);
        addTabItem("Funções da Célula", tblFuncoes, "Funcao", null);
        c = constraints(0, 3, 2, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlPedido.add(tabItem, c);
        tabPagePedido.addTab("Pedido", pnlPedido);

        // Only the tabbed pane gets fill and weights at this level, so it takes all the spare
        // space of the screen.
        c = constraints(0, 2, 6, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabPagePedido, c);

        lblValorFrete.setText("Valor Frete");
        add(lblValorFrete, constraints(0, 3, 1, new Insets(3, 5, 0, 0)));
        add(txtValorFrete, constraints(0, 4, 1, new Insets(0, 5, 5, 0)));
        lblValorTotal.setText("Valor Total");
        add(lblValorTotal, constraints(1, 3, 1, new Insets(3, 5, 0, 0)));
        add(txtValorTotal, constraints(1, 4, 1, new Insets(0, 5, 5, 0)));
        btnDividirCotacao.setText("Dividir Cotação");
        add(btnDividirCotacao, constraints(2, 4, 1, new Insets(0, 5, 5, 0)));
        btnAtualizarComissao.setText("Atualizar Comissão");
        add(btnAtualizarComissao, constraints(3, 4, 1, new Insets(0, 5, 5, 0)));
    }

    /**
     * Builds a constraint anchored at the top left with no fill and zero weights. Callers set fill
     * and weights themselves when a cell must grow.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
