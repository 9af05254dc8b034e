/*
 * Edits one conversion unit as an identifier, a description and a numeric factor, laid out top to
 * bottom. currentObjectToScreen copies a loaded unit into the fields, screenToCurrentObject builds
 * a new unit from them, and isValidBeforeSave checks that new unit. Callers must therefore run the
 * screen-to-object step before validating, as the picker's Confirmar handler does. getDAO supplies
 * the conversion-unit DAO.
 */
package mentor.gui.frame.ferramentas.unidadefatconversao;

import com.touchcomp.basementor.model.vo.UnidadeFatConversao;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class UnidadeFatConversaoFrame extends BasePanel {
    
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtFatorConversao;
    private IdentificadorTextField txtIdentificador;
    
    public UnidadeFatConversaoFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtFatorConversao = new ContatoDoubleTextField(8);
        txtDescricao = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();

        // Labels sit in column 0 at rows 2 and 4, with the first using default constraints. Each
        // field sits on the row just below its label, anchored top left.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Fator Conversão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtFatorConversao.setMinimumSize(new Dimension(120, 18));
        txtFatorConversao.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last field has weights, so spare space falls below and to the right of it and
        // the form stays packed at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFatorConversao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        UnidadeFatConversao vo = (UnidadeFatConversao) currentObject;
        // A null object leaves the fields untouched, so a cleared form stays blank for a new unit.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtFatorConversao.setDouble(vo.getFator());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time instead of updating the loaded one, so no property
        // outside these three is carried over; the identifier field is what ties an edit to the
        // stored unit.
        UnidadeFatConversao vo = new UnidadeFatConversao();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setFator(txtFatorConversao.getDouble());
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOUnidadeFatConversao();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the one field that validation requires.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject and fails on a null one, so that step
        // must run first.
        UnidadeFatConversao vo = (UnidadeFatConversao) currentObject;
        // Only the description is checked here; the factor is taken as typed.
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

}
