/*
 * Edits a made-to-order production plan: the top table holds one row per product grade, and
 * selecting a row loads that item's planned orders and linked order grades into two tabs below.
 * screenToCurrentObject copies the identifier, note and item rows into the plan object, and
 * currentObjectToScreen does the reverse, rebuilding the orders table from the order links of
 * every item. Generating orders works on the plan held in currentObject: it saves each new order,
 * then saves the plan again and redraws it. The consumption forecast panel reads the orders listed
 * in the orders table through the listener set in the constructor.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdGrPedSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdGrPedSobEncTableModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdOSSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdOSSobEncTableModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdSobEncTableModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.OSPlanProdSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.OSPlanProdSobEncTableModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.ConsumoProdutosFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Production planning of made-to-order production: the products (grades) ordered with the
 * quantities of the orders and the quantity to produce. "Gerar Ordens" creates, in the production
 * period chosen, a production order for each item that has a quantity to produce and no order
 * yet.
 */
public class PlanejamentoProducaoSobEncFrame extends BasePanel implements OptionMenuClass {

    /**
     * Shared by every instance; only gerarOrdens logs, and only when a save throws.
     */
    private static final TLogger logger = TLogger.get(PlanejamentoProducaoSobEncFrame.class);

    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    private GradeCorSearchFrame pnlGradeCor;
    private ContatoDoubleTextField txtQuantidade;
    private SearchEntityFrame pnlPeriodoProducao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoButton btnGerarOrdens;
    /**
     * One row per ItemPlanejamentoProdSobEnc; its selection drives the two detail tables.
     */
    private ContatoTable tblItens;
    /**
     * Holds the orders of every item link of the plan, filled only by currentObjectToScreen; its
     * rows are what the consumption forecast receives.
     */
    private ContatoTable tblOrdens;
    /**
     * Order links (ItemPlanProducaoOSSobEnc) of the selected item only.
     */
    private ContatoTable tblOrdensItem;
    /**
     * Order grade links (ItemPlanProdEncProdGrPedido) of the selected item only; adicionarPedidos
     * and removerPedidos change the item's own list and this table together.
     */
    private ContatoTable tblPedidosItem;
    private ContatoButton btnAdicionarPedido;
    private ContatoButton btnRemoverPedido;
    private ConsumoProdutosFrame pnlConsumoProdutos;

