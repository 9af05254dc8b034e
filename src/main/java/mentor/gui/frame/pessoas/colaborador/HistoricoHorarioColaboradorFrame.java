/*
 * Swing panel for recording a collaborator's work schedule changes, each entry pairing a previous
 * and a new HorarioTrabalho with a change date, a start-day option and an observation. The
 * constructor builds the form, gives both schedule search panels the HorarioTrabalho DAO, listens
 * to the new-schedule panel and installs the history table. Picking a table row loads that record
 * into the form, and screenToCurrentObject builds a fresh HistoricoHorarioColaborador from the
 * fields plus the collaborator passed to setColaborador. Saving and deleting go through the
 * HorarioTrabalho service by operation name. Edit and delete are refused while a later history
 * entry exists for the same collaborator.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.impl.historicohorariocolaborador.ValidHistoricoHorarioColaborador;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.HistoricoHorarioColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.HistoricoHorarioTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as the EntityChangedListener of pnlHorario, so choosing a new schedule refills the
 * start-day combo through preencherDadosHorario.
 */
public class HistoricoHorarioColaboradorFrame extends BasePanel implements EntityChangedListener {

    /**
     * Holds the update timestamp of the record on screen, because no field displays it;
     * screenToCurrentObject copies it back into the rebuilt object and clearScreen resets it to
     * null.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Collaborator whose history is edited here, set from outside; newAction refuses to start
     * without it, and every object built by screenToCurrentObject is linked to it.
     */
    private Colaborador colaborador;

    /**
     * @return the colaborador
     */
    public Colaborador getColaborador() {
        return colaborador;
    }

