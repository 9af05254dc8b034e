/*
 * Swing form for creating and editing a country record (Pais) on the BasePanel framework, with a
 * read-only identifier, a description, an IBGE code and a registration date. currentObjectToScreen
 * copies a loaded Pais into the fields, and screenToCurrentObject rebuilds a new Pais from them.
 * isValidBeforeSave then checks the required values on that rebuilt object, and confirmAction
 * turns save failures whose message names UNQ1_PAIS or UNQ2_PAIS into user messages. The update
 * timestamp has no field, so it travels through the dataAtualizacao field between load and save,
 * and persistence goes through the DAO from getDAO.
 */
package mentor.gui.frame.dadosendereco.pais;

import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class PaisFrame extends BasePanel implements Confirm, Delete {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Update timestamp of the loaded record, kept so screenToCurrentObject can write it back
     * unchanged; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    @Override
    public void initializeObject(Object object) {
    }

    public PaisFrame() {
        // Sizing comes after initComponents because the text fields only exist once it has run.
        initComponents();
        txtDescricao.setColuns(60);
        txtCodigo.setColuns(5);
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Pais vo = (Pais) currentObject;

            // The identifier field is only filled when the record has one.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodIbge());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh Pais is built each time, so only the values copied below, plus the kept
        // timestamp, reach the object that gets saved.
        Pais vo = new Pais();
        // Identifiers of zero or below count as absent and leave the identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        if (txtDescricao.getText() != null) {
            // Description and code are stored in upper case, so "brasil" is saved as "BRASIL".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        if (txtCodigo.getText() != null) {
            vo.setCodIbge(txtCodigo.getText().toUpperCase());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // An empty date field falls back to the current moment, so a new record always has a
        // registration date.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The identifier and the kept timestamp are reset here along with the base clearing.
        txtIdentificador.setLong(null);
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPais();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (Exception ex) {
            // Checked in order: a message naming UNQ1_PAIS points to the description, and
            // UNQ2_PAIS to the code. Focus moves to that field before the user message is thrown.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PAIS")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um País com esta descrição!");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ2_PAIS")) {
                txtCodigo.requestFocus();
                throw new ExceptionService("Já existe um País com este código!");
            } else {
                // Any other failure is rethrown carrying only its original message.
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        // Validation reads currentObject, not the fields, so screenToCurrentObject must run first;
        // a null object fails with no message.
        Pais vo = (Pais) currentObject;
        if (vo == null) {
            return false;
        }
        // Description is checked before code, and the first missing value shows its error, focuses
        // its field and stops.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodIbge());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código é Obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        // Editing starts on the description because the identifier cannot be typed into.
        txtDescricao.requestFocus();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds and lays out the components on a GridBagLayout: identifier and date in row 1,
        // then description and code each below their label.
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();

        setToolTipText("Informe o Código do País");
        setMinimumSize(new java.awt.Dimension(354, 72));
        setPreferredSize(new java.awt.Dimension(354, 72));
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do País");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description accepts at most 200 characters.
        txtDescricao.setDocument(new FixedLengthDocument(200));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Pais");
        // Read-only, so the identifier only ever arrives through currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Código IBGE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Código do País");
        txtCodigo.setMaximumSize(new java.awt.Dimension(100, 10));
        txtCodigo.setMinimumSize(new java.awt.Dimension(100, 10));
        txtCodigo.setPreferredSize(new java.awt.Dimension(100, 18));
        txtCodigo.putClientProperty("ACCESS", 1);
        // The IBGE code accepts at most 9 characters.
        txtCodigo.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // This last row takes all spare vertical space, which keeps the rows above packed at the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 60-pixel left inset places the date in column 2 of the identifier's row, set apart
        // from it.
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
}
