/*
 * A modal dialog loads the boleto's current due date and amounts into its fields, and only
 * confirmar writes them back. Confirming recomputes the total with SCompCriacaoBoleto, rebuilds
 * the barcode with the boleto utility and saves through Service. showDialog hands back whichever
 * instance the boleto field holds when the dialog closes. addField is also used by
 * GerarNovoBoletoBaseAnteriorFrame to lay out its form.
 */
package mentor.gui.frame.financeiro.boletotitulo;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorspringcontext.Context;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Atualiza um boleto: novo vencimento e valores de juros, multa, desconto e abatimento; o total e o
 * codigo de barras sao recalculados e o boleto e salvo.
 */
public class AtualizarBoletoTituloFrame extends JDialog {

    private static final TLogger logger = TLogger.get(AtualizarBoletoTituloFrame.class);

    private final ContatoTextField txtTitulo = new ContatoTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValorBase = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorJuros = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorMulta = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorDesconto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorAbatimento = new ContatoDoubleTextField();
    private final ContatoButton btnConfirmar = new ContatoButton();
    private final ContatoButton btnCancelar = new ContatoButton();
    /**
     * Holds the boleto being edited and, after a save, the instance Service.simpleSave returned;
     * showDialog reads it once the dialog closes.
     */
    private BoletoTitulo boleto;

    public AtualizarBoletoTituloFrame(BoletoTitulo boleto) {
        // Modal with a new, never-shown JFrame as owner, so setVisible(true) in showDialog blocks
        // until dispose.
        super(new javax.swing.JFrame(), true);
        this.boleto = boleto;
        setTitle("Atualizar Boleto");
        JPanel pnl = new JPanel(new GridBagLayout());
        addField(pnl, "Título", txtTitulo, 0, 0);
        addField(pnl, "Valor Base", txtValorBase, 1, 0);
        addField(pnl, "Data Vencimento", txtDataVencimento, 0, 2);
        addField(pnl, "Valor Juros", txtValorJuros, 1, 2);
        addField(pnl, "Valor Multa", txtValorMulta, 0, 4);
        addField(pnl, "Valor Desconto", txtValorDesconto, 1, 4);
        addField(pnl, "Valor Abatimento", txtValorAbatimento, 0, 6);
        btnConfirmar.setText("Confirmar");
        btnCancelar.setText("Cancelar");
        addField(pnl, "", btnConfirmar, 0, 8);
        addField(pnl, "", btnCancelar, 1, 8);
        setContentPane(pnl);
        // Title and base value are for display only; confirmar never reads them.
        txtTitulo.setReadOnly();
        txtValorBase.setReadOnly();
        txtTitulo.setText(boleto.getTitulo() != null ? boleto.getTitulo().toString() : "");
        txtValorBase.setDouble(boleto.getValorBase());
        txtDataVencimento.setCurrentDate(boleto.getDataVencimento());
        txtValorJuros.setDouble(boleto.getValorJuros());
        txtValorMulta.setDouble(boleto.getValorMulta());
        txtValorDesconto.setDouble(boleto.getValorDesconto());
        txtValorAbatimento.setDouble(boleto.getValorAbatimento());
        btnConfirmar.addActionListener(e -> confirmar());
        // Cancelling only disposes; the boleto is untouched because edits reach it only in
        // confirmar.
        btnCancelar.addActionListener(e -> dispose());
    }

    /**
     * Places a label at grid row y and its component at y + 1 in column x, so callers step y by
     * two. A pair at y 0 uses rows 0 and 1, and the next pair at y 2 uses rows 2 and 3. Buttons
     * get an empty label, which keeps them on the same row grid.
     */
    static void addField(JPanel pnl, String label, JComponent field, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 5);
        pnl.add(lbl, c);
        // Buttons keep their own size; every other component gets 140 by 18 pixels as both minimum
        // and preferred size.
        if (!(field instanceof ContatoButton)) {
            field.setMinimumSize(new Dimension(140, 18));
            field.setPreferredSize(new Dimension(140, 18));
        }
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 5);
        pnl.add(field, c);
    }

    /**
     * Abre a atualizacao do boleto; devolve o boleto salvo, ou o mesmo boleto quando cancelada.
     */
    public static BoletoTitulo showDialog(BoletoTitulo boleto) {
        AtualizarBoletoTituloFrame dialog = new AtualizarBoletoTituloFrame(boleto);
        // The size is set before setLocationRelativeTo, which centres the dialog using its current
        // size.
        dialog.setSize(420, 320);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.boleto;
    }

    private void confirmar() {
        // Without a due date nothing on the boleto changes and the dialog stays open.
        if (txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data de vencimento.");
            txtDataVencimento.requestFocus();
            return;
        }
        // Snapshot of every field this method changes, so a failed save can put the in-memory
        // boleto back as it was.
        java.util.Date dataVencimentoAnterior = boleto.getDataVencimento();
        Double valorJurosAnterior = boleto.getValorJuros();
        Double valorMultaAnterior = boleto.getValorMulta();
        Double valorDescontoAnterior = boleto.getValorDesconto();
        Double valorAbatimentoAnterior = boleto.getValorAbatimento();
        Double valorTotalAnterior = boleto.getValorTotal();
        String codigoBarrasAnterior = boleto.getCodigoBarras();
        try {
            boleto.setDataVencimento(txtDataVencimento.getCurrentDate());
            boleto.setValorJuros(txtValorJuros.getDouble());
            boleto.setValorMulta(txtValorMulta.getDouble());
            boleto.setValorDesconto(txtValorDesconto.getDouble());
            boleto.setValorAbatimento(txtValorAbatimento.getDouble());
            // The total is computed only after the date and the four amounts are set, since
            // valorTotal receives the boleto itself.
            boleto.setValorTotal(Context.get(SCompCriacaoBoleto.class).valorTotal(boleto));
            // The title's CNAB configuration supplies the number type; without a title or
            // configuration, null is passed.
            Short tipoNumero = boleto.getTitulo() != null && boleto.getTitulo().getConfiguracaoCnab() != null
                    ? boleto.getTitulo().getConfiguracaoCnab().getTipoNumeroTitulo() : null;
            // Built last, from the boleto that already carries the new date and total.
            boleto.setCodigoBarras(CoreUtilityFactory.getUtilityBoleto().getCodigoBarras(boleto, tipoNumero));
            // The saved instance replaces the field, so showDialog returns what the save returned.
            boleto = (BoletoTitulo) Service.simpleSave(CoreDAOFactory.getInstance().getDAO(BoletoTitulo.class), boleto);
            DialogsHelper.showInfo("Boleto atualizado.");
            dispose();
        } catch (ExceptionService ex) {
            // Restores the snapshot, so after a failed save the caller's boleto holds its old
            // values while the typed ones stay in the fields for another try.
            boleto.setDataVencimento(dataVencimentoAnterior);
            boleto.setValorJuros(valorJurosAnterior);
            boleto.setValorMulta(valorMultaAnterior);
            boleto.setValorDesconto(valorDescontoAnterior);
            boleto.setValorAbatimento(valorAbatimentoAnterior);
            boleto.setValorTotal(valorTotalAnterior);
            boleto.setCodigoBarras(codigoBarrasAnterior);
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o boleto. " + ex.getMessage());
        }
    }
}
