/*
 * Swing panel for editing a client-system user record (UsuarioClienteContSistemas) next to a table
 * that lists every record held in the base panel's list, sorted by person name. Choosing a table
 * row while the toolbar is in state 0 loads that record into the fields, the embedded PessoaFrame
 * tab and the TreinamentoContSistemasFrame tab. On save, screenToCurrentObject builds a fresh
 * record from the screen and the two sub-panels. isValidBeforeSave then requires a valid person
 * holding a CPF. Confirm, delete, clear and setList all re-sort and refill the table, and a
 * separate button resets the user's query log from a chosen date through the service.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.clientecontsistemas.ServiceClienteContSistemasImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.impl.pessoa.ValidPessoa;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.UsuarioCliContSistemasColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.UsuarioCliContSistemasTableModel;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * getDAO throws UnsupportedOperationException, so any caller that asks this panel for a DAO fails;
 * the records it shows arrive only through setList.
 */
public class UsuarioCliContSistemasFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoNew {

    /**
     * Shared by all instances; findPessoa uses it to log each search failure before showing a
     * message.
     */
    private static TLogger logger = TLogger.get(UsuarioCliContSistemasFrame.class);

    /**
     * Created in initFields rather than initComponents, so it stays null until the constructor's
     * second step; it is shown inside scrollPessoa on the "Pessoa" tab.
     */
    private PessoaFrame pnlPessoaFrame;
    private ContatoButton btnFindPessoa;
    private ContatoButton btnResetarLogConsulta;
    private ContatoCheckBox chcEnviarEmailPromocional;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens;
    private JScrollPane jScrollPane2;
    /**
     * Its list is loaded from the record in currentObjectToScreen and read back in
     * getTreinamentos; afterShow is forwarded to it.
     */
    private TreinamentoContSistemasFrame pnlTreinamentos;
    private ContatoScrollPane scrollPessoa;
    /**
     * Lists every record of the panel's list; the placeholder model from initComponents is
     * replaced in initFields.
     */
    private ContatoTable tblUsuariosTreinamento;
    private ContatoTextField txtCodigoUsuario;
    private IdentificadorTextField txtIdentificador;
    private IdentificadorTextField txtLocalIdSistemaCliente;
    private ContatoTextField txtObservacoes;

    /**
     * initFields works on components that initComponents creates, so the two calls must stay in
     * this order.
     */
    public UsuarioCliContSistemasFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        contatoToolbarItens.setBasePanel(this);
        pnlPessoaFrame = new PessoaFrame();
        scrollPessoa.setViewportView(pnlPessoaFrame);

        // The local id and user code are only displayed; currentObjectToScreen fills them from the
        // loaded record, and screenToCurrentObject reads the local id back into the new record.
        txtLocalIdSistemaCliente.setReadOnly();
        txtCodigoUsuario.setReadOnly();
        btnResetarLogConsulta.setDontController();

        // Replaces the four-column placeholder model with the user-specific model and column
        // model; rows are added later by uptadeTableItens.
        tblUsuariosTreinamento.setModel(new UsuarioCliContSistemasTableModel(null));
        tblUsuariosTreinamento.setColumnModel(new UsuarioCliContSistemasColumnModel());
        tblUsuariosTreinamento.setDontController();
        tblUsuariosTreinamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                final UsuarioClienteContSistemas usuario =
                        (UsuarioClienteContSistemas) tblUsuariosTreinamento.getSelectedObject();

