/*
 * Screen for creating a freight price update. The user enters a description, an operation type and
 * a percentage variation for each freight component. afterShow loads the active operation types of
 * the logged company into the combo and blocks the screen when there are none. newAction fills the
 * grid with every active freight component at 0% variation. screenToCurrentObject builds the
 * record and keeps only the components with a variation above zero. Saving and deleting go through
 * a service call that also replaces currentObject. Editing a saved record is refused.
 */
package mentor.gui.frame.transportador.atualizarprecosremdest;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.AtualizaPrecosRemDest;
import com.touchcomp.basementor.model.vo.CompFreteAtualPrecos;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoTableColumn;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.transportador.atualizarprecosremdest.model.AtualizaPrecosRemDestColumnModel;
import mentor.gui.frame.transportador.atualizarprecosremdest.model.AtualizaPrecosRemDestTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

public class AtualizarPrecosRemDestFrame extends BasePanel implements AfterShow, New {

    /**
     * initComponents must run first, because it creates tblComponentes. initTablePrecosRemDest
     * then swaps that table's placeholder model for the real one.
     */
    public AtualizarPrecosRemDestFrame() {
        initComponents();
        initTablePrecosRemDest();
    }
    private static final TLogger logger = TLogger.get(AtualizarPrecosRemDestFrame.class);
    private ContatoComboBox cmbTipoOperacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTableColumn contatoTableColumn1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private ContatoTable tblComponentes;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    /**
     * Holds the record's update timestamp, which has no field on screen. currentObjectToScreen
     * fills it from the loaded record, clearScreen resets it to null, and screenToCurrentObject
     * copies it back so the value survives the round trip.
     */
    private Timestamp dataAtualizacao;

    private void initComponents() {

        contatoTableColumn1 = new ContatoTableColumn();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        cmbTipoOperacao = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        tblComponentes = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier, registration date and company fields are read-only. They are filled only
        // by code: from the loaded record or from the defaults in clearScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description text goes into a FixedLengthDocument built with 100.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoOperacao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 275));

        // Placeholder model with four empty rows. initTablePrecosRemDest replaces it, along with
        // the column model, right after construction.
        tblComponentes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblComponentes);

        contatoTabbedPane1.addTab("Componentes", jScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        // With fill BOTH and non-zero weights, the tabbed grid takes up the extra space when the
        // panel grows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Tipo de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    private void initTablePrecosRemDest() {
        // The grid starts empty. Rows come from newAction or from a loaded record.
        tblComponentes.setModel(new AtualizaPrecosRemDestTableModel(new ArrayList<CompFreteAtualPrecos>()));
        tblComponentes.setColumnModel(new AtualizaPrecosRemDestColumnModel());
        tblComponentes.setAutoKeyEventListener(true);
        tblComponentes.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        // When there is no current object, the screen is left as it is.
        if (currentObject != null) {
            AtualizaPrecosRemDest vo = (AtualizaPrecosRemDest) currentObject;
            // The identifier field is set only when the record has one.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Requires the record's company and its pessoa to be non-null.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            // The combo holds the operation types loaded in afterShow, so the record's type has to
            // be among them to show as selected.
            cmbTipoOperacao.setSelectedItem(vo.getTipoOperacaoFrete());
            tblComponentes.addRows(vo.getCompFreteAtualPrecos(), false);
        }
    }

    @Override
    public void clearScreen() {
        // After the base clear, the fields get the defaults for a new record: today's date, the
        // logged company's name, no update timestamp and no operation type selected.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        cmbTipoOperacao.setSelectedIndex(-1);
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call instead of updating currentObject. The result then
        // replaces currentObject.
        AtualizaPrecosRemDest vo = new AtualizaPrecosRemDest();
        // A record is treated as existing only when the identifier field has text, so a new record
        // goes out with no identifier. Both branches set the company to the logged company.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The registration date is parsed back from the field's text.
        vo.setDataCadastro(ContatoDateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTipoOperacaoFrete((TipoOperacao) cmbTipoOperacao.getSelectedItem());
        // Components left at 0% in the grid, as newAction creates them, are not attached to the
        // record.
        vo.setCompFreteAtualPrecos(atualizarCompFreteAtualPrecos(vo));
        currentObject = vo;
    }

    // Only components with a positive variation are linked to the update
    private List<CompFreteAtualPrecos> atualizarCompFreteAtualPrecos(AtualizaPrecosRemDest vo) {
        List lista = new ArrayList();
        for (Object o : tblComponentes.getObjects()) {
            CompFreteAtualPrecos c = (CompFreteAtualPrecos) o;
            // The test is strictly greater than zero. For example, grid rows with 5.0, 0.0 and
            // -2.0 give a list with only the 5.0 row. Each kept row also gets a back-reference to
            // the record being built.
            if (c.getPercentualVariacao() > 0) {
                c.setAtualizaPrecosRemDest(vo);
                lista.add(c);
            }
        }
        return lista;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAtualizaPrecosRemDest();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Runs the base afterShow first. It then searches for operation types that are active and
     * linked to the logged company's identifier through the empresas association.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
            b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
            b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
            List tipoOpeFrete = Service.executeSearch(b);
            // When no type is found, the screen refuses to open. The exception carries a link to
            // the operation type screen and a message asking the user to register one first.
            if ((tipoOpeFrete == null) || (tipoOpeFrete.isEmpty())) {
                LinkClass l = new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre o Tipo de Operação do Frete.");
                throw new FrameDependenceException(l);
            }
            // The combo's model is rebuilt from the search result each time the screen is shown.
            cmbTipoOperacao.setModel(new DefaultComboBoxModel(tipoOpeFrete.toArray()));
        } catch (ExceptionService ex) {
            // A failed search is logged and rethrown as a FrameDependenceException, with the
            // service's message appended to the screen's own text.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Operação de Frete." + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base new action, one CompFreteAtualPrecos row is built for each active freight
        // component.
        super.newAction();
        List lista = new ArrayList();
        List componentes = (List) Service.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAOComponenteFrete(),
                "ativo",
                EnumConstantsMentorSimNao.SIM.value,
                0,
                null,
                true);
        for (Object o : componentes) {
            ComponenteFrete c = (ComponenteFrete) o;
            CompFreteAtualPrecos co = new CompFreteAtualPrecos();
            co.setComponenteFrete(c);
            // Every row starts at 0.0, which screenToCurrentObject would drop. The user has to
            // raise a component's variation above zero for it to be saved.
            co.setPercentualVariacao(0.0);
            lista.add(co);
        }
        tblComponentes.addRows(lista, true);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order: no current object, then description, then operation type. The first
        // failure shows its message, moves focus to the field that failed and returns false.
        boolean retValue = true;
        AtualizaPrecosRemDest vo = (AtualizaPrecosRemDest) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoOperacaoFrete());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo de Operação é obrigatório!");
            cmbTipoOperacao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction()
            throws ExceptionService {
        // The record is sent under the key "vo" to the service's save method. The object the
        // service returns becomes currentObject.
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getServiceAtualizaPrecosRemDest().execute(c, "salvaAtualizaPrecosRemDest");
    }

    @Override
    public void editAction()
            throws ExceptionService {
        // Always throws, so a saved record cannot be edited from this screen.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction()
            throws ExceptionService {
        // Deletion goes through the same service with the same "vo" key. The returned object
        // replaces currentObject.
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getServiceAtualizaPrecosRemDest().execute(c, "deletarAtualizaPrecosRemDest");
    }
}
