/*
 * Tests transport registers that are tied to accounts. A managerial account is stored directly by
 * the helper gerencial for each test. Events of aggregated carriers are driven through their
 * screen: each refusal is checked in turn, the formula is built with a token button, and the event
 * is saved, found again, edited and deleted. A second test stores an event directly and checks
 * that the screen shows its formula and saves it unchanged. Travel expenses are refused step by
 * step, then saved with a ledger account typed by its short code and a managerial one by id, found
 * again and deleted.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.DespesaViagem;
import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.despesasviagem.DespesaViagemFrame;
import mentor.gui.frame.cadastros.transportes.transportadoragregado.EventoTranspAgregadoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Transport registers that post to the accounts: the events of aggregated carriers (an earning or
 * a deduction worked out by a formula of CT-e or RPS values) and travel expenses, each with its
 * managerial account typed by id.
 */
@Order(30)
class CadastrosTransporteDespesasProcessTest {

    /**
     * Stores an active managerial account for the logged company. Its code is "9", then the mark,
     * then zeros, cut to 16 characters; for m = "ABC" that gives "9ABC000000000000". A mark longer
     * than 15 characters would be cut short.
     */
    private static PlanoContaGerencial gerencial(String m) throws Exception {
        PlanoContaGerencial plano = new PlanoContaGerencial();
        plano.setCodigo(("9" + m + "000000000000000").substring(0, 16));
        plano.setDescricao("Frete agregado " + m);
        plano.setAtivo((short) 1);
        plano.setMarca(1);
        plano.setDataCadastro(new Date());
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(plano);
    }

    /**
     * Evento do agregado: refused in turn without a description, an event type, the managerial
     * account, the incidence and the formula; as a deduction the "informar automaticamente"
     * option may be ticked (an earning clears it); the CT-e token buttons write the formula where
     * the caret is; saved and found again with type, incidence, account and formula; edited to an
     * earning the option is cleared.
     */
    @Test
    void eventoDoAgregadoComFormulaDoCte() throws Exception {
        String m = marca();
        PlanoContaGerencial conta = gerencial(m);
        FormaPagamento forma = new FormaPagamento();
        // The payment form's code is the first four characters of the mark.
        forma.setCodigo(m.substring(0, 4));
        forma.setDescricao("Deposito " + m);
        FormaPagamento formaSalva = salvar(forma);
        BasePanel tela = abrir(EventoTranspAgregadoFrame.class);
        novo();
        ContatoTextArea formula = field(tela, "txtFormula");
        ContatoCheckBox informar = field(tela, "chkInformarAutomListValorLiqCteAgreg");
        // The refusals follow the screen's order of checks: each message appears only once the
        // field behind the previous one is filled.
        recusa("Campo de Descrição é Obrigatorio!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Seguro carga " + m));
        recusa("Selecione um Tipo de Evento!");
        // Choosing a deduction is what leaves the automatic-information option open to be ticked,
        // as asserted below.
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbDesconto")).doClick());
        recusa("Plano de Conta Gerencial é Obrigatorio!");
        preencher(() -> {
            ContatoLongTextField id = field(tela, "txtIdContaGerencial");
            id.setLong(conta.getIdentificador());
            // Leaving the id field is the step the test relies on to load the managerial account
            // into the screen.
            sair(id);
            ContatoComboBox formas = field(tela, "cmbFormaPagamento");
            // Scans the combo box for the saved payment form by equality. If no item matches,
            // nothing is selected.
            for (int i = 0; i < formas.getItemCount(); i++) {
                if (formaSalva.equals(formas.getItemAt(i))) {
                    formas.setSelectedIndex(i);
                }
            }
            informar.setSelected(true);
        });
        assertTrue(informar.isEnabled());
        recusa("Campo tipo de incidência é obrigatório!");
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbCTe")).doClick());
        recusa("Preencha a Formulação do Evento!");
        preencher(() -> {
            // With the caret at the end, the token button appends its token, giving "0.02 *
            // @VALOR_FRETE@".
            formula.setText("0.02 * ");
            formula.setCaretPosition(formula.getText().length());
            ((AbstractButton) field(tela, "btnValorFreteCte")).doClick();
        });
        assertEquals("0.02 * @VALOR_FRETE@", formula.getText());
        Long id = salva(tela);

