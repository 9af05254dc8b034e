/*
 * Shows a modal dialog that creates cooperado event entries for a provision of interest. The
 * entries cover either the interest provisioned or the IRRF withheld on it, depending on the flag
 * given to showDialog. The user picks a cooperado event and a movement date, which starts at the
 * provision's end date or today. gerar attaches one new entry to each item that has a positive
 * value and no entry of that kind yet, reports how many it made and closes. showDialog returns the
 * same provision it received, now holding any new entries.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.ItemCooperadoJuros;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.ProvisaoJuros;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;

/**
 * The cooperado event entries of a provision of interest: for each cooperado, the interest
 * provisioned (or, for the IRRF, the tax withheld on it) as an entry of the cooperado event
 * chosen, on the date chosen. A cooperado that already has the entry keeps it.
 */
class ProvisaoJurosGerarLancCoopJurosIrrfFrame extends JDialog {

    private final ProvisaoJuros provisao;
    /**
     * True selects IRRF mode. In that mode gerar reads the item's IRRF value and IRRF entry slot
     * instead of the provisioned value and interest slot. The flag also picks the title and the
     * history text.
     */
    private final boolean irrf;
    private final SearchEntityFrame pnlEventoCooperado = new SearchEntityFrame();
    private final ContatoDateTextField txtDataMovimento = new ContatoDateTextField();

    private ProvisaoJurosGerarLancCoopJurosIrrfFrame(ProvisaoJuros provisao, boolean irrf) {
        super(MainFrame.getInstance(), irrf ? "Lançamentos de IRRF dos Cooperados" : "Lançamentos de Juros dos Cooperados", true);
        this.provisao = provisao;
        this.irrf = irrf;
        pnlEventoCooperado.setBaseDAO(CoreDAOFactory.getInstance().getDAOEventoCooperado());
        pnlEventoCooperado.getLblCustom().setText("Evento Cooperado");
        // Pre-fills the date with the provision's end date, falling back to today when that is
        // null.
        txtDataMovimento.setCurrentDate(provisao.getDataFinal() != null ? provisao.getDataFinal() : new Date());

        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(pnlEventoCooperado, constraints(0, 0, 2));
        ContatoLabel lblData = new ContatoLabel();
        lblData.setText("Data do Movimento");
        getContentPane().add(lblData, constraints(0, 1, 2));
        getContentPane().add(txtDataMovimento, constraints(0, 2, 2));
        ContatoButton btnGerar = new ContatoButton();
        btnGerar.setText("Gerar Lançamentos");
        btnGerar.addActionListener(e -> gerar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        getContentPane().add(btnGerar, constraints(0, 3, 1));
        getContentPane().add(btnCancelar, constraints(1, 3, 1));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The width parameter lets the event panel, label and date span two cells while each button
     * takes one cell of row 3.
     */
    private static GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 3, 5);
        return c;
    }

    private void gerar() {
        EventoCooperado evento = (EventoCooperado) pnlEventoCooperado.getCurrentObject();
        Date data = txtDataMovimento.getCurrentDate();
        // Both the event and the date are required. Otherwise the dialog stays open and nothing is
        // generated.
        if (evento == null || data == null) {
            DialogsHelper.showError("Informe o evento cooperado e a data do movimento.");
            return;
        }
        int gerados = 0;
        for (ItemCooperadoJuros i : provisao.getItens()) {
            Double valor = irrf ? i.getValorIrrfJurosCoop() : i.getValorProvisionado();
            LancamentoEventoCooperado existente = irrf ? i.getLancEventoCoopIrrf() : i.getLancEventoCoopJuros();
            // Skips items with a null or non-positive value and items that already hold an entry
            // of this kind, so a second run adds nothing for them. For example, items of 100, 0
            // and 50, where the 50 already has an entry, yield one entry of 100.
            if (valor == null || valor <= 0 || existente != null) {
                continue;
            }
            LancamentoEventoCooperado l = new LancamentoEventoCooperado();
            l.setCooperado(i.getCooperado());
            // The entry's client is the cooperado's own client.
            l.setCliente(i.getCooperado().getCliente());
            l.setEventoCooperado(evento);
            l.setDataMovimento(data);
            l.setDataCadastro(new Date());
            l.setEmpresa(StaticObjects.getLogedEmpresa());
            l.setValorOperacao(valor);
            l.setHistoricoPadrao(evento.getHistoricoPadrao());
            // The free history names the kind and the provision identifier, or ends with an empty
            // identifier when the provision has none. For example, identifier 15 in interest mode
            // gives "Juros sobre capital - Provisão de Juros 15".
            l.setHistorico((irrf ? "IRRF sobre juros" : "Juros sobre capital") + " - Provisão de Juros "
                    + (provisao.getIdentificador() != null ? provisao.getIdentificador() : ""));
            // The entry is only attached to the item in memory here. Nothing in this dialog
            // persists it.
            if (irrf) {
                i.setLancEventoCoopIrrf(l);
            } else {
                i.setLancEventoCoopJuros(l);
            }
            gerados++;
        }
        // The count is shown and the dialog closes even when zero entries were made.
        DialogsHelper.showInfo(gerados + " lançamento(s) gerado(s).");
        dispose();
    }

    /**
     * Blocks until the dialog closes and returns the provision, with the entries generated when
     * the user confirmed. The flag says whether the entries are of the IRRF.
     */
    static ProvisaoJuros showDialog(ProvisaoJuros provisao, Short irrf) {
        ProvisaoJurosGerarLancCoopJurosIrrfFrame dialog = new ProvisaoJurosGerarLancCoopJurosIrrfFrame(provisao,
                EnumConstantsMentorSimNao.SIM.getValue().equals(irrf));
        dialog.setVisible(true);
        // Returns the provision passed in even after a cancel, so the caller cannot tell a cancel
        // from a run that made no entries.
        return provisao;
    }
}
