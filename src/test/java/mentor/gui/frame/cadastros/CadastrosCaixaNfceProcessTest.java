/*
 * Drives the NFC-e cash register screen through its save checks one at a time. After each refusal
 * the test fills only the field that refusal names, so the next check is reached, until the record
 * saves. Two distinct value accounts are saved first, because the screen needs existing accounts
 * for cash and back office. The saved register is read back through the screen and compared field
 * by field. A delete attempt is then shown to be refused while the row stays in the database.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.estado;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.janelaDeErro;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.NFCeCaixa;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.nfce.caixa.NFCeCaixaFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * NFC-e cash registers: number, invoice series, the cash and back-office accounts and the TEF
 * settings the point of sale reads at login.
 */
@Order(30)
class CadastrosCaixaNfceProcessTest {

    /**
     * Saves an active value account with the given description and returns the stored entity,
     * which the screen's account fields then point at.
     */
    private static ContaValores conta(String nome) throws Exception {
        ContaValores c = new ContaValores();
        c.setDescricao(nome);
        c.setAtivo((short) 1);
        return salvar(c);
    }

    /**
     * Caixa NFC-e: refused without description, number, and accounts; the same account for cash
     * and back office is refused, a series above 999 too, and a dedicated TEF without its server
     * address; complete, the save asks to check series and numbers (answered yes), tells the
     * users to log in again and stores it; found again, it cannot be deleted ("Operação não
     * permitida.").
     */
    @Test
    void caixaComSeriesContasETef() throws Exception {
        String m = marca();
        ContaValores caixa = conta("CAIXA PDV " + m);
        ContaValores retaguarda = conta("RETAGUARDA " + m);
        BasePanel tela = abrir(NFCeCaixaFrame.class);
        novo();
        recusa("Informe a descrição do caixa!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("CAIXA " + m));
        recusa("Informe o número do caixa!");
        // Series 1000 is set here but is only refused after the accounts are fixed, so the checks
        // run in this order: description, number, accounts, differing accounts, then series range.
        preencher(() -> {
            ((ContatoIntegerTextField) field(tela, "txtNrCaixa")).setInteger(7);
            ((ContatoIntegerTextField) field(tela, "txtSerieNFCe")).setInteger(1000);
            ((ContatoIntegerTextField) field(tela, "txtSerieNFe")).setInteger(2);
        });
        recusa("Informe a Conta de Valores do Caixa!");
        // Both account fields get the same account on purpose, to reach the rule that cash and
        // back office accounts must differ.
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "entityContaValorCaixa")).setAndShowCurrentObject(caixa);
            ((SearchEntityFrame) field(tela, "entityContaValorRetaguarda")).setAndShowCurrentObject(caixa);
        });
        recusa("Conta de Valores do Caixa não pode ser igual a Conta de Valores da Retaguarda!");
        preencher(() -> ((SearchEntityFrame) field(tela, "entityContaValorRetaguarda")).setAndShowCurrentObject(retaguarda));
        recusa("Serie do Caixa para NFCe deve estar entre 0 e 999");
        // A series of 31 lies within 0 to 999. Choosing dedicated TEF brings up the next refusal,
        // the missing server address.
        preencher(() -> {
            ((ContatoIntegerTextField) field(tela, "txtSerieNFCe")).setInteger(31);
            ((ContatoRadioButton) field(tela, "rdbTefDedicado")).setSelected(true);
        });
        recusa("Campo Endereço Servidor Sitef é obrigatório quando o TEF é Dedicado!");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtEnderecoSitef")).setText("sitef.local");
            ((ContatoTextField) field(tela, "txtNrLojaSitef")).setText("00000001");
            ((ContatoTextField) field(tela, "txtNrTerminalSitef")).setText("SE000007");
        });
        // The message count is taken before saving, so that only the messages raised by this save
        // are searched afterward.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The series and numbers warning must be answered yes, or the save does not go on.
        answer("Verifique Atentamente as Séries e Números de notas fiscais iniciais.", JOptionPane.YES_OPTION);
        // The wait ends when the screen's state reads 0. An exception while polling counts as not
        // yet saved, so the wait keeps trying.
        waitUntil(() -> {
            try {
                return estado() == 0;
            } catch (Exception e) {
                return false;
            }
        }, "the register to be saved");
        assertTrue(otherMessages.subList(avisos, otherMessages.size()).stream().anyMatch(t -> t.startsWith("Alterações neste recurso requerem")), () -> "messages " + otherMessages);
        Long id = ((NFCeCaixa) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);

        // Finding the register again reloads it through the screen, so the checks below see what
        // was stored rather than what was typed.
        NFCeCaixa salvo = (NFCeCaixa) buscar(tela, id);
        assertEquals(31, salvo.getSerieCaixaNFCe());
        // With dedicated TEF selected, the stored TEF type is 0.
        assertEquals((short) 0, salvo.getTipoTEF());
        assertEquals("sitef.local", salvo.getEnderecoSiTef());
        assertEquals(caixa.getIdentificador(), salvo.getContaValorCaixa().getIdentificador());
        assertEquals(retaguarda.getIdentificador(), salvo.getContaValorRetaguarda().getIdentificador());
        // The deletion is confirmed but then refused with an error window. The database read
        // afterward proves the row survived.
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        janelaDeErro("Operação não permitida.");
        assertNotNull(buscarNoBanco(NFCeCaixa.class, id));
        fechar();
    }
}
