/*
 * Edits one ItemModeloDiarias rule. The rule has a weekday, compared with "=", that becomes a new
 * weekday. Optionally, when Mudar Hora is checked, it also has an hour, compared by "=", "<=" or
 * ">=", that becomes a new hour. afterShow fills the combo boxes with fixed operators and with Dia
 * entries coded 1 to 7. currentObjectToScreen and screenToCurrentObject move values between the
 * form and the object through those codes and the operator indexes. isValidBeforeSave checks the
 * object built from the screen, and the hour widgets are enabled only while the toolbar allows
 * action and the box is checked.
 */
package mentor.gui.frame.cadastros.transportes.modelodiarias;

import com.touchcomp.basementor.model.vo.ItemModeloDiarias;

import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTimeTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Works as a sub-resource panel driven by its own item toolbar; the New and ContatoBeforeEdit
 * hooks re-run the rule that enables the hour fields.
 */
public class ItemModeloDiariasCteFrame extends BasePanel implements ContatoControllerSubResourceInterface, New, ContatoBeforeEdit {

    private ContatoCheckBox chcMudarHora;
    private ContatoComboBox cmbDia;
    private ContatoComboBox cmbDiaNovo;
    /**
     * Both operator combos save their selected index into the object, not their text.
     */
    private ContatoComboBox cmbOPDia;
    private ContatoComboBox cmbOPHora;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoTimeTextField txtHora;
    private ContatoTimeTextField txtHoraNova;
    private IdentificadorTextField txtIdentificador;

    public ItemModeloDiariasCteFrame() {
        initComponents();
        // The toolbar object only exists once initComponents has run, so linking it to this panel
        // has to come afterwards.
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        chcMudarHora = new ContatoCheckBox();
        cmbDia = new ContatoComboBox();
        cmbOPDia = new ContatoComboBox();
        cmbDiaNovo = new ContatoComboBox();
        cmbOPHora = new ContatoComboBox();
        txtHora = new ContatoTimeTextField();
        txtHoraNova = new ContatoTimeTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();

        // Grid layout: the identifier label and field sit in rows 1 and 2. Row 4 holds the day
        // rule as label, operator, day, "então dia será", new day. Row 7 holds the Mudar Hora box,
        // and row 8 repeats the column pattern for the hour rule.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        chcMudarHora.setText("Mudar Hora");
        // Delegates to the no-argument handler, the same one newAction and beforeEdit call, so the
        // enabling rule exists in one place.
        chcMudarHora.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcMudarHoraItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(chcMudarHora, gridBagConstraints);

        cmbDia.setMinimumSize(new Dimension(100, 20));
        cmbDia.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(cmbDia, gridBagConstraints);

        cmbOPDia.setMinimumSize(new Dimension(50, 20));
        cmbOPDia.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbOPDia, gridBagConstraints);

