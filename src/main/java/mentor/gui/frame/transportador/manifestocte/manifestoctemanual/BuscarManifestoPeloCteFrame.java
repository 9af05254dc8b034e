/*
 * Modal dialog that asks for a CTe number and looks up, through ManifestoCteService, the manifests
 * containing that CTe. The static showDialog opens it, blocks until it closes, and then returns
 * the manifestoCte field. A successful search fills that field and a cancel resets it to an empty
 * list. A search that finds nothing or fails shows an error and leaves the dialog open for another
 * try.
 */
package mentor.gui.frame.transportador.manifestocte.manifestoctemanual;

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
import mentor.service.impl.ManifestoCteService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class BuscarManifestoPeloCteFrame extends JDialog implements ActionListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Result read by showDialog after the dialog closes. It stays an empty list unless a search
     * returned rows, and this includes the case where the window is closed from its title bar.
     */
    List manifestoCte = new ArrayList();
    
    private ContatoButton btnCancelarCte;
    private ContatoButton btnPesquisarCte;
    private ContatoLabel lblNumeroCte;
    private ContatoLongTextField txtNumeroCte;

    public BuscarManifestoPeloCteFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initActionListener();
    }

    private void initComponents() {

        lblNumeroCte = new ContatoLabel();
        txtNumeroCte = new ContatoLongTextField();
        btnPesquisarCte = new ContatoButton();
        btnCancelarCte = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        lblNumeroCte.setText("Número do CTe");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(lblNumeroCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(txtNumeroCte, gridBagConstraints);

        btnPesquisarCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnPesquisarCte.setText("Pesquisar");
        btnPesquisarCte.setMinimumSize(new Dimension(110, 18));
        btnPesquisarCte.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        getContentPane().add(btnPesquisarCte, gridBagConstraints);

        btnCancelarCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelarCte.setText("Cancelar");
        btnCancelarCte.setMinimumSize(new Dimension(110, 18));
        btnCancelarCte.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        getContentPane().add(btnCancelarCte, gridBagConstraints);

    }

    private void initActionListener() {
        btnPesquisarCte.addActionListener(this);
        btnCancelarCte.addActionListener(this);
    }

    /**
     * setVisible(true) blocks here because the dialog is modal, so the return reads the field only
     * after pesquisarCte or cancelarPesquisaCte has disposed the dialog or the user has closed it.
     */
    public static List showDialog() {
        BuscarManifestoPeloCteFrame b = new BuscarManifestoPeloCteFrame(MainFrame.getInstance(), true);
        b.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        b.setLocationRelativeTo(null);
        b.setVisible(true);
        return b.manifestoCte;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener; the event source tells them apart.
        if (e.getSource().equals(btnPesquisarCte)) {
            pesquisarCte();
        } else if (e.getSource().equals(btnCancelarCte)) {
            cancelarPesquisaCte();
        }
    }

    private void cancelarPesquisaCte() {
        // A fresh empty list makes showDialog return no manifests after a cancel.
        manifestoCte = new ArrayList();
        dispose();
    }

    private void pesquisarCte() {
        List lista = new ArrayList();
        try {
            // A blank, zero or negative number is ignored without any message, and the dialog
            // stays open.
            if ((txtNumeroCte.getLong() != null) && (txtNumeroCte.getLong() > 0L)) {
                CoreRequestContext r = new CoreRequestContext();
                // The service reads the number from the request attribute numeroCte and returns
                // the matching manifests as a List.
                r.setAttribute("numeroCte", txtNumeroCte.getLong());
                lista = (List) ServiceFactory.getManifestoCteService().
                        execute(r, ManifestoCteService.PESQUISAR_MANIFESTO_CTE);
                // When nothing matches, the field keeps its value, which is empty because only a
                // successful search assigns it and that search then closes the dialog.
                if (lista.isEmpty()) {
                    DialogsHelper.showError("Não existe nenhum CTe no Manifesto CTe com esse número de CTe!");
                } else {
                    manifestoCte = lista;
                    dispose();
                }
            }
        } catch (ExceptionService ex) {
            // Service failures are logged and reported, and the dialog stays open.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao Pesquisar  Manifesto CTe pelo Número do CTe!");
        }
    }
}
