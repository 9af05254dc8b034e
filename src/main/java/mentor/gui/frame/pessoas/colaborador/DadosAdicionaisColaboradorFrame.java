/*
 * Shows a collaborator's photo in its own dialog. The static entry point builds the dialog, sizes
 * it to the main frame's maximum on-screen size, centers it and shows it. The constructor fetches
 * the stored photo through the collaborator service bean from the Spring context and sets the
 * bytes as the icon of a single label.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.frame.framework.main.MainFrame;

public class DadosAdicionaisColaboradorFrame extends JDialog {

    /**
     * A null collaborator skips the service lookup, so the label stays empty.
     */
    public DadosAdicionaisColaboradorFrame(Colaborador colaborador) {

        initComponents();

        if (colaborador != null) {
            putImage(getFotoColaborador(colaborador), lblfotoColaborador);
        }
    }

    /**
     * Returns the raw image bytes, or null when the service returns no photo record for this
     * collaborator.
     */
    private byte[] getFotoColaborador(Colaborador vo) {

        ServiceColaboradorImpl serviceColaborador = ConfApplicationContext.getBean(ServiceColaboradorImpl.class);
        ArqFotoColaborador foto = serviceColaborador.getFotoColaborador(vo);

        if (foto != null) {
            return foto.getFoto();
        }
        return null;
    }

    /**
     * ImageIcon decodes the bytes into an image. Null bytes remove any icon, leaving the bordered
     * label blank.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();
        } else {
            lbl.setIcon(null);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        lblfotoColaborador = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblfotoColaborador.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoColaborador.setMaximumSize(new Dimension(10, 15));
        lblfotoColaborador.setMinimumSize(new Dimension(10, 15));
        lblfotoColaborador.setPreferredSize(new Dimension(300, 400));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(lblfotoColaborador, gridBagConstraints);

    }

    private ContatoLabel lblfotoColaborador;

    /**
     * DISPOSE_ON_CLOSE releases the window on close, so each call builds a fresh dialog. Passing
     * null to setLocationRelativeTo centers it on the screen.
     */
    public static void showDadosAdicionaisColaborador(Colaborador colaborador) {

        DadosAdicionaisColaboradorFrame dialog = new DadosAdicionaisColaboradorFrame(colaborador);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("FOTO COLABORADOR");
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);
    }
}
