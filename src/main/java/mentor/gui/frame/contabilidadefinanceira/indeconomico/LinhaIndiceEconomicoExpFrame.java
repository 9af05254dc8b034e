/*
 * Swing panel for editing the expression of one economic index line. Toolbar buttons insert tokens
 * at the selection of the formula area. The line button asks for a line number from the linhas
 * list and inserts @linha_N@. The four account buttons open a finder of active accounts and insert
 * an abs(...) term for each chosen account, under one of four prefixes. Caret events copy the
 * formula text into the bound LinhasIndiceEconomico, and while Exibir contas is ticked they also
 * send the expression and line list to the accounting report service, whose result or error trace
 * fills the read-only area below; setLinhasIndEco must run before the line button is used.
 */
package mentor.gui.frame.contabilidadefinanceira.indeconomico;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbar;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.LinhaIndiceGerencialExpFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;

import mentorcore.dao.impl.DAOPlanoConta;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Serves as the single ActionListener for the five toolbar buttons and as a second CaretListener
 * on txtFormula, alongside the anonymous one registered in initComponents.
 */
public class LinhaIndiceEconomicoExpFrame extends JPanel implements ActionListener, CaretListener {
    
            /**
             * All lines of the index; its size bounds the line numbers offered by the line button,
             * and it is sent to the service as the linhas attribute.
             */
            private List<LinhasIndiceEconomico> linhas;

    /**
     * Line whose expression is being edited; while it is null, caret events change nothing.
     */
    private LinhasIndiceEconomico linhaIndiceEconomico;
    
    private ContatoButton btnLinha;
    private ContatoButton btnPlanoConta;
    private ContatoButton btnPlanoContaCreditos;
    private ContatoButton btnPlanoContaDebitos;
    private ContatoButton btnPlanoContaSaldoAnterior;
    private ContatoCheckBox chcExibirContas;
    private ContatoLabel contatoLabel1;
    private ContatoToolbar contatoToolbar1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTextArea txtFormula;
    /**
     * Read-only preview area that holds the service result for the current expression.
     */
    private ContatoTextArea txtFormulaContas;

    public LinhaIndiceEconomicoExpFrame() {
        // initComponents must run first, because initFields registers listeners on the components
        // it creates.
        initComponents();
        initFields();
    }

    private void initFields() {
        btnLinha.addActionListener(this);
        btnPlanoConta.addActionListener(this);
        btnPlanoContaCreditos.addActionListener(this);
        btnPlanoContaDebitos.addActionListener(this);
        btnPlanoContaSaldoAnterior.addActionListener(this);

        // With the listener from initComponents, each caret event on the formula area reaches two
        // handlers; only this one can also trigger the service preview.
        txtFormula.addCaretListener(this);
        btnLinha.putClientProperty("access", "linha");
        btnPlanoConta.putClientProperty("access", "plano.conta");
        txtFormulaContas.setReadOnly();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        contatoToolbar1 = new ContatoToolbar();
        btnLinha = new ContatoButton();
        btnPlanoContaSaldoAnterior = new ContatoButton();
        btnPlanoContaDebitos = new ContatoButton();
        btnPlanoContaCreditos = new ContatoButton();
        btnPlanoConta = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        txtFormula = new ContatoTextArea();
        contatoLabel1 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtFormulaContas = new ContatoTextArea();
        chcExibirContas = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoToolbar1.setRollover(true);

        btnLinha.setText("Linha");
        btnLinha.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLinha.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnLinha);

