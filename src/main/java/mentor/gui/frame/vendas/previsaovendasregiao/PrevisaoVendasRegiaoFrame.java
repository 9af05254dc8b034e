/*
 * Provides the Swing form for a regional sales forecast, which splits a product sales forecast
 * among regions by percentage. The user picks a product forecast either by typing its id, which is
 * looked up when the field loses focus, or through a finder. Regions are then picked through
 * another finder, and each becomes an item row that carries the total quantity summed from that
 * forecast's class entries. currentObjectToScreen and screenToCurrentObject move data between
 * currentObject and the widgets, and isValidBeforeSave checks the entity that
 * screenToCurrentObject built. The prevVendasProduto and dataAtualizacao fields hold state that no
 * visible widget keeps.
 */
package mentor.gui.frame.vendas.previsaovendasregiao;

import com.touchcomp.basementor.model.vo.ItemPrevVendasRegiao;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasRegiao;
import com.touchcomp.basementor.model.vo.Regiao;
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.previsaovendasregiao.model.PrevVendasRegiaoColumnModel;
import mentor.gui.frame.vendas.previsaovendasregiao.model.PrevVendasRegiaoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Acts as the listener for its own three buttons, which initFields registers, and plugs into
 * BasePanel through the currentObject, DAO, validation and clear-screen overrides.
 */
public class PrevisaoVendasRegiaoFrame extends BasePanel implements ActionListener {

