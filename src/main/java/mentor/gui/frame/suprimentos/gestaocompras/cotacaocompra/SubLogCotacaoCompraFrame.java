/*
 * Swing form that displays one purchase-quotation log entry: its identifier, last-modification
 * timestamp, previous and current situation, quotation, user, and system and user observations.
 * Widgets are created and laid out first, then set to read-only and linked to their DAOs.
 * currentObjectToScreen copies the inherited currentObject into the widgets. screenToCurrentObject
 * rebuilds a new entity from them. isValidBeforeSave then checks the situation and the user
 * observation on that rebuilt entity. The timestamp travels through a private field rather than
 * being read back from its widget.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The inherited currentObject field is the state shared by the screen/object copy methods and the
 * validation method, and it must hold a LogCotacaoCompra whenever those casts run.
 */
public class SubLogCotacaoCompraFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Holds the timestamp taken from the loaded entity, so screenToCurrentObject can put it back
     * unchanged instead of reading the read-only date widget; clearScreen resets it to null so one
     * record's timestamp never leaks into the next.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private SearchEntityFrame pnlCotacao;
    private SearchEntityFrame pnlSituacaoCotacaoAnterior;
    private SearchEntityFrame pnlSituacaoCotacaoAtual;
    private SearchEntityFrame pnlUsuario;
    private ContatoDateTimeTextField txtDataAtualizacao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObsSistema;
    private ContatoTextArea txtObsUsuario;

    /**
     * initComponents must run before initFields, because initFields dereferences the widgets it
     * creates; reversing the calls would throw a NullPointerException.
     */
    public SubLogCotacaoCompraFrame() {
        initComponents();
        initFields();
    }

    /**
     * Locks every input against editing and gives each search panel the DAO it uses to look up its
     * entity; the panels themselves stay in place only to display values.
     */
    private void initFields() {
        txtIdentificador.setEnabled(false);
        txtObsUsuario.setEnabled(false);
        txtDataAtualizacao.setEnabled(false);
        // The toolbar receives this panel before manageItemNavigationButtons is called, and that
        // order is kept here.
        contatoToolbarItens1.setBasePanel(this);
        contatoToolbarItens1.manageItemNavigationButtons();
        txtDataAtualizacao.setReadOnly();
        pnlSituacaoCotacaoAtual.setReadOnly();
        pnlSituacaoCotacaoAnterior.setReadOnly();
        pnlUsuario.setReadOnly();
        // The user DAO comes from CoreDAOFactory, while both situation panels and the quotation
        // panel use DAOFactory; the two situation panels share one DAO type and differ only by the
        // custom labels set just below.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlSituacaoCotacaoAtual.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoCotacaoCompra());
        pnlSituacaoCotacaoAnterior.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoCotacaoCompra());
        pnlSituacaoCotacaoAtual.getLblCustom().setText("Situação Atual");
        pnlSituacaoCotacaoAnterior.getLblCustom().setText("Situação Anterior");
        pnlCotacao.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoCompra());
        txtIdentificador.setReadOnly();
        pnlCotacao.setReadOnly();
        txtObsSistema.setReadOnly();
    }

    /**
     * Lays out a GridBagLayout with the toolbar in row 0, labels in row 2, identifier and date in
     * row 3, previous and current situation in rows 4 and 5, quotation and user in rows 8 and 9,
     * then the user and system observation blocks in rows 10 to 14.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObsUsuario = new ContatoTextArea();
        contatoLabel6 = new ContatoLabel();
        txtDataAtualizacao = new ContatoDateTimeTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        pnlSituacaoCotacaoAtual = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        pnlCotacao = new SearchEntityFrame();
        pnlSituacaoCotacaoAnterior = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        txtObsSistema = new ContatoTextArea();
        contatoLabel5 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // A gridwidth of 3 on columns 0 to 2 lets the timestamp label and field start at column 3,
        // so both sit side by side on rows 2 and 3.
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
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Observações do Sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Minimum and preferred size are both 350x250, so the layout never shrinks the scroll area
        // below that size when space is tight.
        jScrollPane1.setMinimumSize(new Dimension(350, 250));
        jScrollPane1.setPreferredSize(new Dimension(350, 250));

        txtObsUsuario.setColumns(20);
        txtObsUsuario.setRows(5);
        jScrollPane1.setViewportView(txtObsUsuario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        // Horizontal fill with weightx 0.1 lets the area widen with the panel. The weighty of 10.1
        // gives row 11 a share of the spare vertical space, split equally with row 14, which has
        // the same weight. Because fill is only horizontal and the anchor is NORTHWEST, the pane
        // keeps its height and sits at the top of the taller cell.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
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
        // A gridwidth of 20 lets the toolbar span past the widest 15-column rows.
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlSituacaoCotacaoAtual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlSituacaoCotacaoAnterior, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(350, 250));
        jScrollPane2.setPreferredSize(new Dimension(350, 250));

        txtObsSistema.setColumns(20);
        txtObsSistema.setRows(5);
        jScrollPane2.setViewportView(txtObsSistema);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 10.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel5.setText("Observações do Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);
    }

    /**
     * With a null currentObject nothing is written, so the widgets keep their previous contents.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LogCotacaoCompra vo = (LogCotacaoCompra) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            // The current situation is assigned and then displayed in two separate calls, while
            // the other panels use the combined setAndShowCurrentObject.
            pnlSituacaoCotacaoAtual.setCurrentObject(vo.getSituacaoAtual());
            pnlSituacaoCotacaoAtual.currentObjectToScreen();
            pnlSituacaoCotacaoAnterior.setAndShowCurrentObject(vo.getSituacaoAnterior());
            pnlCotacao.setAndShowCurrentObject(vo.getCotacaoCompra());
            txtObsSistema.setText(vo.getObservacao());
            txtObsUsuario.setText(vo.getObservacaoUsuario());
            // The timestamp is copied to the field as well as shown, so a later
            // screenToCurrentObject can return the same value.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataAtualizacao.setCurrentDate(vo.getDataAtualizacao());
        }
    }

    /**
     * Builds a fresh LogCotacaoCompra on each call instead of changing the loaded one. Only the
     * properties set here come from the screen, and the others keep whatever the constructor gives
     * them. The result replaces currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        LogCotacaoCompra vo = new LogCotacaoCompra();
        vo.setIdentificador(txtIdentificador.getLong());
        // Uses the stored field, not txtDataAtualizacao, so the value is exactly the one loaded,
        // or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setObservacaoUsuario(txtObsUsuario.getText());
        vo.setObservacao(txtObsSistema.getText());
        vo.setCotacaoCompra((CotacaoCompra) pnlCotacao.getCurrentObject());
        vo.setSituacaoAtual((SituacaoCotacaoCompra) pnlSituacaoCotacaoAtual.getCurrentObject());
        vo.setSituacaoAnterior((SituacaoCotacaoCompra) pnlSituacaoCotacaoAnterior.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the log DAO from the core factory, unlike the search panels, which mostly use
        // DAOFactory.
        return CoreDAOFactory.getInstance().getDAOLogCotacaoCompra();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void clearScreen() {
        // The superclass handles the screen, and the timestamp field is reset here because it is
        // not a widget.
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
    }

    /**
     * Checks run in order and the first failure shows its message and returns false. Example: an
     * observation "Cancelada" of 9 characters passes the required check but fails the 10-character
     * minimum. currentObject must already hold a LogCotacaoCompra, as screenToCurrentObject leaves
     * it.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        LogCotacaoCompra vo = (LogCotacaoCompra) currentObject;

        retValue = TextValidation.validateRequired(vo.getSituacaoAtual());
        if (!retValue) {
            DialogsHelper.showInfo("Situacao do pedido é obrigatorio.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObservacaoUsuario());
        if (!retValue) {
            DialogsHelper.showInfo("Observação é obrigatorio.");
            return false;
        }
        // Reached only after validateRequired accepted the observation. length counts every
        // character, spaces included, so ten spaces also pass.
        if (vo.getObservacaoUsuario().length() < 10) {
            DialogsHelper.showInfo("Observação deve possuir ao menos 10 caracteres.");
            return false;
        }
        // Reaching this line means every check passed, so retValue is true.
        return retValue;
    }

    /**
     * Left empty, so the confirm action does nothing in this panel.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Left empty, so the delete action does nothing in this panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

}
