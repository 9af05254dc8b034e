/*
 * Swing panel for viewing and editing one CategoriaSefip record, with a read-only identifier, a
 * code, a description and a retirement-type combo. currentObjectToScreen copies the inherited
 * currentObject into the fields. screenToCurrentObject builds a fresh object from those fields and
 * replaces currentObject, and isValidBeforeSave checks whatever currentObject then holds.
 * afterShow fills the combo from the TipoAposentadoriaEspecial DAO; until it runs, the combo has
 * only the choices of its initial model. newAction and deleteAction always throw, so the panel can
 * only edit records that already exist.
 */
package mentor.gui.frame.rh.colaborador;

import com.touchcomp.basementor.model.vo.CategoriaSefip;
import com.touchcomp.basementor.model.vo.TipoAposentadoriaEspecial;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class CategoriaSefipFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Keeps the loaded record's update timestamp, which no field shows. screenToCurrentObject
     * creates a new object, so without this field the timestamp would be lost on every rebuild.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbTipoAposentadoria;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public CategoriaSefipFrame() {
        initComponents();
    }

    /**
     * Every component sits in column 0, and its gridy, not the order of the add calls, sets the
     * vertical order. The rows run identifier (0–1), code (2–3), description (4–5), then
     * retirement type (6–7), so the code rows appear above the description even though they are
     * added after it.
     */
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtCodigo = new contato.swing.ContatoTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        cmbTipoAposentadoria = new contato.swing.ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Read-only because the identifier only comes from the stored record and is never typed
        // in.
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
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(600, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(600, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Codigo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(50, 25));
        txtCodigo.setPreferredSize(new java.awt.Dimension(50, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel4.setText("Tipo Aposentadoria");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Only the last component gets weights of 1.0, so it absorbs all spare space and the other
        // rows stay packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoAposentadoria, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            CategoriaSefip vo = (CategoriaSefip) currentObject;
            // The identifier is written only when it is positive. For null or 0 the field is left
            // as it was, not cleared.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            dataAtualizacao = vo.getDataAtualizacao();
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            // The chosen type can only be matched against the items afterShow loaded into the
            // combo model.
            cmbTipoAposentadoria.setSelectedItem(vo.getTipoAposentadoria());
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built each time instead of editing the loaded one, so only the
        // properties copied below survive. The identifier is set only when the field holds a
        // positive number; an empty field leaves it unset.
        CategoriaSefip vo = new CategoriaSefip();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        // The combo holds the TipoAposentadoriaEspecial items loaded in afterShow. With nothing
        // selected this stores null, which isValidBeforeSave then rejects.
        vo.setTipoAposentadoria((TipoAposentadoriaEspecial) cmbTipoAposentadoria.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCategoriaSEFIP();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificador.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The description is checked first, then the retirement type. At the first failure the
        // method shows one message, moves focus to that field and returns false, so only one error
        // appears per save attempt.
        boolean retValue = true;
        CategoriaSefip vo = (CategoriaSefip) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Descrição é obrigatorio");
            txtDescricao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAposentadoria());
        if (!retValue) {
            DialogsHelper.showError("Tipo de Aposentadoria Obrigatorio");
            cmbTipoAposentadoria.requestFocus();
            return retValue;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            // Loads every TipoAposentadoriaEspecial record as the combo choices. If
            // ExceptionService is thrown, the error is logged and shown, and the combo model stays
            // as it was.
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoAposentadoriaEspecial());
            cmbTipoAposentadoria.setModel(new DefaultComboBoxModel<>(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Always refuses to create a record by throwing.
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Always refuses to delete a record by throwing.
        throw new ExceptionService("Operação não Permitida");
    }
}
