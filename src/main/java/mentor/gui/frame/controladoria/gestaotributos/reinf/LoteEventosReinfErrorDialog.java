/*
 * Modal dialog over the main frame that shows the message of an ExceptionInvalidXML for a batch,
 * with a close button. It is opened only through show, since the constructor is private.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Shows why the XML of an EFD-Reinf event batch failed validation, so the events can be
 * corrected before the batch is sent.
 */
public class LoteEventosReinfErrorDialog extends JDialog {

    private LoteEventosReinfErrorDialog(ExceptionInvalidXML ex, ReinfLoteEventos lote) {
        // Modal, so the caller of show waits until the dialog is closed.
        super(MainFrame.getInstance(), "XML inv\u00e1lido", true);
        // The message is read-only and wraps at word boundaries in a monospaced font, so long
        // validation output stays legible.
        JTextArea txtErros = new JTextArea(ex.getMessage());
        txtErros.setEditable(false);
        txtErros.setLineWrap(true);
        txtErros.setWrapStyleWord(true);
        txtErros.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnFechar);
        getContentPane().setLayout(new BorderLayout());
        // A batch with no identifier yet shows an empty string in place of it, leaving a double
        // space in the label.
        getContentPane().add(new JLabel("O XML do lote " + (lote.getIdentificador() != null ? lote.getIdentificador() : "")
                + " n\u00e3o passou na valida\u00e7\u00e3o. Corrija os eventos e envie novamente:"), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(txtErros), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(700, 450);
        // Passing null centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    public static void show(ExceptionInvalidXML ex, ReinfLoteEventos lote) {
        new LoteEventosReinfErrorDialog(ex, lote).setVisible(true);
    }
}
