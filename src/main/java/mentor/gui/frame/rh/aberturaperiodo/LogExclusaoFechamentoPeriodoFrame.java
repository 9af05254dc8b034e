/*
 * Shows one period-closing deletion log record in a single-column form and refuses every editing
 * action. BasePanel holds the record in currentObject. currentObjectToScreen copies its
 * identifier, period opening text, reason, user and deletion date into the fields.
 * screenToCurrentObject builds a fresh record from the fields and stamps it with the session user
 * from StaticObjects. The new, edit, delete, multiple delete and clone actions each throw
 * ExceptionService with the same message, so the panel serves only for viewing.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.LogExclusaoFechamentoPeriodo;

import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class LogExclusaoFechamentoPeriodoFrame extends BasePanel {

    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoTextField txtAberturaPeriodo;
    private contato.swing.ContatoDateTimeTextField txtDataExclusao;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextField txtMotivo;
    private contato.swing.ContatoTextField txtUsuario;

    public LogExclusaoFechamentoPeriodoFrame() {
        initComponents();
    }

    /**
     * Builds the form on a one-column GridBagLayout. The visual order comes from gridy, not from
     * the order of the add calls: identifier (rows 0–1), deletion date (2–3), period opening
     * (4–5), reason (6–7), user (8–9).
     */
    private void initComponents() {
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtMotivo = new contato.swing.ContatoTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtUsuario = new contato.swing.ContatoTextField();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtAberturaPeriodo = new contato.swing.ContatoTextField();
        txtDataExclusao = new contato.swing.ContatoDateTimeTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Only the identifier and user fields are made read-only here; the date, period opening
        // and reason fields keep their default state.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Data Exclusão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The 10-pixel top inset sets the deletion date block apart from the identifier; the later
        // label rows use 3 pixels.
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Motivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtMotivo, gridBagConstraints);

        contatoLabel4.setText("Usuario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // txtUsuario is the only component with non-zero weights, so it takes all spare width and
        // height. Together with the FIRST_LINE_START anchors, this keeps every field packed at the
        // top-left instead of spread over the panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtUsuario, gridBagConstraints);

        contatoLabel5.setText("Abertura de Periodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtAberturaPeriodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataExclusao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Fills the fields only when currentObject is set. The cast needs currentObject to be a
        // LogExclusaoFechamentoPeriodo.
        if (currentObject != null) {
            LogExclusaoFechamentoPeriodo vo = (LogExclusaoFechamentoPeriodo) currentObject;
            // A null or non-positive identifier leaves the identifier field as it was; an
            // identifier of 0, for example, is not shown.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtAberturaPeriodo.setText(vo.getAbertura());
            txtMotivo.setText(vo.getMotivo());
            // getUsuario() must be non-null here, because toString() is called on it directly.
            txtUsuario.setText(vo.getUsuario().toString());
            txtDataExclusao.setCurrentDate(vo.getDataExclusao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always creates a new record instead of changing the one already in currentObject, and
        // then replaces currentObject with it.
        LogExclusaoFechamentoPeriodo vo = new LogExclusaoFechamentoPeriodo();
        // Uses the same rule as loading: the identifier stays unset unless the field holds a value
        // above 0.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAbertura(txtAberturaPeriodo.getText());
        // The user is taken from the current session, not from txtUsuario, so the user text on
        // screen is never read back into the record.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setMotivo(txtMotivo.getText());
        vo.setDataExclusao(txtDataExclusao.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the factory's DAO for these log records.
        return CoreDAOFactory.getInstance().getDAOLogExclusaoFechamentoPeriodo();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the period opening field, which is one of the fields not made read-only.
        txtAberturaPeriodo.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the user field is refilled with the session user, so a cleared
        // form is never blank there. This needs StaticObjects.getUsuario() to be non-null.
        super.clearScreen();
        txtUsuario.setText(StaticObjects.getUsuario().toString());
    }

    @Override
    public void newAction() throws ExceptionService {
        // This override and the four after it each reject the operation with the same
        // ExceptionService message, which keeps the panel view-only.
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação não Permitida");
    }
}
