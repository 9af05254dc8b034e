package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.transportador.TransportadorCteListagemProcessTest.cte;
import static mentor.gui.frame.transportador.TransportadorCteListagemProcessTest.dia;
import static mentor.gui.frame.transportador.TransportadorCteListagemProcessTest.imprime;
import static mentor.gui.frame.transportador.TransportadorCteListagemProcessTest.visualizar;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.MotoCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.consultardadosCte.ConsultarDadosCteFrame;
import mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame;
import mentor.gui.frame.transportador.cte.listagem.ListagemConferenciaCTeFrame;
import mentor.gui.frame.transportador.cte.relatorios.IndividualFaturaCTeFrame;
import mentor.gui.frame.transportador.relatorios.ListagemConsumosNaoAtribuidosAoAgregadoFrame;
import mentor.gui.frame.transportador.relatorios.ListagemControleDeEntregaCteFrame;
import mentor.gui.frame.transportador.relatorios.ListagemLogEventoCteFrame;
import mentor.gui.frame.transportador.relatorios.ListagemPremioProdTranspFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentor.gui.frame.transportador.relatorios.listagemcteporfatura.ListagemCtePorFaturaFrame;
import mentor.gui.frame.transportador.relatorios.listagemcteporrepresentante.ListagemCtePorRepresentanteFrame;
import mentor.gui.frame.transportador.relatorios.listagemcteporuf.ListagemCtePorUfFrame;
import mentor.gui.frame.transportador.relatorios.listagemcteremdestcidade.ListagemCteRemetenteDestinatarioFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The CT-e listings by state, by sender and addressee, by representative, by invoice, of the
 * deliveries and for checking, printed with a CT-e the test enters; the log of the CT-e events,
 * the drivers' awards, the individual invoice and the consumptions not given to an aggregate;
 * and the CT-e looked up by its taker's CNPJ.
 */
@Order(30)
class TransportadorCteRelatoriosProcessTest {

