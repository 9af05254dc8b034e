/*
 * A UI test of the transport accounting options. It creates three accounts and opens the screen.
 * If no options are shown yet, it presses Novo (state 2); otherwise it presses Editar (state 1).
 * It then turns on invoice posting and empties the three account panels. Salvar is pressed once
 * per missing account: each refusal must name the next account, which escolher then sets. The
 * fourth Salvar must save, show the notice to leave the program and store the options for the
 * company's group; a later Novo is then refused because the group already has them.
 */
package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContTranspFatura;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoCheckBox;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp.OpcoesContabeisTranspFatFrame;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp.OpcoesContabeisTranspFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The transport accounting options (Opções Contábeis Transporte): one record per company group,
 * holding the accounts the invoices (faturas) of transport are posted to.
 */
@Order(30)
class OpcoesContabeisTranspProcessTest {

    private static PlanoConta conta(String prefixo, String marca, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        // The code is the prefix plus the mark padded to seven digits; for example, "51" and
        // "4321" give "510004321", with reduced code "514321". The mark must parse as a long.
        conta.setCodigo(String.format("%s%07d", prefixo, Long.parseLong(marca)));
        conta.setDescricao(descricao + " " + marca);
        conta.setReduzida(prefixo + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * Sets the panel's account and then shows it in the panel's fields; passing null empties the
     * panel. It is called on the event thread because it changes Swing components.
     */
    private static void escolher(Object painel, String campo, PlanoConta conta) throws Exception {
        PlanoContaFindPanel p = field(painel, campo);
        p.setPlanoConta(conta);
        p.planoContaToScreen();
    }

    /**
     * With invoices to be posted, the invoice, addition and interest accounts are refused in turn
     * until chosen; the options save for the logged company's group (with the notice to leave the
     * program), and a second set for the group is refused.
     */
    @Test
    void contasDaFaturaDeTransporte() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        PlanoConta fatura = conta("51", m, "Fatura transporte");
        PlanoConta acrescimo = conta("52", m, "Acrescimo transporte");
        PlanoConta juros = conta("53", m, "Juros transporte");
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(OpcoesContabeisTranspFrame.class.getName());
        // A null current object on opening means no options are on screen yet, so Novo is used
        // instead of Editar, and the state awaited changes with it.
        boolean nova = tela.getCurrentObject() == null;
        click(button(main.getBodyScroolPanel().getPanelToolbars(), nova ? "Novo" : "Editar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == (nova ? 2 : 1), "the options to be edited");
        OpcoesContabeisTranspFatFrame fat = field(tela, "pnlOpcoesContabeisTranspFatFrame");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(fat, "chcContabilizarFatura")).setSelected(true);
                escolher(fat, "pnlContaFaturamento", null);
                escolher(fat, "pnlContaAcrescimo", null);
                escolher(fat, "pnlContaDesconto", null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Each row pairs a panel with the message shown while that panel is empty, in the order
        // the refusals are expected; pnlContaDesconto holds the interest account.
        String[][] passos = {{"pnlContaFaturamento", "Plano Conta de fatura e obrigatorio."},
            {"pnlContaAcrescimo", "Plano Conta de acrescimo e obrigatorio."}, {"pnlContaDesconto", "Plano Conta de juros e obrigatorio."}};
        PlanoConta[] contas = {fatura, acrescimo, juros};
        for (int i = 0; i < passos.length; i++) {
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
            assertEquals(passos[i][1], answer(passos[i][1], JOptionPane.OK_OPTION));
            // Copied into locals because the lambda below can only capture effectively final
            // values.
            String campo = passos[i][0];
            PlanoConta conta = contas[i];
            onEdt(() -> {
                try {
                    escolher(fat, campo, conta);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        // Counted before the last save, so the leave-the-program notice is read at index avisos.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the options to be saved");
        // A dialog at this point means the save was refused; its text becomes the failure.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> otherMessages.size() > avisos, "the notice");
        assertEquals("Saia do sistema para que as alterações tenham efeito.", otherMessages.get(avisos));

        // After the session is cleared, the options are read back from the database by the logged
        // company's group.
        CoreBdUtil.getInstance().getSession().clear();
        OpcoesContTransp lidas = (OpcoesContTransp) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(OpcoesContTransp.class),
                "grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0);
        OpcoesContTranspFatura f = lidas.getOpcoesContTranspFatura();
        // The ticked checkbox is stored as the short value 1.
        assertEquals(Short.valueOf((short) 1), f.getContabilizarFatura());
        assertEquals(fatura.getIdentificador(), f.getPlanoContaFatura().getIdentificador());
        assertEquals(acrescimo.getIdentificador(), f.getPlanoContaAcrescimo().getIdentificador());
        assertEquals(juros.getIdentificador(), f.getPlanoContaDesconto().getIdentificador());

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // Novo is refused while the group has options, and the screen stays in state 0.
        assertTrue(answer("Já existe", JOptionPane.OK_OPTION).contains("Já existe uma opção cadastrada."));
        assertEquals(0, main.getBodyPanel().getCurrentState());
        onEdt(main::closeScreen);
    }
}
