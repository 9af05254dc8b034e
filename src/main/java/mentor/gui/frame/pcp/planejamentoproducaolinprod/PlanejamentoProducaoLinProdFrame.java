/*
 * Swing form for a production-line planning of one production period. The items table holds
 * ItemPlanejamentoProdLinProd rows. Selecting a row fills two detail tabs with that item's planned
 * orders and its order grades, and editing a row recomputes its quantity to produce. Grades are
 * added one at a time, order grades are picked with a finder, and gerarOrdens turns each planned
 * order row without an order into a saved production order, then saves the planning. The options
 * menu opens the dates dialog, fills the items' package labels and prints them.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar.TempEtiqItemEmbProduto;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanProdLinProdGrPedColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanProdLinProdGrPedTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanejProdLinProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanejProdLinProdTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanejProdOSLinProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanejProdOSLinProdTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.OSPlanProdLinColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.OSPlanProdLinTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.planejamentoprodlinprod.PlanejProdLinProdUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Production planning of the production line for a production period: the products (grades) to
 * make with the quantities that base them (orders, stock, reorder point, or a quantity typed by
 * hand) and the quantity to produce, and the orders planned for each (route, formulation, start and
 * quantity, chosen in the item's rows). "Gerar Ordens" creates the production order of each planned
 * row that has none yet.
 */
public class PlanejamentoProducaoLinProdFrame extends BasePanel implements OptionMenuClass {

    /**
     * Receives the errors caught in gerarOrdens and informarEtiquetas.
     */
    private static final TLogger logger = TLogger.get(PlanejamentoProducaoLinProdFrame.class);

    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlPeriodoProducao;
    private ContatoCheckBox chcSimulacao;
    private GradeCorSearchFrame pnlGradeCor;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoButton btnGerarOrdens;
    /**
     * Planning items; screenToCurrentObject rebuilds the planning's item list from these rows.
     */
    private ContatoTable tblItens;
    /**
     * Every order already generated by any item, filled only when a planning is shown.
     */
    private ContatoTable tblOrdens;
    /**
     * The planned orders of the selected item, refreshed on each selection change.
     */
    private ContatoTable tblOrdensItem;
    /**
     * The order grades linked to the selected item, refreshed on each selection change.
     */
    private ContatoTable tblPedidosItem;
    private ContatoButton btnAdicionarPedido;
    private ContatoButton btnRemoverPedido;

