/*
 * Edits one periodic-routine classification record: a read-only identifier, a description, one of
 * six routine types picked with radio buttons, and an additional-information flag. The inherited
 * BasePanel flow uses four methods. currentObjectToScreen fills the widgets from currentObject.
 * screenToCurrentObject builds a new object from the widgets and stores it in currentObject.
 * isValidBeforeSave checks that object before getDAO's DAO persists it. The type moves between
 * screen and object as a short code from 1 to 6, so both conversion methods must keep the same
 * pairing of codes to buttons.
 */
package mentor.gui.frame.rh.rotinasperiodicas;

import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ClassificacaoRotinaPeriodicaFrame extends BasePanel {

    private ContatoCheckBox chcPossuiInformacaoAdd;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    /**
     * Holds the six type radio buttons so that at most one is selected; clearScreen empties it
     * explicitly.
     */
    private ContatoButtonGroup grupoTipo;
    private ContatoRadioButton rdbExameAdmissao;
    private ContatoRadioButton rdbExameDemissao;
    private ContatoRadioButton rdbExamePeriodico;
    private ContatoRadioButton rdbRetornoAfastamento;
    private ContatoRadioButton rdbTreinamento;
    private ContatoRadioButton rdbVencimentoDiversos;
    private ContatoTextField txtDescricao;
    /**
     * Read-only, so its value only ever comes from a loaded record.
     */
    private ContatoLongTextField txtIdentificador;

    public ClassificacaoRotinaPeriodicaFrame() {
        initComponents();
    }

    /**
     * Stacks everything in column 0, rows 0 to 5: identifier label and field, description label
     * and field, the type panel, and the checkbox.
     */
    private void initComponents() {
        grupoTipo = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbTreinamento = new ContatoRadioButton();
        rdbExamePeriodico = new ContatoRadioButton();
        rdbExameAdmissao = new ContatoRadioButton();
        rdbExameDemissao = new ContatoRadioButton();
        rdbRetornoAfastamento = new ContatoRadioButton();
        rdbVencimentoDiversos = new ContatoRadioButton();
        chcPossuiInformacaoAdd = new ContatoCheckBox();
        setLayout(new GridBagLayout());
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START, which pins each cell's component to
        // its top-left corner.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Rotina"));
        // Minimum and preferred sizes are both 800 by 60, so the grid keeps the type panel at that
        // size instead of shrinking it to its buttons.
        contatoPanel1.setMinimumSize(new Dimension(800, 60));
        contatoPanel1.setPreferredSize(new Dimension(800, 60));
        grupoTipo.add(rdbTreinamento);
        rdbTreinamento.setText("Treinamento");
        gridBagConstraints = new GridBagConstraints();
        // These constraints set no gridx or gridy, so each radio button goes in the next relative
        // cell after the previous one.
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(rdbTreinamento, gridBagConstraints);
        grupoTipo.add(rdbExamePeriodico);
        rdbExamePeriodico.setText("Exame Periodico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel1.add(rdbExamePeriodico, gridBagConstraints);
        grupoTipo.add(rdbExameAdmissao);
        rdbExameAdmissao.setText("Exame Admissional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel1.add(rdbExameAdmissao, gridBagConstraints);
        grupoTipo.add(rdbExameDemissao);
        rdbExameDemissao.setText("Exame Demissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel1.add(rdbExameDemissao, gridBagConstraints);
        grupoTipo.add(rdbRetornoAfastamento);
        rdbRetornoAfastamento.setText("Retorno Afastamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel1.add(rdbRetornoAfastamento, gridBagConstraints);
        grupoTipo.add(rdbVencimentoDiversos);
        rdbVencimentoDiversos.setText("Vencimento Diversos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbVencimentoDiversos, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        // Gives the single column all extra width; with the top-left anchor, the components stay
        // left-aligned.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
        chcPossuiInformacaoAdd.setText("Possui Informação Adicional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        // The last row takes all extra height, which keeps the rows above packed at the top of the
        // panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcPossuiInformacaoAdd, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ClassificacaoRotinaPeriodica vo = (ClassificacaoRotinaPeriodica) currentObject;
            // A null or non-positive identifier is skipped, and the field keeps whatever it showed
            // before.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao().toUpperCase());
            // Maps type codes to buttons: 1 Treinamento, 2 Exame Periodico, 3 Exame Admissional, 4
            // Exame Demissão, 5 Retorno Afastamento, 6 Vencimento Diversos. Any other code selects
            // no button and leaves the group as it was.
            if (vo.getTipo().equals((short) 2)) {
                rdbExamePeriodico.setSelected(true);
            } else if (vo.getTipo().equals((short) 1)) {
                rdbTreinamento.setSelected(true);
            } else if (vo.getTipo().equals((short) 3)) {
                rdbExameAdmissao.setSelected(true);
            } else if (vo.getTipo().equals((short) 4)) {
                rdbExameDemissao.setSelected(true);
            } else if (vo.getTipo().equals((short) 5)) {
                rdbRetornoAfastamento.setSelected(true);
            } else if (vo.getTipo().equals((short) 6)) {
                rdbVencimentoDiversos.setSelected(true);
            }
            chcPossuiInformacaoAdd.setSelectedFlag(vo.getPossuiInformacaoAdicional());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so any property of the previous currentObject not set
        // below is not carried over.
        ClassificacaoRotinaPeriodica vo = new ClassificacaoRotinaPeriodica();
        // A positive identifier is copied back, so an existing record keeps its key; an empty
        // field leaves the identifier unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // Reverses the code mapping in currentObjectToScreen. If no button is selected, the type
        // is not set here, and isValidBeforeSave rejects a null or 0 type.
        if (rdbTreinamento.isSelected()) {
            vo.setTipo((short) 1);
        } else if (rdbExamePeriodico.isSelected()) {
            vo.setTipo((short) 2);
        } else if (rdbExameAdmissao.isSelected()) {
            vo.setTipo((short) 3);
        } else if (rdbExameDemissao.isSelected()) {
            vo.setTipo((short) 4);
        } else if (rdbRetornoAfastamento.isSelected()) {
            vo.setTipo((short) 5);
        } else if (rdbVencimentoDiversos.isSelected()) {
            vo.setTipo((short) 6);
        }
        vo.setPossuiInformacaoAdicional(chcPossuiInformacaoAdd.isSelectedFlag());
        // Replaces currentObject, so isValidBeforeSave and the save that follows see only what the
        // screen holds.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoRotinaPeriodica();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Validates whatever currentObject holds, so screenToCurrentObject must already have
        // copied the screen into it.
        ClassificacaoRotinaPeriodica vo = (ClassificacaoRotinaPeriodica) currentObject;
        // The type is checked first and returns at once, so the user sees at most one error per
        // attempt.
        if ((vo.getTipo() == null) || (vo.getTipo().equals((short) 0))) {
            DialogsHelper.showError("Informe o Tipo da Rotina");
            rdbExameAdmissao.requestFocus();
            return false;
        }
        // The description is required; on failure the error is shown and focus moves to its field.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma descrição");
            txtDescricao.requestFocus();
        }
        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clears the radio selection in addition to the base-class clearing, so a new record
        // starts with no type chosen.
        grupoTipo.clear();
    }

}
