/*
 * Shows a small modal dialog that collects a validity start date, an optional end date and a
 * Produção or Produção Restrita choice. It then asks the ServiceReinfPreEvento bean to create
 * alteration or rectification pre-events for the object the dialog was opened with. Callers go
 * through showPanelAlteracaoEventos, which builds the dialog around that object and blocks until
 * it closes. The Gerar Evento button runs gerarEvento, which validates the inputs in a fixed order
 * and calls the service with the logged-in user. gerarEvento disposes the dialog on success or on
 * a not-found error, while Cancelar only disposes it.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class EventosAlteracaoReinfPanel extends JDialog {

    /**
     * The event object handed to the service. It is set once by the constructor and checked for
     * null in gerarEvento before any service call.
     */
    Object objeto;
    private static final TLogger logger = TLogger.get(EventosAlteracaoReinfPanel.class);
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;
    private ContatoDateTextField txtFinalValidade;
    private ContatoDateTextField txtInicioValidade;

    /**
     * Private, so instances come only from showPanelAlteracaoEventos. The modal flag is reused as
     * the initial Produção selection, and the only caller passes true, so Produção starts
     * selected.
     */
    private EventosAlteracaoReinfPanel(java.awt.Frame parent, boolean modal, Object evento) {
        super(parent, modal);
        initComponents();
        rdbProducao.setSelected(modal);
        objeto = evento;
    }

    /**
     * Builds a two-column GridBagLayout on the content pane, with column 0 on the left. Row 1
     * holds the labels, row 2 the start and end date fields, row 3 the two radio buttons and row 4
     * the action buttons.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtInicioValidade = new contato.swing.ContatoDateTextField();
        txtFinalValidade = new contato.swing.ContatoDateTextField();
        contatoButton1 = new contato.swing.ContatoButton();
        contatoButton2 = new contato.swing.ContatoButton();
        rdbProducao = new contato.swing.ContatoRadioButton();
        rdbProducaoRestrita = new contato.swing.ContatoRadioButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Inicio Validade");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtInicioValidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtFinalValidade, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Gerar Evento");
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoButton2, gridBagConstraints);

        // Both radio buttons share contatoButtonGroup1, so selecting one clears the other.
        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(rdbProducao, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(rdbProducaoRestrita, gridBagConstraints);
    }

    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        fecharPanel();
    }                                              

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        gerarEvento();
    }                                              

    public static boolean showPanelAlteracaoEventos(Object evento) {
        // The owner is null (Swing's shared hidden frame), so the dialog is not tied to any open
        // window.
        // setLocationRelativeTo(null) centres it on the screen.
        EventosAlteracaoReinfPanel dialog = new EventosAlteracaoReinfPanel(null, true, evento);
        dialog.setSize(300, 200);
        dialog.setLocationRelativeTo(null);
        // Because the dialog is modal, this call does not return until the dialog is disposed by
        // one of the buttons or closed by the user.
        dialog.setVisible(true);
        // The result is true in every case: whether an event was created, validation failed or
        // Cancelar was pressed.
        return true;
    }

    private void fecharPanel() {
        this.dispose();
    }

    /**
     * Checks run in this order. A missing start date or a missing type keeps the dialog open so
     * the user can correct it. A null objeto closes the dialog, since nothing typed in it can
     * supply the object.
     */
    private void gerarEvento() {
        try {
            if (txtInicioValidade.getCurrentDate() == null) {
                DialogsHelper.showError("Inicio da Validade Obrigatorio");
                return;
            }
            if (objeto == null) {
                DialogsHelper.showError("Evento não informado");
                this.dispose();
                return;
            }
            String tipo = null;
            if ((!rdbProducao.isSelected()) && (!rdbProducaoRestrita.isSelected())) {
                DialogsHelper.showError("Selecione o Tipo de Evento, Produção Restrita ou Produção");
                return;
            }
            // Produção maps to the string "1" and Produção Restrita to "2". That string is the
            // tipo argument the service receives.
            if (rdbProducao.isSelected()) {
                tipo = "1";
            } else {
                tipo = "2";
            }

            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // The end date is passed even when its field is empty, because only the start date is
            // required here. The user comes from StaticObjects at the moment of the click.
            service.criarPreEventosAlteracaoRetificacao(objeto, StaticObjects.getUsuario(), tipo, txtInicioValidade.getCurrentDate(), txtFinalValidade.getCurrentDate());
            // On success the dialog closes, and the message tells the user to search for the
            // record again to see the new event.
            DialogsHelper.showInfo("Evento de Alteração criado com Sucesso! Pesquise o Registro novamente.");
            this.dispose();
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }
}
