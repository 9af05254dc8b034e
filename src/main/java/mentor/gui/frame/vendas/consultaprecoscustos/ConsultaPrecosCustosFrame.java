/*
 * Builds a panel in which a product search fills a product list, and selecting one product fills
 * three read-only tables. Those tables show the sale price of each active price table entry, stock
 * balances for the logged company, and the product's last entries from third-party notes. The
 * constructor first creates the components, then attaches models and listeners, then applies the
 * cost flag, because each step uses what the one before it built. Three check boxes rebuild only
 * the column models of the detail tables and leave their rows untouched. All loading runs inside
 * Swing listeners, so it happens on the event thread.
 */
package mentor.gui.frame.vendas.consultaprecoscustos;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraTableModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosEstColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosEstTableModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosProdColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosVendaColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosVendaTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Prices and costs of the products found: the sale price in each active price table (with margin
 * and cost), the stock of each company and stock centre with its average cost, and the last
 * purchases. The cost columns can be hidden.
 */
public class ConsultaPrecosCustosFrame extends JPanel implements ActionListener {

    /**
     * Logs each failure of a product load before the error dialog is shown.
     */
    private static final TLogger logger = TLogger.get(ConsultaPrecosCustosFrame.class);

    /**
     * Passed to getUltimasEntradasProd as the number of entries to fetch for the purchases table.
     */
    private static final int NR_ULTIMAS_COMPRAS = 10;

    private ContatoButton btnPesquisarProdutos;
    protected ContatoCheckBox chcExibirUltPrecoCompra;
    protected ContatoCheckBox chcExibirUltimoValorCompra;
    protected ContatoCheckBox chcExibirValorCusto;
    private JScrollPane scrollEstoque;
    private JScrollPane scrollPrecosVendas;
    private JScrollPane scrollProdutos;
    private JScrollPane scrollUltimasCompras;
    protected ContatoTable tblEstoque;
    protected ContatoTable tblPrecosVendas;
    private ContatoTable tblProdutos;
    protected ContatoTable tblUltimasCompras;

    public ConsultaPrecosCustosFrame() {
        // initComponents must run first, because initTables and exibirValorCusto call methods on
        // the fields it creates, and those fields are null before it runs.
        initComponents();
        initTables();
        // Starts with costs shown. The column models of the three detail tables are set only here,
        // not in initTables.
        exibirValorCusto(true);
    }

