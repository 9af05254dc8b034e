/*
 * Swing form panel for editing a TipoCooperado record, which carries an identifier, a registration
 * date and a description. currentObjectToScreen copies a loaded record into the fields and keeps
 * its last-update timestamp in dataAtualizacao, since no field shows it. screenToCurrentObject
 * builds a fresh record from the fields, and isValidBeforeSave then checks that record's
 * description. Clearing the screen resets the timestamp and refills the registration date with the
 * current date.
 */
package mentor.gui.frame.cadastros.cooperados;

import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementorlogger.TLogger;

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

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TipoCooperadoFrame extends BasePanel {

    private final TLogger logger = TLogger.get(TipoCooperadoFrame.class);
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel17;
    private ContatoLabel lblCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public TipoCooperadoFrame() {
        initComponents();
        initFields();

    }

    private void initComponents() {

        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        txtDataCadastro.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The date goes in column 12 of row 1 with weightx 1, so its column absorbs the extra
        // width and the date stays to the right of the identifier.
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Cliente");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        lblCodigo.setMinimumSize(new Dimension(200, 15));
        lblCodigo.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        contatoLabel17.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel17, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1 on the last row takes all extra height, which keeps the fields packed against
        // the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoCooperado vo = (TipoCooperado) currentObject;
            // Without an identifier, as with a record not yet saved, the field keeps its current
            // content instead of receiving a null.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());

        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoCooperado vo = new TipoCooperado();
        // Only a positive identifier is copied; an empty field or zero leaves the new record's
        // identifier unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The timestamp kept from the last load is carried over unchanged, as the screen offers no
        // way to edit it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoCooperado();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initFields() {
        txtDescricao.setColuns(100);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        // Runs after the base clearing, so a cleared form shows the current date as its
        // registration date.
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoCooperado vo = (TipoCooperado) currentObject;
        Boolean retValue = false;

        // The description is read from currentObject rather than from the text field, so this
        // relies on currentObject already being a TipoCooperado filled by screenToCurrentObject; a
        // null currentObject would throw here.
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            DialogsHelper.showError("Informe a descrição!");
            // On failure, focus moves back to the description field so the user can correct it
            // before trying to save again.
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

}
