/*
 * Panel that edits a list of requisition items one at a time. The table at the top picks the
 * current item; search fields set the product, the stock centre and the cost centre; and a grade
 * table holds one quantity row per colour grade. Picking a product reloads its natures and grades
 * unless that is disabled or an item is being shown, while picking a stock centre only retargets
 * the grade model. screenToCurrentObject keeps only grades with a positive quantity and sums them,
 * and isValidBeforeSave then checks the fields, the natures and the lots, in that order.
 */
package mentor.gui.frame.estoque.requisicao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.requisicao.model.GradeItemRequisicaoSaldoPropColumnModel;
import mentor.gui.frame.estoque.requisicao.model.GradeItemRequisicaoSaldoPropTableModel;
import mentor.gui.frame.estoque.requisicao.model.ItemRequisicaoColumnModel;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Items of a stock requisition, edited in a list of their own: the product, the stock centre it
 * leaves, the cost centre that takes it, and the quantity of each grade and production lot, with
 * the balance of the lot in the centre beside it. The product must have a requisition nature
 * parametrized for the company.
 */
public class ItemRequisicaoFrame extends BasePanel implements EntityChangedListener {

    private static final TLogger logger = TLogger.get(ItemRequisicaoFrame.class);

    /**
     * Natures found for the current product. The list is reset whenever an item is shown and is
     * searched again during validation, so an empty list means either "not looked up yet" or
     * "none".
     */
    private List<NaturezaRequisicao> naturezasRequisicao = new ArrayList<NaturezaRequisicao>();
    /**
     * Guard read by objectFindChanged: while false, a product change does not rebuild the grade
     * table. currentObjectToScreen clears it only while it fills the search fields, and
     * disableItensEvt clears it for good.
     */
    private boolean carregarGradesProduto = true;

    private ContatoLabel lblDataMovimentacao;
    private ContatoLabel lblQuantidadeTotal;
    protected CentroCustoSearchFrame pnlCentroCusto;
    protected SearchEntityFrame pnlCentroEstoque;
    protected ProdutoSearchFrame pnlProduto;
    private JScrollPane scrollGrades;
    private JScrollPane scrollItens;
    protected ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItens;
    private ContatoDateTextField txtDataMovimentacao;
    private ContatoDoubleTextField txtQuantidadeTotal;

    /**
     * The components must exist before initTables and initFields use them, so the three calls must
     * run in this order.
     */
    public ItemRequisicaoFrame() {
        initComponents();
        initTables();
        initFields();
    }

    private void initFields() {
        toolbarItens.setBasePanel(this);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // Both search panels report to objectFindChanged, which compares clientProperty with
        // pnlCentroEstoque to tell the two apart.
        pnlProduto.addEntityChangedListener(this);
        pnlCentroEstoque.addEntityChangedListener(this);
        txtQuantidadeTotal.setReadOnly();
        // Matches the new Date() the grade model was built with; later changes go through
        // setDataMovimentacao so the field and the model stay in step.
        txtDataMovimentacao.setCurrentDate(new Date());
    }

