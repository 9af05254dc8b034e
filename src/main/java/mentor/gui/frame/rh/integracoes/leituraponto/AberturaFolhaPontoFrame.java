/*
 * Drives a screen that builds a time-sheet opening record (LeituraArquivoPonto) for one payroll
 * period. afterShow fills the period combo with the logged company's active periods. The process
 * button then calls the service method "criarPontoFolha" on a wait-dialog worker and adds the
 * returned entries to tblPontos. screenToCurrentObject gathers the header, the period and the
 * table rows into a new record and links each row back to it, and currentObjectToScreen does the
 * reverse for a loaded record. The single menu option sends the current record to
 * "reprocessarPontoFolha" and clears the screen when the run has no errors.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import com.touchcomp.basementor.model.vo.LeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServicePeriodoFolhaPagamento;
import com.touchcomp.touchvomodel.VOProcessResult;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.integracoes.leituraponto.model.AberturaPontoColumnModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.AberturaPontoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AberturaFolhaPontoFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the update timestamp of the loaded record, so that screenToCurrentObject can copy it
     * onto the new object it builds.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnProcessarPonto;
    private ContatoComboBox cmbPeriodoFolha;
    private ContatoLabel contatoLabel1;
    private ContatoTable contatoTable1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblPontos;

    /**
     * initTable has to run after initComponents, because it replaces the placeholder model of
     * tblPontos, which only exists once initComponents has created it.
     */
    public AberturaFolhaPontoFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        contatoTable1 = new ContatoTable();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        btnProcessarPonto = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        cmbPeriodoFolha = new ContatoComboBox();
        jScrollPane2 = new JScrollPane();
        tblPontos = new ContatoTable();

        contatoTable1.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(contatoTable1);

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);


        btnProcessarPonto.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnProcessarPonto.setText("Processar Informacao");

        btnProcessarPonto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcessarPontoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(btnProcessarPonto, gridBagConstraints);

        contatoLabel1.setText("Periodo Ponto");

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(cmbPeriodoFolha, gridBagConstraints);

        // This four-column placeholder model is replaced by AberturaPontoTableModel in initTable.
        tblPontos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPontos);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        // The fill setting and the weights of 1.0 let the table's scroll pane take up all the
        // extra width and height of the panel.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    private void btnProcessarPontoActionPerformed(ActionEvent evt) {
        preencherInformacoes();

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the screen keeps whatever it already shows.
        if (currentObject != null) {
            LeituraArquivoPonto vo = (LeituraArquivoPonto) currentObject;
            // The id is copied only when it is positive, so a record that was never saved leaves
            // the header id blank.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());

            cmbPeriodoFolha.setSelectedItem(vo.getPeriodo());

            dataAtualizacao = vo.getDataAtualizacao();

            // Loads the record's collaborator time entries into the table, which uses the
            // AberturaPontoTableModel set in initTable.
            tblPontos.addRows(vo.getPontoColaborador(), false);

            cmbPeriodoFolha.setSelectedItem(vo.getPeriodo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a fresh object and never edits the existing one, so only the fields set
        // below and the saved dataAtualizacao are carried over.
        LeituraArquivoPonto vo = new LeituraArquivoPonto();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setPontoColaborador(tblPontos.getObjects());
        // Each child entry gets a reference back to the new parent record, so every row points at
        // the object being saved. An empty table skips the loop.
        for (PontoColaborador pontoColaborador : vo.getPontoColaborador()) {
            pontoColaborador.setLeituraArquivoPonto(vo);
        }

        // The cast accepts null, so with no period selected the record is built with a null
        // period.
        vo.setPeriodo((PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());

        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLeituraArquivoPonto();
    }

    @Override
    public void getFirstFocus() {
        cmbPeriodoFolha.requestFocus();

    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The combo model is replaced with the active periods of the logged company, so any
        // earlier selection is lost.
        ServicePeriodoFolhaPagamento service = this.getBean(ServicePeriodoFolhaPagamento.class);
        List<PeriodoFolhaPagamento> periodos = service.getByEmpresaAtivos(StaticObjects.getLogedEmpresa());
        cmbPeriodoFolha.setModel(new DefaultComboBoxModel(periodos.toArray()));
    }

    private void preencherInformacoes() {
        // The work runs through ThreadExecuteWithWait while a wait message is shown. The
        // validation and dialogs below are called from inside that worker.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {

                    // Stops before any service call when no period is chosen, and leaves the table
                    // as it is.
                    if (cmbPeriodoFolha.getSelectedItem() == null) {
                        DialogsHelper.showInfo("Informe o Periodo da Folha");
                        return;
                    }

                    CoreRequestContext r = new CoreRequestContext();

                    // The service reads these attribute keys by name, so they must match what
                    // "criarPontoFolha" expects.
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("periodoFolha", cmbPeriodoFolha.getSelectedItem());
                    r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                    r.setAttribute("opcoesIntegracaoPonto", StaticObjects.getOpcoesIntegracaoPonto());

                    List pontos = (List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(r, "criarPontoFolha");

                    // The returned list is added to the table. If the service throws, the table is
                    // left unchanged and the message is shown.
                    tblPontos.addRows(pontos, false);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando a Abertura do Ponto...!");
    }

    private void initTable() {
        tblPontos.setModel(new AberturaPontoTableModel(new ArrayList()));
        tblPontos.setColumnModel(new AberturaPontoColumnModel());
        tblPontos.setAutoKeyEventListener(true);
        tblPontos.setReadWrite();
    }

    @Override
    public List getOptions() {
        // Offers one option, with id 1, which processOption sends to the reprocessing routine.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Reprocessar Ponto");
        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerReprocessamento();
        }
    }

    private void gerReprocessamentoPonto() {
        try {
            // Reprocessing runs only when getCurrentState() returns 0. In any other state the user
            // is told the state is invalid and nothing is sent.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            // The object sent is currentObject as it stands, so it is the loaded record unless
            // screenToCurrentObject has replaced it.
            r.setAttribute("abertura", currentObject);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            r.setAttribute("opcoesIntegracaoPonto", StaticObjects.getOpcoesIntegracaoPonto());

            VOProcessResult res = (VOProcessResult) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(r, "reprocessarPontoFolha");

            // An error result shows its text and returns, so the screen keeps its data.
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Erros no reprocessamento do ponto: " + res.toString(), "Erro");
                return;
            } else if (res.hasSuccess()) {
                DialogsHelper.showBigInfo("Integração realizada. Colaboradores inseridos: " + res.toString());
            } else {
                DialogsHelper.showInfo("Integração de ponto realizada e dados replicados.");
            }

            // This success message and the screen clear run only when the result has no errors.
            DialogsHelper.showInfo("Ponto Reprocessado com sucesso!");
            // Clears the screen after a reprocessing run with no errors.
            super.clearScreen();

        } catch (ExceptionService ex) {
            // Service failures are logged and shown, and the screen is not cleared.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void gerReprocessamento() {
        // Runs gerReprocessamentoPonto on the wait worker, so the service call does not block the
        // caller while the message is shown.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                gerReprocessamentoPonto();
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando o Reprocessamento do Ponto...!");
    }

}
