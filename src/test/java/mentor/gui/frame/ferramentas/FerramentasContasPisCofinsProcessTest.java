/*
 * Adds a PIS/COFINS account period to the tax options through the tab's own toolbar. A plan
 * account is saved first. The options screen is then put in insert or edit mode, depending on
 * whether the group already has a record, and the period is refused twice before it is complete.
 * The options are saved and read back from the database, where the period holding the new account
 * is checked. A record created here is deleted at the end.
 */
package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ContasPisCofinsSpedCont;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.ContasPisCofinsSpedContFrame;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.OpcoesImpostosFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tools: the PIS/COFINS accounts of the tax options (tab "Contas PIS/COFINS" of Opções de
 * Impostos, with a toolbar of its own).
 */
@Order(30)
class FerramentasContasPisCofinsProcessTest {

    /**
     * Clicks a toolbar button by its text, then runs an empty task on the event thread so the
     * click's handling has gone through before the caller continues.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        click(button(barra, botao));
        onEdt(() -> { });
    }

    /**
     * Selects the combo's first object; the combo must hold at least one, or get(0) throws.
     */
    private static void primeiro(MentorComboBox combo) throws Exception {
        onEdt(() -> combo.setSelectedItem(combo.getObjects().get(0)));
    }

    /**
     * An account period: refused without a start date ("Data Inicial é obrigatório!") and without
     * a plan account ("Informe pelo menos um Plano de Conta!"); with the account picked in the
     * search it is kept and saved with the options of the logged company's group.
     */
    @Test
    void contaPisCofinsSalvaComAsOpcoes() throws Exception {
        String m = TelaCadastro.marca();
        PlanoConta conta = new PlanoConta();
        // The code is 27 followed by the marker, padded with zeros and cut to seven characters,
        // e.g. marker 4821 gives 274821000.
        conta.setCodigo("27" + (m + "0000000").substring(0, 7));
        conta.setDescricao("Conta pis h12r3 " + m);
        // The reduced code is 4 followed by the marker's first four characters, e.g. 44821; a
        // marker shorter than four characters would make substring throw.
        conta.setReduzida(("4" + m).substring(0, 5));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        conta = TelaCadastro.salvar(conta);

        OpcoesImpostosFrame tela = TelaCadastro.abrir(OpcoesImpostosFrame.class);
        // No current object means the group has no options yet, so the record is inserted here and
        // deleted at the end; otherwise the existing record is edited and kept.
        boolean nova = tela.getCurrentObject() == null;
        if (nova) {
            TelaCadastro.novo();
        } else {
            TelaCadastro.editar();
        }
        ContasPisCofinsSpedContFrame contas = field(tela, "contasPisCofinsSpedContFrame");
        ContatoToolbarItens barra = contas.getToolbarItensBasicButtons();
        // The panel's list may be null before any period exists, and is then counted as zero.
        int antes = contas.getList() == null ? 0 : contas.getList().size();
        item(barra, "Novo");
        // The tab's toolbar reaches state 2 once the new period is open for entry, and state 0
        // after Salvar keeps it.
        waitUntil(() -> barra.getState() == 2, "a new account period");
        item(barra, "Salvar");
        answer("Data Inicial é obrigatório!", JOptionPane.OK_OPTION);

        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(contas, "txtDataInicial")).setCurrentDate(dia.parse("01/01/2031"));
                ((ContatoDateTextField) field(contas, "txtDataFinal")).setCurrentDate(dia.parse("31/12/2031"));
                ((ContatoDoubleTextField) field(contas, "txtAliquotaPis")).setDouble(1.65);
                ((ContatoDoubleTextField) field(contas, "txtAliquotaCofins")).setDouble(7.6);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        primeiro(field(contas, "cmbNaturezaBCCredito"));
        primeiro(field(contas, "cmbIncidenciaPis"));
        primeiro(field(contas, "cmbIncidenciaCofins"));
        item(barra, "Salvar");
        answer("Informe pelo menos um Plano de Conta!", JOptionPane.OK_OPTION);

        // Adds the plan account by searching for its id from the Adicionar button.
        TelaCadastro.pesquisarPorId(field(contas, "btnAdicionar"), conta.getIdentificador());
        item(barra, "Salvar");
        waitUntil(() -> barra.getState() == 0, "the account period kept");
        assertEquals(antes + 1, contas.getList().size());

        Long id = TelaCadastro.salva(tela);
        // The session is cleared so the lookup reads what was stored instead of the instance the
        // screen saved.
        CoreBdUtil.getInstance().getSession().clear();
        OpcoesImpostos salvo = (OpcoesImpostos) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(OpcoesImpostos.class), id);
        assertEquals(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador(), salvo.getGrupoEmpresa().getIdentificador());
        Long idConta = conta.getIdentificador();
        // The saved period is the one whose plan-account links include the account made above; if
        // there is none, the test fails.
        ContasPisCofinsSpedCont periodo = salvo.getContasPisCofinsSpedCont().stream()
                .filter(c -> c.getPcSpedPisCofins().stream().anyMatch(p -> idConta.equals(p.getPlanoConta().getIdentificador())))
                .findFirst().orElseThrow(() -> new AssertionError("period not saved"));
        assertEquals(1.65, periodo.getAliquotaPis(), 0.0001);
        assertEquals(7.6, periodo.getAliquotaCofins(), 0.0001);
        assertEquals("01/01/2031", dia.format(periodo.getDataInicial()));
        if (nova) {
            TelaCadastro.excluir(tela, OpcoesImpostos.class, id);
        }
        TelaCadastro.fechar();
    }
}
