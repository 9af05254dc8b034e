/*
 * Edits the items of a production notice one at a time. A read-only list sits on top; below it are
 * the chosen item's product, stock centre and cost centre, a table of per-grade quantities, the
 * weights, and two tabs for other costs and specifications. Picking a row while the toolbar state
 * is 0 puts that item in currentObject and currentIndex and shows it through
 * currentObjectToScreen. screenToCurrentObject writes the fields back into the same item, or into
 * a new one. Choosing a product reaches objectFindChanged, which rebuilds the grade table with
 * zero quantities, and each typed quantity recomputes the read-only total.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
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
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.comunicadoproducao.model.GradeItemComunicadoProducaoTableModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Items of a production notice, edited in a list of their own: the product made, the stock centre
 * it enters, the cost centre, the quantity of each grade, the weights, the other costs added to
 * the item and its specifications (technical sheets by a sheet model).
 */
public class ItemComunicadoProducaoFrame extends BasePanel implements EntityChangedListener {

    /**
     * Receives errors from the grade lookup, and the message of a failed specification load at
     * info level.
     */
    private static final TLogger logger = TLogger.get(ItemComunicadoProducaoFrame.class);

    private ContatoLabel lblPesoBruto;
    private ContatoLabel lblPesoLiquido;
    private ContatoLabel lblQuantidadeTotal;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private OutrosCustosPanel pnlOutrosCustos;
    private EspecificacoesItemComProdFrame pnlEspecificacoes;
    private ContatoTabbedPane tabItem;
    private ProdutoSearchFrame pnlProduto;
    private JScrollPane scrollGrades;
    private JScrollPane scrollItens;
    /**
     * One row per GradeItemComunicadoProducao of the shown item; the model lets only the quantity
     * column be edited.
     */
    private ContatoTable tblGradeItem;
    /**
     * Its rows are the objects of getList(); the table is read-only, and its selection decides
     * which item fills the fields below.
     */
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItens;
    private ContatoDoubleTextField txtPesoBruto;
    private ContatoDoubleTextField txtPesoLiquido;
    /**
     * Read-only; holds the sum of the grade reference quantities, kept current by
     * calcularQuantidadeTotal.
     */
    private ContatoDoubleTextField txtQuantidadeTotal;

    /**
     * initComponents must run first, since initTables and initFields set models, listeners and
     * DAOs on the widgets it creates.
     */
    public ItemComunicadoProducaoFrame() {
        initComponents();
        initTables();
        initFields();
    }

    private void initFields() {
        toolbarItens.setBasePanel(this);
        // The stock centre finder is a plain SearchEntityFrame, so the DAO it searches with is set
        // here.
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // Registers this panel so that a product picked in the finder calls objectFindChanged and
        // reloads the grades.
        pnlProduto.addEntityChangedListener(this);
        // The total is derived from the grade rows, so it is not typed.
        txtQuantidadeTotal.setReadOnly();
    }

