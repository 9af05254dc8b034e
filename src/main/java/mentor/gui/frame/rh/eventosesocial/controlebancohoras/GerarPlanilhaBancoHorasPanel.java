/*
 * A modal dialog that collects what is needed to export a bank-hours control record to a
 * spreadsheet and hands it to the period-opening service. The modal constructor fills the events
 * table with two rows: the company's negative and positive bank-hours events. The user can then
 * pick a department and press Confirmar. Confirming asks, in order, for a save location and for
 * one of the stored spreadsheet templates. It then puts the control record, the edited table rows,
 * the target directory, the template and the department into one request context and runs the
 * service. The static entry point blocks until the dialog closes and reports whether generation
 * finished.
 */
package mentor.gui.frame.rh.eventosesocial.controlebancohoras;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ControleBancoHorasFolha;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.EventoColumnModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.EventoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GerarPlanilhaBancoHorasPanel extends JDialog implements ActionListener {

    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    private AutoCompleteSearchEntityFrame pnlDepartamento;
    private ContatoTable tblEventos;

    /**
     * Builds the layout and points the department finder at the department DAO, but it neither
     * loads the event rows nor registers this dialog as the button's listener; those steps happen
     * only in the three-argument constructor.
     */
    public GerarPlanilhaBancoHorasPanel() {
        initComponents();
        pnlDepartamento.getLblCustom().setText("Departamento");
        pnlDepartamento.setBaseDAO(CoreDAOFactory.getInstance().getDAODepartamentoColaborador());
    }

    /**
     * Lays everything out on one GridBagLayout column: the events table at row 5, the department
     * finder at row 6 and the button panel at row 7, whose weighty of 1.0 takes up any spare
     * vertical space.
     */
    private void initComponents() {

        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        pnlDepartamento = new AutoCompleteSearchEntityFrame();

        getContentPane().setLayout(new GridBagLayout());

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(105, 20));
        btnConfirmar.setMinimumSize(new Dimension(105, 20));
        btnConfirmar.setPreferredSize(new Dimension(105, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 250));
        jScrollPane1.setPreferredSize(new Dimension(400, 250));

        tblEventos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        getContentPane().add(pnlDepartamento, gridBagConstraints);

    }

    /**
     * Set to true only as the last step of gerarPlanilhaEventos, after the service call returns,
     * and read by showPlanilhaEventos once the dialog has closed.
     */
    Boolean sucess = false;
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * The record being exported; its apuração period becomes both the start and the end date of
     * the request.
     */
    ControleBancoHorasFolha vo;

    /**
     * setVisible blocks because the dialog is modal, so the temporary owner frame is disposed and
     * the flag is read only after the dialog has gone. The result is false when the user closes
     * the window without a successful generation.
     */
    public static Boolean showPlanilhaEventos(ControleBancoHorasFolha vo) {
        JFrame owner = new JFrame();
        GerarPlanilhaBancoHorasPanel cc = new GerarPlanilhaBancoHorasPanel(owner, true, vo);
        cc.setSize(800, 500);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return cc.sucess;
    }

    private void initTable() {
        tblEventos.setModel(new EventoTableModel(null));
        tblEventos.setColumnModel(new EventoColumnModel());
        tblEventos.setReadWrite();
    }

    /**
     * initTable must run before addRows so that the event maps go into an EventoTableModel rather
     * than into the initial DefaultTableModel. The flag is reset after loading, so a new dialog
     * always starts unconfirmed.
     */
    public GerarPlanilhaBancoHorasPanel(java.awt.Frame parent, boolean modal, final ControleBancoHorasFolha vo) {
        super(parent, modal);
        initComponents();
        initTable();
        this.vo = vo;
        btnConfirmar.addActionListener(this);
        tblEventos.clearTable();
        tblEventos.addRows(getEventos(), false);
        sucess = false;
        pnlDepartamento.getLblCustom().setText("Departamento");
        pnlDepartamento.setBaseDAO(CoreDAOFactory.getInstance().getDAODepartamentoColaborador());
    }


    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        }
    }

    /**
     * A step the user cancels leaves sucess false and returns quietly with the dialog still open.
     * A service failure is logged and shown, and the dialog also stays open, so the user can
     * retry.
     */
    private void confirmarTransacao() {
        try {
            gerarPlanilhaEventos();
            if (!sucess) {
                return;
            }
            DialogsHelper.showInfo("Planilha gerada com sucesso!");
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void gerarPlanilhaEventos() throws ExceptionService {
        // The suggested name fills the save dialog, but only the chosen file's parent directory is
        // passed on to the service.
        File diretorio = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PLANILHA_EVENTOS.xls");
        if (diretorio == null) {
            DialogsHelper.showWarning("Primeiro, selecione um diretório para salvar os arquivos!");
            return;
        }
        // Every stored template is offered; with none on record the export stops before anything
        // is sent.
        List modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos());
        if (modelos.isEmpty()) {
            DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
            return;
        }
        // A null result means the user dismissed the selection dialog without choosing a template.
        ConfPlanilhaExcelEventos conf = (ConfPlanilhaExcelEventos) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
        if (conf == null) {
            DialogsHelper.showInfo("Selecione um modelo de planilha");
            return;
        }

        // The rows are read at confirm time, so any values the user edited in the table are the
        // ones sent.
        List<HashMap> eventos = tblEventos.getObjects();
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("controleBanco", vo);
        cq.setAttribute("eventos", eventos);
        cq.setAttribute("diretorio", diretorio.getParent());
        cq.setAttribute("modeloPlanilha", conf);
        cq.setAttribute("dataAberturaInicial", vo.getPeriodoApuracao());
        cq.setAttribute("dataAberturaFinal", vo.getPeriodoApuracao());
        cq.setAttribute("nomeCentroCusto", "Planilha");
        // Passes whatever the finder holds at that moment, which is the department the user
        // selected, if any.
        cq.setAttribute("departamento", pnlDepartamento.getCurrentObject());
        // If execute throws, the next line is skipped and sucess stays false.
        CoreServiceFactory.getServiceAberturaPeriodo().execute(cq, "gerarPlanilhasControleBancoHoras");
        sucess = true;
    }

    /**
     * Builds the initial table rows as maps keyed by the EventoTableModel fields: first the
     * negative event, then the positive one, both taken from the company's RH configuration and
     * both with a reference value of 2 stored as a short.
     */
    private List getEventos() {
        List lista = new ArrayList();
        HashMap h;

        h = new HashMap();
        h.put("tipoCalculoEvento", StaticObjects.getEmpresaRh().getEventoBHNegativo());
        h.put("valorReferencia", (short) 2);
        lista.add(h);

        h = new HashMap();
        h.put("tipoCalculoEvento", StaticObjects.getEmpresaRh().getEventoBHPositivo());
        h.put("valorReferencia", (short) 2);
        lista.add(h);
        return lista;
    }

}
