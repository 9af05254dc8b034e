/*
 * Swing form for creating a record that updates entry values for the colour grades of chosen
 * products, limited to the checked movement types and a date range. Products come in two ways: the
 * search button, which can return several, or the embedded product finder, whose find event
 * reaches objectFindChanged. Either way, each new product's GradeCor list becomes table rows with
 * a zero cost. The record is rebuilt from the screen by screenToCurrentObject, checked by
 * isValidBeforeSave and sent to a service by confirmAction. The usuario field is shared state:
 * newAction and currentObjectToScreen set it, clearScreen empties it and screenToCurrentObject
 * copies it into the record.
 */
package mentor.gui.frame.estoque.atualizarvaloresentradaest;

import com.touchcomp.basementor.model.vo.AtualizaValoresEntradaEst;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtualizaValoresEntradaEst;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.atualizarvaloresentradaest.model.ItemAtuVlrEntEstColumnModel;
import mentor.gui.frame.estoque.atualizarvaloresentradaest.model.ItemAtuVlrEntEstTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class AtualizaValoresEntradaEstFrame extends BasePanel implements EntityChangedListener {

    protected final TLogger logger = TLogger.get(this.getClass());
    /**
     * User stored on the record. It lives here rather than in txtUsuario, which is read-only and
     * only shows usuario.toString().
     */
    private Usuario usuario;
    private ContatoSearchButton btnPesqProduto;
    private ContatoDeleteButton btnRemover;
    private ContatoCheckBox chcComunicadoProducao;
    private ContatoCheckBox chcImplantacaoSaldos;
    private ContatoCheckBox chcNFProprias;
    private ContatoCheckBox chcNFTerceiros;
    private ContatoCheckBox chcTransferencias;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ProdutoSearchFrame pnlProduto;
    private ContatoTable tblProduto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtUsuario;

    /**
     * initComponents must run first because initFields replaces the table model it sets and
     * registers this panel on the product finder it creates.
     */
    public AtualizaValoresEntradaEstFrame() {
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblProduto = new ContatoTable();
        txtDescricao = new ContatoTextField();
        txtUsuario = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        chcImplantacaoSaldos = new ContatoCheckBox();
        chcComunicadoProducao = new ContatoCheckBox();
        chcNFProprias = new ContatoCheckBox();
        chcNFTerceiros = new ContatoCheckBox();
        chcTransferencias = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnPesqProduto = new ContatoSearchButton();
        pnlProduto = new ProdutoSearchFrame();

        // Rows run from top to bottom: the identifier, date and company header, then the notice
        // text, the date range, description, user, product finder, movement-type checkboxes,
        // buttons, and the item table.
        setLayout(new GridBagLayout());

        txtEmpresa.setText("empresaTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Placeholder model with four empty rows, replaced in initFields by
        // ItemAtuVlrEntEstTableModel before the form is used.
        tblProduto.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblProduto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 15;
        // The scroll pane is the only component given weight, so it takes the extra space when the
        // panel grows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtUsuario, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        // HTML lets the label wrap and honour the <br> breaks across the full width set below.
        contatoLabel7.setText("<html>Este recurso atualiza os valores de entrada das grades de produtos informadas, para todos os lotes de fabricação e para a empresa logada. <br>"
                + "Atualizar Implantação de Saldos, Comunicados de Produção, Notas próprias de devolução, Notas de Terceiros. <br>"
                + " Esta operação é irreversível, tenha certeza antes de salvar o registro. Esta operação deverá levar vários minutos de acordo com os movimentos e produtos informados.</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // Each checkbox sets one movement-type flag on the record (implantacaoSaldos,
        // comunicadoProducao, nfProprias, nfTerceiros, transferencias), read back in
        // screenToCurrentObject.
        chcImplantacaoSaldos.setText("Implantações Saldo");
        contatoPanel1.add(chcImplantacaoSaldos, new GridBagConstraints());

        chcComunicadoProducao.setText("Comunicados Produção");
        contatoPanel1.add(chcComunicadoProducao, new GridBagConstraints());

        chcNFProprias.setText("NF. Proprias devolução");
        contatoPanel1.add(chcNFProprias, new GridBagConstraints());

        chcNFTerceiros.setText("NF. Terceiros");
        contatoPanel1.add(chcNFTerceiros, new GridBagConstraints());

        chcTransferencias.setText("Transferencias");
        contatoPanel1.add(chcTransferencias, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        // Both button listeners only delegate to the handler methods below.
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        btnPesqProduto.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel2.add(btnPesqProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 13;
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlProduto, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Removes only the selected rows; items removed here are not in tblProduto.getObjects() when
     * the record is built.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        tblProduto.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Forwards to the overload with no arguments, which runs the multi-product search.
     */
    private void btnPesqProdutoActionPerformed(ActionEvent evt) {
        btnPesqProdutoActionPerformed();
    }

    @Override
    public void initializeObject(Object o) {
        // Works on currentObject rather than the argument. It loads the record, then for each item
        // its GradeCor, that grade's ProdutoGrade and the Produto in turn, because
        // produtoExisteTabela walks that chain for every row.
        AtualizaValoresEntradaEst vo = (AtualizaValoresEntradaEst) currentObject;
        initializeObject(getDAO(), vo, 1);
        for (ItemAtualizaValoresEntradaEst i : vo.getItemAtualizaValoresEntradaEst()) {
            initializeObject(getDAO(), i.getGradeCor(), 0);
            initializeObject(getDAO(), i.getGradeCor().getProdutoGrade(), 0);
            initializeObject(getDAO(), i.getGradeCor().getProdutoGrade().getProduto(), 0);
        }


    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current record. usuario is assigned before
        // usuarioToScreen, which reads the field rather than taking a parameter.
        AtualizaValoresEntradaEst vo = (AtualizaValoresEntradaEst) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            usuario = vo.getUsuario();
            usuarioToScreen();
            tblProduto.addRows(vo.getItemAtualizaValoresEntradaEst(), false);
            chcComunicadoProducao.setSelectedFlag(vo.getComunicadoProducao());
            chcImplantacaoSaldos.setSelectedFlag(vo.getImplantacaoSaldos());
            chcNFProprias.setSelectedFlag(vo.getNfProprias());
            chcNFTerceiros.setSelectedFlag(vo.getNfTerceiros());
            chcTransferencias.setSelectedFlag(vo.getTransferencias());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on each call, so the record holds only what the screen holds at
        // that moment; currentObject is replaced at the end.
        AtualizaValoresEntradaEst vo = new AtualizaValoresEntradaEst();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The user is taken from the usuario field, which newAction filled and shows on screen.
        vo.setUsuario(usuario);
        // getItemAtualizaValores also links each table item back to this new vo, so every item
        // points to the record being saved.
        vo.setItemAtualizaValoresEntradaEst(getItemAtualizaValores(vo));
        vo.setComunicadoProducao(chcComunicadoProducao.isSelectedFlag());
        vo.setImplantacaoSaldos(chcImplantacaoSaldos.isSelectedFlag());
        vo.setNfProprias(chcNFProprias.isSelectedFlag());
        vo.setNfTerceiros(chcNFTerceiros.isSelectedFlag());
        vo.setTransferencias(chcTransferencias.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAtualizaValoresEntradaEst();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must already have copied the screen into
        // it. Checks run in order and stop at the first failure, which shows a message, moves
        // focus to the field where there is one, and returns false.
        AtualizaValoresEntradaEst vo = (AtualizaValoresEntradaEst) currentObject;
        boolean ret = false;
        ret = TextValidation.validateRequired(vo.getDataInicial());
        if (!ret) {
            DialogsHelper.showError("Campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        ret = TextValidation.validateRequired(vo.getDataFinal());
        if (!ret) {
            DialogsHelper.showError("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }
        ret = TextValidation.validateRequired(vo.getDescricao());
        if (!ret) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // A null or empty item list fails. For example, a table with zero rows, or with all rows
        // removed, gives an empty list and the error.
        ret = ((vo.getItemAtualizaValoresEntradaEst() != null) && (!vo.getItemAtualizaValoresEntradaEst().isEmpty()));
        if (!ret) {
            DialogsHelper.showError("Informe ao menos um item a ser atualizado.");
            return false;
        }
        // The user gets a final confirmation. Any answer but Yes, including closing the dialog,
        // cancels the save. After a Yes, ret is true and is returned.
        ret = (DialogsHelper.showQuestion("Esta operação é irreversível, continuar?") == JOptionPane.YES_OPTION);
        if (!ret) {
            return false;
        }
        return ret;
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    private void btnPesqProdutoActionPerformed() {
        // finderLista may return several products. Each is handled on its own: a product already
        // in the table shows a notice and is skipped. An ExceptionService from one product ends
        // the loop, so products before it keep their rows and the rest are not processed.
        List p = finderLista(DAOFactory.getInstance().getProdutoDAO());
        try {
            for (Object o : p) {
                Produto pr = (Produto) o;
                if (!produtoExisteTabela(pr)) {
                    findAndAddGrades(pr);
                } else {
                    DialogsHelper.showInfo("Produto ja se encontra na Tabela.");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto.");
        }

    }

    private void findAndAddGrades(final Produto pr) throws ExceptionService {
        // Builds one item per GradeCor of the product, each with cost 0.0, and adds them to the
        // table in one call. For example, a product with three colour grades adds three rows. If
        // findGradeCor throws, no row is added for that product.
        List res = new ArrayList<ItemAtualizaValoresEntradaEst>();
        List gr = GradeCorUtilities.findGradeCor(pr);
        for (Object o : gr) {
            GradeCor g = (GradeCor) o;
            ItemAtualizaValoresEntradaEst i = new ItemAtualizaValoresEntradaEst();
            i.setGradeCor(g);
            i.setValorCusto(0.0);
            res.add(i);
        }
        tblProduto.addRows(res, true);
    }

    /**
     * Runs when the embedded finder reports a find. It takes the finder's current product and
     * applies the same duplicate check and grade expansion as the search button.
     */
    private void findProduto() {
        try {
            Produto pr = (Produto) pnlProduto.getCurrentObject();
            if (!produtoExisteTabela(pr)) {
                findAndAddGrades(pr);
            } else {
                DialogsHelper.showInfo("Produto já se encontra na Tabela.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto.");
        }

    }

    @Override
    public void clearScreen() {
        // Emptying usuario stops the user of a record shown earlier from being copied into the
        // next one.
        super.clearScreen();
        usuario = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // usuario is the logged-in user from StaticObjects. Four of the five movement types start
        // checked; chcNFTerceiros is not changed here.
        super.newAction();
        usuario = StaticObjects.getUsuario();
        usuarioToScreen();
        chcComunicadoProducao.setSelected(true);
        chcImplantacaoSaldos.setSelected(true);
        chcNFProprias.setSelected(true);
        chcTransferencias.setSelected(true);
    }

    private void usuarioToScreen() {
        // With no user, the text field is left as it is.
        if (usuario != null) {
            txtUsuario.setText(usuario.toString());
        }
    }

    private List<ItemAtualizaValoresEntradaEst> getItemAtualizaValores(AtualizaValoresEntradaEst vo) {
        // Sets the back-reference on every row object before the list is returned. The caller
        // stores the result as the record's item list.
        for (Object o : tblProduto.getObjects()) {
            ((ItemAtualizaValoresEntradaEst) o).setAtualizaValoresEntradaEst(vo);
        }
        return tblProduto.getObjects();
    }

    private void initFields() {
        // The finder searches products through the product DAO. Registering this panel is what
        // routes its find events to objectFindChanged.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProduto.addEntityChangedListener(this);
        // The item table is made read-write, while the user field stays display-only.
        tblProduto.setReadWrite();
        txtUsuario.setReadOnly();
        tblProduto.setModel(new ItemAtuVlrEntEstTableModel(null));
        tblProduto.setColumnModel(new ItemAtuVlrEntEstColumnModel());
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Records cannot be deleted from this form; any attempt fails with this exception.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Records cannot be edited either, so the form can only create new records.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The record goes to the service under the key "vo", and the service method
        // "salvarAtualizaValoresEntradaEst" is called. Its return value becomes the new
        // currentObject, so the screen then reflects what the service returned.
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getServiceAtualizaValoresEntradaEst().execute(c, "salvarAtualizaValoresEntradaEst");
    }

    private boolean produtoExisteTabela(Produto pr) {
        // Linear scan over the table rows that returns true at the first row whose product equals
        // pr. For example, if product A already has grade rows and is chosen again, the first of
        // those rows matches and the caller shows the "already in table" notice.
        boolean retValue = false;
        for (Object obj : tblProduto.getObjects()) {
            ItemAtualizaValoresEntradaEst item = (ItemAtualizaValoresEntradaEst) obj;
            if (item.getGradeCor().getProdutoGrade().getProduto().equals(pr)) {
                return true;
            }
        }
        return retValue;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only events from pnlProduto trigger the grade lookup; events from other sources are
        // ignored.
        if (source.equals(pnlProduto)) {
            findProduto();
        }
    }
}
