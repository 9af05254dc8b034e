/*
 * A modal dialog that asks for a start date and an end date and then updates the baixa accounts of
 * a company group over that interval. Atualizar first checks that both dates are filled. It then
 * registers a task with the main frame that calls the group baixa service with the group, both
 * dates and the global management options, and the dialog closes right after. The task reports the
 * outcome itself: an info message on success, a warning when nothing is found, and an error
 * message with logging on failure.
 */
package mentor.gui.frame.financeiro.baixatitulo.atualizarcontasbaixa;

import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.baixatitulo.ServiceGrupoBaixaTituloImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

public class AtualizarContasBaixasFrame extends JDialog {

    private static final TLogger logger = TLogger.get(AtualizarContasBaixasFrame.class);

    EmpresaFinanceiro empresaFinanceiro;
    /**
     * The group handed to the service as the one whose baixas are updated.
     */
    GrupoEmpresa grupoEmpresa;

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public AtualizarContasBaixasFrame(EmpresaFinanceiro ef, GrupoEmpresa ge) {
        initComponents();
        empresaFinanceiro = ef;
        grupoEmpresa = ge;
    }

    /**
     * Because the dialog is modal, this blocks until the dialog is disposed. It then returns true
     * in every case, whether an update was started, cancelled or the window was closed.
     */
    public static Object showDialog(EmpresaFinanceiro ef, GrupoEmpresa ge) {
        AtualizarContasBaixasFrame dialog = new AtualizarContasBaixasFrame(ef, ge);
        dialog.setSize(450, 250);
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);
        dialog.setVisible(true);
        return true;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        getContentPane().setLayout(new GridBagLayout());

        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // throws NullPointerException. Both icons must therefore be packaged under /images.
        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnSalvarItem.setText("Atualizar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        // The button panel sits in row 3 with all the spare space through its weights. PAGE_START
        // keeps the buttons at the top of that space, just below the dates. Both panels span 23
        // columns, so they share the same horizontal span.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel2.add(contatoLabel2, new GridBagConstraints());

        // The date fields go in row 1, under their labels: the initial date at column 0 and the
        // final date at column 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        getContentPane().add(contatoPanel2, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        atualizarContas();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    private void atualizarContas() {
        // Nothing runs unless both dates pass validation. On failure the dialog stays open so the
        // user can correct it.
        if (isValidBefore()) {
            updateConta();
        }
    }

    public void cancelAction() {
        dispose();
    }

    private void updateConta() {
        // The task is registered under this class's name with a progress text. cancelAction
        // follows the registration, so the dialog closes once registration returns, and the
        // outcome is reported by the task's own messages.
        MainFrame.getInstance().registerStartMentorRunnable(new MentorRunnable(getClass().getCanonicalName(), "Atualizando Conta Baixas") {
            @Override
            public void run() {
                try {
                    ServiceGrupoBaixaTituloImpl service =
                            Context.get(ServiceGrupoBaixaTituloImpl.class);
                    // Both dates are read from the fields inside the task, together with the
                    // global options from StaticObjects.
                    Boolean sucesso = service.updateContasBaixasPorIntervaloDeDatas(
                            grupoEmpresa,
                            txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(),
                            StaticObjects.getOpcoesGerenciais());
                    // sucesso is unboxed here. A null result would throw NullPointerException,
                    // which the catch turns into an error message like any other failure.
                    if (sucesso) {
                        DialogsHelper.showInfo("Baixas Atualizadas!");
                    } else {
                        DialogsHelper.showWarning("Nenhuma Baixa Encontrada!");
                    }
                } catch (Exception ex) {
                    // Any exception from the service is shown with its message and then logged at
                    // SEVERE.
                    DialogsHelper.showError(ex.getMessage());
                    Logger.getLogger(BaixaTituloFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        cancelAction();
    }

    /**
     * Checks the initial date first and then the final date, stopping at the first missing one, so
     * each click shows at most one error.
     */
    private boolean isValidBefore() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return false;
        }
        return true;
    }
}