        btnPlanoContaSaldoAnterior.setText("Saldo anterior");
        btnPlanoContaSaldoAnterior.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoContaSaldoAnterior.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnPlanoContaSaldoAnterior);

        btnPlanoContaDebitos.setText("D\u00e9bitos");
        btnPlanoContaDebitos.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoContaDebitos.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnPlanoContaDebitos);

        btnPlanoContaCreditos.setText("Cr\u00e9ditos");
        btnPlanoContaCreditos.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoContaCreditos.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnPlanoContaCreditos);

        btnPlanoConta.setText("Saldo atual");
        btnPlanoConta.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoConta.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnPlanoConta);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoToolbar1, gridBagConstraints);

        txtFormula.setColumns(20);
        txtFormula.setLineWrap(true);
        txtFormula.setRows(5);
        txtFormula.setWrapStyleWord(true);
        txtFormula.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                txtFormulaCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtFormula);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("<html>Fun\u00e7\u00f5es que podem ser utilizadas na express\u00e3o:<br/><br/>\nabs(), teto(), piso(), arredondar()\n<br/><br/>\nUtilize tamb\u00e9m opera\u00e7\u00f5es matem\u00e1ticas comuns, como *, /, - e +\n</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(166, 150));
        jScrollPane2.setPreferredSize(new Dimension(166, 150));

        txtFormulaContas.setColumns(20);
        txtFormulaContas.setLineWrap(true);
        txtFormulaContas.setRows(5);
        txtFormulaContas.setWrapStyleWord(true);
        txtFormulaContas.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                txtFormulaContasCaretUpdate(evt);
            }
        });
        jScrollPane2.setViewportView(txtFormulaContas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        chcExibirContas.setText("Exibir contas");
        chcExibirContas.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcExibirContasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcExibirContas, gridBagConstraints);
    }//GEN-END:initComponents

    private void txtFormulaCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtFormulaCaretUpdate
        txtFormulaCaretUpdate();
    }//GEN-LAST:event_txtFormulaCaretUpdate

    private void txtFormulaContasCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtFormulaContasCaretUpdate
    }//GEN-LAST:event_txtFormulaContasCaretUpdate

    private void chcExibirContasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcExibirContasItemStateChanged
    }//GEN-LAST:event_chcExibirContasItemStateChanged

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each account button maps to its own token prefix: Saldo atual to plano.conta, Créditos
        // to creditos.pc, Débitos to debitos.pc and Saldo anterior to saldo.anterior.pc.
        if (e.getSource().equals(btnLinha)) {
            putFormatLinha();
        } else if (e.getSource().equals(btnPlanoConta)) {
            putFormatPlanoConta("plano.conta");
        } else if (e.getSource().equals(btnPlanoContaCreditos)) {
            putFormatPlanoConta("creditos.pc");
        } else if (e.getSource().equals(btnPlanoContaDebitos)) {
            putFormatPlanoConta("debitos.pc");
        } else if (e.getSource().equals(btnPlanoContaSaldoAnterior)) {
            putFormatPlanoConta("saldo.anterior.pc");
        }
    }

    protected void putFormat(String formatStart, String formatEnd, boolean addArroba) {
        // Selection bounds are read before any insertion, since inserting text shifts the
        // positions that follow.
        int start = txtFormula.getSelectionStart();
        int end = txtFormula.getSelectionEnd();
        // Only a token with no closing part gets wrapped in @ signs; callers passing addArroba
        // false have already placed the @ signs themselves.
        if (formatEnd == null || formatEnd.trim().length() < 1) {
            if (addArroba) {
                formatStart = "@" + formatStart + "@";
            }
        }
        int formatStartLength = (formatStart != null) ? formatStart.length() : 0;
        txtFormula.insert(formatStart, start);
        // formatEnd goes after the selection, shifted by the text just inserted before it.
        // Example: selection 3..7 and formatStart @linha_2@ (9 characters) put formatEnd at 16.
        // The selected text is kept, not replaced.
        txtFormula.insert(formatEnd, end + formatStartLength);
        txtFormula.requestFocus();
    }

    private void putFormatLinha() {
        Integer[] indiceLinhas = getIndiceLinhas();
        // A null answer means the dialog was dismissed, so nothing is inserted.
        Integer sel = (Integer) DialogsHelper.showInputDialog("Selecione uma linha", "", indiceLinhas);
        if (sel == null) {
            return;
        }
        String prefix = "linha_" + sel;
        prefix = prefix.trim();
        putFormat(prefix, "", true);
    }

    private void putFormatPlanoConta(String strBefore) {
        DAOPlanoConta daoPlanoConta = DAOFactory.getInstance().getDAOPlanoConta();
        // The finder only offers accounts whose ativo field equals 1.
        List<PlanoConta> pc = FinderFrame.find(daoPlanoConta, ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)}));
        putVarConta(pc, strBefore);
    }

    /**
     * Offers line numbers 1..size. For example, 4 lines give {1, 2, 3, 4}. With 0 lines the
     * array is empty. linhas must have been set through setLinhasIndEco before this runs.
     */
    private Integer[] getIndiceLinhas() {
        int size = linhas.size();
        Integer[] ret = new Integer[size];
        for (int i = 0; i < size; i++) {
            ret[i] = i + 1;
        }
        return ret;
    }

    void showLinha(LinhasIndiceEconomico linhaIndiceEconomico) {
        // The field is assigned before the text changes, so any caret event raised by setting the
        // text writes into the new line rather than the previous one.
        this.setLinhaIndiceEconomico(linhaIndiceEconomico);
        if (linhaIndiceEconomico == null) {
            // With no line bound, the area is emptied, and caret handlers return early because the
            // line is null.
            txtFormula.clear();
            return;
        }
        txtFormula.setText(linhaIndiceEconomico.getExpressao());
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        if (getLinhaIndiceEconomico() == null) {
            return;
        }
        // Every caret move, including plain cursor movement, copies the whole text into the line
        // and may start a service call.
        getLinhaIndiceEconomico().setExpressao(txtFormula.getText());
        exibirContas();
    }

    /**
     * Unchecked assignment from a raw List; callers must pass LinhasIndiceEconomico elements,
     * because the line picker and the service treat them as such.
     */
    void setLinhasIndEco(List objects) {
        linhas = objects;
    }

    private void txtFormulaCaretUpdate() {
        // Keeps the bound line in step with the text; unlike caretUpdate, it never triggers the
        // preview.
        if (getLinhaIndiceEconomico() != null) {
            getLinhaIndiceEconomico().setExpressao(txtFormula.getText());
        }
    }

    public LinhasIndiceEconomico getLinhaIndiceEconomico() {
        return linhaIndiceEconomico;
    }

    /**
     * Passing null only clears the field and leaves the formula text as it is; showLinha is the
     * variant that also empties the area.
     */
    public void setLinhaIndiceEconomico(LinhasIndiceEconomico linhaIndiceEconomico) {
        this.linhaIndiceEconomico = linhaIndiceEconomico;
        if(linhaIndiceEconomico != null){
            txtFormula.setText(linhaIndiceEconomico.getExpressao());
        }
    }

    private void putVarConta(List<PlanoConta> pc, String strBefore) {
        // Builds one abs term per account, joined by plus signs and newlines. Example: prefix
        // creditos.pc with accounts 1.1 and 1.2 gives abs(@creditos.pc_1.1@) + then a newline,
        // then abs(@creditos.pc_1.2@).
        String prefix = "";
        int cont = 0;
        for (PlanoConta planoConta : pc) {
            prefix = prefix + ("abs(@" + strBefore + "_" + planoConta.getCodigo() + "@)");
            // no operator after the last account
            if (cont < pc.size() - 1) {
                prefix = prefix + " + ";
            }
            prefix = prefix + "\n";
            cont++;
        }
        // trim drops the newline after the last term; with an empty account list the string stays
        // empty and nothing visible is inserted.
        prefix = prefix.trim();
        // addArroba is false because each term already has its @ signs inside the abs call.
        putFormat(prefix, "", false);
    }

    private void processExpressao() {
        // Guards the service call so that it never receives a null expression.
        if (txtFormula.getText() == null) {
            return;
        }
        try {
            CoreRequestContext cq = new CoreRequestContext();
            // The service evaluates the expression against all lines, not just the bound one, and
            // returns the result as a string.
            cq.setAttribute("linhas", linhas);
            cq.setAttribute("expressao", txtFormula.getText());
            String str = (String) ServiceFactory.getServiceRelatoriosContabilidade().execute(cq, "calcularExpressaoString");

            txtFormulaContas.setText(str);
        } catch (ExceptionService ex) {
            Logger.getLogger(LinhaIndiceGerencialExpFrame.class.getName()).log(Level.SEVERE, null, ex);
            // On failure the preview shows the full error trace instead of a result, so the user
            // sees why the expression was rejected.
            txtFormulaContas.setText(ex.getCompleteStraceError());
        }
    }

    private void exibirContas() {
        // The preview is refreshed only from caretUpdate, and only while Exibir contas is ticked.
        if (!chcExibirContas.isSelected()) {
            return;
        }
        processExpressao();
    }
}
