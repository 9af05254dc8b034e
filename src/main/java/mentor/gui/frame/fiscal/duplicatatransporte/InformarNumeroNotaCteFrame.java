/*
 * Modal dialog that asks for a note number and loads the DuplicataTransporte registered under it.
 * showDialog builds the dialog, and because the dialog is modal, setVisible blocks until the
 * dialog is disposed or closed; showDialog then returns the ctrc field. The button runs
 * buscarCtrc, which asks the service for an id by note number, loads the entity with that id into
 * ctrc and disposes the dialog only when both steps succeed. An empty field or an unknown number
 * shows an error and leaves the dialog open for another try.
 */
package mentor.gui.frame.fiscal.duplicatatransporte;

import com.touchcomp.basementor.model.vo.DuplicataTransporte;

import contato.swing.ContatoButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoPanel;

import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class InformarNumeroNotaCteFrame extends javax.swing.JDialog {

    /**
     * Starts as a new empty instance, and that instance is what showDialog hands back when the
     * user closes the dialog before any lookup succeeds.
     */
    private DuplicataTransporte ctrc = new DuplicataTransporte();

    public DuplicataTransporte getCtrc() {
        return ctrc;
    }

    public void setCtrc(DuplicataTransporte ctrc) {
        this.ctrc = ctrc;
    }
    private ContatoButton contatoButton1;
    private ContatoPanel contatoPanel1;
    private ContatoIntegerTextField txtNumeroNota;

    public InformarNumeroNotaCteFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        txtNumeroNota = new ContatoIntegerTextField();
        contatoButton1 = new ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Numero da Nota"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(200, 200));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(100, 50));
        contatoPanel1.add(txtNumeroNota, new java.awt.GridBagConstraints());

        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        contatoButton1.setText("Pesquisar CTRC");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoButton1, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            buscarCtrc();
        } catch (ExceptionService ex) {
            // An ExceptionService from the lookup is only logged, so the user sees no message and
            // the dialog stays open.
            Logger.getLogger(InformarNumeroNotaCteFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static DuplicataTransporte showDialog() {
        InformarNumeroNotaCteFrame n = new InformarNumeroNotaCteFrame();
        n.setTitle("Numero de Nota Terceiros");
        n.setSize(400, 200);
        n.setLocationRelativeTo(null);        
        // Modal so that the setVisible call below does not return until buscarCtrc disposes the
        // dialog or the user closes it.
        n.setModal(true);
        n.setVisible(true);
        return n.ctrc;
    }

    private void buscarCtrc() throws ExceptionService {
        Integer id = null;
        if (txtNumeroNota.getInteger() != null) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("numeroNota", txtNumeroNota.getInteger());
            // The service action is expected to return the matching id as an Integer; null is
            // treated as no record with that number.
            id = (Integer) ServiceFactory.getDuplicataTransporteService().execute(r, "findDuplicadaTransporteNumeroNota");
            if (id != null) {
                // The id is widened to long for the primary-key lookup, and ctrc is replaced only
                // on this path.
                ctrc = (DuplicataTransporte) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDuplicataTransporteDAO(), id.longValue());
            } else {
                DialogsHelper.showError("Não há Duplicada Transporte com Este Numero de Nota!");
                return;
            }
        } else {
            DialogsHelper.showError("Primeiro Informe o numero da Nota");
            txtNumeroNota.requestFocus();
            return;
        }
        // Reached only after a successful lookup; disposing ends the modal wait in showDialog so
        // it can return the loaded ctrc.
        dispose();
    }
}