    /**
     * @param colaborador the colaborador to set
     */
    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * initComponents must run first, because the DAO setup, the toolbar binding, the listener and
     * initTable all use fields that are null until it creates them.
     */
    public HistoricoHorarioColaboradorFrame() {
        initComponents();
        pnlHorario.setBaseDAO(CoreDAOFactory.getInstance().getDAOHorarioTrabalho());
        pnlHorarioAnterior.setBaseDAO(CoreDAOFactory.getInstance().getDAOHorarioTrabalho());
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlHorario.addEntityChangedListener(this);
        initTable();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtPeriodo = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        pnlHorarioAnterior = new SearchEntityFrame();
        pnlHorario = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        tblHorarios = new ContatoTable();
        contatoLabel4 = new ContatoLabel();
        cmbInicioNovoHorario = new ContatoComboBox();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(270, 96));
        jScrollPane1.setPreferredSize(new Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        // Caps the observation text with a FixedLengthDocument of length 100.
        txtObservacao.setDocument(new FixedLengthDocument(100));
        jScrollPane1.setViewportView(txtObservacao);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel5.setText("Data Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel7.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(txtDataCadastro, gridBagConstraints);

        pnlHorarioAnterior.setBorder(BorderFactory.createTitledBorder("Horario Anterior"));
        pnlHorarioAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlHorarioAnterior, gridBagConstraints);

        pnlHorario.setBorder(BorderFactory.createTitledBorder("Novo Horario"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlHorario, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 292));
        jScrollPane2.setPreferredSize(new Dimension(500, 292));

        // Placeholder four-by-four model that initTable replaces with the history table and column
        // models.
        tblHorarios.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblHorarios.setMaximumSize(new java.awt.Dimension(300, 64));
        tblHorarios.setMinimumSize(new java.awt.Dimension(300, 64));
        tblHorarios.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane2.setViewportView(tblHorarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 15, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel4.setText("Dia Inicio Novo Horario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbInicioNovoHorario, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the form is left as it is.
        if (currentObject != null) {
            HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) currentObject;
            // The identifier is shown only when it is positive, so a record that has not been
            // saved keeps the field empty.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setCurrentDate(vo.getPeriodo());
            // Each search panel needs its object set and then currentObjectToScreen called, or the
            // panel keeps showing its old content.
            pnlHorarioAnterior.setCurrentObject(vo.getHorarioAnterior());
            pnlHorarioAnterior.currentObjectToScreen();
            pnlHorario.setCurrentObject(vo.getHorarioTrabalho());
            pnlHorario.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
            // The combo's items come from preencherDadosHorario, which runs when pnlHorario
            // changes, and not from this record.
            cmbInicioNovoHorario.setSelectedItem(vo.getInfoHorario());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing currentObject, so only the fields
        // copied below reach the object that is validated and saved.
        HistoricoHorarioColaborador vo = new HistoricoHorarioColaborador();
        // Blank or non-positive identifiers leave the id unset, which keeps a new record without
        // one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPeriodo(txtPeriodo.getCurrentDate());
        vo.setHorarioAnterior((HorarioTrabalho) pnlHorarioAnterior.getCurrentObject());
        vo.setHorarioTrabalho((HorarioTrabalho) pnlHorario.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        // The collaborator comes from setColaborador and not from any field on the screen.
        vo.setColaborador(getColaborador());
        vo.setInfoHorario((InfoHorarioTrabalho) cmbInicioNovoHorario.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOHistoricoHorarioColaborador();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creation is blocked when the RH company option CriarHistoricoHorario equals short 0; a
        // null option lets it through.
        if ((StaticObjects.getEmpresaRh().getCriarHistoricoHorario() != null) && (StaticObjects.getEmpresaRh().getCriarHistoricoHorario().equals((short) 0))) {
            throw new ExceptionService("Operação não permitida. Verifique as opções na Empresa Rh");
        }
        // The collaborator check comes before the prefill below, which would otherwise call
        // getHorarioTrabalho on null.
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }
        // Prefills the read-only previous schedule with the collaborator's current schedule, so
        // the user only picks the new one.
        pnlHorarioAnterior.setCurrentObject(getColaborador().getHorarioTrabalho());
        pnlHorarioAnterior.currentObjectToScreen();
    }

    @Override
    public void clearScreen() {
        // Runs the base clear first, then sets the registration date to now, drops the stored
        // update timestamp and reloads the table.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        updateHorarioTrabalho();
    }

    private void initTable() {
        // With no row sorter the view row equals the model row, so the getSelectedRow value passed
        // to setCurrentIndex below points at the right list entry.
        tblHorarios.setDontController();
        tblHorarios.setRowSorter(null);
        tblHorarios.setModel(new HistoricoHorarioTableModel(new ArrayList()));
        tblHorarios.setColumnModel(new HistoricoHorarioColumnModel());
        tblHorarios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                HistoricoHorarioColaborador historico = (HistoricoHorarioColaborador) tblHorarios.getSelectedObject();
                if (historico != null) {
                    // Rows are loaded only when the toolbar state equals 0, so clicking the table
                    // in any other state does not replace the object on screen.
                    if (toolbarItensBasicButtons1.getState() == 0) {
                        setCurrentObject(historico);
                        setCurrentIndex(tblHorarios.getSelectedRow());
                        toolbarItensBasicButtons1.manageItemNavigationButtons();
                        currentObjectToScreen();
                    }
                }
            }
        });
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the object built by screenToCurrentObject; the errors are shown as one text in
        // an info dialog and the save is refused by returning false.
        HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) currentObject;
        ValidHistoricoHorarioColaborador validador = new ValidHistoricoHorarioColaborador();
        validador.isValidData(vo);
        if (validador.hasErrors()) {
            DialogsHelper.showInfo(validador.getContainer().asString());
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The object is sent under the key "vo", and the object the service returns replaces
        // currentObject, so the screen then shows what the service gave back, identifier included.
        CoreRequestContext requisicao = new CoreRequestContext();
        requisicao.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getServiceHorarioTrabalho().execute(requisicao, "salvarHistoricoHorarioColaborador");
        currentObjectToScreen();
        // Reloads the table so the saved entry shows in the history list.
        updateHorarioTrabalho();
    }

