/*
 * Panel for editing a health plan type made of an identifier and a description.
 * currentObjectToScreen shows the loaded object. screenToCurrentObject builds a new object with
 * the description upper-cased. isValidBeforeSave rejects that object when the description is
 * missing, so it depends on screenToCurrentObject having stored it first.
 */
package mentor.gui.frame.rh.convenioplanosaude;

import com.touchcomp.basementor.model.vo.TipoPlanoSaude;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TipoPlanoSaudeFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public TipoPlanoSaudeFrame() {
        initComponents();
    }

    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        // The identifier is read-only, so its value only ever comes from a loaded record.
        txtIdentificador.setReadOnly();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        setLayout(new GridBagLayout());
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // gridx and gridy stay at their RELATIVE default; because this label is added first, it
        // lands in the first cell, above the identifier at row 1.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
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
        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The description field carries both weights, so extra space falls to its right and below,
        // keeping the form at the top left.
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoPlanoSaude vo = ((TipoPlanoSaude) currentObject);
            // Null or non-positive identifiers are not shown, so the field keeps its previous
            // value for such an object.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0l) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoPlanoSaude vo = new TipoPlanoSaude();
        // Zero or negative identifiers are dropped, leaving the new object's identifier unset, as
        // for a record not yet saved.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0l) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The description is stored upper-cased; for example "enfermaria" becomes "ENFERMARIA".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoPlanoSaude();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // currentObject must already hold the object built by screenToCurrentObject, because the
        // cast and getDescricao run without a check.
        TipoPlanoSaude vo = (TipoPlanoSaude) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Informe uma descricao");
            this.txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