    /**
     * Listeners are attached only after initComponents has created the buttons and tables. Remover
     * drops the selected item rows from the table only; the planning changes when
     * screenToCurrentObject runs.
     */
    public PlanejamentoProducaoLinProdFrame() {
        initComponents();
        pnlPeriodoProducao.setBaseDAO(DAOFactory.getInstance().getDAOPeriodoProducao());
        btnAdicionar.addActionListener(e -> adicionarItem());
        btnRemover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel());
        btnGerarOrdens.addActionListener(e -> gerarOrdens());
        // Each selection change refreshes the detail tabs, including when the selection is
        // cleared.
        tblItens.getSelectionModel().addListSelectionListener(e -> mostrarItem());
        btnAdicionarPedido.addActionListener(e -> adicionarPedidos());
        btnRemoverPedido.addActionListener(e -> removerPedidos());
    }

    /**
     * Null when no item row is selected.
     */
    private ItemPlanejamentoProdLinProd getItem() {
        return (ItemPlanejamentoProdLinProd) tblItens.getSelectedObject();
    }

    /**
     * The planned orders and the order grades of the item selected.
     */
    private void mostrarItem() {
        ItemPlanejamentoProdLinProd item = getItem();
        // With no item selected, both detail tables are emptied.
        tblOrdensItem.addRows(item != null ? item.getItemPlanProducaoOS() : new ArrayList(), false);
        tblPedidosItem.addRows(item != null ? item.getGradeItemPedido() : new ArrayList(), false);
    }

    /**
     * The order grades picked, of the item's grade, join the item with their quantity.
     */
    private void adicionarPedidos() {
        // Order grades can only be linked to a selected item.
        ItemPlanejamentoProdLinProd item = getItem();
        if (item == null) {
            DialogsHelper.showError("Selecione um item do planejamento.");
            return;
        }
        List<BaseFilter> filtros = new ArrayList<>();
        // The finder is limited to order grades whose grade equals the item's.
        filtros.add(new BaseFilter("gradeCor", EnumConstantsCriteria.EQUAL, item.getGradeCor()));
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getGradeItemPedidoDAO(), filtros)) {
            // An order grade already linked to this item is skipped, so picking it twice links it
            // once.
            if (item.getGradeItemPedido().stream().anyMatch(p -> o.equals(p.getGradeItemPedido()))) {
                continue;
            }
            ItemPlanProdLinProdGrPedido pedido = new ItemPlanProdLinProdGrPedido();
            pedido.setGradeItemPedido((GradeItemPedido) o);
            // The link starts with the order grade's own quantity; the item's quantity to produce
            // is not recalculated here.
            pedido.setQuantidade(((GradeItemPedido) o).getQuantidade());
            // The link goes into both the item's list and the table, so the two stay in step.
            item.getGradeItemPedido().add(pedido);
            tblPedidosItem.addRow(pedido);
        }
    }

    private void removerPedidos() {
        // The selected rows are read and removed from the item before the table deletes them.
        // Nothing happens when no item is selected.
        ItemPlanejamentoProdLinProd item = getItem();
        if (item != null) {
            item.getGradeItemPedido().removeAll(tblPedidosItem.getSelectedObjects());
            tblPedidosItem.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlPeriodoProducao = new SearchEntityFrame();
        pnlPeriodoProducao.setBorder(javax.swing.BorderFactory.createTitledBorder("Período de Produção"));
        chcSimulacao = new ContatoCheckBox();
        chcSimulacao.setText("Simulação");
        pnlGradeCor = new GradeCorSearchFrame();
        pnlGradeCor.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto / Grade"));
        txtQuantidade = new ContatoDoubleTextField(6);
        btnAdicionar = newButton("Adicionar");
        btnRemover = newButton("Remover");
        btnGerarOrdens = newButton("Gerar Ordens");
        tblItens = new ContatoTable();
        // After the base model stores an edit, the row's quantity to produce is recalculated. For
        // a hand-informed item, that quantity is its informed quantity, and an item with exactly
        // one planned order passes it on: changing it to 120 sets the item and its order to 120.
        // With two orders, neither order changes.
        tblItens.setModel(new ItemPlanejProdLinProdTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                ItemPlanejamentoProdLinProd item = (ItemPlanejamentoProdLinProd) getObject(rowIndex);
                calcularQuantidadeProducao(item);
                if (item.getInfManual() != null && item.getInfManual() == 1 && item.getItemPlanProducaoOS().size() == 1) {
                    item.getItemPlanProducaoOS().get(0).setQuantidade(item.getQuantidadeProducao());
                }
                fireTableRowsUpdated(rowIndex, rowIndex);
            }
        });
        tblItens.setColumnModel(new ItemPlanejProdLinProdColumnModel());
        tblOrdens = new ContatoTable();
        tblOrdens.setModel(new OSPlanProdLinTableModel(new ArrayList()));
        tblOrdens.setColumnModel(new OSPlanProdLinColumnModel());
        tblOrdensItem = new ContatoTable();
        tblOrdensItem.setModel(new ItemPlanejProdOSLinProdTableModel(new ArrayList()));
        tblOrdensItem.setColumnModel(new ItemPlanejProdOSLinProdColumnModel());
        tblPedidosItem = new ContatoTable();
        tblPedidosItem.setModel(new ItemPlanProdLinProdGrPedTableModel(new ArrayList()));
        tblPedidosItem.setColumnModel(new ItemPlanProdLinProdGrPedColumnModel());
        btnAdicionarPedido = newButton("Adicionar Pedido");
        btnRemoverPedido = newButton("Remover Pedido");

        setLayout(new GridBagLayout());
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Identificador");
        addComponent(this, lbl, 0, 0, 1, 0);
        txtIdentificador.setPreferredSize(new Dimension(100, 18));
        addComponent(this, txtIdentificador, 0, 1, 1, 0);
        addComponent(this, chcSimulacao, 1, 1, 1, 0);
        // The period finder spans three columns, like the items panel and the tables below.
        addComponent(this, pnlPeriodoProducao, 0, 2, 3, 0);

        ContatoPanel pnlItem = new ContatoPanel();
        pnlItem.setLayout(new GridBagLayout());
        pnlItem.setBorder(javax.swing.BorderFactory.createTitledBorder("Itens"));
        addComponent(pnlItem, pnlGradeCor, 0, 0, 4, 0);
        ContatoLabel lblQtd = new ContatoLabel();
        lblQtd.setText("Quantidade");
        addComponent(pnlItem, lblQtd, 0, 1, 1, 0);
        txtQuantidade.setPreferredSize(new Dimension(100, 18));
        addComponent(pnlItem, txtQuantidade, 0, 2, 1, 0);
        addComponent(pnlItem, btnAdicionar, 1, 2, 1, 0);
        addComponent(pnlItem, btnRemover, 2, 2, 1, 0);
        addComponent(pnlItem, btnGerarOrdens, 3, 2, 1, 0);
        // The items panel groups the grade finder, the quantity and the three action buttons.
        addComponent(this, pnlItem, 0, 3, 3, 0);

        // The items table gets weighty 0.6, and the orders table and detail tabs 0.4 each, so the
        // items table takes the largest share of spare height.
        addScroll(tblItens, 4, 0.6);
        addScroll(tblOrdens, 5, 0.4);

        ContatoPanel pnlPedidos = new ContatoPanel();
        pnlPedidos.setLayout(new GridBagLayout());
        JScrollPane scrollPedidos = new JScrollPane(tblPedidosItem);
        scrollPedidos.setPreferredSize(new Dimension(780, 120));
        addComponent(pnlPedidos, scrollPedidos, 0, 0, 2, 1);
        addComponent(pnlPedidos, btnAdicionarPedido, 0, 1, 1, 0);
        addComponent(pnlPedidos, btnRemoverPedido, 1, 1, 1, 0);
        JScrollPane scrollOrdensItem = new JScrollPane(tblOrdensItem);
        scrollOrdensItem.setPreferredSize(new Dimension(780, 120));
        ContatoTabbedPane detalhesItem = new ContatoTabbedPane();
        detalhesItem.addTab("Ordens Planejadas do Item", scrollOrdensItem);
        detalhesItem.addTab("Pedidos do Item", pnlPedidos);
        // The detail tabs fill both ways at row 6, across the same three columns as the tables
        // above.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.4;
        c.insets = new Insets(3, 5, 0, 5);
        add(detalhesItem, c);
    }

    private ContatoButton newButton(String text) {
        ContatoButton b = new ContatoButton();
        b.setText(text);
        return b;
    }

    /**
     * Wraps the table in an 800 by 200 scroll pane that fills its cell across three columns, with
     * weighty as its share of spare height.
     */
    private void addScroll(ContatoTable table, int y, double weighty) {
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(800, 200));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 5);
        add(scroll, c);
    }

    /**
     * panel is the container, so this serves both the form and its inner panels. Components keep
     * their preferred size (no fill), anchored top-left.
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
     * A grade added by hand is produced in the quantity typed, in one planned order starting
     * today, whose route and formulation are chosen in its row.
     */
    private void adicionarItem() {
        GradeCor gradeCor = (GradeCor) pnlGradeCor.getCurrentObject();
        if (gradeCor == null) {
            DialogsHelper.showError("Informe o Produto/Grade!");
            pnlGradeCor.requestFocus();
            return;
        }
        // A grade may appear only once; the check compares against the rows now in the table.
        for (Object o : tblItens.getObjects()) {
            if (gradeCor.equals(((ItemPlanejamentoProdLinProd) o).getGradeCor())) {
                DialogsHelper.showError("O Produto/Grade já está no planejamento!");
                return;
            }
        }
        ItemPlanejamentoProdLinProd item = new ItemPlanejamentoProdLinProd();
        item.setGradeCor(gradeCor);
        // Stock, reorder-point and order quantities start at zero. Because infManual is 1, the
        // quantity to produce is the typed one, or 0 when the field is empty.
        item.setQuantidadeEstoque(0d);
        item.setQuantidadePtoRessuprimento(0d);
        item.setQuantidadeBasePedidos(0d);
        item.setQuantidadeInf(txtQuantidade.getDouble() != null ? txtQuantidade.getDouble() : 0d);
        item.setInfManual((short) 1);
        calcularQuantidadeProducao(item);
        // The single planned order points back at its item and starts today with the item's
        // quantity: typing 250 gives an order of 250.
        ItemPlanProducaoOSLinProd ordem = new ItemPlanProducaoOSLinProd();
        ordem.setItemPlanejamentoProducao(item);
        ordem.setQuantidade(item.getQuantidadeProducao());
        ordem.setDataInicioProd(new Date());
        item.getItemPlanProducaoOS().add(ordem);
        List rows = new ArrayList();
        rows.add(item);
        tblItens.addRows(rows, true);
        // The inputs are cleared so the next grade starts empty.
        pnlGradeCor.clearScreen();
        txtQuantidade.clear();
    }

    /**
     * The quantity typed when informed by hand; otherwise what the orders and the reorder point
     * ask beyond the stock.
     */
    private void calcularQuantidadeProducao(ItemPlanejamentoProdLinProd item) {
        // An item marked 1 takes its informed quantity as is. Otherwise the need is orders plus
        // reorder point minus stock, floored at 0. For example, orders 100, reorder point 30 and
        // stock 50 give 80; with stock 200 the result is -70, which becomes 0.
        if (item.getInfManual() != null && item.getInfManual() == 1) {
            item.setQuantidadeProducao(item.getQuantidadeInf());
        } else {
            double necessidade = valor(item.getQuantidadeBasePedidos()) + valor(item.getQuantidadePtoRessuprimento()) - valor(item.getQuantidadeEstoque());
            item.setQuantidadeProducao(Math.max(0, necessidade));
        }
    }

    /**
     * Null counts as 0.
     */
    private double valor(Double d) {
        return d != null ? d : 0;
    }

    /**
     * Each planned order of the items without an order yet gets its order from its route and
     * formulation (criarOSProducao), saved with salvaOSLinhaProducao; a row with no route or
     * formulation is left without one. The planning is saved with the links to its orders.
     */
    private void gerarOrdens() {
        PlanejamentoProdLinhaProd vo = (PlanejamentoProdLinhaProd) currentObject;
        // A planning without an identifier is refused, and so is a simulation one, before anything
        // is generated.
        if (vo == null || vo.getIdentificador() == null) {
            DialogsHelper.showError("Salve o Planejamento antes de gerar as Ordens de Produção.");
            return;
        }
        if (vo.getSimulacao() != null && vo.getSimulacao() == 1) {
            DialogsHelper.showError("Um Planejamento de simulação não gera Ordens de Produção.");
            return;
        }
        try {
            int geradas = 0;
            for (ItemPlanejamentoProdLinProd item : vo.getItemplanProdLinProd()) {
                for (ItemPlanProducaoOSLinProd link : item.getItemPlanProducaoOS()) {
                    // Rows that already have an order are skipped, so running this again fills in
                    // only the missing ones.
                    if (link.getOrdemServicoProdLinProd() != null) {
                        continue;
                    }
                    // criarOSProducao puts the order it builds on the link. A link still without
                    // an order afterwards is skipped and not counted.
                    PlanejProdLinProdUtilities.criarOSProducao(link, vo.getPeriodoProducao(), null, (short) 0, null, null);
                    if (link.getOrdemServicoProdLinProd() != null) {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("ordem", link.getOrdemServicoProdLinProd());
                        boolean salva = false;
                        // salva is set only after the service returns. If the service throws, the
                        // finally clears the link's order and the exception leaves both loops for
                        // the catch below.
                        try {
                            // The order returned by the service replaces the built one on the
                            // link.
                            link.setOrdemServicoProdLinProd((OrdemServicoProdLinhaProd) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(request, "salvaOSLinhaProducao"));
                            salva = true;
                        } finally {
                            if (!salva) {
                                link.setOrdemServicoProdLinProd(null);
                            }
                        }
                        // Counts only orders that were saved.
                        geradas++;
                    }
                }
            }
            // The planning is saved once after the loop, with its new links, and shown again so
            // the orders table lists them.
            currentObject = Service.simpleSave(getDAO(), vo);
            callCurrentObjectToScreen();
            DialogsHelper.showInfo(geradas + " Ordem(ns) de Produção gerada(s).");
        } catch (ExceptionService ex) {
            // On a service failure the planning is not saved; the error is logged and shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as Ordens de Produção.\n" + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            PlanejamentoProdLinhaProd vo = (PlanejamentoProdLinhaProd) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPeriodoProducao.setAndShowCurrentObject(vo.getPeriodoProducao());
            chcSimulacao.setSelected(vo.getSimulacao() != null && vo.getSimulacao() == 1);
            // The items are shown first; the orders table is then rebuilt from them.
            tblItens.addRows(vo.getItemplanProdLinProd(), false);
            // Every link that has an order contributes it, so an item with two generated orders
            // shows both.
            List ordens = new ArrayList();
            for (ItemPlanejamentoProdLinProd item : vo.getItemplanProdLinProd()) {
                for (ItemPlanProducaoOSLinProd link : item.getItemPlanProducaoOS()) {
                    if (link.getOrdemServicoProdLinProd() != null) {
                        ordens.add(link.getOrdemServicoProdLinProd());
                    }
                }
            }
            // Afterwards the order-grade model receives the planning's identifier as its
            // "planejamento" attribute.
            tblOrdens.addRows(ordens, false);
            ((ItemPlanProdLinProdGrPedTableModel) tblPedidosItem.getModel()).setTableAttribute("planejamento", vo.getIdentificador());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded planning is reused so its other values are kept; a new one is built only when
        // nothing is loaded.
        PlanejamentoProdLinhaProd vo = currentObject instanceof PlanejamentoProdLinhaProd ? (PlanejamentoProdLinhaProd) currentObject : new PlanejamentoProdLinhaProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPeriodoProducao((PeriodoProducao) pnlPeriodoProducao.getCurrentObject());
        // The checkbox becomes 1 or 0, the values that currentObjectToScreen and gerarOrdens test.
        vo.setSimulacao(chcSimulacao.isSelected() ? 1 : 0);
        // Each table row is pointed at this planning, along with each of its planned orders. The
        // rows are collected in table order.
        List<ItemPlanejamentoProdLinProd> itens = new ArrayList<>();
        for (Object o : tblItens.getObjects()) {
            ItemPlanejamentoProdLinProd item = (ItemPlanejamentoProdLinProd) o;
            item.setPlanejamentoProdLinProd(vo);
            for (ItemPlanProducaoOSLinProd ordem : item.getItemPlanProducaoOS()) {
                ordem.setPlanejamentoProdLinProd(vo);
            }
            itens.add(item);
        }
        // The existing list object is cleared and refilled rather than replaced, so rows removed
        // from the table drop out of the planning.
        vo.getItemplanProdLinProd().clear();
        vo.getItemplanProdLinProd().addAll(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(PlanejamentoProdLinhaProd.class);
    }

    @Override
    public void getFirstFocus() {
        pnlPeriodoProducao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Only the two main tables are emptied here; the detail tables are not cleared.
        super.clearScreen();
        tblItens.clear();
        tblOrdens.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        PlanejamentoProdLinhaProd vo = (PlanejamentoProdLinhaProd) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getPeriodoProducao())) {
            DialogsHelper.showError("Informe o Período de Produção!");
            pnlPeriodoProducao.requestFocus();
            return false;
        }
        // The item list checked is the one screenToCurrentObject rebuilt from the table.
        if (vo.getItemplanProdLinProd().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Item!");
            pnlGradeCor.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public List getOptions() {
        // Ids 1 to 3 are the ones processOption matches.
        List op = new ArrayList();
        op.add(new OptionMenu().setIdOption(1).setTexto("Informar Datas"));
        op.add(new OptionMenu().setIdOption(2).setTexto("Etiquetas das Embalagens"));
        op.add(new OptionMenu().setIdOption(3).setTexto("Imprimir Etiquetas"));
        return op;
    }

    /**
     * The dates dialog lists, per productive cell, the subdivisions of the orders of the planning
     * shown and sets their predicted date.
     */
    @Override
    public void processOption(OptionMenu option) {
        // Each option needs a planning on screen; with none, nothing happens.
        if (option.getIdOption() == 1 && currentObject != null) {
            InformarDatasPCPLinhaProdFrame.showDialog(((PlanejamentoProdLinhaProd) currentObject).getItemplanProdLinProd());
        } else if (option.getIdOption() == 2 && currentObject != null) {
            informarEtiquetas((PlanejamentoProdLinhaProd) currentObject);
        } else if (option.getIdOption() == 3 && currentObject != null) {
            ImpresaoEtiqPlanejamentoPanel.showPanelEtiquetas((PlanejamentoProdLinhaProd) currentObject);
        }
    }

    /**
     * The packages dialog counts the labels of each item's production; the rows confirmed become
     * the item's labels (one per package) and its quantity to produce, and the planning is saved.
     */
    private void informarEtiquetas(PlanejamentoProdLinhaProd vo) {
        // One temporary row per item carries its grade and its quantity to produce (null as 0)
        // into the dialog.
        List<TempEtiqItemEmbProduto> temps = new ArrayList<>();
        for (ItemPlanejamentoProdLinProd item : vo.getItemplanProdLinProd()) {
            TempEtiqItemEmbProduto t = new TempEtiqItemEmbProduto();
            t.setGradeCor(item.getGradeCor());
            t.setQtdeProducao(valor(item.getQuantidadeProducao()));
            temps.add(t);
        }
        try {
            // the dialog keeps its last result when closed without confirming
            EtiqItemEmbalagemProdPanel.listTemp = new ArrayList<>();
            // An empty result means nothing was confirmed, and the planning is left unsaved.
            List<TempEtiqItemEmbProduto> rows = EtiqItemEmbalagemProdPanel.openDialog(temps);
            if (rows.isEmpty()) {
                return;
            }
            for (TempEtiqItemEmbProduto t : rows) {
                ItemPlanejamentoProdLinProd item = null;
                // The item with the row's grade is found without stopping early, so if several
                // items share the grade, the last one is used.
                for (ItemPlanejamentoProdLinProd i : vo.getItemplanProdLinProd()) {
                    if (t.getGradeCor().equals(i.getGradeCor())) {
                        item = i;
                    }
                }
                // A row whose grade has no item creates one, attached to this planning.
                if (item == null) {
                    item = new ItemPlanejamentoProdLinProd();
                    item.setGradeCor(t.getGradeCor());
                    item.setPlanejamentoProdLinProd(vo);
                    vo.getItemplanProdLinProd().add(item);
                }
                // The confirmed quantity becomes both the item's informed quantity and its
                // quantity to produce; its planned orders' quantities are not changed here.
                item.setInfManual((short) 1);
                item.setQuantidadeInf(t.getQtdeProducao());
                item.setQuantidadeProducao(t.getQtdeProducao());
                // Old labels are dropped and one label per package is made, each with the
                // package's quantity: 3 labels of a 12-unit package give three labels of 12.
                item.getEtiqItemProdutoEmbalagem().clear();
                for (int n = 0; n < t.getQtdeEtiqueta(); n++) {
                    EtiqItemProdutoEmbalagem etiqueta = new EtiqItemProdutoEmbalagem();
                    etiqueta.setItemPlanejamentoProdLinProd(item);
                    etiqueta.setItemProdutoEmbalagem(t.getItemProdutoEmbalagem());
                    etiqueta.setQuantidade(t.getItemProdutoEmbalagem().getQuantidade());
                    item.getEtiqItemProdutoEmbalagem().add(etiqueta);
                }
            }
            // Saved and shown again. On a dialog or save error, the error is logged and shown, and
            // currentObject keeps the edited planning unsaved.
            currentObject = Service.simpleSave(getDAO(), vo);
            callCurrentObjectToScreen();
        } catch (FrameDependenceException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar as Etiquetas do Planejamento.\n" + ex.getMessage());
        }
    }
}
