/*
 * Records a log entry of a client's situation: the user picks an active client and a situation,
 * writes a note, and the entry is stored with the user from StaticObjects.getUsuario(). Editing
 * and deleting through this panel always throw, so entries are only created. currentObjectToScreen
 * and screenToCurrentObject move a LogCliente between object and form, carrying the update
 * timestamp and user in fields with no editable control; clearScreen sets that user,
 * isValidBeforeSave requires client and situation, and afterShow loads the situation list, sending
 * the user to the situation form when updateComboBox reports ExceptionNotFound.
 */
package mentor.gui.frame.cadastros.clienteefornecedores.logcliente;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.LogCliente;
import com.touchcomp.basementor.model.vo.SituacaoCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Arrays;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.clienteefornecedores.situacaocliente.SituacaoClienteFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class LogClienteFrame extends BasePanel {

    /**
     * Update timestamp of the loaded entry, read back into the rebuilt object; null after
     * clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * User shown in txtUsuario and written to the entry: the loaded entry's user, or
     * StaticObjects.getUsuario() after clearScreen.
     */
    private Usuario usuario;
    private TLogger logger = TLogger.get(LogClienteFrame.class);

    private MentorComboBox cmbSituacaoCliente;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlCliente;
    private ContatoDateTimeTextField txtDataModificacao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtUsuario;

    public LogClienteFrame() {
        // initComponents must run first, since the lines below configure components it creates.
        initComponents();
        // The client search only offers clients whose ativo field equals
        // EnumConstantsMentorSimNao.SIM.
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        txtObservacao.setColuns(200);
        // The combo draws its items from the client situation DAO; they are loaded later, in
        // afterShow.
        cmbSituacaoCliente.setCoreBaseDAO(DAOFactory.getInstance().getDAOSituacaoCliente());
        // User and date are filled by code, not typed, so both are read-only.
        txtUsuario.setReadOnly();
        txtDataModificacao.setReadOnly();
    }

    /**
     * Rows run top to bottom: identifier in 0 and 1, date and user in 2 and 3, client in 5,
     * situation in 6 and 7, note in 8 and 9; no row 4 is used.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataModificacao = new ContatoDateTimeTextField();
        txtObservacao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlCliente = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        cmbSituacaoCliente = new MentorComboBox();
        txtUsuario = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Read-only: the identifier is only set from a loaded entry.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataModificacao, gridBagConstraints);

        txtObservacao.setMinimumSize(new Dimension(650, 18));
        txtObservacao.setPreferredSize(new Dimension(650, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Only the note carries weights, so it takes all extra space in the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

        contatoLabel1.setText("Data Modificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Situação Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCliente, gridBagConstraints);

        contatoLabel3.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSituacaoCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtUsuario, gridBagConstraints);

        contatoLabel4.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LogCliente vo = (LogCliente) currentObject;
            // A null identifier leaves the field as it was.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataModificacao.setCurrentDate(dataAtualizacao);
            usuario = vo.getUsuario();
            // The loaded entry must have a user with a basic user and person, since the name is
            // read through that chain.
            txtUsuario.setText(usuario.getUsuarioBasico().getPessoa().getNome());
            // The client is handed to the search panel first, then shown by the panel's own
            // currentObjectToScreen.
            pnlCliente.setCurrentObject(vo.getCliente());
            pnlCliente.currentObjectToScreen();
            cmbSituacaoCliente.setSelectedItem(vo.getSituacaoCliente());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        LogCliente vo = new LogCliente();
        // Only a positive identifier is copied; null or 0 leaves it unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Date and user come from the fields, not from any control, so an entry started after
        // clearScreen gets that user and a null date.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario(usuario);
        // Client and situation are cast from the panel and combo; nulls pass through and are
        // caught by isValidBeforeSave.
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setSituacaoCliente((SituacaoCliente) cmbSituacaoCliente.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLogCliente();
    }

    @Override
    public void getFirstFocus() {
        pnlCliente.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the user is reset to StaticObjects.getUsuario() and shown, so
        // each new entry is attributed to that user.
        super.clearScreen();
        usuario = StaticObjects.getUsuario();
        txtUsuario.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Entries cannot be changed from this panel; editing always throws this error.
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused the same way.
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks client first, then situation, stopping at the first missing one with an error and
        // focus on its control; the initial true is always overwritten.
        LogCliente vo = (LogCliente) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getCliente());
        if (!retValue) {
            DialogsHelper.showError("Informe o Cliente!");
            pnlCliente.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSituacaoCliente());
        if (!retValue) {
            DialogsHelper.showError("Informe a Situação do Cliente!");
            cmbSituacaoCliente.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // A service error is logged and shown and afterShow then returns normally;
        // ExceptionNotFound from the combo load becomes a FrameDependenceException linking to
        // SituacaoClienteFrame.
        try {
            cmbSituacaoCliente.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(SituacaoClienteFrame.class).setTexto("Primeiro cadastre os Situações de Cliente!"));
        }
    }
}
