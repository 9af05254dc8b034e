/*
 * A modal dialog for correcting the installment count of card payments on a chosen date for one
 * company. The constructor stores the company, builds the Swing components and then swaps the
 * table onto the custom model. The search button clears the table, requires a date and loads the
 * rows returned by the apuração service for that date and company. The save button checks that
 * every row has at least one installment, sends all table objects back to the same service, and
 * closes the dialog only if that succeeds.
 */
package mentor.gui.frame.nfce.apurcartaodebcred.ajustenumeroparcelas;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NFCePagamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.apuracaotituloscartaodebcred.ApuracaoTitulosCartaoDebCredService;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.nfce.apurcartaodebcred.ajustenumeroparcelas.tablenotas.ManutencaoNumeroParcelasColumnModel;
import mentor.gui.frame.nfce.apurcartaodebcred.ajustenumeroparcelas.tablenotas.ManutencaoNumeroParcelasTableModel;

public class AjusteNumeroParcalasFrame extends javax.swing.JDialog {

    private final TLogger logger = TLogger.get(this.getClass());
    private Empresa empresa;
    /**
     * Fetched from the Spring context when the dialog is created and shared by both the search and
     * the save paths.
     */
    ApuracaoTitulosCartaoDebCredService serviceApuracao = Context.get(ApuracaoTitulosCartaoDebCredService.class);

    public AjusteNumeroParcalasFrame(java.awt.Frame parent, boolean modal, Empresa emp) {
        super(parent, modal);
        empresa = emp;
        // initTable must run after initComponents because tblTitulos is only created there; it
        // replaces the designer's four-column placeholder model with the five-column installment
        // model.
        initComponents();
        initTable();
    }

    @SuppressWarnings("unchecked")
// <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        txtDataApuracao = new contato.swing.ContatoDateTextField();
        btnBuscarPagamentos = new contato.swing.ContatoButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblTitulos = new contato.swing.ContatoTable();
        btnSalvar = new contato.swing.ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setMinimumSize(new java.awt.Dimension(500, 54));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(900, 429));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel1.add(txtDataApuracao, gridBagConstraints);

        btnBuscarPagamentos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnBuscarPagamentos.setText("Buscar Títulos");
        btnBuscarPagamentos.setMinimumSize(new java.awt.Dimension(160, 20));
        btnBuscarPagamentos.setPreferredSize(new java.awt.Dimension(160, 20));
        btnBuscarPagamentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarPagamentosActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnBuscarPagamentos, new java.awt.GridBagConstraints());

        jScrollPane3.setMaximumSize(new java.awt.Dimension(32767, 600));
        jScrollPane3.setMinimumSize(new java.awt.Dimension(1500, 600));
        jScrollPane3.setName(""); // NOI18N
        jScrollPane3.setPreferredSize(new java.awt.Dimension(1500, 800));

        // Designer placeholder with four empty rows; initTable overwrites both the model and the
        // column model before the dialog is shown.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblTitulos.setMaximumSize(new java.awt.Dimension(1500, 700));
        tblTitulos.setMinimumSize(new java.awt.Dimension(1500, 300));
        tblTitulos.setPreferredScrollableViewportSize(new java.awt.Dimension(1500, 300));
        tblTitulos.setPreferredSize(new java.awt.Dimension(1200, 300));
        jScrollPane3.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);
        jScrollPane3.getAccessibleContext().setAccessibleName("");

        btnSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar Alterações");
        btnSalvar.setMinimumSize(new java.awt.Dimension(160, 20));
        btnSalvar.setPreferredSize(new java.awt.Dimension(160, 20));
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(btnSalvar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>

    private void btnBuscarPagamentosActionPerformed(java.awt.event.ActionEvent evt) {
        buscarPagamentos();
    }

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        salvar();
    }

    private void salvar() {
        // Saving goes ahead only when the table has an object list and validar accepts every row.
        // Otherwise nothing is sent, and the warning validar shows is the only feedback.
        if (tblTitulos.getObjects() != null && validar(tblTitulos.getObjects())) {
            boolean sucesso = true;
            try {
                // The whole table list is passed, including rows the user did not touch, so
                // unchanged rows are saved again along with the edited ones.
                serviceApuracao.salvarPagamentosNFeAndNFCe(tblTitulos.getObjects());
                ContatoDialogsHelper.showInfo("Salvo!");
                // The dialog is disposed only after a successful save. On an exception it stays
                // open with the user's edits, so they can correct them and retry.
                this.dispose();
            } catch (Exception e) {
                ContatoDialogsHelper.showError("Erro ao salvar Pagamentos de Notas:\n" + e.getMessage());
                this.logger.error(e.getClass(), e);
            }
        }
    }

    /**
     * Entry point that creates the dialog with a fresh, never-shown JFrame as owner. Because the
     * dialog is modal, setVisible blocks the caller until the dialog is disposed or closed.
     */
    public static void show(Empresa emp) {
        AjusteNumeroParcalasFrame cc = new AjusteNumeroParcalasFrame(new javax.swing.JFrame(), true, emp);
        cc.setSize(950, 550);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
    }

    private void initTable() {
        // The model starts with an empty list; rows arrive only through buscarPagamentos.
        tblTitulos.setModel(new ManutencaoNumeroParcelasTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new ManutencaoNumeroParcelasColumnModel());
        tblTitulos.setReadWrite();
    }

    private void buscarPagamentos() {
        // The table is cleared before the date check, so a search with no date also empties any
        // previous results.
        tblTitulos.clear();

        Date dataPagamento = txtDataApuracao.getCurrentDate();
        if (ToolMethods.isNull(dataPagamento)) {
            ContatoDialogsHelper.showWarning("Informe uma Data!");
            return;
        }
        // Each element is either an InfPagamentoNfPropria or an NFCePagamento. Both the table
        // model and validar branch on exactly these two types.
        List list = serviceApuracao.getPagamentosNFCeAndNFp(dataPagamento, empresa);

        // An empty result shows an info message and leaves the table empty, because it was cleared
        // above.
        if (list.isEmpty()) {
            ContatoDialogsHelper.showInfo("Nenhum Pagamento Cartão com Número de parcelas zero encontrado na data informada!");
            return;
        }

        tblTitulos.addRows(list, true);
    }

    /**
     * Walks the rows in order and stops at the first one whose installment count is null or below
     * 1. For example, counts 2, 0, 3 give a warning at the second row and return false, so salvar
     * saves nothing. Any object that is not an InfPagamentoNfPropria is handled as an
     * NFCePagamento.
     */
    private boolean validar(List list) {
        Short qtd = 0;
        for (Object obj : list) {
            if (obj instanceof InfPagamentoNfPropria) {
                InfPagamentoNfPropria i = (InfPagamentoNfPropria) obj;
                qtd = i.getNumeroParcelas();
            } else {
                NFCePagamento n = (NFCePagamento) obj;
                qtd = n.getNumeroParcelas();
            }
            // The null check comes first, and the short-circuit || means a null Short is never
            // unboxed for the < 1 comparison.
            if (ToolMethods.isNull(qtd) || qtd < 1) {
                ContatoDialogsHelper.showWarning("Número de parcelas deve ser maior que zero!");
                return false;
            }
        }
        return true;
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnBuscarPagamentos;
    private contato.swing.ContatoButton btnSalvar;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoTable tblTitulos;
    private contato.swing.ContatoDateTextField txtDataApuracao;
    // End of variables declaration
}
