/*
 * Modal dialog that collects a date range plus company and fiscal printer ranges, then asks the
 * ReducaoZ service to recalculate entries over them. showDialog builds and shows the dialog, and
 * it reports through the static processado flag whether the service call completed. Recalcular
 * first validates the dates on the event thread. It then hands recalcularLancamentos to
 * ThreadExecuteWithWait, which builds a CoreRequestContext from the fields and runs the service
 * operation "recalcularLancamentos". That job disposes the dialog when it ends, whether or not the
 * service threw ExceptionService. Cancelar disposes the dialog at once, so the flag stays FALSE.
 */
package mentor.gui.frame.cupomfiscal.reducaoz;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RecalcularLancamentosFrame extends JDialog implements ActionListener {

    /**
     * This flag is static, so it outlives a single dialog. showDialog resets it to FALSE before
     * each dialog is shown; the worker thread sets it and showDialog reads it on the event thread.
     */
    private static volatile Boolean processado = Boolean.FALSE;
    
    private ContatoButton btnCancelar;
    private ContatoButton btnRecalcular;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoPanel pnlControls;
    private ContatoPanel pnlDatasReducaoZ;
    private RangeEntityFinderFrame rangeEntityEmpresa;
    private RangeEntityFinderFrame rangeEntityImpressoraFiscal;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first: initListeners and initDAOs use the buttons and range finders
     * it creates, and would hit null fields if the order changed.
     */
    public RecalcularLancamentosFrame(JFrame frame, Boolean modal) {
        super(frame, modal);
        initComponents();
        initListeners();
        initDAOs();
    }
    
    private void initComponents() {
        pnlDatasReducaoZ = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        rangeEntityEmpresa = new RangeEntityFinderFrame();
        rangeEntityImpressoraFiscal = new RangeEntityFinderFrame();
        pnlControls = new ContatoPanel();
        btnRecalcular = new ContatoButton();
        btnCancelar = new ContatoButton();

        // The dates panel goes in with default constraints. The company range, printer range and
        // button panel follow in column 0 at gridy 2, 4 and 5, so they stack under it in that
        // order.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        pnlDatasReducaoZ.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // Maximum, minimum and preferred sizes are all 652x50, so the layout keeps the panel at
        // that fixed size and does not stretch or shrink it.
        pnlDatasReducaoZ.setMaximumSize(new java.awt.Dimension(652, 50));
        pnlDatasReducaoZ.setMinimumSize(new java.awt.Dimension(652, 50));
        pnlDatasReducaoZ.setPreferredSize(new java.awt.Dimension(652, 50));

        lblDataInicial.setText("Data Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatasReducaoZ.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // The date fields sit at gridy 1, in columns 0 and 1, below their labels.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlDatasReducaoZ.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatasReducaoZ.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlDatasReducaoZ.add(txtDataFinal, gridBagConstraints);

        getContentPane().add(pnlDatasReducaoZ, new java.awt.GridBagConstraints());

        rangeEntityEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtrar Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(rangeEntityEmpresa, gridBagConstraints);

        rangeEntityImpressoraFiscal.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtrar Impressora Fiscal", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(rangeEntityImpressoraFiscal, gridBagConstraints);

        btnRecalcular.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnRecalcular.setText("Recalcular");
        // Both buttons use the same fixed 120x20 size. Recalcular is at column 0, and Cancelar is
        // at column 1 with a 5-pixel left gap.
        btnRecalcular.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRecalcular.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRecalcular.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlControls.add(btnRecalcular, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlControls.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(pnlControls, gridBagConstraints);
    }
    
    /**
     * The dialog is modal, so setVisible blocks until it is disposed. Recalcular disposes the
     * dialog only once the background work has ended, so the returned value tells whether it ran.
     */
    public static Boolean showDialog() {
        processado = Boolean.FALSE;
        RecalcularLancamentosFrame frame = new RecalcularLancamentosFrame(null, Boolean.TRUE);
        // The size is set as both the actual and the preferred size, 680x500, and
        // setLocationRelativeTo(null) centres the dialog on screen.
        Dimension size = new Dimension(680, 500);        
        frame.setSize(size);
        frame.setPreferredSize(size);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return processado;
    }
    
    private void initListeners() {
        btnRecalcular.addActionListener(this);
        btnCancelar.addActionListener(this);
    }
    
    private void initDAOs() {
        // Each range finder gets the DAO it searches: one for companies and one for fiscal
        // printers.
        rangeEntityEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        rangeEntityImpressoraFiscal.setBaseDAO(DAOFactory.getInstance().getDAOImpressoraFiscal());
    }
    
    /**
     * Checks run in order and stop at the first failure, showing one message: missing start date,
     * then missing end date, then an end date before the start date. Equal dates pass because
     * before is strict. For example, start on day 10 and end on day 9 fails, while day 10 and day
     * 10 passes.
     */
    private Boolean isValidBeforeProcess() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Favor informar a Data Inicial!");
            return Boolean.FALSE;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Favor informar a Data Final!");
            return Boolean.FALSE;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showInfo("Data Inicial não pode ser maior que Data Final!");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
    
    private void executeRecalcularLancamentos() {
        // execute runs on the wait helper's thread. dispose follows recalcularLancamentos even
        // after a caught ExceptionService, so showDialog unblocks in both cases.
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                recalcularLancamentos();
                dispose();
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Recalculando lancamentos das reduções Z...");
    }
    
    /**
     * The date fields are read on the worker thread while the dialog is still open behind the wait
     * screen; it is disposed when this returns.
     */
    private void recalcularLancamentos() {
        // The service reads its inputs by these attribute keys. The company and printer bounds are
        // passed as the finders hold them, without checks here.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        request.setAttribute("empresaInicial", rangeEntityEmpresa.getCurrentObjectInicial());
        request.setAttribute("empresaFinal", rangeEntityEmpresa.getCurrentObjectFinal());
        request.setAttribute("impressoraInicial", rangeEntityImpressoraFiscal.getCurrentObjectInicial());
        request.setAttribute("impressoraFinal", rangeEntityImpressoraFiscal.getCurrentObjectFinal());
        try {
            ServiceFactory.getServiceReducaoZ().execute(request, "recalcularLancamentos");
            // Reached only when execute returns without ExceptionService, so showDialog returns
            // TRUE only then. The field is volatile, so this worker-thread write is visible to the
            // event thread that reads it.
            processado = Boolean.TRUE;
        } catch (ExceptionService ex) {
            // On failure an error is shown and processado stays FALSE; the job still disposes the
            // dialog afterwards.
            DialogsHelper.showError("Erro ao recalcular Lancamentos!");
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRecalcular)) {
            if (isValidBeforeProcess()) {
                // The dialog is disposed by the background job once it ends, so the modal
                // showDialog call returns after the recalculation.
                executeRecalcularLancamentos();
            }
        } else if (e.getSource().equals(btnCancelar)) {
            // Cancel closes the dialog without running the service, so showDialog returns the
            // FALSE it set at the start.
            dispose();
        }
    }
}