        // The object found on the screen is what the stored codes are checked against.
        EventoTranspAgregado salvo = (EventoTranspAgregado) buscar(tela, id);
        assertEquals((short) 1, salvo.getTipoEvento());
        assertEquals((short) 0, salvo.getTipoIncidencia());
        // Stored as 1 because the option was ticked while the event was a deduction.
        assertEquals((short) 1, salvo.getInfEventoAutList());
        assertEquals("0.02 * @VALOR_FRETE@", salvo.getFormula());
        assertEquals(conta.getIdentificador(), salvo.getPlanocontaGerencial().getIdentificador());
        assertEquals(formaSalva.getIdentificador(), salvo.getFormaPagamento().getIdentificador());
        editar();
        // Switching to an earning must both clear and disable the option, as the next assertion
        // checks.
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbProvento")).doClick());
        assertFalse(informar.isSelected() || informar.isEnabled());
        // Saving returns the same id, so the edit updated the record rather than making a new one.
        assertEquals(id, salva(tela));
        EventoTranspAgregado editado = buscarNoBanco(EventoTranspAgregado.class, id);
        assertEquals((short) 0, editado.getTipoEvento());
        // The cleared option is stored as 0 after the edit.
        assertEquals((short) 0, editado.getInfEventoAutList());
        // Deletes the record through the screen, so the test leaves no event behind.
        excluir(tela, EventoTranspAgregado.class, id);
        fechar();
    }

    /**
     * Evento do agregado of RPS incidence stored before: found again it shows its formula, and an
     * edit saves it unchanged.
     */
    @Test
    void eventoDoAgregadoEncontradoMostraAFormula() throws Exception {
        String m = marca();
        FormaPagamento forma = new FormaPagamento();
        forma.setCodigo(m.substring(0, 4));
        forma.setDescricao("Boleto " + m);
        EventoTranspAgregado evento = new EventoTranspAgregado();
        evento.setDescricao("TAXA RPS " + m);
        evento.setTipoEvento((short) 1);
        evento.setTipoIncidencia((short) 1);
        // Stored directly with an RPS-based formula. The screen only has to display it.
        evento.setFormula("0.05 * @VALOR_LIQUIDO_RPS@");
        evento.setPlanocontaGerencial(gerencial(m));
        evento.setFormaPagamento(salvar(forma));
        evento.setAtivo((short) 1);
        evento.setInfEventoAutList((short) 0);
        evento.setDataCadastro(new Date());
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        Long id = salvar(evento).getIdentificador();
        BasePanel tela = abrir(EventoTranspAgregadoFrame.class);
        buscar(tela, id);
        assertEquals("0.05 * @VALOR_LIQUIDO_RPS@", ((ContatoTextArea) field(tela, "txtFormula")).getText());
        editar();
        // Saving after editing without changes must keep both the id and the formula.
        assertEquals(id, salva(tela));
        assertEquals("0.05 * @VALOR_LIQUIDO_RPS@", buscarNoBanco(EventoTranspAgregado.class, id).getFormula());
        excluir(tela, EventoTranspAgregado.class, id);
        fechar();
    }

    /**
     * Despesa de viagem: refused without a description, then without the ledger account ("Selecione
     * uma Conta Contábil!"), then without the managerial one; the ledger account typed by its
     * short code (zeros filled in on the left) and the managerial one by id, it saves in
     * capitals, is found again and deleted.
     */
    @Test
    void despesaDeViagemComContas() throws Exception {
        String m = marca();
        PlanoContaGerencial gerencial = gerencial(m);
        // The short code is "7" plus the first three characters of the mark; for m = "ABC1" it is
        // "7ABC". It is stored with a leading zero, and typed without it.
        String reduzida = ("7" + m).substring(0, 4);
        PlanoConta conta = new PlanoConta();
        // The full code is "41" plus the mark padded with zeros to seven characters.
        conta.setCodigo("41" + (m + "0000000").substring(0, 7));
        conta.setDescricao("Pedagio " + m);
        conta.setReduzida("0" + reduzida);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        PlanoConta contaSalva = salvar(conta);
        BasePanel tela = abrir(DespesaViagemFrame.class);
        novo();
        recusa("Campo Descrição é Obrigatório!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("pedagio " + m));
        recusa("Selecione uma Conta Contábil!");
        preencher(() -> {
            ContatoTextField reduz = field(tela, "txtPlanoConta");
            reduz.setText(reduzida);
            // Leaving the field lets the screen resolve the short code. The zero it adds on the
            // left is asserted next.
            sair(reduz);
        });
        assertEquals("0" + reduzida, ((ContatoTextField) field(tela, "txtPlanoConta")).getText());
        recusa("Selecione uma Conta Gerencial!");
        preencher(() -> {
            ContatoLongTextField id = field(tela, "txtIdContaGerencial");
            id.setLong(gerencial.getIdentificador());
            sair(id);
        });
        Long id = salva(tela);
        DespesaViagem salva = (DespesaViagem) buscar(tela, id);
        // Typed in lower case, found again in capitals.
        assertEquals("PEDAGIO " + m, salva.getDescricao());
        assertEquals(contaSalva.getIdentificador(), salva.getPlanoConta().getIdentificador());
        assertEquals(gerencial.getIdentificador(), salva.getPlanoContaGerencial().getIdentificador());
        // Deletes the expense through the screen before it is closed.
        excluir(tela, DespesaViagem.class, id);
        fechar();
    }
}
