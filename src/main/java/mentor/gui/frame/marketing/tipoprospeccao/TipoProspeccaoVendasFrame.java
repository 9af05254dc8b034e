/*
 * Edits one TipoProspeccaoVenda record on a BasePanel form with four fields: a read-only
 * identifier, a read-only registration date, an active flag and a description.
 * currentObjectToScreen copies a loaded record into the widgets. screenToCurrentObject builds a
 * fresh record from them and stores it in the inherited currentObject, which isValidBeforeSave
 * then reads to require a description. The update timestamp has no widget, so a field holds it
 * between those two calls and it survives the round trip. getDAO supplies the data-access object
 * for this record type from CoreDAOFactory.
 */
package mentor.gui.frame.marketing.tipoprospeccao;

import com.touchcomp.basementor.model.vo.TipoProspeccaoVenda;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TipoProspeccaoVendasFrame extends BasePanel {

    /**
     * Update timestamp of the record on screen. currentObjectToScreen sets it,
     * screenToCurrentObject copies it back, and clearScreen resets it to null so a new record
     * starts without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * The widgets must exist before initFields adjusts them, so initComponents runs first.
     */
    public TipoProspeccaoVendasFrame() {
        initComponents();
        initFields();
    }

    /**
     * The identifier and the registration date are only displayed, so the user edits just the
     * active flag and the description.
     */
    private void initFields() {
        txtDescricao.setColuns(100);
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    /**
     * Places the widgets on a GridBagLayout. The identifier label is in row 0, and the identifier
     * and registration date share row 1, with the date at column 8. The active box is in row 2 and
     * the description label in row 3. The description is in row 4, spanning 19 columns and taking
     * extra horizontal space.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        chcAtivo = new ContatoCheckBox();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setToolTipText("Indentificador da Procedência de Solicitação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcAtivo, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Procedência da Solicitação");
        // Minimum and preferred sizes are both 450 by 18, so GridBagLayout keeps the field at
        // least 450 pixels wide.
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.weightx = 1.0;
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no record set, nothing is copied and the widgets keep whatever they already hold.
        TipoProspeccaoVenda vo = (TipoProspeccaoVenda) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call and replaces currentObject. The update timestamp
        // comes from the dataAtualizacao field because no widget holds it.
        TipoProspeccaoVenda vo = new TipoProspeccaoVenda();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored in upper case, so typing "visita" saves "VISITA".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoProspeccaoVenda();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clearing, the registration date is preset to the current date. The held
        // update timestamp is dropped so a new record does not inherit the previous one.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the description stored in currentObject, which is the value screenToCurrentObject
        // last copied from the field, not the text field itself. On failure it shows an error and
        // moves focus to the description field.
        TipoProspeccaoVenda vo = (TipoProspeccaoVenda) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }
}