    public PlanejamentoProducaoSobEncFrame() {
        // initComponents must run first, because every listener below is attached to a component
        // it creates, and the period finder needs its DAO before the user can search.
        initComponents();
        pnlPeriodoProducao.setBaseDAO(DAOFactory.getInstance().getDAOPeriodoProducao());
        btnAdicionar.addActionListener(e -> adicionarItem());
        // Removing a row only touches the table; the plan's item list follows on the next
        // screenToCurrentObject, which rebuilds it from the table rows.
        btnRemover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel());
        btnGerarOrdens.addActionListener(e -> gerarOrdens());
        // the consumption forecast counts the materials of the orders of the planning shown
        pnlConsumoProdutos.setListener(new ConsumoProdutosFrame.AtualizarConsumosListener() {
            @Override
            public void atualizarConsumos(CoreRequestContext contexto) {
                // Both attributes go into the request context used to recompute the forecast;
                // OS_TEMP carries the rows of tblOrdens at the moment of the update, so the
                // forecast follows whatever the orders table shows.
                contexto.setAttribute("CALCULAR_APENAS_PLANEJ", (short) 1);
                contexto.setAttribute("OS_TEMP", tblOrdens.getObjects());
            }

            @Override
            public boolean isValidAtualizaValores() {
                // No precondition is checked, so an update is allowed at any time, including when
                // no plan is loaded.
                return true;
            }

            // Nothing is kept here to clear; clearScreen empties the forecast panel itself through
            // clearDados.
            @Override
            public void limparDados() {
            }
        });
    }

    /**
     * Builds the grid from top to bottom: the fields in rows 0 and 1, the item panel in row 2, the
     * items and orders tables in rows 3 and 4, the forecast in row 5 and the item detail tabs in
     * row 6; placement follows gridy, not the order of the add calls.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtObservacao = new ContatoTextField();
        pnlGradeCor = new GradeCorSearchFrame();
        pnlGradeCor.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto / Grade"));
        txtQuantidade = new ContatoDoubleTextField(6);
        pnlPeriodoProducao = new SearchEntityFrame();
        pnlPeriodoProducao.setBorder(javax.swing.BorderFactory.createTitledBorder("Período de Produção das Ordens"));
        btnAdicionar = newButton("Adicionar");
        btnRemover = newButton("Remover");
        btnGerarOrdens = newButton("Gerar Ordens");
        tblItens = new ContatoTable();
        // Every table starts on an empty list; rows arrive later through addRows or addRow.
        tblItens.setModel(new ItemPlanejProdSobEncTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemPlanejProdSobEncColumnModel());
        tblOrdens = new ContatoTable();
        tblOrdens.setModel(new OSPlanProdSobEncTableModel(new ArrayList()));
        tblOrdens.setColumnModel(new OSPlanProdSobEncColumnModel());
        tblOrdensItem = new ContatoTable();
        tblOrdensItem.setModel(new ItemPlanejProdOSSobEncTableModel(new ArrayList()));
        tblOrdensItem.setColumnModel(new ItemPlanejProdOSSobEncColumnModel());
        tblPedidosItem = new ContatoTable();
        tblPedidosItem.setModel(new ItemPlanejProdGrPedSobEncTableModel(new ArrayList()));
        tblPedidosItem.setColumnModel(new ItemPlanejProdGrPedSobEncColumnModel());
        btnAdicionarPedido = newButton("Adicionar Pedido");
        btnRemoverPedido = newButton("Remover Pedido");
        // Any selection change, including clearing the selection, reloads both detail tabs.
        tblItens.getSelectionModel().addListSelectionListener(e -> mostrarItem());
        btnAdicionarPedido.addActionListener(e -> adicionarPedidos());
        btnRemoverPedido.addActionListener(e -> removerPedidos());

        setLayout(new GridBagLayout());
        addField(this, "Identificador", txtIdentificador, 0, 0, 100);
        addField(this, "Observação", txtObservacao, 1, 0, 450);

        ContatoPanel pnlItem = new ContatoPanel();
        pnlItem.setLayout(new GridBagLayout());
        pnlItem.setBorder(javax.swing.BorderFactory.createTitledBorder("Itens"));
        // Inside the item panel the grade finder spans row 0, the quantity label and field take
        // rows 1 and 2 with the add and remove buttons beside the field, and the period finder
        // shares row 3 with the generate button.
        addComponent(pnlItem, pnlGradeCor, 0, 0, 4);
        addField(pnlItem, "Quantidade", txtQuantidade, 0, 1, 100);
        addComponent(pnlItem, btnAdicionar, 1, 2, 1);
        addComponent(pnlItem, btnRemover, 2, 2, 1);
        addComponent(pnlItem, pnlPeriodoProducao, 0, 3, 3);
        addComponent(pnlItem, btnGerarOrdens, 3, 3, 1);
        addComponent(this, pnlItem, 0, 2, 3);

        // The items table takes 0.6 of the spare height, against 0.4 each for the orders table,
        // the forecast and the detail tabs.
        addScroll(tblItens, 3, 0.6);
        addScroll(tblOrdens, 4, 0.4);
        ContatoPanel pnlPedidos = new ContatoPanel();
        pnlPedidos.setLayout(new GridBagLayout());
        JScrollPane scrollPedidos = new JScrollPane(tblPedidosItem);
        scrollPedidos.setPreferredSize(new Dimension(780, 120));
        addComponent(pnlPedidos, scrollPedidos, 0, 0, 2);
        addComponent(pnlPedidos, btnAdicionarPedido, 0, 1, 1);
        addComponent(pnlPedidos, btnRemoverPedido, 1, 1, 1);
        JScrollPane scrollOrdensItem = new JScrollPane(tblOrdensItem);
        scrollOrdensItem.setPreferredSize(new Dimension(780, 120));
        ContatoTabbedPane detalhesItem = new ContatoTabbedPane();
        detalhesItem.addTab("Ordens Planejadas do Item", scrollOrdensItem);
        detalhesItem.addTab("Pedidos do Item", pnlPedidos);
        GridBagConstraints ci = new GridBagConstraints();
        ci.gridx = 0;
        ci.gridy = 6;
        ci.gridwidth = 3;
        ci.fill = GridBagConstraints.BOTH;
        ci.weightx = 1.0;
        ci.weighty = 0.4;
        ci.insets = new Insets(3, 5, 0, 5);
        add(detalhesItem, ci);
        pnlConsumoProdutos = new ConsumoProdutosFrame();
        pnlConsumoProdutos.setBorder(javax.swing.BorderFactory.createTitledBorder("Previsão de Consumo de Produtos"));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.4;
        add(pnlConsumoProdutos, c);
    }

    /**
     * Null when no row is selected; each caller checks for it.
     */
    private ItemPlanejamentoProdSobEnc getItem() {
        return (ItemPlanejamentoProdSobEnc) tblItens.getSelectedObject();
    }

    /**
     * The planned orders and the order grades of the item selected.
     */
    private void mostrarItem() {
        ItemPlanejamentoProdSobEnc item = getItem();
        // With no selection both detail tables are given an empty list instead of null.
        tblOrdensItem.addRows(item != null ? item.getItemPlanProducaoOS() : new ArrayList(), false);
        tblPedidosItem.addRows(item != null ? item.getGradeItemPedido() : new ArrayList(), false);
    }

    /**
     * The order grades picked, of the item's grade, join the item with their quantity.
     */
    private void adicionarPedidos() {
        ItemPlanejamentoProdSobEnc item = getItem();
        if (item == null) {
            DialogsHelper.showError("Selecione um item do planejamento.");
            return;
        }
        List<BaseFilter> filtros = new ArrayList<>();
        // Only order grades of the same product grade as the item are offered in the finder.
        filtros.add(new BaseFilter("gradeCor", EnumConstantsCriteria.EQUAL, item.getGradeCor()));
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getGradeItemPedidoDAO(), filtros)) {
            // find returns the grades the user picked; each is checked against the grades already
            // linked to the item, so a grade is linked at most once. Example: the item already
            // links grade A and the user picks A and B; only a link for B is created.
            if (item.getGradeItemPedido().stream().anyMatch(p -> o.equals(p.getGradeItemPedido()))) {
                continue;
            }
            ItemPlanProdEncProdGrPedido pedido = new ItemPlanProdEncProdGrPedido();
            pedido.setGradeItemPedido((GradeItemPedido) o);
            // The planned quantity starts at the whole quantity of the order grade and can then be
            // edited in the table's quantity column.
            pedido.setQuantidade(((GradeItemPedido) o).getQuantidade());
            pedido.setItemPlanejamentoProdEncProd(item);
            // The link goes into both the item's list and the table, so the two stay in step
            // without reloading the tabs.
            item.getGradeItemPedido().add(pedido);
            tblPedidosItem.addRow(pedido);
        }
    }

    private void removerPedidos() {
        ItemPlanejamentoProdSobEnc item = getItem();
        if (item != null) {
            // The selected links are removed from the item before the rows are deleted, because
            // the selection is gone once the rows are; with no item selected nothing happens and
            // no message is shown.
            item.getGradeItemPedido().removeAll(tblPedidosItem.getSelectedObjects());
            tblPedidosItem.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private ContatoButton newButton(String text) {
        ContatoButton b = new ContatoButton();
        b.setText(text);
        return b;
    }

    private void addScroll(ContatoTable table, int y, double weighty) {
        // Puts a table in a scroll pane across all three grid columns, filling both ways; weighty
        // sets its share of the extra height.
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
     * Places the label at (x, y) and the field right below it at (x, y + 1); for example
     * Identificador goes to (0, 0) and its field to (0, 1). Minimum and preferred size are both
     * set to width by 18, since GridBagLayout falls back to a component's minimum size when there
     * is not room for the preferred one.
     */
    private void addField(JComponent panel, String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, x, y, 1);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(panel, field, x, y + 1, 1);
    }

    /**
     * Components keep their preferred size (no fill) and sit in the top-left corner of their
     * cells, with a small gap above and to the left.
     */
    private void addComponent(JComponent panel, JComponent comp, int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(comp, c);
    }

    private void adicionarItem() {
        GradeCor gradeCor = (GradeCor) pnlGradeCor.getCurrentObject();
        if (gradeCor == null) {
            DialogsHelper.showError("Informe o Produto/Grade!");
            pnlGradeCor.requestFocus();
            return;
        }
        // Each product grade can appear once in the plan; sameness is decided by GradeCor
        // equality.
        for (Object o : tblItens.getObjects()) {
            if (gradeCor.equals(((ItemPlanejamentoProdSobEnc) o).getGradeCor())) {
                DialogsHelper.showError("O Produto/Grade já está no planejamento!");
                return;
            }
        }
        // A blank quantity becomes 0; such an item is kept, but gerarOrdens skips it until its
        // quantity to produce is positive.
        Double quantidade = txtQuantidade.getDouble() != null ? txtQuantidade.getDouble() : 0d;
        ItemPlanejamentoProdSobEnc item = new ItemPlanejamentoProdSobEnc();
        item.setGradeCor(gradeCor);
        // The quantity from the orders and the quantity to produce start out equal.
        item.setQuantidadeBasePedidos(quantidade);
        item.setQuantidadeProducao(quantidade);
        List rows = new ArrayList();
        rows.add(item);
        tblItens.addRows(rows, true);
        // Inputs are cleared only after a successful add, so a rejected grade stays on screen to
        // be corrected.
        pnlGradeCor.clearScreen();
        txtQuantidade.clear();
    }

    /**
     * One made-to-order production order per item with a quantity to produce and no order yet;
     * the planning is saved with the links to its orders.
     */
    private void gerarOrdens() {
        // Works on the plan in currentObject and its item list, not on the rows of tblItens, and
        // requires the plan to have an identifier.
        PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) currentObject;
        if (vo == null || vo.getIdentificador() == null) {
            DialogsHelper.showError("Salve o Planejamento antes de gerar as Ordens de Produção.");
            return;
        }
        PeriodoProducao periodo = (PeriodoProducao) pnlPeriodoProducao.getCurrentObject();
        if (periodo == null) {
            DialogsHelper.showError("Informe o Período de Produção das Ordens!");
            pnlPeriodoProducao.requestFocus();
            return;
        }
        try {
            int geradas = 0;
            for (ItemPlanejamentoProdSobEnc item : vo.getItemplanProdSobEnc()) {
                // An item is skipped when it already has any order link, or when its quantity to
                // produce is null or not positive. Example: items with 50, 0 and 30 units, the
                // last already linked, yield one order, for 50 units, and the message reports 1.
                if (!item.getItemPlanProducaoOS().isEmpty() || item.getQuantidadeProducao() == null || item.getQuantidadeProducao() <= 0) {
                    continue;
                }
                OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
                os.setEmpresa(StaticObjects.getLogedEmpresa());
                os.setGradeCor(item.getGradeCor());
                os.setPeriodoProducao(periodo);
                os.setQuantidadePrevProd(item.getQuantidadeProducao());
                os.setDataPrevInicio(new Date());
                os.setDataCadastro(new Date());
                os.setDataEmissao(new Date());
                // The order is saved on its own first, and the instance returned by the save is
                // the one linked, so the link refers to the stored order.
                os = (OrdemServicoProdSobEnc) Service.simpleSave(CoreDAOFactory.getInstance().getDAO(OrdemServicoProdSobEnc.class), os);
                ItemPlanProducaoOSSobEnc link = new ItemPlanProducaoOSSobEnc();
                link.setOrdemServicoProdSobEnc(os);
                link.setItemPlanejamentoProducao(item);
                link.setQuantidade(item.getQuantidadeProducao());
                // The link's start date is the order's predicted start, which, like its
                // registration and issue dates, is the moment of generation.
                link.setDataInicioProd(os.getDataPrevInicio());
                item.getItemPlanProducaoOS().add(link);
                geradas++;
            }
            // The plan is saved once at the end with all the new links; if a save throws midway,
            // orders already saved stay saved and this save does not run.
            currentObject = Service.simpleSave(getDAO(), vo);
            // currentObject becomes the saved plan and is redrawn, which refills the orders table
            // with the new orders.
            callCurrentObjectToScreen();
            DialogsHelper.showInfo(geradas + " Ordem(ns) de Produção gerada(s).");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as Ordens de Produção.\n" + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no plan loaded the screen is left as it is.
        if (currentObject != null) {
            PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtObservacao.setText(vo.getObservacao());
            tblItens.addRows(vo.getItemplanProdSobEnc(), false);
            // The orders table is derived: it collects the order of every link of every item, in
            // item order, and screenToCurrentObject never reads it back.
            List ordens = new ArrayList();
            for (ItemPlanejamentoProdSobEnc item : vo.getItemplanProdSobEnc()) {
                for (Object link : item.getItemPlanProducaoOS()) {
                    ordens.add(((ItemPlanProducaoOSSobEnc) link).getOrdemServicoProdSobEnc());
                }
            }
            tblOrdens.addRows(ordens, false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded plan is updated in place when there is one, so its values not shown on this
        // screen are kept; otherwise a new plan is built.
        PlanejamentoProdSobEnc vo = currentObject instanceof PlanejamentoProdSobEnc ? (PlanejamentoProdSobEnc) currentObject : new PlanejamentoProdSobEnc();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacao(txtObservacao.getText());
        List<ItemPlanejamentoProdSobEnc> itens = new ArrayList<>();
        for (Object o : tblItens.getObjects()) {
            ItemPlanejamentoProdSobEnc item = (ItemPlanejamentoProdSobEnc) o;
            // Each item gets the back-reference to its plan, including items added on screen since
            // the last load.
            item.setPlanejamentoProdSobEnc(vo);
            itens.add(item);
        }
        // The plan's own collection is cleared and refilled rather than replaced, so its contents
        // match the table rows exactly, removed rows included.
        vo.getItemplanProdSobEnc().clear();
        vo.getItemplanProdSobEnc().addAll(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(PlanejamentoProdSobEnc.class);
    }

    @Override
    public void getFirstFocus() {
        pnlGradeCor.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Besides the base fields, the items and orders tables and the forecast panel are emptied.
        tblItens.clear();
        tblOrdens.clear();
        pnlConsumoProdutos.clearDados();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the plan as last copied from the screen; with no plan it fails without a message.
        PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getItemplanProdSobEnc().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Item!");
            pnlGradeCor.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(new OptionMenu().setIdOption(1).setTexto("Informar Datas"));
        return op;
    }

    /**
     * The dates dialog lists, per productive cell, the subdivisions of the orders of the planning
     * shown and sets their predicted closing date.
     */
    @Override
    public void processOption(OptionMenu option) {
        // Only option 1 is handled, and only with a plan loaded; the dialog receives the items of
        // currentObject, not the table rows.
        if (option.getIdOption() == 1 && currentObject != null) {
            InformarDatasPCPEncProdFrame.showDialog(((PlanejamentoProdSobEnc) currentObject).getItemplanProdSobEnc());
        }
    }
}
