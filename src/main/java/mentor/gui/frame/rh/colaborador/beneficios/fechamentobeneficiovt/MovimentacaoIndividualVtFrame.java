/*
 * Opens a modal dialog that embeds a FechamentoColaboradorVTFrame loaded with a single
 * FechamentoColaboradorVT record. showTipoCalculo builds the dialog through the private
 * constructor, sizes and centers it, then shows it. Because the dialog is modal, setVisible blocks
 * until the user closes it. After that the throwaway owner JFrame is disposed.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt;

import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class MovimentacaoIndividualVtFrame extends JDialog {

    /**
     * Field initializers run before any constructor body, so this embedded frame already exists
     * when the private constructor uses it.
     */
    FechamentoColaboradorVTFrame frame = new FechamentoColaboradorVTFrame();

    public MovimentacaoIndividualVtFrame() {
        initComponents();
    }

    /**
     * initComponents must run first, because scrollFec stays null until it does. The record is
     * then shown by clearing the frame, setting the object and copying it to the screen, in that
     * order.
     */
    private MovimentacaoIndividualVtFrame(JFrame pai, boolean bln, FechamentoColaboradorVT fecha) {
        super(pai, bln);
        initComponents();
        scrollFec.setViewportView(frame);
        /* Montando o frame atual*/
        ContatoManageComponents.manageComponentsState(this, 0, false, 1);
        frame.clearScreen();
        frame.setCurrentObject(fecha);

        frame.currentObjectToScreen();

        // The frame receives a one-element list holding the same record, so its list-based
        // navigation only ever finds this one entry.
        List aux = new ArrayList();
        aux.add(fecha);
        /* Definindo a lista de lançamentos */
        frame.setList(aux);
        ContatoManageComponents.manageButtonsState(0, frame.getToolbarItensBasicButtons1());
    }
    private ContatoScrollPane scrollFec;

    private void initComponents() {

        scrollFec = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollFec, gridBagConstraints);

    }

    public void showTipoCalculo(FechamentoColaboradorVT fecha) {
        // The dialog is modal because true is passed. Its owner is a new, hidden JFrame made just
        // for this call.
        MovimentacaoIndividualVtFrame dialog = new MovimentacaoIndividualVtFrame(new JFrame(), true, fecha);
        dialog.setBounds(0, 0, 1200, 650);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Movimentação Individual");
        dialog.setVisible(true);
        // This runs only after the modal dialog has closed, and it releases the temporary owner
        // frame.
        dialog.getOwner().dispose();
    }
}
