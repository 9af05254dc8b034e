/*
 * Swing screen that edits a PrevVendasClassCliente: a description, a linked PrevVendasProduto and
 * a table of customer classifications, each with a percentage. The linked forecast is chosen
 * through the id field's focus loss or the search button and held in prevVendasProduto. Adding
 * classifications requires it, since every new row gets the sum of that forecast's
 * PrevVendasClassProd quantities as its total. BasePanel drives the record through
 * currentObjectToScreen, screenToCurrentObject, isValidBeforeSave and clearScreen. Saving needs a
 * description and at least one row, with every percentage positive and all of them summing to
 * exactly 100.
 */
package mentor.gui.frame.vendas.prevvendasclasscliente;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ItemPrevVendasClassCliente;
import com.touchcomp.basementor.model.vo.PrevVendasClassCliente;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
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
import mentor.gui.frame.vendas.prevvendasclasscliente.model.PrevVendasClassCliColumnModel;
import mentor.gui.frame.vendas.prevvendasclasscliente.model.PrevVendasClassCliTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * The panel is its own ActionListener, so one actionPerformed serves all three buttons registered
 * in initFields.
 */
public class PrevisaoVendasClassClienteFrame extends BasePanel implements ActionListener {

    /**
     * Forecast linked to the record. It is set by the finder, by an id lookup or by loading a
     * record, and cleared by clearScreen; adding rows is refused while it is null.
     */
    private PrevVendasProduto prevVendasProduto;
    /**
     * Kept from the loaded record because screenToCurrentObject builds a new object and would
     * otherwise lose this value.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(PrevisaoVendasClassClienteFrame.class);
    private ContatoSearchButton btnAddClassRep;
    private ContatoButton btnPesquisarPrevVendasProd;
    private ContatoDeleteButton btnRemoverClassRep;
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
     * The order matters: initFields attaches listeners to buttons that initComponents creates, and
     * initTable replaces the placeholder model set in initComponents.
     */
    public PrevisaoVendasClassClienteFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Builds the GridBagLayout form inside contatoPanel1: identifier, date and company on row 1,
     * the description on rows 4 and 5, the forecast lookup on rows 6 and 7, and the table from row
     * 11 with the add and remove buttons beside it in column 16.
     */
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
        btnRemoverClassRep = new ContatoDeleteButton();
        btnAddClassRep = new ContatoSearchButton();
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

