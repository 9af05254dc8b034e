/*
 * Edits a sales forecast split by federative unit (UF). The user picks a product sales forecast,
 * adds UFs to a table and gives each UF a percentage. The chosen product forecast is kept in
 * prevVendasProduto, and the quantities of its class entries are summed into a total that is set
 * on every UF row. currentObjectToScreen and screenToCurrentObject move a PrevVendasUf between
 * currentObject and the widgets, and isValidBeforeSave checks that object rather than the widgets.
 * The three button clicks all reach actionPerformed, which dispatches on the event source.
 */
package mentor.gui.frame.vendas.prevvendasuf;

import com.touchcomp.basementor.model.vo.ItemPrevVendasUf;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasUf;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.prevvendasuf.model.PrevVendasUfColumnModel;
import mentor.gui.frame.vendas.prevvendasuf.model.PrevVendasUfTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class PrevisaoVendasUfFrame extends BasePanel implements ActionListener {

    /**
     * Product forecast the UF split rests on. It is null until it is picked, looked up or loaded,
     * and adding UFs is refused while it is null.
     */
    private PrevVendasProduto prevVendasProduto;
    /**
     * Has no widget; it is held here so screenToCurrentObject writes back the value that was
     * loaded, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(PrevisaoVendasUfFrame.class);

    public PrevisaoVendasUfFrame() {
        // Order matters: initComponents creates the widgets that initFields then registers
        // listeners on and that initTable gives its models.
        initComponents();
        initFields();
        initTable();
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtNomePrevVendasProd = new ContatoTextField();
        txtIdPrevVendasProduto = new ContatoLongTextField();
        btnPesquisarPrevVendasProd = new ContatoButton();
        btnRemoverUf = new ContatoDeleteButton();
        btnAddUf = new contato.swing.ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblPrevisao = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoPanel1.setMinimumSize(new Dimension(800, 500));
        contatoPanel1.setPreferredSize(new Dimension(800, 500));

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        contatoLabel6.setText("Prev. Vendas de Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtNomePrevVendasProd.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNomePrevVendasProd, gridBagConstraints);

        // Leaving the id field runs a primary-key lookup, so a typed id replaces a finder search.
        txtIdPrevVendasProduto.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPrevVendasProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdPrevVendasProduto, gridBagConstraints);

        btnPesquisarPrevVendasProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPrevVendasProd.setText("Pesquisar");
        btnPesquisarPrevVendasProd.setMinimumSize(new Dimension(109, 20));
        btnPesquisarPrevVendasProd.setPreferredSize(new Dimension(109, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarPrevVendasProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(btnRemoverUf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnAddUf, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 150));
        jScrollPane2.setPreferredSize(new Dimension(400, 150));

        // Placeholder model with no columns; initTable replaces both this model and the column
        // model once construction finishes.
        tblPrevisao.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{

                }
        ));
        tblPrevisao.setProcessFocusFirstCell(true);
        jScrollPane2.setViewportView(tblPrevisao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }

    private void txtIdPrevVendasProdutoFocusLost(FocusEvent evt) {
        // Only a positive id triggers a lookup; zero leaves the current product forecast
        // untouched.
        if (txtIdPrevVendasProduto.getLong() > 0) {
            try {
                findPrevVendasProduto(txtIdPrevVendasProduto.getLong());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Previsão de Vendas de Produtos.");
            }
        }
    }

    public void currentObjectToScreen() {
        PrevVendasUf vo = (PrevVendasUf) currentObject;
        if (currentObject != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            // The screen's product forecast is taken from the loaded object, so it replaces any
            // earlier choice.
            prevVendasProduto = vo.getPrevVendasProduto();
            prevVendasProdutosToScreen();
            // Without a product forecast no UF rows are displayed, even if the object carries
            // items.
            if (prevVendasProduto != null) {
                // The total is the sum of the quantities of all the forecast's class entries; for
                // example, entries of 100.0 and 50.0 give 150.0. It is not read from the items, so
                // it is recomputed on every load and set on each item before the rows are added.
                Double qtdeTotal = 0.0;
                for (Object o : prevVendasProduto.getPrevVendasClassProd()) {
                    PrevVendasClassProd p = (PrevVendasClassProd) o;
                    qtdeTotal += p.getQuantidade();
                }
                List temp = new ArrayList();
                for (Object ob : vo.getItemPrevVendasUf()) {
                    ItemPrevVendasUf item = (ItemPrevVendasUf) ob;
                    item.setQuantidadeTotal(qtdeTotal);
                    temp.add(item);
                }
                tblPrevisao.addRows(temp, false);
            }
        }
    }

    public void screenToCurrentObject() {
        // Builds a new object each time instead of editing currentObject, so a field not copied
        // here does not carry over into what is saved.
        PrevVendasUf vo = new PrevVendasUf();
        // An empty or non-positive id leaves the identifier unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged-in one, whatever the company field shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setPrevVendasProduto(prevVendasProduto);
        List dados = new ArrayList();
        // Each table row is pointed at the new parent, so the items refer to the object about to
        // be saved rather than to an earlier copy.
        for (Object o : tblPrevisao.getObjects()) {
            ItemPrevVendasUf item = (ItemPrevVendasUf) o;
            item.setPrevVendasUf(vo);
            dados.add(item);
        }
        vo.setItemPrevVendasUf(dados);
        this.currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
        PrevVendasUf vo = (PrevVendasUf) o;
        // Both the parent and its UF item list are initialized through the PrevVendasUf DAO,
        // passing the integer arguments 2 and 1 respectively.
        initializeObject(DAOFactory.getInstance().getPrevVendasUfDAO(), vo, 2);
        initializeObject(DAOFactory.getInstance().getPrevVendasUfDAO(), vo.getItemPrevVendasUf(), 1);

    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPrevVendasUfDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    public void actionPerformed(ActionEvent e) {
        if (btnAddUf.equals(e.getSource())) {
            // Adding UFs needs a product forecast, because its class quantities supply each new
            // row's total.
            if (prevVendasProduto != null) {
                addNivelUf();
            } else
                DialogsHelper.showError("Primeiro, informe a Previsão de Vendas de Produtos.");
        } else if (btnRemoverUf.equals(e.getSource())) {
            removerUf();
        } else if (btnPesquisarPrevVendasProd.equals(e.getSource())) {
            try {
                // Passing null sends findPrevVendasProduto to the finder dialog instead of a key
                // lookup.
                findPrevVendasProduto(null);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Previsão de Vendas de Produtos.");
            }
        }
    }

    private void initFields() {
        btnAddUf.addActionListener(this);
        btnRemoverUf.addActionListener(this);
        btnPesquisarPrevVendasProd.addActionListener(this);
    }

    private void addNivelUf() {
        // The finder can return several UFs. Any UF already in the table is dropped and a single
        // message covers all of them, while the remaining UFs still go on to be added.
        List objects = finderLista(DAOFactory.getInstance().getUnidadeFederativaDAO());
        List r = new ArrayList();
        boolean show = false;
        for (Object o : objects) {
            UnidadeFederativa vo = (UnidadeFederativa) o;
            if (isValidAdd(vo)) {
                r.add(vo);
            } else
                show = true;
        }
        if (show)
            DialogsHelper.showError("Algumas Unidades Federativas não puderam ser inseridas, pois já foram adicionadas.");
        try {
            // If every pick was a duplicate, the list is empty and no rows are added, but the
            // product forecast is still initialized.
            verificaQuantidadeTotal(r);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as UF´s.");
        }
    }

    private boolean isValidAdd(UnidadeFederativa vo) {
        // Duplicate check: a linear scan comparing each existing row's UF with the candidate using
        // equals.
        for (Object o : tblPrevisao.getObjects()) {
            ItemPrevVendasUf p = (ItemPrevVendasUf) o;
            if (p.getUf().equals(vo))
                return false;
        }
        return true;
    }

    private void removerUf() {
        // Removal only changes the table; the object sees it the next time screenToCurrentObject
        // runs.
        tblPrevisao.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Rules: description required, at least one UF, every percentage non-null and above zero, and
     * the percentages summing to 100.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Validates the copy built by screenToCurrentObject, so that method must run first. With
        // no object this returns false without showing any message.
        PrevVendasUf vo = (PrevVendasUf) currentObject;
        if (vo == null)
            return false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            // Focus is moved to the field that failed, so the user can correct it at once.
            txtDescricao.requestFocus();
            return false;
        }
        // A null item list is rejected the same way as an empty one.
        if (vo.getItemPrevVendasUf() == null || vo.getItemPrevVendasUf().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma UF.");
            tblPrevisao.requestFocus();
            return false;
        }
        BigDecimal porcentagem = BigDecimal.ZERO;
        for (Object o : vo.getItemPrevVendasUf()) {
            ItemPrevVendasUf item = (ItemPrevVendasUf) o;
            // Zero and negative percentages are rejected.
            if (item.getPorcentagem() == null || item.getPorcentagem() <= 0) {
                DialogsHelper.showError("A porcentagem de todas as UF´s deve ser maior que 0.");
                return false;
            }
            // BigDecimal.valueOf goes through the double's string form, so 33.3 is added as
            // exactly 33.3 rather than as its binary approximation.
            porcentagem = porcentagem.add(BigDecimal.valueOf(item.getPorcentagem()));
        }
        // Decimal sum: a split such as 33.3 + 33.3 + 33.4 sums to exactly 100.
        if (porcentagem.compareTo(BigDecimal.valueOf(100)) != 0) {
            DialogsHelper.showError("A soma das porcentagens das UF´s deve ser 100%.");
            tblPrevisao.requestFocus();
            return false;
        }
        return true;
    }

    private void findPrevVendasProduto(Long identificador) throws ExceptionService {
        // Null or zero opens the finder; any other value is looked up directly by primary key.
        if (identificador == null || identificador == 0L) {
            // Whatever the finder returns replaces prevVendasProduto.
            prevVendasProduto = (PrevVendasProduto) FinderFrame.findOne(DAOFactory.getInstance().getPrevVendasProdutoDAO());
        } else {
            prevVendasProduto = (PrevVendasProduto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPrevVendasProdutoDAO(), identificador);
            // If the id is not found, prevVendasProduto stays null, so adding UFs is blocked until
            // another forecast is chosen.
            if (prevVendasProduto == null) {
                DialogsHelper.showError("Previsão de Vendas de Produtos inexistente");
                txtIdPrevVendasProduto.requestFocus();
                txtIdPrevVendasProduto.clear();
            }
        }
        // Runs even when the lookup fails; the fields are then cleared.
        prevVendasProdutosToScreen();
    }

    /**
     * Clears the fields on null.
     */
    private void prevVendasProdutosToScreen() {
        if (prevVendasProduto != null) {
            txtIdPrevVendasProduto.setLong(prevVendasProduto.getIdentificador());
            txtNomePrevVendasProd.setText(prevVendasProduto.getDescricao());
        } else {
            txtIdPrevVendasProduto.clear();
            txtNomePrevVendasProd.setText("");
        }
    }

    /**
     * Sums the product forecast's class quantities and creates one row per given UF carrying that
     * total. The percentage is left unset, so isValidBeforeSave rejects the new rows until the
     * user fills it in.
     */
    private void verificaQuantidadeTotal(List ufs) throws ExceptionService {
        Double quantidade = 0.0;
        // The forecast is initialized through its DAO before its class list is read below.
        Service.initialize(DAOFactory.getInstance().getPrevVendasProdutoDAO(), prevVendasProduto, 1);
        for (Object ob : prevVendasProduto.getPrevVendasClassProd()) {
            PrevVendasClassProd p = (PrevVendasClassProd) ob;
            // For example, classes of 80.0 and 20.0 give each new row a total of 100.0.
            quantidade += p.getQuantidade();
        }
        List dados = new ArrayList();
        for (Object o : ufs) {
            UnidadeFederativa c = (UnidadeFederativa) o;
            ItemPrevVendasUf vo = new ItemPrevVendasUf();
            vo.setUf(c);
            vo.setQuantidadeTotal(quantidade);
            dados.add(vo);
        }
        // New rows are appended to whatever the table already holds; isValidAdd has already
        // excluded duplicates.
        tblPrevisao.addRows(dados, true);
    }

    @Override
    public void clearScreen() {
        // The parent class clears the widgets; the two fields with no widget are reset here, and
        // the date and company are then filled in again.
        super.clearScreen();
        prevVendasProduto = null;
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        // Display only: screenToCurrentObject takes the company from StaticObjects, not from this
        // field.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    private void initTable() {
        // Starts empty; rows arrive from currentObjectToScreen or addNivelUf.
        tblPrevisao.setModel(new PrevVendasUfTableModel(new ArrayList()));
        tblPrevisao.setColumnModel(new PrevVendasUfColumnModel());
        tblPrevisao.setReadWrite();
    }

    private ContatoSearchButton btnAddUf;
    private ContatoButton btnPesquisarPrevVendasProd;
    private ContatoDeleteButton btnRemoverUf;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    /**
     * Its rows are ItemPrevVendasUf objects; screenToCurrentObject reads them back and isValidAdd
     * scans them for duplicates.
     */
    private ContatoTable tblPrevisao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdPrevVendasProduto;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNomePrevVendasProd;

}
