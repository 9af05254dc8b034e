/*
 * Modal dialog that runs a server-side validation of BI definitions and keeps a pass/fail code.
 * showDialog builds the dialog at the main window's maximum on-screen size and blocks while it is
 * visible, then returns the status field. Pressing the button starts a new thread that clears the
 * text area and passes it, with the logged company and user, to the BI service operation
 * validarBIsRepositorio. The thread sets status to ERRO when the returned list has entries and to
 * OK when it is empty; a service exception is logged, shown as an error and resets status to -1.
 */
package mentor.gui.frame.controleinterno.suiteversao.auxiliar;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.touchvomodel.temp.DTOSuiteVersaoQueryTest;

import contato.swing.ContatoButton;
import contato.swing.ContatoTextArea;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class TestarBIsFrame extends JDialog implements ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Starts at -1, the same value as ERRO, so a dialog closed before any test completes reports
     * failure; the worker thread overwrites it.
     */
    private int status = -1;
    public static final int ERRO = -1;
    public static final int OK = 1;

    /**
     * initComponents must run first because it creates btnIniciarTestes; adding the listener
     * before that would hit a null field.
     */
    public TestarBIsFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnIniciarTestes.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        txtProblemasEncontrados = new ContatoTextArea();
        btnIniciarTestes = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        txtProblemasEncontrados.setColumns(20);
        txtProblemasEncontrados.setEditable(false);
        txtProblemasEncontrados.setRows(5);
        jScrollPane1.setViewportView(txtProblemasEncontrados);

        // The scroll pane is the only cell with weight and BOTH fill, so it takes all extra space
        // when the dialog grows; the button uses default constraints and keeps its preferred size.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 160;
        gridBagConstraints.ipady = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnIniciarTestes.setText("Iniciar Testes");
        getContentPane().add(btnIniciarTestes, new GridBagConstraints());

        pack();
    }
    // </editor-fold>//GEN-END:initComponents

    public static int showDialog() {
        // The dialog is modal, so setVisible(true) blocks until it is closed and status is read
        // only after that.
        TestarBIsFrame suite = new TestarBIsFrame(MainFrame.getInstance(), true);
        suite.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        suite.setLocationRelativeTo(null);
        suite.setVisible(true);
        return suite.status;
    }    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnIniciarTestes;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTextArea txtProblemasEncontrados;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        // The validation runs on a new thread so the event thread is not blocked while the service
        // works; each click starts another thread.
        new Thread() {

            @Override
            public void run() {
                testarClassesBD();
            }
        }.start();
    }

    private void testarClassesBD() {
        try {
            txtProblemasEncontrados.clear();
            CoreRequestContext cq = new CoreRequestContext();
            // The on-screen text area itself goes into the request context under the key txtLog,
            // alongside the company and user.
            cq.setAttribute("txtLog", txtProblemasEncontrados);
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            List<DTOSuiteVersaoQueryTest> found = (List) ServiceFactory.getServiceBusinessIntelligence().execute(cq, "validarBIsRepositorio");
            // Any entry in the result means a problem was found: two entries give ERRO, an empty
            // list gives OK. The information message that follows is shown in both cases.
            if (found.size() > 0) {
                status = ERRO;
            } else {
                status = OK;
            }
            DialogsHelper.showInfo("Teste finalizado com sucesso.");
        } catch (ExceptionService ex) {
            // On a service failure the exception is logged, its message is appended to the error
            // text, and status returns to -1.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possivel validar os dados." + ex.getMessage());
            status = -1;
        }
    }

}
