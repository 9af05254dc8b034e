/*
 * Edits a user sector record, made of an identifier and an uppercased description, inside the
 * BasePanel framework. currentObjectToScreen and screenToCurrentObject copy values between the
 * SetorUsuario held in currentObject and the two fields. isValidBeforeSave then checks the
 * description. confirmAction turns a duplicate-description database error into a readable message.
 */
package mentor.gui.frame.configuracoes.setorusuario;

import com.touchcomp.basementor.model.vo.SetorUsuario;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class SetorUsuarioFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public SetorUsuarioFrame() {
        initComponents();
    }

    /**
     * Lays out four components in a single column, each label above its field. Only the
     * description field has weights, so the spare space goes to its cell and the form stays
     * anchored at the top left.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        SetorUsuario vo = (SetorUsuario) currentObject;
        // A null currentObject leaves the fields showing whatever they already hold.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh SetorUsuario rather than updating the loaded one, so only the identifier
        // and description reach currentObject.
        SetorUsuario vo = new SetorUsuario();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // Uppercasing here means descriptions typed in different letter case are saved
        // identically.
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSetorUsuario();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must already have copied the screen
        // values. A description that fails validateRequired stops the save and returns focus to
        // the field.
        SetorUsuario vo = (SetorUsuario) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only an error in which findMessage finds UNQ1_SETOR_USUARIO is replaced by the
            // duplicate-description message; every other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SETOR_USUARIO")) {
                throw new ExceptionService("Já existe um setor cadastrado com esta descrição.");
            }
            throw ex;
        }
    }

    /**
     * Nothing has to be loaded before this panel is shown, so this method does no work and throws
     * nothing.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
    }
}
