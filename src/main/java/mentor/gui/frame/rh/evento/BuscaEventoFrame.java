/*
 * Modal dialog that looks up an Evento and hands its formula to an EventoFrame. Leaving the code
 * field or pressing Pesquisar sets the focus flag and calls findEvento. findEvento loads the event
 * through EventoUtilities and either fills description, code and formula or marks the event as
 * missing. Incluir Evento copies the shown formula into the EventoFrame passed to setEventoFrame
 * and closes the dialog, so setEventoFrame must be called before the user can include. Cancelar
 * only disposes the dialog.
 */
package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.sql.Timestamp;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.EventoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class BuscaEventoFrame extends javax.swing.JDialog {

    /**
     * Last event found by findEvento and read by preencherEvento. It is null after clearEvento or
     * after a not-found search by code, but an ExceptionService leaves the previous value in
     * place.
     */
    Evento evento;
    /**
     * True when the lookup started by leaving the code field, false when it started from the
     * Pesquisar button. findEvento uses it to choose between searching by the typed code and
     * calling EventoUtilities.findEvento with null.
     */
    private boolean focus = false;
    /**
     * Receiver of the chosen formula. It stays null until setEventoFrame is called, and
     * incluirEvento dereferences it.
     */
    EventoFrame eventoFrame;

    public EventoFrame getEventoFrame() {
        return eventoFrame;
    }

    public void setEventoFrame(EventoFrame eventoFrame) {
        this.eventoFrame = eventoFrame;
    }

    /**
     * Labels sit in row 0, and the code, description and Pesquisar in row 1. The formula area
     * spans rows 2 to 4, and Incluir Evento and Cancelar sit in row 5.
     */
    private void initComponents() {

        btnPesquisarEvento = new contato.swing.ContatoButton();
        txtDescricaoEvento = new contato.swing.ContatoTextField();
        lblNomeRazaoSocial = new contato.swing.ContatoLabel();
        txtIdEvento = new contato.swing.ContatoLongTextField();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtFormula = new contato.swing.ContatoTextArea();
        btnCancelar = new contato.swing.ContatoButton();
        btnIncluirEvento = new contato.swing.ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnPesquisarEvento.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarEvento.setText("Pesquisar");
        btnPesquisarEvento.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarEvento.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarEvento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEventoActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(btnPesquisarEvento, gridBagConstraints);

        txtDescricaoEvento.setToolTipText("Informe o Nome / Razão Social");
        txtDescricaoEvento.putClientProperty("ACCESS", 0);
        txtDescricaoEvento.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(txtDescricaoEvento, gridBagConstraints);

        lblNomeRazaoSocial.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        getContentPane().add(lblNomeRazaoSocial, gridBagConstraints);

        txtIdEvento.setToolTipText("Identificador da Pessoa");
        txtIdEvento.putClientProperty("ACCESS", 1);
        // Leaving the code field starts a lookup by the typed code.
        txtIdEvento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEventoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtIdEvento, gridBagConstraints);

        jLabel3.setText("Evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(jLabel3, gridBagConstraints);

        jScrollPane1.setBorder(null);
        jScrollPane1.setFocusable(false);
        jScrollPane1.setMaximumSize(new java.awt.Dimension(566, 113));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(566, 113));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(566, 113));

        // The formula area is display only, neither editable nor focusable, so incluirEvento
        // copies whatever the last lookup left there, or the initial newline.
        txtFormula.setBackground(new java.awt.Color(240, 240, 240));
        txtFormula.setBorder(new javax.swing.border.MatteBorder(null));
        txtFormula.setColumns(20);
        txtFormula.setEditable(false);
        txtFormula.setLineWrap(true);
        txtFormula.setRows(5);
        txtFormula.setText("\n");
        txtFormula.setFocusable(false);
        txtFormula.setMaximumSize(new java.awt.Dimension(362, 92));
        txtFormula.setMinimumSize(new java.awt.Dimension(362, 92));
        txtFormula.setPreferredSize(new java.awt.Dimension(362, 92));
        jScrollPane1.setViewportView(txtFormula);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon("F:\\Projetos\\Mentor Novo\\src\\images\\cancel.png"));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(105, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(105, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(105, 25));
        // The listener reacts to mouse clicks only. Activating the button from the keyboard
        // produces no mouseClicked event, so it does not close the dialog.
        btnCancelar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnCancelarMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        getContentPane().add(btnCancelar, gridBagConstraints);

        btnIncluirEvento.setIcon(new javax.swing.ImageIcon("F:\\Projetos\\Mentor Novo\\src\\images\\clipboard.png"));
        btnIncluirEvento.setText("Incluir Evento");
        btnIncluirEvento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIncluirEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        getContentPane().add(btnIncluirEvento, gridBagConstraints);

    }

    /**
     * With focus false, the guard in findEvento always passes and the search takes the
     * null-argument branch.
     */
    private void btnPesquisarEventoActionPerformed(java.awt.event.ActionEvent evt) {
        focus = false;
        findEvento();
    }

    /**
     * With focus true, findEvento searches only when a positive code was typed. An empty field or
     * 0 does nothing.
     */
    private void txtIdEventoFocusLost(java.awt.event.FocusEvent evt) {
        focus = true;
        findEvento();
    }

    private void btnIncluirEventoActionPerformed(java.awt.event.ActionEvent evt) {
        incluirEvento();
    }

    private void btnCancelarMouseClicked(java.awt.event.MouseEvent evt) {
        dispose();
    }

    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnIncluirEvento;
    private contato.swing.ContatoButton btnPesquisarEvento;
    private javax.swing.JLabel jLabel3;
    protected javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblNomeRazaoSocial;
    private contato.swing.ContatoTextField txtDescricaoEvento;
    private contato.swing.ContatoTextArea txtFormula;
    private contato.swing.ContatoLongTextField txtIdEvento;

    private TLogger logger = TLogger.get(this.getClass());
    private Timestamp dataAtualizacao;

    /**
     * Sizes the dialog to 590 by 230 and disables the description field, which only findEvento
     * fills. It makes the three buttons focusable before asking focus for Pesquisar.
     */
    public BuscaEventoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setSize(590, 230);
        txtDescricaoEvento.setEnabled(false);
        setTitle("Incluir Evento");
        btnIncluirEvento.setFocusable(true);
        btnPesquisarEvento.setFocusable(true);
        btnCancelar.setFocusable(true);
        btnPesquisarEvento.requestFocus();
    }

    /**
     * Either way, the search ends by filling or clearing the fields and returning focus to
     * Pesquisar. For example, leaving the field with 15 searches for 15, while leaving it with 0
     * skips everything, including the clearing.
     */
    private void findEvento() {
        // The button search always goes ahead; leaving the id field searches only for a positive id.
        if (!focus || ((txtIdEvento.getLong() != null) && (txtIdEvento.getLong() > 0))) {
            if (focus) {
                try {
                    // A not-found code sets evento to null, so the fields are cleared below. A
                    // service error only shows a message and keeps the old evento, so the
                    // previously found event is shown again.
                    evento = EventoUtilities.findEvento(txtIdEvento.getLong());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao buscar Evento!");
                } catch (EventoNotFoundException ex) {
                    logger.error(ex.getMessage(), ex);
                    evento = null;
                }

            } else {
                try {
                    // Here EventoNotFoundException does not reset evento, so the earlier event, if
                    // any, is filled back into the fields.
                    evento = EventoUtilities.findEvento(null);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao buscar Evento!");
                } catch (EventoNotFoundException ex) {
                    logger.error(ex.getMessage(), ex);
                }
            }

            if (evento != null) {
                preencherEvento();
                btnPesquisarEvento.requestFocus();
            } else {
                clearEvento();
                btnPesquisarEvento.requestFocus();
            }
        }

    }

    /**
     * Requires a non-null evento. The code field is rewritten with getCodigo(), replacing whatever
     * number was typed.
     */
    private void preencherEvento() {

        txtDescricaoEvento.setText(evento.getDescricao());
        txtIdEvento.setLong(evento.getCodigo());
        txtFormula.setText(evento.getFormula());
    }

    /**
     * Shows "Evento Inexistente", empties the formula and sets the code to 0. A later focus loss
     * on the code field therefore does not search, and incluirEvento ignores the click.
     */
    private void clearEvento() {
        txtDescricaoEvento.setText("Evento Inexistente");
        txtFormula.clear();
        txtIdEvento.setLong(0L);
        evento = null;
    }

    /**
     * Acts only when the code field holds a non-zero value, as after a successful lookup. With 0
     * from clearEvento or an empty field, the click is ignored and the dialog stays open. The
     * formula reaches eventoFrame.setFormula before the dialog is disposed.
     */
    private void incluirEvento() {
        if ((txtFormula != null) && (txtIdEvento.getLong() != null) && (txtIdEvento.getLong() != 0)) {
            eventoFrame.setFormula(txtFormula.getText());
            dispose();
        }
    }

}
