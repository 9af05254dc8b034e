/*
 * Shows a modal dialog where a formula is typed into a text area, with buttons that insert
 * placeholder tokens such as @salario@ at the current selection. Each token button goes through
 * putFormat, which edits txtFormula only when the main frame's body panel reports a state other
 * than 0; otherwise the click changes nothing. Adicionar copies the text into the formula field
 * and disposes the dialog. showTipoCalculo builds a fresh dialog with a throwaway owner frame,
 * blocks in setVisible until that dialog closes, then returns its formula, which stays null unless
 * Adicionar was pressed.
 */
package mentor.gui.frame.rh.recisao.homolognet;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import mentor.gui.frame.framework.main.MainFrame;

public class BuscarFormulaFrame extends javax.swing.JDialog {

    private ContatoButton btnSalario;
    private ContatoButton btnSalarioMinimo;
    private ContatoButton btnSalarioNominal;
    private ContatoButton btnValorDia;
    private ContatoButton btnValorHora;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlFormula;
    private ContatoTextArea txtFormula;

    /**
     * Result of the dialog, written only by adicionarFormula and read by showTipoCalculo after the
     * modal call returns, so it is null when the dialog is closed any other way.
     */
    private String formula;

    /**
     * Builds the widgets with no owner window; showTipoCalculo uses the owner-and-modal
     * constructor instead, which its blocking return depends on.
     */
    public BuscarFormulaFrame() {
        initComponents();
    }

