/*
 * Edits one message linked to a version record, with fields for the identifier, the message text
 * and the version. The constructor builds the widgets and then points the version combo at the
 * version DAO with an active-only filter. The combo is only filled later, in afterShow, and an
 * empty or failed lookup stops the frame from opening. On save, screenToCurrentObject builds a new
 * entity from the fields, isValidBeforeSave checks that entity, and the DAO from getDAO stores it.
 */
package mentor.gui.frame.controleinterno.mensagensversao;

import com.touchcomp.basementor.model.vo.MensagensVersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;


public class MensagensVersaoMentorFrame extends BasePanel {

    private MentorComboBox cmbVersao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane1;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMensagem;

    /**
     * initComponents must run before initFields, because initFields configures cmbVersao and that
     * combo only exists once initComponents has created it.
     */
    public MensagensVersaoMentorFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays the widgets out in one GridBagLayout column, with rows 0 to 5 holding the identifier
     * label and field, the version label and combo, then the message label and scrolled text area.
     * Only the scroll pane has weights and BOTH fill, so it takes all the extra space when the
     * panel grows.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMensagem = new ContatoTextArea();
        txtIdentificador = new IdentificadorTextField();
        cmbVersao = new MentorComboBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Mensagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtMensagem.setColumns(20);
        txtMensagem.setRows(5);
        jScrollPane1.setViewportView(txtMensagem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // This text stays in the field until currentObjectToScreen sets it from a non-null loaded
        // object.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbVersao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the fields exactly as they were, so nothing is cleared here.
        MensagensVersaoMentor vo = (MensagensVersaoMentor) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtMensagem.setText(vo.getMensagem());
            cmbVersao.setSelectedItem(vo.getVersaoMentor());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call rather than updating currentObject, so it carries
        // only these three fields and nothing else from the previously loaded object.
        MensagensVersaoMentor vo = new MensagensVersaoMentor();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setMensagem(txtMensagem.getText());
        // The cast holds because the combo is fed from the version DAO. With no selection the
        // version is null, and isValidBeforeSave rejects that.
        vo.setVersaoMentor((VersaoMentor) cmbVersao.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMensagensVersaoMentor();
    }

    @Override
    public void getFirstFocus() {
        cmbVersao.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The superclass setup runs first, and only then is the combo filled from the filter set
        // up in initFields.
        super.afterShow();
        try {
            // Both lookup failures are turned into FrameDependenceException with different
            // messages: a service error reports a search failure, and ExceptionNotFound tells the
            // user to register a version first.
            cmbVersao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as versões.", ex);
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre uma versão.", ex);
        }
    }

    private void initFields() {
        List rest = new LinkedList();
        // Only versions whose ativo flag is 1 are offered; the cast to short matches the type the
        // criterion compares against. The combo takes the program's own filters (BaseFilter): a
        // Hibernate criterion in this list failed every search ("Erro ao pesquisar as versões.").
        rest.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));
        // This only sets the source and filters; no query runs until updateComboBox is called in
        // afterShow.
        cmbVersao.setCoreBaseDAO(DAOFactory.getInstance().getVersaoMentorDAO(), rest);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object held in currentObject, so screenToCurrentObject has to run first. The
        // version is checked before the message, and the first missing one shows its error,
        // focuses its widget and returns false.
        boolean ret = false;
        MensagensVersaoMentor vo = (MensagensVersaoMentor) currentObject;

        ret = TextValidation.validateRequired(vo.getVersaoMentor());
        if (!ret) {
            DialogsHelper.showError("Versão é obrigatório.");
            cmbVersao.requestFocus();
            return false;
        }

        ret = TextValidation.validateRequired(vo.getMensagem());
        if (!ret) {
            DialogsHelper.showError("Mensagem é obrigatório.");
            txtMensagem.requestFocus();
            return false;
        }

        // Reaching this line means both checks passed, so ret is true.
        return ret;
    }
}
