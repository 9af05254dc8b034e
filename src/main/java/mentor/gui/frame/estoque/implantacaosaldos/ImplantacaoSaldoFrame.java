/*
 * Builds and edits an opening of stock balances, made of items that each hold a product in a stock
 * centre with per-grade quantities, lots and a unit value. Finding a product fills the grade table
 * with one row per grade colour at quantity zero. The user types quantities and lots, and Add Item
 * turns the grades above zero into one item in the item table, then clears the product, the grades
 * and the unit value. On save, screenToCurrentObject copies the header fields and the item table
 * into the record and stamps every grade with the header's date and company, and isValidBeforeSave
 * then checks that record.
 */
package mentor.gui.frame.estoque.implantacaosaldos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.implantacaosaldos.model.GradeImpSaldoColunmModel;
import mentor.gui.frame.estoque.implantacaosaldos.model.GradeImpSaldoTableModel;
import mentor.gui.frame.estoque.implantacaosaldos.model.ItemImpSaldoColumnModel;
import mentor.gui.frame.estoque.implantacaosaldos.relatorios.RelatorioIndividualImplantacaoSaldoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Opening of stock balances: at one date, the quantity and unit value of each grade and lot of the
 * products put into a stock centre.
 */
public class ImplantacaoSaldoFrame extends BasePanel implements ActionListener, EntityChangedListener {

    private static final TLogger logger = TLogger.get(ImplantacaoSaldoFrame.class);

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoLabel lblDataEntradaSaida;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblValorUnitario;
    private SearchEntityFrame pnlCentroEstoque;
    private ProdutoSearchFrame pnlProduto;
    private JScrollPane scrollGrades;
    private JScrollPane scrollItens;
    /**
     * Working table of the found product's grades, editable so quantities and lots can be typed.
     * Its rows become an item only when Add Item is pressed.
     */
    private ContatoTable tblGrades;
    /**
     * Read-only list of the items already added, and the only source of items when the record is
     * built.
     */
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataEntradaSaida;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    /**
     * One unit value, applied to every grade taken in a single Add Item.
     */
    private ContatoDoubleTextField txtValorUnitario;