        // Leaving the id field triggers a primary-key lookup of the forecast.
        txtIdPrevVendasProduto.addFocusListener(new FocusAdapter() {
            @Override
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
        contatoPanel1.add(btnRemoverClassRep, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnAddClassRep, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 150));
        jScrollPane2.setPreferredSize(new Dimension(400, 150));

        // Empty placeholder model; the real model and columns are installed by initTable.
        tblPrevisao.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{}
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
        // Only positive ids are looked up, so zero leaves the current forecast untouched.
        if (txtIdPrevVendasProduto.getLong() > 0) {
            try {
                findPrevVendasProduto(txtIdPrevVendasProduto.getLong());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Previsão de Vendas de Produtos.");
            }
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Loads the record into the fields and refreshes the forecast id and description from the
        // record's own forecast.
        PrevVendasClassCliente vo = (PrevVendasClassCliente) currentObject;
        if (currentObject != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            prevVendasProduto = vo.getPrevVendasProduto();
            prevVendasProdutosToScreen();
            // Rows are loaded only when a forecast is linked. Each stored item gets the current
            // sum of the forecast's class quantities as its total; class quantities of 300 and
            // 200, for example, put 500 on every row.
            if (prevVendasProduto != null) {
                Double qtdeTotal = 0.0;
                for (Object o : prevVendasProduto.getPrevVendasClassProd()) {
                    PrevVendasClassProd p = (PrevVendasClassProd) o;
                    qtdeTotal = qtdeTotal + p.getQuantidade();
                }
                List temp = new ArrayList();
                for (Object ob : vo.getItemPrevVendasClassCliente()) {
                    ItemPrevVendasClassCliente item = (ItemPrevVendasClassCliente) ob;
                    item.setQuantidadeTotal(qtdeTotal);
                    temp.add(item);
                }
                tblPrevisao.addRows(temp, false);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        PrevVendasClassCliente vo = new PrevVendasClassCliente();
        // The identifier is copied only when positive, so a record not yet saved keeps a null id.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setPrevVendasProduto(prevVendasProduto);
        List dados = new ArrayList();
        for (Object o : tblPrevisao.getObjects()) {
            ItemPrevVendasClassCliente item = (ItemPrevVendasClassCliente) o;
            // Each table row is pointed back at the new parent object before the list is attached,
            // so the items reference the object that is saved.
            item.setPrevVendasClassCliente(vo);
            dados.add(item);
        }
        vo.setItemPrevVendasClassCliente(dados);
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
        PrevVendasClassCliente vo = (PrevVendasClassCliente) o;
        initializeObject(DAOFactory.getInstance().getPrevVendasClassClienteDAO(), vo, 2);
        initializeObject(DAOFactory.getInstance().getPrevVendasClassClienteDAO(), vo.getItemPrevVendasClassCliente(), 1);
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPrevVendasClassClienteDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Adding needs a linked forecast because each new row takes its total from it; searching
        // passes null so findPrevVendasProduto opens the finder instead of a key lookup.
        if (btnAddClassRep.equals(e.getSource())) {
            if (prevVendasProduto != null) {
                addNivelClassCliente();
            } else {
                DialogsHelper.showError("Primeiro, informe a Previsão de Vendas de Produtos.");
            }
        } else if (btnRemoverClassRep.equals(e.getSource())) {
            removerClassCliente();
        } else if (btnPesquisarPrevVendasProd.equals(e.getSource())) {
            try {
                findPrevVendasProduto(null);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Previsão de Vendas de Produtos.");
            }
        }
    }

    private void initFields() {
        btnAddClassRep.addActionListener(this);
        btnRemoverClassRep.addActionListener(this);
        btnPesquisarPrevVendasProd.addActionListener(this);
    }

    // ADICIONAR AS CLASSIFICAÇÕES SELECIONADAS
    private void addNivelClassCliente() {
        List objects = finderLista(DAOFactory.getInstance().getClassificacaoClientesDAO());
        List r = new ArrayList();
        boolean show = false;
        for (Object o : objects) {
            ClassificacaoClientes vo = (ClassificacaoClientes) o;
            if (isValidAdd(vo)) {
                r.add(vo);
            } else {
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showError("Algumas Classificações de Clientes não puderam ser adicionadas, pois já foram adicionadas.");
        }

        try {
            verificaQuantidadeTotal(r);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Classificações de Clientes.");
        }
    }

    // VERIFICAR SE A CLASSIFICAÇÃO JÁ FOI ADICIONADA NA TABELA
    private boolean isValidAdd(ClassificacaoClientes vo) {
        // Compares by equals against rows already in the table only; the table is not updated
        // until after the loop, so two equal classifications in one selection would both pass.
        for (Object o : tblPrevisao.getObjects()) {
            ItemPrevVendasClassCliente p = (ItemPrevVendasClassCliente) o;
            if (p.getClassificacaoClientes().equals(vo)) {
                return false;
            }
        }
        return true;
    }

    // REMOVER A CLASSIFICAÇÃO SELECIONADA
    private void removerClassCliente() {
        tblPrevisao.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PrevVendasClassCliente vo = (PrevVendasClassCliente) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // A null or empty item list fails with its own message.
        if (vo.getItemPrevVendasClassCliente() != null && !vo.getItemPrevVendasClassCliente().isEmpty()) {
            BigDecimal porcentagem = BigDecimal.ZERO;
            for (Object o : vo.getItemPrevVendasClassCliente()) {
                ItemPrevVendasClassCliente item = (ItemPrevVendasClassCliente) o;
                // Null, zero and negative values are rejected; the others add to the sum.
                if (item.getPorcentagem() != null && item.getPorcentagem() > 0.0) {
                    // BigDecimal.valueOf goes through Double.toString, so an entered value such as
                    // 33.33 enters the sum as that exact decimal rather than its binary
                    // approximation.
                    porcentagem = porcentagem.add(BigDecimal.valueOf(item.getPorcentagem()));
                } else {
                    DialogsHelper.showError("A porcentagem de todas as Classificações de Clientes deve ser maior que 0.");
                    return false;
                }
            }

            // Decimal sum, so a sum such as 33.33 + 33.33 + 33.34 adds up to exactly 100 and
            // passes.
            if (porcentagem.compareTo(BigDecimal.valueOf(100)) != 0) {
                DialogsHelper.showError("A soma das porcentagens das classificações deve ser 100%.");
                tblPrevisao.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Informe pelo menos uma Classficação de Cliente.");
            tblPrevisao.requestFocus();
            return false;
        }

        return true;
    }

    // METODOS DE PESQUISA E VISUALIZACAO DE PREVISAO DE VENDAS DE PRODUTO
    private void findPrevVendasProduto(Long identificador) throws ExceptionService {
        if (identificador == null || identificador == 0) {
            // If the finder is cancelled the current forecast is kept.
            PrevVendasProduto encontrado = (PrevVendasProduto) FinderFrame.findOne(DAOFactory.getInstance().getPrevVendasProdutoDAO());
            if (encontrado != null) {
                prevVendasProduto = encontrado;
            }
        } else {
            // A negative id also takes this branch, since only null and zero go to the finder.
            prevVendasProduto = (PrevVendasProduto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPrevVendasProdutoDAO(), identificador);
            if (prevVendasProduto == null) {
                DialogsHelper.showError("Previsão de Vendas de Produtos inexistente");
                // On a missing id the fields are cleared and prevVendasProduto stays null from the
                // failed lookup.
                txtIdPrevVendasProduto.clear();
                txtNomePrevVendasProd.setText("");
                txtIdPrevVendasProduto.requestFocus();
                return;
            }
        }
        prevVendasProdutosToScreen();
    }

    private void prevVendasProdutosToScreen() {
        // Writes nothing when no forecast is linked, so the fields keep their old text; for that
        // reason the missing-id branch clears them itself.
        if (prevVendasProduto != null) {
            txtIdPrevVendasProduto.setLong(prevVendasProduto.getIdentificador());
            txtNomePrevVendasProd.setText(prevVendasProduto.getDescricao());
        }
    }

    // SOMAR A QUANTIDADE TOTAL DA PREVISAO E ADICIONAR AS CLASSIFICACOES NA TABELA
    private void verificaQuantidadeTotal(List classificacoes) throws ExceptionService {
        Double quantidade = 0.0;
        // Initializes the forecast before its class collection is iterated. A failure here
        // propagates to addNivelClassCliente, which logs it and shows an error.
        Service.initialize(DAOFactory.getInstance().getPrevVendasProdutoDAO(), prevVendasProduto, 1);
        for (Object ob : prevVendasProduto.getPrevVendasClassProd()) {
            PrevVendasClassProd p = (PrevVendasClassProd) ob;
            quantidade = quantidade + p.getQuantidade();
        }
        List dados = new ArrayList();
        for (Object o : classificacoes) {
            ClassificacaoClientes c = (ClassificacaoClientes) o;
            ItemPrevVendasClassCliente vo = new ItemPrevVendasClassCliente();
            vo.setClassificacaoClientes(c);
            vo.setQuantidadeTotal(quantidade);
            dados.add(vo);
        }
        tblPrevisao.addRows(dados, true);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        prevVendasProduto = null;
    }

    /**
     * Installs the classification table and column models and makes the table read-write so
     * percentages can be typed in.
     */
    private void initTable() {
        tblPrevisao.setModel(new PrevVendasClassCliTableModel(new ArrayList()));
        tblPrevisao.setColumnModel(new PrevVendasClassCliColumnModel());
        tblPrevisao.setReadWrite();
    }
}
