/*
 * Swing form panel for a work-shift record with a description, company, creation date and a
 * journey type. initComponents builds and lays out the widgets once. currentObjectToScreen copies
 * a loaded record into them, and screenToCurrentObject builds a new record from them into
 * currentObject. isValidBeforeSave then checks that record. The journey type is stored as a short
 * code, which setTipoJornada and getTipoJornada translate to and from the three radio buttons.
 */
package mentor.gui.frame.manufatura.turnodetrabalho;

import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class TurnoDeTrabalhoFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, which no widget shows. It is kept here between
     * currentObjectToScreen and screenToCurrentObject so the rebuilt record carries the same value
     * back.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel4;
    private ContatoRadioButton rdbDozeTrintaSeis;
    private ContatoRadioButton rdbRevezamento;
    private ContatoRadioButton rdbSemanal;
    /**
     * Makes the three journey radio buttons mutually exclusive, so at most one is selected at a
     * time.
     */
    private ButtonGroup grupoTipoJornada;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public TurnoDeTrabalhoFrame() {
        initComponents();
    }

    /**
     * Lays out a GridBagLayout grid: identifier, creation date and company on row 1, the
     * description on row 3 spanning three columns, and the journey panel on row 4. Only the
     * journey panel has weights of 1.0, so it takes all spare space and the other widgets stay
     * packed at the top left.
     */
    private void initComponents() {

        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        rdbSemanal = new ContatoRadioButton();
        rdbDozeTrintaSeis = new ContatoRadioButton();
        rdbRevezamento = new ContatoRadioButton();
        grupoTipoJornada = new ButtonGroup();
        grupoTipoJornada.add(rdbSemanal);
        grupoTipoJornada.add(rdbDozeTrintaSeis);
        grupoTipoJornada.add(rdbRevezamento);

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 46, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Jornada"));
        // Minimum and maximum are 300x50 but the preferred width is 600. GridBagLayout gives the
        // panel 600 when the container has room and falls back to the 300 minimum when it does
        // not.
        contatoPanel4.setMaximumSize(new Dimension(300, 50));
        contatoPanel4.setMinimumSize(new Dimension(300, 50));
        contatoPanel4.setPreferredSize(new Dimension(600, 50));

        rdbSemanal.setText("Semanal");
        rdbSemanal.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSemanalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSemanal, gridBagConstraints);

        rdbDozeTrintaSeis.setText("12/36");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 8, 0, 8);
        contatoPanel4.add(rdbDozeTrintaSeis, gridBagConstraints);

        rdbRevezamento.setText("Revezamento");
        contatoPanel4.add(rdbRevezamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

    }

    private void rdbSemanalActionPerformed(ActionEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget as it was.
        TurnoDeTrabalho vo = (TurnoDeTrabalho) currentObject;

        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            // Radio buttons are cleared first, so a record with a null or unknown journey type
            // shows no selection.
            getTipoJornada(vo);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built instead of updating the loaded one, so only the fields set below
        // reach currentObject. The description is upper-cased, so "turno a" is stored as "TURNO
        // A"; a null text leaves the description unset.
        TurnoDeTrabalho vo = new TurnoDeTrabalho();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // This is null when no journey button is selected, for example after clearScreen.
        vo.setTipoJornada(setTipoJornada());
        currentObject = vo;
    }

    /**
     * The journey type group is cleared too: a button of a group cannot be cleared on its own, so
     * a new record would keep the journey type of the one shown before.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        grupoTipoJornada.clearSelection();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO the base panel uses to persist and load work-shift records.
        return DAOFactory.getInstance().getDAOTurnoDeTrabalho();

    }

    @Override
    public void getFirstFocus() {
        // The description is focused first because it is the field isValidBeforeSave requires.
        txtDescricao.requestFocus();

    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first for the check to see
        // the screen's text. On a blank description it shows an error, moves focus to the field
        // and returns false.
        TurnoDeTrabalho vo = (TurnoDeTrabalho) currentObject;
        boolean retValue = false;

        if ((retValue = TextValidation.validateRequired(vo.getDescricao())) == false) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return retValue;
        }
        return retValue;
    }

    /**
     * Maps the selected button to its stored code: 12/36 gives 2, Revezamento gives 1, Semanal
     * gives 0, and no selection gives null. The checks are ordered, but the button group allows
     * only one match.
     */
    private Short setTipoJornada() {
        if (rdbDozeTrintaSeis.isSelected()) {
            return (short) 2;
        } else if (rdbRevezamento.isSelected()) {
            return (short) 1;
        } else if (rdbSemanal.isSelected()) {
            return (short) 0;
        } else {
            return null;
        }
    }

    /**
     * Uses the same codes as setTipoJornada, so codes 0, 1 and 2 survive a load-and-save round
     * trip unchanged. Any other stored code, such as 3, shows no selection and is saved back as
     * null.
     */
    private void getTipoJornada(TurnoDeTrabalho vo) {
        grupoTipoJornada.clearSelection();
        if (vo.getTipoJornada() != null) {
            if (vo.getTipoJornada().equals((short) 2)) {
                rdbDozeTrintaSeis.setSelected(true);
            } else if (vo.getTipoJornada().equals((short) 1)) {
                rdbRevezamento.setSelected(true);
            } else if (vo.getTipoJornada().equals((short) 0)) {
                rdbSemanal.setSelected(true);
            }
        }
    }
}
