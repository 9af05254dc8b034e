/*
 * Swing panel that lists the products of a price table (TabelaPrecoBase) together with their stock
 * quantity. "Carregar Dados" clears the grid, checks that a price table (and, if filtered, a stock
 * center) is chosen, fetches stock balances for the logged company and builds one row map per
 * price-table product. Choosing a product in the product finder does one of three things: it
 * selects that product's existing row, appends a row if the product belongs to the price table, or
 * shows an info message. "Recarregar Valores" queries balances again row by row. The display
 * checkboxes rebuild the column model. setTabelaPrecoBase must be called before any load, because
 * every load path validates that the table is set.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseEstoqueColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseEstoqueTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The panel is its own listener for both buttons, the product finder and the eight display
 * checkboxes, so each handler tells the sources apart by comparing the event source.
 */
public class TabelaBasePrecosEstoqueFrame extends JPanel implements ActionListener, EntityChangedListener, ItemListener {

    /**
     * Price table whose products define the grid rows. It stays null until setTabelaPrecoBase is
     * called, and isValidBefore blocks every load while it is null.
     */
    private TabelaPrecoBase tabelaPrecoBase;
    private TLogger logger = TLogger.get(TabelaBasePrecosEstoqueFrame.class);

    /**
     * initComponents must run first because it creates every widget. initTable and initFields
     * register listeners on those fields and would hit null references if they ran earlier.
     */
    public TabelaBasePrecosEstoqueFrame() {
        initComponents();
        initTable();
        initFields();
    }

    private void initTable() {
        // Registers each search panel with the checkbox that enables its filter.
        chcFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        // Only the product finder notifies this panel. The stock center selection is instead read
        // on demand by getSaldosEstoque and isValidBefore.
        pnlProduto.addEntityChangedListener(this);
        btnCarregarDados.addActionListener(this);
        btnRecarregarValores.addActionListener(this);
        putClientProperty("ACCESS", -10);
        // Replaces the designer's placeholder DefaultTableModel. The no-argument column model is
        // the starting layout used until a display checkbox is toggled.
        tblProdutosEstoque.setModel(new ProdutoTabBaseEstoqueTableModel(null));
        tblProdutosEstoque.setColumnModel(new ProdutoTabBaseEstoqueColumnModel());
    }

    private void initFields() {
        // All eight display checkboxes share the single itemStateChanged handler, which rebuilds
        // the whole column model.
        chkExibirEspecie.addItemListener(this);
        chkExibirSubEspecie.addItemListener(this);
        chkExibirFabricante.addItemListener(this);
        chkExibirPercMinino.addItemListener(this);
        chkExibirPercMaximo.addItemListener(this);
        chkExibirPercMargemLucro.addItemListener(this);
        chkExibirQtdVsVrVenda.addItemListener(this);
        chkExibirQtdVsVrCusto.addItemListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoPanel10 = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblProdutosEstoque = new ContatoTable();
        contatoPanel11 = new ContatoPanel();
        chcFiltrarCentroEstoque = new ContatoCheckBox();
        pnlCentroEstoque = new SearchEntityFrame();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        btnRecarregarValores = new ContatoButton();
        btnCarregarDados = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        chkExibirEspecie = new ContatoCheckBox();
        chkExibirSubEspecie = new ContatoCheckBox();
        chkExibirFabricante = new ContatoCheckBox();
        chkExibirPercMinino = new ContatoCheckBox();
        chkExibirPercMaximo = new ContatoCheckBox();
        chkExibirPercMargemLucro = new ContatoCheckBox();
        chkExibirQtdVsVrVenda = new ContatoCheckBox();
        chkExibirQtdVsVrCusto = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane2.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(700, 292));

