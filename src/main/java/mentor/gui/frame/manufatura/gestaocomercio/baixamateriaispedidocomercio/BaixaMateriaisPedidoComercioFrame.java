/*
 * Swing panel for editing a BaixaMateriaisPedCom record, which holds a description, a date range,
 * a stock centre, a cost centre, a requisition and a table of items. currentObjectToScreen copies
 * a loaded record into the widgets, and screenToCurrentObject builds a new record from them.
 * isValidBeforeSave then checks required fields on that record, and confirmAction passes it to
 * HelperBaixaMateriaisPedCom.onSave and redisplays what the helper returns. The filter button runs
 * a background task that asks the commercial order service for items in the chosen date range for
 * the company, fills the table with them and locks the date fields. The dataAtualizacao field
 * carries the loaded record's timestamp across that round trip because no widget shows it.
 */
package mentor.gui.frame.manufatura.gestaocomercio.baixamateriaispedidocomercio;

import com.touchcomp.basementor.model.vo.BaixaMateriaisPedCom;
import com.touchcomp.basementor.model.vo.BaixaMateriaisPedComItem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.baixamateriaispedcom.HelperBaixaMateriaisPedCom;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.manufatura.gestaocomercio.baixamateriaispedidocomercio.model.BaixaMatPedComItemCollumnModel;
import mentor.gui.frame.manufatura.gestaocomercio.baixamateriaispedidocomercio.model.BaixaMatPedComItemTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class BaixaMateriaisPedidoComercioFrame extends BasePanel implements ActionListener {

    /**
     * Used only by the error path of filtrarPedidos.
     */
    private static final TLogger logger = TLogger.get(BaixaMateriaisPedidoComercioFrame.class);

    /**
     * Timestamp of the last displayed record; screenToCurrentObject copies it into each rebuilt
     * record so it is not lost, and it stays null for a new record or after clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnFiltrarPedidos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlRequisicao;
    private ContatoTable tblItens;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields attaches listeners, DAOs and table models
     * to the components it creates.
     */
    public BaixaMateriaisPedidoComercioFrame() {
        initComponents();
        initFields();
    }

    /**
     * Grid rows from top to bottom: labels, then identifier, date and company in row 1,
     * description label and field in rows 2 and 3, date labels and fields in rows 4 and 5, stock
     * centre, cost centre and requisition in rows 6 to 8, the filter button in row 9 and the item
     * table in row 10.
     */
    private void initComponents() {

        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnFiltrarPedidos = new ContatoSearchButton();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlRequisicao = new SearchEntityFrame();
        pnlCentroCusto = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnFiltrarPedidos, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // This four-column placeholder model is replaced in initFields by
        // BaixaMatPedComItemTableModel and its column model.
        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        // The table is the only cell given weights, so it takes all extra space when the panel is
        // resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlCentroCusto, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null; the company field is not filled from the record.
     */
    @Override
    public void currentObjectToScreen() {
        BaixaMateriaisPedCom vo = (BaixaMateriaisPedCom) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDescricao.setText(vo.getDescricao());
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            pnlRequisicao.setCurrentObject(vo.getRequisicao());
            pnlRequisicao.currentObjectToScreen();
            tblItens.addRows(vo.getItens(), false);
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Always creates a fresh record instead of changing currentObject, so only the properties
     * mapped below, plus the stored dataAtualizacao, reach the object that is validated and saved.
     */
    @Override
    public void screenToCurrentObject() {

        BaixaMateriaisPedCom vo = new BaixaMateriaisPedCom();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // Runs after vo exists so that getItens can point every table row back to this new record
        // before the list is attached.
        vo.setItens(getItens(vo));
        vo.setRequisicao((Requisicao) pnlRequisicao.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);

        currentObject = vo;

    }

    /**
     * Persistence for this panel goes through the commercial order materials write-off DAO from
     * CoreDAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBaixaMateriaisPedidoComercio();
    }

    /**
     * Focus starts on the description, which is the first field isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Each table row is cast to BaixaMateriaisPedComItem and given vo as its parent, so a row of
     * another type would throw ClassCastException; the same table list is then returned for the
     * record.
     */
    private List<BaixaMateriaisPedComItem> getItens(BaixaMateriaisPedCom vo) {
        for (Object o : tblItens.getObjects()) {
            ((BaixaMateriaisPedComItem) o).setBaixaMateriaisPedCom(vo);
        }
        return tblItens.getObjects();
    }

    /**
     * Only the filter button has this panel registered as its listener (in initFields), so events
     * from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnFiltrarPedidos)) {
            filtrarPedidos();
        }
    }

    /**
     * The requisition finder also gets the client property "ACCESS" set to 0; the item table
     * starts with a model built from null and is made editable.
     */
    private void initFields() {
        btnFiltrarPedidos.addActionListener(this);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlRequisicao.setBaseDAO(DAOFactory.getInstance().getRequisicoesDAO());
        pnlRequisicao.putClientProperty("ACCESS", 0);
        tblItens.setModel(new BaixaMatPedComItemTableModel(null));
        tblItens.setColumnModel(new BaixaMatPedComItemCollumnModel());
        tblItens.setReadWrite();
    }

    /**
     * Runs as a MentorRunnable registered with MainFrame, with a progress message, rather than on
     * the calling thread; the request context passes the two dates and the company to the service
     * operation "filtrarGerarItensBaixa", which returns the list of items.
     */
    private void filtrarPedidos() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Filtrando pedidos...") {
            @Override
            public void run() {
                try {
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    cq.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    cq.setAttribute("empresa", txtEmpresa.getEmpresa());
                    List itens = (List) CoreServiceFactory.getServicePedidoComercio().execute(cq, "filtrarGerarItensBaixa");
                    // The date fields are disabled only after the items have been added, so a
                    // failed search leaves the dates editable.
                    tblItens.addRows(itens, false);
                    enableDatas(false);
                    DialogsHelper.showInfo("Itens pesquisados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo("Erro ao pesquisar os itens para realizar as baixas de materiais.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Both date fields always change together; in this class enableDatas is called only with
     * false, after a successful search.
     */
    private void enableDatas(boolean enable) {
        txtDataFinal.setEnabled(enable);
        txtDataInicial.setEnabled(enable);
    }

    /**
     * Expects currentObject to have been rebuilt by screenToCurrentObject; the record returned by
     * onSave replaces it and is redisplayed, which also stores its dataAtualizacao for the next
     * save.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        BaixaMateriaisPedCom vo = (BaixaMateriaisPedCom) currentObject;
        currentObject = Context.get(HelperBaixaMateriaisPedCom.class).onSave(vo);
        currentObjectToScreen();
    }

    /**
     * Checks in this order: description, initial date, final date, stock centre, cost centre, then
     * the formula of each item. The first failure shows a message, moves focus to that field
     * (items get no focus) and returns false. The requisition is not required. For example, with
     * every header field filled and an empty item list, the loop never runs and true is returned
     * from the cost centre check.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retvalue = false;
        BaixaMateriaisPedCom vo = (BaixaMateriaisPedCom) currentObject;

        retvalue = TextValidation.validateRequired(vo.getDescricao());
        if (!retvalue) {
            DialogsHelper.showInfo("campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retvalue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retvalue) {
            DialogsHelper.showInfo("campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retvalue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retvalue) {
            DialogsHelper.showInfo("campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        retvalue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retvalue) {
            DialogsHelper.showInfo("campo centro estoque é obrigatório.");
            pnlCentroEstoque.requestFocus();
            return false;
        }
        retvalue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retvalue) {
            DialogsHelper.showInfo("campo centro custo é obrigatório.");
            pnlCentroCusto.requestFocus();
            return false;
        }

        // Each item must have a gradeFormulaProduto; the message does not say which row is missing
        // it.
        for (BaixaMateriaisPedComItem item : vo.getItens()) {
            retvalue = TextValidation.validateRequired(item.getGradeFormulaProduto());
            if (!retvalue) {
                DialogsHelper.showInfo("Campo formula produto é obrigatório.");
                return false;
            }
        }
        // Reaching this line means retvalue is true, either from the last item checked or from the
        // cost centre check when there are no items.
        return retvalue;
    }

    /**
     * Clearing dataAtualizacao prevents a new record entered after a clear from inheriting the
     * timestamp of the record shown before.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }
}
