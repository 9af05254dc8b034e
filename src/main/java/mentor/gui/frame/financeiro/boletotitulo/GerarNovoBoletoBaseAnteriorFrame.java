/*
 * The form asks for a new due date and four amounts and checks that the previous boleto has a
 * billing portfolio with account and branch. It then passes everything to
 * SCompCriacaoBoleto.gerarNovoBoletoBaseAnterior, which builds the new boleto. The layout reuses
 * AtualizarBoletoTituloFrame.addField, and showDialog returns the boleto field once the modal
 * dialog closes.
 */
package mentor.gui.frame.financeiro.boletotitulo;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorspringcontext.Context;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import javax.swing.JDialog;
import javax.swing.JPanel;
import mentor.gui.dialogs.DialogsHelper;

/**
 * Gera um novo boleto para o titulo de um boleto anterior, com novo vencimento e valores; o boleto
 * anterior fica inativo.
 */
public class GerarNovoBoletoBaseAnteriorFrame extends JDialog {

    private static final TLogger logger = TLogger.get(GerarNovoBoletoBaseAnteriorFrame.class);

    private final ContatoTextField txtBoletoAnterior = new ContatoTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValorJuros = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorMulta = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorDesconto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorAbatimento = new ContatoDoubleTextField();
    private final ContatoButton btnGerar = new ContatoButton();
    private final ContatoButton btnCancelar = new ContatoButton();
    private final BoletoTitulo anterior;
    /**
     * Starts as the previous boleto and changes only when the service returns a new one, so a
     * failure also hands back the previous boleto.
     */
    private BoletoTitulo boleto;

    public GerarNovoBoletoBaseAnteriorFrame(BoletoTitulo anterior) {
        // Modal with a new, never-shown JFrame owner, so showDialog blocks at setVisible until
        // dispose.
        super(new javax.swing.JFrame(), true);
        this.anterior = anterior;
        this.boleto = anterior;
        setTitle("Gerar Novo Boleto Baseado no Anterior");
        JPanel pnl = new JPanel(new java.awt.GridBagLayout());
        AtualizarBoletoTituloFrame.addField(pnl, "Boleto Anterior", txtBoletoAnterior, 0, 0);
        AtualizarBoletoTituloFrame.addField(pnl, "Nova Data Vencimento", txtDataVencimento, 1, 0);
        AtualizarBoletoTituloFrame.addField(pnl, "Valor Juros", txtValorJuros, 0, 2);
        AtualizarBoletoTituloFrame.addField(pnl, "Valor Multa", txtValorMulta, 1, 2);
        AtualizarBoletoTituloFrame.addField(pnl, "Valor Desconto", txtValorDesconto, 0, 4);
        AtualizarBoletoTituloFrame.addField(pnl, "Valor Abatimento", txtValorAbatimento, 1, 4);
        btnGerar.setText("Gerar");
        btnCancelar.setText("Cancelar");
        AtualizarBoletoTituloFrame.addField(pnl, "", btnGerar, 0, 6);
        AtualizarBoletoTituloFrame.addField(pnl, "", btnCancelar, 1, 6);
        setContentPane(pnl);
        txtBoletoAnterior.setReadOnly();
        // Shows the previous boleto's id and numeroTituloInst, for example "15 - " when that
        // number is null.
        txtBoletoAnterior.setText(anterior.getIdentificador() + " - " + (anterior.getNumeroTituloInst() != null ? anterior.getNumeroTituloInst() : ""));
        btnGerar.addActionListener(e -> gerar());
        btnCancelar.addActionListener(e -> dispose());
    }

    /**
     * Abre a geracao; devolve o novo boleto, ou o anterior quando cancelada.
     */
    public static BoletoTitulo showDialog(BoletoTitulo anterior) {
        GerarNovoBoletoBaseAnteriorFrame dialog = new GerarNovoBoletoBaseAnteriorFrame(anterior);
        dialog.setSize(420, 280);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.boleto;
    }

    private void gerar() {
        // A missing due date stops here, and nothing is sent to the service.
        if (txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a nova data de vencimento.");
            txtDataVencimento.requestFocus();
            return;
        }
        // Checked here, so a previous boleto without a portfolio, account or branch is refused
        // with a message before the service is called.
        if (anterior.getCarteiraCobranca() == null || anterior.getCarteiraCobranca().getContaValor() == null
                || anterior.getCarteiraCobranca().getContaValor().getAgenciaValor() == null) {
            DialogsHelper.showError("O boleto anterior não tem carteira de cobrança com conta e agência.");
            return;
        }
        try {
            // The amounts are passed as typed; the new due date is the only input this form
            // requires.
            boleto = Context.get(SCompCriacaoBoleto.class).gerarNovoBoletoBaseAnterior(anterior, txtDataVencimento.getCurrentDate(),
                    txtValorJuros.getDouble(), txtValorMulta.getDouble(), txtValorDesconto.getDouble(), txtValorAbatimento.getDouble());
            DialogsHelper.showInfo("Novo boleto gerado.");
            dispose();
        } catch (RuntimeException ex) {
            // A runtime failure is logged and shown, the dialog stays open, and boleto keeps the
            // previous value.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o novo boleto. " + ex.getMessage());
        }
    }
}
