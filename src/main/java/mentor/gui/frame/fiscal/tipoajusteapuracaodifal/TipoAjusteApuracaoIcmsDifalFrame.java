/*
 * Edits one TipoAjusteApuracaoIcmsDifal record in a BasePanel form. The identifier and
 * registration date are read-only, and the code and description can be edited.
 * currentObjectToScreen copies a loaded record into the fields, and screenToCurrentObject builds a
 * fresh record from them into currentObject. isValidBeforeSave checks that record, so it has to
 * run after screenToCurrentObject. The update timestamp is never shown on screen; a field keeps it
 * between those two calls so the rebuilt record still carries it.
 */
package mentor.gui.frame.fiscal.tipoajusteapuracaodifal;

import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcmsDifal;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Tipo de ajuste na apuração do ICMS Difal
 */
public class TipoAjusteApuracaoIcmsDifalFrame extends BasePanel {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the record last shown, kept off screen so screenToCurrentObject can copy
     * it into the new record it builds.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * Code is limited to 8 columns and description to 200; identifier and registration date are
     * read-only, so only currentObjectToScreen and clearScreen fill them.
     */
    public TipoAjusteApuracaoIcmsDifalFrame() {

        initComponents();
        txtCodigo.setColuns(8);
        txtDescricao.setColuns(200);
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();

        // Rows follow gridy: identifier label at 0, identifier with the registration date beside
        // it at 1, code label and field at 3 and 4, description label and field at 5 and 6; row 2
        // has no component and takes no height.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel4.setText("C\u00f3digo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtCodigo, gridBagConstraints);

        // Description is the only cell with weight, so it takes all spare space and the other
        // fields stay packed at the top left; the 600 pixel minimum keeps it from collapsing.
        txtDescricao.setMinimumSize(new java.awt.Dimension(600, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(600, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel6.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing changes, and the fields keep what they showed before.
        TipoAjusteApuracaoIcmsDifal vo = (TipoAjusteApuracaoIcmsDifal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record replaces currentObject on every call, so any property not copied here is
        // dropped; the update timestamp is copied back from the field for that reason.
        TipoAjusteApuracaoIcmsDifal vo = new TipoAjusteApuracaoIcmsDifal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoAjusteApuracaoIcmsDifal();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks stop at the first missing field, show an error and move focus there, so an empty
        // code is reported before an empty description.
        TipoAjusteApuracaoIcmsDifal vo = (TipoAjusteApuracaoIcmsDifal) currentObject;
        Boolean retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Campo Código é obrigatório.");
            txtCodigo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Both checks passed here, so this is always true.
        return retValue;
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the registration date is set to the current moment, so a new
        // record starts dated now.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

}
