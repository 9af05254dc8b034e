/*
 * Shows a modal dialog that builds an accounting batch for the IRRF withheld on provisioned
 * interest. The user picks a debit account and a credit account, both searched among active
 * accounts, and a standard history. gerar then asks the batch helper for the provision's IRRF
 * batch, dated at the provision's end date or today, and adds one entry for each item whose IRRF
 * value is positive. showDialog opens the dialog, blocks until it closes, and returns the batch
 * kept in lote, which stays null unless gerar finished with at least one entry.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemCooperadoJuros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ProvisaoJuros;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * The accounting entries of the income tax (IRRF) withheld on the interest provisioned for each
 * cooperado: one entry for each cooperado with tax, between the accounts and with the standard
 * history chosen, in a batch dated at the end of the provision (the one it had, rebuilt).
 */
class ProvisaoJurosGerarLancContIrrfFrame extends JDialog {

    private final ProvisaoJuros provisao;
    private final PlanoContaSearchFrame pnlPlanoContaDeb = new PlanoContaSearchFrame();
    private final PlanoContaSearchFrame pnlPlanoContaCred = new PlanoContaSearchFrame();
    private final SearchEntityFrame pnlHistoricoPadrao = new SearchEntityFrame();
    /**
     * Set only by a gerar run that produced entries, and read by showDialog after the dialog
     * closes. Null means cancel, closing the window, or no item with IRRF.
     */
    private LoteContabil lote;

    private ProvisaoJurosGerarLancContIrrfFrame(ProvisaoJuros provisao) {
        super(MainFrame.getInstance(), "Lançamentos Contábeis do IRRF sobre Juros", true);
        this.provisao = provisao;
        // Both account searches keep only accounts whose ativo field equals the SIM value.
        pnlPlanoContaDeb.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new BaseFilter("ativo",
                EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaCred.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new BaseFilter("ativo",
                EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlHistoricoPadrao.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        pnlPlanoContaDeb.getLblCustom().setText("Plano Conta Débito");
        pnlPlanoContaCred.getLblCustom().setText("Plano Conta Crédito");
        pnlHistoricoPadrao.getLblCustom().setText("Histórico Padrão");

        // Rows 0 to 2 hold the three search panels, each spanning two grid columns, and row 3 puts
        // the two buttons side by side.
        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(pnlPlanoContaDeb, constraints(0, 0));
        getContentPane().add(pnlPlanoContaCred, constraints(0, 1));
        getContentPane().add(pnlHistoricoPadrao, constraints(0, 2));
        ContatoButton btnGerar = new ContatoButton();
        btnGerar.setText("Gerar Lançamentos");
        btnGerar.addActionListener(e -> gerar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        // The helper defaults to a width of two, so each button is narrowed back to one cell to
        // share row 3.
        GridBagConstraints c = constraints(0, 3);
        c.gridwidth = 1;
        getContentPane().add(btnGerar, c);
        c = constraints(1, 3);
        c.gridwidth = 1;
        getContentPane().add(btnCancelar, c);
        // The dialog is sized to its contents and centred on the screen before showDialog makes it
        // visible.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Shared grid constraints: anchored top-left, with a 3-pixel margin above and below, a 5-pixel
     * margin left and right, and a width of two cells.
     */
    private static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 3, 5);
        return c;
    }

    private void gerar() {
        PlanoConta debito = (PlanoConta) pnlPlanoContaDeb.getCurrentObject();
        PlanoConta credito = (PlanoConta) pnlPlanoContaCred.getCurrentObject();
        HistoricoPadrao historico = (HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject();
        // All three choices are required. If any is missing, the dialog stays open and no batch is
        // requested.
        if (debito == null || credito == null || historico == null) {
            DialogsHelper.showError("Informe os planos de conta de débito e crédito e o histórico padrão.");
            return;
        }
        // The helper receives the provision's current IRRF batch, the date, the logged company and
        // the provision-of-interest origin. A missing end date falls back to the current date.
        LoteContabil novo = new HelperLoteContabil().criaRecriaLoteContabil(provisao.getLoteIrrf(),
                provisao.getDataFinal() != null ? provisao.getDataFinal() : new Date(), StaticObjects.getLogedEmpresa(),
                ConstEnumOrigemLoteContabil.PROVISAO_JUROS);
        novo.setUsuario(StaticObjects.getUsuario());
        for (ItemCooperadoJuros i : provisao.getItens()) {
            // Items with a null, zero or negative IRRF get no entry. For example, items with
            // 12.50, 0 and null produce a single entry of 12.50.
            if (i.getValorIrrfJurosCoop() != null && i.getValorIrrfJurosCoop() > 0) {
                Lancamento l = CompLancamentoBase.newLancamento(novo, StaticObjects.getLogedEmpresa());
                l.setPlanoContaDeb(debito);
                l.setPlanoContaCred(credito);
                l.setValor(i.getValorIrrfJurosCoop());
                l.setHistoricoPadrao(historico);
                // The text joins the standard history's description and the cooperado's string
                // form, so each entry names its cooperado.
                l.setHistorico(historico.getDescricao() + " - " + i.getCooperado());
                novo.getLancamentos().add(l);
            }
        }
        // If no item qualified, the built batch is dropped and the dialog stays open. lote keeps
        // its earlier value.
        if (novo.getLancamentos().isEmpty()) {
            DialogsHelper.showError("Nenhum cooperado da provisão tem IRRF sobre os juros.");
            return;
        }
        // Only at this point is the result kept. The dialog then closes, and showDialog returns
        // it.
        lote = novo;
        dispose();
    }

    /**
     * Blocks until the dialog closes; null when it was cancelled.
     */
    static LoteContabil showDialog(ProvisaoJuros provisao) {
        // Because the dialog is modal, setVisible returns only after dispose, from either button
        // or the window close. Only then is lote read.
        ProvisaoJurosGerarLancContIrrfFrame dialog = new ProvisaoJurosGerarLancContIrrfFrame(provisao);
        dialog.setVisible(true);
        return dialog.lote;
    }
}
