/*
 * Saves a payment type, then a fiscal-receipt payment method of that type for the logged company,
 * through salvar before opening the payment-method group screen. The screen is then driven through
 * its refusals in order: description, payment methods and company. Each message is checked before
 * the field that clears it is filled. The group is saved, read back through buscar, checked for
 * its uppercased description and its three links, and then deleted.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.GrupoFormaPagamentoCPFiscal;
import com.touchcomp.basementor.model.vo.TipoPagamento;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.pdv.grupoformapagamento.GrupoFormaPagamentoCPFiscalFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Point of sale: the groups of payment methods of the fiscal receipt, per payment type and
 * company.
 */
@Order(30)
class CadastrosGrupoPagamentoCupomProcessTest {

    /**
     * Grupo de formas de pagamento: refused without a description, then without payment methods
     * and without a company; the payment type chosen, its method picked in the search (the type
     * is then locked) and the company picked, it saves in capitals, is found again and deleted.
     */
    @Test
    void grupoDeFormasDoTipoDePagamento() throws Exception {
        String m = marca();
        TipoPagamento tipo = new TipoPagamento();
        tipo.setDescricao("CARTAO " + m);
        tipo.setCodigo((short) 3);
        tipo.setAtivo((short) 1);
        // The saved type is kept because the combo is set to it and its identifier is compared at
        // the end.
        TipoPagamento tipoSalvo = salvar(tipo);
        FormasPagCupomFiscal forma = new FormasPagCupomFiscal();
        forma.setDescricao("CREDITO " + m);
        forma.setAtivo((short) 1);
        forma.setDataCadastro(new Date());
        forma.setEmpresa(StaticObjects.getLogedEmpresa());
        // The method is linked to the same type that will be chosen in the combo.
        forma.setTipoPagamento(tipoSalvo);
        FormasPagCupomFiscal formaSalva = salvar(forma);
        BasePanel tela = abrir(GrupoFormaPagamentoCPFiscalFrame.class);
        ContatoComboBox tipos = field(tela, "cmbTipoFormaPagamento");
        novo();
        // With nothing filled, the first refusal is the missing description.
        recusa("Campo descrição é obrigatório.");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("cartoes " + m);
            // The type is selected before the method search, because picking a method is what
            // locks the combo afterwards.
            tipos.setSelectedItem(tipoSalvo);
        });
        recusa("Informe as formas de pagamento.");
        pesquisarPorId(field(tela, "btnPesquisarFormaPag"), formaSalva.getIdentificador());
        // Once a method has been picked, the type combo is disabled.
        assertFalse(tipos.isEnabled());
        recusa("Informe pelo menos uma Empresa.");
        // The company is picked by the logged company's identifier, the same company the method
        // belongs to.
        pesquisarPorId(field(tela, "btnPesquisarEmpresas"), StaticObjects.getLogedEmpresa().getIdentificador());
        Long id = salva(tela);

        GrupoFormaPagamentoCPFiscal salvo = (GrupoFormaPagamentoCPFiscal) buscar(tela, id);
        // The description was typed in lowercase ("cartoes") and is read back in capitals.
        assertEquals("CARTOES " + m, salvo.getDescricao());
        assertEquals(tipoSalvo.getIdentificador(), salvo.getTipoPagamento().getIdentificador());
        // Each list is checked only at its first element, the one method and the one company
        // picked.
        assertEquals(formaSalva.getIdentificador(), salvo.getFormaPagCupomFiscal().get(0).getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getCpFiscalEmpresas().get(0).getEmpresa().getIdentificador());
        excluir(tela, GrupoFormaPagamentoCPFiscal.class, id);
        fechar();
    }
}
