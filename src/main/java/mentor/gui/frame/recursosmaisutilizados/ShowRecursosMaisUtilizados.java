/*
 * Shows a given panel in an undecorated, non-modal dialog at a given screen point, owned by a
 * fresh JFrame that is never shown. showDialog builds the dialog through the two-argument
 * constructor, which skips the GroupLayout set up in initComponents, then sizes the dialog to the
 * panel. Losing focus disposes the owner frame, which also disposes the dialog it owns.
 */
package mentor.gui.frame.recursosmaisutilizados;

import contato.swing.ContatoPanel;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class ShowRecursosMaisUtilizados extends JDialog {
    
    public ShowRecursosMaisUtilizados() {
        initComponents();
    }

    public ShowRecursosMaisUtilizados(Frame parent, boolean modal) {
        super(parent, modal);
    }

    private void initComponents() {

        GroupLayout layout = new GroupLayout(getContentPane());
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }
    
    public static void showDialog(ContatoPanel panel,Point locationOnScreen){
        ShowRecursosMaisUtilizados dialog = new ShowRecursosMaisUtilizados(new javax.swing.JFrame(), false);
        dialog.addFocusListener(new FocusListener() {

            ShowRecursosMaisUtilizados frame = dialog;
            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Disposing the owner also disposes every window it owns, so this closes the
                // dialog and releases the throwaway JFrame in one call.
                dialog.getOwner().dispose();
            }
        });
        dialog.setAlwaysOnTop(false);
        dialog.add(panel);
     
        // The panel must already have a size here; a panel with zero size gives a dialog with zero
        // size.
        dialog.setSize(panel.getSize());
        dialog.setLocationRelativeTo(null);
        // This replaces the centring from the line above, so the dialog's top-left corner lands
        // exactly at locationOnScreen.
        dialog.setLocation(locationOnScreen);
        dialog.setUndecorated(true);
        dialog.setVisible(true);
    }
    
   
}