    private void initTables() {
        tblItens.setDontController();
        tblItens.setModel(new ItemRequisicaoTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemRequisicaoColumnModel());
        tblItens.setReadOnly();
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A selected row is loaded only while the toolbar state is 0. In any other state
                // the selection leaves the fields as they are, so picking a row cannot replace
                // what is being typed.
                if (toolbarItens.getState() == 0 && tblItens.getSelectedObject() != null) {
                    currentObject = tblItens.getSelectedObject();
                    currentIndex = tblItens.getSelectedRow();
                    currentObjectToScreen();
                }
            }
        });
        // The anonymous subclass recomputes the total after every cell edit, so the total field
        // follows the quantities as they are typed.
        tblGradeItem.setModel(new GradeItemRequisicaoSaldoPropTableModel(new ArrayList(), new Date(), null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }
        });
        tblGradeItem.setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, null));
        tblGradeItem.setReadWrite();
    }

    public ContatoToolbarItens getContatoToolbar() {
        return toolbarItens;
    }

    public Date getDataMovimentacao() {
        return txtDataMovimentacao.getCurrentDate();
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        txtDataMovimentacao.setCurrentDate(dataMovimentacao);
        // Keeps the grade model's date in step with the field.
        getGradeTableModel().setDataMovimentacao(dataMovimentacao);
    }

    /**
     * Items come only from outside (a formula or an order): choosing a product no longer reloads
     * its grades, and the item list cannot be edited.
     */
    public void disableItensEvt() {
        // Only the product field is locked here. Nothing in this class sets the flag back to true,
        // so the change lasts for the life of the panel.
        carregarGradesProduto = false;
        pnlProduto.setReadOnly();
    }

    public void updateTable() {
        // The table is rebuilt from the panel's list each time instead of being patched row by
        // row; clear, confirm and delete all rely on this.
        tblItens.clearTable();
        tblItens.addRows(getList(), false);
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // A null list leaves the table as it was.
        if (list != null) {
            updateTable();
        }
    }

    /**
     * Loads the requisition natures of the product for the logged company; a product without one
     * cannot be requisitioned.
     */
    protected void findNaturezasRequisicao() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        // The reset comes before the lookup, so a changed or cleared product never keeps the
        // previous product's natures.
        naturezasRequisicao = new ArrayList<NaturezaRequisicao>();
        if (produto == null) {
            return;
        }
        ServiceNaturezaRequisicaoImpl service = getBean(ServiceNaturezaRequisicaoImpl.class);
        naturezasRequisicao = service.get(produto, StaticObjects.getLogedEmpresa());
        // This step only reports; callers check the empty list themselves, as isValidBeforeSave
        // does.
        if (naturezasRequisicao.isEmpty()) {
            DialogsHelper.showError("Nenhuma natureza de requisição parametrizada para o produto " + produto.getIdentificador()
                    + " - " + produto.getNome());
        }
    }

    /**
     * One row per grade of the product, quantity zero, in the chosen stock centre.
     */
    protected void findGradesProduto() {
        // The table is cleared first, so a removed product leaves an empty grade table rather than
        // the previous product's rows.
        tblGradeItem.clear();
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null) {
            return;
        }
        try {
            // a product of a single lot takes its UNICO lot (its lot cells are locked)
            LoteFabricacao unico = produto.getLoteUnico() != null && produto.getLoteUnico() == 1 ? LoteFabricacaoUtilities.findLoteUnico(produto) : null;
            for (Object o : GradeCorUtilities.findGradeCor(produto)) {
                GradeItemRequisicao g = new GradeItemRequisicao();
                g.setGradeCor((GradeCor) o);
                g.setLoteFabricacao(unico);
                g.setQuantidade(0.0);
                // Rows take the screen's date and the stock centre chosen so far, which is null if
                // the product was picked first; screenToCurrentObject stamps both again on the
                // rows it keeps.
                g.setDataMovimentacao(getDataMovimentacao());
                g.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
                g.setEmpresa(StaticObjects.getLogedEmpresa());
                tblGradeItem.addRow(g);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto: " + ex.getMessage());
        }
        // Runs even after an error, so the total covers whatever rows were added; new rows all
        // hold 0.0, so the total shows 0.
        calcularQuantidadeTotal();
    }

    private GradeItemRequisicaoSaldoPropTableModel getGradeTableModel() {
        return (GradeItemRequisicaoSaldoPropTableModel) tblGradeItem.getModel();
    }

    /**
     * Null quantities count as zero; for example, rows of 2.0, null and 3.5 give 5.5.
     */
    private void calcularQuantidadeTotal() {
        double total = 0.0;
        for (Object o : tblGradeItem.getObjects()) {
            Double q = ((GradeItemRequisicao) o).getQuantidade();
            total += q == null ? 0.0 : q;
        }
        txtQuantidadeTotal.setDouble(total);
    }

    @Override
    public void currentObjectToScreen() {
        ItemRequisicao vo = (ItemRequisicao) currentObject;
        if (vo != null) {
            // Cleared so that validation looks the natures up again for the product being shown.
            naturezasRequisicao = new ArrayList<NaturezaRequisicao>();
            // Grade reloading is switched off while the search fields are set, so a change
            // notification from setting the product cannot replace the item's stored grades with
            // fresh zero rows. The earlier value is restored afterwards.
            boolean carregar = carregarGradesProduto;
            carregarGradesProduto = false;
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            carregarGradesProduto = carregar;
            // The centre is set on the grade model before the item's rows are added.
            getGradeTableModel().setCentroEstoque(vo.getCentroEstoque());
            // The date comes from the first grade; an item with no grades keeps the current date.
            if (!vo.getGradeItemRequisicao().isEmpty()) {
                setDataMovimentacao(vo.getGradeItemRequisicao().get(0).getDataMovimentacao());
            }
            tblGradeItem.addRows(vo.getGradeItemRequisicao(), false);
            // The total stored on the item is shown rather than recomputed from the rows.
            txtQuantidadeTotal.setDouble(vo.getQuantidadeTotal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current object when it is an item; otherwise it starts a new one.
        ItemRequisicao vo = currentObject instanceof ItemRequisicao ? (ItemRequisicao) currentObject : new ItemRequisicao();
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        List<GradeItemRequisicao> grades = new ArrayList<GradeItemRequisicao>();
        double total = 0.0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemRequisicao g = (GradeItemRequisicao) o;
            // Zero, negative and empty quantities are dropped; for example, grades of 0.0, 4.0 and
            // null keep only the 4.0 row, for a total of 4.0.
            if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                g.setItemRequisicao(vo);
                // Centre, date and company are stamped again here, so rows created before a centre
                // or date change carry the final values.
                g.setCentroEstoque(vo.getCentroEstoque());
                g.setDataMovimentacao(getDataMovimentacao());
                g.setEmpresa(StaticObjects.getLogedEmpresa());
                grades.add(g);
                total += g.getQuantidade();
            }
        }
        vo.setGradeItemRequisicao(grades);
        vo.setQuantidadeTotal(total);
        // A new item becomes the current object, so validation reads the object just built.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns no DAO; this panel holds its items only in its list.
        return null;
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The item table is refreshed after the fields are cleared.
        updateTable();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Confirm and delete only redraw the item table from the list.
        updateTable();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        updateTable();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject, so that method must run first.
        ItemRequisicao vo = (ItemRequisicao) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getProduto() == null) {
            ContatoDialogsHelper.showError("Informe o produto.");
            pnlProduto.requestFocus();
            return false;
        }
        if (vo.getCentroEstoque() == null) {
            ContatoDialogsHelper.showError("Informe o centro de estoque.");
            pnlCentroEstoque.requestFocus();
            return false;
        }
        if (vo.getCentroCusto() == null) {
            ContatoDialogsHelper.showError("Informe o centro de custo.");
            pnlCentroCusto.requestFocus();
            return false;
        }
        // Natures found earlier skip the lookup; an empty list triggers one more search, which
        // also shows the error dialog when nothing is found.
        if (naturezasRequisicao.isEmpty()) {
            findNaturezasRequisicao();
            if (naturezasRequisicao.isEmpty()) {
                return false;
            }
        }
        // After the filtering in screenToCurrentObject, an empty list means no grade had a
        // positive quantity.
        if (vo.getGradeItemRequisicao().isEmpty()) {
            ContatoDialogsHelper.showError("Informe a quantidade de ao menos uma grade.");
            tblGradeItem.requestFocus();
            return false;
        }
        // Every kept grade needs a lot; the first one without a lot stops validation, and the
        // message names its colour.
        for (GradeItemRequisicao g : vo.getGradeItemRequisicao()) {
            if (g.getLoteFabricacao() == null) {
                ContatoDialogsHelper.showError("Informe o lote de fabricação da grade " + g.getGradeCor().getCor().getNome() + ".");
                tblGradeItem.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Only the find event matters here; plain changes are ignored.
     */
    @Override
    public void objectChanged(Object changeObject, Object clientProperty) {
    }

    @Override
    public void objectFindChanged(Object changeObject, Object clientProperty) {
        // Any event whose clientProperty is not the stock centre panel is handled as a product
        // change.
        if (clientProperty == pnlCentroEstoque) {
            getGradeTableModel().setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
            // Changing the centre keeps the grade rows and their quantities; only the display is
            // refreshed.
            tblGradeItem.repaint();
        } else if (carregarGradesProduto) {
            findNaturezasRequisicao();
            findGradesProduto();
        }
    }

    /**
     * Read-only summary of the items for the top table: identifier, product name and total
     * quantity.
     */
    private static class ItemRequisicaoTableModel extends StandardTableModel {

        ItemRequisicaoTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Column 2 is Double so the total is shown as a number; the other columns use generic
            // rendering.
            return columnIndex == 2 ? Double.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemRequisicao item = (ItemRequisicao) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return item.getIdentificador();
                case 1:
                    return item.getProduto() != null ? item.getProduto().getNome() : null;
                case 2:
                    return item.getQuantidadeTotal();
                default:
                    return null;
            }
        }
    }

    /**
     * Builds the grid from top to bottom: toolbar, item list, date, the three search panels, the
     * grade table and the total, each on the row below the last.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        lblDataMovimentacao = new ContatoLabel();
        txtDataMovimentacao = new ContatoDateTextField();
        pnlProduto = new ProdutoSearchFrame();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        scrollGrades = new JScrollPane();
        tblGradeItem = new ContatoTable();
        lblQuantidadeTotal = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField(6);

        setLayout(new GridBagLayout());

        GridBagConstraints c = constraints(0, 0, 2, new Insets(0, 0, 0, 0));
        c.fill = GridBagConstraints.HORIZONTAL;
        add(toolbarItens, c);

        scrollItens.setMinimumSize(new Dimension(400, 120));
        scrollItens.setPreferredSize(new Dimension(400, 120));
        scrollItens.setViewportView(tblItens);
        c = constraints(0, 1, 2, new Insets(3, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        add(scrollItens, c);

        lblDataMovimentacao.setText("Data Movimentação");
        add(lblDataMovimentacao, constraints(0, 2, 1, new Insets(3, 5, 0, 0)));
        add(txtDataMovimentacao, constraints(0, 3, 1, new Insets(0, 5, 0, 0)));

        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        add(pnlProduto, constraints(0, 4, 2, new Insets(3, 5, 0, 0)));
        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro de Estoque"));
        add(pnlCentroEstoque, constraints(0, 5, 2, new Insets(3, 5, 0, 0)));
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro de Custo"));
        add(pnlCentroCusto, constraints(0, 6, 2, new Insets(3, 5, 0, 0)));

        scrollGrades.setMinimumSize(new Dimension(400, 150));
        scrollGrades.setPreferredSize(new Dimension(400, 150));
        scrollGrades.setViewportView(tblGradeItem);
        c = constraints(0, 7, 2, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // Only the grade table gets vertical weight, so any extra height goes to it.
        c.weighty = 1.0;
        add(scrollGrades, c);

        lblQuantidadeTotal.setText("Quantidade Total");
        add(lblQuantidadeTotal, constraints(0, 8, 1, new Insets(3, 5, 0, 0)));
        add(txtQuantidadeTotal, constraints(0, 9, 1, new Insets(0, 5, 5, 0)));
    }

    /**
     * Each cell is anchored top-left with no fill or weight unless the caller sets them
     * afterwards.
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