    public ImplantacaoSaldoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // The frame listens to the product finder so that finding a product reloads the grade
        // table.
        pnlProduto.addEntityChangedListener(this);
        tblItens.setModel(new ItemImpSaldoTableModel(null));
        tblItens.setColumnModel(new ItemImpSaldoColumnModel());
        tblItens.setReadOnly();
        tblGrades.setModel(new GradeImpSaldoTableModel(null));
        tblGrades.setColumnModel(new GradeImpSaldoColunmModel());
        tblGrades.setReadWrite();
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        btnAdicionarItem.addActionListener(this);
        btnRemoverItem.addActionListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        ImplantacaoSaldos vo = (ImplantacaoSaldos) currentObject;
        // With no current object, the screen is left as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEntradaSaida.setCurrentDate(vo.getDataEntradaSaida());
            // A record without a company shows empty company text.
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().toString() : null);
            txtObservacao.setText(vo.getObservacao());
            setDataCadastroCurrentObject(vo.getDataCadastro());
            tblItens.addRows(vo.getItemImplantaSaldo(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so that fields not on the screen, such as the company and the
        // registration date, carry over. Otherwise a new record is created.
        ImplantacaoSaldos vo = currentObject instanceof ImplantacaoSaldos ? (ImplantacaoSaldos) currentObject : new ImplantacaoSaldos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEntradaSaida(txtDataEntradaSaida.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        // Company and registration date are filled only when empty. A new record takes the logged
        // company and the current time, while a loaded record keeps its own values.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // The item list is rebuilt from the table, so rows removed from the table drop out of the
        // record.
        List<ItemImplantaSaldo> itens = new ArrayList<ItemImplantaSaldo>();
        for (Object o : tblItens.getObjects()) {
            ItemImplantaSaldo item = (ItemImplantaSaldo) o;
            item.setImplantacaoSaldos(vo);
            // Every grade takes the header's date and company here, so a date changed after items
            // were added still reaches every grade.
            for (GradeItemImpSaldo g : item.getGradeItem()) {
                g.setDataMovimentacao(vo.getDataEntradaSaida());
                g.setEmpresa(vo.getEmpresa());
            }
            itens.add(item);
        }
        vo.setItemImplantaSaldo(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getImplantaSaldoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEntradaSaida.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataEntradaSaida.setCurrentDate(new Date());
        // Only the company's text is shown here. The company object itself is set on the record in
        // screenToCurrentObject.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the record rather than the fields, so it checks what screenToCurrentObject last
        // copied. A null record fails without any message.
        ImplantacaoSaldos vo = (ImplantacaoSaldos) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getDataEntradaSaida() == null) {
            ContatoDialogsHelper.showError("Informe a data de implantação.");
            txtDataEntradaSaida.requestFocus();
            return false;
        }
        // After screenToCurrentObject the list is never null, so an empty item table is caught
        // here.
        if (vo.getItemImplantaSaldo().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item.");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItem();
        } else if (e.getSource().equals(btnRemoverItem)) {
            tblItens.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * The grades with quantity above zero become an item of the product in the stock centre; each
     * grade needs its production lot.
     */
    private void adicionarItem() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        CentroEstoque centroEstoque = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
        // Product and centre are checked first, and nothing is built if either is missing.
        if (produto == null) {
            ContatoDialogsHelper.showError("Informe o produto.");
            pnlProduto.requestFocus();
            return;
        }
        if (centroEstoque == null) {
            ContatoDialogsHelper.showError("Informe o centro de estoque.");
            pnlCentroEstoque.requestFocus();
            return;
        }
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setProduto(produto);
        item.setUnidadeMedida(produto.getUnidadeMedida());
        item.setCentroEstoque(centroEstoque);
        List<GradeItemImpSaldo> grades = new ArrayList<GradeItemImpSaldo>();
        for (Object o : tblGrades.getObjects()) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            // Only quantities above zero count. For example, grades with 0, 5 and null give an
            // item holding just the grade of 5.
            if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                // A single such grade without a lot stops the whole add, and no item reaches the
                // table.
                if (g.getLoteFabricacao() == null) {
                    ContatoDialogsHelper.showError("Informe o lote de fabricação da grade " + g.getGradeCor().getCor().getNome() + ".");
                    return;
                }
                // A new lot typed again on another grade is swapped for the instance already used,
                // so every grade of that lot shares one object.
                g.setLoteFabricacao(mesmoLote(g.getLoteFabricacao(), grades));
                g.setItemImplantaSaldo(item);
                g.setCentroEstoque(centroEstoque);
                g.setValorUnitario(txtValorUnitario.getDouble());
                grades.add(g);
            }
        }
        // If every grade was zero or empty, no item is added.
        if (grades.isEmpty()) {
            ContatoDialogsHelper.showError("Informe a quantidade de ao menos uma grade.");
            return;
        }
        item.setGradeItem(grades);
        tblItens.addRow(item);
        // The stock centre stays chosen, so the next product can go to the same centre.
        pnlProduto.clearScreen();
        tblGrades.clear();
        txtValorUnitario.clear();
    }

    /**
     * A lot typed new on several grades of the balance is one lot (its name is unique for the
     * product): the one the balance holds already.
     */
    private LoteFabricacao mesmoLote(LoteFabricacao lote, List<GradeItemImpSaldo> grades) {
        // The candidates are the grades taken so far in this add plus every grade of the items
        // already in the table.
        List<GradeItemImpSaldo> todas = new ArrayList<GradeItemImpSaldo>(grades);
        for (Object o : tblItens.getObjects()) {
            todas.addAll(((ItemImplantaSaldo) o).getGradeItem());
        }
        for (GradeItemImpSaldo g : todas) {
            LoteFabricacao l = g.getLoteFabricacao();
            // A match needs both lots to be unsaved (no identifier), the same product identifier
            // and the same lot name. A lot that already has an identifier never matches and is
            // returned unchanged. For example, lot "L1" typed new on both the blue and the red
            // grade of one product makes the red grade reuse the blue grade's lot object.
            if (lote.getIdentificador() == null && l != null && l.getIdentificador() == null && lote.getProduto() != null
                    && l.getProduto() != null && lote.getProduto().getIdentificador().equals(l.getProduto().getIdentificador())
                    && l.getLoteFabricacao() != null && l.getLoteFabricacao().equals(lote.getLoteFabricacao())) {
                return l;
            }
        }
        return lote;
    }

    /**
     * Only objectFindChanged reloads the grades; this change event does nothing.
     */
    @Override
    public void objectChanged(Object changeObject, Object clientProperty) {
    }

    @Override
    public void objectFindChanged(Object changeObject, Object clientProperty) {
        // The table is cleared first, so a cleared product leaves it empty.
        tblGrades.clear();
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null) {
            return;
        }
        try {
            // a product of a single lot takes its UNICO lot (its lot cells are locked)
            LoteFabricacao unico = produto.getLoteUnico() != null && produto.getLoteUnico() == 1 ? LoteFabricacaoUtilities.findLoteUnico(produto) : null;
            // Each grade colour of the product becomes a row at quantity zero, so adicionarItem
            // skips it until a quantity is typed.
            for (Object o : GradeCorUtilities.findGradeCor(produto)) {
                GradeItemImpSaldo g = new GradeItemImpSaldo();
                g.setGradeCor((GradeCor) o);
                g.setLoteFabricacao(unico);
                g.setQuantidade(0.0);
                tblGrades.addRow(g);
            }
        } catch (ExceptionService ex) {
            // On failure the error is logged and shown, and any rows added before it stay in the
            // table.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto: " + ex.getMessage());
        }
    }

    /**
     * Read-only model of the item table, with four columns: the item's identifier, the product's
     * auxiliary code and name, and the item's total quantity.
     */
    private static class ItemImpSaldoTableModel extends StandardTableModel {

        ItemImpSaldoTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 3 ? Double.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemImplantaSaldo item = (ItemImplantaSaldo) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return item.getIdentificador();
                case 1:
                    return item.getProduto().getCodigoAuxiliar();
                case 2:
                    return item.getProduto().getNome();
                case 3:
                    // Sums the quantities of the item's grades, counting null as zero. For
                    // example, grades of 2.5 and 4 show 6.5.
                    double total = 0.0;
                    for (GradeItemImpSaldo g : item.getGradeItem()) {
                        total += g.getQuantidade() == null ? 0.0 : g.getQuantidade();
                    }
                    return total;
                default:
                    return null;
            }
        }
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataEntradaSaida = new ContatoLabel();
        txtDataEntradaSaida = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        pnlProduto = new ProdutoSearchFrame();
        pnlCentroEstoque = new SearchEntityFrame();
        scrollGrades = new JScrollPane();
        tblGrades = new ContatoTable();
        lblValorUnitario = new ContatoLabel();
        txtValorUnitario = new ContatoDoubleTextField(6);
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();

        // The grid rows are: 0 and 1 for the header fields, 2 and 3 for the observation, 4 for the
        // product, 5 for the stock centre, 6 for the grade table, 7 and 8 for the unit value and
        // buttons, and 9 for the item table.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataEntradaSaida.setText("Data Implantação");
        add(lblDataEntradaSaida, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataEntradaSaida, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        add(txtEmpresa, constraints(2, 1, 2, new Insets(0, 5, 0, 0)));
        lblObservacao.setText("Observação");
        add(lblObservacao, constraints(0, 2, 1, new Insets(3, 5, 0, 0)));
        txtObservacao.setMinimumSize(new Dimension(500, 18));
        txtObservacao.setPreferredSize(new Dimension(500, 18));
        add(txtObservacao, constraints(0, 3, 4, new Insets(0, 5, 0, 0)));

        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        add(pnlProduto, constraints(0, 4, 4, new Insets(3, 5, 0, 0)));
        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro de Estoque"));
        add(pnlCentroEstoque, constraints(0, 5, 4, new Insets(3, 5, 0, 0)));

        scrollGrades.setMinimumSize(new Dimension(450, 120));
        scrollGrades.setPreferredSize(new Dimension(450, 120));
        scrollGrades.setViewportView(tblGrades);
        GridBagConstraints c = constraints(0, 6, 4, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        add(scrollGrades, c);

        lblValorUnitario.setText("Valor Unitário");
        add(lblValorUnitario, constraints(0, 7, 1, new Insets(3, 5, 0, 0)));
        add(txtValorUnitario, constraints(0, 8, 1, new Insets(0, 5, 0, 0)));
        btnAdicionarItem.setText("Adicionar Item");
        add(btnAdicionarItem, constraints(1, 8, 1, new Insets(0, 5, 0, 0)));
        btnRemoverItem.setText("Remover Item");
        add(btnRemoverItem, constraints(2, 8, 1, new Insets(0, 5, 0, 0)));

        scrollItens.setMinimumSize(new Dimension(450, 150));
        scrollItens.setPreferredSize(new Dimension(450, 150));
        scrollItens.setViewportView(tblItens);
        c = constraints(0, 9, 4, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // Only the item table takes extra height, while both tables stretch across the full width.
        c.weighty = 1.0;
        add(scrollItens, c);
    }

    /**
     * Each cell anchors top-left with no fill or weight. Callers set fill and weights wherever a
     * table must stretch.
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

    @Override
    public void print() throws ExceptionService {
        // Opens the report frame with the individual report panel registered under the name
        // "Individual".
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualImplantacaoSaldoFrame());
        relatorio.setVisible(true);
    }
}
