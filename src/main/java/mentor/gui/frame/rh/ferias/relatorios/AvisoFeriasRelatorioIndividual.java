/*
 * Dialog that builds vacation notices for collaborators chosen by hand rather than from the open
 * record. The user enters a period, and Adicionar opens a collaborator finder. The chosen
 * collaborators go to the vacation calculation service's "preencherFeriasColaborador" operation
 * together with the period. The FeriasColaborador objects it returns become table rows, each an
 * Object[] with the record first. On print, each row's record is attached to a new PeriodoFerias,
 * gets its leave end, return and notice dates, and is exported through RelatorioService. The
 * dialog closes once the export succeeds.
 */
package mentor.gui.frame.rh.ferias.relatorios;

import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.ferias.model.EscolhaColaboradorColumnModel;
import mentor.gui.frame.rh.ferias.model.EscolhaColaboradorTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

public class AvisoFeriasRelatorioIndividual extends javax.swing.JDialog implements PrintReportListener {

    private final TLogger logger = TLogger.get(AvisoFeriasRelatorioIndividual.class);

    /**
     * Captured at construction from the menu selection; isValidBeforePrint refuses to print while
     * it is null.
     */
    private Nodo nodo;
    Long id = null;

    /**
     * The order matters: initComponents creates the widgets, the listener needs printReportPanel1,
     * and initTable replaces the placeholder table model set in initComponents.
     */
    public AvisoFeriasRelatorioIndividual() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblFeriasColaborador = new contato.swing.ContatoTable();
        contatoButton1 = new contato.swing.ContatoButton();
        contatoButton2 = new contato.swing.ContatoButton();
        txtPeriodo = new contato.swing.ContatoPeriodTextField();
        contatoLabel16 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Grid rows top to bottom are: the period label (0), the period field (1), the two buttons
        // (2), the table spanning the full width (3) and the print panel container (4).
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 1;
        jPanel1.add(printReportPanel1, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.add(contatoPanel1, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(jPanel1, gridBagConstraints);

        // The table viewport has a fixed minimum and preferred size of 752 by 402 pixels, while
        // weights of 1.0 let it grow with the dialog.
        jScrollPane2.setMinimumSize(new java.awt.Dimension(752, 402));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(752, 402));

        // A placeholder model with four empty rows and no columns; initTable replaces it in the
        // constructor.
        tblFeriasColaborador.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{

                }
        ));
        tblFeriasColaborador.setToolTipText("Titulos ");
        tblFeriasColaborador.setReadWrite();
        jScrollPane2.setViewportView(tblFeriasColaborador);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 3);
        add(jScrollPane2, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        contatoButton1.setText("Adicionar");
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 10));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 10));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 10));
        // Adicionar is wired to adicionarColaborador.
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        contatoButton2.setText("Remover");
        contatoButton2.setMaximumSize(new java.awt.Dimension(130, 10));
        contatoButton2.setMinimumSize(new java.awt.Dimension(130, 10));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoButton2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // adicionarColaborador requires a period here; print and the table rows use its initial
        // date.
        add(txtPeriodo, gridBagConstraints);

        contatoLabel16.setText("Periodo");
        contatoLabel16.setMinimumSize(new java.awt.Dimension(100, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel16, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarColaborador();
    }

    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoButton contatoButton2;
    private contato.swing.ContatoLabel contatoLabel16;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private PrintReportPanel printReportPanel1;
    private contato.swing.ContatoTable tblFeriasColaborador;
    private contato.swing.ContatoPeriodTextField txtPeriodo;

    @Override
    public void print(String name, int op) {
        try {
            // Every print builds a new PeriodoFerias carrying the logged company and the initial
            // date of the entered period.
            PeriodoFerias p = new PeriodoFerias();
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setPeriodo(txtPeriodo.getInitialDate());
            for (Object object : tblFeriasColaborador.getObjects()) {
                // Each row is the Object[] built by convertFeriasColaboradorFinal, so index 0
                // holds the FeriasColaborador.
                Object[] ob = (Object[]) object;
                FeriasColaborador ferias = (FeriasColaborador) ob[0];
                // Linking each record back to p lets the report reach the company and period from
                // the record.
                ferias.setPeriodoFerias(p);
                // The gozo start date and day count must be non-null here. The minus one counts
                // the start day itself: if nextDays adds the given number of days, 30 days from
                // the 1st end on the 30th.
                ferias.setDataGozoFinal(DateUtil.nextDays(ferias.getDataGozoInicial(), ferias.getDiasGozoFerias().intValue() - 1));
                // The return date is the day after the final leave day, so the 31st in the example
                // above.
                ferias.setDataRetorno(DateUtil.nextDays(ferias.getDataGozoFinal(), 1));
                // The notice date is 30 days before the start of the leave.
                ferias.setDataAviso(DateUtil.nextDays(ferias.getDataGozoInicial(), -30));
                p.getFeriasColaborador().add(ferias);
            }
            RelatorioService.exportDataSource(getReport(), null, op, p);
            // The dialog is disposed only after a successful export; on an ExceptionService it
            // stays open with the rows intact.
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Requires at least one row before the other checks; the first check that fails shows its
        // message and blocks the print.
        if (tblFeriasColaborador.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione um Colaborador.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Checks the main window's body panel state, not this dialog's state; only state 0 allows
        // printing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Static check on the current menu selection: it needs a node whose single report is non-null
     * and not blank after trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    public String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_AVISO_FERIAS.jasper";
    }

    /**
     * Builds the dialog, sizes it to 1200 by 650, centers it on the screen and shows it, then sets
     * the title.
     */
    public static void showTipoCalculo() {
        AvisoFeriasRelatorioIndividual dialog = new AvisoFeriasRelatorioIndividual();
        dialog.setBounds(0, 0, 1200, 650);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.setTitle("Colaboradores Para Ferias");
    }

    private void initTable() {
        // Repainting after every cell edit makes the edited value appear in the table at once.
        tblFeriasColaborador.setModel(new EscolhaColaboradorTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {

                super.setValueAt(aValue, row, column);
                tblFeriasColaborador.repaint();
            }
        });
        tblFeriasColaborador.setColumnModel(new EscolhaColaboradorColumnModel(false));
        tblFeriasColaborador.setAutoKeyEventListener(true);
        tblFeriasColaborador.setReadWrite();
    }

    private void adicionarColaborador() {
        try {
            // Stops before the finder opens, because the service and the row builder both need the
            // period.
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo.");
                return;
            }
            // A null or empty selection from the finder leaves the table unchanged.
            List colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());
            if (colaboradores != null && !colaboradores.isEmpty()) {
                // The service receives the selected collaborators and the period as request
                // attributes and returns one list, which is cast without a check to
                // FeriasColaborador.
                List<FeriasColaborador> feriasColaboradores = (List<FeriasColaborador>) ServiceFactory.getServiceCalculoFerias().
                        execute(CoreRequestContext.newInstance()
                                .setAttribute("colaboradores", colaboradores).setAttribute("periodo", txtPeriodo.getPeriod()), "preencherFeriasColaborador");
                tblFeriasColaborador.addRows(convertFeriasColaboradorFinal(feriasColaboradores), true);

            }
        } catch (ExceptionService ex) {
            // ExceptionService from the finder or the service is logged, and its message is shown;
            // rows already in the table stay.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Wraps each record as {record, false, false, initial date of the period}. print reads only
     * index 0, so the record must stay first.
     */
    private List convertFeriasColaboradorFinal(List feriascolaboradores) {
        List result = new ArrayList();
        for (Object o : feriascolaboradores) {
            Object[] ob = {o, false, false, txtPeriodo.getInitialDate()};
            result.add(ob);
        }
        return result;
    }
}
