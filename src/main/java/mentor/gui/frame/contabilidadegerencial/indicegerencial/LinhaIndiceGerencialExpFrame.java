/*
 * Edits the arithmetic expression of one management-index line (LinhasIndiceGerencial) and can
 * show that expression expanded into accounts. Toolbar buttons ask the user for a line number,
 * account plan, variable or value account, then insert a token built by CompIndiceGerencial at the
 * formula area's selection. Caret listeners on the formula area copy its text back into the bound
 * line's expressao. When "Exibir Contas" is checked, each update sends the text and the list from
 * setLinhasIndEco to ServiceBuildIndiceGerencialImpl.montarExpressao and shows the result, or the
 * full stack trace, in a read-only area. Callers must bind a line with showLinha or
 * setLinhaIndiceGerencial for edits to be kept, and must call setLinhasIndEco before the
 * line-number buttons or the expansion are used.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorservice.components.indicegerencial.CompIndiceGerencial;
import com.touchcomp.basementorservice.service.impl.indicegerencial.ServiceBuildIndiceGerencialImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.exception.ToolException;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class LinhaIndiceGerencialExpFrame extends JPanel implements ActionListener, CaretListener {

    /**
     * Lines of the whole index, kept by reference from setLinhasIndEco; their count bounds the
     * numbers offered by the line pickers, and the list is passed to montarExpressao for
     * expansion.
     */
    private List<LinhasIndiceGerencial> linhas;
    /**
     * Line whose expressao is kept in sync with the formula area; when null, caret updates change
     * nothing.
     */
    private LinhasIndiceGerencial linhaIndiceGerencial;
    /**
     * Resolved from the Spring context once per panel; builds every token string inserted by the
     * toolbar buttons.
     */
    private CompIndiceGerencial compIndiceGerencial = Context.get(CompIndiceGerencial.class);

    public LinhaIndiceGerencialExpFrame() {
        // The generated components must exist before initFields registers listeners on them, so
        // this order is required.
        initComponents();
        initFields();
    }

    private void initFields() {
        btnLinha.addActionListener(this);
        btnPlanoConta.addActionListener(this);
        btnVariavel.addActionListener(this);
        btnValorFinalContaValores.addActionListener(this);
        btnValorLinhaAcumulada.addActionListener(this);
        btnValorInicialContaValores.addActionListener(this);
        // txtFormula already gets a generated caret listener in initComponents, so each caret move
        // reaches both that handler and caretUpdate below.
        txtFormula.addCaretListener(this);

        // Each toolbar button gets a string under the client property "access"; this class only
        // sets these values and never reads them.
        btnLinha.putClientProperty("access", "linha");
        btnPlanoConta.putClientProperty("access", "plano.conta");
        btnVariavel.putClientProperty("access", "var");
        btnValorFinalContaValores.putClientProperty("access", "valor.final.conta");
        btnValorLinhaAcumulada.putClientProperty("access", "valor.linha.acumulada");
        btnValorInicialContaValores.putClientProperty("access", "valor.inicial.conta");

        // Only processExpressao writes to this area, so the user sees the expansion but cannot
        // edit it.
        txtFormulaContas.setReadOnly();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoToolbar1 = new contato.swing.ContatoToolbar();
        btnPlanoConta = new contato.swing.ContatoButton();
        btnLinha = new contato.swing.ContatoButton();
        btnVariavel = new contato.swing.ContatoButton();
        btnValorInicialContaValores = new contato.swing.ContatoButton();
        btnValorFinalContaValores = new contato.swing.ContatoButton();
        btnValorLinhaAcumulada = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtFormula = new contato.swing.ContatoTextArea();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtFormulaContas = new contato.swing.ContatoTextArea();
        chcExibirContas = new contato.swing.ContatoCheckBox();

        setMinimumSize(new java.awt.Dimension(700, 344));
        setPreferredSize(new java.awt.Dimension(700, 417));
        // Rows from top: the function help label at default relative placement, the two notes at
        // rows 1 and 2, the toolbar at 4, the formula at 5, the checkbox at 6 and the expansion at
        // 7. Only the formula scroll pane has weights, so it alone takes the extra space on
        // resize.
        setLayout(new java.awt.GridBagLayout());

        contatoToolbar1.setRollover(true);
        contatoToolbar1.setMaximumSize(new java.awt.Dimension(700, 23));
        contatoToolbar1.setMinimumSize(new java.awt.Dimension(700, 27));

        btnPlanoConta.setText("Plano Conta");
        btnPlanoConta.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnPlanoConta.setMaximumSize(new java.awt.Dimension(85, 21));
        btnPlanoConta.setMinimumSize(new java.awt.Dimension(85, 21));
        btnPlanoConta.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnPlanoConta);

        btnLinha.setText("Linha");
        btnLinha.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnLinha.setMaximumSize(new java.awt.Dimension(85, 21));
        btnLinha.setMinimumSize(new java.awt.Dimension(85, 21));
        btnLinha.setPreferredSize(new java.awt.Dimension(85, 21));
        btnLinha.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnLinha);

        btnVariavel.setText("Variavel");
        btnVariavel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnVariavel.setMaximumSize(new java.awt.Dimension(85, 21));
        btnVariavel.setMinimumSize(new java.awt.Dimension(85, 21));
        btnVariavel.setPreferredSize(new java.awt.Dimension(85, 21));
        btnVariavel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnVariavel);

        btnValorInicialContaValores.setText("Valor Inicial Conta Valores");
        btnValorInicialContaValores.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorInicialContaValores.setMaximumSize(new java.awt.Dimension(200, 21));
        btnValorInicialContaValores.setMinimumSize(new java.awt.Dimension(120, 21));
        btnValorInicialContaValores.setPreferredSize(new java.awt.Dimension(120, 21));
        btnValorInicialContaValores.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnValorInicialContaValores);

        btnValorFinalContaValores.setText("Valor Final Conta Valor");
        btnValorFinalContaValores.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorFinalContaValores.setMaximumSize(new java.awt.Dimension(140, 21));
        btnValorFinalContaValores.setMinimumSize(new java.awt.Dimension(140, 21));
        btnValorFinalContaValores.setPreferredSize(new java.awt.Dimension(140, 21));
        btnValorFinalContaValores.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnValorFinalContaValores);

        btnValorLinhaAcumulada.setText("Valor Linha Acu. Dashboard");
        btnValorLinhaAcumulada.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorLinhaAcumulada.setMaximumSize(new java.awt.Dimension(170, 21));
        btnValorLinhaAcumulada.setMinimumSize(new java.awt.Dimension(120, 21));
        btnValorLinhaAcumulada.setPreferredSize(new java.awt.Dimension(120, 21));
        btnValorLinhaAcumulada.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnValorLinhaAcumulada);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 3, 0, 0);
        add(contatoToolbar1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(166, 150));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(166, 150));

        txtFormula.setColumns(20);
        txtFormula.setLineWrap(true);
        txtFormula.setRows(5);
        txtFormula.setWrapStyleWord(true);
        txtFormula.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtFormulaCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtFormula);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("<html>Funções que podem ser utilizadas na expressão:<br/><br/>\nabs(), teto(), piso(), arredondar()\n<br/><br/>\nUtilize também operações matemáticas comuns, como *, /, - e +\n</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("OBS: Valor Linha Acumulada recupera somente os valores da linha anterior no DashBoard");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor Inicial Conta Valores é usado somente no primeiro período do DashBoard");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 33, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(166, 150));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(166, 150));

        txtFormulaContas.setColumns(20);
        txtFormulaContas.setLineWrap(true);
        txtFormulaContas.setRows(5);
        txtFormulaContas.setWrapStyleWord(true);
        txtFormulaContas.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtFormulaContasCaretUpdate(evt);
            }
        });
        jScrollPane2.setViewportView(txtFormulaContas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        chcExibirContas.setText("Exibir Contas");
        chcExibirContas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcExibirContasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcExibirContas, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtFormulaContasCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtFormulaContasCaretUpdate
    }//GEN-LAST:event_txtFormulaContasCaretUpdate

    private void txtFormulaCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtFormulaCaretUpdate
        txtFormulaCaretUpdate();
    }//GEN-LAST:event_txtFormulaCaretUpdate

    /**
     * Fires on both check and uncheck; unchecking makes exibirContas return at once, leaving the
     * last expansion on screen.
     */
    private void chcExibirContasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcExibirContasItemStateChanged
        exibirContas();
    }//GEN-LAST:event_chcExibirContasItemStateChanged

    /**
     * Dispatches by comparing the event source with each toolbar button; a source that matches
     * none does nothing.
     */
    public void actionPerformed(final ActionEvent e) {
        if (e.getSource().equals(btnLinha)) {
            putFormatLinha();
        } else if (e.getSource().equals(btnPlanoConta)) {
            putFormatPlanoConta();
        } else if (e.getSource().equals(btnVariavel)) {
            putFormatVariavel();
        } else if (e.getSource().equals(btnValorFinalContaValores)) {
            putFormatContaValores();
        } else if (e.getSource().equals(btnValorLinhaAcumulada)) {
            putFormatValorLinhaAcumulada();
        } else if (e.getSource().equals(btnValorInicialContaValores)) {
            putFormatValorInicialContaValores();
        }
    }

    /**
     * Wraps the current selection with formatStart and formatEnd, or inserts at the caret when
     * nothing is selected. The end index is shifted by the prefix length because the first insert
     * moves the selected text right: selection 4..9 with a 3-character prefix puts formatEnd at
     * 12. Every caller in this class passes "" as formatEnd.
     */
    protected void putFormat(String formatStart, String formatEnd) {
        int start = txtFormula.getSelectionStart();
        int end = txtFormula.getSelectionEnd();
        int formatStartLength = formatStart != null ? formatStart.length() : 0;
        txtFormula.insert(formatStart, start);
        txtFormula.insert(formatEnd, end + formatStartLength);
        // Returns focus to the formula so the user can keep typing right after the token.
        txtFormula.requestFocus();
    }

    /**
     * Offers 1-based line numbers from getIndiceLinhas; cancelling the dialog returns null and
     * nothing is inserted.
     */
    private void putFormatLinha() {
        Integer[] indiceLinhas = getIndiceLinhas();
        Integer sel = (Integer) DialogsHelper.showInputDialog("Selecione uma linha", "", indiceLinhas);
        if (sel == null) {
            return;
        }
        putFormat(compIndiceGerencial.getFormatLinha(sel), "");
    }

    /**
     * Lets the user pick several account plans first, then optionally a cost center, and inserts
     * one token per account.
     */
    private void putFormatPlanoConta() {
        List<PlanoContaGerencial> pc = FinderFrame.find(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        int cont = 0;
        CentroCusto cc = null;
        boolean filtrarCentroCusto = false;
        boolean filtrarCentroCustoEsp = false;
        // An answer of 0 is taken as yes; any other result skips the cost-center filter.
        int op = DialogsHelper.showQuestion("Deseja filtrar por um centro de custo? ");
        if (op == 0) {
            filtrarCentroCusto = true;
        }

        // existing cost center (yes) or a generic name (no)
        if (filtrarCentroCusto) {
            // Answer 0 means search an existing cost center and use its code; any other answer
            // asks for a free-typed generic name.
            op = DialogsHelper.showQuestion("Deseja pesquisar um Centro de Custo já existente(SIM) ou criar um Genérico(NAO)?");
            if (op == 0) {
                filtrarCentroCustoEsp = true;
            }
        }
        String codigoCC = "";
        if (filtrarCentroCusto && (filtrarCentroCustoEsp == true)) {
            cc = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
            // Picking no cost center in the finder aborts the whole insertion, including the
            // chosen accounts.
            if (cc == null) {
                DialogsHelper.showInfo("Selecione um centro de custos.");
                return;
            }

            codigoCC = cc.getCodigo();
        } else if (filtrarCentroCusto && (filtrarCentroCustoEsp == false)) {
            codigoCC = DialogsHelper.showInputDialog("Informe um nome", "");
        }


        String prefix = "";
        // Tokens are joined with " + " and each ends with a newline, so accounts A, B, C give "A +
        // \nB + \nC\n". With a cost-center code the two-argument form is used for every account.
        // An empty selection inserts nothing.
        for (PlanoContaGerencial p : pc) {
            cont++;
            if (ToolMethods.isStrWithData(codigoCC)) {
                prefix += compIndiceGerencial.getFormatPlanoConta(p.getCodigo(), codigoCC);
            } else {
                prefix += compIndiceGerencial.getFormatPlanoConta(p.getCodigo());
            }

            if (cont < pc.size()) {
                prefix += " + ";
            }
            prefix += "\n";
        }
        putFormat(prefix, "");
    }

    private Integer[] getIndiceLinhas() {
        // Returns the numbers 1 to linhas.size(). With 5 lines the choice is 1..5, and with no
        // line the array is empty.
        // linhas must already be set through setLinhasIndEco, or this throws NullPointerException.
        int size = linhas.size();
        Integer[] ret = new Integer[size];
        for (int i = 0; i < size; i++) {
            ret[i] = i + 1;
        }
        return ret;
    }

    /**
     * Binds a line and shows its expression. The field is assigned before the text changes, so any
     * caret event fired by clear or setText writes into the new binding, or into nothing when
     * linha is null, and never into the previous line.
     */
    void showLinha(final LinhasIndiceGerencial linha) {
        this.linhaIndiceGerencial = linha;
        if (linha == null) {
            txtFormula.clear();
            return;
        }
        txtFormula.setText(linha.getExpressao());
    }

    /**
     * Runs on every caret move, typing included: stores the current text as the bound line's
     * expression and then refreshes the expansion when "Exibir Contas" is checked.
     */
    public void caretUpdate(final CaretEvent e) {
        if (getLinhaIndiceGerencial() == null) {
            return;
        }
        getLinhaIndiceGerencial().setExpressao(txtFormula.getText());
        exibirContas();
    }

    /**
     * Accepts a raw List that is stored by reference; its elements are used as
     * LinhasIndiceGerencial by getIndiceLinhas and montarExpressao.
     */
    void setLinhasIndEco(List objects) {
        linhas = objects;
    }

    /**
     * Target of the generated caret listener; it only copies the text into the bound line and
     * never refreshes the expansion.
     */
    private void txtFormulaCaretUpdate() {
        if (getLinhaIndiceGerencial() != null) {
            getLinhaIndiceGerencial().setExpressao(txtFormula.getText());
        }
    }

    public LinhasIndiceGerencial getLinhaIndiceGerencial() {
        return linhaIndiceGerencial;
    }

    /**
     * Unlike showLinha, a null argument leaves the formula text as it is. The field is set before
     * setText, so caret events from setText write the line's own expression back into it.
     */
    public void setLinhaIndiceGerencial(LinhasIndiceGerencial linhaIndiceGerencial) {
        this.linhaIndiceGerencial = linhaIndiceGerencial;
        if (linhaIndiceGerencial != null) {
            txtFormula.setText(linhaIndiceGerencial.getExpressao());
        }
    }

    /**
     * Cancelling returns null and inserts nothing. Trim acts on the whole token, so input " x "
     * becomes "var_ x" and the space after the underscore stays.
     */
    private void putFormatVariavel() {
        String sel = DialogsHelper.showInputDialog("Informe uma variável", "");
        if (sel == null) {
            return;
        }
        String prefix = "var_" + sel;
        prefix = prefix.trim();
        putFormat(prefix, "");
    }

    /**
     * Inserts a final-value token keyed by the chosen value account's identificador; an empty
     * finder result inserts nothing.
     */
    private void putFormatContaValores() {
        ContaValores sel = (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores());
        if (sel == null) {
            return;
        }
        putFormat(compIndiceGerencial.getFormatValorFinalContaValores(sel.getIdentificador()), "");
    }

    /**
     * Same 1-based line choice as putFormatLinha, but the token refers to the line's accumulated
     * value.
     */
    private void putFormatValorLinhaAcumulada() {
        Integer[] indiceLinhas = getIndiceLinhas();
        Integer sel = (Integer) DialogsHelper.showInputDialog("Selecione uma linha", "", indiceLinhas);
        if (sel == null) {
            return;
        }
        putFormat(compIndiceGerencial.getFormatValorLinhaAcumulada(sel), "");
    }

    /**
     * Same value-account selection as putFormatContaValores, but the token uses the account's
     * initial value.
     */
    private void putFormatValorInicialContaValores() {
        ContaValores sel = (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores());
        if (sel == null) {
            return;
        }
        putFormat(compIndiceGerencial.getFormatValorInicialContaValores(sel.getIdentificador()), "");
    }
    // <editor-fold defaultstate="collapsed" desc="Variables">
    private contato.swing.ContatoButton btnLinha;
    private contato.swing.ContatoButton btnPlanoConta;
    private contato.swing.ContatoButton btnValorFinalContaValores;
    private contato.swing.ContatoButton btnValorInicialContaValores;
    private contato.swing.ContatoButton btnValorLinhaAcumulada;
    private contato.swing.ContatoButton btnVariavel;
    private contato.swing.ContatoCheckBox chcExibirContas;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoToolbar contatoToolbar1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoTextArea txtFormula;
    private contato.swing.ContatoTextArea txtFormulaContas;
    // End of variables declaration//GEN-END:variables

    // </editor-fold>
    private void processExpressao() {
        if (txtFormula.getText() == null) {
            return;
        }
        try {
            ServiceBuildIndiceGerencialImpl service = Context.get(ServiceBuildIndiceGerencialImpl.class);

            String str = service.montarExpressao(linhas, txtFormula.getText());
            txtFormulaContas.setText(str);
        } catch (Exception ex) {
            Logger.getLogger(LinhaIndiceGerencialExpFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtFormulaContas.setText(ToolException.getFullPrintStrack(ex));
        }
    }

    /**
     * Lets both caretUpdate and the checkbox handler run the expansion only while "Exibir Contas"
     * is checked.
     */
    private void exibirContas() {
        if (!chcExibirContas.isSelected()) {
            return;
        }
        processExpressao();
    }
}