        // Placeholder model generated by the form designer. initTable overwrites it right after
        // construction.
        tblProdutosEstoque.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblProdutosEstoque);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel10.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);

        chcFiltrarCentroEstoque.setText("Filtrar por Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 35;
        contatoPanel10.add(chcFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 35;
        contatoPanel10.add(pnlCentroEstoque, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar por produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 35;
        contatoPanel10.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 35;
        contatoPanel10.add(pnlProduto, gridBagConstraints);

        btnRecarregarValores.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregarValores.setText("Recarregar Valores");
        btnRecarregarValores.setMinimumSize(new java.awt.Dimension(151, 20));
        btnRecarregarValores.setPreferredSize(new java.awt.Dimension(151, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        contatoPanel1.add(btnRecarregarValores, gridBagConstraints);

        btnCarregarDados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCarregarDados.setText("Carregar Dados");
        btnCarregarDados.setMinimumSize(new java.awt.Dimension(151, 20));
        btnCarregarDados.setPreferredSize(new java.awt.Dimension(151, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        contatoPanel1.add(btnCarregarDados, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 35;
        contatoPanel10.add(contatoPanel1, gridBagConstraints);

        chkExibirEspecie.setText("Exibir Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        contatoPanel2.add(chkExibirEspecie, gridBagConstraints);

        chkExibirSubEspecie.setText("Exibir Sub-Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        contatoPanel2.add(chkExibirSubEspecie, gridBagConstraints);

        chkExibirFabricante.setText("Exibir Fabricante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        contatoPanel2.add(chkExibirFabricante, gridBagConstraints);

        chkExibirPercMinino.setText("Exibir % Mínimo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        contatoPanel2.add(chkExibirPercMinino, gridBagConstraints);

        chkExibirPercMaximo.setText("Exibir % Máximo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        contatoPanel2.add(chkExibirPercMaximo, gridBagConstraints);

        chkExibirPercMargemLucro.setText("Exibir % Margem Lucro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        contatoPanel2.add(chkExibirPercMargemLucro, gridBagConstraints);

        chkExibirQtdVsVrVenda.setText("Exibir Qtd vs Vr Venda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        contatoPanel2.add(chkExibirQtdVsVrVenda, gridBagConstraints);

        chkExibirQtdVsVrCusto.setText("Exibir Qtd vs Vr Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel2.add(chkExibirQtdVsVrCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 35;
        contatoPanel10.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The content panel spans the remaining grid and fills both directions, so the products
        // table grows with the panel.
        add(contatoPanel10, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any source other than the two buttons is ignored.
        if (e.getSource().equals(btnCarregarDados)) {
            carregarDados();
        } else if (e.getSource().equals(btnRecarregarValores)) {
            recarregarValores();
        }
    }

    private void carregarDados() {
        try {
            // The grid is cleared before validation, so a failed check or a query error leaves it
            // empty rather than showing stale rows.
            tblProdutosEstoque.clear();
            if (isValidBefore()) {
                // Passes null as the product. The returned list is then matched to every
                // price-table product by id in addProdutoInTable.
                List saldosEstoque = getSaldosEstoque(null);
                carregarDados(getTabelaPrecoBase(), saldosEstoque);
            }
        } catch (ExceptionService ex) {
            // The error is logged with its class and the user sees a generic dialog. The grid
            // stays cleared.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os dados");
        }
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    /**
     * Builds the balance query for the current date and the logged company, with that company as
     * both range bounds. The given product is likewise both lower and upper bound. When the center
     * filter is checked, the selected center is also used for both bounds and the per-center query
     * runs. Otherwise the query covers products without a center restriction. Both branches
     * request quantities only, for centers of the own-property type.
     */
    private List getSaldosEstoque(Produto produto) throws ExceptionService {
        CentroEstoque centro = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // A product passed in is dropped unless the product filter is checked. For example,
        // recarregarValores passes each row's product, but with "Filtrar por produto" unchecked
        // every row issues the same null-product query.
        if (!this.chcFiltrarProduto.isSelected() && produto != null) {
            produto = null;
        }
        if (chcFiltrarCentroEstoque.isSelected()) {
            return SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueListaBasico(produto,
                    produto, null, null, new Date(),
                    centro, centro,
                    empresa, empresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        } else {
            return SaldoEstoqueUtilities.findSaldoProdutoListaBasico(produto, produto,
                    new Date(), empresa, empresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        }
    }

    /**
     * Adds one row for each price-table product, in the table's own order, even when no balance
     * matches (that row then lacks "QTD_ESTOQUE"). The parameter shadows the field of the same
     * name.
     */
    private void carregarDados(final TabelaPrecoBase tabelaPrecoBase, List saldosEstoque) {
        List aux = new LinkedList();
        for (TabelaPrecoBaseProduto t : tabelaPrecoBase.getProdutos()) {
            aux.add(addProdutoInTable(t, saldosEstoque));
        }
        tblProdutosEstoque.addRows(aux, false);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only the product finder is handled. Its changed object is cast to Produto.
        if (source.equals(pnlProduto)) {
            Produto p = (Produto) change;
            addProduto(p);
        }
    }

    /**
     * The order of checks matters. Validation comes first, then an already listed product only
     * gets its row selected, then a product in the price table gets a new row. Only when both
     * lookups fail is the info message shown.
     */
    private void addProduto(Produto p) {
        try {
            if (!isValidBefore()) {
                return;
            }
            if (containsProdutoInTable(p)) {
                return;
            }
            if (containsProdutoTabelaPreco(p)) {
                return;
            }
            DialogsHelper.showInfo("Produto não existe na tabela de preço.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        }
    }

    /**
     * Linear scan over the row maps. The counter i tracks the row index so the first matching row
     * can be selected. Each row is expected to hold its TabelaPrecoBaseProduto under "item".
     */
    private boolean containsProdutoInTable(Produto p) {
        int i = 0;
        for (Object o : tblProdutosEstoque.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            if (t.getProduto().equals(p)) {
                tblProdutosEstoque.setSelectRows(i, i);
                return true;
            }
            i++;
        }
        return false;
    }

    /**
     * Each failed check shows its own error dialog and returns false. Callers simply stop without
     * loading.
     */
    private boolean isValidBefore() {
        if (this.getTabelaPrecoBase() == null) {
            DialogsHelper.showError("Selecione uma tabela de preços.");
            return false;
        }
        // A missing center only matters while the center filter is checked. With the filter off,
        // getSaldosEstoque never uses the center.
        if (chcFiltrarCentroEstoque.isSelected()
                && pnlCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showError("Selecione um centro de estoque.");
            return false;
        }
        return true;
    }

    /**
     * Uses the first price-table entry whose product equals p. It appends a single row whose
     * balance comes from a query for p, which getSaldosEstoque may widen to all products when the
     * product filter is off.
     */
    private boolean containsProdutoTabelaPreco(Produto p) throws ExceptionService {
        for (TabelaPrecoBaseProduto t : tabelaPrecoBase.getProdutos()) {
            if (t.getProduto().equals(p)) {
                tblProdutosEstoque.addRow(addProdutoInTable(t, getSaldosEstoque(p)));
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps a price-table item in a row map. "QTD_ESTOQUE" is taken from the first balance whose
     * product id equals the item's product id, and later entries with the same id are ignored.
     * Example: with balances [{id 7, qty null}, {id 9, qty 3.0}], an item for product 9 gets 3.0,
     * product 7 gets 0.0 and product 5 gets no "QTD_ESTOQUE" key at all.
     */
    private HashMap addProdutoInTable(TabelaPrecoBaseProduto p, List saldosEstoque) {
        HashMap h = new HashMap();
        h.put("item", p);
        for (Object o : saldosEstoque) {
            SaldoEstoqueGeralBasico s = (SaldoEstoqueGeralBasico) o;
            Long idProduto = s.getIdProduto();
            Double saldo = s.getQuantidade();
            // Compares the primitive longValue results, because == on two Long objects would
            // compare references, not ids.
            if (idProduto.longValue() == p.getProduto().getIdentificador().longValue()) {
                // A null quantity is stored as 0.0, so a matched product always carries a numeric
                // quantity.
                h.put("QTD_ESTOQUE", saldo != null ? saldo : 0.0);
                break;
            }
        }
        return h;
    }

    /**
     * Rebuilds a row map for every row currently shown, running one balance query per row. A row
     * whose query throws is logged and left out of the rebuilt list, and the remaining rows are
     * still processed.
     */
    private void recarregarValores() {
        List produtos = new ArrayList();
        for (Object o : tblProdutosEstoque.getObjects()) {
            try {
                HashMap h = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
                produtos.add(addProdutoInTable(t, getSaldosEstoque(t.getProduto())));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
        // The rebuilt maps, holding refreshed quantities, are handed to the table in their
        // original row order.
        tblProdutosEstoque.addRows(produtos, false);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Any of the eight display checkboxes triggers a rebuild. Other item sources are ignored.
        if (e.getSource().equals(this.chkExibirEspecie)
                || e.getSource().equals(this.chkExibirSubEspecie)
                || e.getSource().equals(this.chkExibirFabricante)
                || e.getSource().equals(this.chkExibirPercMinino)
                || e.getSource().equals(this.chkExibirPercMaximo)
                || e.getSource().equals(this.chkExibirPercMargemLucro)
                || e.getSource().equals(this.chkExibirQtdVsVrVenda)
                || e.getSource().equals(this.chkExibirQtdVsVrCusto)) {
            ocultarExibirColunas();
        }
    }

    /**
     * A fresh column model is built from the current state of all eight checkboxes. The visible
     * columns therefore depend only on the final checkbox states, not on the order they were
     * toggled.
     */
    private void ocultarExibirColunas() {
        tblProdutosEstoque.setColumnModel(new ProdutoTabBaseEstoqueColumnModel(
                chkExibirEspecie.isSelected(),
                chkExibirSubEspecie.isSelected(),
                chkExibirFabricante.isSelected(),
                chkExibirPercMinino.isSelected(),
                chkExibirPercMaximo.isSelected(),
                chkExibirPercMargemLucro.isSelected(),
                chkExibirQtdVsVrVenda.isSelected(),
                chkExibirQtdVsVrCusto.isSelected()));
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCarregarDados;
    private ContatoButton btnRecarregarValores;
    /**
     * Read at query time by isValidBefore and getSaldosEstoque to decide whether the stock center
     * selection applies.
     */
    private ContatoCheckBox chcFiltrarCentroEstoque;
    /**
     * Read in getSaldosEstoque. When unchecked, any product passed in is replaced by null before
     * querying.
     */
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chkExibirEspecie;
    private ContatoCheckBox chkExibirFabricante;
    private ContatoCheckBox chkExibirPercMargemLucro;
    private ContatoCheckBox chkExibirPercMaximo;
    private ContatoCheckBox chkExibirPercMinino;
    private ContatoCheckBox chkExibirQtdVsVrCusto;
    private ContatoCheckBox chkExibirQtdVsVrVenda;
    private ContatoCheckBox chkExibirSubEspecie;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Its current object is the stock center used for both bounds of the per-center balance query.
     */
    private SearchEntityFrame pnlCentroEstoque;
    /**
     * Only used as a finder. Each product it returns reaches addProduto through objectFindChanged.
     */
    private SearchEntityFrame pnlProduto;
    /**
     * Each row is a HashMap holding the TabelaPrecoBaseProduto under "item" and, when a balance
     * matched, the quantity under "QTD_ESTOQUE".
     */
    private ContatoTable tblProdutosEstoque;
    // End of variables declaration//GEN-END:variables
}
