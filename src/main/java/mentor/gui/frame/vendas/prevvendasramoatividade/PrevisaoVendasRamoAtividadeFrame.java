/*
 * Edits a PrevVendasSegmento: a description, a linked PrevVendasProduto and a table of
 * ItemPrevVendasSegmento rows, each pairing a RamoAtividade with a percentage. The product
 * forecast is picked by typing its id, with the lookup firing on focus loss, or through a search
 * dialog. Its total quantity, the sum of its PrevVendasClassProd quantities, is copied into every
 * row. screenToCurrentObject builds a new entity from the widgets and links each row back to it.
 * isValidBeforeSave then checks that entity. Adding branches requires a product forecast first,
 * and branches already in the table are skipped.
 */
package mentor.gui.frame.vendas.prevvendasramoatividade;

import com.touchcomp.basementor.model.vo.ItemPrevVendasSegmento;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasSegmento;
import com.touchcomp.basementor.model.vo.RamoAtividade;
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
import mentor.gui.frame.vendas.prevvendasramoatividade.model.PrevVendasRamoAtivColumnModel;
import mentor.gui.frame.vendas.prevvendasramoatividade.model.PrevVendasRamoAtivTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class PrevisaoVendasRamoAtividadeFrame extends BasePanel implements ActionListener {

    /**
     * Product forecast the rows take their total quantity from; set by currentObjectToScreen or
     * findPrevVendasProduto, cleared by clearScreen, and required before branches can be added.
     */
    private PrevVendasProduto prevVendasProduto;
    /**
     * Update timestamp carried from the loaded entity into the one rebuilt by
     * screenToCurrentObject, since no widget holds it.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(PrevisaoVendasRamoAtividadeFrame.class);

    /**
     * Order matters: initComponents creates the widgets, initFields attaches this listener to its
     * buttons, and initTable replaces the placeholder table model.
     */
    public PrevisaoVendasRamoAtividadeFrame() {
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
        btnRemoverRamo = new ContatoDeleteButton();
        btnAddRamo = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblPrevisao = new ContatoTable();

        setLayout(new GridBagLayout());

        // The inner panel holds every widget in its own grid and is fixed at a minimum and
        // preferred size of 800 by 500.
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

        // Leaving the id field triggers a lookup by the typed id.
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
        contatoPanel1.add(btnRemoverRamo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnAddRamo, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 150));
        jScrollPane2.setPreferredSize(new Dimension(400, 150));

        // Empty placeholder model; initTable installs the real table and column models once
        // construction finishes.
        tblPrevisao.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
        tblPrevisao.setProcessFocusFirstCell(true);
        jScrollPane2.setViewportView(tblPrevisao);

        // The table spans 15 columns and 25 rows and fills both ways, and it is the only cell in
        // the panel with vertical weight, so it takes the extra height; the add and remove buttons
        // sit beside it at column 16 in rows 11 and 12.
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

        // The inner panel is added at the default grid position, anchored top-left, with both
        // weights at 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Only ids above zero start a lookup. A lookup error is logged and shown in a dialog instead
     * of being propagated out of the focus event.
     */
    private void txtIdPrevVendasProdutoFocusLost(FocusEvent evt) {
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
     * When a product forecast is linked, its class-product quantities are summed (for example, 300
     * + 700 = 1000). That total is set on every stored row before the rows are added, so each row
     * carries the current total. Without a linked forecast, no rows are added.
     */
    @Override
    public void currentObjectToScreen() {
        PrevVendasSegmento vo = (PrevVendasSegmento) currentObject;
        if (currentObject != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            prevVendasProduto = vo.getPrevVendasProduto();
            prevVendasProdutosToScreen();
            if (prevVendasProduto != null) {
                Double qtdeTotal = 0.0;
                for (Object o : prevVendasProduto.getPrevVendasClassProd()) {
                    PrevVendasClassProd p = (PrevVendasClassProd) o;
                    qtdeTotal += p.getQuantidade();
                }
                List temp = new ArrayList();
                // The rows are the entity's own item objects, so setting the total changes them in
                // place.
                for (Object ob : vo.getItemPrevVendasSegmento()) {
                    ItemPrevVendasSegmento item = (ItemPrevVendasSegmento) ob;
                    item.setQuantidadeTotal(qtdeTotal);
                    temp.add(item);
                }
                tblPrevisao.addRows(temp, false);
            }
        }
    }

    /**
     * Builds a fresh PrevVendasSegmento instead of editing currentObject. An id is copied only
     * when above zero, so a zero or empty field leaves it unset. The company comes from the
     * logged-in session, not from the company field.
     */
    @Override
    public void screenToCurrentObject() {
        PrevVendasSegmento vo = new PrevVendasSegmento();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setPrevVendasProduto(prevVendasProduto);
        List dados = new ArrayList();
        // Each row is pointed back at the new parent before being attached, so both sides of the
        // parent-item link refer to the same object.
        for (Object o : tblPrevisao.getObjects()) {
            ItemPrevVendasSegmento item = (ItemPrevVendasSegmento) o;
            item.setPrevVendasSegmento(vo);
            dados.add(item);
        }
        vo.setItemPrevVendasSegmento(dados);
        currentObject = vo;
    }

    /**
     * Prepares the entity in two calls: first the entity itself through the segment DAO, then its
     * item list through the product-forecast DAO.
     */
    @Override
    public void initializeObject(Object o) {
        PrevVendasSegmento vo = (PrevVendasSegmento) o;
        initializeObject(DAOFactory.getInstance().getPrevVendasSegmentoDAO(), vo, 2);
        initializeObject(DAOFactory.getInstance().getPrevVendasProdutoDAO(), vo.getItemPrevVendasSegmento(), 1);
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPrevVendasSegmentoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Dispatches on the event source among the three buttons wired in initFields. Adding branches
     * is refused with a message until a product forecast is held, because each new row needs its
     * total. Search errors are logged and shown, not rethrown.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnAddRamo.equals(e.getSource())) {
            if (prevVendasProduto != null) {
                addNivelRamoAtividade();
            } else {
                DialogsHelper.showError("Primeiro, informe a Previsão de Vendas de Produtos.");
            }
        } else if (btnRemoverRamo.equals(e.getSource())) {
            removerRamo();
        } else if (btnPesquisarPrevVendasProd.equals(e.getSource())) {
            try {
                findPrevVendasProduto(null);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Previsão de Vendas de Produtos.");
            }
        }
    }

    /**
     * This frame is the single listener for all three buttons, and actionPerformed tells them
     * apart by source.
     */
    private void initFields() {
        btnAddRamo.addActionListener(this);
        btnRemoverRamo.addActionListener(this);
        btnPesquisarPrevVendasProd.addActionListener(this);
    }

    /**
     * The user picks branches from a finder list; only those not already in the table are kept,
     * and a single message is shown if any were skipped. For example, picking three branches when
     * one is already listed adds two rows and shows one message. The kept list, even if empty,
     * goes to verificaQuantidadeTotal, which creates the rows.
     */
    private void addNivelRamoAtividade() {
        List objects = finderLista(DAOFactory.getInstance().getRamoAtividadeDAO());
        List r = new ArrayList();
        boolean show = false;
        for (Object o : objects) {
            RamoAtividade vo = (RamoAtividade) o;
            if (isValidAdd(vo)) {
                r.add(vo);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns Ramos de Atividades não puderam ser adicionadas, pois já foram adicionadas.");
        }
        try {
            verificaQuantidadeTotal(r);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Ramos de Atividades.");
        }
    }

    /**
     * Scans every row and compares each row's branch with the candidate using equals; any match
     * makes the add invalid.
     */
    private boolean isValidAdd(RamoAtividade vo) {
        for (Object o : tblPrevisao.getObjects()) {
            ItemPrevVendasSegmento p = (ItemPrevVendasSegmento) o;
            if (p.getRamoAtividade().equals(vo)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the table changes here; the entity sees the removal when screenToCurrentObject next
     * rebuilds it.
     */
    private void removerRamo() {
        tblPrevisao.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Works on currentObject, not on the widgets, so it sees the screen only as
     * screenToCurrentObject last copied it. A null object fails without any message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PrevVendasSegmento vo = (PrevVendasSegmento) currentObject;
        if (vo == null) {
            return false;
        }
        // Checks run in order and stop at the first failure: description, at least one row, each
        // percentage above zero, sum of 100.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getItemPrevVendasSegmento() == null || vo.getItemPrevVendasSegmento().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Segmento.");
            tblPrevisao.requestFocus();
            return false;
        }
        // For example, rows of 33.3, 33.3 and 33.4 sum to exactly 100 and pass, while rows of 50
        // and 40 sum to 90 and fail.
        BigDecimal porcentagem = BigDecimal.ZERO;


        for (Object o : vo.getItemPrevVendasSegmento()) {
            ItemPrevVendasSegmento item = (ItemPrevVendasSegmento) o;
            // Null, zero and negative percentages are rejected here; the rest count toward the
            // sum.
            if (item.getPorcentagem() != null && item.getPorcentagem() > 0.0) {
                porcentagem = porcentagem.add(BigDecimal.valueOf(item.getPorcentagem()));
            } else {
                DialogsHelper.showError("A porcentagem de todas os Segmentos deve ser maior que 0.");
                return false;
            }
        }
        // The sum is kept as an exact decimal, so shares that add up to 100% are accepted.
        if (porcentagem.compareTo(BigDecimal.valueOf(100)) != 0) {
            DialogsHelper.showError("A soma das porcentagens dos segmentos deve ser 100%.");
            tblPrevisao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A null or zero id opens the finder dialog, and cancelling it keeps the current forecast. Any
     * other id is fetched by primary key. Either way, the fields are refreshed from whatever
     * forecast is held afterwards.
     */
    private void findPrevVendasProduto(Long identificador) throws ExceptionService {
        if (identificador == null || identificador == 0) {
            PrevVendasProduto encontrado = (PrevVendasProduto) FinderFrame.findOne(DAOFactory.getInstance().getPrevVendasProdutoDAO());
            if (encontrado != null) {
                prevVendasProduto = encontrado;
            }
        } else {
            PrevVendasProduto encontrado = (PrevVendasProduto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPrevVendasProdutoDAO(), identificador);
            // On a failed lookup the previous forecast is kept, and its id is shown again.
            if (encontrado == null) {
                DialogsHelper.showError("Previsão de Vendas de Produtos inexistente");
                txtIdPrevVendasProduto.clear();
                txtIdPrevVendasProduto.requestFocus();
            } else {
                prevVendasProduto = encontrado;
            }
        }
        prevVendasProdutosToScreen();
    }

    /**
     * Writes the id and description of the held forecast; with none held, both fields are left as
     * they are.
     */
    private void prevVendasProdutosToScreen() {
        if (prevVendasProduto != null) {
            txtIdPrevVendasProduto.setLong(prevVendasProduto.getIdentificador());
            txtNomePrevVendasProd.setText(prevVendasProduto.getDescricao());
        }
    }

    /**
     * Initializes the held forecast before summing its class-product quantities (for example, 200
     * and 800 give 1000). One new row is then built per chosen branch, setting only the branch and
     * that total. The rows are appended to the table.
     */
    private void verificaQuantidadeTotal(List ramoAtividade) throws ExceptionService {
        Double quantidade = 0.0;
        Service.initialize(DAOFactory.getInstance().getPrevVendasProdutoDAO(), prevVendasProduto, 1);
        for (Object ob : prevVendasProduto.getPrevVendasClassProd()) {
            PrevVendasClassProd p = (PrevVendasClassProd) ob;
            quantidade += p.getQuantidade();
        }
        List dados = new ArrayList();
        for (Object o : ramoAtividade) {
            RamoAtividade c = (RamoAtividade) o;
            ItemPrevVendasSegmento vo = new ItemPrevVendasSegmento();
            vo.setRamoAtividade(c);
            vo.setQuantidadeTotal(quantidade);
            dados.add(vo);
        }
        tblPrevisao.addRows(dados, true);
    }

    /**
     * Besides the base clearing, drops the held forecast and timestamp so a new record starts
     * unlinked. It also resets the date to today and fills the company field with the logged-in
     * company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        prevVendasProduto = null;
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Replaces the placeholder model from initComponents with the branch table and column models,
     * then puts the table in read-write mode.
     */
    private void initTable() {
        tblPrevisao.setModel(new PrevVendasRamoAtivTableModel(new ArrayList()));
        tblPrevisao.setColumnModel(new PrevVendasRamoAtivColumnModel());
        tblPrevisao.setReadWrite();
    }
    /**
     * Widgets created in initComponents; the three buttons are wired to this frame in initFields.
     */
    private ContatoSearchButton btnAddRamo;
    private ContatoButton btnPesquisarPrevVendasProd;
    private ContatoDeleteButton btnRemoverRamo;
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
}
