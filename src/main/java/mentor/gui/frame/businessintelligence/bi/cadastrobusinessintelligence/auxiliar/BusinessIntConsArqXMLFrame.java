/*
 * A Swing panel that edits the starting XML tag of a BusinessIntConsArq. The caret listener writes
 * the text field into the held object on every change, and setBusinessIntConsSQL pushes an
 * object's value onto the screen. Holding an object is optional: without one, edits stay on screen
 * until getBusinessIntConsSQL creates an object from the current text. clearScreen drops the
 * object before clearing the field, so the clearing writes into no object.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntConsArq;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import javax.swing.JPanel;
import javax.swing.event.CaretEvent;

public class BusinessIntConsArqXMLFrame extends JPanel {

    private BusinessIntConsArq consultaArq;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel13;
    private ContatoPanel pnlSQLConsultaInformada;
    private ContatoTextField txtTagInicial;

    public BusinessIntConsArqXMLFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlSQLConsultaInformada = new contato.swing.ContatoPanel();
        contatoPanel13 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtTagInicial = new contato.swing.ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Informe a Tag inicial do xml, por exemplo /nfeproc/nfe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel1, gridBagConstraints);

        txtTagInicial.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtTagInicialCaretUpdate(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel13.add(txtTagInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlSQLConsultaInformada.add(contatoPanel13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Adds 540 and 687 pixels to the inner panel's minimum width and height, keeping the panel
        // large inside its container.
        gridBagConstraints.ipadx = 540;
        gridBagConstraints.ipady = 687;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlSQLConsultaInformada, gridBagConstraints);
    }

    /**
     * Forwards every caret move, typing included, to the method that stores the text.
     */
    private void txtTagInicialCaretUpdate(CaretEvent evt)  {
        txtTagInicialCaretUpdate();
    }

    private void currentObjectToScreen() {
        if (consultaArq == null) {
            return;
        }
        // setText fires caret updates, so the same value is written straight back into the held
        // object.
        txtTagInicial.setText(consultaArq.getTagInicial());
    }

    public void clearScreen() {
        consultaArq = null;
        txtTagInicial.clear();
    }

    /**
     * Skips the write while the field is disabled or no object is held, so a disabled field or a
     * cleared panel changes no data.
     */
    private void txtTagInicialCaretUpdate() {
        if (!txtTagInicial.isEnabled()) {
            return;
        }
        if (consultaArq == null) {
            return;
        }
        consultaArq.setTagInicial(txtTagInicial.getText());
    }

    /**
     * Creates an object from the current text only when none is held; once created, later typing
     * keeps it in sync through the caret listener.
     */
    public BusinessIntConsArq getBusinessIntConsSQL() {
        if (consultaArq == null) {
            consultaArq = new BusinessIntConsArq();
            consultaArq.setTagInicial(txtTagInicial.getText());
        }
        return consultaArq;
    }

    /**
     * Passing null leaves the text on screen unchanged, since currentObjectToScreen returns early.
     */
    public void setBusinessIntConsSQL(BusinessIntConsArq cons) {
        consultaArq = cons;
        currentObjectToScreen();
    }
}
