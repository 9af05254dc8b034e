/*
 * Provides a Swing editing panel for a cost-center classification with a read-only identifier and
 * a description. currentObjectToScreen fills the two fields from the ClassificacaoCentroCusto in
 * currentObject, and screenToCurrentObject builds a new one from them with the description in
 * upper case. isValidBeforeSave rejects a save whose object has no description, reports the error
 * and moves focus to the description field.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.agrupamentocentrocusto;

import com.touchcomp.basementor.model.vo.ClassificacaoCentroCusto;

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

public class ClassificacaoCentroCustoFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoTextField contatoTextField1;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public ClassificacaoCentroCustoFrame() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        contatoTextField1 = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        contatoTextField1.setText("contatoTextField1");
        setLayout(new GridBagLayout());
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        // The identifier cannot be typed; it only receives a value from currentObjectToScreen when
        // a loaded record has a positive id.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ClassificacaoCentroCusto vo = (ClassificacaoCentroCusto) currentObject;
            // A null or non-positive id leaves the identifier field unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time; the identifier is copied only when positive, so an
        // unsaved record keeps a null id.
        ClassificacaoCentroCusto vo = new ClassificacaoCentroCusto();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The description is stored in upper case regardless of input.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoCentroCusto();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject rather than the widgets, so it checks whatever
        // screenToCurrentObject last built; the cast requires that object to be a
        // ClassificacaoCentroCusto.
        ClassificacaoCentroCusto vo = (ClassificacaoCentroCusto) currentObject;
        boolean retValue = true;
        //Validar campo Descrição
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe uma descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }
}
