/*
 * Swing panel for creating and editing an ApuracaoCustoProvisao record, which holds a header, a
 * period and a table of monthly cost items per collaborator. The constructor builds the widgets,
 * wires the button and then installs the real table model, in that order. currentObjectToScreen
 * and screenToCurrentObject copy values between the record and the widgets, and getDAO names the
 * DAO used to persist it. Pressing the button checks that a period is set, then runs a service
 * call under a wait dialog. The items that call returns are added to the table, where they are
 * later saved as the record's items.
 */
package mentor.gui.frame.rh.provisao;

import com.touchcomp.basementor.model.vo.ApuracaoCustoProvisao;
import com.touchcomp.basementor.model.vo.ItemCustoMensalColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.provisao.model.CustoMensalColumnModel;
import mentor.gui.frame.rh.provisao.model.CustoMensalTableModel;
import mentor.gui.frame.rh.provisao.relatorio.ListagemCustoMensal;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ApuracaoCustoProvisaoFrame extends BasePanel implements ActionListener{

    /**
     * Used only to record ExceptionService failures raised by the cost calculation.
     */
    private TLogger logger = TLogger.get(this.getClass());
    
    /**
     * The last-update timestamp has no widget, so it is kept here from the loaded record and
     * written back unchanged by screenToCurrentObject; clearScreen sets it to null for a new
     * record.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPreencherDados;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane6;
    private ContatoTable tblItensCustosMensais;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * initTableCustoMensal must run after initComponents because it replaces the model on the
     * table created there, and initEvents needs the button to exist.
     */
    public ApuracaoCustoProvisaoFrame() {
        initComponents();
        initEvents();
        initTableCustoMensal();
    }

    /**
     * Grid rows on the panel: label 1, period field 2, button 3, tabbed pane 5; the header is
     * added first with default constraints.
     */
    private void initComponents() {

        cabecalho = new mentor.gui.components.swing.ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblItensCustosMensais = new contato.swing.ContatoTable();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtPeriodo = new contato.swing.ContatoPeriodTextField();
        btnPreencherDados = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cabecalho, gridBagConstraints);

        jScrollPane6.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane6.setPreferredSize(new java.awt.Dimension(700, 292));

        // Placeholder 4x4 model; initTableCustoMensal replaces it when the panel is built.
        tblItensCustosMensais.setModel(new javax.swing.table.DefaultTableModel(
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
        tblItensCustosMensais.setMaximumSize(new java.awt.Dimension(300, 64));
        tblItensCustosMensais.setMinimumSize(new java.awt.Dimension(300, 64));
        tblItensCustosMensais.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane6.setViewportView(tblItensCustosMensais);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Custo Por Colaborador", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        // Icon comes from the shared image provider rather than a resource path.
        btnPreencherDados.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnPreencherDados.setText("Apurar Custos Mensais");
        btnPreencherDados.setMaximumSize(new java.awt.Dimension(180, 20));
        btnPreencherDados.setMinimumSize(new java.awt.Dimension(180, 20));
        btnPreencherDados.setPreferredSize(new java.awt.Dimension(180, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(btnPreencherDados, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left untouched.
        if (currentObject != null) {
            ApuracaoCustoProvisao vo = (ApuracaoCustoProvisao) currentObject;
            // A null or zero identifier means the record is not saved yet, so the header
            // identifier is not overwritten.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The record holds one date for the period, the final date written by
            // screenToCurrentObject, and it is handed back to the period field here.
            txtPeriodo.setPeriod(vo.getPeriodo());
            // Fills the table with the items stored on the record.
            tblItensCustosMensais.addRows(vo.getItensCusto(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call, so the record carries only the values the
        // screen holds at that moment.
        ApuracaoCustoProvisao vo = new ApuracaoCustoProvisao();
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        // The company is always the logged-in company, whatever the header shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // Only the final date of the chosen period is kept, for example the last day of the month
        // picked.
        vo.setPeriodo(txtPeriodo.getFinalDate());
        vo.setItensCusto(tblItensCustosMensais.getObjects());
        // Each table item gets a back reference to the new parent record, so the items point to
        // the instance that will be saved.
        for (ItemCustoMensalColaborador item : vo.getItensCusto()) {
            item.setApuracaoCusto(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoCustoProvisao();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the calculation button is handled; events from any other source do nothing.
        if (btnPreencherDados.equals(e.getSource())) {
            preencherDados();
        }
    }

    private void preencherDados() {
        // Without a period there are no dates to send, so the user is told and no service call is
        // made.
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o periodo.");
            return;
        }
        // The calculation runs inside ExecuteWithWait so a wait dialog stays up while the service
        // works; the message is changed before the call starts.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                ThreadExecuteWithWait.setMessage("Calculando Custos Mensais Por Colaborador");
                calcularCustoMensalColaborador();
            }
        };
        // The second argument is the first message shown, warning that the operation can take
        // minutes.
        ThreadExecuteWithWait.execute(e, "Gerando Provisão e Custos... Está operação pode demorar alguns minutos!");
    }

    private void calcularCustoMensalColaborador() {
        try {
            // The period bounds and both companies travel as named attributes of the request
            // context given to the service operation.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());

            // The operation name selects the work inside the provisioning service, and the result
            // is taken as a raw List of items.
            List itensCustosMensais = (List) ServiceFactory.getServiceApuracaoProvisaoCusto().execute(r, "apuracaoCustoPorColaborador");
            // The returned items are added to the table.
            tblItensCustosMensais.addRows(itensCustosMensais, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initEvents() {
        btnPreencherDados.addActionListener(this);
    }

    /**
     * Typed model that starts with an empty list, with its own column model; setReadWrite lets the
     * user edit rows after the calculation.
     */
    private void initTableCustoMensal() {
        tblItensCustosMensais.setModel(new CustoMensalTableModel(new ArrayList<ItemCustoMensalColaborador>()));
        tblItensCustosMensais.setAutoKeyEventListener(true);
        tblItensCustosMensais.setReadWrite();
        tblItensCustosMensais.setColumnModel(new CustoMensalColumnModel());
    }

    @Override
    public void clearScreen() {
        // After the base clear, the header defaults to today's date and the logged-in company, and
        // the hidden timestamp is dropped so a new record does not inherit the old one.
        super.clearScreen();
        cabecalho.setDataCadastro(new Date());
        cabecalho.setEmpresa(StaticObjects.getLogedEmpresa());
        dataAtualizacao = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only delegates to the base confirmation.
        super.confirmAction();
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the monthly cost listing panel, centred on screen
        // because the location is relative to null.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Apuracao Custo Mensal", new ListagemCustoMensal());
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }
}
