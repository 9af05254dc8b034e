/*
 * Records the deletion of meter readings (coletas) of assets and keeps the linked maintenance
 * plans consistent with what is left. Rows reach the table in two ways: from the add button or
 * `setEquipamento`. `addColeta` loads the asset and its child assets, asks for a control point
 * type, and turns each asset's last reading into a row map. Saved records come back through
 * `currentObjectToScreen`. Saving runs in order: `screenToCurrentObject` fills the record,
 * `isValidBeforeSave` checks the rows and asks for confirmation, and `confirmAction` validates,
 * recalculates plans, saves and deletes. Rows are HashMaps read through their "coleta" and
 * "logColeta" entries.
 */
package mentor.gui.frame.manutencequipamentos.exclusaocoletas;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.AtivoTipoPontoControle;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ExclusaoColeta;
import com.touchcomp.basementor.model.vo.LogColeta;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.RelacaoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manutencequipamentos.coleta.SelectTipoPontoControleFrame;
import mentor.gui.frame.manutencequipamentos.exclusaocoletas.model.ExclusaoColetaColumnModel;
import mentor.gui.frame.manutencequipamentos.exclusaocoletas.model.ExclusaoColetaTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * The overridden methods are superclass hooks. Editing, cloning and deleting a saved exclusion all
 * throw, so a record can only be created.
 */
public class ExclusaoColetaFrame extends BasePanel implements ActionListener {

    private static final TLogger logger = TLogger.get(ExclusaoColetaFrame.class);
    private ContatoButton btnAddColeta;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * After `initTable`, each row of this table is a HashMap. That map is the unit passed between
     * `addColeta`, `buildHash`, `getColetasFromHash` and `confirmAction`.
     */
    private MentorTable tblColetas;

    /**
     * `initTable` must run after `initComponents`, because it replaces the placeholder model that
     * `initComponents` installs on the table.
     */
    public ExclusaoColetaFrame() {
        initComponents();
        initListeners();
        initTable();
    }

    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        tblColetas = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        btnAddColeta = new ContatoButton();
        pnlCabecalho = new ContatoCabecalhoPadrao();

        setLayout(new GridBagLayout());

