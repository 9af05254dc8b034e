/*
 * Displays one LogRelPessoaContato as a read-only sub-panel: identifier, when the current status
 * was entered, observation, user, and the previous and current status. BasePanel holds the record
 * in currentObject. currentObjectToScreen copies it into the widgets, and screenToCurrentObject
 * rebuilds a new record from them. The toolbar is bound to this panel with its navigation buttons
 * managed, while the new and delete actions throw and confirm does nothing, so records can be
 * browsed but not created or removed here.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.logs;

import com.touchcomp.basementor.model.vo.LogRelPessoaContato;
import com.touchcomp.basementor.model.vo.StatusRelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class SubLogRelacionamentoStatus extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlStatusAnterior;
    private SearchEntityFrame pnlStatusAtual;
    private SearchEntityFrame pnlUsuario;
    private ContatoDateTimeTextField txtDataAtualizacao;
    private ContatoLongTextField txtId;
    private ContatoTextArea txtObsUsuario;

    /**
     * initComponents must run first because it creates every widget that initFields then
     * configures; swapping the two calls would hit null fields.
     */
    public SubLogRelacionamentoStatus() {
        initComponents();
        initFields();
    }

    /**
     * Locks the inputs by disabling the id, observation and date fields and marking the date, the
     * id and the three search frames read-only; the search frames still get DAOs from the
     * CoreDAOFactory instance.
     */
    private void initFields() {
        txtId.setEnabled(false);
        txtObsUsuario.setEnabled(false);
        txtDataAtualizacao.setEnabled(false);
        contatoToolbarItens1.setBasePanel(this);
        contatoToolbarItens1.manageItemNavigationButtons();
        ContatoManageComponents.manageButtonsState(1, contatoToolbarItens1);
        txtDataAtualizacao.setReadOnly();
        pnlStatusAtual.setReadOnly();
        pnlStatusAnterior.setReadOnly();
        pnlUsuario.setReadOnly();
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlStatusAtual.setBaseDAO(CoreDAOFactory.getInstance().getDAOStatusRelPessoaContato());
        // The previous and current status frames share the same status DAO, since both hold
        // StatusRelPessoaContato.
        pnlStatusAnterior.setBaseDAO(CoreDAOFactory.getInstance().getDAOStatusRelPessoaContato());
        txtId.setReadOnly();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtId = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        txtObsUsuario = new ContatoTextArea();
        contatoLabel6 = new ContatoLabel();
        txtDataAtualizacao = new ContatoDateTimeTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        pnlStatusAtual = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        pnlStatusAnterior = new SearchEntityFrame();
        contatoLabel5 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Log Pedido");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtId, gridBagConstraints);

        // Equal minimum and preferred sizes keep the text area at 350 by 250 pixels even when the
        // layout is short of room.
        jScrollPane1.setMinimumSize(new Dimension(350, 250));
        jScrollPane1.setPreferredSize(new Dimension(350, 250));

        txtObsUsuario.setColumns(20);
        txtObsUsuario.setRows(5);
        jScrollPane1.setViewportView(txtObsUsuario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        // The scroll pane is the only component given weights, so it absorbs all extra horizontal
        // and vertical space. Because fill is horizontal only, extra width stretches it while
        // extra height only grows its cell, and the anchor keeps the pane at the top left.
        gridBagConstraints.weighty = 10.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel6.setText("Última modificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        txtDataAtualizacao.setMinimumSize(new Dimension(110, 18));
        txtDataAtualizacao.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataAtualizacao, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A span of 20 columns is wider than the 15 used by the widest other component, so the
        // toolbar stretches across every row below it.
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlStatusAtual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlStatusAnterior, gridBagConstraints);

        contatoLabel5.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // The cast needs currentObject to be a LogRelPessoaContato; when it is null, the widgets
        // keep whatever they showed before.
        LogRelPessoaContato vo = (LogRelPessoaContato) currentObject;

        if (!ToolMethods.isNull(vo)) {
            txtId.setLong(vo.getIdentificador());
            txtDataAtualizacao.setCurrentDate(vo.getDataEntradaStutusAtual());
            txtObsUsuario.setText(vo.getObservacao());
            // Each search frame needs setCurrentObject followed by its own currentObjectToScreen,
            // or it holds the entity without displaying it.
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlStatusAnterior.setCurrentObject(vo.getStatusAnterios());
            pnlStatusAnterior.currentObjectToScreen();
            pnlStatusAtual.setCurrentObject(vo.getStatusAtual());
            pnlStatusAtual.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built from the widgets and replaces currentObject, so only these six
        // properties carry over; nothing else from the earlier record is copied.
        LogRelPessoaContato vo = new LogRelPessoaContato();

        vo.setIdentificador(txtId.getLong());
        vo.setDataEntradaStutusAtual(txtDataAtualizacao.getCurrentDate());
        vo.setObservacao(txtObsUsuario.getText());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setStatusAnterios((StatusRelPessoaContato) pnlStatusAnterior.getCurrentObject());
        vo.setStatusAtual((StatusRelPessoaContato) pnlStatusAtual.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creation is refused by throwing, so the new action cannot add a log here.
        throw new ExceptionService("Operação Não Permitida!");
    }

    @Override
    public BaseDAO getDAO() {
        // No DAO backs the panel, which matches a confirm action that saves nothing.
        return null;
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void setList(List list) {
        super.setList(list);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation always passes because every field is read-only.
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused the same way as creation.
        throw new ExceptionService("Operação Não Permitida!");
    }
}
