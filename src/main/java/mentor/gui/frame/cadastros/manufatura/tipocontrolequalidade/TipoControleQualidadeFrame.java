/*
 * A Swing form for editing a quality-control type record with an identifier, a description and one
 * of three status radio buttons. currentObjectToScreen copies a loaded TipoControleQualidade into
 * the widgets. screenToCurrentObject builds a fresh object from them, and isValidBeforeSave checks
 * that new object. The status is stored as a short: 10 for the Liberado button, 5 for Não conforme
 * and 0 for Não Liberado, so both copy methods must keep the same mapping. getDAO returns the
 * TipoControleQualidade DAO from DAOFactory.
 */
package mentor.gui.frame.cadastros.manufatura.tipocontrolequalidade;

import com.touchcomp.basementor.model.vo.TipoControleQualidade;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class TipoControleQualidadeFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoControleQualidade;
    private ContatoRadioButton rdbLiberado;
    private ContatoRadioButton rdbNaoConforme;
    private ContatoRadioButton rdbNaoLiberado;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public TipoControleQualidadeFrame() {
        initComponents();
    }

    /**
     * Places the widgets on a GridBagLayout: the identifier label in row 0, the identifier field
     * in row 1, the description label and field in rows 2 and 3, and the status panel in row 4.
     */
    private void initComponents() {

        groupTipoControleQualidade = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbLiberado = new ContatoRadioButton();
        rdbNaoLiberado = new ContatoRadioButton();
        rdbNaoConforme = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        // This initial text is replaced through setLong once a record is shown.
        txtIdentificador.setText("identificadorTextField1");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Status"));

        // All three buttons join one group, and the load and save methods test them one after
        // another in a fixed order.
        groupTipoControleQualidade.add(rdbLiberado);
        rdbLiberado.setText("Liberado");
        contatoPanel1.add(rdbLiberado, new java.awt.GridBagConstraints());

        groupTipoControleQualidade.add(rdbNaoLiberado);
        rdbNaoLiberado.setText("Não Liberado");
        contatoPanel1.add(rdbNaoLiberado, new java.awt.GridBagConstraints());

        groupTipoControleQualidade.add(rdbNaoConforme);
        rdbNaoConforme.setText("Não conforme");
        contatoPanel1.add(rdbNaoConforme, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Only this last cell has non-zero weights, so all spare width and height go to row 4 and
        // the rows above stay packed against the top-left corner.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When no object is loaded, nothing is copied and the widgets keep their current contents.
        TipoControleQualidade vo = (TipoControleQualidade) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The description is shown in upper case, e.g. "peça" is displayed as "PEÇA". The
            // loaded object itself is not changed, but the upper-cased text is what
            // screenToCurrentObject reads back.
            if (txtDescricao.getText() != null) {
                txtDescricao.setText(txtDescricao.getText().toUpperCase());
            }
            // A status other than 10, 5 or 0 selects no button here, so the group keeps whatever
            // selection it had before.
            if (vo.getStatus().shortValue() == 10) {
                rdbLiberado.setSelected(true);
            } else if (vo.getStatus().shortValue() == 5) {
                rdbNaoConforme.setSelected(true);
            } else if (vo.getStatus().shortValue() == 0) {
                rdbNaoLiberado.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the identifier, description and status
        // reach currentObject. Any other property of the record that was loaded is not carried
        // over.
        TipoControleQualidade vo = new TipoControleQualidade();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // If no button is selected, setStatus is never called and the status keeps the value the
        // new object was created with. isValidBeforeSave then tests that value.
        if (rdbLiberado.isSelected()) {
            vo.setStatus((short) 10);
        } else if (rdbNaoConforme.isSelected()) {
            vo.setStatus((short) 5);
        } else if (rdbNaoLiberado.isSelected()) {
            vo.setStatus((short) 0);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoControleQualidade();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, which holds the object last assigned by screenToCurrentObject,
        // rather than the widgets. The description is tested before the status, so only the first
        // missing field is reported and focused.
        TipoControleQualidade vo = (TipoControleQualidade) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getStatus());
        if (!retValue) {
            DialogsHelper.showError("Campo Status é obrigatório.");
            // Focus goes to the first status button as the way into the radio group.
            rdbLiberado.requestFocus();
            return false;
        }

        return retValue;
    }
}