        // This four-by-four placeholder model is discarded by `initTable` before the panel is
        // used.
        tblColetas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblColetas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Adds 429 and 400 pixels of internal padding to the scroll pane's minimum size. The
        // weights of 1.0 give it all spare space, so the table grows with the panel.
        gridBagConstraints.ipadx = 429;
        gridBagConstraints.ipady = 400;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);

        // Uses the find icon because pressing the button opens a finder to pick an asset.
        btnAddColeta.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddColeta.setText("Adicionar");
        btnAddColeta.setMaximumSize(new Dimension(120, 20));
        btnAddColeta.setMinimumSize(new Dimension(120, 20));
        btnAddColeta.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(btnAddColeta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);
    }

    private void initListeners() {
        btnAddColeta.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel is the only listener added here, but the source is still checked, so other
        // components sending events to it are ignored.
        if (e.getSource().equals(btnAddColeta)) {
            // A null argument makes `addColeta` open the finder instead of using a given asset.
            addColeta(null);
        }
    }

    /**
     * With a null argument the user picks the asset in a finder. Otherwise the given asset is
     * used. A cancelled finder leaves the asset null, and nothing is added.
     */
    private void addColeta(Equipamento linkedEquipamento) {
        Equipamento equipamento;

        if (linkedEquipamento == null) {
            equipamento = (Equipamento) FinderFrame.findOne(DAOFactory.getInstance().getEquipamentoDAO());
        } else {
            equipamento = linkedEquipamento;
        }

        TipoPontoControle tipoPontoControle = null;
        // Collects one row map for the chosen asset and one for each child asset that has a
        // reading of the same type.
        List<HashMap> logs = new ArrayList<HashMap>();
        HashMap logToSet = new HashMap();

        if (equipamento == null) {
            return;
        }

        // Loads the asset and its child assets one level deep before their collections are read
        // below. An error here is only shown and logged, and the method carries on.
        initializeEquipamento(equipamento);

        // With no control point type on the asset there is nothing to pick, so only an error is
        // shown.
        if (equipamento.getTipoPontoControleAtivo().size() > 0) {
            try {

                tipoPontoControle = SelectTipoPontoControleFrame.getInstance(equipamento.getTipoPontoControleAtivo());

                // If the main asset has no last reading for this type, its child assets are not
                // checked at all.
                logToSet = ColetaUtilities.createLogColetaLastColeta(equipamento, tipoPontoControle);

                if (logToSet != null) {
                    logs.add(logToSet);
                    // Child relations without a child asset are skipped, as are children with no
                    // reading of this type.
                    for (RelacaoEquipamento subComponente : equipamento.getAtivos()) {
                        if (subComponente.getEquipamentoFilho() != null) {
                            logToSet = ColetaUtilities.createLogColetaLastColeta(subComponente.getEquipamentoFilho(), tipoPontoControle);
                            if (logToSet != null) {
                                logs.add(logToSet);
                            }
                        }
                    }

                }

                if (!logs.isEmpty()) {
                    // Rows are appended to those already shown. Nothing here checks whether the
                    // same reading is already in the table.
                    this.tblColetas.addRows(logs, false);
                } else {
                    ContatoDialogsHelper.showError("O ativo não possui nenhuma coleta para este Tipo Ponto de Controle!");
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao adicionar Coletas para a tabela!");
            }

        } else {
            ContatoDialogsHelper.showError("Equipamento selecionado não possui nenhum Tipo Ponto de Controle!");
        }
    }

    /**
     * Deletes the readings given and then saves the plans confirmAction recalculated.
     */
    private void deleteColeta(List<Coleta> coletas, List<PlanoManutencaoAtivo> planos) {
        // The service is looked up from the Spring context on each call rather than held in a
        // field.
        ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);
        service.deleteCollection(coletas);
        // A null or empty plan list skips the save, so readings with no linked plan are simply
        // deleted.
        if (planos != null && !planos.isEmpty()) {
            ColetaUtilities.saveListPlanoManutencaoAtivo(planos);
        }
    }

    /**
     * Finds the asset control point links whose limit reading is this reading. If any exist, it
     * throws and lists their order generation identifiers. Example: links to generations 7 and 9
     * give "...Plano Manutencao 7, 9, para depois excluir a Coleta!". Because `confirmAction`
     * calls this first, nothing is saved in that case.
     */
    private void validarAtivoTipoPontoControle(Coleta coleta) throws ExceptionService {
        List<AtivoTipoPontoControle> listAtivo = (List<AtivoTipoPontoControle>) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOAtivoTipoPontoControle(), "coletaLimite", coleta, 0, null, true);
        if ((listAtivo != null) && (!listAtivo.isEmpty())) {
            String idGeracao = "";
            for (AtivoTipoPontoControle a : listAtivo) {
                idGeracao += a.getPlanoManutencaoAtivoAtivo().getGeracaoOrdemServicoPlanoManutencao().getIdentificador() + ", ";
            }
            throw new ExceptionService("Primeiro exclua a Geracao Ordem Servico por Plano Manutencao " + idGeracao + "para depois excluir a Coleta!");
        }
    }

    private void initTable() {
        // Starts with an empty row list. The column model supplies the visible columns.
        tblColetas.setModel(new ExclusaoColetaTableModel(new ArrayList()));
        tblColetas.setColumnModel(new ExclusaoColetaColumnModel());
        tblColetas.setReadWrite();
    }

    private void initializeEquipamento(Equipamento equipamento) {
        try {
            // Depth 1 loads the asset's direct associations, which covers the control point types
            // and the child relations used by `addColeta`.
            Service.initialize(DAOFactory.getInstance().getEquipamentoDAO(), equipamento, 1);
            for (RelacaoEquipamento e : equipamento.getAtivos()) {
                if (e.getEquipamentoFilho() != null) {
                    Service.initialize(DAOFactory.getInstance().getEquipamentoDAO(), e.getEquipamentoFilho(), 1);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao inicializar Ativo!");
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is.
        if (currentObject != null) {
            ExclusaoColeta vo = (ExclusaoColeta) currentObject;
            // A missing or non-positive identifier is not shown in the header.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Rows rebuilt from a saved record hold only a "logColeta" entry and no "coleta"
            // entry.
            tblColetas.addRows(buildHash(vo.getColetas()), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        ExclusaoColeta vo = new ExclusaoColeta();
        // The identifier is copied only when positive, so a new record keeps a null identifier.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setUsuario(StaticObjects.getUsuario());
        // The record stores the "logColeta" entry of every table row, in table order.
        vo.setColetas(getColetasFromHash(tblColetas.getObjects()));
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads `currentObject`, so `screenToCurrentObject` must have filled it with an
        // `ExclusaoColeta` first.
        ExclusaoColeta vo = (ExclusaoColeta) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getColetas());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Primeiro informe as coletas a serem deletas!");
            return false;
        }

        // Works on the table rows rather than the record, because it needs the "coleta" entries.
        retValue = validaColetaInicial(tblColetas.getObjects());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Não é possível deletar coletas iniciais!");
            return false;
        }

        // Only the answer 0 counts as confirmation. Any other answer cancels the save without a
        // message.
        if (0 == ContatoDialogsHelper.showQuestion("Tem certeza que quer deletar a(s) coleta(s)?")) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOExclusaoColeta();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Every reading is checked and the linked plans are recalculated first, so a failure
        // stops before anything is saved. The exclusion record is then saved, and the readings
        // are deleted only after that save returns. Rows must hold a "coleta" entry.
        List<Coleta> coletas = new ArrayList<Coleta>();
        // Each row is validated in table order. The first reading tied to a plan limit throws, and
        // the remaining rows are not checked.
        for (Object ob : tblColetas.getObjects()) {
            validarAtivoTipoPontoControle((Coleta) ((HashMap) ob).get("coleta"));
            coletas.add((Coleta) ((HashMap) ob).get("coleta"));
        }
        // The plans are fetched once for all readings, and `atualizaValoresPlanosVinculados` then
        // changes them in memory.
        List<PlanoManutencaoAtivo> planos = ColetaUtilities.getPlanosVinculadosColeta(coletas);
        atualizaValoresPlanosVinculados(coletas, planos);
        super.confirmAction();
        deleteColeta(coletas, planos);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Throwing here stops the edit, and the message tells the user why.
        throw new ExceptionService("Não é permitido editar uma Exclusão de Coleta!");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Clone não disponível para este recurso!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não é permitido deletar uma Exclusão de Coleta!");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Não é permitido deletar uma Exclusão de Coleta!");
    }

    /**
     * Lets other code add readings for a known asset, skipping the finder and going straight to
     * the control point type choice.
     */
    public void setEquipamento(Equipamento ativo) {
        addColeta(ativo);
    }

    /**
     * A row without a "logColeta" entry adds null to the list.
     */
    private List<LogColeta> getColetasFromHash(List<HashMap> hash) {
        List<LogColeta> logColetaToReturn = new ArrayList();
        for (HashMap h : hash) {
            logColetaToReturn.add((LogColeta) h.get("logColeta"));
        }
        return logColetaToReturn;
    }

    /**
     * Each map has only the "logColeta" key, matching what `getColetasFromHash` reads back.
     */
    private List<HashMap> buildHash(List<LogColeta> LogColetas) {
        List<HashMap> hashToReturn = new ArrayList<HashMap>();
        for (LogColeta log : LogColetas) {
            HashMap h = new HashMap();
            h.put("logColeta", log);
            hashToReturn.add(h);
        }
        return hashToReturn;
    }

    @Override
    public void initializeObject(Object o) {
        try {
            ExclusaoColeta vo = (ExclusaoColeta) o;
            // Loads the record and then each of its readings one level deep. Errors are only
            // logged, and the object is passed on partly loaded.
            Service.initialize(getDAO(), vo, 1);
            for (LogColeta logColeta : vo.getColetas()) {
                Service.initialize(DAOFactory.getInstance().getDAOExclusaoColeta(), logColeta, 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Returns true when any row holds a reading with no following reading and no row holds an
     * initial reading that has a following reading. The first covers the newest reading in a
     * chain and a reading that stands alone. It returns false for an empty list or when every
     * reading has a following reading.
     */
    private Boolean validaColetaInicial(List<HashMap> objects) {
        // The first reading with no previous reading but a following one ends the check with false
        // at once, whatever rows come later. A middle reading, with both neighbours, leaves the
        // result unchanged. Example: rows [middle, newest] give true, but [middle] alone gives
        // false.
        Coleta c = null;
        Boolean valido = false;
        for (HashMap h : objects) {
            c = (Coleta) h.get("coleta");
            if ((c.getColetaAnterior() == null) && (c.getColetaPosterior() != null)) {
                return false;
            } else if ((c.getColetaAnterior() != null) && (c.getColetaPosterior() == null)) {
                valido = true;
            } else if ((c.getColetaAnterior() == null) && (c.getColetaPosterior() == null)) {
                valido = true;
            }
        }
        return valido;
    }

    /**
     * Every reading is matched against every asset entry of every plan with the same asset and
     * control point type. When several readings share an asset, each one updates values already
     * changed by the ones before it in the list.
     */
    private void atualizaValoresPlanosVinculados(List<Coleta> coletas, List<PlanoManutencaoAtivo> planos) {

        for (Coleta c : coletas) {
            for (PlanoManutencaoAtivo p : planos) {
                for (AtivoDataUltimaManutencao ativo : p.getAtivos()) {
                    if ((c.getAtivo().equals(ativo.getAtivo()))
                            && (c.getTipoPontoControle().equals(p.getTipoPontoControle()))) {
                        // The reading is newer than the one that generated the plan's last order,
                        // so its increase is taken back. Example: previous value 1000, reading
                        // value 1200, accumulated 500 gives 500 + (1000 - 1200) = 300, with a last
                        // maintenance value of 1000.
                        if ((c.getColetaAnterior() != null) && (c.getNumeroColeta() > ativo.getNumeroColetaGerada())) {
                            ativo.setValorAcumulado(ativo.getValorAcumulado() + (c.getColetaAnterior().getValorColeta() - c.getValorColeta()));
                            ativo.setValorUltimaManutencao(c.getColetaAnterior().getValorColeta());
                        } else if ((c.getColetaAnterior() != null) && (c.getNumeroColeta() <= ativo.getNumeroColetaGerada())) {
                            ativo.setValorAcumulado(getValorAcumulado(p, c));
                            ativo.setValorUltimaManutencao(c.getColetaAnterior().getValorColeta());
                            ativo.setNumeroColetaGerada(getUltimaColeta(p, c));
                        } else {
                            ativo.setValorAcumulado(0);
                            ativo.setValorUltimaManutencao(0);
                            ativo.setNumeroColetaGerada(0L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the accumulated value for an asset and control point type, leaving out reading c.
     * On a query error it throws an unchecked exception.
     */
    private Integer getValorAcumulado(PlanoManutencaoAtivo p, Coleta c) {
        Integer valorAcumuladoTotal = 0;
        Long numeroUltimaColeta = 0L;

        try {
            // Selects every other reading of the same asset and type, newest first, so the first
            // match found below is the latest one.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOColeta().getVOClass());
            b.and().equal("ativo", c.getAtivo());
            b.and().equal("tipoPontoControle", c.getTipoPontoControle());
            b.and().notEqual("identificador", c.getIdentificador());
            b.descend("numeroColeta");
            List<Coleta> coletas = Service.executeSearch(b);
            // Stops at the newest reading that has a service order with a positive reading number.
            // If the last query returns null, the null is turned into 0 below.
            for (Coleta coleta : coletas) {
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOOrdemServicoCore().getVOClass());
                bc.and().equal("coleta", coleta);
                bc.select(new String[]{"coleta.numeroColeta"});
                numeroUltimaColeta = (Long) Service.executeSearchUniqueResult(bc);
                if ((numeroUltimaColeta != null) && (numeroUltimaColeta > 0)) {
                    break;
                }
            }
            if (numeroUltimaColeta == null) {
                numeroUltimaColeta = 0L;
            }

            // Sums the increases of readings after that service order. Example: reading 15 (value
            // 900, previous 800) and reading 14 (800, previous 700) after an order at reading 13
            // give 100 + 100 = 200.
            for (Coleta coleta : coletas) {
                if ((numeroUltimaColeta < coleta.getNumeroColeta()) && (coleta.getColetaAnterior() != null)) {
                    valorAcumuladoTotal = coleta.getValorColeta() - coleta.getColetaAnterior().getValorColeta() + valorAcumuladoTotal;
                }
            }
            // A total of zero, including increases that cancel out, falls back to the accumulated
            // value stored on c's previous reading.
            if ((valorAcumuladoTotal == 0) && (c.getColetaAnterior() != null)) {
                valorAcumuladoTotal = c.getColetaAnterior().getValorAcumulado();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            throw new RuntimeException("Erro ao calcular novo valor Acumulado!", ex);
        }
        return valorAcumuladoTotal;
    }

    /**
     * Returns the number of the newest reading, other than c, that has a service order. It returns
     * 0 when there is none, and throws an unchecked exception when a query fails.
     */
    private Long getUltimaColeta(PlanoManutencaoAtivo p, Coleta c) {
        Long numeroUltimaColeta = 0L;

        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOColeta().getVOClass());
            b.and().equal("ativo", c.getAtivo());
            b.and().equal("tipoPontoControle", c.getTipoPontoControle());
            b.and().notEqual("identificador", c.getIdentificador());
            b.descend("numeroColeta");
            List<Coleta> coletas = Service.executeSearch(b);
            // Same newest-first scan as `getValorAcumulado`. The first positive reading number
            // found is returned at once.
            for (Coleta coleta : coletas) {
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOOrdemServicoCore().getVOClass());
                bc.and().equal("coleta", coleta);
                bc.select(new String[]{"coleta.numeroColeta"});
                numeroUltimaColeta = (Long) Service.executeSearchUniqueResult(bc);

                if ((numeroUltimaColeta != null) && (numeroUltimaColeta > 0)) {
                    return numeroUltimaColeta;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            throw new RuntimeException("Erro ao calcular o Número Coleta Gerada!", ex);
        }
        // Only reached when no positive number was found. A null from the last query becomes 0,
        // but a non-null non-positive value is returned as it is.
        if (numeroUltimaColeta == null) {
            numeroUltimaColeta = 0L;
        }
        return numeroUltimaColeta;
    }

}
