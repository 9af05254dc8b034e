package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.relatorios.ListagemEntradaSaidaPorGIFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The summary of entries and exits by state for the GI/ICMS ({@link ListagemEntradaSaidaPorGIFrame}),
 * from its menu node.
 */
@Order(30)
class FiscalResumoGIProcessTest {

    /**
     * The summary is refused without its period: first without the initial date ("Informe a data
     * inicial."), then without the final date ("Informe a data final."). For the day of two
     * outgoing invoices to two states, each state chosen prints its row with its own ICMS (180,00 and
     * 72,00) and not the other's.
     */
    @Test
    void resumoPorUfPedeOPeriodoEListaAsSaidasDoEstado() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        Date dia = new GregorianCalendar(2700 + (int) (marca % 200), Calendar.MAY, 11).getTime();
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setDescricao("VENDA GI " + marca);
        venda.setEntradaSaida((short) 1);
        venda = TelaCadastro.salvar(venda);
        UnidadeFederativa[] ufs = new UnidadeFederativa[2];
        for (int i = 0; i < 2; i++) {
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla(i == 0 ? "GA" : "GB");
            uf.setDescricao("ESTADO GI " + i + " " + marca);
            uf.setCodIbge("9" + i);
            ufs[i] = TelaCadastro.salvar(uf);
            saida(700000 + (int) (marca % 100000) + i, dia, venda, ufs[i], i == 0 ? 180.0 : 72.0);
        }
        ListagemEntradaSaidaPorGIFrame tela = (ListagemEntradaSaidaPorGIFrame) UiTestSupport.openScreen(ListagemEntradaSaidaPorGIFrame.class.getName());
        String[] textos = new String[2];
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            click(imprimir.getBtnOk());
            answer("Informe a data inicial.", JOptionPane.OK_OPTION);
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // The print panel ignores a second click within 3 seconds of the one before.
            Thread.sleep(3100);
            click(imprimir.getBtnOk());
            answer("Informe a data final.", JOptionPane.OK_OPTION);
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            ContatoComboBox estados = field(tela, "cmbUF");
            for (int i = 0; i < 2; i++) {
                UnidadeFederativa uf = ufs[i];
                onEdt(() -> {
                    for (int j = 0; j < estados.getItemCount(); j++) {
                        if (uf.getIdentificador().equals(((UnidadeFederativa) estados.getItemAt(j)).getIdentificador())) {
                            estados.setSelectedIndex(j);
                        }
                    }
                });
                Thread.sleep(3100);
                textos[i] = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
            }
        } finally {
            onEdt(MainFrame.getInstance()::closeScreen);
        }
        // a row: the state (as UF and, without the CFOP break, as CFOP), Outras and Isentas empty, the ICMS
        assertTrue(textos[0].contains("\nGA\nGA\n\n\n180,00\n"), textos[0]);
        assertFalse(textos[0].contains("GB") || textos[0].contains("72,00"), textos[0]);
        assertTrue(textos[1].contains("\nGB\nGB\n\n\n72,00\n"), textos[1]);
        assertFalse(textos[1].contains("GA") || textos[1].contains("180,00"), textos[1]);
    }

    /**
     * Entradas, for the day of two incoming invoices from suppliers of two states, prints each state
     * chosen: its row with its own ICMS (150,00 and 45,00) and not the other's.
     */
    @Test
    void resumoPorUfListaAsEntradasDoEstado() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        Date dia = new GregorianCalendar(2700 + (int) (marca % 200), Calendar.JUNE, 17).getTime();
        UnidadeFederativa[] ufs = new UnidadeFederativa[2];
        for (int i = 0; i < 2; i++) {
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla(i == 0 ? "GC" : "GD");
            uf.setDescricao("ESTADO GI ENTRADA " + i + " " + marca);
            uf.setCodIbge("8" + i);
            ufs[i] = TelaCadastro.salvar(uf);
            entrada(800000 + (int) (marca % 100000) + i, dia, ufs[i], i == 0 ? 150.0 : 45.0);
        }
        ListagemEntradaSaidaPorGIFrame tela = (ListagemEntradaSaidaPorGIFrame) UiTestSupport.openScreen(ListagemEntradaSaidaPorGIFrame.class.getName());
        String[] textos = new String[2];
        try {
            click(field(tela, "rdbEntradas"));
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            ContatoComboBox estados = field(tela, "cmbUF");
            for (int i = 0; i < 2; i++) {
                UnidadeFederativa uf = ufs[i];
                onEdt(() -> {
                    for (int j = 0; j < estados.getItemCount(); j++) {
                        if (uf.getIdentificador().equals(((UnidadeFederativa) estados.getItemAt(j)).getIdentificador())) {
                            estados.setSelectedIndex(j);
                        }
                    }
                });
                if (i > 0) {
                    // The print panel ignores a second click within 3 seconds of the one before.
                    Thread.sleep(3100);
                }
                textos[i] = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
            }
        } finally {
            onEdt(MainFrame.getInstance()::closeScreen);
        }
        assertTrue(textos[0].contains("Entradas") && textos[0].contains("\nGC\nGC\n\n\n150,00\n"), textos[0]);
        assertFalse(textos[0].contains("GD") || textos[0].contains("45,00"), textos[0]);
        assertTrue(textos[1].contains("\nGD\nGD\n\n\n45,00\n"), textos[1]);
        assertFalse(textos[1].contains("GC") || textos[1].contains("150,00"), textos[1]);
    }

    /**
     * A supplier's invoice entered on the day given, the supplier's address in the state given, with
     * its fiscal book line of that state and the ICMS given.
     */
    private static void entrada(int numero, Date dia, UnidadeFederativa uf, double icms) throws Exception {
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE GI " + numero);
        cidade.setUf(uf);
        Endereco endereco = new Endereco();
        endereco.setCidade(TelaCadastro.salvar(cidade));
        Pessoa p = new Pessoa();
        p.setNome("FORNECEDOR GI " + numero);
        p.setEndereco(endereco);
        Pessoa pessoa = TelaCadastro.salvar(p);
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa);
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setFornecedor(TelaCadastro.salvar(f));
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 0);
        livro.setUf(uf);
        livro.setValorIcms(icms);
        livro.setCancelado((short) 0);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(fornecedor));
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEntrada(dia);
        nota.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(nota);
    }

    /**
     * An own invoice of the sale nature given, issued on the day given, with its fiscal book line
     * of the state given and the ICMS given.
     */
    private static void saida(int numero, Date dia, NaturezaOperacao natureza, UnidadeFederativa uf, double icms) throws Exception {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 1);
        livro.setUf(uf);
        livro.setValorIcms(icms);
        livro.setCancelado((short) 0);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEmissaoNota(dia);
        nota.setNaturezaOperacao(natureza);
        nota.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(nota);
    }
}
