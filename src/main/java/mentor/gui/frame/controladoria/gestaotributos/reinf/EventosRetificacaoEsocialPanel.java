/*
 * Shows a modal dialog that asks only for a production or test-production choice. It then has the
 * eSocial collaborator service generate a rectification event for a given eSocial value object.
 * panelRetificacaoEventos builds the dialog, stores the value object in vo and the rectification
 * type in tipoRet, and blocks while the dialog is shown. The Gerar Evento button runs gerarEvento,
 * which maps the selection to a Short type. gerarEvento sends that type with vo, tipoRet, the
 * logged-in user, the company and the HR company through a CoreRequestContext to the
 * gerarEventoRetificacao operation, named by string.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoRadioButton;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class EventosRetificacaoEsocialPanel extends javax.swing.JDialog {

    /**
     * The record to rectify. It stays null until panelRetificacaoEventos assigns it before showing
     * the dialog.
     */
    InterfaceVOEsocial vo = null;
    /**
     * Passed through unchanged to the service under the attribute "tipoRet". This class does not
     * otherwise read it.
     */
    Long tipoRet;
    /**
     * A per-instance logger, created from the runtime class of the dialog.
     */
    private TLogger logger = TLogger.get(getClass());
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;

    /**
     * Public no-argument constructor. The dialog has no owner, keeps JDialog's default non-modal
     * setting, and vo and tipoRet stay null. Neither constructor preselects a radio button.
     */
    public EventosRetificacaoEsocialPanel() {
        initComponents();
    }

    /**
     * Both arguments are passed to super, so the dialog is owned by the frame and honours the
     * modal flag.
     */
    private EventosRetificacaoEsocialPanel(javax.swing.JFrame frame, boolean modal) {
        super(frame, modal);
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        rdbProducao = new contato.swing.ContatoRadioButton();
        rdbProducaoRestrita = new contato.swing.ContatoRadioButton();
        contatoButton2 = new contato.swing.ContatoButton();
        contatoButton1 = new contato.swing.ContatoButton();

        // By default JDialog forwards setLayout and add to its content pane, so these calls lay
        // out the content pane. Row 3 holds the radio buttons, and row 4 has Gerar Evento on the
        // left and Cancelar on the right.
        setLayout(new java.awt.GridBagLayout());

        // Both radio buttons share contatoButtonGroup1, so selecting one clears the other.
        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção ");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(rdbProducao, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(rdbProducaoRestrita, gridBagConstraints);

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
        add(contatoButton2, gridBagConstraints);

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
        add(contatoButton1, gridBagConstraints);
    }

    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        fecharPanel();
    }                                              

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        gerarEvento();
    }                                              

	private void fecharPanel() {
        this.dispose();
    }

    /**
     * tipo stays null when neither button is selected. That one null check covers the missing
     * choice and keeps the dialog open so the user can pick one.
     */
    private void gerarEvento() {
        try {
            Short tipo = null;

            if (rdbProducao.isSelected()) {
                tipo = ConstantsESocial.EVENTO_PRODUCAO;
            } else if (rdbProducaoRestrita.isSelected()) {
                tipo = ConstantsESocial.EVENTO_PRODUCAO_TESTE;
            }
            if (tipo == null) {
                DialogsHelper.showError("Selecione o Tipo de Registro");
                return;
            }
            // vo, tipoRet and the HR company from StaticObjects are sent as they are, with no null
            // checks in this method.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("tipoEvento", tipo);
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            r.setAttribute("tipoRet", tipoRet);
            // The operation is chosen by the name string on the service returned by
            // CoreServiceFactory. If it throws, the success message and dispose below are skipped.
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoRetificacao");
            DialogsHelper.showInfo("Evento de Retificação criado com sucesso!");
            this.dispose();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }

    /**
     * The dialog is modal, so setVisible blocks until it is closed. vo and tipoRet are assigned
     * before the dialog is shown, so gerarEvento can read them when the button is clicked.
     * setAlwaysOnTop keeps the dialog above the application window.
     */
    public static void panelRetificacaoEventos(InterfaceVOEsocial voEsocial, Long tipoEvento) {
        // A null frame gives the dialog Swing's shared hidden owner. The 400 by 200 size is set
        // before setLocationRelativeTo(null), so centring on the screen uses the final size.
        EventosRetificacaoEsocialPanel dialog = new EventosRetificacaoEsocialPanel(null, true);
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setAlwaysOnTop(true);
        dialog.setTitle("Gerar Eventos Alteração");
        dialog.vo = voEsocial;
        dialog.tipoRet = tipoEvento;
        dialog.setVisible(true);
    }
}
