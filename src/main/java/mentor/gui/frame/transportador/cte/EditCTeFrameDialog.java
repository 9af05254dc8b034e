/*
 * Modal dialog that hosts an EditarCTeFrame panel for going through and editing a list. openDialog
 * hands the list to the panel, moves to its first entry and sizes the dialog to the main window's
 * maximum screen size. It then blocks until the dialog closes and returns the panel's list. Apart
 * from the panel, the only control is a Fechar button that disposes the dialog.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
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
import javax.swing.ScrollPaneConstants;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.main.MainFrame;

public class EditCTeFrameDialog extends JDialog {

    private EditarCTeFrame pnlEditCteFrame1;
    private ContatoButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoScrollPane scrollEditCte;

    public void setList(List lista){
    }

    public EditCTeFrameDialog(Frame parent, boolean modal)
        throws FrameDependenceException {
        super(parent, modal);
        initComponents();
        // Created after initComponents because the scroll pane it is placed in is built there.
        pnlEditCteFrame1 = new EditarCTeFrame();
        scrollEditCte.setViewportView(pnlEditCteFrame1);
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        scrollEditCte = new ContatoScrollPane();

        // Closing through the window frame has the same effect as the Fechar button.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new Dimension(120, 20));
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 14;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        scrollEditCte.setBorder(null);
        // Both scroll bars are disabled, so content larger than the viewport is cut off rather
        // than scrolled. openDialog gives the panel the most room by sizing the dialog to the
        // maximum screen size.
        scrollEditCte.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollEditCte.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollEditCte, gridBagConstraints);

        pack();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    public static List openDialog(List notas, int index) throws FrameDependenceException{
        // The dialog is created modal, so setVisible below blocks until it is disposed, and
        // getList is read only after editing ends.
        EditCTeFrameDialog d = new EditCTeFrameDialog(MainFrame.getInstance(), true);
        d.pnlEditCteFrame1.setList(notas);
        d.pnlEditCteFrame1.first();
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.pnlEditCteFrame1.getList();
    }

    private void btnCancelarActionPerformed() {
        dispose();
    }

}
