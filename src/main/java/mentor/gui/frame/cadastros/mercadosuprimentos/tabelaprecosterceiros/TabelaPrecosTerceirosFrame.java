/*
 * Swing form for editing a third-party price table record: description, reading date, person,
 * user, notes and a table of item rows that each point to a product (or keep a raw barcode) with a
 * unit price. Rows come from a product search, which skips products already listed, or from a
 * spreadsheet import where the user names the barcode and price columns. Data moves through the
 * base panel cycle: currentObjectToScreen fills the widgets from currentObject,
 * screenToCurrentObject builds a fresh record from the widgets, and isValidBeforeSave checks that
 * rebuilt record. The dataAtualizacao field carries the record's update date across that round
 * trip, since no widget shows it.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecosTerceiros;
import com.touchcomp.basementor.model.vo.TabelaPrecosTerceirosItem;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DaoTabelaPrecosTerceiros;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model.TabPrecoTercItemColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model.TabPrecoTercItemTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class TabelaPrecosTerceirosFrame extends BasePanel {

    /**
     * Set only when currentObjectToScreen receives a non-null record, and copied unchanged into
     * every record built by screenToCurrentObject.
     */
    private Date dataAtualizacao;

    private ContatoButton btnImportar;
    private ContatoSearchButton btnPesquisarProdutos;
    private ContatoDeleteButton btnRemoverProdutos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private SearchEntityFrame pnlPessoa;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblProdutos;
    private ContatoDateTextField txtData;
    private DataCadastroTextField txtDataCAdastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first: initFields uses the table and the two search panels that it
     * creates, and replaces the table's placeholder model.
     */
    public TabelaPrecosTerceirosFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The table gets its item model and matching column model before setReadWrite, so the
        // editable setup applies to the item columns rather than the designer placeholder.
        tblProdutos.setModel(new TabPrecoTercItemTableModel(null));
        tblProdutos.setColumnModel(new TabPrecoTercItemColumnModel());
        tblProdutos.setReadWrite();
        // Each search panel needs its DAO before it can look up or show a Pessoa or Usuario.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
    }

    /**
     * Builds the widgets and the GridBag layout: labels on row 0, identifier, registration date
     * and company on row 1, description and date on rows 2–3, person on row 5, user on row 6, and
     * the tabbed pane on row 11 spanning three columns with non-zero weights so it takes the extra
     * space.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCAdastro = new DataCadastroTextField();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnRemoverProdutos = new ContatoDeleteButton();
        btnPesquisarProdutos = new ContatoSearchButton();
        btnImportar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlUsuario = new SearchEntityFrame();
        txtData = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        pnlPessoa = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 4, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        add(txtDataCAdastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Each button only forwards to its handler, which forwards again to the private method
        // that does the work.
        btnRemoverProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemoverProdutos, gridBagConstraints);

        btnPesquisarProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnPesquisarProdutos, gridBagConstraints);

        btnImportar.setText("Importar");
        btnImportar.setMinimumSize(new Dimension(110, 25));
        btnImportar.setPreferredSize(new Dimension(110, 25));
        btnImportar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnImportar, gridBagConstraints);

        // The button strip sits at row 0 of the Produtos tab; the scrollable table sits at row 1
        // and stretches.
        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        // Placeholder model only; initFields replaces it right after construction.
        tblProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos", contatoPanel1);

        contatoLabel3.setText("Observa\u00e7\u00e3o");
        contatoPanel2.add(contatoLabel3, new GridBagConstraints());

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtData, gridBagConstraints);

        contatoLabel4.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }

    /**
     * Removes rows from the table alone; the record picks up the change on the next
     * screenToCurrentObject.
     */
    private void btnRemoverProdutosActionPerformed(ActionEvent evt) {
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesquisarProdutosActionPerformed(ActionEvent evt) {
        findProdutos();
    }

    private void btnImportarActionPerformed(ActionEvent evt) {
        importarDados();
    }

    /**
     * A null currentObject leaves every widget as it was.
     */
    @Override
    public void currentObjectToScreen() {
        TabelaPrecosTerceiros vo = (TabelaPrecosTerceiros) currentObject;
        if (vo != null) {
            txtData.setCurrentDate(vo.getDataLeitura());
            txtDataCAdastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            txtObservacao.setText(vo.getObservacao());
            tblProdutos.addRows(vo.getItens(), false);
            // Kept here so the next screenToCurrentObject can write it back.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call rather than editing the loaded one; the identifier
        // field is what ties it back to the stored row.
        TabelaPrecosTerceiros vo = new TabelaPrecosTerceiros();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCAdastro.getCurrentDate());
        vo.setDataLeitura(txtData.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // The items are copied into a new ArrayList, so the removeIf below acts on that copy and
        // not on the list the table returned.
        vo.setItens(new ArrayList<>(tblProdutos.getObjects()));
        // The back reference is set before filtering, so items dropped below still point to this
        // record while they stay on screen.
        vo.getItens().forEach(i -> i.setTabelaPrecosTerceiros(vo));
        // Items without a unit price are left out of the record (they stay on screen) before
        // validation. A table whose rows
        // all lack prices therefore fails the "Itens" check.
        vo.getItens().removeIf(i -> !ToolMethods.isWithData(i.getValorUnitario()));
        vo.setObservacao(txtObservacao.getText());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new DaoTabelaPrecosTerceiros();
    }

    /**
     * Expects screenToCurrentObject to have run, so it checks the rebuilt record, not the widgets.
     * Checks run in order and stop at the first failure, moving focus to the offending field; the
     * items check has no field to focus. Because unpriced items were filtered out earlier, a table
     * holding only unpriced rows fails here.
     */
    @Override
    public boolean isValidBeforeSave() {
        TabelaPrecosTerceiros vo = (TabelaPrecosTerceiros) currentObject;
        if (!validAndShowInfo(vo.getDescricao(), "Descri\u00e7\u00e3o \u00e9 obrigat\u00f3rio.")) {
            txtDescricao.requestFocus();
            return false;
        }
        if (!validAndShowInfo(vo.getDataLeitura(), "Data \u00e9 obrigat\u00f3rio.")) {
            txtData.requestFocus();
            return false;
        }
        if (!validAndShowInfo(vo.getPessoa(), "Pessoa \u00e9 obrigat\u00f3rio.")) {
            pnlPessoa.requestFocus();
            return false;
        }
        if (!validAndShowInfo(vo.getUsuario(), "Usu\u00e1rio \u00e9 obrigat\u00f3rio.")) {
            pnlUsuario.requestFocus();
            return false;
        }
        if (!validAndShowInfo(vo.getItens(), "Itens \u00e9 obrigat\u00f3rio.")) {
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * A new record starts with the user returned by StaticObjects already filled in.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    /**
     * Opens a multi-select product finder and appends one item per chosen product that no current
     * row already holds, compared with isEquals. Example: rows hold product A and the user picks A
     * and B, so only a row for B is added, with no unit price yet.
     */
    private void findProdutos() {
        List<Produto> prods = finderLista(DAOFactory.getInstance().getDAOProduto());
        // Taken once before the loop; each check compares against this list.
        List<TabelaPrecosTerceirosItem> itens = tblProdutos.getObjects();
        for (Produto prod : prods) {
            Optional<TabelaPrecosTerceirosItem> found = itens.stream().filter(i -> isEquals(i.getProduto(), prod)).findFirst();
            if (!found.isPresent()) {
                // New items carry only the product; the price is entered in the table, and until
                // it is, saving leaves the row out.
                TabelaPrecosTerceirosItem item = new TabelaPrecosTerceirosItem();
                item.setProduto(prod);
                tblProdutos.addRow(item);
            }
        }
    }

    /**
     * Reads a spreadsheet chosen by the user and adds one item per data row after the header. A
     * null file means the chooser was cancelled, and the method returns with nothing changed. The
     * sheet is read before the two column numbers are asked for, and both prompts default to 1.
     */
    private void importarDados() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad();
            if (f == null) {
                return;
            }
            ExcelSheet sheet = ToolExcel.read(f);
            int columnCode = DialogsHelper.showInputInt("Informe o número da coluna onde está o código de barras.", 1);
            int columnPrice = DialogsHelper.showInputInt("Informe o número da coluna onde está o valor unitário.", 1);

            // Example: code column 1, price column 5, and a row with three cells. The row is long
            // enough for the code, so an item is added, but too short for the price, so the item
            // has no unit price and screenToCurrentObject drops it on save.
            for (ExcelSheet.Row row : sheet.getRowsExceptHead()) {
                TabelaPrecosTerceirosItem ti = new TabelaPrecosTerceirosItem();
                // A row too short for the code column adds nothing at all, even when it has a
                // price, because the item is only added inside this branch.
                if (row.getCellsSize() >= columnCode) {
                    ExcelSheet.Cell code = row.getCell(columnCode);
                    Produto prod = getProduto(code.asString());
                    ti.setProduto(prod);
                    // When no product matches, the raw code is kept as the barcode so the row
                    // still shows what the sheet held.
                    if (prod == null) {
                        ti.setCodigoBarras(code.asString());
                    }
                    // The item is added before its price is read; the price below is set on the
                    // same object already in the table.
                    tblProdutos.addRow(ti);
                }
                if (row.getCellsSize() >= columnPrice) {
                    ExcelSheet.Cell vlr = row.getCell(columnPrice);
                    ti.setValorUnitario(vlr.asDouble());
                }
            }
        } catch (Exception ex) {
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showError("Erro ao realizar a leitura do arquivo.\n" + ex.getMessage());
        }
    }

    /**
     * Tries the sheet's code as a barcode, then as an auxiliary code, and returns the first match.
     * Failing both, only an integer string of at most 10 characters is passed to service.get.
     * Example: "12345" with no barcode or auxiliary match goes to service.get("12345"). A 13-digit
     * code with no match is longer than 10 characters, so the method returns null.
     */
    private Produto getProduto(String asString) {
        ServiceProdutoImpl service = getBean(ServiceProdutoImpl.class);
        Produto prod = service.getByCodigoBarras(asString);
        if (prod != null) {
            return prod;
        }
        prod = service.getByCodigoAuxiliar(asString);
        if (prod != null) {
            return prod;
        }
        if (ToolString.isAIntegerNumber(asString)
                && asString.length() <= 10) {
            return service.get(asString);
        }
        return null;
    }

}
