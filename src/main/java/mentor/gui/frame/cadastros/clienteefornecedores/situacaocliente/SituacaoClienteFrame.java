/*
 * Editing screen for a customer situation record, made of a description text field and a
 * user-sector combo box under the standard header. The base panel drives it: currentObjectToScreen
 * fills the widgets from a SituacaoCliente, screenToCurrentObject builds a new one from them,
 * isValidBeforeSave checks that object, and getDAO names where it is stored. afterShow must load
 * the sector combo before a sector can be picked; if no sectors exist, the screen refuses to open
 * and points to the sector registry. The update timestamp has no widget and is carried through a
 * field between load and save.
 */
package mentor.gui.frame.cadastros.clienteefornecedores.situacaocliente;

import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.SituacaoCliente;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.configuracoes.setorusuario.SetorUsuarioFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class SituacaoClienteFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp so screenToCurrentObject can copy it onto the
     * rebuilt object; clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(SituacaoClienteFrame.class);
    private ContatoCabecalhoPadrao cabPadrao;
    private MentorComboBox cmbSetorUsuario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoTextField txtDescricao;

    public SituacaoClienteFrame() {
        initComponents();
        // The combo gets its DAO here, but its items are only loaded later, when afterShow calls
        // updateComboBox.
        cmbSetorUsuario.setCoreBaseDAO(DAOFactory.getInstance().getDAOSetorUsuario());
        txtDescricao.setColuns(100);
    }

    private void initComponents() {

        cabPadrao = new ContatoCabecalhoPadrao();
        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbSetorUsuario = new MentorComboBox();

        // All widgets share one GridBagLayout column at gridx 0. Rows 0, 3, 4, 6 and 7 stack the
        // header, label, text field, label and combo, and the combo's weighty of 1.0 takes the
        // spare vertical space so the fields stay at the top.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(cabPadrao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Setor Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbSetorUsuario, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they were.
        if (currentObject != null) {

            SituacaoCliente vo = (SituacaoCliente) currentObject;

            // A null identifier is not pushed into the header, so the header keeps its current
            // value.
            if (vo.getIdentificador() != null) {
                cabPadrao.setIdentificador(vo.getIdentificador());
            }
            cabPadrao.setDataCadastro(vo.getDataCadastro());
            cabPadrao.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            cmbSetorUsuario.setSelectedItem(vo.getSetorUsuario());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new SituacaoCliente is built each time instead of editing the loaded one, so fields
        // without a widget, such as the update timestamp, must be copied in explicitly or they are
        // lost.
        SituacaoCliente vo = new SituacaoCliente();
        // Only a positive identifier is copied; null or 0 leaves the object without an identifier.
        if ((cabPadrao.getIdentificador() != null) && (cabPadrao.getIdentificador() > 0)) {
            vo.setIdentificador(cabPadrao.getIdentificador());
        }
        vo.setDataCadastro(cabPadrao.getDataCadastro());
        vo.setEmpresa(cabPadrao.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored in upper case, so typing "em atraso" saves "EM ATRASO".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setSetorUsuario((SetorUsuario) cmbSetorUsuario.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSituacaoCliente();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // A service failure only shows the error, and the screen still opens. Finding no
            // sectors is turned into a FrameDependenceException that links to SetorUsuarioFrame
            // with the message to register sectors first.
            cmbSetorUsuario.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(
                    new LinkClass(SetorUsuarioFrame.class)
                    .setTexto("Primeiro cadastre os Setores de Usuários!")
            );
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the header defaults to the current date and the logged-in company,
        // and the timestamp is dropped so a new record does not carry the previous one.
        cabPadrao.setDataCadastro(new Date());
        cabPadrao.setEmpresa(StaticObjects.getLogedEmpresa());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. The description is
        // checked before the sector, and the first failure shows its message, focuses the matching
        // widget and returns false.
        SituacaoCliente vo = (SituacaoCliente) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSetorUsuario());
        if (!retValue) {
            DialogsHelper.showError("Informe a Setor de Usuários!");
            cmbSetorUsuario.requestFocus();
            return false;
        }

        return true;
    }
}
