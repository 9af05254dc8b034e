package mentor.gui.frame.cupomfiscal;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.relatorios.listagemcupomfiscal.ListagemCupomFiscalItemFrame;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of the fiscal coupons printed to the viewer from their menu nodes.
 */
@Order(30)
public class CupomFiscalListagensProcessTest {

    /**
     * A product of the name given, saved.
     */
    public static Produto produto(String nome) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        return TelaCadastro.salvar(p);
    }

    /**
     * A coupon of the logged company issued on the day given, cancelled or not, with one item of
     * the product given whose PIS is the value given; saved.
     */
    public static CupomFiscal cupom(Date dia, long coo, Produto produto, short cancelado, double total, double pis) throws Exception {
        CupomFiscal cupom = new CupomFiscal();
        cupom.setEmpresa(StaticObjects.getLogedEmpresa());
        cupom.setDataEmissao(dia);
        cupom.setNrCOO(coo);
        cupom.setCancelado(cancelado);
        cupom.setValorTotal(total);
        cupom.setValorPagamento(total);
        ItemCupomFiscal item = new ItemCupomFiscal();
        item.setCupomFiscal(cupom);
        item.setNrItem(1);
        item.setProduto(produto);
        item.setCancelado((short) 0);
        item.setQuantidadeTotal(1.0);
        item.setValorTotal(total);
        item.setBcPis(total);
        item.setAliqPis(1.65);
        item.setVrPis(pis);
        item.setBcCofins(total);
        item.setAliqCofins(7.6);
        item.setVrCofins(total * 0.076);
        cupom.getItemCupomFiscal().add(item);
        return TelaCadastro.salvar(cupom);
    }

    /**
     * Listagem Cupom Fiscal Item of one day, coupons not cancelled: the item of the valid coupon
     * is listed with its product; the item of the cancelled coupon of the same day is not.
     */
    @Test
    void listaOsItensDosCuponsValidosDoDia() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.JUNE, 14).getTime();
        Produto vendido = produto("PRODUTO VALIDO " + marca);
        Produto cancelado = produto("PRODUTO CANCELADO " + marca);
        cupom(dia, marca % 1000000, vendido, (short) 0, 300.0, 4.95);
        cupom(dia, marca % 1000000 + 1, cancelado, (short) 1, 200.0, 3.3);

        ListagemCupomFiscalItemFrame tela = (ListagemCupomFiscalItemFrame) UiTestSupport.openScreen(ListagemCupomFiscalItemFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkFiltrarDataEmissao")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoRadioButton) field(tela, "rdbNaoCancelados")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportMain");
        assertTrue(textos.contains(vendido.getNome()), textos);
        assertFalse(textos.contains(cancelado.getNome()), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