    //Variaveis
    private PrevVendasProduto prevVendasProduto;
    /**
     * Holds the update timestamp of the loaded record so that screenToCurrentObject can write it
     * back unchanged; clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(PrevisaoVendasRegiaoFrame.class);

    //COMPONENTES
    private ContatoSearchButton btnAddRegiao;
    private ContatoButton btnPesquisarPrevVendasProd;
    private ContatoDeleteButton btnRemoverRegiao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblPrevisao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdPrevVendasProduto;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNomePrevVendasProd;

    /**
     * The order matters: widgets must exist before initFields attaches listeners, and initTable
     * then replaces the placeholder model that initComponents sets on the table.
     */
    public PrevisaoVendasRegiaoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Lays out every widget on one inner panel with GridBagLayout; the region table and its add
     * and remove buttons share row 11, with the buttons in column 16 beside the table.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtNomePrevVendasProd = new ContatoTextField();
        txtIdPrevVendasProduto = new ContatoLongTextField();
        btnPesquisarPrevVendasProd = new ContatoButton();
        btnRemoverRegiao = new ContatoDeleteButton();
        btnAddRegiao = new ContatoSearchButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblPrevisao = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setMinimumSize(new java.awt.Dimension(800, 500));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(800, 500));

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        contatoLabel6.setText("Prev. Vendas de Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtNomePrevVendasProd.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNomePrevVendasProd, gridBagConstraints);

        // Leaving the id field triggers a primary-key lookup, so typing an id is an alternative to
        // the search button.
        txtIdPrevVendasProduto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdPrevVendasProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdPrevVendasProduto, gridBagConstraints);

        btnPesquisarPrevVendasProd.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPrevVendasProd.setText("Pesquisar");
        btnPesquisarPrevVendasProd.setMinimumSize(new java.awt.Dimension(109, 20));
        btnPesquisarPrevVendasProd.setPreferredSize(new java.awt.Dimension(109, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarPrevVendasProd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(btnRemoverRegiao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(btnAddRegiao, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 150));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 150));

        // This empty model is only a placeholder until initTable installs the typed region model
        // and column model.
        tblPrevisao.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{

                },
                new String[]{

                }));
        tblPrevisao.setProcessFocusFirstCell(true);
        jScrollPane2.setViewportView(tblPrevisao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Only an id above zero triggers a lookup; a zero id does nothing here. Lookup errors are
     * logged and shown as a dialog instead of being thrown.
     */
    private void txtIdPrevVendasProdutoFocusLost(java.awt.event.FocusEvent evt) {
        if (txtIdPrevVendasProduto.getLong() > 0) {
            try {
                findPrevVendasProduto(txtIdPrevVendasProduto.getLong());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Previsão de Vendas de Produtos.");
            }
        }
    }

    /**
     * Fills the form from the loaded entity and appends its region items to the table. Region rows
     * are shown only when a product forecast is linked, because each row needs that forecast's
     * total quantity.
     */
    public void currentObjectToScreen() {
        PrevVendasRegiao vo = (PrevVendasRegiao) currentObject;
        if (currentObject != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();

            //Previsao De Vendas de Produtos
            prevVendasProduto = vo.getPrevVendasProduto();
            // Runs before the null check so that the id and name fields are cleared when the
            // record has no product forecast.
            prevVendasProdutosToScreen();
            if (prevVendasProduto != null) {

                //Calcula a quantidade Total de Produto
                Double qtdeTotal = 0.;
                for (Object o : prevVendasProduto.getPrevVendasClassProd()) {
                    PrevVendasClassProd p = (PrevVendasClassProd) o;
                    qtdeTotal += p.getQuantidade();
                }

                //Define a quantidade De Produtos para cada Região
                List temp = new ArrayList();
                for (Object ob : vo.getItemPrevVendasRegiao()) {
                    ItemPrevVendasRegiao item = (ItemPrevVendasRegiao) ob;
                    // Every region row gets the same total, which is 100 in the example above,
                    // because the rows split one shared quantity by percentage.
                    item.setQuantidadeTotal(qtdeTotal);
                    temp.add(item);
                }
                //Adiciona a Tabela de Regiões
                tblPrevisao.addRows(temp, false);
            }
        }
    }

    /**
     * Builds a new entity on every call, not an edit of the old one, so all values must come from
     * widgets or from the state fields.
     */
    public void screenToCurrentObject() {
        PrevVendasRegiao vo = new PrevVendasRegiao();

        // The null check comes before the comparison so that an empty field does not fail on
        // unboxing; with no id set, the entity is saved as a new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company comes from the logged-in session. txtEmpresa only displays its name and is
        // never read.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setPrevVendasProduto(prevVendasProduto);
        //Set Regiões
        List dados = new ArrayList();
        for (Object o : tblPrevisao.getObjects()) {
            ItemPrevVendasRegiao item = (ItemPrevVendasRegiao) o;
            // Each table item is pointed back at the new entity so that the parent and child
            // references agree when it is saved.
            item.setPrevVendasRegiao(vo);
            dados.add(item);
        }
        vo.setItemPrevVendasRegiao(dados);

        currentObject = vo;
    }

    // <editor-fold defaultstate="collapsed" desc=" OverrideMethods ">
    @Override
    public BaseDAO getDAO() {
        // Supplies the DAO that BasePanel uses to persist and find these records.
        return DAOFactory.getInstance().getPrevVendasRegiaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Dispatches on the event source. Adding regions is refused until a product forecast is
     * chosen, because new rows need its total quantity. The search button passes null to force the
     * finder instead of a lookup by key.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnAddRegiao.equals(e.getSource())) {
            if (prevVendasProduto != null) {
                addNivelRegiao();
            } else {
                DialogsHelper.showError("Primeiro, informe a Previsão de Vendas de Produtos.");
            }
        } else if (btnRemoverRegiao.equals(e.getSource())) {
            removerRegiao();
        } else if (btnPesquisarPrevVendasProd.equals(e.getSource())) {
            try {
                findPrevVendasProduto(null);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Tabela de Preço Base.");
            }
        }
    }
    // </editor-fold>

    private void initFields() {
        btnAddRegiao.addActionListener(this);
        btnRemoverRegiao.addActionListener(this);
        btnPesquisarPrevVendasProd.addActionListener(this);
    }

    /**
     * Opens a finder for regions, keeps only those not already in the table, and warns once if any
     * were skipped. The kept regions then become table rows through verificaQuantidadeTotal.
     */
    private void addNivelRegiao() {
        List objects = finderLista(DAOFactory.getInstance().getRegiaoDAO());
        List r = new ArrayList();
        boolean show = false;
        for (Object o : objects) {
            Regiao vo = (Regiao) o;
            if (isValidAdd(vo)) {
                r.add(vo);
            } else {
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showError("Algumas Regiões não puderam ser adicionadas, pois já foram adicionadas.");
        }

        try {
            verificaQuantidadeTotal(r);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as Regiões.");
        }

    }

    /**
     * Scans the current table rows and compares their regions with equals; a match means the
     * region is already present.
     */
    private boolean isValidAdd(Regiao vo) {
        for (Object o : tblPrevisao.getObjects()) {
            ItemPrevVendasRegiao p = (ItemPrevVendasRegiao) o;
            if (p.getRegiao().equals(vo)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes whichever rows are selected in the table; the items are dropped from the entity on
     * the next screenToCurrentObject.
     */
    private void removerRegiao() {
        tblPrevisao.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Initializes the entity through its own DAO with level 2, then its region item list with
     * level 1, before the form uses them.
     */
    public void initializeObject(Object o) {

        PrevVendasRegiao vo = (PrevVendasRegiao) o;
        initializeObject(DAOFactory.getInstance().getPrevVendasRegiaoDAO(), vo, 2);
        initializeObject(DAOFactory.getInstance().getPrevVendasProdutoDAO(),
                vo.getItemPrevVendasRegiao(), 1);
    }

    /**
     * Checks the entity built by screenToCurrentObject, so that method must run first. The checks
     * run in a fixed order (entity present, description filled, at least one region, then
     * percentages), and the first failure shows its message and returns false.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PrevVendasRegiao vo = (PrevVendasRegiao) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }


        if (vo.getItemPrevVendasRegiao() == null || vo.getItemPrevVendasRegiao().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Região.");
            tblPrevisao.requestFocus();
            return false;
        }

        // Each percentage must be present and above zero, and together they must add up to 100.
        // Two regions at 60 and 40 pass. A row left at null, 0 or below stops the save before the
        // sum is checked.
        BigDecimal porcentagem = BigDecimal.ZERO;
        for (Object o : vo.getItemPrevVendasRegiao()) {
            ItemPrevVendasRegiao item = (ItemPrevVendasRegiao) o;
            if (item.getPorcentagem() == null || item.getPorcentagem() <= 0) {
                DialogsHelper.showError("A porcentagem de todas as Regiões deve ser maior que 0.");
                return false;
            }
            // Adding the values as BigDecimal keeps floating-point rounding out of the running sum
            // before it is compared with 100.
            porcentagem = porcentagem.add(BigDecimal.valueOf(item.getPorcentagem()));
        }

        // compareTo ignores scale, so a sum of 100.0 still matches 100.
        if (porcentagem.compareTo(BigDecimal.valueOf(100)) != 0) {
            DialogsHelper.showError("A soma das porcentagens das regiões deve ser 100%.");
            tblPrevisao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A null or zero id opens the finder, and whatever it returns replaces the current forecast.
     * Any other id is loaded by primary key. In both cases the id and name fields are refreshed
     * afterwards.
     */
    private void findPrevVendasProduto(Long identificador) throws ExceptionService {
        if (identificador == null || identificador == 0) {
            prevVendasProduto = (PrevVendasProduto) FinderFrame.findOne(DAOFactory.getInstance().getPrevVendasProdutoDAO());
        } else {
            prevVendasProduto = (PrevVendasProduto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPrevVendasProdutoDAO(),
                    identificador);
            // A missing record leaves prevVendasProduto null, so the refresh below also clears the
            // name field.
            if (prevVendasProduto == null) {
                DialogsHelper.showError("Previsão de Vendas de Produtos inexistente");
                txtIdPrevVendasProduto.clear();
                txtIdPrevVendasProduto.requestFocus();
            }
        }
        prevVendasProdutosToScreen();
    }

    /**
     * Mirrors prevVendasProduto into the id and name fields.
     */
    private void prevVendasProdutosToScreen() {
        // The fields are cleared when no forecast is set.
        if (prevVendasProduto != null) {
            txtIdPrevVendasProduto.setLong(prevVendasProduto.getIdentificador());
            txtNomePrevVendasProd.setText(prevVendasProduto.getDescricao());
        } else {
            txtIdPrevVendasProduto.clear();
            txtNomePrevVendasProd.setText("");
        }
    }

    /**
     * Initializes the product forecast so that its class entries can be read, sums their
     * quantities into one total, and adds a new row per region carrying that total. No percentage
     * is set here, so the user must enter one before isValidBeforeSave accepts the record.
     */
    private void verificaQuantidadeTotal(List regioes) throws ExceptionService {
        Double quantidade = 0.;
        // This must run before the loop reads getPrevVendasClassProd, so the entries are loaded
        // even for a forecast picked through the finder.
        Service.initialize(DAOFactory.getInstance().getPrevVendasProdutoDAO(), prevVendasProduto, 1);
        for (Object ob : prevVendasProduto.getPrevVendasClassProd()) {
            PrevVendasClassProd p = (PrevVendasClassProd) ob;
            quantidade += p.getQuantidade();
        }

        List dados = new ArrayList();
        for (Object o : regioes) {
            Regiao c = (Regiao) o;
            ItemPrevVendasRegiao vo = new ItemPrevVendasRegiao();
            vo.setRegiao(c);
            vo.setQuantidadeTotal(quantidade);
            dados.add(vo);
        }
        // The rows are appended, not replaced, so regions already in the table stay as they are.
        tblPrevisao.addRows(dados, true);
    }

    /**
     * After the base clear, resets the two state fields so that a new record does not inherit the
     * previous forecast or timestamp. It also sets today's date and shows the logged-in company's
     * name.
     */
    public void clearScreen() {
        super.clearScreen();
        prevVendasProduto = null;
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Installs the typed table and column models and makes the table editable, so that percentages
     * can be entered in the rows.
     */
    private void initTable() {
        tblPrevisao.setModel(new PrevVendasRegiaoTableModel(new ArrayList<ItemPrevVendasRegiao>()));
        tblPrevisao.setColumnModel(new PrevVendasRegiaoColumnModel());
        tblPrevisao.setReadWrite();
    }
}
