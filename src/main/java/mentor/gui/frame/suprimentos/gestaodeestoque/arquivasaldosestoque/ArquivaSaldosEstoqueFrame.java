/*
 * Swing panel for stock-balance archive records: it shows a record's identifier, cut-off date,
 * description and user, and copies them back into a new ArquivaSaldoEstoque. The standard new and
 * edit actions are refused. A new archive starts only from the side-menu option. That option runs
 * a MentorRunnable task that asks for confirmation and a cut-off date, then calls the archive
 * service with the logged-in user. Delete hands the displayed record to the same service, and
 * isValidBeforeSave checks description and date before warning the user and asking to continue.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.arquivasaldosestoque;

import com.touchcomp.basementor.model.vo.ArquivaSaldoEstoque;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.arquivasaldoestoque.ServiceArquivaSaldoEstoqueImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOArquivaSaldoEstoque;
import mentorcore.exceptions.ExceptionService;

public class ArquivaSaldosEstoqueFrame extends BasePanel implements OptionMenuClass {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    /**
     * User lookup, made read-only in initFields, so it only displays the record's user.
     */
    private SearchEntityFrame pnlUsuario;
    private ContatoDateTextField txtDataCorte;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ArquivaSaldosEstoqueFrame() {
        // initComponents must run first, because initFields uses pnlUsuario, which is created
        // there.
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
    }

    /**
     * Lays the fields out in one GridBagLayout column. Grid rows are identifier (0-1), cut-off
     * date (2-3), description (4-5) and user panel (6), which is not the order the components are
     * added in.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataCorte = new ContatoDateTextField();
        pnlUsuario = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        // Left at default gridx/gridy, this first label falls into cell 0,0, above the identifier
        // field in row 1.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Data Corte");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDataCorte, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Only the last row has weight, so the spare space goes to its cell, and the
        // FIRST_LINE_START anchors keep every field packed at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlUsuario, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Assumes currentObject is an ArquivaSaldoEstoque. The user is set on the lookup first and
        // then drawn by its own currentObjectToScreen.
        ArquivaSaldoEstoque vo = (ArquivaSaldoEstoque) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCorte.setCurrentDate(vo.getDataCorte());
        txtDescricao.setText(vo.getDescricao());
        pnlUsuario.setCurrentObject(vo.getUsuario());
        pnlUsuario.currentObjectToScreen();
        currentObject = vo;
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of updating currentObject, so a value of the previous object
        // that has no field on screen is not carried over. The identifier is copied back so the
        // record keeps its key.
        ArquivaSaldoEstoque vo = new ArquivaSaldoEstoque();
        vo.setDataCorte(txtDataCorte.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setIdentificador(txtIdentificador.getLong());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new DAOArquivaSaldoEstoque();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on description, the first field isValidBeforeSave checks.
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Blocks the standard new action; archives are created through processOption instead.
        throw new ExceptionService("Operação não permitida. Clique no Menu na lateral.");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        // Validates the fields of currentObject, not the text fields directly.
        ArquivaSaldoEstoque vo = (ArquivaSaldoEstoque) currentObject;
        // Description is checked before the date. The first failure shows a message, moves focus
        // to that field and stops the save.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCorte());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Data é obrigatório.");
            txtDataCorte.requestFocus();
            return false;
        }
        // The long-run warning and the question come only after both fields pass. Any answer other
        // than OK cancels the save.
        DialogsHelper.showBigInfo(""
                                + "Este processo levará vários minutos dependendo do volume de dados e da capacacidade do seu servidor. \n"
                                + "Após arquivado os saldos, não será possível realizar movimentos no período arquivado. \n"
                                + "Não cancele a operação e aguarde, pois poderá levar vários minutos. \n"
                                + "Não realize nenhuma tarefa no sistema enquanto o processo é realizado, no caso nenhum usuário.");
        int op = DialogsHelper.showQuestion("Deseja continuar?");
        if (op != JOptionPane.OK_OPTION) {
            return false;
        }
        // retValue is true here, because the date check just passed.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Removal goes through the archive service rather than the DAO from getDAO, using the
        // record currently shown.
        ServiceArquivaSaldoEstoqueImpl service = getBean(ServiceArquivaSaldoEstoqueImpl.class);
        service.delete((ArquivaSaldoEstoque) currentObject);
    }

    @Override
    public List getOptions() {
        // One menu entry with id 1, the id processOption matches on.
        return ToolMethods.toList(
                OptionMenu.newInstance().setIdOption(1).setTexto("Novo Arquivamento")
        );
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any other id is ignored.
        if (option.getIdOption() == 1) {
            realizarArquivamento();
        }
    }

    private void realizarArquivamento() {
        // The dialogs and the service call run inside this MentorRunnable, keyed by the panel's
        // class name, instead of directly in processOption.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Arquivando saldos.") {
            @Override
            public void run() {
                try {
                    DialogsHelper.showBigInfo(""
                                            + "Este processo levará vários minutos dependendo do volume de dados e da capacacidade do seu servidor. \n"
                                            + "Após arquivado os saldos, não será possível realizar movimentos no período arquivado. \n"
                                            + "Não cancele a operação e aguarde, pois poderá levar vários minutos. \n"
                                            + "Não realize nenhuma tarefa no sistema enquanto o processo é realizado, no caso nenhum usuário.\n"
                                            + "NÃO FECHE O SISTEMA DURANTE O PROCESSO."
                    );
                    int op = DialogsHelper.showQuestion("Deseja continuar?");
                    if (op != JOptionPane.OK_OPTION) {
                        // Declining the confirmation, or leaving the date prompt with no date,
                        // ends the task without calling the service.
                        return;
                    }
                    Date dataArq = DialogsHelper.showInputDate("Informe a data de corte. Informe preferencialmente finais de ano, ex: 31/12/2020");
                    if (dataArq == null) {
                        return;
                    }
                    // The bean and the logged-in user come from the enclosing panel. The service
                    // gets only the cut-off date and that user, none of the fields on screen.
                    ServiceArquivaSaldoEstoqueImpl service = ArquivaSaldosEstoqueFrame.this.getBean(ServiceArquivaSaldoEstoqueImpl.class);
                    service.executaArquivamento(dataArq, ArquivaSaldosEstoqueFrame.this.getLoggedUsuario());
                    DialogsHelper.showInfo("Processo Finalizado");
                } catch (Exception ex) {
                    ArquivaSaldosEstoqueFrame.this.logger.error(ex);
                    DialogsHelper.showInfo("Ocorreu um erro ao realizar o processamento: " + ex.getMessage());
                }
            }
        };
        // The work above starts only once the runnable is registered here.
        registerStartMentorRunnable(mr);
    }

}
