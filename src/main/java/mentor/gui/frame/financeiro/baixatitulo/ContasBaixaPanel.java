/*
 * Shows and edits the extra charges and the observation of one BaixaTitulo in a modal dialog. The
 * constructor lays out the fields and loads them from either the paid or the received setters'
 * counterparts, chosen once from the title's pagRec. showContasBaixas is the only way to build the
 * panel, and it must attach the dialog before showing it, because both buttons dispose that
 * dialog. confirmar writes the fields back to the same side they were read from, then asks
 * BaixaTituloFrame to recompute the operation total.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * "Mais opções" of one settlement: the additional values (bank and notary charges, monetary
 * update, IOF, rebate) and its observation. In browsing state (0) it only shows them; otherwise
 * "Confirmar" writes them back into the settlement and recomputes its operation total.
 */
public class ContasBaixaPanel extends ContatoPanel {

    private final BaixaTitulo baixa;
    private final boolean editavel;
    private final ContatoDoubleTextField txtDespBancaria = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtDespCartorio = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtAtualizacaoMonetaria = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtIOF = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtAbatimento = new ContatoDoubleTextField();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    private final ContatoButton btnConfirmar = new ContatoButton();
    private final ContatoButton btnCancelar = new ContatoButton();
    /**
     * Not final because showContasBaixas sets it after construction; both button listeners
     * dereference it, so a panel shown without going through showContasBaixas would fail on its
     * first click.
     */
    private ContatoDialog dialog;

    private ContasBaixaPanel(BaixaTitulo baixa, int state) {
        super(new GridBagLayout());
        this.baixa = baixa;
        // Any state other than 0 counts as editable, so states 1, 2 and so on all allow editing.
        this.editavel = state != 0;
        // The paid side is used only when the title exists and pagRec equals 0; a null title or a
        // null pagRec falls back to the received side. Comparing through Short.equals avoids
        // unboxing a null pagRec.
        boolean pagar = baixa.getTitulo() != null && Short.valueOf((short) 0).equals(baixa.getTitulo().getPagRec());

        addLabeled("Despesas Bancárias", txtDespBancaria, 0, 0);
        addLabeled("Despesas de Cartório", txtDespCartorio, 1, 0);
        addLabeled("Atualização Monetária", txtAtualizacaoMonetaria, 2, 0);
        addLabeled("IOF", txtIOF, 3, 0);
        addLabeled("Abatimento", txtAbatimento, 4, 0);
        txtObservacao.setColumns(50);
        // At row 2 the label spans five columns and the field goes on row 3, below the five value
        // fields on rows 0 and 1.
        addLabeled("Observação", txtObservacao, 0, 2);

        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        btnConfirmar.setText("Confirmar");
        btnCancelar.setText(editavel ? "Cancelar" : "Fechar");
        // In read-only mode only the button labelled "Fechar" remains, and it just closes the
        // dialog.
        btnConfirmar.setVisible(editavel);
        btnConfirmar.setDontController();
        btnCancelar.setDontController();
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        addWide(pnlBotoes, 4);
        // pagar is captured here, so confirmar writes to the same paid or received fields that
        // were loaded below.
        btnConfirmar.addActionListener(e -> confirmar(pagar));
        btnCancelar.addActionListener(e -> dialog.dispose());

        txtDespBancaria.setDouble(pagar ? baixa.getVrDespBancariaPaga() : baixa.getVrDespBancariaRecebida());
        txtDespCartorio.setDouble(pagar ? baixa.getVrDespesaCartorioPaga() : baixa.getVrDespesaCartorioRecebida());
        txtAtualizacaoMonetaria.setDouble(pagar ? baixa.getVrAtualizacaoMonetariaPaga() : baixa.getVrAtualizacaoMonetariaRecebida());
        txtIOF.setDouble(pagar ? baixa.getVrIOFPago() : baixa.getVrIOFRecebido());
        // The rebate has one field for both sides, so it is read without checking pagar.
        txtAbatimento.setDouble(baixa.getVrAbatimento());
        txtObservacao.setText(baixa.getObservacao());

        for (Component c : new Component[]{txtDespBancaria, txtDespCartorio, txtAtualizacaoMonetaria, txtIOF, txtAbatimento, txtObservacao}) {
            c.setEnabled(editavel);
        }
    }

    private void addLabeled(String label, Component comp, int gridx, int gridy) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        // Row 2 is the observation row, which spans the five columns used above; every other row
        // takes one column.
        gridBagConstraints.gridwidth = gridy == 2 ? 5 : 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lbl, gridBagConstraints);
        // The clone keeps the label's column and width for the component and only moves it one row
        // down, so (0,2) puts the label on row 2 and the field on row 3.
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = gridy + 1;
        add(comp, gridBagConstraints);
    }

    /**
     * Called with row 4, just below the observation rows, and stretched horizontally across all
     * five columns.
     */
    private void addWide(Component comp, int gridy) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    private void confirmar(boolean pagar) {
        if (pagar) {
            baixa.setVrDespBancariaPaga(txtDespBancaria.getDouble());
            baixa.setVrDespesaCartorioPaga(txtDespCartorio.getDouble());
            baixa.setVrAtualizacaoMonetariaPaga(txtAtualizacaoMonetaria.getDouble());
            baixa.setVrIOFPago(txtIOF.getDouble());
        } else {
            baixa.setVrDespBancariaRecebida(txtDespBancaria.getDouble());
            baixa.setVrDespesaCartorioRecebida(txtDespCartorio.getDouble());
            baixa.setVrAtualizacaoMonetariaRecebida(txtAtualizacaoMonetaria.getDouble());
            baixa.setVrIOFRecebido(txtIOF.getDouble());
        }
        // The rebate and the observation are stored whatever the side.
        baixa.setVrAbatimento(txtAbatimento.getDouble());
        baixa.setObservacao(txtObservacao.getText());
        // Runs after every field is written, so the total is computed from the new values.
        BaixaTituloFrame.calcularTotalOperacao(baixa);
        dialog.dispose();
    }

    /**
     * Opens the options of the settlement modally; in browsing state (0) they are read-only.
     */
    public static void showContasBaixas(BaixaTitulo baixa, int state) {
        // With a null settlement nothing opens and nothing is changed.
        if (baixa == null) {
            return;
        }
        ContasBaixaPanel panel = new ContasBaixaPanel(baixa, state);
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        // Must be set before setVisible: the dialog is modal, so setVisible blocks until a button
        // disposes it, and the buttons need this reference.
        panel.dialog = cd;
        cd.setTitle("Mais Opções da Baixa");
        cd.setContentPane(panel);
        cd.setSize(760, 430);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }
}