                // only navigates to the selected row when the toolbar is not editing
                if (usuario != null && UsuarioCliContSistemasFrame.this.contatoToolbarItens.getState() == 0) {
                    // The record and its index are set before manageItemNavigationButtons so the
                    // navigation buttons reflect the newly selected position, and only then is the
                    // record painted.
                    setCurrentObject(usuario);
                    setCurrentIndex(tblUsuariosTreinamento.getSelectedRow());
                    UsuarioCliContSistemasFrame.this.contatoToolbarItens.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    /**
     * The table scroll pane occupies grid columns 10 to 23 and rows 0 to 15, the fields sit in
     * columns 0 to 7 and rows 1 to 5, and the tabbed pane spans 24 columns from row 16 down.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoToolbarItens = new ContatoToolbarItens();
        chcEnviarEmailPromocional = new ContatoCheckBox();
        txtObservacoes = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        btnFindPessoa = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scrollPessoa = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        pnlTreinamentos = new TreinamentoContSistemasFrame();
        contatoLabel2 = new ContatoLabel();
        btnResetarLogConsulta = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        txtLocalIdSistemaCliente = new IdentificadorTextField();
        txtCodigoUsuario = new ContatoTextField();
        jScrollPane2 = new JScrollPane();
        tblUsuariosTreinamento = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Código Usuário");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoToolbarItens.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens, gridBagConstraints);

        chcEnviarEmailPromocional.setText("Enviar Emails promocionais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcEnviarEmailPromocional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(txtObservacoes, gridBagConstraints);

        contatoLabel13.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        btnFindPessoa.setText("Pesquisar Pessoa Cadastrada");
        btnFindPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFindPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        add(btnFindPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", scrollPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlTreinamentos, gridBagConstraints);

        contatoTabbedPane1.addTab("Treinamentos", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        btnResetarLogConsulta.setText("Resetar Log Consulta ticket usuário");
        btnResetarLogConsulta.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnResetarLogConsultaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        add(btnResetarLogConsulta, gridBagConstraints);

        contatoLabel3.setText("Local ID - Sist. Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtLocalIdSistemaCliente, gridBagConstraints);

        // This placeholder text stays visible until currentObjectToScreen writes the loaded user's
        // code.
        txtCodigoUsuario.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtCodigoUsuario, gridBagConstraints);

        // Preferred size of 452 by 250 pixels for the table area; with fill BOTH it can grow
        // beyond that.
        jScrollPane2.setPreferredSize(new Dimension(452, 250));

        // Temporary four-by-four model; initFields replaces it before the panel is used.
        tblUsuariosTreinamento.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                }, new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblUsuariosTreinamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jScrollPane2, gridBagConstraints);
    }

    /**
     * Delegates to findPessoa, which fills the person tab from a search.
     */
    private void btnFindPessoaActionPerformed(ActionEvent evt) {
        findPessoa();
    }

    /**
     * Delegates to the no-argument overload that asks for a date and calls the service.
     */
    private void btnResetarLogConsultaActionPerformed(ActionEvent evt) {
        btnResetarLogConsultaActionPerformed();
    }

    /**
     * A null current object leaves every field as it was. For the person tab the object is set,
     * first() is called and the tab is then painted; the training tab gets the record's list and
     * moves to its first item.
     */
    @Override
    public void currentObjectToScreen() {
        UsuarioClienteContSistemas vo = (UsuarioClienteContSistemas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chcEnviarEmailPromocional.setSelectedFlag(vo.getAceitaReceberEmails());
            txtObservacoes.setText(vo.getObservacoes());
            txtCodigoUsuario.setText(vo.getCodigoUsuario());
            pnlPessoaFrame.setCurrentObject(vo.getPessoa());
            pnlPessoaFrame.first();
            pnlPessoaFrame.currentObjectToScreen();
            pnlTreinamentos.setList(vo.getTreinamentos());
            pnlTreinamentos.first();
            txtLocalIdSistemaCliente.setLong(vo.getIdUsuarioLocal());
        }
    }

    /**
     * A new record is built on each call instead of editing the current one, so no property of the
     * previous currentObject that is not set here is carried over.
     */
    @Override
    public void screenToCurrentObject() {
        UsuarioClienteContSistemas vo = new UsuarioClienteContSistemas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacoes(txtObservacoes.getText());
        vo.setCodigoUsuario(txtCodigoUsuario.getText());
        vo.setAceitaReceberEmails(chcEnviarEmailPromocional.isSelectedFlag());
        vo.setObservacoes(txtObservacoes.getText());

        // The person panel must copy its own fields into its object first, or edits made on the
        // "Pessoa" tab would be lost from the saved record.
        pnlPessoaFrame.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoaFrame.getCurrentObject());
        // getTreinamentos links every training in the tab back to this new record before attaching
        // the list.
        vo.setTreinamentos(getTreinamentos(vo));
        vo.setIdUsuarioLocal(txtLocalIdSistemaCliente.getIdentificador());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepLevels) {
        super.initializeObject(dao, o, deepLevels);
    }

