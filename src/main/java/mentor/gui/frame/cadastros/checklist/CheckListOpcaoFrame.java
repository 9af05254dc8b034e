/*
 * Swing form for editing a CheckListOpcao record. The record holds a description, an observation,
 * four flags, four lookups chosen in combo boxes and a user picked through a search panel. The
 * constructor builds the widgets and then gives each lookup its DAO, and afterShow loads the
 * combos, throwing FrameDependenceException when a load fails. currentObjectToScreen and
 * screenToCurrentObject copy values between the inherited currentObject and the widgets, with the
 * update timestamp kept in a field because no widget shows it. isValidBeforeSave checks the
 * required fields and asks for confirmation on new records, since deleteAction always refuses and
 * a saved record can only be inactivated.
 */
package mentor.gui.frame.cadastros.checklist;

import com.touchcomp.basementor.model.vo.CheckListOpcao;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.configuracoes.setorusuario.SetorUsuarioFrame;
import mentor.gui.model.LinkClass;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class CheckListOpcaoFrame extends BasePanel {

    /**
     * The loaded record's update timestamp is held here because no widget shows it.
     * screenToCurrentObject builds a fresh object, so without this field the timestamp would be
     * lost between loading and saving.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(CheckListOpcaoFrame.class);
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcGerarCRM;
    private ContatoCheckBox chcObrigarFoto;
    private ContatoCheckBox chcObrigarObservacao;
    private MentorComboBox cmbClassificacaoMarketing;
    private MentorComboBox cmbPrioridade;
    private MentorComboBox cmbProcedenciaSolicitacao;
    private MentorComboBox cmbSetorUsuario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private SearchEntityFrame pnlUsuario;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;

    public CheckListOpcaoFrame() {
        initComponents();
        // This must follow initComponents, because it configures the widgets that initComponents
        // creates; called first, it would hit null fields.
        initFields();
    }

    private void initFields() {
        txtDescricao.setColuns(300);
        txtObservacao.setColuns(1000);
        // Each combo and the user search panel get the DAO they work with. afterShow later calls
        // updateComboBox on these same combos.
        cmbClassificacaoMarketing.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOClassificacaoMarketing());
        cmbPrioridade.setCoreBaseDAO(DAOFactory.getInstance().getDAOPrioridadeMarketing());
        cmbProcedenciaSolicitacao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao());
        cmbSetorUsuario.setCoreBaseDAO(DAOFactory.getInstance().getDAOSetorUsuario());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
    }

    /**
     * Builds the widgets on a GridBagLayout. Row 1 holds the identifier and Ativo. Rows 2 to 5
     * hold description and observation, each under its label. Rows 6 to 13 hold the four lookups
     * as label-over-combo pairs. Row 14 holds the user panel, and row 17 holds the three option
     * checkboxes.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        chcObrigarFoto = new ContatoCheckBox();
        chcObrigarObservacao = new ContatoCheckBox();
        chcGerarCRM = new ContatoCheckBox();
        txtDescricao = new ContatoTextField();
        txtObservacao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        cmbSetorUsuario = new MentorComboBox();
        cmbProcedenciaSolicitacao = new MentorComboBox();
        cmbClassificacaoMarketing = new MentorComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbPrioridade = new MentorComboBox();
        contatoLabel7 = new ContatoLabel();
        pnlUsuario = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        chcObrigarFoto.setText("Obrigar Foto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcObrigarFoto, gridBagConstraints);

        chcObrigarObservacao.setText("Obrigar Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcObrigarObservacao, gridBagConstraints);

        chcGerarCRM.setText("Gerar CRM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These are the only non-zero weights in the layout. This cell therefore takes all the
        // extra space, which keeps the other components packed toward the top-left corner.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(chcGerarCRM, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // It spans the three grid columns that the checkboxes on row 17 occupy.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        txtObservacao.setText("contatoTextField2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtObservacao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbSetorUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbProcedenciaSolicitacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbClassificacaoMarketing, gridBagConstraints);

        contatoLabel4.setText("Setor Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Procedencia Solicitação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Classificação Marketing");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbPrioridade, gridBagConstraints);

        contatoLabel7.setText("Prioridade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        CheckListOpcao vo = (CheckListOpcao) currentObject;
        // When currentObject is null, nothing is copied and the widgets keep their current
        // contents.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtObservacao.setText(vo.getObservacao());
            chcGerarCRM.setSelectedFlag(vo.getGerarCRM());
            chcObrigarFoto.setSelectedFlag(vo.getObrigarFoto());
            chcObrigarObservacao.setSelectedFlag(vo.getObrigarObservacao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbClassificacaoMarketing.setSelectedItem(vo.getClassificacaoMarketing());
            cmbPrioridade.setSelectedItem(vo.getPrioridadeMarketing());
            cmbProcedenciaSolicitacao.setSelectedItem(vo.getProcedenciaSolicitacao());
            cmbSetorUsuario.setSelectedItem(vo.getSetorUsuario());
            // The search panel is first given the user and then told to refresh its own display
            // from it.
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new CheckListOpcao replaces currentObject on every call. Only the properties set below
        // reach the object that is saved; nothing else from the loaded record is carried over.
        CheckListOpcao vo = new CheckListOpcao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setObservacao(txtObservacao.getText());
        vo.setGerarCRM(chcGerarCRM.isSelectedFlag());
        vo.setObrigarFoto(chcObrigarFoto.isSelectedFlag());
        vo.setObrigarObservacao(chcObrigarObservacao.isSelectedFlag());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // This writes back the timestamp remembered by currentObjectToScreen, or null after
        // clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        // The casts assume each combo and the search panel hold only their own entity type. A
        // missing selection arrives as null, and isValidBeforeSave rejects that for every lookup
        // except classification.
        vo.setClassificacaoMarketing((ClassificacaoMarketing) cmbClassificacaoMarketing.getSelectedItem());
        vo.setPrioridadeMarketing((PrioridadeMarketing) cmbPrioridade.getSelectedItem());
        vo.setProcedenciaSolicitacao((ProcedenciaSolicitacao) cmbProcedenciaSolicitacao.getSelectedItem());
        vo.setSetorUsuario((SetorUsuario) cmbSetorUsuario.getSelectedItem());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCheckListOpcao();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This reads currentObject, so screenToCurrentObject must already have run. The checks go
        // in a fixed order: description, procedência, prioridade, setor and usuário. The first
        // failure shows a message, moves focus to that widget and returns false.
        CheckListOpcao vo = (CheckListOpcao) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // Observation, marketing classification and the four flags are not checked, so they may be
        // saved empty.
        retValue = TextValidation.validateRequired(vo.getProcedenciaSolicitacao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo procedencia solicitação é obrigatório.");
            cmbProcedenciaSolicitacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPrioridadeMarketing());
        if (!retValue) {
            DialogsHelper.showInfo("Campo prioridade é obrigatório.");
            cmbPrioridade.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSetorUsuario());
        if (!retValue) {
            DialogsHelper.showInfo("Campo setor usuario é obrigatório.");
            cmbSetorUsuario.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showInfo("Campo usuario é obrigatório.");
            pnlUsuario.requestFocus();
            return false;
        }

        // A null or 0 identifier marks a record that has not been saved yet. The user must
        // confirm, because once it exists deleteAction will refuse to remove it. Any answer other
        // than YES_OPTION cancels the save.
        if (vo.getIdentificador() == null || vo.getIdentificador() == 0) {
            int op = DialogsHelper.showQuestion("Ao salvar, você não poderá excluí-lo depois, apenas inativar. Continuar?");
            return op == JOptionPane.YES_OPTION;
        }
        // This is reached only after every required check passed, so the value here is true.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start marked active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // This always throws, so no record can be removed from this screen. The message tells the
        // user to inactivate it instead.
        throw new ExceptionService("Não é possível remover um modelo que já foi salvo. Inative-o.");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // dataAtualizacao is a private field of this class, which the base clearing cannot reach.
        // Resetting it here keeps the previous record's timestamp out of the next new record.
        dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            // The four lookups load in sequence, and the first exception thrown stops the rest.
            // For marketing classification an ExceptionNotFound is ignored, so the screen can open
            // with that combo empty.
            cmbClassificacaoMarketing.updateComboBox();
        } catch (ExceptionService ex) {
            // Service errors are logged with the exception and then rethrown as
            // FrameDependenceException, with a message naming the lookup that failed.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as classificações de marketing.");
        } catch (ExceptionNotFound ex) {
        }

        try {
            // For prioridades, procedências and setores an empty result is not accepted.
            // ExceptionNotFound becomes a FrameDependenceException carrying a LinkClass made from
            // SetorUsuarioFrame, with text asking the user to register those entries first.
            cmbPrioridade.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as prioridades.");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(LinkClass.newInstance(SetorUsuarioFrame.class).setTexto("Primeiro cadastre as prioridades."));
        }

        try {
            cmbProcedenciaSolicitacao.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as procedencias de solicitação.");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(LinkClass.newInstance(SetorUsuarioFrame.class).setTexto("Primeiro cadastre as procedencias de solicitação."));
        }

        try {
            cmbSetorUsuario.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os setores de usuario.");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(LinkClass.newInstance(SetorUsuarioFrame.class).setTexto("Primeiro cadastre os setores de usuario."));
        }

    }
}