    @Override
    public void editAction() throws ExceptionService {
        if (currentObject != null) {
            HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) currentObject;
            // Editing is refused when the collaborator has an entry with a later period; the
            // exception skips the table refresh below.
            if (verificarHistoricoPosterior(vo.getColaborador(), vo.getPeriodo())) {
                throw new ExceptionService("Existem Historicos de Horario posterior a esta data.");
            }
            super.editAction();
        }
        // Runs even with no current object, reloading the table from the base list.
        updateHorarioTrabalho();
    }

    /**
     * Returns true at the first history entry of the collaborator whose period is strictly after
     * the given one. An entry on the same date, such as the record being checked, does not count,
     * so only the latest entry can be edited or deleted. An empty history gives false.
     */
    private boolean verificarHistoricoPosterior(Colaborador colaborador, Date periodo) {
        for (Iterator<HistoricoHorarioColaborador> it = colaborador.getHistoricoHorario().iterator(); it.hasNext();) {
            HistoricoHorarioColaborador historico = it.next();
            if (historico.getPeriodo().after(periodo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion uses the same later-entry rule as editing, and calls the service operation only
        // when a record is on screen.
        if (currentObject != null) {
            HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) currentObject;
            if (verificarHistoricoPosterior(vo.getColaborador(), vo.getPeriodo())) {
                throw new ExceptionService("Existem Historicos de Horario posterior a esta data.");
            }
            CoreRequestContext requisicao = new CoreRequestContext();
            requisicao.setAttribute("vo", vo);
            ServiceFactory.getServiceHorarioTrabalho().execute(requisicao, "excluirHistoricoHorario");
        }
        updateHorarioTrabalho();
    }

    /**
     * Rebuilds the table from the list held by the base panel, clearing it first so rows are not
     * added twice.
     */
    public void updateHorarioTrabalho() {
        tblHorarios.clear();
        tblHorarios.addRows(super.getList(), false);
    }
    @Override
    public void objectChanged(Object change, Object source) {
        // Only changes coming from the new-schedule panel refill the combo; pnlHorarioAnterior
        // never registers this listener.
        if (source.equals(pnlHorario)) {
            preencherDadosHorario();
        }
    }
    @Override
    public void objectFindChanged(Object change, Object source) {
        // The search result path refills the combo the same way as a direct change.
        if (source.equals(pnlHorario)) {
            preencherDadosHorario();
        }
    }
    /**
     * Refills the start-day combo from the eSocial record of the chosen schedule. It stops without
     * touching the combo when no schedule is chosen or it has no such record, so the previous
     * items stay. A single InfoHorario becomes a one-item model, and a non-empty ListaHorario then
     * replaces it, so the list wins when both exist; when neither is present the old model stays.
     */
    public void preencherDadosHorario() {
            
            HorarioTrabalho horarioTrabalho = (HorarioTrabalho) pnlHorario.getCurrentObject();
            if (horarioTrabalho == null){
                return;
            }
            if (horarioTrabalho.getEsocCadastroHorario() == null){
                return;
            }
            
            // Wraps the single InfoHorario in a list so it can feed the array constructor of
            // DefaultComboBoxModel.
            List  aux = new ArrayList();
            if (horarioTrabalho.getEsocCadastroHorario().getInfoHorario() != null){
                aux.add(horarioTrabalho.getEsocCadastroHorario().getInfoHorario());
                cmbInicioNovoHorario.setModel(new DefaultComboBoxModel(aux.toArray()));
            }

            if (!horarioTrabalho.getEsocCadastroHorario().getListaHorario().isEmpty()) {
                cmbInicioNovoHorario.setModel(new DefaultComboBoxModel(horarioTrabalho.getEsocCadastroHorario().getListaHorario().toArray()));
            }
        
        
    }
    /**
     * Form components created in initComponents and used by the screen transfer methods above.
     */
    private ContatoComboBox cmbInicioNovoHorario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Search panel for the new schedule; it alone notifies this panel of changes.
     */
    private SearchEntityFrame pnlHorario;
    /**
     * Read-only search panel for the previous schedule, filled by newAction or from the loaded
     * record.
     */
    private SearchEntityFrame pnlHorarioAnterior;
    /**
     * History table whose selection drives which record is loaded into the form.
     */
    private ContatoTable tblHorarios;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    /**
     * Change date of the entry, compared by verificarHistoricoPosterior against the other entries
     * of the same collaborator.
     */
    private ContatoDateTextField txtPeriodo;
}
