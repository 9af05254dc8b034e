/*
 * Exercises the asset and asset write-off record screens through TelaCadastro's helpers. Each test
 * opens the screen, starts a new record, and checks a series of refusal messages. Before each
 * retry it fills the missing or wrong field on the event dispatch thread, so the messages arrive
 * in the order the screen checks them. Once the record is saved, the stored row is loaded from the
 * database by the returned id. The asset test also stores related records directly and opens the
 * asset again to count its two tables; both tests close the screen in finally.
 */
package mentor.gui.frame.patrimonio;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.TipoDepreciacao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.patrimonio.baixabem.BaixaBemFrame2;
import mentor.gui.frame.patrimonio.bem.BemFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Asset record screens reached by their menu nodes: the asset (Bem) and its write-off (Baixa
 * Bem).
 */
@Order(30)
class PatrimonioTelasNovasProcessTest {

    /**
     * An asset refused with no code, then with a first ICMS instalment beyond the number of
     * instalments; stored with its code, description (upper case), purchase date and
     * instalments; found again, it lists the two assets made its components since and its two
     * depreciations.
     */
    @Test
    void bem() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        // the screen's depreciation types offer the kinds registered: it opens once one exists
        TipoDepreciacao linear = new TipoDepreciacao();
        linear.setDescricao("Linear telas " + m);
        linear.setEmpresa(StaticObjects.getLogedEmpresa());
        linear.setDataCadastro(new Date());
        linear.setDepreciacaoNormal((short) 1);
        TelaCadastro.salvar(linear);
        BemFrame tela = TelaCadastro.abrir(BemFrame.class);
        try {
            TelaCadastro.novo();
            // With nothing filled in, the first refusal expected concerns the missing code.
            TelaCadastro.recusa("Informe o Código do Bem!");
            ContatoTextField codigo = field(tela, "txtCodigo");
            ContatoTextField descricao = field(tela, "txtDescricao");
            ContatoDateTextField compra = field(tela, "txtDataCompra");
            ContatoIntegerTextField parcelas = field(tela, "txtNrParcelasIcms");
            ContatoIntegerTextField inicial = field(tela, "txtNrParcelaIcmsInicial");
            Date dia = new SimpleDateFormat("dd/MM/yyyy").parse("15/04/2025");
            // 48 instalments with a first instalment of 50 is out of range, which triggers the
            // next refusal.
            TelaCadastro.preencher(() -> {
                codigo.setText("BTN" + m);
                descricao.setText("Empilhadeira " + m);
                compra.setCurrentDate(dia);
                parcelas.setInteger(48);
                inicial.setInteger(50);
            });
            TelaCadastro.recusa("A Parcela ICMS Inicial não pode ser maior que o Nr. de Parcelas!");
            // 3 is within the 48 instalments, so only this field changes before the save.
            TelaCadastro.preencher(() -> inicial.setInteger(3));
            Long id = TelaCadastro.salva(tela);
            Bem salvo = TelaCadastro.buscarNoBanco(Bem.class, id);
            assertEquals("BTN" + m, salvo.getCodigo());
            // The description typed in mixed case is stored in upper case.
            assertEquals("EMPILHADEIRA " + m, salvo.getDescricao());
            // The stored value is wrapped in a plain Date, so equals compares milliseconds with
            // the parsed day whatever Date subclass the entity returns.
            assertEquals(dia, new Date(salvo.getDataCompra().getTime()));
            assertEquals(48, salvo.getNrParcelasIcms().intValue());
            assertEquals(3, salvo.getNrParcelaIcmsInicial().intValue());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
            // Each pass stores a component pointing to the asset, plus a CIAP period with an item
            // for the asset holding one depreciation. i = 0 gives the period 01/05/2025 with
            // 100.0, and i = 1 gives 01/06/2025 with 101.0.
            for (int i = 0; i < 2; i++) {
                Bem componente = new Bem();
                componente.setCodigo("C" + i + m);
                componente.setDescricao("GARFO " + i + " " + m);
                componente.setEmpresa(StaticObjects.getLogedEmpresa());
                componente.setBemPrincipal(salvo);
                TelaCadastro.salvar(componente);
                DepreciacaoCiap ciap = new DepreciacaoCiap();
                // "01/0" plus 5 + i builds a two-digit month only because i stays at 0 or 1.
                ciap.setPeriodo(new SimpleDateFormat("dd/MM/yyyy").parse("01/0" + (5 + i) + "/2025"));
                ciap.setEmpresa(StaticObjects.getLogedEmpresa());
                ciap.setDataCadastro(new Date());
                ItemCiapDepreciacaoBaixaBem item = new ItemCiapDepreciacaoBaixaBem();
                item.setBem(salvo);
                // The period is saved first, and its stored instance is set on the item.
                item.setDepreciacaoCiap(TelaCadastro.salvar(ciap));
                DepreciacaoBem depreciacao = new DepreciacaoBem();
                depreciacao.setItemCiapDepreciacaoBaixaBem(item);
                depreciacao.setValorDepreciacao(100.0 + i);
                // The depreciation is linked both ways and has no salvar of its own; it is stored
                // through the item.
                item.getDepreciacaoBem().add(depreciacao);
                TelaCadastro.salvar(item);
            }
            // Clearing the session makes buscar load the asset with the components and
            // depreciations added since it was saved.
            CoreBdUtil.getInstance().getSession().clear();
            TelaCadastro.buscar(tela, id);
            ContatoTable componentes = field(tela, "tblComponentes");
            ContatoTable depreciacoes = field(tela, "tblDepreciacoes");
            assertEquals(2, componentes.getRowCount());
            // Row 1 is expected to be the second component, with its description in column 2.
            assertEquals("GARFO 1 " + m, componentes.getModel().getValueAt(1, 2));
            assertEquals(2, depreciacoes.getRowCount());
            // Row 1, column 2 is expected to hold 101.0, the depreciation from i = 1.
            assertEquals(101.0, depreciacoes.getModel().getValueAt(1, 2));
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A write-off refused with no asset, then with no invoice item, then with a percentage over
     * 100; stored with the asset, the item of the own invoice and 100%.
     */
    @Test
    void baixaBem() throws Exception {
        loggedIn();
        // m, prefixed with "BAIXA ", tags both the asset description and the invoice made for the
        // write-off.
        String m = "BAIXA " + TelaCadastro.marca();
        Bem b = new Bem();
        b.setCodigo("BX" + TelaCadastro.marca());
        b.setDescricao("TORNO " + m);
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setDataCompra(new SimpleDateFormat("dd/MM/yyyy").parse("10/03/2025"));
        b.setValorCompra(5000.0);
        Bem bem = TelaCadastro.salvar(b);
        // notaPropria builds an own invoice, and its first item becomes the write-off's invoice
        // item.
        ItemNotaFiscalPropria item = FiscalDocumentosProcessTest.notaPropria(m, "Venda do torno " + m).getItensNotaPropria().get(0);

        BaixaBemFrame2 tela = TelaCadastro.abrir(BaixaBemFrame2.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.recusa("Primeiro, informe o Bem.");
            SearchEntityFrame pnlBem = field(tela, "pnlBem");
            SearchEntityFrame pnlItem = field(tela, "pnlItemNotaFiscalPropria");
            ContatoDoubleTextField percentual = field(tela, "txtPercentualBaixa");
            TelaCadastro.preencher(() -> pnlBem.setAndShowCurrentObject(bem));
            TelaCadastro.recusa("Primeiro, informe o Item da Nota Fiscal Própria da baixa.");
            TelaCadastro.preencher(() -> {
                pnlItem.setAndShowCurrentObject(item);
                // 150 is above 100, so with asset and item set, the refusal left is the one about
                // the percentage.
                percentual.setDouble(150.0);
            });
            TelaCadastro.recusa("O percentual da baixa deve ser maior que zero e no máximo 100.");
            TelaCadastro.preencher(() -> percentual.setDouble(100.0));
            Long id = TelaCadastro.salva(tela);
            BaixaBem salva = TelaCadastro.buscarNoBanco(BaixaBem.class, id);
            assertEquals(bem.getIdentificador(), salva.getBem().getIdentificador());
            assertEquals(item.getIdentificador(), salva.getItemNotaFiscalPropria().getIdentificador());
            // The percentage is compared with a tolerance of 0.001, as a double.
            assertEquals(100.0, salva.getPercentualBaixa(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }
}
