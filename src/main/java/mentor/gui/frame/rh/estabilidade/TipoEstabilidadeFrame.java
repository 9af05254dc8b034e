/*
 * Maintains TipoEstabilidade records through a small form: a read-only identifier, a description
 * and a checkbox mapped to the estabilidadeCalamidade flag. currentObjectToScreen fills the fields
 * from the loaded record. screenToCurrentObject builds a fresh object from the fields, with the
 * description in upper case. getDAO gives the base panel the DAO for this type, and
 * isValidBeforeSave refuses a save without a description.
 */
package mentor.gui.frame.rh.estabilidade;

import com.touchcomp.basementor.model.vo.TipoEstabilidade;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TipoEstabilidadeFrame extends BasePanel {

    public TipoEstabilidadeFrame() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcEmergencial = new ContatoCheckBox();

        // A single column of rows 0 to 4; the checkbox carries both weights, so it absorbs the
        // extra space and keeps the fields above it at the top left.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Read-only: the identifier is read back into the object but cannot be typed by the user.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcEmergencial.setText("Estabilidade periodo Emergencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcEmergencial, gridBagConstraints);
    }//GEN-END:initComponents

    
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoEstabilidade vo = (TipoEstabilidade) currentObject;
            // A missing or non-positive identifier leaves the field as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            chcEmergencial.setSelectedFlag(vo.getEstabilidadeCalamidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Built anew on each call, so every persisted field must be copied here; the identifier is
        // copied only when positive, so a new type is saved without one.
        TipoEstabilidade vo = new TipoEstabilidade();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Descriptions are stored in upper case; for example, a typed "gestante" is saved as
        // "GESTANTE".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setEstabilidadeCalamidade(chcEmergencial.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoEstabilidade();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts at the description, the first editable field, because the identifier is
        // read-only.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoEstabilidade vo = (TipoEstabilidade) currentObject;
        
        boolean retValue = true;
        // validateRequired checks the description held in currentObject, not the text field
        // itself.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            // On failure the user is told, and focus moves to the description field so it can be
            // filled in before trying again.
            DialogsHelper.showError("Primeiro, informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

//GEN-BEGIN:variables
// Variables declaration - do not modify
    private ContatoCheckBox chcEmergencial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
// End of variables declaration//GEN-END:variables

}