    private void initTables() {
        // The table starts empty with a null list; rows arrive later through addRows.
        tblProdutos.setModel(new ProdutoTableModel(null));
        tblProdutos.setColumnModel(new ConsPrecoCustosProdColumnModel());
        tblProdutos.setReadOnly();
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Skipping adjusting events means the detail tables load once per finished
                // selection instead of at each step of a mouse drag.
                if (!e.getValueIsAdjusting()) {
                    // When getSelectedObject returns null, the detail tables are cleared and
                    // nothing is queried.
                    mostrarProduto((Produto) tblProdutos.getSelectedObject());
                }
            }
        });
        tblPrecosVendas.setModel(new ConsPrecoCustosVendaTableModel(null));
        tblEstoque.setModel(new ConsPrecoCustosEstTableModel(null));
        tblUltimasCompras.setModel(new ConsPrecoCustosCompraTableModel(null));
        tblPrecosVendas.setReadOnly();
        tblEstoque.setReadOnly();
        tblUltimasCompras.setReadOnly();
        // This panel is the single listener for the button and all three boxes; actionPerformed
        // tells them apart by event source.
        btnPesquisarProdutos.addActionListener(this);
        chcExibirValorCusto.addActionListener(this);
        chcExibirUltPrecoCompra.addActionListener(this);
        chcExibirUltimoValorCompra.addActionListener(this);
    }

    /**
     * Shows or hides the cost columns of the three tables.
     */
    public void exibirValorCusto(boolean exibir) {
        // setSelected fires no ActionEvent, so calling this method from actionPerformed does not
        // loop back into it; the call only keeps the box consistent with the flag.
        chcExibirValorCusto.setSelected(exibir);
        // Replacing the column model is how columns are shown or hidden here; the table models and
        // their rows stay the same.
        tblPrecosVendas.setColumnModel(new ConsPrecoCustosVendaColumnModel(exibir));
        tblEstoque.setColumnModel(new ConsPrecoCustosEstColumnModel(exibir));
        atualizarColunasCompras();
    }

    private void atualizarColunasCompras() {
        // Reads all three boxes at once, so the purchases columns reflect the cost, last purchase
        // price and last unit value settings together, whichever box changed.
        tblUltimasCompras.setColumnModel(new ConsPrecoCustosCompraColumnModel(chcExibirValorCusto.isSelected(),
                chcExibirUltPrecoCompra.isSelected(), chcExibirUltimoValorCompra.isSelected()));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProdutos)) {
            // The finder's result, or an empty list when it returns null, is passed to addRows, so
            // a null result needs no separate branch.
            List produtos = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
            tblProdutos.addRows(produtos == null ? new ArrayList() : produtos, false);
        } else if (e.getSource().equals(chcExibirValorCusto)) {
            // Passes the box's new state back so that the price and stock tables change their
            // columns too, not only the purchases table.
            exibirValorCusto(chcExibirValorCusto.isSelected());
        } else if (e.getSource().equals(chcExibirUltPrecoCompra) || e.getSource().equals(chcExibirUltimoValorCompra)) {
            // These two boxes affect only the purchases table, so only its column model is
            // rebuilt.
            atualizarColunasCompras();
        }
    }

    private void mostrarProduto(Produto produto) {
        // Clearing first means a null product or a failing query never leaves rows belonging to
        // the previously selected product.
        tblPrecosVendas.clear();
        tblEstoque.clear();
        tblUltimasCompras.clear();
        if (produto == null) {
            return;
        }
        try {
            // Tables load in the order sale prices, stock, purchases. If a later query throws, the
            // tables filled before it keep their rows and the rest stay empty.
            tblPrecosVendas.addRows(getPrecosVendas(produto), false);
            // Stock is read at the current date, with the logged company passed as both company
            // arguments and the product passed in both product positions.
            tblEstoque.addRows(SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, null, null, new Date(), null,
                    null, null, StaticObjects.getLogedEmpresa(), StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null), false);
            // The notes service is fetched from the Spring context on every load rather than kept
            // in a field.
            ServiceNotaFiscalTerceirosImpl service = Context.get(ServiceNotaFiscalTerceirosImpl.class);
            tblUltimasCompras.addRows(service.getUltimasEntradasProd(produto, StaticObjects.getLogedEmpresa(), NR_ULTIMAS_COMPRAS), false);
        } catch (ExceptionService | ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os preços e custos do produto: " + ex.getMessage());
        }
    }

    /** One row per active price table that holds the product. */
    private List<HashMap> getPrecosVendas(Produto produto) throws ExceptionDatabase {
        // Entries whose ativo is null or 1 are kept; entries whose ativo is 0 are skipped.
        List<HashMap> precos = new ArrayList<HashMap>();
        for (Object o : CoreDAOFactory.getInstance().getDAO(TabelaPrecoBaseProduto.class).findByCriteria("produto", produto,
                EnumConstantsCriteria.EQUAL.getValue())) {
            TabelaPrecoBaseProduto p = (TabelaPrecoBaseProduto) o;
            // A null ativo counts as active, and the null check comes first so the comparison
            // never unboxes null.
            if (p.getAtivo() != null && p.getAtivo() == 0) {
                continue;
            }
            // One map is built per entry, and its lowercase keys are the names any reader of these
            // rows has to use.
            HashMap h = new HashMap();
            h.put("identificador", p.getTabelaPrecoBase().getIdentificador());
            h.put("tabela", p.getTabelaPrecoBase().toString());
            h.put("margem", p.getMargemLucro());
            h.put("custo", p.getValorCusto());
            h.put("valor", p.getValorVenda());
            precos.add(h);
        }
        return precos;
    }

    /**
     * Read-only six-column view of the Produto search results. Because getColumnClass is not
     * overridden, each column's class comes from StandardTableModel.
     */
    private static class ProdutoTableModel extends StandardTableModel {

        ProdutoTableModel(List objects) {
            super(objects);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Produto p = (Produto) getObject(rowIndex);
            // The default branch returns null for any index past 5.
            switch (columnIndex) {
                case 0:
                    return p.getIdentificador();
                case 1:
                    return p.getCodigoAuxiliar();
                case 2:
                    return p.getNome();
                case 3:
                    return p.getUnidadeMedida();
                case 4:
                    return p.getEspecie();
                case 5:
                    return p.getSubEspecie();
                default:
                    return null;
            }
        }
    }

    private void initComponents() {
        btnPesquisarProdutos = new ContatoButton();
        chcExibirValorCusto = new ContatoCheckBox();
        chcExibirUltPrecoCompra = new ContatoCheckBox();
        chcExibirUltimoValorCompra = new ContatoCheckBox();
        scrollProdutos = new JScrollPane();
        tblProdutos = new ContatoTable();
        scrollPrecosVendas = new JScrollPane();
        tblPrecosVendas = new ContatoTable();
        scrollEstoque = new JScrollPane();
        tblEstoque = new ContatoTable();
        scrollUltimasCompras = new JScrollPane();
        tblUltimasCompras = new ContatoTable();

        // In this GridBagLayout, row 0 holds the button and the three boxes side by side, and rows
        // 1 to 4 each hold one table.
        setLayout(new GridBagLayout());

        btnPesquisarProdutos.setText("Pesquisar Produtos");
        add(btnPesquisarProdutos, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        chcExibirValorCusto.setText("Exibir Valor de Custo");
        add(chcExibirValorCusto, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        chcExibirUltPrecoCompra.setText("Exibir Último Preço de Compra");
        add(chcExibirUltPrecoCompra, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        chcExibirUltimoValorCompra.setText("Exibir Último Valor Unitário de Compra");
        add(chcExibirUltimoValorCompra, constraints(3, 0, 1, new Insets(5, 5, 0, 0)));

        // Each table area spans the four cells of row 0.
        add(scroll(scrollProdutos, tblProdutos, "Produtos"), tableConstraints(1));
        add(scroll(scrollPrecosVendas, tblPrecosVendas, "Preços de Venda"), tableConstraints(2));
        add(scroll(scrollEstoque, tblEstoque, "Estoque"), tableConstraints(3));
        add(scroll(scrollUltimasCompras, tblUltimasCompras, "Últimas Compras"), tableConstraints(4));
    }

    private static JScrollPane scroll(JScrollPane scroll, ContatoTable table, String titulo) {
        scroll.setBorder(BorderFactory.createTitledBorder(titulo));
        // Setting the same minimum and preferred size lets GridBagLayout fall back to 500 by 120
        // instead of collapsing the area when space is short.
        scroll.setMinimumSize(new Dimension(500, 120));
        scroll.setPreferredSize(new Dimension(500, 120));
        scroll.setViewportView(table);
        return scroll;
    }

    private static GridBagConstraints tableConstraints(int y) {
        GridBagConstraints c = constraints(0, y, 4, new Insets(5, 5, 0, 5));
        // Filling both directions with weights of 1 lets the four table areas grow with the
        // window, each taking an equal share of the extra height.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        return c;
    }

    /**
     * Base constraints anchored north-west, so a control narrower than its cell sits at the cell's
     * top left.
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
