/*
 * Swing form that edits one EsocTabelaProcessoOrigem record, holding its description, validity
 * dates, a calculation event, a process table reference, three impact flags for FGTS, IRRF and
 * INSS, and a decision-extension choice. currentObjectToScreen copies a loaded record into the
 * widgets. screenToCurrentObject builds a fresh object from the widgets plus two values kept in
 * fields between those calls, and isValidBeforeSave then checks that built object. afterShow fills
 * the combo box, clearScreen resets the kept pre-event list, and two menu options either open the
 * record's pre-events dialog or have a service generate the event and then reload and redisplay
 * the record.
 */
package mentor.gui.frame.rh.cadastroprocessojudicial;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocExtensaoDecisaoRubrica;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTabelaProcessoOrigem;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Implements OptionMenuClass, so getOptions supplies the extra menu entries and processOption
 * receives the one the user picks.
 */
public class EsocTabelaProcessoOrigemFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Timestamp of the loaded record with no widget behind it; it is kept here so the rebuilt
     * object writes the same value back.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pre-event list of the loaded record, kept so the object built from the screen still carries
     * it; clearScreen sets it to null so a new record does not inherit another record's events.
     */
    List<EsocPreEvento> preEventosEsocial;

    public EsocTabelaProcessoOrigemFrame() {
        initComponents();
        txtDescricao.setFixedSize(100);
        // Both search panels need their DAO before any lookup, so these calls must stay after
        // initComponents has created the panels.
        pnlEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlTabelaProcesso.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaProcessosEsoc());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlEvento = new AutoCompleteSearchEntityFrame();
        pnlTabelaProcesso = new AutoCompleteSearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        cmbSenteca = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcFgts = new ContatoCheckBox();
        chcIrrf = new ContatoCheckBox();
        chcInss = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtInicioValidade = new ContatoDateTextField();
        txtFinalValidade = new ContatoDateTextField();

        // Grid rows from top: header in rows 0-1, description in 2-3, validity labels and fields
        // in 4-5 (start in column 0, final in column 1), event in 6, process table in 7, the three
        // flags in 8-10, and the extension label and combo in 11-12.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(pnlEvento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // Only this panel has horizontal weight, so extra width goes to its column.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(pnlTabelaProcesso, gridBagConstraints);

        contatoLabel1.setText("Extensão da decisão da Sentença");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Minimum and preferred sizes are both fixed at 450x25, so GridBagLayout does not shrink
        // the combo below that.
        cmbSenteca.setMinimumSize(new java.awt.Dimension(450, 25));
        cmbSenteca.setPreferredSize(new java.awt.Dimension(450, 25));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // The last row takes all extra vertical space, which keeps every row above it packed
        // against the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbSenteca, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(450, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(450, 25));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        chcFgts.setText("Impacto no FGTS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcFgts, gridBagConstraints);

        chcIrrf.setText("Impacto no IRRF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcIrrf, gridBagConstraints);

        chcInss.setText("Impacto no INSS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcInss, gridBagConstraints);

        contatoLabel3.setText("Inicio Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtInicioValidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtFinalValidade, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no current record the widgets are left as they are.
        if (currentObject != null) {
            EsocTabelaProcessoOrigem vo = (EsocTabelaProcessoOrigem) currentObject;
            // The identifier reaches the header only when it is positive, so a record with a null
            // or zero id leaves the header's current value untouched.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            preEventosEsocial = vo.getPreEventosEsocial();
            txtDescricao.setText(vo.getDescricao());
            // Each search panel is given the entity first, and then its own currentObjectToScreen
            // refreshes what it displays; setting the object alone does not redraw the panel.
            pnlEvento.setCurrentObject(vo.getTipoCalculoEvento());
            pnlEvento.currentObjectToScreen();
            pnlTabelaProcesso.setCurrentObject(vo.getTabelaProcesso());
            pnlTabelaProcesso.currentObjectToScreen();
            chcFgts.setSelectedFlag(vo.getProcessoFgts());
            chcInss.setSelectedFlag(vo.getProcessoInss());
            chcIrrf.setSelectedFlag(vo.getProcessoIrrf());
            // Selection relies on the model loaded in afterShow, so this call must come after
            // afterShow has run for the right item to show.
            cmbSenteca.setSelectedItem(vo.getExtensaoDecisaoRubrica());
            txtInicioValidade.setCurrentDate(vo.getDataInicioValidade());
            txtFinalValidade.setCurrentDate(vo.getDataFinalValidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call rather than editing currentObject, so only widget
        // values and the two kept fields reach the result.
        EsocTabelaProcessoOrigem vo = new EsocTabelaProcessoOrigem();
        // A null header id leaves the new object's id unset, which is the case for a record not
        // yet saved.
        if (pnlCabecalho.getIdentificador() != null) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDescricao(txtDescricao.getText());
        vo.setTipoCalculoEvento((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setTabelaProcesso((TabelaProcessosEsoc) pnlTabelaProcesso.getCurrentObject());
        vo.setProcessoFgts(chcFgts.isSelectedFlag());
        vo.setProcessoInss(chcInss.isSelectedFlag());
        vo.setProcessoIrrf(chcIrrf.isSelectedFlag());
        vo.setDataInicioValidade(txtInicioValidade.getCurrentDate());
        vo.setDataFinalValidade(txtFinalValidade.getCurrentDate());
        vo.setExtensaoDecisaoRubrica((EsocExtensaoDecisaoRubrica) cmbSenteca.getSelectedItem());
        // Each pre-event gets a back-reference to the new instance so both sides of the relation
        // point to the same object; a null or empty list is left unset on the new object.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setTabelaProcessoOrigem(vo);
            }
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocTabelaProcessoOrigem();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            // Loads every decision-extension record and uses them as the combo items; on an
            // ExceptionService the combo keeps its previous model, and the error is logged and
            // shown.
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocExtensaoDecisaoRubrica());
            cmbSenteca.setModel(new DefaultComboBoxModel<>(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EsocTabelaProcessoOrigem vo = (EsocTabelaProcessoOrigem) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Informe uma descrição para Identificação");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicioValidade());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Inicio de Validade");
            txtInicioValidade.requestFocus();
            return false;
        }
        // The order of the dates is checked only when a final date is given. Because after is
        // strict, equal start and final dates pass, while a start on the 10th and a final on the
        // 5th is rejected.
        if (vo.getDataFinalValidade() != null) {
            if (vo.getDataInicioValidade().after(vo.getDataFinalValidade())) {
                DialogsHelper.showError("Data Final esta menor que a Data Inicial");
                txtInicioValidade.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getTipoCalculoEvento());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Rubrica do Processo");
            pnlEvento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTabelaProcesso());
        if (retValue == false) {
            DialogsHelper.showError("Informe  evento S-1070, Tabela de Processos");
            pnlTabelaProcesso.requestFocus();
            return false;
        }

        // The flags are Short values holding 1 or 0; the literal is boxed to Short so equals
        // compares like types. INSS set to 1 with no extension chosen blocks saving.
        if (vo.getProcessoInss().equals((short) 1) && vo.getExtensaoDecisaoRubrica() == null) {
            DialogsHelper.showError("Informe a Extensão da Decisao do INSS");
            cmbSenteca.requestFocus();
            return false;
        }
        // At least one of the three impact flags must be 1; all three at 0 is rejected.
        if (vo.getProcessoInss().equals((short) 0)
                && vo.getProcessoFgts().equals((short) 0)
                && vo.getProcessoIrrf().equals((short) 0)) {

            DialogsHelper.showError("Informe os impostos de alteração da Rubrica");
            chcInss.requestFocus();
            return false;
        }

        return true;

    }

    @Override
    public void clearScreen() {
        // super.clearScreen does not reset this class's kept fields, so the pre-event list is
        // cleared here as well.
        super.clearScreen();
        preEventosEsocial = null;
    }

    @Override
    public List getOptions() {
        // These ids must match the branches in processOption.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento S-1010");
        return Arrays.asList(op1, op2);
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any id other than 1 or 2 is ignored.
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEventoESocial();
        }
    }

    private void showEventosEsocial() {
        // Runs only when getCurrentState returns 0; in any other state the user gets an info
        // message and nothing opens.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        // The dialog receives the record as loaded, not one rebuilt from the screen.
        PreEventosEsocialDialog.showDialog(vo);
    }

    private void gerarEventoESocial() {
        try {
            // Same state and selection guards as showEventosEsocial, in the same order.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            // Generation is refused once the record already holds any pre-event, so each record
            // gets at most one generation through this path.
            if (!vo.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Eventos já gerados para este registro");
                return;
            }
            // If the user leaves the date empty or cancels, the null result stops the process with
            // an error.
            Date dataValidade = DialogsHelper.showInputDate("Data Inicio Validade");
            if (dataValidade == null) {
                DialogsHelper.showError("Data não informada");
                return;
            }
            // The service reads the record, user, logged-in company and chosen date from these
            // attribute keys, so the names must match what the service expects.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("dataValidade", dataValidade);

            // The service result replaces currentObject and supplies the id; the record is then
            // read again by primary key, and currentObjectToScreen refreshes the widgets and the
            // kept fields, including the new pre-events.
            currentObject = CoreServiceFactory.getServiceEsocTabelaProcessoOrigem().execute(r, "gerarEventoEsocialTabelaOrigem");
            EsocTabelaProcessoOrigem voo = (EsocTabelaProcessoOrigem) currentObject;
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance()
                    .getDAOEsocTabelaProcessoOrigem(), voo.getIdentificador());
            currentObjectToScreen();
            DialogsHelper.showInfo("Evento Gerado com sucesso!!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar eventos: " + ex.getMessage());
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private ContatoCheckBox chcFgts;
    private ContatoCheckBox chcInss;
    private ContatoCheckBox chcIrrf;
    /**
     * Items are EsocExtensaoDecisaoRubrica instances from afterShow, which is why
     * screenToCurrentObject can cast the selected item directly.
     */
    private ContatoComboBox cmbSenteca;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    /**
     * Holds the identifier, company and registration date that the two copy methods move between
     * widgets and record.
     */
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchEntityFrame pnlEvento;
    private AutoCompleteSearchEntityFrame pnlTabelaProcesso;
    private ContatoTextField txtDescricao;
    private ContatoDateTextField txtFinalValidade;
    private ContatoDateTextField txtInicioValidade;
    // End of variables declaration//GEN-END:variables
}