    /**
     * Intentionally empty; the overload taking a DAO defers to the superclass.
     */
    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void getFirstFocus() {
        // The email checkbox receives focus first because the identifier, local id and code fields
        // do not take direct entry in the same way.
        chcEnviarEmailPromocional.requestFocus();
    }

    /**
     * Empties the person tab's list and object, then refills the table from the panel's list,
     * which clearing the screen does not touch.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlPessoaFrame.clearScreen();
        pnlPessoaFrame.setList(new ArrayList());
        pnlPessoaFrame.setCurrentObject(null);
        uptadeTableItens();
    }

    /**
     * Confirming and deleting only re-sort and refill the table from the current list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        uptadeTableItens();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        uptadeTableItens();
    }

    /**
     * Depends on screenToCurrentObject having set currentObject. The ValidPessoa container is
     * cleared first so earlier messages are not counted. Any error or warning blocks the save and
     * is shown together in one dialog. A person whose document field, read through getCnpj, fails
     * the CPF check, such as a company document, is rejected with an information message.
     */
    @Override
    public boolean isValidBeforeSave() {
        UsuarioClienteContSistemas vo = (UsuarioClienteContSistemas) currentObject;
        ValidPessoa val = getBean(ValidPessoa.class);
        val.clearContainer();
        val.isValidData(vo.getPessoa());

        if (!val.hasErrors() && !val.hasWarns()) {
            if (!ValidadeCPFCNPJ.isValideCPF(vo.getPessoa().getComplemento().getCnpj())) {
                DialogsHelper.showInfo("A pessoa deve ser pessoa fisica, portadora de CPF.");
                return false;
            }
            return true;
        } else {
            DialogsHelper.showBigInfo(val.getContainer().asString()+"\n"+val.getContainerWarns().toString());
            return false;
        }
    }

    /**
     * Every new list is immediately sorted and shown in the table.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        uptadeTableItens();
    }

    /**
     * Sorts the list object returned by getList in place with String.compareTo on person names,
     * which is case-sensitive: "Zeca" sorts before "ana". Every record must have a person with a
     * non-null name. The sorted list then replaces the table rows.
     */
    public void uptadeTableItens() {
        List<UsuarioClienteContSistemas> aux = getList();
        Collections.sort(aux, (a, b) -> a.getPessoa().getNome().compareTo(b.getPessoa().getNome()));
        tblUsuariosTreinamento.addRows(aux, false);
        tblUsuariosTreinamento.setEnabled(true);
    }

    /**
     * Only the training tab needs post-show setup here.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlTreinamentos.afterShow();
    }

    /**
     * Only the person tab is switched to a new entry; the user fields are left for clearScreen to
     * reset.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlPessoaFrame.newAction();
    }

    /**
     * Searches without a preset value. Each of the three failures is logged and shown with its own
     * message, and on failure the person tab keeps its previous object.
     */
    private void findPessoa() {
        try {
            pnlPessoaFrame.setCurrentObject(PessoaUtilities.findPessoa(null));
            pnlPessoaFrame.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa não encontrada.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa inativa.");
        }
    }

    /**
     * Writes the back-reference into every item of the training tab's list and returns that same
     * list object, so the record and the tab share it.
     */
    private List<TreinamentoContSistemas> getTreinamentos(UsuarioClienteContSistemas vo) {
        for (Object o : pnlTreinamentos.getList()) {
            ((TreinamentoContSistemas) o).setUsuario(vo);
        }
        return pnlTreinamentos.getList();
    }

    /**
     * Requires a loaded record and a date; cancelling the date dialog, or having no record,
     * returns without calling the service. The service is fetched from the Spring context on each
     * click, and the confirmation is shown only if resetarLogConsulta returns normally.
     */
    private void btnResetarLogConsultaActionPerformed() {
        UsuarioClienteContSistemas u = (UsuarioClienteContSistemas) currentObject;
        if (u == null) {
            return;
        }
        Date data = DialogsHelper.showInputDate("Informe uma data base, a partir de onde será redefinido os critérios de pesquisa");
        if (data == null) {
            return;
        }
        ServiceClienteContSistemasImpl service = Context.get(ServiceClienteContSistemasImpl.class);
        service.resetarLogConsulta(data, u);
        DialogsHelper.showInfo("Processo realizado, solicite ao usuário para consultar os atendimentos novamente.");
    }
}
