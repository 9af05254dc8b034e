/*
 * Shows a modal dialog that collects a validity start date, an optional end date and a production
 * or test-production choice. It then asks the eSocial exclusion service to generate an exclusion
 * event for the object it was opened with. panelExclusaoEventos creates the dialog, stores that
 * object in objeto and blocks while the dialog is shown. The Gerar Evento button runs gerarEvento,
 * which validates the inputs and packs them, with the logged-in user and company, into a
 * CoreRequestContext under fixed attribute names. It then invokes the service operation
 * gerarEventoExclusaoESocial by name, and the dialog closes on success, on a service error or on
 * Cancelar.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class EventosExclusaoEsocialPane extends javax.swing.JDialog {

    /**
     * Package-private so that panelExclusaoEventos can assign it after construction. It stays null
     * until then.
     */
    Object objeto;
    private static final TLogger logger = TLogger.get(EventosExclusaoEsocialPane.class);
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
     * Public no-argument constructor. The dialog has no owner, keeps JDialog's default non-modal
     * setting and leaves objeto null, while Produção starts selected.
     */
    public EventosExclusaoEsocialPane() {
        initComponents();
        rdbProducao.setSelected(true);
    }

    /**
     * Both arguments are passed to super, so the dialog is owned by the frame and honours the
     * modal flag.
     */
    private EventosExclusaoEsocialPane(javax.swing.JFrame frame, boolean modal) {
        super(frame, modal);
        // Unlike the no-argument constructor, this path selects neither radio button. A user who
        // clicks Gerar Evento without choosing one therefore reaches the selection check in
        // gerarEvento.
        initComponents();
    }

    /**
     * Builds a two-column GridBagLayout on the content pane. Row 1 holds the labels, row 2 the
     * start and end date fields, row 3 the radio buttons and row 4 Gerar Evento on the left and
     * Cancelar on the right.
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

        // Both radio buttons join contatoButtonGroup1, so at most one can be selected at a time.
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

    /**
     * The dialog is modal, so setVisible blocks until it is closed. The title and objeto are
     * assigned before the dialog is shown, so gerarEvento can read objeto when the button is
     * clicked.
     */
    public static void panelExclusaoEventos(Object evento) {
        // A null frame gives the dialog Swing's shared hidden owner. setBounds fixes the size at
        // 400 by 200 before setLocationRelativeTo(null), so the dialog is centred on the screen
        // using its final size.
        EventosExclusaoEsocialPane dialog = new EventosExclusaoEsocialPane(null, true);
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Gerar Eventos Exclusões");
        dialog.objeto = evento;
        dialog.setVisible(true);
    }

    private void fecharPanel() {
        this.dispose();
    }

    /**
     * The start date is checked first and keeps the dialog open when missing. A null objeto closes
     * the dialog, because nothing typed here can supply it. A missing type choice again keeps the
     * dialog open.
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
            Short tipo = null;
            if ((!rdbProducao.isSelected()) && (!rdbProducaoRestrita.isSelected())) {
                DialogsHelper.showError("Selecione o Tipo de Evento, Produção Restrita ou Produção");
                return;
            }
            // Produção maps to ConstantsESocial.EVENTO_PRODUCAO and Produção Restrita to
            // ConstantsESocial.EVENTO_PRODUCAO_TESTE. The resulting Short is sent under the
            // attribute "tipo".
            if (rdbProducao.isSelected()) {
                tipo = ConstantsESocial.EVENTO_PRODUCAO;
            } else {
                tipo = ConstantsESocial.EVENTO_PRODUCAO_TESTE;
            }
            // The inputs reach the service only as named attributes in this context. Renaming a
            // key here changes what the service receives under that name. dataFinal may be null,
            // since only the start date is validated.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("objeto", objeto);
            request.setAttribute("tipo", tipo);
            request.setAttribute("dataInicio", txtInicioValidade.getCurrentDate());
            request.setAttribute("dataFinal", txtFinalValidade.getCurrentDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The operation is chosen by its name string on the service returned by
            // CoreServiceFactory. Any ExceptionService it throws skips the success message below.
            CoreServiceFactory.getServiceExclusaoESocialAux().execute(request, "gerarEventoExclusaoESocial");
            DialogsHelper.showInfo("Evento de Exclusão criado com Sucesso!Pesquise o registro novamente.");
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }
}