    /**
     * With the emission date filter of the listing on and its dates empty, OK is refused with
     * "Primeiro informe a Data de Emissão Inicial e Final!"; for the days around today the listing
     * shows the CT-e's number.
     */
    private static void listaPorPeriodo(String frameClass, Long numero) throws Exception {
        MainFrame main = loggedIn();
        Object tela = UiTestSupport.openScreen(frameClass);
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        Object periodo = field(tela, "pnlDataEmissao");
        ContatoDateTextField inicial = field(periodo, "txtDataInicial");
        ContatoDateTextField fim = field(periodo, "txtDataFinal");
        ContatoCheckBox filtrar = field(tela, "chkFiltrarDataEmissao");
        onEdt(() -> {
            if (!filtrar.isSelected()) {
                filtrar.doClick();
            }
            inicial.clear();
            fim.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Primeiro informe a Data de Emissão Inicial e Final!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(dia(-1));
            fim.setCurrentDate(dia(1));
        });
        List<String> textos = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(String.valueOf(numero)), textos::toString);
    }

    /**
     * Listagem de CT-e por UF: refused without the emission dates, then lists the CT-e entered.
     */
    @Test
    void listagemDeCtePorUf() throws Exception {
        loggedIn();
        incidenciaOutras();
        Long numero = cte(String.valueOf(System.nanoTime() % 1000000000L)).getNumero();
        listaPorPeriodo(ListagemCtePorUfFrame.class.getName(), numero);
    }

    /**
     * The ICMS incidence "090" (Outras), which the CT-e screens offer under the company's tax
     * regime (both made when missing).
     */
    private static IncidenciaIcms incidenciaOutras() throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        if (empresa.getEmpresaDados().getRegimeTributario() == null) {
            RegimeTributario regime = new RegimeTributario();
            regime.setCodigo(3);
            empresa.getEmpresaDados().setRegimeTributario(TelaCadastro.salvar(regime));
            TelaCadastro.salvar(empresa.getEmpresaDados());
        }
        List<IncidenciaIcms> lista = CoreBdUtil.getInstance().getSession().createQuery("from IncidenciaIcms i where i.codigo = '090'").list();
        if (!lista.isEmpty()) {
            return lista.get(0);
        }
        IncidenciaIcms outras = new IncidenciaIcms();
        outras.setCodigo("090");
        outras.setDescricao("Outras");
        return TelaCadastro.salvar(outras);
    }

    /**
     * Listagem de CT-e por UF with the ICMS incidence filter on "090": of two CT-e issued now,
     * the one whose taxes have that incidence is listed and the one of another is not (the screen
     * sends the incidence's code).
     */
    @Test
    void listagemDeCtePorUfFiltraAIncidenciaIcms() throws Exception {
        MainFrame main = loggedIn();
        IncidenciaIcms outras = incidenciaOutras();
        IncidenciaIcms isenta = new IncidenciaIcms();
        isenta.setCodigo("T" + System.nanoTime() % 100);
        isenta.setDescricao("Isenta de teste");
        IncidenciaIcms[] incidencias = {outras, TelaCadastro.salvar(isenta)};
        Long[] numeros = new Long[2];
        for (int i = 0; i < 2; i++) {
            Cte cte = cte(String.valueOf(System.nanoTime() % 1000000000L));
            CteVlrImpostos impostos = new CteVlrImpostos();
            impostos.setIncidenciaIcms(incidencias[i]);
            impostos.setVrPrestacao(10.0);
            cte.setCteVlrImpostos(TelaCadastro.salvar(impostos));
            numeros[i] = TelaCadastro.salvar(cte).getNumero();
        }
        Object tela = UiTestSupport.openScreen(ListagemCtePorUfFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        Object periodo = field(tela, "pnlDataEmissao");
        ContatoCheckBox filtrarData = field(tela, "chkFiltrarDataEmissao");
        ContatoCheckBox filtrarIncidencia = field(tela, "chkFiltrarIncidenciaIcms");
        javax.swing.JComboBox combo = field(tela, "cmbIncidenciaIcms");
        ContatoDateTextField inicial = field(periodo, "txtDataInicial");
        ContatoDateTextField fim = field(periodo, "txtDataFinal");
        onEdt(() -> {
            if (!filtrarData.isSelected()) {
                filtrarData.doClick();
            }
            inicial.setCurrentDate(dia(-1));
            fim.setCurrentDate(dia(1));
            filtrarIncidencia.setSelected(true);
            for (int i = 0; i < combo.getItemCount(); i++) {
                if ("090".equals(((IncidenciaIcms) combo.getItemAt(i)).getCodigo())) {
                    combo.setSelectedIndex(i);
                }
            }
            visualizar(imprimir);
        });
        List<String> textos = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(String.valueOf(numeros[0])), textos::toString);
        assertTrue(!textos.contains(String.valueOf(numeros[1])), textos::toString);
    }

    /**
     * Listagem de CT-e por Remetente e Destinatário: refused without the emission dates, then lists
     * the CT-e entered.
     */
    @Test
    void listagemDeCtePorRemetenteEDestinatario() throws Exception {
        loggedIn();
        Long numero = cte(String.valueOf(System.nanoTime() % 1000000000L)).getNumero();
        listaPorPeriodo(ListagemCteRemetenteDestinatarioFrame.class.getName(), numero);
    }

    /**
     * Listagem de CT-e por Representante: refused without the emission dates, then lists a CT-e
     * entered with a representative.
     */
    @Test
    void listagemDeCtePorRepresentante() throws Exception {
        loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("REPRESENTANTE CTE " + m);
        Representante representante = new Representante();
        representante.setPessoa(TelaCadastro.salvar(pessoa));
        representante.setAtivo((short) 1);
        Cte cte = cte(m);
        cte.setRepresentante(TelaCadastro.salvar(representante));
        cte = TelaCadastro.salvar(cte);
        listaPorPeriodo(ListagemCtePorRepresentanteFrame.class.getName(), cte.getNumero());
    }

    /**
     * Listagem de CT-e por Fatura: refused without the emission dates, then lists a CT-e entered
     * in an invoice.
     */
    @Test
    void listagemDeCtePorFatura() throws Exception {
        loggedIn();
        Cte cte = cte(String.valueOf(System.nanoTime() % 1000000000L));
        FaturaCte fatura = new FaturaCte();
        fatura.setPessoa(cte.getClienteTomador().getPessoa());
        fatura.setDataVencimento(dia(30));
        fatura.setVlrFatura(100.0);
        cte.setFaturaCte(TelaCadastro.salvar(fatura));
        cte = TelaCadastro.salvar(cte);
        listaPorPeriodo(ListagemCtePorFaturaFrame.class.getName(), cte.getNumero());
    }

    /**
     * Listagem Log Evento Cte: with the date filter on the event date and no dates it is refused
     * ("Informe a Data Inicial!"); with the dates it lists an event entered by its CT-e key, and
     * not an event of 20 days ago; on the CT-e's emission date instead, it lists that older event,
     * whose CT-e was issued today, and not the first, whose key is of no CT-e.
     */
    @Test
    void listagemDoLogDeEventosDeCte() throws Exception {
        MainFrame main = loggedIn();
        String chave = String.format("%044d", System.nanoTime() % 1000000000000L);
        Evento inf = new Evento();
        inf.setChCTe(chave);
        inf.setDescricao("Cancelamento");
        EventoCTe evento = new EventoCTe();
        evento.setDataEvento(new Date());
        evento.setStatus((short) 1);
        evento.setInfEvento(TelaCadastro.salvar(inf));
        TelaCadastro.salvar(evento);
        Cte cte = cte(String.valueOf(System.nanoTime() % 1000000000L));
        String chaveCte = String.format("%044d", System.nanoTime() % 1000000000000L + 1);
        cte.setChaveCte(chaveCte);
        TelaCadastro.salvar(cte);
        Evento infAntigo = new Evento();
        infAntigo.setChCTe(chaveCte);
        infAntigo.setDescricao("Carta de correcao");
        EventoCTe antigo = new EventoCTe();
        antigo.setDataEvento(dia(-20));
        antigo.setStatus((short) 1);
        antigo.setInfEvento(TelaCadastro.salvar(infAntigo));
        TelaCadastro.salvar(antigo);

        Object tela = UiTestSupport.openScreen(ListagemLogEventoCteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataEventoInicial");
        ContatoDateTextField fim = field(tela, "txtDataEventoFinal");
        onEdt(() -> {
            try {
                ContatoCheckBox filtrar = field(tela, "chcFiltrarData");
                if (!filtrar.isSelected()) {
                    filtrar.doClick();
                }
                ((javax.swing.AbstractButton) field(tela, "rdbDataEvento")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            inicial.clear();
            fim.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Informe a Data Inicial!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(dia(-1));
            fim.setCurrentDate(dia(1));
        });
        List<String> textos = imprime(imprimir);
        assertTrue(textos.contains(chave) && !textos.contains(chaveCte), textos::toString);
        onEdt(() -> {
            try {
                ((javax.swing.AbstractButton) field(tela, "rdbDataEmissaoCte")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataEmissaoCteInicial")).setCurrentDate(dia(-1));
                ((ContatoDateTextField) field(tela, "txtDataEmissaoCteFinal")).setCurrentDate(dia(1));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        List<String> porEmissao = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(porEmissao.contains(chaveCte) && !porEmissao.contains(chave), porEmissao::toString);
    }

    /**
     * Listagem Premio Prod Transp: with the driver filter on and no drivers it is refused
     * ("Primeiro informe o motorista inicial."); for a driver with an award calculated it lists
     * the driver.
     */
    @Test
    void listagemDosPremiosDeUmMotorista() throws Exception {
        MainFrame main = loggedIn();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("MOTORISTA PREMIO " + System.nanoTime() % 1000000000L);
        Motorista novo = new Motorista();
        novo.setPessoa(TelaCadastro.salvar(pessoa));
        novo.setMotoristaProprio((short) 1);
        Motorista motorista = TelaCadastro.salvar(novo);
        CalcPremioProdTransp calculo = new CalcPremioProdTransp();
        calculo.setEmpresa(StaticObjects.getLogedEmpresa());
        calculo.setDataCadastro(new Date());
        calculo.setDataEmissao(new Date());
        calculo.setDataInicial(dia(-30));
        calculo.setDataFinal(new Date());
        calculo.setValorTotalPremio(120.0);
        MotoCalcPremioProdTransp premio = new MotoCalcPremioProdTransp();
        premio.setCalcPremioProdTransp(TelaCadastro.salvar(calculo));
        premio.setMotorista(motorista);
        premio.setValorPremio(120.0);
        TelaCadastro.salvar(premio);

        Object tela = UiTestSupport.openScreen(ListagemPremioProdTranspFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtCodigoMotoristaInicial");
        ContatoLongTextField fim = field(tela, "txtCodigoMotoristaFinal");
        onEdt(() -> {
            try {
                ContatoCheckBox filtrar = field(tela, "chcFiltrarMotorista");
                if (!filtrar.isSelected()) {
                    filtrar.doClick();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            inicial.clear();
            fim.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Primeiro informe o motorista inicial.", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setLong(motorista.getIdentificador());
            fim.setLong(motorista.getIdentificador());
        });
        List<String> textos = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(pessoa.getNome()), textos::toString);
    }

    /**
     * Listagem Controle de Entrega Cte: with the date filter on and no dates it is refused
     * ("Informe a data inicial."); for the days around today, with the CT-e not delivered, it lists
     * a CT-e entered with no delivery.
     */
    @Test
    void listagemDasEntregasPendentes() throws Exception {
        MainFrame main = loggedIn();
        Long numero = cte(String.valueOf(System.nanoTime() % 1000000000L)).getNumero();
        Object tela = UiTestSupport.openScreen(ListagemControleDeEntregaCteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        onEdt(() -> {
            try {
                ContatoCheckBox filtrar = field(tela, "chkFiltrarData");
                if (!filtrar.isSelected()) {
                    filtrar.doClick();
                }
                ((javax.swing.AbstractButton) field(tela, "rdbNaoEntregue")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            inicial.clear();
            fim.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Informe a data inicial.", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(dia(-1));
            fim.setCurrentDate(dia(1));
        });
        List<String> textos = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(String.valueOf(numero)), textos::toString);
    }

    /**
     * Listagem Controle de Entrega Cte: ordered by delivery date for the delivered CT-es, the user
     * then picks the CT-es not delivered; that situation stays chosen and the ordering goes back
     * to the CT-e number, as delivery date is no longer offered.
     */
    @Test
    void listagemDasEntregasVoltaAOrdemPorNumero() throws Exception {
        MainFrame main = loggedIn();
        Object tela = UiTestSupport.openScreen(ListagemControleDeEntregaCteFrame.class.getName());
        javax.swing.AbstractButton entregue = field(tela, "rdbEntregue");
        javax.swing.AbstractButton naoEntregue = field(tela, "rdbNaoEntregue");
        javax.swing.AbstractButton porEntrega = field(tela, "rdbDataEntrega");
        javax.swing.AbstractButton porNumero = field(tela, "rdbNumeroCTe");
        onEdt(entregue::doClick);
        onEdt(porEntrega::doClick);
        onEdt(naoEntregue::doClick);
        onEdt(() -> {
            assertTrue(naoEntregue.isSelected(), "the situation chosen");
            assertTrue(porNumero.isSelected(), "ordered by CT-e number");
            assertTrue(!porEntrega.isEnabled(), "delivery date not offered");
        });
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Conferencia CTe: with the date filter on and no start date it is refused ("Favor
     * informar Data Inicial!"); for the days around today it lists a CT-e entered.
     */
    @Test
    void listagemDeConferenciaDosCte() throws Exception {
        MainFrame main = loggedIn();
        Long numero = cte(String.valueOf(System.nanoTime() % 1000000000L)).getNumero();
        Object tela = UiTestSupport.openScreen(ListagemConferenciaCTeFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "prpPrintReport");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        onEdt(() -> {
            try {
                ContatoCheckBox filtrar = field(tela, "chcFiltrarData");
                if (!filtrar.isSelected()) {
                    filtrar.doClick();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            inicial.clear();
            fim.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Favor informar Data Inicial!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(dia(-1));
            fim.setCurrentDate(dia(1));
        });
        List<String> textos = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(String.valueOf(numero)), textos::toString);
    }

    /**
     * Listagem Conferencia CTe: each company search closed with Cancelar leaves the range as it
     * was, the logged company at both ends.
     */
    @Test
    void listagemDeConferenciaComPesquisaDeEmpresaCancelada() throws Exception {
        MainFrame main = loggedIn();
        Object tela = UiTestSupport.openScreen(ListagemConferenciaCTeFrame.class.getName());
        for (String botao : new String[]{"btnPesquisaEmpresaInicial", "btnPesquisaEmpresaFinal"}) {
            javax.swing.AbstractButton pesquisar = field(tela, botao);
            java.util.concurrent.atomic.AtomicReference<Object> feito = new java.util.concurrent.atomic.AtomicReference<>();
            javax.swing.SwingUtilities.invokeLater(() -> {
                try {
                    pesquisar.doClick();
                    feito.set(Boolean.TRUE);
                } catch (RuntimeException e) {
                    feito.set(e);
                }
            });
            waitUntil(() -> TelaCadastro.pesquisa() != null, "the company search");
            click(UiTestSupport.button(TelaCadastro.pesquisa().getContentPane(), "Cancelar"));
            waitUntil(() -> feito.get() != null, "the search cancelled");
            assertEquals(Boolean.TRUE, feito.get());
        }
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), ((ContatoLongTextField) field(tela, "txtIdentificadorEmpresaInicial")).getLong());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), ((ContatoLongTextField) field(tela, "txtIdentificadorEmpresaFinal")).getLong());
        onEdt(main::closeScreen);
    }

    /**
     * Geração Faturamento showing no billing → Imprimir, Individual (the invoices of the billing
     * shown) refuses to print: "Selecione uma Fatura para ser impressa.".
     */
    @Test
    void faturaIndividualSemFaturaEscolhida() throws Exception {
        MainFrame main = loggedIn();
        TelaCadastro.abrir(GeracaoFaturamentoFrame.class);
        TelaCadastro.toolbar("Imprimir");
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        try {
            Object tela = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), IndividualFaturaCTeFrame.class, p -> true);
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            onEdt(() -> visualizar(imprimir));
            click(imprimir.getBtnOk());
            answer("Selecione uma Fatura para ser impressa.", JOptionPane.OK_OPTION);
        } finally {
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            onEdt(main::closeScreen);
        }
    }

    /**
     * Consultar Dados Cte: the CNPJ of a CT-e's taker typed and searched lists that CT-e; so do its
     * series and number, and for a number of no CT-e it says none was found.
     */
    @Test
    void consultaDoCtePeloCnpjDoTomador() throws Exception {
        MainFrame main = loggedIn();
        String cnpj = String.format("%014d", System.nanoTime() % 100000000000000L);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR CONSULTA " + cnpj);
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        pessoa.setComplemento(complemento);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        PessoaTransporte transporte = new PessoaTransporte();
        transporte.setPessoa(pessoa);
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao("Unidade " + cnpj);
        unidade.setPessoaTransporte(TelaCadastro.salvar(transporte));
        unidade = TelaCadastro.salvar(unidade);
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        par.setPessoaRemetente(unidade);
        par.setPessoaDestinatario(unidade);
        Cte nova = new Cte();
        nova.setRemetenteDestinatario(TelaCadastro.salvar(par));
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        nova.setNumero(System.nanoTime() % 10000000L);
        nova.setSerie("1");
        nova.setDataEmissao(new Date());
        nova.setClienteTomador(TelaCadastro.salvar(tomador));
        Cte cte = TelaCadastro.salvar(nova);

        Object tela = UiTestSupport.openScreen(ConsultarDadosCteFrame.class.getName());
        ContatoTable ctes = field(tela, "tblCte");
        ContatoMaskTextField txtCnpj = field(tela, "txtCnpjClienteTomador");
        onEdt(() -> txtCnpj.setText(cnpj));
        click(field(tela, "btnCnpjClienteTomador"));
        waitUntil(() -> !ctes.getObjects().isEmpty() || messageDialog() != null, "the CT-e of the taker");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(1, ctes.getObjects().size());
        assertEquals(cte.getIdentificador(), ((Cte) ctes.getObjects().get(0)).getIdentificador());

        ContatoLongTextField serie = field(tela, "txtSerieCte");
        ContatoLongTextField numero = field(tela, "txtNumeroCte");
        onEdt(() -> {
            serie.setLong(1L);
            numero.setLong(cte.getNumero());
        });
        click(field(tela, "btnSerieNumeroNota"));
        onEdt(() -> { }); // the search, on the event thread, first empties the list the CNPJ filled
        waitUntil(() -> !ctes.getObjects().isEmpty() || messageDialog() != null, "the CT-e of the series and number");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(cte.getIdentificador(), ((Cte) ctes.getObjects().get(0)).getIdentificador());
        Long outro = cte.getNumero() + 10000000L;
        onEdt(() -> numero.setLong(outro));
        click(field(tela, "btnSerieNumeroNota"));
        answer("Não tem cadastrado CTes com a Série 1 e Número do CTe " + outro + "!", JOptionPane.OK_OPTION);
        assertTrue(ctes.getObjects().isEmpty());
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Consumos Nao Atribuidos Ao Agregado: a plate of other than 7 characters is refused
     * ("Placa Inválida!"); for the plate of a vehicle whose asset has a consumption to pay to the
     * aggregate, not yet given to one, it lists the asset.
     */
    @Test
    void listagemDosConsumosNaoAtribuidosAoAgregado() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 10000L + 10000L).substring(1);
        String placa = "QCN" + m;
        Veiculo novoVeiculo = new Veiculo();
        novoVeiculo.setPlaca(placa);
        novoVeiculo.setAtivo((short) 1);
        novoVeiculo.setEmpresa(StaticObjects.getLogedEmpresa());
        Equipamento novo = new Equipamento();
        novo.setNome("CAVALO " + placa + " " + System.nanoTime() % 100000L);
        novo.setAtivo((short) 1);
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setDataCadastro(new Date());
        novo.setVeiculo(TelaCadastro.salvar(novoVeiculo));
        Equipamento cavalo = TelaCadastro.salvar(novo);
        ConsumoAtivo consumo = new ConsumoAtivo();
        consumo.setEmpresa(StaticObjects.getLogedEmpresa());
        consumo.setDataCadastro(new Date());
        consumo.setDataConsumo(new Date());
        consumo.setEquipamento(cavalo);
        ItemConsumoAtivo item = new ItemConsumoAtivo();
        item.setConsumoAtivo(TelaCadastro.salvar(consumo));
        item.setGerarPagamentoAgregado((short) 1);
        item.setQuantidadeTotal(50.0);
        item.setValorUnitario(6.0);
        item.setValorTotal(300.0);
        TelaCadastro.salvar(item);

        Object tela = UiTestSupport.openScreen(ListagemConsumosNaoAtribuidosAoAgregadoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoTextField txtPlaca = field(tela, "txtPlaca");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltarPlaca")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            txtPlaca.setText("QCN");
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Placa Inválida!", JOptionPane.OK_OPTION);
        onEdt(() -> txtPlaca.setText(placa));
        List<String> textos = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(cavalo.getNome()), textos::toString);
    }
}
