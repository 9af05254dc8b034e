/*
 * Builds a till control and its coupons directly through the DAO layer and opens the till closing
 * screen. It loads the control into the screen and reads the totals the screen works out, all
 * compared as one list. A fiscal coupon flagged cancelled and two non-fiscal coupons of types 1
 * and 2 test what the totals leave out and add.
 */
package mentor.gui.frame.pdv;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.CupomNaoFiscal;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.PagamentoCupomFiscal;
import com.touchcomp.basementor.model.vo.TipoPagamento;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import mentor.UiTestSupport;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.ControleCaixaFiscalFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Till closing: the payments of the coupons of a till control summed by payment type, with the
 * sangria and suprimento of its non-fiscal coupons, a cancelled coupon left out.
 */
@Order(30)
class PdvProcessTest {

    /**
     * Expected figures: cash 50 and credit card 35 from coupon 1, with change 5 = 50 + 35 − 80.
     * Type 1 gives a sangria of 20 and type 2 a suprimento of 100. Cash is 50 − 20 + 100 = 130,
     * and the total is 130 + 35 = 165. The cancelled coupon's 999 appears in no total, while the
     * coupon grid has two rows.
     */
    @Test
    void closesTheTillFromTheCouponsOfItsControl() throws Exception {
        UiTestSupport.loggedIn();
        // Each form of payment gets its own payment type with the code given, and the form is
        // saved after the type it refers to.
        FormasPagCupomFiscal dinheiro = forma((short) 1, "Dinheiro");
        FormasPagCupomFiscal credito = forma((short) 6, "Cartao credito");
        ControleCaixaFiscal controle = new ControleCaixaFiscal();
        controle.setDataAbertura(new Date());
        controle.setRealizado((short) 0);
        // save returns the stored control, which is then used as the coupons' parent.
        controle = save(controle);
        cupom(controle, 1L, 80.0, (short) 0, dinheiro, 50.0, credito, 35.0);
        // Coupon 2 is flagged cancelled (1), so its 999 must stay out of every figure.
        cupom(controle, 2L, 999.0, (short) 1, dinheiro, 999.0, credito, 0.0);
        // Non-fiscal coupons of type 1 and type 2 carry the values expected in the sangria and
        // suprimento fields.
        naoFiscal(controle, 3L, (short) 1, 20.0);
        naoFiscal(controle, 4L, (short) 2, 100.0);

        ControleCaixaFiscalFrame tela = (ControleCaixaFiscalFrame) UiTestSupport.openScreen(ControleCaixaFiscalFrame.class.getName());
        // An effectively final copy of controle for the lambda, since controle itself was
        // reassigned above.
        ControleCaixaFiscal aberto = controle;
        // Carries the values read on the event thread out to the assertion below.
        AtomicReference<List<Object>> valores = new AtomicReference<>();
        onEdt(() -> {
            try {
                tela.setCurrentObject(aberto);
                // Pushing the control to the screen is what fills the totals read next.
                tela.callCurrentObjectToScreen();
                valores.set(List.of(d(tela, "txtVendasDinheiro"), d(tela, "txtVendasCartaoCredito"), d(tela, "txtTroco"),
                        d(tela, "txtValorSangria"), d(tela, "txtValorSuprimento"), d(tela, "txtValorDinheiroApuradoSistema"),
                        d(tela, "txtValorTotalApuradoSistema"), UiTestSupport.<ContatoTable>field(tela, "tblCuponsFiscais").getRowCount()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The last element is the coupon grid's row count, an Integer, and the others are Doubles.
        assertEquals(List.of(50.0, 35.0, 5.0, 20.0, 100.0, 130.0, 165.0, 2), valores.get());
    }

    /**
     * Reads a double field of the screen by its name.
     */
    private static Double d(Object tela, String nome) throws ReflectiveOperationException {
        return UiTestSupport.<ContatoDoubleTextField>field(tela, nome).getDouble();
    }

    /**
     * Saves the payment type first, then the form of payment that points to it.
     */
    private static FormasPagCupomFiscal forma(short codigo, String descricao) {
        TipoPagamento tipo = new TipoPagamento();
        tipo.setCodigo(codigo);
        tipo.setDescricao(descricao);
        FormasPagCupomFiscal forma = new FormasPagCupomFiscal();
        forma.setDescricao(descricao);
        forma.setTipoPagamento(save(tipo));
        return save(forma);
    }

    /**
     * Only the fiscal coupon is passed to save; the Cupom and its payments are reached through it.
     * The COO number and the total go on the fiscal coupon, and the payments hang off the inner
     * Cupom.
     */
    private static void cupom(ControleCaixaFiscal controle, Long coo, Double total, Short cancelado,
            FormasPagCupomFiscal forma1, Double valor1, FormasPagCupomFiscal forma2, Double valor2) {
        Cupom cupom = new Cupom();
        cupom.setNrCOO(coo);
        cupom.setDataEmissao(new Date());
        // The payments are copied into an ArrayList, since List.of is unmodifiable.
        cupom.setPagamentoCupomFiscal(new ArrayList<>(List.of(pagamento(cupom, forma1, valor1), pagamento(cupom, forma2, valor2))));
        CupomFiscal cupomFiscal = new CupomFiscal();
        cupomFiscal.setCupom(cupom);
        cupomFiscal.setNrCOO(coo);
        cupomFiscal.setDataEmissao(new Date());
        cupomFiscal.setValorTotal(total);
        cupomFiscal.setCancelado(cancelado);
        cupomFiscal.setControleCaixaFiscal(controle);
        save(cupomFiscal);
    }

    /**
     * Each payment points back to its coupon and to a form of payment.
     */
    private static PagamentoCupomFiscal pagamento(Cupom cupom, FormasPagCupomFiscal forma, Double valor) {
        PagamentoCupomFiscal p = new PagamentoCupomFiscal();
        p.setCupom(cupom);
        p.setFormasPagCupomFiscal(forma);
        p.setValor(valor);
        return p;
    }

    /**
     * Non-fiscal coupons carry only a type and a value and are tied straight to the control.
     */
    private static void naoFiscal(ControleCaixaFiscal controle, Long coo, Short tipo, Double valor) {
        CupomNaoFiscal c = new CupomNaoFiscal();
        c.setNrCOO(coo);
        c.setDataEmissao(new Date());
        c.setTipo(tipo);
        c.setValor(valor);
        c.setControleCaixaFiscal(controle);
        save(c);
    }

    /**
     * Saves through the DAO for the object's class and returns the result cast to the caller's
     * type. Any exception is rethrown as IllegalStateException, so the helpers can be used inside
     * expressions.
     */
    private static <T> T save(T vo) {
        try {
            return (T) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