    private void initTables() {
        tblItens.setDontController();
        tblItens.setModel(new ItemComProdTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemComProdColumnModel());
        tblItens.setReadOnly();
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A row is loaded only while the toolbar state is 0 and a row is selected. In any
                // other state a selection change leaves the fields being edited as they are, and
                // clearing the selection does nothing.
                if (toolbarItens.getState() == 0 && tblItens.getSelectedObject() != null) {
                    // currentObject and currentIndex are inherited fields; currentObjectToScreen
                    // reads the first to fill the screen.
                    currentObject = tblItens.getSelectedObject();
                    currentIndex = tblItens.getSelectedRow();
                    currentObjectToScreen();
                }
            }
        });
        // The subclass recomputes the total after each stored quantity: with rows at 2.0 and 3.5,
        // typing 4.0 over the 2.0 leaves 7.5 in the total field.
        tblGradeItem.setModel(new GradeItemComunicadoProducaoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // super must run first so the new quantity is already in the row when the sum is
                // taken.
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }
        });
        // GradeItemColumnModel below declares seven columns to match the model's indexes 0 to 6.
        tblGradeItem.setColumnModel(new GradeItemColumnModel());
        // Editing is switched on for the table, but the model still refuses every column except
        // the quantity.
        tblGradeItem.setReadWrite();
    }

    public ContatoToolbarItens getContatoToolbar() {
        return toolbarItens;
    }

    /**
     * Items come from the notice that was set, so the product and its grades cannot be changed
     * here; quantities, weights, centres and costs still can.
     */
    public void enabledDisabledPanels() {
        pnlProduto.setReadOnly();
        // With the listener removed, objectFindChanged is no longer called from the product
        // finder, so the grade table is filled only from the item shown.
        pnlProduto.removeListener(this);
    }

    /**
     * Clears the list table and refills it from getList(), so items added to or removed from that
     * list show up.
     */
    public void updateTable() {
        tblItens.clearTable();
        tblItens.addRows(getList(), false);
    }

    @Override
    public void setList(List list) {
        // A null list still reaches the base panel, but the table is refreshed only for a non-null
        // one.
        super.setList(list);
        if (list != null) {
            updateTable();
        }
    }

    private void findGradesProduto(Produto produto) {
        // Clearing first drops the rows of any product picked before.
        tblGradeItem.clear();
        try {
            // a product of a single lot takes its UNICO lot, as GradeItemComunicadoProducaoUtilities gives it
            LoteFabricacao unico = produto.getLoteUnico() != null && produto.getLoteUnico() == 1 ? LoteFabricacaoUtilities.findLoteUnico(produto) : null;
            // Each grade of the product becomes a row with the same lot and zero quantities. A
            // product with three grades and loteUnico 1 gives three rows sharing its single lot,
            // and a total of 0.
            for (Object o : GradeCorUtilities.findGradeCor(produto)) {
                GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
                g.setGradeCor((GradeCor) o);
                g.setLoteFabricacao(unico);
                g.setQuantidade(0.0);
                g.setQuantidadeReferencia(0.0);
                tblGradeItem.addRow(g);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto: " + ex.getMessage());
        }
        // Runs after success or failure, so the total matches whatever rows are in the table.
        calcularQuantidadeTotal();
    }

    /**
     * Sums quantidadeReferencia over every grade row, counting null as zero: rows of 2.0, null and
     * 3.5 give 5.5. It reads the reference quantity, which the quantity column edits, not
     * quantidade.
     */
    private void calcularQuantidadeTotal() {
        double total = 0.0;
        for (Object o : tblGradeItem.getObjects()) {
            Double q = ((GradeItemComunicadoProducao) o).getQuantidadeReferencia();
            total += q == null ? 0.0 : q;
        }
        txtQuantidadeTotal.setDouble(total);
    }

    @Override
    public void currentObjectToScreen() {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) currentObject;
        // With no current item the screen is left as it is.
        if (vo != null) {
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            // The item's saved grades are shown as stored, without rebuilding them from the
            // product.
            tblGradeItem.addRows(vo.getGradeItemComunicadoProducao(), false);
            // The saved reference total is shown as stored; it is recomputed only when a grade
            // quantity is edited.
            txtQuantidadeTotal.setDouble(vo.getQuantidadeTotalRef());
            txtPesoBruto.setDouble(vo.getPesoBruto());
            txtPesoLiquido.setDouble(vo.getPesoLiquido());
            pnlOutrosCustos.setItemComunicadoProducao(vo);
            // The specifications panel gets the item's own sheet list and moves to its first
            // entry, so one sheet is on screen.
            pnlEspecificacoes.setList(vo.getFichasTecnicas());
            pnlEspecificacoes.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the current item keeps the edits in the same object the list holds; a new item
        // is made only when none is current.
        ItemComunicadoProducao vo = currentObject instanceof ItemComunicadoProducao ? (ItemComunicadoProducao) currentObject
                : new ItemComunicadoProducao();
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The unit of measure follows the product; with no product it keeps its previous value.
        if (vo.getProduto() != null) {
            vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());
        }
        List<GradeItemComunicadoProducao> grades = new ArrayList<GradeItemComunicadoProducao>();
        double total = 0.0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            // Rows with a null, zero or negative quantity are left out of the item, so a grade
            // never typed is not saved. Rows of 0, 4 and 6 keep two grades and a total of 10.
            if (g.getQuantidadeReferencia() != null && g.getQuantidadeReferencia() > 0) {
                // Each kept grade is tied back to the item and takes its quantity, stock centre
                // and company here, since the table row held only the reference quantity.
                g.setItemComunicadoProducao(vo);
                g.setQuantidade(g.getQuantidadeReferencia());
                g.setCentroEstoque(vo.getCentroEstoque());
                g.setEmpresa(StaticObjects.getLogedEmpresa());
                // An existing movement date is kept, so editing a saved grade again does not move
                // its date.
                if (g.getDataMovimentacao() == null) {
                    g.setDataMovimentacao(new Date());
                }
                grades.add(g);
                total += g.getQuantidadeReferencia();
            }
        }
        vo.setGradeItemComunicadoProducao(grades);
        // Both totals get the same sum of the kept reference quantities.
        vo.setQuantidadeTotal(total);
        vo.setQuantidadeTotalRef(total);
        vo.setPesoBruto(txtPesoBruto.getDouble());
        vo.setPesoLiquido(txtPesoLiquido.getDouble());
        // The item gets a new list holding the panel's cost rows, not the panel's list itself.
        vo.setItensOutrosCustos(new ArrayList(pnlOutrosCustos.getItens()));
        vo.setFichasTecnicas(pnlEspecificacoes.getList());
        // Each specification sheet is pointed back at this item.
        for (FichaTecItemComProducao f : vo.getFichasTecnicas()) {
            f.setItemComunicadoProducao(vo);
        }
        // Assigned back so that a newly made item becomes the current one.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The list table is refilled from getList(), so the items stay listed while the fields are
        // cleared.
        updateTable();
        // The specifications panel gets an empty list before its own clear, so sheets of the
        // previous item do not carry over to the next.
        pnlEspecificacoes.setList(new ArrayList());
        pnlEspecificacoes.clearScreen();
    }

    /**
     * The sheet models are loaded for the specifications; a notice needs none, so with no model
     * registered its items are kept without specifications.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            pnlEspecificacoes.afterShow();
        } catch (FrameDependenceException ex) {
            // The exception is logged and not rethrown, so this afterShow does not throw it
            // despite its declaration.
            logger.info(ex.getMessage());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only redraws the list from getList(); this method adds nothing to the list itself.
        updateTable();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // As with confirm, only the list table is redrawn.
        updateTable();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject as screenToCurrentObject left it; with no current item nothing is
        // valid.
        ItemComunicadoProducao vo = (ItemComunicadoProducao) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getProduto() == null) {
            ContatoDialogsHelper.showError("Informe o produto.");
            pnlProduto.requestFocus();
            return false;
        }
        // The cost centre is not checked, so an item may be saved without one.
        if (vo.getCentroEstoque() == null) {
            ContatoDialogsHelper.showError("Informe o centro de estoque.");
            pnlCentroEstoque.requestFocus();
            return false;
        }
        // The grade list keeps only rows with a positive quantity, so this check fails when every
        // quantity is empty or zero.
        if (vo.getGradeItemComunicadoProducao().isEmpty()) {
            ContatoDialogsHelper.showError("Informe a quantidade produzida de ao menos uma grade.");
            tblGradeItem.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void objectChanged(Object changeObject, Object clientProperty) {
    }

    @Override
    public void objectFindChanged(Object changeObject, Object clientProperty) {
        // The product is read from the finder, not from changeObject. Picking a product again
        // reloads its grades and discards the typed quantities.
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto != null) {
            findGradesProduto(produto);
        } else {
            // With no product the grade rows are cleared; the total field is not recomputed here.
            tblGradeItem.clear();
        }
    }

    /**
     * Seven columns for GradeItemComunicadoProducaoTableModel, in model index order; only the last
     * one, the quantity, gets a double text field as its editor.
     */
    private static class GradeItemColumnModel extends StandardColumnModel {

        GradeItemColumnModel() {
            addColumn(criaColuna(0, 5, true, "Id"));
            addColumn(criaColuna(1, 15, true, "Cor"));
            addColumn(criaColuna(2, 10, true, "Id. Lote Fab."));
            addColumn(criaColuna(3, 15, true, "Lote Fab."));
            addColumn(criaColuna(4, 10, true, "Dt. Fab."));
            addColumn(criaColuna(5, 10, true, "Dt. Val."));
            addColumn(criaColuna(6, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
        }
    }

    /**
     * Builds the widgets and lays them on a three-column grid. The toolbar, the list and the three
     * finders each span the width, with the grade table below them. The total and the two weights
     * share one row of labels and one of fields, and the tabs close the panel.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        pnlProduto = new ProdutoSearchFrame();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        scrollGrades = new JScrollPane();
        tblGradeItem = new ContatoTable();
        lblQuantidadeTotal = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField(6);
        lblPesoBruto = new ContatoLabel();
        txtPesoBruto = new ContatoDoubleTextField(4);
        lblPesoLiquido = new ContatoLabel();
        txtPesoLiquido = new ContatoDoubleTextField(4);
        pnlOutrosCustos = new OutrosCustosPanel();
        pnlEspecificacoes = new EspecificacoesItemComProdFrame();
        tabItem = new ContatoTabbedPane();

        setLayout(new GridBagLayout());

        // A gridwidth of 3 makes the toolbar span all three field columns.
        GridBagConstraints c = constraints(0, 0, 3, new Insets(0, 0, 0, 0));
        c.fill = GridBagConstraints.HORIZONTAL;
        add(toolbarItens, c);

        scrollItens.setMinimumSize(new Dimension(400, 120));
        scrollItens.setPreferredSize(new Dimension(400, 120));
        scrollItens.setViewportView(tblItens);
        c = constraints(0, 1, 3, new Insets(3, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        add(scrollItens, c);

        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        add(pnlProduto, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro de Estoque"));
        add(pnlCentroEstoque, constraints(0, 3, 3, new Insets(3, 5, 0, 0)));
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro de Custo"));
        add(pnlCentroCusto, constraints(0, 4, 3, new Insets(3, 5, 0, 0)));

        scrollGrades.setMinimumSize(new Dimension(400, 150));
        scrollGrades.setPreferredSize(new Dimension(400, 150));
        scrollGrades.setViewportView(tblGradeItem);
        c = constraints(0, 5, 3, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // The grade area is the only part with a vertical weight, so it takes any extra height.
        c.weighty = 1.0;
        add(scrollGrades, c);

        lblQuantidadeTotal.setText("Quantidade Total");
        add(lblQuantidadeTotal, constraints(0, 6, 1, new Insets(3, 5, 0, 0)));
        add(txtQuantidadeTotal, constraints(0, 7, 1, new Insets(0, 5, 0, 0)));
        lblPesoBruto.setText("Peso Bruto");
        add(lblPesoBruto, constraints(1, 6, 1, new Insets(3, 5, 0, 0)));
        add(txtPesoBruto, constraints(1, 7, 1, new Insets(0, 5, 0, 0)));
        lblPesoLiquido.setText("Peso Líquido");
        add(lblPesoLiquido, constraints(2, 6, 1, new Insets(3, 5, 0, 0)));
        add(txtPesoLiquido, constraints(2, 7, 1, new Insets(0, 5, 0, 0)));

        // Other costs and specifications share one tabbed area at the bottom.
        tabItem.addTab("Outros Custos", pnlOutrosCustos);
        tabItem.addTab("Especificações", pnlEspecificacoes);
        c = constraints(0, 8, 3, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        add(tabItem, c);
    }

    /**
     * Anchors each component top left in the given cell, span and insets; callers add fill and
     * weights where a part must grow.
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