    /**
     * Creates every widget, wires each token button to its handler and places them: the label on
     * row 0 of pnlFormula, the scrolling text area on row 1, and on row 2 the Adicionar button in
     * column 0 with the token buttons beside it.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlFormula = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnValorDia = new ContatoButton();
        btnValorHora = new ContatoButton();
        btnSalarioNominal = new ContatoButton();
        btnSalario = new ContatoButton();
        btnSalarioMinimo = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        txtFormula = new ContatoTextArea();
        contatoLabel1 = new ContatoLabel();
        contatoButton1 = new ContatoButton();

        // These 135x23 sizes do not decide the panel's size in the dialog: the GroupLayout below
        // passes 672 and 223 as explicit sizes with PREFERRED_SIZE as minimum and maximum, so the
        // panel is pinned at 672 by 223.
        pnlFormula.setForeground(new java.awt.Color(255, 0, 0));
        pnlFormula.setMaximumSize(new java.awt.Dimension(135, 23));
        pnlFormula.setMinimumSize(new java.awt.Dimension(135, 23));
        pnlFormula.setPreferredSize(new java.awt.Dimension(135, 23));

        btnValorDia.setText("Valor Dia");
        btnValorDia.setMaximumSize(new java.awt.Dimension(135, 23));
        btnValorDia.setMinimumSize(new java.awt.Dimension(150, 23));
        btnValorDia.setPreferredSize(new java.awt.Dimension(150, 23));
        btnValorDia.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorDiaActionPerformed(evt);
            }
        });

        // The token buttons form a two-row grid inside contatoPanel1: row 0 holds Salário Mínimo,
        // Valor Hora and Salário in columns 0 to 2, row 1 holds Valor Dia and Salário Nominal in
        // columns 0 and 1, whatever the order they are created in.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnValorDia, gridBagConstraints);

        btnValorHora.setText("Valor Hora");
        btnValorHora.setMaximumSize(new java.awt.Dimension(135, 23));
        btnValorHora.setMinimumSize(new java.awt.Dimension(150, 23));
        btnValorHora.setPreferredSize(new java.awt.Dimension(150, 23));
        btnValorHora.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorHoraActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnValorHora, gridBagConstraints);

        btnSalarioNominal.setText("Sal\u00e1rio Nominal");
        btnSalarioNominal.setMaximumSize(new java.awt.Dimension(135, 23));
        btnSalarioNominal.setMinimumSize(new java.awt.Dimension(150, 23));
        btnSalarioNominal.setPreferredSize(new java.awt.Dimension(150, 23));
        btnSalarioNominal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalarioNominalActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnSalarioNominal, gridBagConstraints);

        btnSalario.setText("Sal\u00e1rio");
        btnSalario.setMaximumSize(new java.awt.Dimension(135, 23));
        btnSalario.setMinimumSize(new java.awt.Dimension(150, 23));
        btnSalario.setPreferredSize(new java.awt.Dimension(150, 23));
        btnSalario.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalarioActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnSalario, gridBagConstraints);

        btnSalarioMinimo.setText("Sal\u00e1rio M\u00ednimo");
        btnSalarioMinimo.setMaximumSize(new java.awt.Dimension(135, 23));
        btnSalarioMinimo.setMinimumSize(new java.awt.Dimension(150, 23));
        btnSalarioMinimo.setPreferredSize(new java.awt.Dimension(150, 23));
        btnSalarioMinimo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalarioMinimoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnSalarioMinimo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // The button strip spans 29 columns starting at column 1, beside the Adicionar button in
        // column 0, and the text area above spans 30 from column 0, so both share one wide column
        // band under the label.
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        pnlFormula.add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(166, 50));

        // The explicit preferred size of 164x60 set below takes over from the size JTextArea would
        // derive from these 20 columns and 5 rows.
        txtFormula.setColumns(20);
        txtFormula.setRows(5);
        txtFormula.setFont(new java.awt.Font("Arial", 0, 11));
        txtFormula.setMaximumSize(new java.awt.Dimension(164, 94));
        txtFormula.setMinimumSize(new java.awt.Dimension(164, 60));
        txtFormula.setPreferredSize(new java.awt.Dimension(164, 60));
        txtFormula.putClientProperty("ACCESS", 1);
        txtFormula.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFormulaFocusLost(evt);
            }
        });
        jScrollPane1.setViewportView(txtFormula);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spanning 30 columns with HORIZONTAL fill lets the scroll pane stretch over the full
        // width of the label and button rows instead of staying at its 166-pixel preferred width.
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFormula.add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("F\u00f3rmula:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFormula.add(contatoLabel1, gridBagConstraints);

        contatoButton1.setText("Adicionar");
        contatoButton1.setMinimumSize(new java.awt.Dimension(110, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlFormula.add(contatoButton1, gridBagConstraints);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The horizontal gap after the panel can grow from 0 up to Short.MAX_VALUE, preferring 42,
        // so extra dialog width becomes empty space on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlFormula, GroupLayout.PREFERRED_SIZE, 672, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 42, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlFormula, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
    }

    private void btnValorDiaActionPerformed(ActionEvent evt) {
        putFormat("", "@valor_dia@");
    }

    private void btnValorHoraActionPerformed(ActionEvent evt) {
       putFormat("", "@valor_hora@");
    }

    private void btnSalarioNominalActionPerformed(ActionEvent evt) {
        putFormat("", "@salario_nominal@");
    }

    private void btnSalarioActionPerformed(ActionEvent evt) {
        putFormat("", "@salario@");
    }

    private void btnSalarioMinimoActionPerformed(ActionEvent evt) {
        putFormat("", "@salario_minimo@");
    }

    private void txtFormulaFocusLost(FocusEvent evt) {
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        adicionarFormula();
    }

    /**
     * Wraps the selection in txtFormula with formatStart before it and formatEnd after it; the
     * second insert point is shifted by formatStart's length because the first insert has already
     * moved the text. Example: text "abc" with "b" selected (start 1, end 2), formatStart "[" and
     * formatEnd "]": "[" goes in at 1 giving "a[bc", then "]" at 2 + 1 = 3 giving "a[b]c". With
     * the empty start the token buttons pass, "abc" becomes "ab@salario@c". The selection start is
     * then set back and focus returned to the text area.
     */
    private void putFormat(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtFormula.getSelectionStart();
            int end = txtFormula.getSelectionEnd();
            int formatStartLength = formatStart != null ? formatStart.length() : 0;
            txtFormula.insert(formatStart, start);
            txtFormula.insert(formatEnd, end + formatStartLength);
            txtFormula.setSelectionStart(start);
            txtFormula.requestFocus();
        }
    }

    /**
     * Keeps the text for showTipoCalculo to return and closes the dialog, which lets the blocked
     * setVisible call there return.
     */
    private void adicionarFormula() {
        this.formula = txtFormula.getText();
        this.dispose();
    }

    /**
     * Works on a new dialog, not on the instance it is called on: a hidden JFrame owns the modal
     * dialog, which is sized 700x500 and centred on screen; after setVisible returns the owner
     * frame is disposed and the closed dialog's formula is read.
     */
    public String showTipoCalculo() {
        JFrame owner = new JFrame();
        BuscarFormulaFrame dialog = new BuscarFormulaFrame(owner, true);
        dialog.setBounds(0, 0, 700, 500);
        dialog.setLocationRelativeTo(null);
        // The title is set before setVisible, which blocks while the modal dialog is open.
        dialog.setTitle("Colaboradores Para Ferias");
        dialog.setVisible(true);
        owner.dispose();
        return dialog.formula;
    }

    public BuscarFormulaFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
}
