/*
 * Edits a collaborator's tax-allocation history inside the base panel's toolbar-driven cycle of
 * new, edit, confirm and delete. screenToCurrentObject turns the fields into a fresh entry.
 * confirmAction then saves it by sending the whole collaborator to the collaborator service, not
 * through getDAO. The colaborador field has to be set by the owning screen: newAction refuses to
 * start without it, and confirm, edit and delete read its history list directly. Entries are
 * ordered by change date: a new one may not share a stored date, and edit and delete are refused
 * while a later-dated entry exists. The table shows the rows from the inherited getList, and
 * selecting one loads it into the form.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.HistoricoLotacaoTributaria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.impl.historicolotacaotributaria.ValidHistoricoLotacaoTributaria;

import contato.swing.ContatoToolbarItens;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.HistoricoLotacaoTributariaColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.HistoricoLotacaoTributariaTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class HistoricoLotacaoTributarioFrame extends BasePanel {

    /**
     * Holds the loaded entry's update timestamp, which has no field on screen, so that
     * screenToCurrentObject can copy it back; clearScreen resets it to null for an unsaved entry.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Owner of the history being edited. It is supplied through setColaborador and replaced by the
     * object the collaborator service returns after a successful confirm or a delete.
     */
    private Colaborador colaborador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Creates new form HistoricoLotacaoTributarioFrame
     */
    public HistoricoLotacaoTributarioFrame() {
        // The components must exist before the finders get their DAO and the toolbar is bound;
        // both finders use the same DAO from getDAOEsocCadastroTipoLotacao.
        initComponents();
        pnlLotacaoTributariaAtual.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao());
        pnlLotacaoTributariaAnterior.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao());
        toolbarItensBasicButtons1.setBasePanel(this);
        // initTable replaces the placeholder four-column model built by initComponents with the
        // history table and column models, and attaches the selection listener.
        initTable();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        toolbarItensBasicButtons1 = new contato.swing.ContatoToolbarItens(this);
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        pnlLotacaoTributariaAnterior = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlLotacaoTributariaAtual = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblHistorico = new contato.swing.ContatoTable();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataAlteracao = new contato.swing.ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(txtDataCadastro, gridBagConstraints);

        pnlLotacaoTributariaAnterior.setBorder(BorderFactory.createTitledBorder("Lotação Tributaria Anterior"));
        // The previous allocation is never chosen by the user; newAction fills it from the
        // collaborator's current allocation.
        pnlLotacaoTributariaAnterior.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlLotacaoTributariaAnterior, gridBagConstraints);

        pnlLotacaoTributariaAtual.setBorder(BorderFactory.createTitledBorder("Lotação Tributaria Atual"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlLotacaoTributariaAtual, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 292));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 292));

        tblHistorico.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblHistorico.setMaximumSize(new java.awt.Dimension(300, 64));
        tblHistorico.setMinimumSize(new java.awt.Dimension(300, 64));
        tblHistorico.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane2.setViewportView(tblHistorico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 15, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel5.setText("Data Alteração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataAlteracao, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel5;
    private javax.swing.JScrollPane jScrollPane2;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlLotacaoTributariaAnterior;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlLotacaoTributariaAtual;
    private contato.swing.ContatoTable tblHistorico;
    private contato.swing.ContatoToolbarItens toolbarItensBasicButtons1;
    private contato.swing.ContatoDateTextField txtDataAlteracao;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoLongTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is changed, so the fields keep what they showed. The
        // identifier is written only when it is positive, which leaves the field as it was for an
        // unsaved entry.
        if (currentObject != null) {
            HistoricoLotacaoTributaria vo = (HistoricoLotacaoTributaria) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Each finder needs setCurrentObject followed by its own currentObjectToScreen before
            // the allocation is displayed.
            pnlLotacaoTributariaAnterior.setCurrentObject(vo.getLotacaoAnterior());
            pnlLotacaoTributariaAnterior.currentObjectToScreen();
            pnlLotacaoTributariaAtual.setCurrentObject(vo.getLotacaoAtual());
            pnlLotacaoTributariaAtual.currentObjectToScreen();
            txtDataAlteracao.setCurrentDate(vo.getDataAlteracao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entry is always built instead of updating the loaded one, so every value the entry
        // keeps must be copied here. The identifier is carried over only when it is positive, and
        // that is how confirmAction recognises an edit of a stored entry.
        HistoricoLotacaoTributaria vo = new HistoricoLotacaoTributaria();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setLotacaoAnterior((EsocCadastroLotacaoTributaria) pnlLotacaoTributariaAnterior.getCurrentObject());
        vo.setLotacaoAtual((EsocCadastroLotacaoTributaria) pnlLotacaoTributariaAtual.getCurrentObject());
        // The collaborator comes from the field rather than from the screen, so it must be set
        // before saving.
        vo.setColaborador(getColaborador());
        vo.setDataAlteracao(txtDataAlteracao.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(HistoricoLotacaoTributaria.class);
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Cloning is always refused for this screen.
        throw new ExceptionService("Não é possível clonar este recurso!");
    }

    @Override
    public void newAction() throws ExceptionService {
        // A flag value of 0 on the logged RH company blocks creating entries; editAction and
        // deleteAction apply the same check before doing anything else.
        if (isEquals(StaticObjects.getEmpresaRh().getGerarHistoricoLotacaoTributaria(), (short) 0)) {
            throw new ExceptionService("Operação não permitida. Verifique as opções na Empresa Rh");
        }
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }
        // Seeds the previous allocation with the collaborator's current one, so the entry records
        // the move from it to whatever is chosen in the current-allocation finder.
        pnlLotacaoTributariaAnterior.setCurrentObject(getColaborador().getLotacaoTributaria());
        pnlLotacaoTributariaAnterior.currentObjectToScreen();
    }

    @Override
    public void clearScreen() {
        // Applies the defaults after the inherited clear: today's date as the registration date
        // and no update timestamp, as for an unsaved entry. It then refreshes the table.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        updateHistoricoLotacao();
    }

    private void initTable() {
        tblHistorico.setDontController();
        // Without a row sorter, view rows stay equal to model rows, so getSelectedRow can be
        // stored directly as the current index.
        tblHistorico.setRowSorter(null);
        tblHistorico.setModel(new HistoricoLotacaoTributariaTableModel(new ArrayList()));
        tblHistorico.setColumnModel(new HistoricoLotacaoTributariaColumnModel());

        tblHistorico.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    @Override
                    public void valueChanged(final ListSelectionEvent e) {
                        HistoricoLotacaoTributaria i = (HistoricoLotacaoTributaria) tblHistorico.getSelectedObject();
                        // A row is loaded only while the toolbar state is 0, so selection changes
                        // in any other state leave the form as it is. The index and navigation
                        // buttons are updated before the fields are drawn.
                        if (i != null && getToolbarItensBasicButtons1().getState() == 0) {
                            setCurrentObject(i);
                            setCurrentIndex(tblHistorico.getSelectedRow());
                            getToolbarItensBasicButtons1().manageItemNavigationButtons();
                            currentObjectToScreen();
                        }
                    }
                });
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the entry built by screenToCurrentObject. All errors are shown together in one
        // info dialog, and returning false stops the save.
        HistoricoLotacaoTributaria vo = (HistoricoLotacaoTributaria) currentObject;
        ValidHistoricoLotacaoTributaria v = new ValidHistoricoLotacaoTributaria();
        v.isValidData(vo);
        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        HistoricoLotacaoTributaria newHistorico = (HistoricoLotacaoTributaria) currentObject;
        HistoricoLotacaoTributaria historicoAtual = null;
        Boolean buscarAtual = true;

        // Two jobs in one pass. It rejects a second entry with the same change date, and it tracks
        // the entry with the latest change date, because the first entry seeds historicoAtual
        // and any later date replaces it. The stored entry being edited is skipped.
        for (HistoricoLotacaoTributaria h : colaborador.getHistoricoLotacaoTributaria()) {
            // Skipping happens only when the new entry carries an identifier; an entry without one
            // is compared against every stored entry.
            if (newHistorico.getIdentificador() != null && isEquals(h.getIdentificador(), newHistorico.getIdentificador())) {
                continue;
            }
            if (isEquals(h.getDataAlteracao(), newHistorico.getDataAlteracao())) {
                throw new ExceptionService("Já existe um histórico com nesta data.");
            }
            //Procurar o historico atual para definir a Lotação como Atual
            if (buscarAtual) {
                buscarAtual = false;
                historicoAtual = h;
            }
            if (historicoAtual.getDataAlteracao().before(h.getDataAlteracao())) {
                historicoAtual = h;
            }

        }
        // The collaborator's current allocation changes only when there is no history yet or the
        // new change date is after the tracked entry's date. For example, with entries dated 10/01
        // and 05/03, the tracked entry is 05/03, so a new entry dated 01/02 does not become current.
        EsocCadastroLotacaoTributaria lotacaoAnterior = colaborador.getLotacaoTributaria();
        if (isEquals(historicoAtual, null) || historicoAtual.getDataAlteracao().before(newHistorico.getDataAlteracao())) {
            colaborador.setLotacaoTributaria(newHistorico.getLotacaoAtual());
        }
        // The new entry is added to the collaborator's in-memory list before the service call; a
        // failed update takes it back out and restores the previous allocation.
        colaborador.getHistoricoLotacaoTributaria().add(newHistorico);
        // The history is saved as part of the collaborator: the context carries it under the key
        // colaborador to the updateColaborador operation.
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("colaborador", colaborador);
        boolean salvo = false;
        try {
            // The field is replaced only when execute returns, and salvo is set after that
            // assignment, so any exception from execute leaves salvo false.
            colaborador = (Colaborador) ServiceFactory.getServiceColaborador().execute(h, "updateColaborador");
            salvo = true;
        } finally {
            if (!salvo) {
                // Rollback works on the original reference, because the assignment above never
                // happened. It removes the last element, which is the entry appended before the
                // call, and the exception still propagates to the caller.
                colaborador.getHistoricoLotacaoTributaria().remove(colaborador.getHistoricoLotacaoTributaria().size() - 1);
                colaborador.setLotacaoTributaria(lotacaoAnterior);
            }
        }
        // The last entry of the returned list is loaded as current and the table is refreshed. A
        // null or empty list is reported as a load error, even though the update call itself
        // returned normally.
        if (colaborador.getHistoricoLotacaoTributaria() != null && colaborador.getHistoricoLotacaoTributaria().size() >= 1) {
            currentObject = colaborador.getHistoricoLotacaoTributaria().get(colaborador.getHistoricoLotacaoTributaria().size() - 1);
            currentObjectToScreen();
            updateHistoricoLotacao();
        } else {
            throw new ExceptionService("Erro ao carregar histórico.");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        if (isEquals(StaticObjects.getEmpresaRh().getGerarHistoricoLotacaoTributaria(), (short) 0)) {
            throw new ExceptionService("Operação não permitida. Verifique as opções na Empresa Rh");
        }
        // With no current object, the date check and the base edit are skipped and only the table
        // is refreshed.
        if (currentObject != null) {
            HistoricoLotacaoTributaria vo = (HistoricoLotacaoTributaria) currentObject;
            // Editing is allowed only when no stored entry has a later change date than this one.
            if (verificarHistoricoPosterior(vo)) {
                throw new ExceptionService("Existem Historicos com datas posterior a esta data.");
            }

            super.editAction();
        }

        updateHistoricoLotacao();
    }

    /**
     * Returns true when any stored entry has a strictly later change date. The entry itself
     * compares equal and does not count. For example, with a January entry and a March entry,
     * checking January returns true and checking March returns false.
     */
    private boolean verificarHistoricoPosterior(HistoricoLotacaoTributaria vo) {
        for (HistoricoLotacaoTributaria historico : colaborador.getHistoricoLotacaoTributaria()) {
            if (historico.getDataAlteracao().after(vo.getDataAlteracao())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (isEquals(StaticObjects.getEmpresaRh().getGerarHistoricoLotacaoTributaria(), (short) 0)) {
            throw new ExceptionService("Operação não permitida. Verifique as opções na Empresa Rh");
        }
        if (currentObject != null) {
            HistoricoLotacaoTributaria vo = (HistoricoLotacaoTributaria) currentObject;
            if (verificarHistoricoPosterior(vo)) {
                throw new ExceptionService("Existem Historicos com Datas de Aletação posterior a esta data.");
            }
            // Deletion goes through the collaborator service under the key lotacao. The returned
            // collaborator replaces the field, so later checks use its history.
            CoreRequestContext h = new CoreRequestContext();
            h.setAttribute("lotacao", vo);
            colaborador = (Colaborador) ServiceFactory.getServiceColaborador().execute(h, "deleteHistoricoLotacaoTributaria");
        }

        updateHistoricoLotacao();
    }

    public void updateHistoricoLotacao() {
        // The table is rebuilt in full from the inherited getList on every call instead of having
        // single rows patched.
        tblHistorico.clear();
        tblHistorico.addRows(super.getList(), false);
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the current-allocation finder, which is the one of the two finders that is
        // not read-only.
        pnlLotacaoTributariaAtual.requestFocus();
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }
}
