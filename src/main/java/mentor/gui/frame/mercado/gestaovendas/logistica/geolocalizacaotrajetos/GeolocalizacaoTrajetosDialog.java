/*
 * Shows the route panel GeolocalizacaoTrajetosFrame inside a modal dialog and returns the route
 * chosen there. showGoogleLocationDialog loads the origin and destination addresses into the
 * panel, asks it for an initial route, sizes the dialog to the main frame's maximum screen size,
 * and blocks in setVisible until the dialog is disposed. The Confirm button disposes the dialog
 * only when the panel holds a route; after that, the static method reads the panel's current route
 * and hands it to the caller.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos;

import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleRoute;

import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

public class GeolocalizacaoTrajetosDialog extends JDialog {
    
    private GeolocalizacaoTrajetosFrame pnlGoogleLocationFrame;
    
    public GeolocalizacaoTrajetosDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The panel is built after initComponents because the scroll pane that hosts it exists
        // only once initComponents has created it.
        pnlGoogleLocationFrame = new GeolocalizacaoTrajetosFrame();
        scrollGoogleLocation.setViewportView(pnlGoogleLocationFrame);
    }
    
    private void initComponents() {
        
        scrollGoogleLocation = new ContatoScrollPane();
        btnConfirmar = new ContatoButton();
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The scroll pane sits below the button (row 4 against row 3) and spans six grid rows.
        // Because it is the only component with weights, it takes all extra space when the dialog
        // grows.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollGoogleLocation, gridBagConstraints);
        
        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(101, 20));
        btnConfirmar.setPreferredSize(new Dimension(101, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(btnConfirmar, gridBagConstraints);
        
        pack();
    }
    
    private void btnConfirmarActionPerformed(ActionEvent evt) {    
        btnConfirmarActionPerformed();
    }
    
    private ContatoButton btnConfirmar;
    private ContatoScrollPane scrollGoogleLocation;
    
    public static GoogleRoute showGoogleLocationDialog(List<GoogleAddress> origem, List<GoogleAddress> destino){        
        GeolocalizacaoTrajetosDialog g = new GeolocalizacaoTrajetosDialog(MainFrame.getInstance(), true);
        g.pnlGoogleLocationFrame.showTrajetory(origem, destino);
        g.pnlGoogleLocationFrame.tracarRotaInicial();
        g.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        g.setLocationRelativeTo(null);
        // Because the dialog is modal, this call returns only after dispose. That happens either
        // through Confirm or through the window's close box, which DISPOSE_ON_CLOSE turns into a
        // dispose without the route check.
        g.setVisible(true);
        return g.pnlGoogleLocationFrame.getCurrentTrajetory();
    }
    
    private void btnConfirmarActionPerformed() {
        // Without a route, the dialog stays open and shows an info message, so leaving through
        // Confirm always leaves a non-null route for the caller.
        if (pnlGoogleLocationFrame.getCurrentTrajetory() == null) {
            DialogsHelper.showInfo("Não foi traçada nenhuma rota.");
            return;
        }
        dispose();
        
    }
    
}
