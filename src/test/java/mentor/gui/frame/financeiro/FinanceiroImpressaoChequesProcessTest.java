package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Window;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.ImpressaoChequesPropriosFrame;
import mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame;
import mentor.gui.frame.financeiro.transferenciacontavalor.relatorios.ImpressaoChequesPropTransfContaValorFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Printing the company's own cheques, from the print of the screens that hold them (Cheque
 * Próprio, Transferência entre Contas and Baixa de Títulos): the printing panel lists the screen's cheques and
 * sends the checked ones to the cheque printer of their account's agency.
 */
@Order(30)
class FinanceiroImpressaoChequesProcessTest {

    /**
     * An account whose agency prints cheques on a matrix printer with a loose-sheet template.
     */
    private static ContaValores contaComImpressora(String m) throws Exception {
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("237");
        banco.setNomeBanco("Banco " + m);
        banco = TelaCadastro.salvar(banco);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setNrAgencia("4321");
        agencia.setInstituicaoValor(banco);
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setTipoImpressaoCheque((short) 0);
        agencia.setModeloFolhaSoltaTXT("${valor} ${favorecido} ${cidade}");
        agencia = TelaCadastro.salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agencia);
        return TelaCadastro.salvar(conta);
    }

    private static Cheque cheque(ContaValores conta, String favorecido) throws Exception {
        Cheque c = new Cheque();
        c.setConta(conta);
        c.setBanco("237");
        c.setAgencia("4321");
        c.setContaCorrente("11223");
        c.setNumero(77);
        c.setValor(345.67);
        c.setFavorecido(favorecido);
        c.setDataEmissao(new Date());
        c.setDataEntrada(new Date());
        c.setDataVencimento(new Date());
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(c);
    }

    /**
     * The screen's Imprimir: the report dialog it opens and the printing panel in it.
     */
    private static <T extends Component> T painelDeImpressao(Class<T> tipo) throws Exception {
        TelaCadastro.toolbar("Imprimir");
        AtomicReference<T> painel = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    T p = UiTestSupport.find((RelatoriosBaseFrame) w, tipo, x -> true);
                    if (p != null) {
                        painel.set(p);
                    }
                }
            }
            return painel.get() != null;
        }, "the cheque printing panel");
        return painel.get();
    }

    private static void fecharDialogo(Component painel) throws Exception {
        onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(painel).dispose());
    }

    /**
     * Cheques found on the Cheque Próprio screen, printed from its Imprimir: the panel lists the
     * cheque found; with its row unchecked it refuses ("Nenhum Cheque a ser impresso."); checked,
     * on loose sheets, the agency's matrix template is filled and sent to the printer, which this
     * machine has not, and the program says so.
     */
    @Test
    void imprimeChequesPropriosPesquisados() throws Exception {
        String m = TelaCadastro.marca();
        Cheque cheque = cheque(contaComImpressora(m), "FAVORECIDO " + m);

        TelaCadastro.abrir(ChequeProprioFrame.class);
        TelaCadastro.toolbar("Pesquisar");
        TelaCadastro.escolherNaPesquisa(cheque.getIdentificador());
        ImpressaoChequesPropriosFrame painel = painelDeImpressao(ImpressaoChequesPropriosFrame.class);
        try {
            ContatoTable tabela = field(painel, "tblCheques");
            AbstractButton imprimir = field(painel, "btnImprimir");
            assertEquals(1, tabela.getRowCount());
            assertEquals(cheque.getIdentificador(), tabela.getModel().getValueAt(0, 0));
            assertEquals("FAVORECIDO " + m, tabela.getModel().getValueAt(0, 2));

            onEdt(() -> tabela.getModel().setValueAt(Boolean.FALSE, 0, 4));
            click(imprimir);
            answer("Nenhum Cheque a ser impresso.", JOptionPane.OK_OPTION);

            AbstractButton folhaSolta = field(painel, "rdbFolhaSolta");
            onEdt(() -> {
                tabela.getModel().setValueAt(Boolean.TRUE, 0, 4);
                folhaSolta.doClick();
            });
            click(imprimir);
            String resposta = answer("Erro ao gerar os cheques.", JOptionPane.OK_OPTION);
            assertTrue(resposta.contains("Erro ao gerar o cheque."), resposta);
        } finally {
            fecharDialogo(painel);
            TelaCadastro.fechar();
        }
    }

    /**
     * The cheque of a transfer between accounts, printed from the transfer screen's Imprimir:
     * with no transfer shown the panel refuses ("Primeiro, selecione uma Transferencia entre
     * Contas de Valor"); with the transfer found it lists the transfer's cheque and sends it to the
     * agency's printer.
     */
    @Test
    void imprimeChequeDaTransferenciaEntreContas() throws Exception {
        String m = TelaCadastro.marca();
        ContaValores origem = contaComImpressora(m);
        ContaValores destino = contaComImpressora(m + "D");
        Cheque cheque = cheque(origem, "TRANSFERENCIA " + m);
        TransferenciaContaValor transferencia = new TransferenciaContaValor();
        transferencia.setEmpresa(StaticObjects.getLogedEmpresa());
        transferencia.setDataCadastro(new Date());
        transferencia.setDataTransferencia(new Date());
        transferencia.setValor(345.67);
        transferencia.setContaOrigem(origem);
        transferencia.setContaDestino(destino);
        transferencia.setCheque(cheque);
        transferencia = TelaCadastro.salvar(transferencia);

        TelaCadastro.abrir(TransferenciaContaValorFrame.class);
        ImpressaoChequesPropTransfContaValorFrame vazio = painelDeImpressao(ImpressaoChequesPropTransfContaValorFrame.class);
        try {
            assertEquals(0, ((ContatoTable) field(vazio, "tblCheques")).getRowCount());
            click(field(vazio, "btnImprimir"));
            answer("Primeiro, selecione uma Transferencia entre Contas de Valor", JOptionPane.OK_OPTION);
        } finally {
            fecharDialogo(vazio);
        }

        TelaCadastro.toolbar("Pesquisar");
        TelaCadastro.escolherNaPesquisa(transferencia.getIdentificador());
        ImpressaoChequesPropTransfContaValorFrame painel = painelDeImpressao(ImpressaoChequesPropTransfContaValorFrame.class);
        try {
            ContatoTable tabela = field(painel, "tblCheques");
            assertEquals(1, tabela.getRowCount());
            assertEquals(cheque.getIdentificador(), tabela.getModel().getValueAt(0, 0));
            assertEquals("TRANSFERENCIA " + m, tabela.getModel().getValueAt(0, 2));
            AbstractButton folhaSolta = field(painel, "rdbFolhaSolta");
            onEdt(folhaSolta::doClick);
            click(field(painel, "btnImprimir"));
            String resposta = answer("Erro ao gerar os cheques.", JOptionPane.OK_OPTION);
            assertTrue(resposta.contains("Erro ao gerar o cheque."), resposta);
        } finally {
            fecharDialogo(painel);
            TelaCadastro.fechar();
        }
    }

    /**
     * A settlement of 100.00 of a title to pay of its own, on the account, in the given form
     * (0 cheque, 12 money) and with the given cheque.
     */
    private static GrupoDeBaixa pagamento(String m, ContaValores conta, short forma, Cheque cheque) throws Exception {
        Pessoa fornecedor = new Pessoa();
        fornecedor.setNome("Fornecedor " + m);
        Titulo titulo = new Titulo();
        titulo.setPessoa(TelaCadastro.salvar(fornecedor));
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 0);
        titulo.setProvisao((short) 1);
        titulo.setValor(100.0);
        titulo.setDataCadastro(new Date());
        titulo.setDataEmissao(new Date());
        titulo.setDataCompetencia(new Date());
        titulo.setDataEntradaSaida(new Date());
        titulo.setDataVencimento(new Date());
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setPagRec((short) 0);
        grupo.setDataCadastro(new Date());
        grupo.setDataLiquidacao(new Date());
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setFormaPagamento(forma);
        formas.setContaValor(conta);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(TelaCadastro.salvar(titulo));
        baixa.setValor(100.0);
        baixa.setTotalOperacao(100.0);
        baixa.setCheque(cheque);
        baixa.setGrupoDeBaixa(grupo);
        baixa.setGrupoDeBaixaFormas(formas);
        formas.getBaixaTitulo().add(baixa);
        grupo.getGrupoDeBaixaFormas().add(formas);
        return TelaCadastro.salvar(grupo);
    }

    /**
     * A title paid with one of the company's cheques, printed from the Baixa de Títulos screen's
     * Imprimir: the panel lists the settlement's cheque and sends it to the agency's printer; a
     * settlement paid in money shows a row without a cheque and the print refuses ("A forma de
     * pagamento do Grupo de Baixa de Títulos deve ser cheque.").
     */
    @Test
    void imprimeOChequeDoPagamentoDeTitulo() throws Exception {
        String m = TelaCadastro.marca();
        ContaValores conta = contaComImpressora(m);
        Cheque cheque = cheque(conta, "PAGAMENTO " + m);
        GrupoDeBaixa porCheque = pagamento(m, conta, (short) 0, cheque);
        GrupoDeBaixa emDinheiro = pagamento(m + "D", conta, (short) 12, null);

        BaixaTituloFrame tela = TelaCadastro.abrir(BaixaTituloFrame.class);
        TelaCadastro.buscar(tela, porCheque.getIdentificador());
        ImpressaoChequesPropriosFrame painel = painelDeImpressao(ImpressaoChequesPropriosFrame.class);
        try {
            ContatoTable tabela = field(painel, "tblCheques");
            assertEquals(1, tabela.getRowCount());
            assertEquals(cheque.getIdentificador(), tabela.getModel().getValueAt(0, 0));
            assertEquals("PAGAMENTO " + m, tabela.getModel().getValueAt(0, 2));
            AbstractButton folhaSolta = field(painel, "rdbFolhaSolta");
            onEdt(folhaSolta::doClick);
            click(field(painel, "btnImprimir"));
            String resposta = answer("Erro ao gerar os cheques.", JOptionPane.OK_OPTION);
            assertTrue(resposta.contains("Erro ao gerar o cheque."), resposta);
        } finally {
            fecharDialogo(painel);
        }

        TelaCadastro.buscar(tela, emDinheiro.getIdentificador());
        ImpressaoChequesPropriosFrame recusa = painelDeImpressao(ImpressaoChequesPropriosFrame.class);
        try {
            // the settlement has no cheque: a row without one, which the print refuses
            ContatoTable semCheque = field(recusa, "tblCheques");
            assertEquals(1, semCheque.getRowCount());
            assertNull(semCheque.getModel().getValueAt(0, 0));
            click(field(recusa, "btnImprimir"));
            answer("A forma de pagamento do Grupo de Baixa de Títulos deve ser cheque.", JOptionPane.OK_OPTION);
        } finally {
            fecharDialogo(recusa);
            TelaCadastro.fechar();
        }
    }
}
