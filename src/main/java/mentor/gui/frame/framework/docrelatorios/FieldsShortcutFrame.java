/*
 * Pops up a list of every report field found in the fields panel's groups; clicking one appends it
 * to a target text component. showDialog is the entry point. It sets the panel and the target
 * before calling initList, because initList reads the panel and a click writes to the target.
 */
package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.model.vo.DocRelReportField;
import com.touchcomp.basementor.model.vo.DocRelReportGrFields;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

import mentor.gui.frame.framework.main.MainFrame;

public class FieldsShortcutFrame extends javax.swing.JDialog {

    private FieldsPanelFrame pnlFieldsPanel;
    private JTextComponent textField;

    public FieldsShortcutFrame(JFrame owner) {
        super(owner);
        initComponents();
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        listFields = new contato.swing.ContatoList();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        listFields.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listFieldsMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(listFields);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }

    private void listFieldsMouseClicked(java.awt.event.MouseEvent evt) {
        // The list holds only DocRelReportField objects, added by initList, so the cast matches.
        DocRelReportField selected = (DocRelReportField) listFields.getSelectedValue();
        // A click with nothing selected inserts nothing
        if (selected != null) {
            fieldSel(selected);
        }
    }

    /**
     * The dialog is owned by the main frame and takes the size of the component that opened it.
     */
    public static void showDialog(Component comp, FieldsPanelFrame pnlFieldsPanel, JTextComponent textField) {
        FieldsShortcutFrame dialog = new FieldsShortcutFrame(MainFrame.getInstance());
        dialog.pnlFieldsPanel = pnlFieldsPanel;
        dialog.textField = textField;
        dialog.initList();
        dialog.setSize(comp.getSize());
        dialog.setVisible(true);
    }

    /**
     * Flattens the groups into one list, keeping group order and then field order within each
     * group.
     */
    private void initList() {
        List<DocRelReportField> fields = new LinkedList<DocRelReportField>();
        for (DocRelReportGrFields g : pnlFieldsPanel.getDadosAdicionais()) {
            fields.addAll(g.getFields());
        }
        listFields.addObjects(fields);
    }

    /**
     * Appends the key followed by the description in parentheses, keeping the existing text. For
     * example, text "Total " with key "VL" and description "Valor" becomes "Total VL(Valor)".
     */
    private void fieldSel(DocRelReportField docRelFields) {
        textField.setText(textField.getText() + docRelFields.getChave() + "(" + docRelFields.getDescricao() + ")");
    }

    private contato.swing.ContatoList listFields;
    private javax.swing.JScrollPane jScrollPane1;
}
