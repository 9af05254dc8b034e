/*
 * Modal dialog that looks up CTes by NF number for the logged company and hands back the rows the
 * user selects. showDialog opens it and blocks until it is disposed. The search button runs
 * UtilCte.getCtePorNumeroNota through a wait task and adds the results to the table. The OK button
 * stores the table's selected objects in cte and disposes the dialog. Closing it any other way
 * makes showDialog return the empty list the field starts with.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.transportador.cte.model.PesquisaCteNumeroNotaColumnModel;
import mentor.gui.frame.transportador.cte.model.PesquisaCteNumeroNotaTableModel;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;

public class PesquisarCteNumeroNotaFrame extends JDialog {

    public PesquisarCteNumeroNotaFrame() {
        // initTable must run after initComponents, replacing the placeholder model installed there
        // with the CTe table and column models.
        initComponents();
        initTable();
    }
    /**
     * Field initialisers run before the constructor body, so cte is an empty list from the start,
     * and showDialog returns it unchanged when no selection is confirmed.
     */
    private List cte = new ArrayList();
    private static final TLogger logger = TLogger.get(PesquisarCteNumeroNotaFrame.class);
    private ContatoButton btnOk;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblCtes;
    private ContatoIntegerTextField txtNumeroNota;

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtNumeroNota = new ContatoIntegerTextField();
        contatoButton1 = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblCtes = new ContatoTable();
        btnOk = new ContatoButton();

        // Closing through the window frame disposes the dialog without touching cte.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Nº NF");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 68, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 68, 0, 0);
        getContentPane().add(txtNumeroNota, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        contatoButton1.setText("Pesquisar NF");
        contatoButton1.setMaximumSize(new java.awt.Dimension(110, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(200, 29));
        contatoButton1.setPreferredSize(new java.awt.Dimension(200, 29));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 0);
        getContentPane().add(contatoButton1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 157));

        // Placeholder four-column model; initTable replaces it.
        tblCtes.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblCtes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ctes selecionados");
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(btnOk, gridBagConstraints);

        pack();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        // Checked here so the wait task is not started for an empty field; the user gets a prompt
        // instead.
        if (txtNumeroNota.getInteger() != null) {
            pesquisarNotas();
        } else {
            DialogsHelper.showInfo("Informe o Nº da NF");
        }
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        getObjectsFromTable();
    }

    public static List showDialog() {
        PesquisarCteNumeroNotaFrame p = new PesquisarCteNumeroNotaFrame();
        p.setSize(500, 300);
        p.setLocationRelativeTo(null);
        // Modal plus setVisible(true) blocks this call until the dialog is disposed or closed, so
        // cte is read only after the user finishes.
        p.setModal(true);
        p.setVisible(true);
        return p.cte;
    }

    private void pesquisarNotas() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // The field is read again inside the task rather than captured when the button
                    // was pressed.
                    if (txtNumeroNota.getInteger() != null) {
                        // The logged company from StaticObjects is passed along with the number to
                        // the lookup.
                        tblCtes.addRows(UtilCte.getCtePorNumeroNota(txtNumeroNota.getInteger(), StaticObjects.getLogedEmpresa()), false);
                    } else {
                        DialogsHelper.showInfo("Primeiro, informe o Numero da Nota.");
                        txtNumeroNota.requestFocus();
                    }
                } catch (ExceptionService ex) {
                    // A service failure is logged with its stack trace and shown to the user; no
                    // rows are added for that search.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // The message is shown to the user while the task runs.
        ThreadExecuteWithWait.execute(e, "Pesquisando os Notas do Cte... Pode demorar alguns minutos!");
    }

    private void initTable() {
        tblCtes.setModel(new PesquisaCteNumeroNotaTableModel(new ArrayList()));
        tblCtes.setColumnModel(new PesquisaCteNumeroNotaColumnModel());
    }

    private void getObjectsFromTable() {
        // Replaces the initial empty list with the selection and disposes the dialog, which
        // releases the blocked showDialog call.
        cte = tblCtes.getSelectedObjects();
        dispose();
    }
}
