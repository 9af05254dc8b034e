/*
 * Edit screen on BasePanel for a product sub-location record. It maps a SubLocalizacaoProdutos to
 * an identifier field, an active check box and a name field, and back again. currentObjectToScreen
 * fills the fields from currentObject. screenToCurrentObject replaces currentObject with a new
 * object built from the fields. isValidBeforeSave reads currentObject, so it sees what was typed
 * only after screenToCurrentObject has run. New records start with the box checked, and storage
 * goes through the DAO that CoreDAOFactory supplies.
 */
package mentor.gui.frame.dadosbasicos.sublocalizacao;

import com.touchcomp.basementor.model.vo.SubLocalizacaoProdutos;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class SubLocalizacaoFrame extends BasePanel {

    private AutoCompleteSearchEntityFrame autoCompleteSearchEntityFrame1;
    private ContatoCheckBox chkAtivo;
    private ContatoTextField contatoTextField1;
    private IdentificadorTextField identificadorTextField1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;

    public SubLocalizacaoFrame() {
        initComponents();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        identificadorTextField1 = new IdentificadorTextField();
        autoCompleteSearchEntityFrame1 = new AutoCompleteSearchEntityFrame();
        contatoTextField1 = new ContatoTextField();
        txtNome = new ContatoTextField();
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();

        identificadorTextField1.setText("identificadorTextField1");

        contatoTextField1.setText("contatoTextField1");

        setLayout(new java.awt.GridBagLayout());

        // The name field is in row 6, under its label in row 5. Its weightx and weighty of 1.0
        // take all the spare space, which keeps the other rows packed at the top-left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Column 1 of row 1 puts the check box beside the identifier field, which holds column 0
        // of the same row.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chkAtivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtIdentificador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        SubLocalizacaoProdutos vo = (SubLocalizacaoProdutos) currentObject;
        // A null currentObject leaves the fields untouched, so whatever they held before stays on
        // screen.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The active state travels as a flag value: setSelectedFlag turns it into the box
            // state, and isSelectedFlag reads it back in screenToCurrentObject.
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtNome.setText(vo.getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built each time, so any property of the previous currentObject that this
        // screen does not show is not carried over into the saved object.
        SubLocalizacaoProdutos vo = new SubLocalizacaoProdutos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setNome(txtNome.getText());

        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // vo must not be null here, since getNome is called on it; this means currentObject must
        // already be set.
        SubLocalizacaoProdutos vo = (SubLocalizacaoProdutos) currentObject;
        Boolean retValue = true;

        /*
         * Validação de um Campo Obrigatorio
         */
        retValue = TextValidation.validateRequired(vo.getNome());
        // A blank name shows a message, moves focus to the name field and returns false. Otherwise
        // the method returns true, because the name is the only rule checked.
        if (retValue == false) {
            DialogsHelper.showInfo("Informe o Nome da Sub Localização.");
            txtNome.requestFocus();
            return retValue;
        }

        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the active box is preset for a new record, so new sub-locations start as active.
        chkAtivo.setSelected(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSubLocalizacaoProduto();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the name, the one field that isValidBeforeSave requires.
        txtNome.requestFocus();
    }
}
