/*
 * Modal dialog that asks for a CTe number and returns the ControleEntrega records the service
 * finds for it. showDialog builds and shows the dialog, then blocks until it closes. Button clicks
 * go through actionPerformed. A search sends the number in a CoreRequestContext to the
 * pesquisarCteControleEntrega command of the ControleEntrega service. Only a non-empty result is
 * stored in the controleEntrega field before dispose. Cancel stores an empty list. showDialog
 * returns that field once the dialog is gone.
 */
package mentor.gui.frame.transportador.controleentrega;

import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class BuscarControlePeloCteFrame extends JDialog implements ActionListener {

    private TLogger logger = TLogger.get(BuscarControlePeloCteFrame.class);
    /**
     * Result that showDialog returns. It starts empty and changes only on a non-empty search or on
     * cancel, so closing the window or cancelling yields an empty list.
     */
    List<ControleEntrega> controleEntrega = new ArrayList<ControleEntrega>();
    private ContatoButton btnCancelarCte;
    private ContatoButton btnPesquisarCte;
    private ContatoLabel lblNumeroCte;
    private ContatoLongTextField txtNumeroCte;

    /**
     * The widgets are built before the listeners are wired, because initActionListener
     * dereferences the buttons that initComponents creates.
     */
    public BuscarControlePeloCteFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initActionListener();
    }

    private void initActionListener() {

        btnPesquisarCte.addActionListener(this);
        btnCancelarCte.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="initComponents">
    private void initComponents() {

        lblNumeroCte = new ContatoLabel();
        txtNumeroCte = new ContatoLongTextField();
        btnPesquisarCte = new ContatoButton();
        btnCancelarCte = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        lblNumeroCte.setText("Número do CTe");

        // The label and the field span both grid columns on rows 0 and 1, above the two buttons
        // placed in columns 0 and 1 of row 2.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(lblNumeroCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(txtNumeroCte, gridBagConstraints);

        //Botao Pesquisar
        btnPesquisarCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnPesquisarCte.setText("Pesquisar");
        btnPesquisarCte.setMinimumSize(new Dimension(120, 20));
        btnPesquisarCte.setPreferredSize(new Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // With one button anchored east, the other anchored west and 3-pixel inner insets, the
        // pair sit side by side around the centre line.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        getContentPane().add(btnPesquisarCte, gridBagConstraints);

        //Botao Cancelar
        btnCancelarCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelarCte.setText("Cancelar");
        btnCancelarCte.setMinimumSize(new Dimension(120, 20));
        btnCancelarCte.setPreferredSize(new Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        getContentPane().add(btnCancelarCte, gridBagConstraints);
    }// </editor-fold>

    /**
     * Because the dialog is modal, setVisible(true) blocks until dispose or a window close. Only
     * then is the field read, so it holds whatever pesquisarCte or cancelarPesquisaCte left there.
     */
    public static List showDialog() {
        BuscarControlePeloCteFrame b = new BuscarControlePeloCteFrame(MainFrame.getInstance(), true);
        b.setSize(500, 300);
        // Passing null centres the dialog on the screen rather than on the parent frame.
        b.setLocationRelativeTo(null);
        b.setVisible(true);
        return b.controleEntrega;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source is compared with each button; any other source is ignored.
        if (e.getSource().equals(btnPesquisarCte)) {
            pesquisarCte();
        } else if (e.getSource().equals(btnCancelarCte)) {
            cancelarPesquisaCte();
        }
    }

    /**
     * A new empty list replaces the result before closing, so cancel always hands an empty list
     * back to showDialog.
     */
    private void cancelarPesquisaCte() {
        controleEntrega = new ArrayList<ControleEntrega>();
        dispose();
    }

    private void pesquisarCte() {
        try {
            List<ControleEntrega> listControleEntrega = new ArrayList<ControleEntrega>();
            // A blank field (getLong returns null) or a value of 0 or less skips the search with
            // no message, and the dialog stays open.
            if ((txtNumeroCte.getLong() != null) && (txtNumeroCte.getLong() > 0)) {
                // requestCte carries the number under the key numeroCte. The unchecked cast
                // assumes the command returns a List of ControleEntrega.
                listControleEntrega = (List<ControleEntrega>) ServiceFactory.getControleEntregaService().execute(requestCte(), "pesquisarCteControleEntrega");
                verificarControleEntrega(listControleEntrega);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao Pesquisar Controle de Entrega pelo Número do CTe!");
        }
    }

    /**
     * Reads the field again at call time; pesquisarCte calls this only after checking that the
     * value is positive.
     */
    private CoreRequestContext requestCte() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("numeroCte", txtNumeroCte.getLong());
        return r;
    }

    /**
     * An empty result keeps the dialog open with an error. Otherwise the list becomes showDialog's
     * return value, and dispose releases the blocked setVisible call.
     */
    private void verificarControleEntrega(List<ControleEntrega> listControleEntrega) {
        if (listControleEntrega.isEmpty()) {
            DialogsHelper.showError("Não existe nenhum CTe no Controle de Entrega com esse número de CTe!");
            return;
        }
        controleEntrega = listControleEntrega;
        dispose();
    }
}
