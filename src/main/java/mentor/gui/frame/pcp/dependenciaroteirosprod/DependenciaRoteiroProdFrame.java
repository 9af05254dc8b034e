/*
 * Builds a screen that pairs a grade/product selection with three side-by-side lists and a pair of
 * level buttons, all placed with GridBagConstraints. An identifier field, a search button and a
 * word-wrapped text area sit together in a nested panel near the top. Below it are the level
 * buttons and the lists titled "Roteiros Disponíveis", "Níveis" and "Roteiros para o nível
 * selecionado". Focus loss on the identifier field and clicks on the search button each go from a
 * listener, through a private method that takes the event, to a no-argument method.
 */
package mentor.gui.frame.pcp.dependenciaroteirosprod;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

public class DependenciaRoteiroProdFrame extends BasePanel {

    /**
     * Search button beside the identifier field. Its clicks reach the no-argument
     * btnPesqGradeCorActionPerformed.
     */
    private ContatoSearchButton btnPesqGradeCor;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    /**
     * Field numbers differ from on-screen order. contatoList1 sits in column 0 under "Roteiros
     * Disponíveis", contatoList3 in column 1 under "Níveis", and contatoList2 in column 2 under
     * "Roteiros para o nível selecionado".
     */
    private ContatoList contatoList1;
    private ContatoList contatoList2;
    private ContatoList contatoList3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private IdentificadorTextField identificadorTextField1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Multi-line text area shown next to the identifier under the "Grade/Produto" label.
     */
    private ContatoTextArea txtGradeCor;
    /**
     * Identifier input whose focus loss triggers txtIdGradeCorFocusLost.
     */
    private ContatoLongTextField txtIdGradeCor;

    public DependenciaRoteiroProdFrame() {
        initComponents();
    }

    /**
     * Creates every widget first, then adds each one with fresh GridBagConstraints. Fields left
     * unset keep the class defaults: RELATIVE position, no fill and zero weight. Outer rows are 1
     * for the identifier field, 2 for the nested selection panel, 5 for the level buttons, 7 for
     * the list titles, and 8 onward for the three lists.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtIdGradeCor = new ContatoLongTextField();
        btnPesqGradeCor = new ContatoSearchButton();
        contatoLabel8 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtGradeCor = new ContatoTextArea();
        identificadorTextField1 = new IdentificadorTextField();
        jScrollPane1 = new JScrollPane();
        contatoList1 = new ContatoList();
        jScrollPane3 = new JScrollPane();
        contatoList2 = new ContatoList();
        jScrollPane4 = new JScrollPane();
        contatoList3 = new ContatoList();
        contatoPanel1 = new ContatoPanel();
        contatoButton2 = new ContatoButton();
        contatoButton1 = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        setLayout(new GridBagLayout());

        // Added first with only an anchor set, so it lands in the top-left cell of the outer grid.
        contatoLabel1.setText("contatoLabel1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel1, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // contatoPanel2 groups the identifier label, identifier field, text area and search
        // button, so the group occupies the outer grid as a single component.
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        // The anonymous adapter only forwards the event; the handling is in the private handler
        // methods.
        txtIdGradeCor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdGradeCorFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdGradeCor, gridBagConstraints);

        btnPesqGradeCor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqGradeCorActionPerformed(evt);
            }
        });
        // Column 2 of the nested panel. Its weightx of 1.0 gives this cell all the spare width, so
        // the field and text area to its left keep their own sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesqGradeCor, gridBagConstraints);

        contatoLabel8.setText("Grade/Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        // Minimum and preferred sizes are both 400x60, so this scroll pane keeps that size instead
        // of one derived from the text area's 20 columns by 5 rows.
        jScrollPane2.setMinimumSize(new Dimension(400, 60));
        jScrollPane2.setPreferredSize(new Dimension(400, 60));

        // Line wrap with word style breaks long text at word boundaries, so the text needs no
        // horizontal scrolling.
        txtGradeCor.setColumns(20);
        txtGradeCor.setLineWrap(true);
        txtGradeCor.setRows(5);
        txtGradeCor.setWrapStyleWord(true);
        jScrollPane2.setViewportView(txtGradeCor);

        // fill BOTH stretches the scroll pane over its cell at (1,1), between the identifier field
        // at (0,1) and the button at (2,1).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        // The nested panel spans 30 columns in row 2 of the outer grid, under the identifier
        // field, and takes horizontal weight 1.0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        identificadorTextField1.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(identificadorTextField1, gridBagConstraints);

        // Each list's scroll pane has a 302x130 minimum and holds a list whose minimum and
        // preferred sizes are both 300x100.
        jScrollPane1.setMinimumSize(new Dimension(302, 130));

        contatoList1.setMinimumSize(new Dimension(300, 100));
        contatoList1.setPreferredSize(new Dimension(300, 100));
        jScrollPane1.setViewportView(contatoList1);

        // The first list spans four rows from row 8, while the other two lists span five.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 4;
        add(jScrollPane1, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(302, 130));

        contatoList2.setMinimumSize(new Dimension(300, 100));
        contatoList2.setPreferredSize(new Dimension(300, 100));
        jScrollPane3.setViewportView(contatoList2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 5;
        add(jScrollPane3, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(302, 130));

        contatoList3.setMinimumSize(new Dimension(300, 100));
        contatoList3.setPreferredSize(new Dimension(300, 100));
        jScrollPane4.setViewportView(contatoList3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 5;
        add(jScrollPane4, gridBagConstraints);

        // Both level buttons share one panel, placed at column 1, row 5, above the "Níveis"
        // column.
        contatoButton2.setText("Novo Nível");
        contatoPanel1.add(contatoButton2, new GridBagConstraints());

        contatoButton1.setText("Remover Nível");
        contatoPanel1.add(contatoButton1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        add(contatoPanel1, gridBagConstraints);

        // Row 7 titles the three list columns 0, 1 and 2 from left to right.
        contatoLabel2.setText("Roteiros Disponíveis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Níveis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Roteiros para o nível selecionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        add(contatoLabel4, gridBagConstraints);
    }

    /**
     * Passes control from the listener to the no-argument handler; the event object itself is not
     * passed on.
     */
    private void txtIdGradeCorFocusLost(FocusEvent evt) {
        txtIdGradeCorFocusLost();
    }

    private void btnPesqGradeCorActionPerformed(ActionEvent evt) {
        btnPesqGradeCorActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void screenToCurrentObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private void txtIdGradeCorFocusLost() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void btnPesqGradeCorActionPerformed() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