        cmbDiaNovo.setMinimumSize(new Dimension(100, 20));
        cmbDiaNovo.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbDiaNovo, gridBagConstraints);

        cmbOPHora.setMinimumSize(new Dimension(50, 20));
        cmbOPHora.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbOPHora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtHora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only cell with weight, so extra space goes to its column and row and the
        // rest of the form stays packed toward the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtHoraNova, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        // The toolbar spans 10 columns, more than any row uses, so it stretches across the whole
        // form.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel2.setText("então dia será");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("então Hora será");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Hora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);
    }

    /**
     * The event itself is not needed; only the current state of the check box matters.
     */
    private void chcMudarHoraItemStateChanged(ItemEvent evt) {
        chcMudarHoraItemStateChanged();
    }

    @Override
    public void currentObjectToScreen() {
        // Requires afterShow to have run first. The day combos must already hold Dia items for
        // setSelectedDia to find the stored codes, and the operator combos must have entries for
        // the stored indexes. For example, a tipoOPHora of 2 selects ">=".
        ItemModeloDiarias vo = (ItemModeloDiarias) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chcMudarHora.setSelectedFlag(vo.getMudarHora());
            setSelectedDia(vo.getDia());
            setSelectedDiaNovo(vo.getDiaNovo());
            cmbOPDia.setSelectedIndex(vo.getTipoOPDia());
            txtHora.setText(vo.getHora());
            cmbOPHora.setSelectedIndex(vo.getTipoOPHora());
            txtHoraNova.setText(vo.getHoraNova());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call and then replaces currentObject, so only the
        // fields set below are carried in it.
        ItemModeloDiarias vo = new ItemModeloDiarias();
        if (vo != null) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setMudarHora(chcMudarHora.isSelectedFlag());
            // The combo holds Dia items, so the weekday code from 1 to 7 is saved, not the label;
            // with no selection, dia is simply left unset.
            Dia d = (Dia) cmbDia.getSelectedItem();
            if (d != null) {
                vo.setDia(d.getCodeDia());
            }
            // The operator is saved as its combo index: 0 for "=" in either combo, and 1 or 2 for
            // "<=" or ">=" in the hour combo. An index of -1 means nothing is selected, which
            // isValidBeforeSave rejects.
            vo.setTipoOPDia(cmbOPDia.getSelectedIndex());
            d = (Dia) cmbDiaNovo.getSelectedItem();
            if (d != null) {
                vo.setDiaNovo(d.getCodeDia());
            }
            vo.setHora(txtHora.getText());
            vo.setTipoOPHora(cmbOPHora.getSelectedIndex());
            vo.setHoraNova(txtHoraNova.getText());
            currentObject = vo;
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The order of these entries defines the indexes saved in the object, so reordering them
        // would change the meaning of saved values.
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement("=");
        cmbOPDia.setModel(d);
        d = new DefaultComboBoxModel();
        d.addElement("=");
        d.addElement("<=");
        d.addElement(">=");
        cmbOPHora.setModel(d);
        List dias = getDias();
        // toArray gives each day combo its own array and model, so selecting in one does not move
        // the other, while both display the same Dia instances.
        cmbDia.setModel(new DefaultComboBoxModel(dias.toArray()));
        cmbDiaNovo.setModel(new DefaultComboBoxModel(dias.toArray()));
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object already built from the screen, so screenToCurrentObject must run before
        // this check.
        ItemModeloDiarias vo = (ItemModeloDiarias) currentObject;
        boolean retValue;
        retValue = TextValidation.validateRequired(vo.getDia());
        if (!retValue) {
            DialogsHelper.showError("Campo dia é obrigatório.");
            cmbDia.requestFocus();
            return false;
        }
        retValue = vo.getTipoOPDia() != null && vo.getTipoOPDia() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Operação do dia é obrigatório.");
            cmbOPDia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDiaNovo());
        if (!retValue) {
            DialogsHelper.showError("Campo dia novo é obrigatório.");
            cmbDiaNovo.requestFocus();
            return false;
        }
        // The hour fields are checked only when the flag is 1. Otherwise the method ends with
        // retValue still true from the new-day check.
        if (vo.getMudarHora() == 1) {
            // Spaces are stripped before counting, so the value needs at least 5 non-space
            // characters; "08:30" passes.
            retValue = vo.getHora() != null && vo.getHora().replace(" ", "").length() > 4;
            if (!retValue) {
                DialogsHelper.showError("Campo hora é obrigatório.");
                txtHora.requestFocus();
                return false;
            }
            retValue = vo.getTipoOPHora() != null && vo.getTipoOPHora() >= 0;
            if (!retValue) {
                DialogsHelper.showError("Campo Tipo de Operação da Hora é obrigatório.");
                cmbOPHora.requestFocus();
                return false;
            }
            // Like the hour check, spaces are removed before requiring more than 4 characters.
            retValue = vo.getHoraNova() != null && vo.getHoraNova().replace(" ", "").length() > 4;
            if (!retValue) {
                DialogsHelper.showError("Campo hora nova é obrigatório.");
                txtHoraNova.requestFocus();
                return false;
            }
        }
        // Each failed check returns early, so retValue is true whenever this line is reached.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the day combo, the first field that isValidBeforeSave requires.
        cmbDia.requestFocus();
    }

    /**
     * A fixed list coded 1 for Domingo through 7 for Sábado. These codes, not list positions, are
     * what dia and diaNovo store, so code 3 sits at index 2.
     */
    private List getDias() {
        List dias = new ArrayList();
        Dia dia = new Dia(1, "Domingo");
        dias.add(dia);
        dia = new Dia(2, "Segunda");
        dias.add(dia);
        dia = new Dia(3, "Terça");
        dias.add(dia);
        dia = new Dia(4, "Quarta");
        dias.add(dia);
        dia = new Dia(5, "Quinta");
        dias.add(dia);
        dia = new Dia(6, "Sexta");
        dias.add(dia);
        dia = new Dia(7, "Sábado");
        dias.add(dia);
        return dias;
    }

    private void setSelectedDia(Integer dia) {
        // Scans the model for the first item whose code equals the stored value; for example, 5
        // selects index 4, Quinta. With no match, the current selection is left unchanged. The
        // cast relies on the model that afterShow installed.
        DefaultComboBoxModel model = (DefaultComboBoxModel) cmbDia.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            Dia diaItem = (Dia) model.getElementAt(i);
            if (diaItem.getCodeDia() == dia) {
                cmbDia.setSelectedIndex(i);
                break;
            }
        }
    }

    private void setSelectedDiaNovo(Integer dia) {
        // Same scan as setSelectedDia, applied to the new-day combo.
        DefaultComboBoxModel model = (DefaultComboBoxModel) cmbDiaNovo.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            Dia diaItem = (Dia) model.getElementAt(i);
            if (diaItem.getCodeDia() == dia) {
                cmbDiaNovo.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * A combo entry that pairs a weekday code with its label. The combo displays toString, the
     * label, while the code is what the form saves.
     */
    public class Dia {

        private int codeDia;
        private String descDia;

        public Dia(int codeDia, String descDia) {
            this.codeDia = codeDia;
            this.descDia = descDia;
        }

        public int getCodeDia() {
            return codeDia;
        }

        public void setCodeDia(int codeDia) {
            this.codeDia = codeDia;
        }

        public String getDescDia() {
            return descDia;
        }

        public void setDescDia(String descDia) {
            this.descDia = descDia;
        }

        @Override
        public String toString() {
            return this.descDia;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // Equality uses only the code and also accepts a bare Integer, so new Dia(2,
            // "Segunda") equals Integer 2 as well as any Dia with code 2.
            if (obj instanceof Integer) {
                return this.getCodeDia() == (Integer) obj;
            } else if (obj instanceof Dia) {
                Dia outro = (Dia) obj;
                return this.getCodeDia() == outro.getCodeDia();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash depends only on codeDia, consistent with equality between Dia objects; code
            // 2 gives 53 * 3 + 2 = 161.
            int hash = 3;
            hash = 53 * hash + this.codeDia;
            return hash;
        }
    }

    private void chcMudarHoraItemStateChanged() {
        // The hour widgets follow the check box only while the toolbar allows action; otherwise
        // all three stay disabled whatever the box shows.
        if (contatoToolbarItens1.isAllowAction()) {
            cmbOPHora.setEnabled(chcMudarHora.isSelected());
            txtHora.setEnabled(chcMudarHora.isSelected());
            txtHoraNova.setEnabled(chcMudarHora.isSelected());
        } else {
            cmbOPHora.setEnabled(false);
            txtHora.setEnabled(false);
            txtHoraNova.setEnabled(false);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Re-applies the enabling rule when a new item starts, so the hour widgets match the box
        // without waiting for it to change.
        chcMudarHoraItemStateChanged();
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        // Same refresh when editing begins, so the hour widgets reflect the loaded Mudar Hora
        // state.
        chcMudarHoraItemStateChanged();
    }
}
