/*
 * Edits a ClassificacaoAtestado record through three inputs: a read-only identifier, a description
 * and a choice between occupational and medical type. currentObjectToScreen copies the held
 * currentObject into the fields. screenToCurrentObject builds a fresh object from the fields and
 * replaces currentObject. isValidBeforeSave reads currentObject rather than the fields, so it
 * checks whatever screenToCurrentObject last stored. getDAO supplies the persistence object for
 * this record type, and clearScreen also resets the radio group.
 */
package mentor.gui.frame.rh.atestado;

import com.touchcomp.basementor.model.vo.ClassificacaoAtestado;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import javax.swing.BorderFactory;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ClassificacaoAtestadoFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup grupoTipo;
    private ContatoRadioButton rdbMedico;
    private ContatoRadioButton rdbOcupacional;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public ClassificacaoAtestadoFrame() {
        initComponents();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        grupoTipo = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbOcupacional = new ContatoRadioButton();
        rdbMedico = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is never typed by the user. It is filled only from a stored record, and
        // screenToCurrentObject passes it back only when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // The two radio buttons live in one bordered panel and share grupoTipo, so only one
        // can be selected at a time.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(220, 35));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(220, 35));

        rdbOcupacional.setText("Ocupacional");
        grupoTipo.add(rdbOcupacional);
        contatoPanel1.add(rdbOcupacional, new java.awt.GridBagConstraints());

        rdbMedico.setText("Medico");
        grupoTipo.add(rdbMedico);
        contatoPanel1.add(rdbMedico, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            ClassificacaoAtestado vo = (ClassificacaoAtestado) this.currentObject;

            // Only a positive identifier is written to the field. A null or non-positive one
            // leaves the field with its current content.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador()>0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDescricao.setText(vo.getDescricao());

            // A stored type of 1 selects Medico, and any other value, such as 0, selects
            // Ocupacional. The record must carry a type, because equals is called on it directly.
            if (vo.getOcupacionalMedico().equals((short)1)) {
                rdbMedico.setSelected(true);
            }else {
                rdbOcupacional.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built on every call instead of updating the shown one. Only the
        // identifier, description and type are set from the screen.
        ClassificacaoAtestado vo = new ClassificacaoAtestado();

        // A null or non-positive identifier, as on a record never saved, leaves the new object's
        // identifier unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong()>0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDescricao(txtDescricao.getText());

        // Medico stores 1 and Ocupacional 0, the reverse of the mapping in currentObjectToScreen.
        // With neither button selected, as after clearScreen, the type is left as the new object
        // sets it, and isValidBeforeSave then checks that value with validateRequired.
        if (rdbMedico.isSelected()) {
            vo.setOcupacionalMedico((short)1);
        }else if (rdbOcupacional.isSelected()) {
            vo.setOcupacionalMedico((short)0);
        }

        currentObject = vo;
    }

    /**
     * The type group is cleared too: a button of a group cannot be cleared on its own, so a new
     * record would keep the type of the one shown before.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        grupoTipo.clearSelection();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoAtestado();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, because the identifier field above it is read-only.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        ClassificacaoAtestado vo = (ClassificacaoAtestado) this.currentObject;

        // The checks run in order and stop at the first failure; each failure shows a message and
        // moves focus to the input to correct. For example, an empty description reports the
        // description error, focuses txtDescricao, and the type is not checked.
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma descrição.");
            txtDescricao.requestFocus();
            return retValue;
        }
    	
        retValue = TextValidation.validateRequired(vo.getOcupacionalMedico());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Atestado.");
            // The Medico button takes focus on behalf of the whole type group.
            rdbMedico.requestFocus();
            return retValue;
        }
        
        return retValue;
    }
}
