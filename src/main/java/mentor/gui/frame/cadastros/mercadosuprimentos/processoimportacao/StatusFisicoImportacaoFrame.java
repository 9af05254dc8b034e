/*
 * Provides the edit form for a StatusFisicoImportacao record, with a read-only identifier, a
 * registration date, an active checkbox and a description. currentObjectToScreen copies the record
 * held in currentObject into the widgets. screenToCurrentObject goes the other way: it builds a
 * fresh record from the widgets and stores it back in currentObject. isValidBeforeSave then
 * inspects currentObject, so it only sees what screenToCurrentObject last stored. The update
 * timestamp has no widget, so it is carried between these two methods in a field.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.processoimportacao;

import com.touchcomp.basementor.model.vo.StatusFisicoImportacao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class StatusFisicoImportacaoFrame extends BasePanel implements Confirm, New {

    /**
     * Holds the record's update timestamp across a load and save, because no widget shows it;
     * clearScreen resets it to null so a new record carries none.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel lblDescricaoContaContabil;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public StatusFisicoImportacaoFrame() {
        initComponents();
        // Must run after initComponents, because txtDescricao is only created there and would be
        // null before.
        txtDescricao.setColuns(100);
    }

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtDescricao = new ContatoTextField();
        lblDescricaoContaContabil = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        txtIdentificador = new ContatoLongTextField();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 40, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição");
        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        txtDescricao.setDocument(new FixedLengthDocument(40));
        // Uppercases the description whenever the field loses focus.
        txtDescricao.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDescricaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        add(txtDescricao, gridBagConstraints);

        lblDescricaoContaContabil.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricaoContaContabil, gridBagConstraints);

        chcAtivo.setText("Ativo");
        chcAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 40, 0, 0);
        add(chcAtivo, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    private void txtDescricaoFocusLost(FocusEvent evt) {
        // Uses the default locale, so "em trânsito" becomes "EM TRÂNSITO".
        txtDescricao.setText(txtDescricao.getText().toUpperCase());
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            StatusFisicoImportacao vo = (StatusFisicoImportacao) currentObject;
            // The identifier field is only written when the record has one; otherwise it keeps its
            // current content.
            if (vo != null && vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept so screenToCurrentObject can copy the update timestamp back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new instance instead of editing the loaded one, so only the fields set below
        // reach the saved record.
        StatusFisicoImportacao vo = new StatusFisicoImportacao();
        // Only a positive identifier is copied; null or zero leaves the new record without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // Uppercased again so the stored text is uppercase even when the field never lost focus
        // before saving.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // New or cleared forms default the registration date to the current moment and drop any
        // update timestamp from the previous record.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOStatusFisicoImportacao();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start with the Ativo box checked.
        chcAtivo.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        StatusFisicoImportacao vo = (StatusFisicoImportacao) currentObject;
        // With no current object, validation fails without showing a message.
        if (vo == null) {
            return false;
        }
        // The required-field check runs on the value already copied into the record, not on the
        // widget text.
        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return value;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Searches through the base class with false passed as its flag.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter is ignored, and false is always passed on.
        super.findFromPrimaryKey(key, false);
    }
}
